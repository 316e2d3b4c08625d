/*
 * Checks the personal detail screen for user budi. Picking a spinner entry shows a table, and its
 * text must hold the expected rows. The activity started from the graph menu item must then carry
 * chart data sets whose values match that table's counts, row for row.
 */
package id.go.pritedex.webdash.personalKonten;

import static id.go.pritedex.webdash.detailKonten.DetailSummaryTest.*;
import static org.junit.Assert.*;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.R;

import org.junit.Before;
import org.junit.Test;

/** Expected values come from stubs/data.json, region 3200 (user budi): its latest monitor1 run, m3 and m4. */
public class PersonalDetailTest extends AppTestBase {
    private personalDetail p;

    @Before
    public void open() {
        // A fresh screen is opened through the personal menu of budi's main activity before each
        // test, so spinner picks made in one test do not carry into the next.
        p = startedBy(startMain("budi"), R.id.menuPersonal, personalDetail.class);
    }

    @Test
    public void personalTablesAndTheirCharts() {
        // Spinner entry 1 is the main-content table. The expected text lists number, content type
        // and count for each row, so all six rows must appear in this order.
        String t = show(p, R.id.spnPersonalDetail, 1, "Tabel Jumlah Konten Utama");
        assertTrue(t, t.contains("|1|Publikasi|90|2|BRS Indonesia|68|3|BRS Inggris|38|4|Link Tabel Statis|331|5|Link Tabel Dinamis|96|6|Kegiatan|61|"));
        pieChart pc = startedBy(p, R.id.menuGraph, pieChart.class);
        assertEquals("KontenUtama", pc.getTitle().toString());
        PieChart pie = pc.findViewById(R.id.pieChart);
        // The pie slices follow the table rows in order. Data set 0 must hold 90, 68, 38, 331, 96
        // and 61, compared with zero tolerance.
        assertArrayEquals(new float[]{90, 68, 38, 331, 96, 61}, ys(pie.getData(), 0), 0);
        // Slice index 5 is the last table row, so its label must be Kegiatan, as in the table.
        assertEquals("Kegiatan", ((PieEntry) pie.getData().getDataSetByIndex(0).getEntryForIndex(5)).getLabel());

        t = show(p, R.id.spnPersonalDetail, 4, "Jenis Konten Dinamis");
        // Entry 4 is a yearly table in which each year carries two counts (2024 has 167 and 15).
        // Those two counts become two line data sets.
        assertTrue(t, t.contains("|Indikator Tabel Dinamis|Subjek Tabel Dinamis|2024|167|15|2025|171|16|2026|139|17|"));
        LineChart lc = startedBy(p, R.id.menuGraph, lineChart.class).findViewById(R.id.lineChart);
        // Data set 0 takes the first count of each year and data set 1 takes the second, both in
        // year order 2024, 2025, 2026.
        assertArrayEquals(new float[]{167, 171, 139}, ys(lc.getData(), 0), 0);
        assertArrayEquals(new float[]{15, 16, 17}, ys(lc.getData(), 1), 0);
        // The x axis places years by index, so x = 1 must format as the second year, 2025.
        assertEquals("2025", lc.getXAxis().getValueFormatter().getFormattedValue(1f, lc.getXAxis()));
    }

    @Test
    public void subjectAndSupportTablesJoinMonitor1AndMonitor4() {
        // Entries 2 and 3 are the subject table and the support table. Only the support table's
        // chart is checked: its four slices must match the counts 8, 7, 3 and 3.
        String t = show(p, R.id.spnPersonalDetail, 2, "Tabel Jumlah Subjek Tabel dan Menu Subjek");
        assertTrue(t, t.contains("|1|Menu Subjek|18|2|Subjek Link Tabel Statis|34|3|Subjek Link Tabel Dinamis|26|"));
        t = show(p, R.id.spnPersonalDetail, 3, "Tabel Jumlah Konten Pendukung");
        assertTrue(t, t.contains("|1|Indikator Strategis (Kiri)|8|2|Indikator Strategis (Kanan)|7|3|Grafik Dinamis|3|4|Running Text|3|"));
        PieChart pie = startedBy(p, R.id.menuGraph, pieChart.class).findViewById(R.id.pieChart);
        assertArrayEquals(new float[]{8, 7, 3, 3}, ys(pie.getData(), 0), 0);
    }
}
