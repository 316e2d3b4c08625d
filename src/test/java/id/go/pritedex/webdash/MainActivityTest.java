package id.go.pritedex.webdash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import id.go.pritedex.webdash.arc.arcPub;
import id.go.pritedex.webdash.compareKonten.CompareProvinsi;
import id.go.pritedex.webdash.lainnya.PilihWilayah;
import id.go.pritedex.webdash.lainnya.about;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.personalKonten.personalDetail;
import id.go.pritedex.webdash.scatterPlot.scatter;
import id.go.pritedex.webdash.utilities.DBDmon;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {
    @Test
    public void mainScreenShowsUserStoresRegionsAndOpensEveryScreen() {
        MainActivity a = startMain("sari");
        assertEquals("Sari Wulandari", ((TextView) a.findViewById(R.id.txtNama)).getText().toString());
        assertEquals("Kota Bandung", ((TextView) a.findViewById(R.id.txtWilayah)).getText().toString());

        DBDmon db = new DBDmon(a);
        List<DaftarWilayah> stored = db.getAllWilayah("", "");
        db.close();
        int n = 0;
        for (JsonElement e : data().getAsJsonArray("regions")) {
            String code = e.getAsJsonObject().get("code").getAsString();
            DaftarWilayah w = stored.get(n++);
            assertEquals(code, w.getIdKabKot());
            assertEquals(code.equals("0000") ? code : code.substring(0, 2) + "00", w.getIdProv());
            assertEquals(code.equals("0000") ? "0" : code.endsWith("00") ? "1" : "2", w.getIdJenis());
            assertEquals(e.getAsJsonObject().get("name").getAsString(), w.getNamaWilayah());
        }
        assertEquals(n, stored.size());

        Object[][] menu = {
                {R.id.menuProvinsi, CompareProvinsi.class, "jenis", "Provinsi"},
                {R.id.menuKabupaten, CompareProvinsi.class, "jenis", "Kabupaten", "idDomain", "3200", "namaDomain", "Jawa Barat"},
                {R.id.menuPersonal, personalDetail.class, "idDomain", "3273"},
                {R.id.menuArc, arcPub.class}, {R.id.menuScatter, scatter.class}, {R.id.menuAbout, about.class},
                {R.id.menuKeluar, masuk.class}};
        for (Object[] m : menu) {
            assertFalse(a.isFinishing());
            shadowOf(a).clickMenuItem((Integer) m[0]);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) m[1]).getName(), i.getComponent().getClassName());
            for (int k = 2; k < m.length; k += 2) assertEquals(m[k + 1], i.getStringExtra((String) m[k]));
        }
        assertTrue(a.isFinishing());

        // The national office picks a province first; back on the pick opens nothing.
        MainActivity national = startMain("pusat");
        shadowOf(national).clickMenuItem(R.id.menuKabupaten);
        Intent ask = started(national);
        PilihWilayah p = Robolectric.buildActivity(PilihWilayah.class, ask).setup().get();
        pick(p.findViewById(R.id.spnProv), 2);
        p.findViewById(R.id.btnSimpan).performClick();
        shadowOf(national).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(national).getNextStartedActivity());
        shadowOf(national).receiveResult(ask, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        Intent i = started(national);
        assertEquals(CompareProvinsi.class.getName(), i.getComponent().getClassName());
        assertEquals("Kabupaten", i.getStringExtra("jenis"));
        assertEquals("3500", i.getStringExtra("idDomain"));
        assertEquals("Jawa Timur", i.getStringExtra("namaDomain"));
    }

    @Test
    public void aboutShowsBundledPage() throws IOException {
        about a = Robolectric.buildActivity(about.class).setup().get();
        assertEquals("file:///android_asset/1.htm", shadowOf((WebView) a.findViewById(R.id.about)).getLastLoadedUrl());
        try (InputStream in = a.getAssets().open("1.htm")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Tentang Aplikasi"));
        }
    }
}
