/*
 * Formats chart values as whole numbers with grouping separators from the default locale, rounding
 * half-even, so 1234567.8 becomes "1,234,568" in an English locale.
 */
package id.go.pritedex.webdash.utilities;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormater implements IValueFormatter {

    private final DecimalFormat decimalFormat;

    public MyValueFormater() {
        decimalFormat = new DecimalFormat("###,###");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return decimalFormat.format(value);
    }
}
