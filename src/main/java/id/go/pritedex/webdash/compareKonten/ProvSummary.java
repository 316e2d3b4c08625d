/*
 * Shows a table comparing monitored website content across a saved set of regions: the data is
 * fetched from a web service and drawn as HTML in a WebView. onCreate reads the saved region list
 * and the intent extras, picks the column labels for the comparison type, and starts
 * AsyncDataCompare. The download comes back through processFinish to HasilAsyncDataCompare, which
 * parses the JSON, keeps rows for the saved regions, stores them through DBDmon, flattens them
 * into a row-major array and builds the page. Picking a column in the spinner reads the stored
 * rows back, sorts them and redraws through the same method with the marker text "sort". The
 * spinner stays disabled until the first load ends.
 */
package id.go.pritedex.webdash.compareKonten;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarMonitor1;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the download result as an asynctaskResponse and the sort choice as a spinner selection
 * listener.
 */
public class ProvSummary extends AppCompatActivity implements asynctaskResponse, AdapterView.OnItemSelectedListener {

    /**
     * Made visible in onCreate and hidden only at the end of HasilAsyncDataCompare, after success
     * or failure.
     */
    private AVLoadingIndicatorView pdProgress;

    /**
     * Sort selector whose entries are the column labels with a "---" entry placed first.
     */
    private Spinner spnCompareDetail;
    /**
     * Displays the whole generated HTML table, which is rebuilt on every load or sort.
     */
    private WebView wvCompareDetail;

    //dari intent
    private String strNamaProv;
    /**
     * After onCreate this is either "0000" or a code ending in "1". It is used in the request URL
     * and in BuatJudulTabel's choice of heading.
     */
    private String strIdProv;
    private String strTypeCompare;

    //DaftarWilayah
    private List<DaftarWilayah> DaftarProv;
    /**
     * Holds ids in DaftarProv order, so indexOf on an id gives the position of the matching
     * DaftarProv entry.
     */
    private List<String> strArrIdProvTerpilih;
    /**
     * Number of saved regions, which is the number of body rows in the table.
     */
    private int intJumlahProv;
    /**
     * Number of value columns for the current type, which is also the stride of the flat data
     * array.
     */
    private int intJumlahTurvar;

    private String[] strDaftarTurvar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prov_summary);

        // Must run first, because pdProgress and the spinner are used right below.
        BindView();

        pdProgress.setVisibility(View.VISIBLE);

        // The saved "ProvTerpilih" list decides which regions appear in the table and names each
        // row by its code. Its size is the table's row count.
        DaftarProv = new Fungsi(this, "ProvTerpilih").ReadListJSON();
        intJumlahProv = DaftarProv.size();

        strArrIdProvTerpilih = new ArrayList<>();
        for (int i = 0; i < intJumlahProv; i++) {
            strArrIdProvTerpilih.add(DaftarProv.get(i).getIdProv());
        }

        //MENGAMBIL DATA INTENT
        Bundle extras = getIntent().getExtras();

        // The launching intent must carry extras with idProv, namaProv and typeCompare. Null
        // extras or a null idProv throws here.
        strIdProv = extras.getString("idProv");
        strNamaProv = extras.getString("namaProv");
        strTypeCompare = extras.getString("typeCompare");

        // An empty id selects the province-level comparison, encoded as "0000". Otherwise at most
        // the first three characters are kept and "1" is appended: "3500" becomes "3501" and "12"
        // becomes "121".
        if (strIdProv.equals("")) {
            strIdProv = "0000";
            setTitle("Perbandingan Provinsi");
        } else {
            strIdProv = strIdProv.substring(0, Math.min(strIdProv.length(), 3)) + "1";
            setTitle("Perbandingan Kab/Kota");
        }

        // Feeds only the spinner. It repeats the column labels with "---" at position 0, so
        // spinner position p refers to column p-1 and position 0 means no sorting.
        String[] arrDaftarTurvar = new String[]{};
        // typeCompare must be one of these seven values, since strDaftarTurvar is set only here.
        // Each case fixes the column count that MasukkanData's stride and onItemSelected's
        // comparator mapping assume: 7 for utama and lastupdate, 3 for subjekStatistik and BRS, 6
        // for publikasi, 4 for kontenPendukung and 2 for visitor.
        switch (strTypeCompare) {
            case "utama":
                strDaftarTurvar = new String[]{"Publikasi", "BRS Berbahasa Indonesia", "BRS Berbahasa Inggris", "Kegiatan", "Link Tabel Statis", "Link Tabel Dinamis", "Total"};
                arrDaftarTurvar = new String[]{"---","Publikasi", "BRS Berbahasa Indonesia", "BRS Berbahasa Inggris", "Kegiatan", "Link Tabel Statis", "Link Tabel Dinamis", "Total"};
                break;
            case "lastupdate":
                strDaftarTurvar = new String[]{"Publikasi", "BRS Berbahasa Indonesia", "BRS Berbahasa Inggris", "Kegiatan", "Link Tabel Statis", "Link Tabel Dinamis", "Tanggal Monitoring"};
                arrDaftarTurvar = new String[]{"---","Publikasi", "BRS Berbahasa Indonesia", "BRS Berbahasa Inggris", "Kegiatan", "Link Tabel Statis", "Link Tabel Dinamis", "tgl Monitoring"};
                break;
            case "subjekStatistik":
                strDaftarTurvar = new String[]{"Subjek Link Tabel Statis", "Subjek Link Tabel Dinamis", "Menu Subjek"};
                arrDaftarTurvar = new String[]{"---","Subjek Link Tabel Statis", "Subjek Link Tabel Dinamis", "Menu Subjek"};
                break;
            case "kontenPendukung":
                strDaftarTurvar = new String[]{"Indikator Strategis (Kiri)", "Indikator Strategis (Kanan)", "Grafik Dinamis", "Running Text"};
                arrDaftarTurvar = new String[]{"---", "Indikator Strategis (Kiri)", "Indikator Strategis (Kanan)", "Grafik Dinamis", "Running Text"};
                break;
            case "publikasi":
                strDaftarTurvar = new String[]{"Publikasi ARC Rilis", "Publikasi ARC Belum Rilis", "Publikasi Non ARC Rilis", "Publikasi ARC Batal", "Publikasi ARC Total", "Persentase Publikasi ARC Rilis"};
                arrDaftarTurvar = new String[]{"---", "Publikasi ARC Rilis", "Publikasi ARC Belum Rilis", "Publikasi Non ARC Rilis", "Publikasi ARC Batal", "Publikasi ARC Total", "Persentase Publikasi ARC Rilis"};
                break;
            case "BRS":
                strDaftarTurvar = new String[]{"BRS Ind", "BRS Eng", "Total"};
                arrDaftarTurvar = new String[]{"---", "BRS Ind", "BRS Eng", "Total"};
                break;
            case "visitor":
                strDaftarTurvar = new String[]{"Visitor", "Visitor Unik"};
                arrDaftarTurvar = new String[]{"---", "Visitor", "Visitor Unik"};
                break;
        }

        // Sets the header group colspan, the number of cells per body row and the stride used when
        // indexing strProvData.
        intJumlahTurvar = strDaftarTurvar.length;

        spnCompareDetail.setAdapter(new ArrayAdapter<>(ProvSummary.this, R.layout.layout_listview_mufti, arrDaftarTurvar));
        // Kept disabled so no sort can run before SaveDataContent has stored rows in DBDmon.
        // HasilAsyncDataCompare enables it again.
        spnCompareDetail.setEnabled(false);
        // Position 0, the "---" entry, is ignored by onItemSelected, so a report of the initial
        // selection causes no database read or redraw.
        spnCompareDetail.setOnItemSelectedListener(this);


        // The task gets the type and the adjusted id. The activity registers itself as delegate
        // before execute so that onPostExecute has a target.
        AsyncDataCompare asyncDataCompare = new AsyncDataCompare(strTypeCompare, strIdProv);
        asyncDataCompare.delegate = this;
        asyncDataCompare.execute();
    }

    /**
     * Binds the three views. Wide viewport with overview mode off, plus the built-in zoom
     * controls, lets the user zoom the table rather than having it scaled to fit when loaded.
     */
    private void BindView(){
        pdProgress = findViewById(R.id.prgAVI);
        spnCompareDetail = findViewById(R.id.spnCompareDetail);
        wvCompareDetail = findViewById(R.id.wvCompareDetail);

        //settings web
        wvCompareDetail.getSettings().setBuiltInZoomControls(true);
        wvCompareDetail.getSettings().setLoadWithOverviewMode(false);
        wvCompareDetail.getSettings().setUseWideViewPort(true);
    }

    /**
     * Flattens the region list into a row-major array of intPanjangArrDasar slots (columns times
     * regions): column k of region i goes to index i * width + k, where width matches the column
     * count chosen in onCreate. For utama, region 2 column 3 goes to index 2 * 7 + 3 = 17. Only
     * the first intPanjangArr regions are written, and the other slots stay null.
     */
    private String[] MasukkanData(List<DaftarMonitor1> dt, int intPanjangArr, int intPanjangArrDasar) {
        String[] strData = new String[intPanjangArrDasar];
        switch (strTypeCompare) {
            case "utama":
            case "lastupdate":
                for (int i = 0; i < intPanjangArr; i++) {
                    strData[i * 7 + 0] = dt.get(i).getNpub();
                    strData[i * 7 + 1] = dt.get(i).getNbrs_id();
                    strData[i * 7 + 2] = dt.get(i).getNbrs_en();
                    strData[i * 7 + 3] = dt.get(i).getNkeg();
                    strData[i * 7 + 4] = dt.get(i).getNlinktabstatis();
                    strData[i * 7 + 5] = dt.get(i).getNlinktabdinamis();
                    strData[i * 7 + 6] = dt.get(i).getnTotal();
                }
                break;
            case "subjekStatistik":
            // Both types read the same three getters, one per column, with a stride of 3.
            case "BRS":
                for (int i = 0; i < intPanjangArr; i++) {
                    strData[i * 3 + 0] = dt.get(i).getNbrs_id();
                    strData[i * 3 + 1] = dt.get(i).getNbrs_en();
                    strData[i * 3 + 2] = dt.get(i).getnTotal();
                }
                break;
            // Six getters per region with a stride of 6, the same as the six publikasi labels.
            case "publikasi":
                for (int i = 0; i < intPanjangArr; i++) {
                    strData[i * 6 + 0] = dt.get(i).getNpub();
                    strData[i * 6 + 1] = dt.get(i).getNbrs_id();
                    strData[i * 6 + 2] = dt.get(i).getNbrs_en();
                    strData[i * 6 + 3] = dt.get(i).getNkeg();
                    strData[i * 6 + 4] = dt.get(i).getNlinktabstatis();
                    strData[i * 6 + 5] = dt.get(i).getNlinktabdinamis();
                }
                break;
            case "kontenPendukung":
                for (int i = 0; i < intPanjangArr; i++) {
                    strData[i * 4 + 0] = dt.get(i).getNpub();
                    strData[i * 4 + 1] = dt.get(i).getNbrs_id();
                    strData[i * 4 + 2] = dt.get(i).getNbrs_en();
                    strData[i * 4 + 3] = dt.get(i).getNkeg();
                }
                break;
            // Two getters per region with a stride of 2, one for each visitor column.
            case "visitor":
                for (int i = 0; i < intPanjangArr; i++) {
                    strData[i * 2 + 0] = dt.get(i).getNpub();
                    strData[i * 2 + 1] = dt.get(i).getNbrs_id();
                }
                break;
        }
        return strData;
    }

    /**
     * Returns the h3 heading. "0000", set in onCreate for an empty id, selects the province
     * wording. Any other id selects the regency wording, with strNamaProv inserted into the HTML
     * as it is. A type outside the cases gives an empty string.
     */
    private String BuatJudulTabel() {
        String strHasilJudulTabel = "";
        if (strIdProv.equals("0000")) {
            switch (strTypeCompare) {
                case "utama":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Perbandingan Konten Website BPS Provinsi</strong></h3>";
                    break;
                case "lastupdate":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Tanggal Update Terakhir Konten Website BPS Provinsi</strong></h3>";
                    break;
                case "subjekStatistik":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Subjek Statistik Konten Website BPS Provinsi</strong></h3>";
                    break;
                case "kontenPendukung":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Konten Pendukung Website BPS Provinsi</strong></h3>";
                    break;
                case "publikasi":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Publikasi Tahun Berjalan Website BPS Provinsi</strong></h3>";
                    break;
                case "BRS":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>BRS Tahun Berjalan Website BPS Provinsi</strong></h3>";
                    break;
                case "visitor":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Website Visitor Tahun Berjalan Website BPS Provinsi</strong></h3>";
                    break;
            }
        } else {
            switch (strTypeCompare) {
                case "utama":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Perbandingan Konten Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
                case "lastupdate":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Tanggal Update Terakhir Konten Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
                case "subjekStatistik":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Subjek Statistik Konten Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
                case "kontenPendukung":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Konten Pendukung Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
                case "publikasi":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Publikasi Tahun Berjalan Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
                case "BRS":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>BRS Tahun Berjalan Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
                case "visitor":
                    strHasilJudulTabel = "<h3 align=\"center\"><strong>Website Visitor Tahun Berjalan Website BPS Kab/Kota di Provinsi " + strNamaProv + "</strong></h3>";
                    break;
            }
        }
        return strHasilJudulTabel;
    }

    /**
     * Builds the first header row. Its "Nama Wilayah" cell spans two rows, so the label row added
     * in HasilAsyncDataCompare starts under the first value column. A group cell spans
     * intJumlahTurvar columns. Only the group caption depends on the type, and an unmatched type
     * gives "".
     */
    private String BuatTabelVar() {
        String strHasilHeaderTabel = "";

        switch (strTypeCompare) {
            case "utama":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">Jumlah Konten Website</td>\n" +
                        "\t</tr>\n";
                break;
            case "lastupdate":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">Tanggal update terakhir Konten Website</td>\n" +
                        "\t</tr>\n";
                break;
            case "subjekStatistik":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">Subjek Statistik Konten Website</td>\n" +
                        "\t</tr>\n";
                break;
            case "kontenPendukung":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">Konten Pendukung Website</td>\n" +
                        "\t</tr>\n";
                break;
            case "publikasi":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">Publikasi Tahun Berjalan</td>\n" +
                        "\t</tr>\n";
                break;
            case "BRS":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">BRS Tahun Berjalan</td>\n" +
                        "\t</tr>\n";
                break;
            case "visitor":
                strHasilHeaderTabel = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">Nama Wilayah</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(intJumlahTurvar) + "\">Website Visitor Tahun Berjalan</td>\n" +
                        "\t</tr>\n";
                break;
        }
        return strHasilHeaderTabel;
    }

    /**
     * Turns the JSON array into DaftarMonitor1 rows, one per element whose mfd is a saved region
     * id, kept in array order, and stores them through DBDmon so onItemSelected can sort them
     * later. Element 0 is never read, because every loop starts at index 1. Region names come from
     * DaftarProv at the position of mfd in strArrIdProvTerpilih.
     */
    private List<DaftarMonitor1> SaveDataContent(JSONArray jArr, int intPanjangJsonArr) {

        List<DaftarMonitor1> listContentAll = new ArrayList<>();
        JSONObject objContent;
        try {
            switch (strTypeCompare) {
                case "utama":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        // Only rows whose mfd is among the saved selected ids are kept. The others
                        // are dropped.
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            // Adds the six counts, each parsed from a string: 3, 2, 1, 4, 5 and 6
                            // give "21". A non-integer value throws NumberFormatException, and the
                            // catch below ends the whole method.
                            int intTotal = Integer.parseInt(objContent.getString("npub")) + Integer.parseInt(objContent.getString("nbrs_id"))
                                    + Integer.parseInt(objContent.getString("nbrs_en")) + Integer.parseInt(objContent.getString("nkeg"))
                                    + Integer.parseInt(objContent.getString("nlinktabstatis")) + Integer.parseInt(objContent.getString("nlinktabdinamis"));
                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("npub"),
                                    objContent.getString("nbrs_id"),
                                    objContent.getString("nbrs_en"),
                                    objContent.getString("nkeg"),
                                    objContent.getString("nlinktabstatis"),
                                    objContent.getString("nlinktabdinamis"),
                                    Integer.toString(intTotal)
                            ));
                        }
                    }
                    break;
                // Dates are kept as received, with montime as the seventh value and no total
                // computed.
                case "lastupdate":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("lastdate_pub"),
                                    objContent.getString("lastdate_brsid"),
                                    objContent.getString("lastdate_brsen"),
                                    objContent.getString("lastdate_keg"),
                                    objContent.getString("lastdate_tabstatis"),
                                    objContent.getString("lastdate_tabdinamis"),
                                    objContent.getString("montime")
                            ));

                        }
                    }
                    break;
                case "subjekStatistik":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("nsubjeklinktabstatis"),
                                    objContent.getString("nsubjeklinktabdinamis"),
                                    objContent.getString("menusubjek")
                            ));

                        }
                    }
                    break;
                case "kontenPendukung":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("quickindikator_kiri"),
                                    objContent.getString("quickindikator_kanan"),
                                    objContent.getString("grafikdinamis"),
                                    objContent.getString("runningtext")
                            ));

                        }
                    }
                    break;
                case "publikasi":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            // Percentage of released ARC publications, which stays 0 when
                            // pub_arc_total is 0 so there is no division by zero. 7 of 8 gives
                            // 87.5, formatted as "87.50". Locale.US makes the decimal separator a
                            // dot on every device locale.
                            float persentase = 0;
                            float pubArc = Float.parseFloat(objContent.getString("pub_arc_rilis"));
                            float pubArcAll = Float.parseFloat(objContent.getString("pub_arc_total"));
                            if (pubArcAll != 0) {
                                persentase = (pubArc * 100) / pubArcAll;
                            }

                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("pub_arc_rilis"),
                                    objContent.getString("pub_arc_norilis"),
                                    objContent.getString("pub_nonarc"),
                                    objContent.getString("pub_arc_batal"),
                                    objContent.getString("pub_arc_total"),
                                    String.format(Locale.US, "%.2f", persentase)
                            ));
                        }
                    }

                    break;
                case "BRS":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            // Sums the two counts, so 4 and 3 give "7".
                            int intTotal = Integer.parseInt(objContent.getString("brs_id")) + Integer.parseInt(objContent.getString("brs_en"));
                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("brs_id"),
                                    objContent.getString("brs_en"),
                                    Integer.toString(intTotal)
                            ));

                        }
                    }
                    break;
                case "visitor":
                    for (int i = 1; i < intPanjangJsonArr; i++) {
                        objContent = jArr.getJSONObject(i);
                        if (strArrIdProvTerpilih.contains(objContent.getString("mfd"))) {
                            listContentAll.add(new DaftarMonitor1(
                                    objContent.getString("mfd"),
                                    DaftarProv.get(strArrIdProvTerpilih.indexOf(objContent.getString("mfd"))).getNamaWilayah(),
                                    objContent.getString("total_visitor"),
                                    objContent.getString("total_visitorunik")
                            ));
                        }
                    }
                    break;
            }
            // Reached only after every element has been processed. Any exception before it skips
            // the store, but the rows built so far are still returned.
            DBDmon dbDmon = new DBDmon(this);
            dbDmon.addAllDataMonitor1(listContentAll);
            dbDmon.close();
        } catch (Exception ignored) {
        }

        return listContentAll;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the graph item.
        getMenuInflater().inflate(R.menu.menu_graph, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuGraph) {
            if (strTypeCompare.equals("lastupdate")) {
                Toast.makeText(ProvSummary.this, "Belum Ada", Toast.LENGTH_SHORT).show();
            } else {
                Intent pindahHalaman = new Intent(ProvSummary.this, CompareGraph.class);
                pindahHalaman.putExtra("typeCompare", strTypeCompare);
                startActivity(pindahHalaman);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the comparison JSON off the UI thread. Being static, it reaches the activity only
     * through delegate.
     */
    static class AsyncDataCompare extends AsyncTask<String, Integer, String> {

        /**
         * Set by the activity after construction. It must be non-null before onPostExecute runs.
         */
        private asynctaskResponse delegate;
        private final String strTypeCompare;
        private final String strIdProv;

        private AsyncDataCompare(String typeCompare, String idProv) {
            this.strTypeCompare = typeCompare;
            this.strIdProv = idProv;
        }

        @Override
        protected final String doInBackground(String... Teks) {
            String strHasil = null;
            try {
                String url;
                switch (strTypeCompare) {
                    case "lastupdate":
                        url = "https://webapi.pritedex.go.id/monitoring/api/request/YOUR_API_ID/lastupdate_compare/" + strIdProv;
                        strHasil = new Fungsi(url, "", "").getStrResultDownload();
                        break;
                    case "visitor":
                        url = "https://webapi.pritedex.go.id/monitoring/api/request/YOUR_API_ID/visitor_seprov/" + strIdProv + "/tahun/" + Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                        strHasil = new Fungsi(url, "", "").getStrResultDownload();
                        break;
                    default:
                        url = "https://webapi.pritedex.go.id/monitoring/api/request/YOUR_API_ID/data_compare/" + strIdProv;
                        strHasil = new Fungsi(url, "", "").getStrResultDownload();
                        break;
                }


            } catch (Exception ignored) {

            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String strHasil) {
            delegate.processFinish(strHasil, "AsyncDataCompare");
        }
    }

    @Override
    public void processFinish(String[] hasilAysnc, String sumberPangil) {
        //process nothing
    }

    @Override
    public void processFinish(String hasilAysnc, String sumberPangil) {
        HasilAsyncDataCompare(hasilAysnc, new ArrayList<>());
    }

    /**
     * Render path shared by the download and by sorting. With "sort", listContentProv is the
     * already sorted list. Otherwise hasilTeks is parsed and the list is rebuilt and stored.
     * Either way the list is flattened by MasukkanData and written into one HTML table that is
     * loaded into the WebView.
     */
    private void HasilAsyncDataCompare(String hasilTeks, List<DaftarMonitor1> listContentProv) {

        try {
            String[] strProvData;
            // "sort" is the marker passed by onItemSelected, and in that case the list comes from
            // DBDmon instead of the server text.
            if (hasilTeks.equals("sort")) {
                strProvData = MasukkanData(listContentProv, listContentProv.size(), intJumlahTurvar * intJumlahProv);
            } else {
                JSONObject joProv = new JSONObject(hasilTeks);
                // The payload's "data" field holds the array as a string. Every backslash is
                // removed before that string is parsed as a JSONArray.
                JSONArray jArr = new JSONArray(joProv.getString("data").replace("\\", ""));
                listContentProv = SaveDataContent(jArr, jArr.length());
                strProvData = MasukkanData(listContentProv, listContentProv.size(), intJumlahTurvar * intJumlahProv);
            }

            String strJudulTabel = BuatJudulTabel();
            String strHeaderTabel = BuatTabelVar();

            //MengTable Html
            StringBuilder strTableHeader = new StringBuilder();
            // Second header row, with one label cell per value column taken from strDaftarTurvar.
            strTableHeader.append("\t<tr>\n");
            for (int i = 0; i < intJumlahTurvar; i++) {
                strTableHeader.append("\t\t<td class=\"header-tabel\" colspan=\"0\">").append(strDaftarTurvar[i]).append("</td>\n");
            }
            strTableHeader.append("\t</tr>\n");

            StringBuilder strHasilTable = new StringBuilder();
            // One table row per saved region, reading listContentProv.get(i) for every i below
            // intJumlahProv. The list must hold at least that many rows, or get throws and the
            // catch shows a toast. Column j of region i is read from strProvData[i *
            // intJumlahTurvar + j].
            for (int i = 0; i < intJumlahProv; i++) {
                strHasilTable.append("\t<tr>\n");
                // Html.fromHtml turns markup and entities in the name into styled text, and
                // appending it to the builder keeps only its plain text. The two-argument form
                // exists from API 24 (N), so older devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    strHasilTable.append("\t\t<td class=\"auto-style9\">").append(Html.fromHtml(listContentProv.get(i).getNamaWilayah(), Html.FROM_HTML_MODE_LEGACY)).append("</td>\n");
                } else {
                    strHasilTable.append("\t\t<td class=\"auto-style9\">").append(Html.fromHtml(listContentProv.get(i).getNamaWilayah())).append("</td>\n");
                }

                // Each lastupdate cell gets auto-style12 (pink background) when
                // getIntResultDiffDate on its text is above 30, and auto-style11 otherwise. A
                // value of exactly 30 stays plain.
                if (strTypeCompare.equals("lastupdate")) {
                    //KHUSUS UNTUK LAST UPDATE DIBEDAKAN
                    for (int j = 0; j < intJumlahTurvar; j++) {
                        if (new Fungsi("", "", strProvData[i * intJumlahTurvar + j]).getIntResultDiffDate() > 30) {
                            strHasilTable.append("\t\t<td class=\"auto-style12\">").append(strProvData[i * intJumlahTurvar + j]).append("</td>\n");
                        } else {
                            strHasilTable.append("\t\t<td class=\"auto-style11\">").append(strProvData[i * intJumlahTurvar + j]).append("</td>\n");
                        }
                    }
                } else {
                    for (int j = 0; j < intJumlahTurvar; j++) {
                        strHasilTable.append("\t\t<td class=\"auto-style11\">").append(strProvData[i * intJumlahTurvar + j]).append("</td>\n");
                    }
                }
                strHasilTable.append("\t</tr>\n");
            }

            //tampil
            String mime = "text/html";
            String encoding = "utf-8";
            // The style block defines every class the cells use: auto-style9 for region names,
            // auto-style11 for values, auto-style12 for highlighted values and header-tabel for
            // both header rows.
            String text = strJudulTabel + "<head>\n" +
                    "\t<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "\t<style type=\"text/css\">\n" +
                    "\t\t.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "\t\t.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                    "\t\t.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "\t\t.auto-style12 {text-align: center; border-style: solid; border-width: 1px; background-color: rgb(255, 204, 204); border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "\t\t.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space:  word-wrap:break-word;}\n" +
                    "\t</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n" + strHeaderTabel + strTableHeader + strHasilTable + "</table>";

            // Renders the string directly with the given MIME type and encoding, with no base URL.
            wvCompareDetail.loadData(text, mime, encoding);

        } catch (Exception e) {
            // Any failure in parsing or building, including a null download result, is shown as
            // the exception text. The WebView then keeps whatever it showed before.
            Toast.makeText(ProvSummary.this, e.toString(), Toast.LENGTH_SHORT).show();
        }

        // Runs after both success and failure, so a failed load still hides the progress indicator
        // and enables the spinner.
        spnCompareDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pilihan, long l) {
        List<DaftarMonitor1> listdataWeb = null;
        if (pilihan != 0) {
            DBDmon dbDmon = new DBDmon(this);
            listdataWeb = dbDmon.getAllMonitor1();
            dbDmon.close();
        }

        // For BRS and subjekStatistik, positions 1 to 3 map to brsId, brsEng and Total, the
        // getters MasukkanData reads for their three columns. Other types map positions 1 to 7
        // onto pub, brsId, brsEng, keg, linkTabStatis, linkTabDinamis and Total, which also follow
        // their getters. For example, publikasi position 6 sorts with linkTabDinamisComparator,
        // the getter behind its sixth column.
        switch (pilihan) {
            case 0:
                break;
            case 1:
                if (strTypeCompare.equals("BRS") || strTypeCompare.equals("subjekStatistik")) {
                    Collections.sort(listdataWeb, DaftarMonitor1.brsIdComparator);
                } else {
                    Collections.sort(listdataWeb, DaftarMonitor1.pubComparator);
                }
                break;
            case 2:
                if (strTypeCompare.equals("BRS") || strTypeCompare.equals("subjekStatistik")) {
                    Collections.sort(listdataWeb, DaftarMonitor1.brsEngComparator);
                } else {
                    Collections.sort(listdataWeb, DaftarMonitor1.brsIdComparator);
                }
                break;
            case 3:
                if (strTypeCompare.equals("BRS") || strTypeCompare.equals("subjekStatistik")) {
                    Collections.sort(listdataWeb, DaftarMonitor1.TotalComparator);
                } else {
                    Collections.sort(listdataWeb, DaftarMonitor1.brsEngComparator);
                }
                break;
            case 4:
                Collections.sort(listdataWeb, DaftarMonitor1.kegComparator);
                break;
            case 5:
                Collections.sort(listdataWeb, DaftarMonitor1.linkTabStatisComparator);
                break;
            case 6:
                Collections.sort(listdataWeb, DaftarMonitor1.linkTabDinamisComparator);
                break;
            case 7:
                Collections.sort(listdataWeb, DaftarMonitor1.TotalComparator);
                break;
        }

        if (pilihan != 0) {
            // The render path reads rows by index, so the sorted order becomes the table order,
            // and each row still carries its own region name.
            HasilAsyncDataCompare("sort", listdataWeb);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
