// Stand-in for MPAndroidChart's PieChart: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * The hole and entry-label colour setters do nothing here; MPAndroidChart's PieChart applies both
 * when drawing.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }
}
