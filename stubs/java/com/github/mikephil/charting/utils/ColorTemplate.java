// Stand-in for MPAndroidChart's ColorTemplate: three palettes of plain, distinct colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {0xFFE57373, 0xFF81C784, 0xFF64B5F6, 0xFFFFD54F, 0xFFBA68C8};
    public static final int[] JOYFUL_COLORS = {0xFFD32F2F, 0xFF388E3C, 0xFF1976D2, 0xFFFBC02D, 0xFF7B1FA2};
    public static final int[] COLORFUL_COLORS = {0xFFFF8A65, 0xFF4DB6AC, 0xFF9575CD, 0xFFA1887F, 0xFF90A4AE};
}
