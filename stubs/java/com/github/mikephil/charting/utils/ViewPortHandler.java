// Stand-in for MPAndroidChart's ViewPortHandler: only a parameter type of the value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
