// Stand-in for MPAndroidChart's IDataSet: what the charts read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    void setValueFormatter(IValueFormatter f);

    IValueFormatter getValueFormatter();
}
