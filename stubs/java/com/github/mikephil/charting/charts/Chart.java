// Stand-in for MPAndroidChart's Chart: a View that keeps its data, components, marker and listener; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mListener = l;
    }

    /**
     * This stub ignores the flag; MPAndroidChart turns all touch handling on or off with it.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * This stub does nothing here; MPAndroidChart animates the chart along x over the given
     * milliseconds.
     */
    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }

    /** Selects the entry of data set h.getDataSetIndex() at h.getX() (and h.getY() unless NaN), as a tap
     *  would: the marker gets refreshContent, the listener onValueSelected, or onNothingSelected if none. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = null;
        if (h != null && mData != null && h.getDataSetIndex() < mData.getDataSetCount()) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount() && e == null; i++) {
                Entry c = set.getEntryForIndex(i);
                if (c.getX() == h.getX() && (Float.isNaN(h.getY()) || c.getY() == h.getY())) e = c;
            }
        }
        // This stub refreshes the marker at once; MPAndroidChart refreshes it only when the
        // highlighted value is drawn.
        if (e != null && mMarker != null) mMarker.refreshContent(e, h);
        if (callListener && mListener != null) {
            if (e == null) mListener.onNothingSelected();
            else mListener.onValueSelected(e, h);
        }
    }
}
