// Stand-in for MPAndroidChart's ChartData: keeps a chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public void addDataSet(T d) {
        mDataSets.add(d);
    }

    /** Sets the formatter on every data set held now. */
    public void setValueFormatter(IValueFormatter f) {
        for (T set : mDataSets) set.setValueFormatter(f);
    }

    /**
     * Does nothing here, while MPAndroidChart passes the size on to every data set.
     */
    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
