// Stand-in for MPAndroidChart's Description: the chart's description component; draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
