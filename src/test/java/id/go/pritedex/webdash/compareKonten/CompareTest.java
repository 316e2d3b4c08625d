/*
 * Covers the screens that compare regions: the last-update table reached from home row 8, a ticked
 * regency compared on BRS counts, the table for a saved region selection, and the comparison bar
 * chart with its sort and content setting. Tables are read back through cells(), which waits for a
 * WebView load and collects cells of three styles, starring style 12; ArcTest imports cells()
 * statically. Screens are reached through the intents the app itself starts, and setting results
 * are handed back to the chart by hand.
 */
package id.go.pritedex.webdash.compareKonten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.MainActivity;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The comparison table from home, chosen regions on a topic, the comparison chart. */
public class CompareTest extends AppTestBase {

    /** The table cells of the page a WebView got (once it got one); "*" marks a highlighted cell. */
    public static List<String> cells(WebView w) {
        // Returns as soon as any page has been loaded, so it does not wait for a newer load
        // replacing an older one.
        waitFor(() -> shadowOf(w).getLastLoadData() != null);
        List<String> l = new ArrayList<>();
        // Only cells of class auto-style9, 11 or 12 are collected, in page order, and cells of any
        // other class are skipped; the lazy (.*?) stops at the first closing td, and a cell whose
        // text spans lines is not matched because "." excludes newlines.
        Matcher m = Pattern.compile("<td class=\"auto-style(9|11|12)\">(.*?)</td>").matcher(shadowOf(w).getLastLoadData().data);
        while (m.find()) l.add(m.group(2) + (m.group(1).equals("12") ? "*" : ""));
        return l;
    }

    private static String day(int daysAgo) {
        // ISO yyyy-MM-dd form, the form the comparison table prints its dates in.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    @Test
    public void homeRow8ShowsLastUpdatesOfTheProvinceAndSorts() {
        MainActivity m = startMain("budi");
        ((ListView) m.findViewById(R.id.lvwSummary)).performItemClick(null, 8, 8);
        ProvSummary p = next(m, ProvSummary.class);
        WebView w = p.findViewById(R.id.wvCompareDetail);
        // Each region row is its name, six content dates and a monitoring time; in this data the
        // starred dates are the 45-, 60- and 95-day-old ones, and none of those 14 days old or
        // newer.
        List<String> bogor = Arrays.asList("Bogor", day(14), day(5), day(95) + "*", day(45) + "*", day(9), day(95) + "*", day(3) + " 09:00:00");
        List<String> bandung = Arrays.asList("Kota Bandung", day(14), day(5), day(60) + "*", day(2), day(45) + "*", day(45) + "*", day(1) + " 09:00:00");
        List<String> rows = new ArrayList<>(bogor);
        rows.addAll(bandung);
        // Before any sort is picked, Bogor (3201) comes before Kota Bandung (3273).
        assertEquals(rows, cells(w));

        // Position 3: English BRS, latest first.
        pick(p.findViewById(R.id.spnCompareDetail), 3);
        // Kota Bandung now leads, so under this data its English BRS date is the more recent of
        // the two.
        rows = new ArrayList<>(bandung);
        rows.addAll(bogor);
        assertEquals(rows, cells(w));
    }

    @Test
    public void tickedRegencyComparedOnBrs() {
        MainActivity m = startMain("sari");
        CompareProvinsi c = startedBy(m, R.id.menuKabupaten, CompareProvinsi.class);
        // With nothing ticked, the button only shows a toast and starts no screen.
        c.findViewById(R.id.btnPilih).performClick();
        assertEquals("Belum Melakukan Pemilihan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).getNextStartedActivity());

        ListView lv = c.findViewById(R.id.lvwCompareProvinsi);
        // Adapter items read as code and name joined by " - ".
        assertEquals("3273 - Kota Bandung", lv.getAdapter().getItem(1));
        lv.performItemClick(null, 1, 1);
        c.findViewById(R.id.btnPilih).performClick();
        compareIndikator k = next(c, compareIndikator.class);
        ((ListView) k.findViewById(R.id.lvwCompareLain)).performItemClick(null, 5, 5);
        ProvSummary p = next(k, ProvSummary.class);
        // This year's BRS of Kota Bandung: 3 in Indonesian, 2 of them in English.
        assertEquals(Arrays.asList("Kota Bandung", "3", "2", "5"), cells(p.findViewById(R.id.wvCompareDetail)));
        // The page text also holds the province name outside the collected cells.
        assertTrue(shadowOf((WebView) p.findViewById(R.id.wvCompareDetail)).getLastLoadData().data.contains("Provinsi Jawa Barat"));
    }

    @Test
    public void regionsNamedByTheirOwnCode() {
        // A selection saved in another order than the server's rows (Aceh, Jawa Barat, Jawa Timur).
        new Fungsi(RuntimeEnvironment.getApplication(), Arrays.asList(new DaftarWilayah("3500", "Jawa Timur"),
                new DaftarWilayah("1100", "Aceh")), "ProvTerpilih").ConvertListToJSON();
        // Started directly rather than from home, with an empty idProv, so the regions come from
        // the selection saved above.
        ProvSummary p = Robolectric.buildActivity(ProvSummary.class, new Intent(RuntimeEnvironment.getApplication(), ProvSummary.class)
                .putExtra("idProv", "").putExtra("typeCompare", "utama")).setup().get();
        List<String> c = cells(p.findViewById(R.id.wvCompareDetail));
        // Cells 0-1 and 8-9 are the first two cells of the first and second rows, so each row has
        // eight cells; each name must sit beside its own count (Aceh 56, Jawa Timur 57) even
        // though the saved list put Jawa Timur first.
        assertEquals(Arrays.asList("Aceh", "56", "Jawa Timur", "57"), Arrays.asList(c.get(0), c.get(1), c.get(8), c.get(9)));
    }

    /**
     * Renders the first data set as its label followed by "name@x=y" for each entry, the name
     * taken from the x-axis formatter at entry index i; as the expected strings show, bar i sits
     * at x = i + 0.5.
     */
    private static String bars(BarChart b) {
        StringBuilder sb = new StringBuilder(b.getData().getDataSetByIndex(0).getLabel());
        IDataSet<? extends Entry> s = b.getData().getDataSetByIndex(0);
        for (int i = 0; i < s.getEntryCount(); i++)
            sb.append(' ').append(b.getXAxis().getValueFormatter().getFormattedValue(i, b.getXAxis()))
                    .append('@').append(s.getEntryForIndex(i).getX()).append('=').append(s.getEntryForIndex(i).getY());
        return sb.toString();
    }

    @Test
    public void comparisonChartFollowsSetting() {
        MainActivity m = startMain("pusat");
        CompareProvinsi c = startedBy(m, R.id.menuProvinsi, CompareProvinsi.class);
        ((ListView) c.findViewById(R.id.lvwPilihSemua)).performItemClick(null, 0, 0);
        c.findViewById(R.id.btnPilih).performClick();
        compareIndikator k = next(c, compareIndikator.class);
        ((ListView) k.findViewById(R.id.lvwCompareLain)).performItemClick(null, 0, 0);
        ProvSummary p = next(k, ProvSummary.class);
        // The chart screen is opened only after the comparison table has loaded.
        waitFor(() -> shadowOf((WebView) p.findViewById(R.id.wvCompareDetail)).getLastLoadData() != null);

        CompareGraph g = startedBy(p, R.id.menuGraph, CompareGraph.class);
        BarChart b = g.findViewById(R.id.bcCompareGraph);
        // Before any setting: publications, by region code.
        assertEquals("Grafik Perbandingan Aceh@0.5=56.0 Jawa Barat@1.5=90.0 Jawa Timur@2.5=57.0", bars(b));

        shadowOf(g).clickMenuItem(R.id.menuSetting);
        Intent i = started(g);
        // The setting screen is built from the very intent the chart started, and its result is
        // later delivered with receiveResult, since Robolectric does not pass results between
        // activities by itself.
        SettingGraph s = Robolectric.buildActivity(SettingGraph.class, i).setup().get();
        pick(s.findViewById(R.id.spnUrut), 1);
        pick(s.findViewById(R.id.spnJenisKonten), 6);
        s.findViewById(R.id.btnOke).performClick();
        shadowOf(g).receiveResult(i, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        // Total content, largest first.
        assertEquals("Total Konten Website Jawa Barat@0.5=684.0 Jawa Timur@1.5=673.0 Aceh@2.5=555.0", bars(b));

        // Highlights the entry at x 1.5, the second bar, in data set 0; the NaN y leaves the value
        // open, and false skips calling the chart's selection listener.
        b.highlightValue(new Highlight(1.5f, Float.NaN, 0), false);
        // The marker's text view shows "name: value" for the highlighted bar.
        assertEquals("Jawa Timur: 673.0", ((TextView) b.getMarker().findViewById(R.id.tvContent)).getText().toString());
    }

    private static String[] answer(String typeCompare, int konten) {
        // Opens the setting screen for one topic, picks sort position 0 and the given content
        // position, presses OK, and returns the sort slot, content slot and content name from the
        // result intent.
        SettingGraph s = Robolectric.buildActivity(SettingGraph.class, new Intent().putExtra("typeCompare", typeCompare)).setup().get();
        pick(s.findViewById(R.id.spnUrut), 0);
        pick(s.findViewById(R.id.spnJenisKonten), konten);
        s.findViewById(R.id.btnOke).performClick();
        Intent r = shadowOf(s).getResultIntent();
        return new String[]{r.getStringExtra("urutSpinner"), r.getStringExtra("kontenSpinner"), r.getStringExtra("namaKonten")};
    }

    @Test
    public void settingGraphAnswersTheSlotOfEachTopic() {
        // BRS and subjekStatistik keep their first entry (a total) in slot 6, the others in slot 0.
        assertArrayEquals(new String[]{"0", "6", "BRS Total"}, answer("BRS", 0));
        assertArrayEquals(new String[]{"0", "6", "Menu Subjek"}, answer("subjekStatistik", 0));
        assertArrayEquals(new String[]{"0", "0", "Indikator Strategis (Kiri)"}, answer("kontenPendukung", 0));
    }
}
