package id.go.pritedex.webdash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import id.go.pritedex.webdash.model.daftarUser;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.wsdl.postData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {
    /** Opens the launcher screen and waits until it has read the service addresses. */
    private static masuk open() {
        masuk m = Robolectric.buildActivity(masuk.class).setup().get();
        waitFor(m.findViewById(R.id.email_sign_in_button)::isEnabled);
        return m;
    }

    /** Types and taps sign-in; returns the screen started (null when it stays). */
    private static Intent signIn(masuk m, String user, String pass) {
        ((EditText) m.findViewById(R.id.email)).setText(user);
        ((EditText) m.findViewById(R.id.password)).setText(pass);
        Button b = m.findViewById(R.id.email_sign_in_button);
        b.performClick();
        waitFor(() -> m.isFinishing() || b.isEnabled());
        return shadowOf(m).getNextStartedActivity();
    }

    /** The form postData sends for a user of the data file. */
    private static Map<String, String> profile(String name) {
        JsonObject u = user(name);
        Map<String, String> m = new HashMap<>();
        for (String k : new String[]{"nipbaru", "niplama", "nama", "unitkerja_id", "unitkerja", "wilayah_id", "wilayah", "url_foto", "status", "jabatan"})
            m.put(k, u.get(k).getAsString());
        m.put("email", name + "@office.example");
        return m;
    }

    private static Map<String, String> nextLog(int before) {
        waitFor(() -> server.getLogs().size() > before);
        List<Map<String, String>> logs = server.getLogs();
        return logs.get(logs.size() - 1);
    }

    private static void assertMainScreen(Map<String, String> p, Intent i) {
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(p.get("nama"), i.getStringExtra("Nama"));
        assertEquals(p.get("wilayah_id"), i.getStringExtra("IdWilayah"));
        assertEquals(p.get("wilayah"), i.getStringExtra("Wilayah"));
        assertEquals(p.get("url_foto"), i.getStringExtra("Foto"));
    }

    @Test
    public void signInReachesMainScreenStoresUserAndLogs() {
        Map<String, String> p = profile("sari");
        p.put("url_foto", "http://127.0.0.1/foto/sari.jpg"); // the doubled extension is dropped
        int logs = server.getLogs().size();
        assertMainScreen(p, signIn(open(), "sari", "bandung2"));
        DBDmon db = new DBDmon(RuntimeEnvironment.getApplication());
        daftarUser u = db.getUser("sari@office.example", "bandung2");
        db.close();
        assertEquals(p.get("nipbaru"), u.getStrNipBaru());
        assertEquals(p, nextLog(logs));
    }

    @Test
    public void blankFieldAndWrongPasswordAreTold() {
        masuk m = open();
        TextView t = m.findViewById(R.id.result);
        int calls = server.getSoapCalls();
        assertNull(signIn(m, "budi", ""));
        assertEquals(m.getString(R.string.uspassblank), t.getText().toString());
        assertEquals(calls, server.getSoapCalls());
        assertNull(signIn(m, "budi", "salah"));
        assertEquals("Username atau password salah", t.getText().toString()); // the server's keterangan
        assertEquals(calls + 1, server.getSoapCalls());
    }

    @Test
    public void rememberedSignInUsesLocalDatabase() {
        masuk first = open();
        assertFalse(first.findViewById(R.id.checkLogin).isEnabled());
        int logs = server.getLogs().size();
        signIn(first, "budi", "rahasia1");
        nextLog(logs);
        DBDmon db = new DBDmon(RuntimeEnvironment.getApplication());
        assertNotEquals("rahasia1", DatabaseUtils.stringForQuery(db.getReadableDatabase(), "SELECT password FROM tabelUser", null));
        db.close();

        masuk m = open();
        CheckBox c = m.findViewById(R.id.checkLogin);
        assertTrue(c.isEnabled());
        c.performClick();
        assertEquals("budi", ((EditText) m.findViewById(R.id.email)).getText().toString());
        assertEquals("", ((EditText) m.findViewById(R.id.password)).getText().toString());
        int calls = server.getSoapCalls();
        logs = server.getLogs().size();
        assertNull(signIn(m, "budi", "salah"));
        assertEquals(m.getString(R.string.uspasssalah), ((TextView) m.findViewById(R.id.result)).getText().toString());
        Map<String, String> p = profile("budi");
        assertMainScreen(p, signIn(m, "budi", "rahasia1"));
        assertEquals(calls, server.getSoapCalls());
        assertEquals(p, nextLog(logs));
    }

    @Test
    public void failedLogPostIsTold() {
        daftarUser u = new daftarUser("1", "2", "Budi", "3", "BPS", "3200", "Jawa Barat", "budi@office.example", "-", "PNS", "-", "2026/01/02 03:04:05", null);
        new postData(RuntimeEnvironment.getApplication(), u, "http://127.0.0.1:" + server.getPort() + "/nolog").params();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cekkoneksiinternet), ShadowToast.getTextOfLatestToast());
    }
}
