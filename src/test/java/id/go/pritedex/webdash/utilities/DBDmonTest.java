/*
 * Exercises the local database helper DBDmon on three things: region lists by level and by
 * province, the scatter rows built once the scatter screen has loaded its data, and the table that
 * holds one user. rows prints each region as code and name, reading the code from either the
 * province field or the regency field, so both getters can be checked with one helper. mfds lists
 * the code carried by each scatter row. The scatter test recomputes one regency's expected content
 * and visitor totals from the test data, the same way ScatterTest does.
 */
package id.go.pritedex.webdash.utilities;

import static org.junit.Assert.*;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarMonitor1;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.model.daftarUser;
import id.go.pritedex.webdash.scatterPlot.scatter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DBDmonTest extends AppTestBase {
    /** Each row as "code name", the code taken from the field its callers read it from. */
    private static List<String> rows(List<DaftarWilayah> l, boolean ownInIdProv) {
        List<String> r = new ArrayList<>();
        // The flag chooses which field the code is read from. Level 0 and level 1 rows give the
        // same code through both fields, while level 2 rows keep their own code in the province
        // field.
        for (DaftarWilayah w : l) r.add((ownInIdProv ? w.getIdProv() : w.getIdKabKot()) + " " + w.getNamaWilayah());
        return r;
    }

    private static List<String> mfds(List<DaftarMonitor1> l) {
        List<String> r = new ArrayList<>();
        // getMfd holds each scatter row's region code, as the expected lists in scatterCodes show.
        for (DaftarMonitor1 m : l) r.add(m.getMfd());
        return r;
    }

    @Test
    public void regionLevelsAndProvinceRegencies() {
        DBDmon db = new DBDmon(startMain("pusat"));
        List<String> provinces = Arrays.asList("1100 Aceh", "3200 Jawa Barat", "3500 Jawa Timur");
        // Level "0" yields only the nation, 0000 Indonesia. An empty second argument applies no
        // province filter, as the six regencies of the unfiltered level-2 list show.
        assertEquals(Arrays.asList("0000 Indonesia"), rows(db.getAllWilayah("0", ""), false));
        assertEquals(provinces, rows(db.getAllWilayah("1", ""), false));
        // Province rows give the same code through both fields, so reading with true or false
        // prints the same list.
        assertEquals(provinces, rows(db.getAllWilayah("1", ""), true));
        // Level 2 rows are read from the province field, which holds the regency's own code. They
        // come in code order across all provinces.
        assertEquals(Arrays.asList("1101 Simeulue", "1171 Kota Banda Aceh", "3201 Bogor", "3273 Kota Bandung", "3501 Pacitan", "3578 Kota Surabaya"),
                rows(db.getAllWilayah("2", ""), true));
        // The name arrays join code and name with a spaced hyphen, for example "3200 - Jawa
        // Barat".
        assertArrayEquals(new String[]{"1100 - Aceh", "3200 - Jawa Barat", "3500 - Jawa Timur"}, db.getAllNamaWilayah("1"));
        List<String> kab = Arrays.asList("3201 Bogor", "3273 Kota Bandung");
        assertEquals(kab, rows(db.getAllWilayah("2", "3200"), true));
        assertEquals(kab, rows(db.getAllKabbyProv("3200"), true));
        assertArrayEquals(new String[]{"3201 - Bogor", "3273 - Kota Bandung"}, db.getAllNamaKabbyProv("3200"));
        // getNamaProvById finds nation and province codes only. A regency code such as 3273 gives
        // an empty string, not null.
        assertEquals("Indonesia", db.getNamaProvById("0000"));
        assertEquals("Jawa Timur", db.getNamaProvById("3500"));
        assertEquals("", db.getNamaProvById("3273"));
        db.close();
    }

    @Test
    public void scatterCodes() {
        startMain("pusat");
        scatter s = Robolectric.buildActivity(scatter.class).setup().get();
        // The scatter screen's progress view stops being visible once its data is in place, and
        // only then is DBDmon opened on that activity.
        waitFor(() -> s.findViewById(R.id.prgAVI).getVisibility() != View.VISIBLE);
        DBDmon db = new DBDmon(s);
        // Filter "0" returns all ten codes in code order, nation included. "1" returns only
        // provinces and "2" only regencies.
        assertEquals(Arrays.asList("0000", "1100", "1101", "1171", "3200", "3201", "3273", "3500", "3501", "3578"), mfds(db.getScatter("0")));
        assertEquals(Arrays.asList("1100", "3200", "3500"), mfds(db.getScatter("1")));
        assertEquals(Arrays.asList("1101", "1171", "3201", "3273", "3501", "3578"), mfds(db.getScatter("2")));
        // Filter 332 gives the two regencies 3201 and 3273. The rows are read before close, and
        // the assertions on them run afterwards.
        List<DaftarMonitor1> kab = db.getScatter("332");
        db.close();
        assertEquals(Arrays.asList("3201", "3273"), mfds(kab));

        JsonObject run = latestRun("3273");
        int konten = 0, unik = 0;
        // The content total is the sum of six counters from the latest monitor1 run. The visitor
        // total sums the second value of each month's pair up to the current month.
        for (String k : new String[]{"npub", "nbrs_id", "nbrs_en", "nkeg", "nlinktabstatis", "nlinktabdinamis"}) konten += run.get(k).getAsInt();
        JsonArray cur = region("3273").getAsJsonObject("visitor").getAsJsonArray("cur");
        for (int m = 0; m < LocalDate.now().getMonthValue(); m++) unik += cur.get(m).getAsJsonArray().get(1).getAsInt();
        assertEquals("Kota Bandung", kab.get(1).getNamaWilayah());
        // The scatter row reuses its fields: getnTotal carries the content total and getNbrs_en
        // carries the visitor total, both as strings. That is why the expected ints are turned
        // into strings.
        assertEquals("" + konten, kab.get(1).getnTotal());
        assertEquals("" + unik, kab.get(1).getNbrs_en());
    }

    private static daftarUser user(String name, String pass) {
        JsonObject u = user(name);
        String[] f = new String[11];
        String[] keys = {"nipbaru", "niplama", "nama", "unitkerja_id", "unitkerja", "wilayah_id", "wilayah", "email", "url_foto", "status", "jabatan"};
        for (int i = 0; i < 11; i++) f[i] = i == 7 ? name + "@office.example" : u.get(keys[i]).getAsString();
        return new daftarUser(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], "2026/01/02 03:04:05", pass);
    }

    @Test
    public void userStorageKeepsTheLastUserOnly() {
        DBDmon db = new DBDmon(RuntimeEnvironment.getApplication());
        // Adding a second user replaces the first. The stored user is sari, and budi's email and
        // password no longer find anything.
        db.addUser(user("budi", "rahasia1"));
        db.addUser(user("sari", "bandung2"));
        assertEquals("sari", db.checkUser()[0]);
        // checkUser()[1] is not the plain password bandung2, yet getUser with that password still
        // matches below.
        assertNotEquals("bandung2", db.checkUser()[1]);
        assertNull(db.getUser("budi@office.example", "rahasia1"));
        // A stored email paired with another user's password gives null.
        assertNull(db.getUser("sari@office.example", "rahasia1"));
        daftarUser u = db.getUser("sari@office.example", "bandung2");
        db.close();
        // u was read before close, and its values are still readable afterwards.
        assertEquals("Sari Wulandari", u.getStrNama());
        assertEquals("2026/01/02 03:04:05", u.getStrTime());
    }
}
