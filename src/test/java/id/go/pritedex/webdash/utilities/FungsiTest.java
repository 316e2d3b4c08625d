/*
 * Checks the Fungsi helper, whose constructor arguments choose the job. The three-string form
 * takes a URL to download, a date to convert and a date to count days from. The context form takes
 * a key, under which it saves or reads either a string array or a list of regions. Each job's
 * result is read through its own getter.
 */
package id.go.pritedex.webdash.utilities;

import static org.junit.Assert.*;

import android.content.Context;

import id.go.pritedex.webdash.AppTestBase;
import id.go.pritedex.webdash.model.DaftarWilayah;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FungsiTest extends AppTestBase {
    @Test
    public void dateConversionAndDifference() {
        // Only yyyy-MM-dd is read: 2024-03-05 becomes "5 March 2024", with no leading zero. An
        // empty date or a dd/MM/yyyy date gives an empty string.
        assertEquals("5 March 2024", new Fungsi("", "2024-03-05", "").getStrResultConvert());
        assertEquals("", new Fungsi("", "", "").getStrResultConvert());
        assertEquals("", new Fungsi("", "05/03/2024", "").getStrResultConvert());
        // Days are counted from the given date up to today, so a date 31 days back gives 31. An
        // empty date gives 0.
        assertEquals(31, new Fungsi("", "", LocalDate.now().minusDays(31).toString()).getIntResultDiffDate());
        assertEquals(0, new Fungsi("", "", "").getIntResultDiffDate());
        assertEquals(0, new Fungsi("", "", "kemarin").getIntResultDiffDate()); // unreadable counts as today
    }

    @Test
    public void jsonStorageKeepsArraysAndRegionListsByKey() {
        Context c = RuntimeEnvironment.getApplication();
        // A key with nothing saved under it reads back as null.
        assertNull(new Fungsi(c, "latestAll").ReadJSON());
        String[] saved = {"3200", "ARC BPS Jawa Barat", "{\"ndata\":\"0\",\"data\":\"[]\"}"};
        // The array and the list are saved under separate keys, latestAll and ProvTerpilih. The
        // array must come back element by element, including its embedded JSON text.
        new Fungsi(c, saved, "latestAll").ConvertToJSON();
        List<DaftarWilayah> list = Arrays.asList(new DaftarWilayah("3201", "3200", "2", "Bogor"), new DaftarWilayah("3273", "3200", "2", "Kota Bandung"));
        new Fungsi(c, list, "ProvTerpilih").ConvertListToJSON();
        assertArrayEquals(saved, new Fungsi(c, "latestAll").ReadJSON());
        List<DaftarWilayah> read = new Fungsi(c, "ProvTerpilih").ReadListJSON();
        assertEquals(2, read.size());
        for (int i = 0; i < 2; i++) {
            DaftarWilayah a = list.get(i), b = read.get(i);
            // Items are compared field by field through their four getters, in order.
            assertEquals(Arrays.asList(a.getIdProv(), a.getIdKabKot(), a.getIdJenis(), a.getNamaWilayah()),
                    Arrays.asList(b.getIdProv(), b.getIdKabKot(), b.getIdJenis(), b.getNamaWilayah()));
        }
    }

    @Test
    public void downloadGoesToTheSetApiAddress() throws Exception {
        String api = "https://webapi.pritedex.go.id/monitoring/api/request/APP_ID/";
        // list_wilayah at the API address answers with JSON whose ndata is 10. An unknown path
        // must yield an empty string.
        assertEquals("10", new JSONObject(new Fungsi(api + "list_wilayah", "", "").getStrResultDownload()).getString("ndata"));
        assertEquals("", new Fungsi(api + "no_such_path", "", "").getStrResultDownload()); // an HTTP error gives ""
        // The base address set in the webdash.api system property serves x-men.json, and its text
        // must contain wolverine.
        assertTrue(new Fungsi(System.getProperty("webdash.api") + "x-men.json", "", "").getStrResultDownload().contains("wolverine"));
    }
}
