// Stand-in for MPAndroidChart's MPPointF: a point with float x and y.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Nothing is pooled here. */
    public static void recycleInstance(MPPointF instance) {
    }
}
