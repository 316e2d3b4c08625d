/*
 * Drives the ARC screen opened from the main menu through its spinner pages: the full table, the
 * region's calendar and the national calendar, checking the rows and marked dates each shows. Each
 * page switch goes through page(), so views are read only once the spinner is enabled again. A
 * second test queues the national calendar download, destroys the activity, then runs the queued
 * task against an address with no listener and idles the main looper, passing if none of this
 * throws.
 */
package id.go.pritedex.webdash.arc;

import static id.go.pritedex.webdash.compareKonten.CompareTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;

import com.github.ik024.calendar_lib.custom.YearView;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.MainActivity;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The ARC pages of arcPub (own calendar, national calendar, whole table). */
public class ArcTest extends AppTestBase {

    /** Shows a spinner page and waits until the page has loaded (it re-enables the spinner). */
    private static void page(Spinner s, int i) {
        pick(s, i);
        waitFor(s::isEnabled);
    }

    private static List<String> marked(YearView y) {
        List<String> l = new ArrayList<>();
        // The year is dropped so the expected lists hold in any year; order follows getEventDates
        // and each date becomes its own entry.
        for (Date d : y.getEventDates()) l.add(new SimpleDateFormat("MM-dd", Locale.ENGLISH).format(d));
        return l;
    }

    @Test
    public void arcCalendarsAndTable() {
        // Table cells carry the current year, so expected dates are built as y + "02-27" and the
        // like.
        String y = Year.now() + "-";
        MainActivity m = startMain("budi");
        arcPub a = startedBy(m, R.id.menuArc, arcPub.class);
        Spinner s = a.findViewById(R.id.spnKontenLain);
        assertEquals("ARC BPS Jawa Barat", s.getAdapter().getItem(1));

        // The whole table, downloaded though an earlier user's domain has one stored; a late release is highlighted.
        new Fungsi(a, new String[]{"{\"ndata\":\"1\",\"data\":\"[{\\\"tgl_jadwal\\\":\\\"" + y
                + "01-02\\\",\\\"judul_ind\\\":\\\"Kota Bandung Dalam Angka 2026\\\",\\\"tgl_rilis\\\":null}]\"}"}, "arcPub").ConvertToJSON();
        page(s, 3);
        // Each row is four cells: number, title, scheduled date and release date. Row 2 is starred
        // in both dates because its release (10-05) came after its schedule (09-25), and "Belum
        // Rilis" marks rows with no release yet.
        assertEquals(Arrays.asList(
                "1", "Provinsi Jawa Barat Dalam Angka 2026", y + "02-27", y + "02-27",
                "2", "Statistik Daerah Provinsi Jawa Barat 2026", y + "09-25*", y + "10-05*",
                "3", "Indeks Pembangunan Manusia Jawa Barat 2026", y + "11-20", y + "11-20",
                "4", "Statistik Pertanian Jawa Barat 2026", y + "12-28", "Belum Rilis",
                "5", "Statistik Transportasi Jawa Barat 2026", y + "12-28", "Belum Rilis"),
                cells(a.findViewById(R.id.webDetailArc)));

        // The domain's calendar; a tapped date opens its table.
        page(s, 1);
        YearView own = a.findViewById(R.id.calendarYear);
        // The two 12-28 rows share one marked date, so four dates cover the five table rows.
        assertEquals(Arrays.asList("02-27", "09-25", "11-20", "12-28"), marked(own));
        // The month argument is zero-based: 11 with day 28 is 12-28, and 1 with 27 below is 02-27.
        own.performDayClick(11, 28);
        // The detail screen lists only the rows scheduled on the tapped date, renumbered from 1.
        detailArc d = next(a, detailArc.class);
        assertEquals(Arrays.asList("1", "Statistik Pertanian Jawa Barat 2026", y + "12-28", "Belum Rilis",
                "2", "Statistik Transportasi Jawa Barat 2026", y + "12-28", "Belum Rilis"),
                cells((WebView) d.findViewById(R.id.webDetailArc)));

        // The national calendar; a tapped date tells its count.
        page(s, 2);
        YearView all = a.findViewById(R.id.calendarYear);
        // The national calendar holds all four of the region's dates among the fourteen.
        assertEquals(Arrays.asList("02-27", "03-16", "04-30", "06-15", "09-25", "09-26", "11-20", "11-27",
                "12-18", "12-21", "12-22", "12-23", "12-28", "12-29"), marked(all));
        all.performDayClick(1, 27);
        // On the national calendar a tap shows a count in a toast rather than opening a detail
        // screen.
        assertEquals("Jumlah publikasi ARC: 10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheNationalCalendarWhileItLoads() {
        MainActivity m = startMain("budi");
        shadowOf(m).clickMenuItem(R.id.menuArc);
        ActivityController<arcPub> c = Robolectric.buildActivity(arcPub.class, started(m)).setup();
        List<Runnable> tasks = new ArrayList<>();
        // Async tasks are collected in the list instead of running, so the download started by the
        // pick can be held until the activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        pick(c.get().findViewById(R.id.spnKontenLain), 2);
        // Exactly one queued task means the pick of page 2 started only the national calendar
        // download.
        assertEquals(1, tasks.size());
        // The activity is destroyed before its task runs, so the task's result arrives for a
        // screen that no longer exists.
        c.pause().stop().destroy();
        // The download fails after the screen is gone: nothing answers at this address.
        String api = System.getProperty("webdash.api");
        System.setProperty("webdash.api", "http://127.0.0.1:1/");
        // The property is restored in finally so later tests reach the usual server even if a task
        // throws.
        try {
            tasks.forEach(Runnable::run);
        } finally {
            System.setProperty("webdash.api", api);
        }
        // Idling the main looper delivers whatever the failed task posted back; the test passes if
        // that delivery does not throw on the destroyed activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
