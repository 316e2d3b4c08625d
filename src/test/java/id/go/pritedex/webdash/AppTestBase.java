package id.go.pritedex.webdash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** Runs the tests under Robolectric against the local server of stubs/, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static LocalServer server;
    private static JsonObject data;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = LocalServer.start(0, "stubs/data.json");
        String base = "http://127.0.0.1:" + server.getPort();
        System.setProperty("webdash.api", base + "/");
        System.setProperty("firebase.database.url", base);
    }

    /** Runs the main looper until the condition holds: background work posts its results there. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The local server's data file. */
    public static JsonObject data() {
        if (data == null)
            try (Reader r = Files.newBufferedReader(Paths.get("stubs/data.json"))) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        return data;
    }

    public static JsonObject user(String name) {
        for (JsonElement e : data().getAsJsonArray("users"))
            if (e.getAsJsonObject().get("username").getAsString().equals(name)) return e.getAsJsonObject();
        throw new AssertionError(name);
    }

    public static JsonObject region(String code) {
        for (JsonElement e : data().getAsJsonArray("regions"))
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        throw new AssertionError(code);
    }

    /** The region's latest monitor1 run (fewest days ago). */
    public static JsonObject latestRun(String code) {
        JsonObject run = null;
        for (JsonElement e : region(code).getAsJsonArray("m1"))
            if (run == null || e.getAsJsonObject().get("montime").getAsInt() < run.get("montime").getAsInt()) run = e.getAsJsonObject();
        return run;
    }

    /** Starts the main screen with the extras masuk sends for the user; waits until home has loaded. */
    public static MainActivity startMain(String name) {
        JsonObject u = user(name);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Nama", u.get("nama").getAsString())
                .putExtra("IdWilayah", u.get("wilayah_id").getAsString())
                .putExtra("Wilayah", u.get("wilayah").getAsString())
                .putExtra("Foto", u.get("url_foto").getAsString().replace(".jpg.jpg", ".jpg"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frameMain);
            return f != null && f.getView() != null && f.getView().findViewById(R.id.prgAVI).getVisibility() != View.VISIBLE;
        });
        return a;
    }

    public static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    /** The screen the given one started last, built from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Starts the activity that a menu item of a starts, with the intent a sent. */
    public static <T extends Activity> T startedBy(Activity a, int menu, Class<T> c) {
        shadowOf(a).clickMenuItem(menu);
        return next(a, c);
    }

    /** Selects a spinner entry and lets its listener run (this form lays the spinner out at once). */
    public static void pick(Spinner s, int i) {
        s.setSelection(i, false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
