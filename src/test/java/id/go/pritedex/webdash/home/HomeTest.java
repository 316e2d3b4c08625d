/*
 * Checks the home list against values computed from the data the server answers with: a header and
 * eight rows of counts and last-update dates, their colours, a swipe refresh, and the intent each
 * row sends. Expected numbers come from latestRun and region for region 3200, so the test follows
 * the data rather than fixed figures. The refresh is run by taking the listener out of the
 * SwipeRefreshLayout by reflection. A national user's home is checked for its province comparison
 * row, and a last test starts home against a closed address to see errors told and a refresh
 * loading again.
 */
package id.go.pritedex.webdash.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.MainActivity;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.compareKonten.ProvSummary;
import id.go.pritedex.webdash.detailKonten.DetailSummary;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String day(int daysAgo) {
        // Day number, full English month name and four-digit year, as the home rows print dates.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH));
    }

    private static String num(int n) {
        // Counts print with comma grouping: 12345 becomes "12,345".
        return String.format(Locale.ENGLISH, "%,d", n);
    }

    /** Taps list row p; returns the screen it starts. */
    private static Intent tap(MainActivity a, ListView l, int p) {
        // A real row view is passed so the click reaches the list's listener as a tap would; the
        // result is the next started intent, null when the tap started none.
        l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
        return shadowOf(a).getNextStartedActivity();
    }

    private static List<String> names(List<DaftarWilayah> l) {
        List<String> r = new ArrayList<>();
        // Code and name joined by a space, such as "3201 Bogor".
        for (DaftarWilayah w : l) r.add(w.getIdProv() + " " + w.getNamaWilayah());
        return r;
    }

    @Test
    public void homeSummaryShowsDataRefreshesAndOpensDetails() throws Exception {
        MainActivity a = startMain("budi");
        JsonObject run = latestRun("3200");
        JsonArray cur = region("3200").getAsJsonObject("visitor").getAsJsonArray("cur");
        int v = 0, u = 0;
        // m is zero-based, so the sums run from January through the current month: column 0 adds
        // visits and column 1 unique visitors.
        for (int m = 0; m < LocalDate.now().getMonthValue(); m++) {
            v += cur.get(m).getAsJsonArray().get(0).getAsInt();
            u += cur.get(m).getAsJsonArray().get(1).getAsInt();
        }
        String[] keys = {"npub", "nbrs_id", "nbrs_en", "nlinktabstatis", "nlinktabdinamis", "nkeg"};
        String[] dates = {"lastdate_pub", "lastdate_brsid", "lastdate_brsen", "lastdate_tabstatis", "lastdate_tabdinamis", "lastdate_keg"};
        String[][] rows = new String[8][];
        int[] ages = new int[8];
        rows[0] = new String[]{"Web Visitor", num(v), num(u) + " Visitor Unik"};
        String[] titles = {"Publikasi", "BRS Berbahasa Indonesia", "BRS Berbahasa Inggris", "Link Tabel Statis", "Link Tabel Dinamis", "Berita Kegiatan"};
        for (int k = 0; k < 6; k++) {
            // Each lastdate_ field is an age in days, which day() turns into the printed date.
            ages[k + 1] = run.get(dates[k]).getAsInt();
            rows[k + 1] = new String[]{titles[k], num(run.get(keys[k]).getAsInt()), "Last Update: " + day(ages[k + 1])};
        }
        rows[7] = new String[]{"Last Update", "BPS Kab/Kota", "di Provinsi Jawa Barat"};

        ListView l = a.findViewById(R.id.lvwSummary);
        ListAdapter ad = l.getAdapter();
        View header = ad.getView(0, null, l);
        assertEquals("Konten Website BPS Jawa Barat", text(header, R.id.txtSummary));
        assertEquals("Kondisi: " + day(run.get("montime").getAsInt()) + " ", text(header, R.id.txtTime));
        // Nine items: the header at 0 and the eight rows.
        assertEquals(9, ad.getCount());
        for (int p = 1; p <= 8; p++) {
            View row = ad.getView(p, null, l);
            assertEquals(rows[p - 1][0], text(row, R.id.txtTitle));
            assertEquals(rows[p - 1][1], text(row, R.id.txtValue));
            assertEquals(rows[p - 1][2], text(row, R.id.txtDate));
            // Dates older than 30 days print red, the others green; ages[0] stays 0, so the
            // visitor row is always expected green.
            assertEquals(ages[p - 1] > 30 ? 0xffff0000 : 0xff08a600, ((TextView) row.findViewById(R.id.txtDate)).getCurrentTextColor());
        }

        homeFragment f = (homeFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameMain);
        SwipeRefreshLayout s = f.getView().findViewById(R.id.swipeSummary);
        // SwipeRefreshLayout offers no getter for its listener, so it is read from the private
        // mListener field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(s)).onRefresh();
        // While refreshing, the list holds only one item and the layout stays disabled until
        // loading ends.
        assertEquals(1, l.getAdapter().getCount());
        assertFalse(s.isEnabled());
        waitFor(s::isEnabled);
        assertEquals(9, l.getAdapter().getCount());
        // After the reload, row 2 shows the publication count again.
        assertEquals(rows[1][1], text(l.getAdapter().getView(2, null, l), R.id.txtValue));

        // Rows 3 and 4 both send type brs; the types follow the list order.
        String[] types = {"visitor", "publikasi", "brs", "brs", "linkTabelStatis", "linkTabelDinamis"};
        for (int p = 1; p <= 6; p++) {
            Intent i = tap(a, l, p);
            assertEquals(DetailSummary.class.getName(), i.getComponent().getClassName());
            assertEquals(types[p - 1], i.getStringExtra("type"));
            assertEquals("3200", i.getStringExtra("idDomain"));
            assertEquals("Jawa Barat", i.getStringExtra("namaDomain"));
        }
        String[] json = tap(a, l, 1).getStringArrayExtra("json");
        // One JSON month list per visitor year, current year minus 2016 of them.
        assertEquals(LocalDate.now().getYear() - 2016, json.length);
        JSONArray last = new JSONArray(json[json.length - 1]);
        // The last year's list has one entry per month so far, and its first visitor value equals
        // January's column 0.
        assertEquals(LocalDate.now().getMonthValue(), last.length());
        assertEquals(cur.get(0).getAsJsonArray().get(0).getAsString(), last.getJSONObject(0).getString("visitor"));
        // Row 7 starts no screen.
        assertNull(tap(a, l, 7));
        Intent i = tap(a, l, 8);
        assertEquals(ProvSummary.class.getName(), i.getComponent().getClassName());
        assertEquals("3200", i.getStringExtra("idProv"));
        assertEquals("Jawa Barat", i.getStringExtra("namaProv"));
        assertEquals("lastupdate", i.getStringExtra("typeCompare"));
        // After the row 8 tap, the saved selection holds the region's two regencies.
        assertEquals(List.of("3201 Bogor", "3273 Kota Bandung"), names(new Fungsi(a, "ProvTerpilih").ReadListJSON()));
    }

    @Test
    public void nationalHomeComparesProvinces() {
        MainActivity a = startMain("pusat");
        ListView l = a.findViewById(R.id.lvwSummary);
        assertEquals("Konten Website BPS RI", text(l.getAdapter().getView(0, null, l), R.id.txtSummary));
        View row = l.getAdapter().getView(8, null, l);
        assertEquals("BPS Provinsi", text(row, R.id.txtValue));
        assertEquals("di Seluruh Indonesia", text(row, R.id.txtDate));
        Intent i = tap(a, l, 8);
        // The national row sends an empty idProv, and the saved selection lists all three
        // provinces.
        assertEquals("", i.getStringExtra("idProv"));
        assertEquals("Indonesia", i.getStringExtra("namaProv"));
        assertEquals(List.of("1100 Aceh", "3200 Jawa Barat", "3500 Jawa Timur"), names(new Fungsi(a, "ProvTerpilih").ReadListJSON()));
    }

    @Test
    public void failedLoadsAreToldAndRefreshLoadsAgain() throws Exception {
        // dead is a local port nothing listens on, so every download sent there fails.
        String api = System.getProperty("webdash.api"), dead = "http://127.0.0.1:1/";
        System.setProperty("webdash.api", dead);
        MainActivity a;
        try {
            // Only the start of home runs against the closed address; the property is back before
            // the first refresh.
            a = startMain("budi");
        } finally {
            System.setProperty("webdash.api", api);
        }
        ListView l = a.findViewById(R.id.lvwSummary);
        SwipeRefreshLayout s = a.findViewById(R.id.swipeSummary);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener r = (SwipeRefreshLayout.OnRefreshListener) listener.get(s);
        // The visitor years failed: told, and a refresh loads everything.
        assertTrue(s.isEnabled());
        assertEquals(a.getString(R.string.cekkoneksiinternet), ShadowToast.getTextOfLatestToast());
        r.onRefresh();
        waitFor(s::isEnabled);
        assertEquals(9, l.getAdapter().getCount());
        // A non-zero visitor count shows real data replaced the failed load.
        assertNotEquals("0", text(l.getAdapter().getView(1, null, l), R.id.txtValue));
        // The latest monitoring list fails on a refresh: told, and the next refresh loads again.
        ShadowToast.reset();
        System.setProperty("webdash.api", dead);
        try {
            r.onRefresh();
            waitFor(s::isEnabled);
        } finally {
            System.setProperty("webdash.api", api);
        }
        assertEquals(a.getString(R.string.cekkoneksiinternet), ShadowToast.getTextOfLatestToast());
        r.onRefresh();
        waitFor(s::isEnabled);
        // The refresh after a failed one loads all nine items again.
        assertEquals(9, l.getAdapter().getCount());
    }
}
