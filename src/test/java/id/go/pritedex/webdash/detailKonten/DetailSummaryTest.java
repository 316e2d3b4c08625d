/*
 * Opens the detail screens behind home rows 1 to 6 and checks the tables and charts they show
 * against known values. A WebView table is flattened by cells() into pipe-separated text, so
 * assertions are substring or regex matches on that text; show() picks a spinner position and
 * waits for the table with a given title or for an error page. Charts are reached from each detail
 * screen's graph menu and read through ys(). The last tests feed month lists straight into
 * processFinish and point webdash.api at a closed address to check the error pages.
 */
package id.go.pritedex.webdash.detailKonten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.MainActivity;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.personalKonten.lineChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Calendar;

/** Expected values come from stubs/data.json, region 3200 (user budi). */
public class DetailSummaryTest extends AppTestBase {
    /**
     * The current year, used for titles and dates that follow the clock and for counting data
     * years from 2024 as YEAR - 2023.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private MainActivity main;

    /** The WebView's table as its cell texts, each followed by "|". */
    public static String cells(Activity a) {
        ShadowWebView.LoadData d = shadowOf((WebView) a.findViewById(R.id.webViewTable)).getLastLoadData();
        // Drops the head block (the (?s) flag lets it span lines), removes "&nbsp", then turns
        // every run of tags and nearby whitespace into one "|": "<td>Januari</td> <td>8839</td>"
        // becomes "|Januari|8839|". With no load yet it gives "", so callers that wait simply test
        // again.
        return d == null ? "" : d.data.replaceAll("(?s)<head>.*</head>", "").replace("&nbsp", "").replaceAll("\\s*(<[^>]*>\\s*)+", "|");
    }

    /** Picks a spinner position and waits for the table with this title. */
    public static String show(Activity a, int spinner, int pos, String title) {
        pick(a.findViewById(spinner), pos);
        // Waiting also ends on an "Exception" page, so a failed load stops the wait and the
        // assertion below fails showing that page text.
        waitFor(() -> cells(a).contains("|" + title + "|") || cells(a).contains("Exception"));
        String t = cells(a);
        assertTrue(t, t.contains("|" + title + "|"));
        return t;
    }

    /**
     * The y values of one data set, in entry order.
     */
    public static float[] ys(ChartData<?> d, int set) {
        IDataSet<?> s = d.getDataSetByIndex(set);
        float[] y = new float[s.getEntryCount()];
        for (int i = 0; i < y.length; i++) y[i] = s.getEntryForIndex(i).getY();
        return y;
    }

    @Before
    public void home() {
        // Each test starts from a fresh home screen.
        main = startMain("budi");
    }

    /** Taps home row i; the detail screen starts with the intent home sent. */
    private DetailSummary row(int i) {
        ListView l = main.findViewById(R.id.lvwSummary);
        // Row i is passed as both position and id.
        l.performItemClick(null, i, i);
        return next(main, DetailSummary.class);
    }

    @Test
    public void detailTablesOfHomeRows() {
        // On the visitor detail, position 1 shows the 2018 table, four numbers per month.
        String t = show(row(1), R.id.spnDetail, 1, "Jumlah Visitor Tahun 2018");
        assertTrue(t, t.contains("|Januari|8839|3984|285.13|128.52|Februari|14285|7804|510.18|278.71|"));
        t = show(row(2), R.id.spnDetail, 0, "Tahun Publikasi");
        assertTrue(t, t.contains("|2024|2025|"));
        // The regex allows any number of "0|" cells between the 2025 cell and the row's last cell,
        // so each row matches however many year columns lie between them.
        assertTrue(t, t.matches(".*\\|ARC\\|1\\|2\\|(0\\|)*5\\|ARC Rilis\\|1\\|1\\|(0\\|)*3\\|ARC Belum Rilis\\|0\\|0\\|(0\\|)*2\\|"
                + "ARC Tunda\\|1\\|0\\|(0\\|)*1\\|ARC Batal Rilis\\|0\\|1\\|(0\\|)*0\\|Non ARC\\|0\\|0\\|(0\\|)*1\\|"));
        t = show(row(3), R.id.spnDetail, 0, "Jenis BRS");
        // Months with BRS show four counts each; only these three months are checked.
        assertTrue(t, t.contains("|Januari|0|0|1|1|") && t.contains("|Februari|1|1|0|0|") && t.contains("|Juli|0|0|1|0|"));
        t = show(row(5), R.id.spnDetail, 0, "Hit Tertinggi Tabel Statis");
        // Dates print as day, full month name and year; the top row is dated in the current year,
        // the others in fixed years.
        assertTrue(t, t.contains("|1|Jumlah Penduduk Jawa Barat Menurut Kabupaten/Kota|2 March " + YEAR + "|Kependudukan|940|"
                + "2|Luas Panen Padi Jawa Barat|20 October 2025|Pertanian|310|3|Banyaknya Hotel di Jawa Barat|12 August 2024|Pariwisata|120|"));
        t = show(row(6), R.id.spnDetail, 0, "Hit Tertinggi Link Tabel Dinamis");
        assertTrue(t, t.contains("|1|Inflasi Jawa Barat Menurut Kelompok|2 December " + YEAR + "|Harga|720|2|IPM Jawa Barat"));
    }

    @Test
    public void spinnerPositionsLoadTheirHitLists() {
        DetailSummary d = row(2);
        // Position 0 is loaded first so each later pick replaces a loaded table.
        show(d, R.id.spnDetail, 0, "Tahun Publikasi");
        String t = show(d, R.id.spnDetail, 3, "Hit Tertinggi Publikasi Semua Tahun");
        assertTrue(t, t.contains("|1|Provinsi Jawa Barat Dalam Angka 2024|4 March 2024|2600|2|Provinsi Jawa Barat Dalam Angka 2025|28 February 2025|2100|3|"));
        t = show(d, R.id.spnDetail, 2, "Hit Terendah Publikasi Tahun " + YEAR);
        // The lowest-hit list covers the current year only: no cell in it may end with 2025.
        assertTrue(t, t.contains("|1|Indeks Pembangunan Manusia Jawa Barat " + YEAR + "|20 November " + YEAR + "|95|") && !t.contains("2025|"));
        d = row(4);
        show(d, R.id.spnDetail, 0, "Jenis BRS");
        t = show(d, R.id.spnDetail, 3, "Hit Seluruh Subjek Statistik BRS");
        // In this data the subjects come with falling first counts: 510, 420, 180, 77.
        assertTrue(t, t.contains("|Hit View Eng|1|Ekonomi|510|95|2|Harga|420|60|3|Perdagangan|180|0|4|Pertanian|77|12|"));
        d = row(5);
        show(d, R.id.spnDetail, 0, "Hit Tertinggi Tabel Statis");
        t = show(d, R.id.spnDetail, 2, "Hit Seluruh Subjek Tabel Statis");
        assertTrue(t, t.contains("|Hit View|1|Kependudukan|940|2|Pertanian|310|3|Pariwisata|120|"));
        d = row(6);
        show(d, R.id.spnDetail, 0, "Hit Tertinggi Link Tabel Dinamis");
        t = show(d, R.id.spnDetail, 3, "Hit Seluruh Link Tabel Dinamis");
        assertTrue(t, t.contains("|1|Inflasi Jawa Barat Menurut Kelompok|") && t.contains("|3|PDRB Jawa Barat Atas Dasar Harga Konstan|6 August " + YEAR + "|Ekonomi|410|"));
    }

    @Test
    public void detailChartsFromTheMenu() {
        DetailSummary d = row(1);
        show(d, R.id.spnDetail, 1, "Jumlah Visitor Tahun 2018");
        // Opened after the 2018 table, so data set 0 starts with that table's monthly visitors,
        // and set 3 starts with January's last number, 128.52.
        LineChart lc = startedBy(d, R.id.menuGraph, lineChart.class).findViewById(R.id.lineChart);
        assertEquals(4, lc.getData().getDataSetCount());
        assertArrayEquals(new float[]{8839, 14285, 8813}, Arrays.copyOf(ys(lc.getData(), 0), 3), 0);
        assertEquals(128.52f, ys(lc.getData(), 3)[0], 0.001f);
        assertEquals("Visitor Unik", lc.getData().getDataSetByIndex(1).getLabel());

        d = row(2);
        show(d, R.id.spnDetail, 0, "Tahun Publikasi");
        grafik g = startedBy(d, R.id.menuGraph, grafik.class);
        // One year per slot from 2024 through YEAR.
        int years = YEAR - 2023;
        PieChart pie = null;
        BarChart bar = null, bar2 = null;
        // The graph screen hosts its charts as fragments; each is found by its class and its chart
        // read from the fragment's view.
        for (Fragment f : g.getSupportFragmentManager().getFragments()) {
            if (f instanceof pieChart) pie = f.getView().findViewById(R.id.pcCharts);
            if (f instanceof barChart) bar = f.getView().findViewById(R.id.bcCharts);
            if (f instanceof barChart2) bar2 = f.getView().findViewById(R.id.bcCharts);
        }
        // The year spinner is looked up through the pie's parent view; years - 1 is its last
        // position.
        pick(((View) pie.getParent()).findViewById(R.id.spnTahun), years - 1);
        assertArrayEquals(new float[]{3, 2, 1}, ys(pie.getData(), 0), 0);
        assertEquals(years, bar.getData().getDataSetCount());
        // Bar data sets are one per year, so set 1 is 2025.
        assertEquals("2025", bar.getData().getDataSetByIndex(1).getLabel());
        assertArrayEquals(new float[]{1, 0, 0}, ys(bar.getData(), 1), 0);
        assertEquals("ARC Belum Rilis", bar2.getData().getDataSetByIndex(1).getLabel());
        // The "ARC Belum Rilis" series holds 2 in its last year slot, as the table row's last cell
        // does.
        assertEquals(2f, ys(bar2.getData(), 1)[years - 1], 0);
        assertArrayEquals(new float[]{1, 1}, Arrays.copyOf(ys(bar2.getData(), 0), 2), 0);
        // Random year colours take whole channels 0..255: red averages near 127, not near white.
        int red = 0, n = 0;
        for (int i = 0; i < 20; i++) {
            barChart f = new barChart();
            // commitNow attaches each fragment at once, so its view and chart data can be read
            // right away.
            g.getSupportFragmentManager().beginTransaction().add(f, null).commitNow();
            for (Object s : ((BarChart) f.getView().findViewById(R.id.bcCharts)).getData().getDataSets()) {
                red += Color.red(((DataSet<?>) s).getColor());
                n++;
            }
        }
        assertTrue("mean red " + red / n, red / n < 175);

        d = row(3);
        show(d, R.id.spnDetail, 0, "Jenis BRS");
        brsCombinedChart b = startedBy(d, R.id.menuGraph, brsCombinedChart.class);
        CombinedChart cc = b.findViewById(R.id.brsChart);
        pick(b.findViewById(R.id.spnTahun), 1);
        CombinedData cd = cc.getData();
        // Twelve x labels, one for each month.
        assertEquals(12, cc.getXAxis().getLabelCount());
        assertArrayEquals(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0}, ys(cd.getLineData(), 0), 0);
        assertArrayEquals(new float[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, ys(cd.getBarData(), 0), 0);
        // Bar values are printed with thousands grouping: 1320 shows as "1,320".
        assertEquals("1,320", cd.getBarData().getDataSetByIndex(0).getValueFormatter().getFormattedValue(1320f, null, 0, null));
    }

    @Test
    public void laterVisitorYearsAndMidYearBrsMonths() throws Exception {
        // Visitor positions step one year each: 1 is 2018, so 7 is 2024.
        show(row(1), R.id.spnDetail, 7, "Jumlah Visitor Tahun 2024");

        // The first BRS year's month list starts in February: every month keeps its own cell.
        DetailSummary d = row(3);
        show(d, R.id.spnDetail, 0, "Jenis BRS");
        String[] lists = new String[YEAR - 2023];
        for (int y = 0; y < lists.length; y++) {
            JSONArray a = new JSONArray();
            // One month list per year from 2024, in the shape the month lists have; the first
            // year's list starts at month 2 and so holds 11 entries, each later year 12.
            for (int m = y == 0 ? 2 : 1; m <= 12; m++) a.put(new JSONObject().put("id_transaction", "t").put("tahun", "" + (2024 + y)).put("bulan", "" + m));
            // Each list is wrapped as ndata plus data, where data is itself a JSON string.
            lists[y] = new JSONObject().put("ndata", "" + a.length()).put("data", a.toString()).toString();
        }
        // The page on screen now is kept so the wait below ends only when processFinish has loaded
        // a new one.
        Object shown = shadowOf((WebView) d.findViewById(R.id.webViewTable)).getLastLoadData();
        d.processFinish(lists, "AsyncBulan");
        waitFor(() -> shadowOf((WebView) d.findViewById(R.id.webViewTable)).getLastLoadData() != shown);
        String t = cells(d);
        // The same counts land in the same months even though the first list lacks January.
        assertTrue(t, t.contains("|Januari|0|0|1|1|") && t.contains("|Februari|1|1|0|0|") && t.contains("|Juli|0|0|1|0|"));
        // A month list that failed to download is told on the page.
        d.processFinish(new String[lists.length], "AsyncBulan");
        // Checked without waiting, so this error page is loaded during processFinish itself.
        assertTrue(cells(d), cells(d).contains("Exception"));
    }

    @Test
    public void failedYearListsAreToldAndFreeTheSpinner() {
        String api = System.getProperty("webdash.api");
        System.setProperty("webdash.api", "http://127.0.0.1:1/");
        try {
            // Rows 2 and 5 are opened while every download goes to a closed local port.
            for (int r : new int[]{2, 5}) {
                DetailSummary d = row(r);
                waitFor(() -> cells(d).contains("Exception"));
                // After the failure the spinner must be enabled, so another position can still be
                // picked.
                assertTrue(d.findViewById(R.id.spnDetail).isEnabled());
            }
        } finally {
            // Restored in finally so later tests reach the usual server even if an assertion
            // fails.
            System.setProperty("webdash.api", api);
        }
    }
}
