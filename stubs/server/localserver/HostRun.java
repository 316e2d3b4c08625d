// Stands in for the app's host (a device): under Robolectric it builds the application and the launcher
// activity masuk against the running LocalServer (-Dwebdash.server=http://127.0.0.1:8080), waits for the
// service addresses, and saves what the screen shows: target/host/screen.txt and target/host/screen.png.
package localserver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.masuk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the webdash.api and firebase.database.url system properties at webdash.server and builds
 * the launcher activity. It idles the main looper until the sign-in button is enabled or 20
 * seconds pass, then writes each shown TextView's text, id and enabled state and a PNG of the
 * window to target/host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
    @Test
    public void run() throws Exception {
        String server = System.getProperty("webdash.server", "http://127.0.0.1:8080");
        System.setProperty("webdash.api", server + "/");
        System.setProperty("firebase.database.url", server);
        masuk activity = Robolectric.buildActivity(masuk.class).setup().get();
        View signIn = activity.findViewById(R.id.email_sign_in_button);
        for (long end = System.currentTimeMillis() + 20000; !signIn.isEnabled() && System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/host");
        dir.mkdirs();
        StringBuilder sb = new StringBuilder();
        texts(root, sb);
        Files.write(new File(dir, "screen.txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(sb);
        try (OutputStream o = new FileOutputStream(new File(dir, "screen.png"))) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Throwable t) {
            System.out.println("no PNG: " + t);
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            sb.append(v.getClass().getSimpleName()).append(' ').append(id).append(": \"").append(t.getText())
                    .append(t.getText().length() == 0 && t.getHint() != null ? "\" hint \"" + t.getHint() : "")
                    .append("\" enabled=").append(v.isEnabled()).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
