package id.go.pritedex.webdash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** Runs the tests under Robolectric against the local server of stubs/, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static LocalServer server;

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
}
