/*
 * Checks the scatter screen against values computed directly from the test data. Each plotted
 * point must equal a region's summed content count on x and its unique visitors this year on y.
 * The helper points(String...) builds the expected text from labels and region codes, and
 * points(ScatterChart) writes the chart's data in the same format, so each side is compared as one
 * string. The test also checks the marker text of a highlighted point and that picking a province
 * through the region picker replots only its regencies.
 */
package id.go.pritedex.webdash.scatterPlot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.MainActivity;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.lainnya.PilihWilayah;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Content (x) against unique visitors this year (y), and a picked province's regencies. */
public class ScatterTest extends AppTestBase {

    /** "x,y" of a region from the data file: its latest monitor1 counts summed, its unique visitors so far this year. */
    private static String point(String code) {
        JsonObject m1 = latestRun(code);
        int x = 0, y = 0;
        // x adds six counters from the region's latest monitor1 run.
        for (String k : new String[]{"npub", "nbrs_id", "nbrs_en", "nkeg", "nlinktabstatis", "nlinktabdinamis"}) x += m1.get(k).getAsInt();
        JsonArray cur = region(code).getAsJsonObject("visitor").getAsJsonArray("cur");
        // y sums the second value of each month's pair in visitor.cur, from January through the
        // current month. The expected y therefore grows as the year goes on.
        for (int i = 0; i < LocalDate.now().getMonthValue(); i++) y += cur.get(i).getAsJsonArray().get(1).getAsInt();
        return x + "," + y;
    }

    private static String points(String... labelsAndCodes) {
        StringBuilder sb = new StringBuilder();
        // An all-digit argument is a region code and becomes its "x,y " point. Any other argument
        // is a data set label followed by ": ", which matches what points(ScatterChart) writes.
        for (String s : labelsAndCodes) sb.append(s.matches("\\d+") ? point(s) + " " : s + ": ");
        return sb.toString();
    }

    private static String points(ScatterChart c) {
        StringBuilder sb = new StringBuilder();
        for (IScatterDataSet s : c.getData().getDataSets()) {
            sb.append(s.getLabel()).append(": ");
            // Coordinates are cast to int, so fractional chart values are compared by their whole
            // part only.
            for (int i = 0; i < s.getEntryCount(); i++)
                sb.append((int) s.getEntryForIndex(i).getX()).append(',').append((int) s.getEntryForIndex(i).getY()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void scatterPlotsContentAgainstVisitors() {
        MainActivity m = startMain("budi");
        scatter a = startedBy(m, R.id.menuScatter, scatter.class);
        // The chart gets its data some time after the screen starts, so the test waits until the
        // view exists and has data before reading it.
        waitFor(() -> a.findViewById(R.id.ScatterChart) != null && ((ScatterChart) a.findViewById(R.id.ScatterChart)).getData() != null);
        ScatterChart c = a.findViewById(R.id.ScatterChart);
        // Least content first; the nation is not plotted.
        assertEquals(points("Provinsi", "1100", "3500", "3200", "Kab/Kota", "3201", "3501", "1171", "1101", "3578", "3273"), points(c));

        // A highlight at x = 684 with a NaN y selects the entry of data set 0 at that x, whatever
        // its y. The marker must then show region 3200 with content 684 and its visitor count.
        c.highlightValue(new Highlight(684f, Float.NaN, 0), true);
        assertEquals("3200 Jawa Barat\nKonten: 684, Visitor: " + point("3200").split(",")[1],
                ((TextView) c.getMarker().findViewById(R.id.tvContent)).getText().toString());

        // Regencies of a picked province.
        pick(a.findViewById(R.id.spnScatter), 3);
        // Spinner position 3 opens the region picker. The intent it was started with is used to
        // build the picker and, later, to deliver its result back.
        Intent i = started(a);
        PilihWilayah p = Robolectric.buildActivity(PilihWilayah.class, i).setup().get();
        // Choosing province 1 and saving produces a result intent. That intent is handed to the
        // scatter activity as if the picker had returned normally.
        pick(p.findViewById(R.id.spnProv), 1);
        p.findViewById(R.id.btnSimpan).performClick();
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        // After the pick, the chart holds only a Kab/Kota data set with regions 3201 and 3273.
        assertEquals(points("Kab/Kota", "3201", "3273"), points(c));
    }
}
