// Stand-in for MPAndroidChart's LineDataSet: one line's entries and settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode { LINEAR }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Does nothing here, while MPAndroidChart keeps the mode for drawing.
     */
    public void setMode(Mode mode) {
    }

    public void setLineWidth(float width) {
    }
}
