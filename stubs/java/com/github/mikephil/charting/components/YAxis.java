// Stand-in for MPAndroidChart's YAxis: keeps its settings; draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }
}
