/*
 * Shows per-domain monitoring counts in a WebView table for one of four content categories picked
 * from a spinner, and can hand the same counts to a chart screen from the options menu. Picking a
 * category starts a chain of background requests. Async fetches the latest transaction id for each
 * monitor, then AsyncMon fetches that monitor's data. For the subject and supporting-content
 * categories only, AsyncMon4 then fetches a second record before the table is built. Each task
 * reports through processFinish with a reference code that routes the response to its handler, and
 * the handlers fill shared arrays read by both the HTML table and the chart launch. The spinner
 * stays disabled and the progress indicator visible until the last handler in the chain finishes
 * or fails.
 */
package id.go.pritedex.webdash.personalKonten;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback for all three nested tasks and as the listener for its own spinner. The
 * arrays below are rewritten by the response handlers and read by onOptionsItemSelected, so the
 * chart reflects whichever handler filled them most recently.
 */
public class personalDetail extends AppCompatActivity implements asynctaskResponse,
        AdapterView.OnItemSelectedListener{

    private AVLoadingIndicatorView pdProgress;
    private WebView webView;
    private Spinner spnPersonalDetail;

    /**
     * Category key set in onItemSelected from spinner positions 1 to 4 (KontenUtama,
     * SubjekStatistik, KontenPendukung, IndikatorDinamis). Every handler switches on it, and
     * selecting position 0 leaves the previous value untouched.
     */
    private String strTypePersonal;
    /**
     * Values for the table's count column. It stays null until a handler fills it, and the graph
     * menu uses that as its "no table chosen" test. For IndikatorDinamis it holds two values per
     * year, interleaved.
     */
    private String[] strDataContent;

    //untuk grafik
    private String[] strDaftarTahun;
    /**
     * Row labels for the table and category names for the chart. In the dynamic table its length
     * sets how many value columns each year row gets.
     */
    private String[] strDaftarJenisKonten;

    /**
     * Subject link counts read from the AsyncMon response for SubjekStatistik, kept until
     * HasilAsyncMon4 puts them into rows 2 and 3 of its table.
     */
    private String nSubjekLinkTabStatis;
    private String nSubjekLinkTabDinamis;


    /**
     * Domain id from the launching intent, appended to every request URL.
     */
    private String strIdDomainTerpilih;
    /**
     * Latest transaction ids for monitor3 and monitor4, stored by HasilAsync. The monitor3 id
     * drives the AsyncMon request for IndikatorDinamis, and the monitor4 id is read later, when
     * HasilAsyncMon starts AsyncMon4.
     */
    private String strLatestIdTransaction3;
    private String strLatestIdTransaction4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);

        // Must run before the adapter setup below, because spnPersonalDetail is only assigned
        // inside BindView.
        BindView();

        this.setTitle("Personal Detail");

        // Index 0 is a prompt, and onItemSelected treats only positions 1 to 4 as categories, so
        // the order of these labels must match its switch.
        String[] strData = {"-- Pilih Tabel --",
                "Konten Utama",
                "Subjek Statistik",
                "Konten Pendukung",
                "Konten Dinamis"};

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle containing idDomain.
        strIdDomainTerpilih=getIntent().getExtras().getString("idDomain");

        spnPersonalDetail.setAdapter(new ArrayAdapter<String>(this,
                R.layout.layout_listview_mufti, strData));

        // A spinner usually reports an initial selection of position 0 once its adapter is set,
        // and onItemSelected ignores that position.
        spnPersonalDetail.setOnItemSelectedListener(this);
    }

    private void BindView(){
        pdProgress = findViewById(R.id.prgAVI);
        // Hidden until a category is chosen; onItemSelected shows it and the end of each request
        // chain hides it again.
        pdProgress.setVisibility(View.INVISIBLE);

        webView = findViewById(R.id.webViewTable);
        // Built-in zoom lets the wide, non-wrapping tables be scaled, and with overview mode off
        // the page is not shrunk to fit the screen width.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(false);

        spnPersonalDetail = findViewById(R.id.spnPersonalDetail);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_graph, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuGraph) {
            // strDataContent is null only before the first handler fills it, so this blocks
            // opening a chart with no data.
            if (strDataContent==null){
                Toast.makeText(this,"Tabel belum dipilih",Toast.LENGTH_SHORT).show();
            }else {
                Intent passData;
                // The three arrays are passed to Fungsi.ConvertToJSON under the keys DaftarTahun,
                // data and DaftarJenisKonten. The intent built below carries only a type extra.
                new Fungsi(this, strDaftarTahun, "DaftarTahun").ConvertToJSON();

                new Fungsi(this, strDataContent, "data").ConvertToJSON();

                new Fungsi(this, strDaftarJenisKonten, "DaftarJenisKonten").ConvertToJSON();

                // Dynamic indicators have one row per year with two series, so they open
                // lineChart. The other categories have a single count column and open pieChart
                // with the category key as type.
                if (strTypePersonal.equals("IndikatorDinamis")) {
                    passData = new Intent(this, lineChart.class);
                    passData.putExtra("type", "Personal");
                } else {
                    passData = new Intent(this, pieChart.class);
                    passData.putExtra("type", strTypePersonal);
                }
                startActivity(passData);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The callback must be set before execute, since the task's onPostExecute calls it on the main
     * thread.
     */
    private void prosesAsyncMon(String idTrans){
        AsyncMon asyncMon = new AsyncMon(strIdDomainTerpilih,strTypePersonal,idTrans);
        asyncMon.asynctaskResponse=this;
        asyncMon.execute();
    }

    /**
     * Starts the chain; the domain id is the only input the first request needs.
     */
    private void prosesAsync(){
        Async async = new Async(strIdDomainTerpilih);
        async.asynctaskResponse=this;
        async.execute();
    }

    @Override
    public void processFinish(String output, String refCode) {
        switch (refCode){
            case "Async": HasilAsync(output);
                break;
            case "AsyncMon": HasilAsyncMon(output);
                break;
            case "AsyncMon4": HasilAsyncMon4(output);
                break;
        }
    }

    @Override
    public void processFinish(String[] output, String refCode) {
    }

    private void HasilAsync(String output){
        // Stays null if the response has no monitor1 entry.
        String idTrans1 = null;

        try {
            JSONObject initial = new JSONObject(output);
            // The data field is itself a JSON string, so backslashes are stripped from it before
            // it is parsed as an array of monitor entries.
            JSONArray jsonData = new JSONArray(initial.getString("data").replace("\\",""));
            for (int i = 0; i < jsonData.length(); i++) {
                // If the same monitor appears more than once, the later entry's id overwrites the
                // earlier one.
                switch (jsonData.getJSONObject(i).getString("id_monitoring")) {
                    case "monitor1":
                        idTrans1 = jsonData.getJSONObject(i).getString("id_transaction");
                        break;
                    case "monitor3":
                        strLatestIdTransaction3 = jsonData.getJSONObject(i).getString("id_transaction");
                        break;
                    case "monitor4":
                        strLatestIdTransaction4 = jsonData.getJSONObject(i).getString("id_transaction");
                        break;
                }
            }

            // The first three categories read monitor1 data and IndikatorDinamis reads monitor3.
            // The monitor4 id is only stored here, for the later AsyncMon4 step.
            if (strTypePersonal.equals("KontenUtama")||
                strTypePersonal.equals("SubjekStatistik")||
                strTypePersonal.equals("KontenPendukung")){
                prosesAsyncMon(idTrans1);
            }
            else if (strTypePersonal.equals("IndikatorDinamis")){
                prosesAsyncMon(strLatestIdTransaction3);
            }
        }catch (Exception e){
            // Any failure, including the empty string Async returns when its request throws, makes
            // the JSON parse fail and ends the chain here, so the spinner and indicator are reset.
            spnPersonalDetail.setEnabled(true);
            pdProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For KontenUtama and IndikatorDinamis it builds and shows the table directly. For
     * SubjekStatistik and KontenPendukung it only saves what it needs and starts AsyncMon4,
     * leaving the UI locked until that task finishes.
     */
    private void HasilAsyncMon(String output){
        try{
            JSONObject manualSubjek;
            int totalRecordData;
            JSONArray jsonData;

            switch (strTypePersonal){
                case "KontenUtama":
                    manualSubjek = new JSONObject(output);
                    // Removing backslashes and square brackets turns a one-element array string
                    // such as [{"npub":"5",...}] into a single object {"npub":"5",...} that
                    // JSONObject can parse.
                    manualSubjek = new JSONObject(manualSubjek.getString("data").replace("\\", "").
                            replace("[", "").replace("]",""));
                    // Six values in the same order as the labels below, so table row i pairs
                    // strDaftarJenisKonten[i] with strDataContent[i].
                    strDataContent = new String[6];

                    //untuk grafik
                    strDaftarJenisKonten = new String[]{"Publikasi",
                            "BRS Indonesia",
                            "BRS Inggris",
                            "Link Tabel Statis",
                            "Link Tabel Dinamis",
                            "Kegiatan"};
                    strDataContent[0] = manualSubjek.getString("npub");
                    strDataContent[1] = manualSubjek.getString("nbrs_id");
                    strDataContent[2] = manualSubjek.getString("nbrs_en");
                    strDataContent[3] = manualSubjek.getString("nlinktabstatis");
                    strDataContent[4] = manualSubjek.getString("nlinktabdinamis");
                    strDataContent[5] = manualSubjek.getString("nkeg");

                    // A single series label, so the header loop adds exactly one Jumlah column and
                    // the chart gets one series.
                    strDaftarTahun =new String[]{"Jumlah"};

                    String strHeader = "\t<tr>\n" +
                            "\t\t<td class=\"header-tabel\" colspan=\"0\">Jenis Konten Utama</td>\n";
                    for (int a=0;a<strDaftarTahun.length;a++){
                        strHeader = strHeader + "\t\t<td class=\"header-tabel\" colspan=\"0\">Jumlah</td>\n";
                    }
                    strHeader = strHeader + "\t</tr>\n";

                    StringBuilder tableContentUtama = new StringBuilder();
                    for (int i=0;i<6;i++){
                        tableContentUtama.append("\t<tr>\n");
                        tableContentUtama.append("\t\t<td class=\"auto-style9\">").append(i + 1).append("</td>\n");
                        tableContentUtama.append("\t\t<td class=\"auto-style9\">").append(strDaftarJenisKonten[i]).append("</td>\n");
                        tableContentUtama.append("\t\t<td class=\"auto-style11\">").append(strDataContent[i]).append("</td>\n");
                        tableContentUtama.append("\t</tr>\n");
                    }

                    String styleCell = ".auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n";
                    String styleContent = ".auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n";
                    String styleHead = ".header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n";
                    // The first header row puts No across two rows and the title across the two
                    // columns beside it. That leaves the second row (strHeader) holding only the
                    // label and count headers.
                    String strStyledTable = "<head>\n" +
                            "\t<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                            "\t<style type=\"text/css\">\n" +
                            "\t\t.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                            "\t\t" + styleCell +
                            "\t\t" + styleContent +
                            "\t\t" + styleHead +
                            "\t</style>\n" +
                            "</head>\n" +
                            "<table class=\"auto-style4\" style=\"width: 100%\">\n" +
                            "\t<tr>\n" +
                            "\t\t<td class=\"header-tabel\" rowspan=\"2\">No</td>\n" +
                            "\t\t<td class=\"header-tabel\" colspan=\"2\">Tabel Jumlah Konten Utama</td>\n" +
                            "\t</tr>\n" +
                            strHeader +
                            tableContentUtama +
                            "</table>";

                    // The markup is passed straight to the WebView, and the spinner is re-enabled
                    // only once the table has been handed over.
                    webView.loadData(strStyledTable, "text/html", "utf-8");
                    spnPersonalDetail.setEnabled(true);
                    pdProgress.setVisibility(View.INVISIBLE);
                    break;

                case "SubjekStatistik":
                case "KontenPendukung":
                    manualSubjek = new JSONObject(output);
                    manualSubjek = new JSONObject(manualSubjek.getString("data").replace("\\", "").
                            replace("[", "").replace("]",""));

                    // Only SubjekStatistik needs these two counts. They are kept in fields because
                    // its table is built later, in HasilAsyncMon4, which adds a third count from
                    // the monitor4 response. KontenPendukung takes nothing from this response
                    // before moving on.
                    if (strTypePersonal.equals("SubjekStatistik")){
                        nSubjekLinkTabStatis = manualSubjek.getString("nsubjeklinktabstatis");
                        nSubjekLinkTabDinamis = manualSubjek.getString("nsubjeklinktabdinamis");
                    }

                    // Uses the monitor4 id saved by HasilAsync; the UI stays locked until
                    // HasilAsyncMon4 resets it.
                    AsyncMon4 asyncMon4 = new AsyncMon4(strIdDomainTerpilih,strLatestIdTransaction4);
                    asyncMon4.asynctaskResponse=this;
                    asyncMon4.execute();
                    break;

                case "IndikatorDinamis":
                    JSONObject manualDinamis = new JSONObject(output);

                    // ndata gives the row count and is parsed from a string, so a non-numeric
                    // value throws and lands in the catch below.
                    totalRecordData = Integer.parseInt(manualDinamis.getString("ndata"));
                    strDaftarTahun = new String[totalRecordData];
                    // Two values per year, interleaved. With ndata = 2 the array is [var0, subj0,
                    // var1, subj1], so year i uses indices 2i and 2i+1.
                    strDataContent = new String[totalRecordData*2];
                    // Only backslashes are removed here, since this data is a real array whose
                    // brackets must stay.
                    jsonData = new JSONArray(manualDinamis.getString("data").replace("\\", ""));

                    // If data has fewer entries than ndata, getJSONObject throws and the catch
                    // unlocks the UI without showing a table.
                    for (int i=0;i<totalRecordData;i++){
                        strDaftarTahun[i] = jsonData.getJSONObject(i).getString("tahun_data");
                        strDataContent[2*i] = jsonData.getJSONObject(i).getString("nvar_tabdinamis");
                        strDataContent[2*i+1] = jsonData.getJSONObject(i).getString("nsubjek_tabdinamis");
                    }

                    strDaftarJenisKonten = new String[] {
                            "Indikator Tabel Dinamis",
                            "Subjek Tabel Dinamis"};

                    // First header row: a year column spanning two rows, then a title spanning one
                    // column per content kind, which is two here.
                    String strTahunDefault = "\t<tr>\n" +
                            "\t\t<td class=\"header-tabel\" rowspan=\"2\">Tahun Data</td>\n" +
                            "\t\t<td class=\"header-tabel\" colspan=\"" + Integer.toString(strDaftarJenisKonten.length) + "\">Jenis Konten Dinamis</td>\n" +
                            "\t</tr>\n";

                    StringBuilder strHeadDefault = new StringBuilder("\t<tr>\n");

                    for (int i=0;i<strDaftarJenisKonten.length;i++){
                        strHeadDefault.append("\t\t<td class=\"header-tabel\" colspan=\"0\">").append(strDaftarJenisKonten[i]).append("</td>\n");
                    }
                    strHeadDefault.append("\t</tr>\n");

                    StringBuilder tableContentDinamis = new StringBuilder();
                    for (int i=0;i<totalRecordData;i++){
                        tableContentDinamis.append("\t<tr>\n");

                        // The Html.fromHtml overload with a mode flag exists from API 24 (N)
                        // onward, and older devices use the one-argument form. Either way the year
                        // text is converted to displayable text before it goes into the cell.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            tableContentDinamis.append("\t\t<td class=\"auto-style9\">").append(Html.fromHtml(strDaftarTahun[i],Html.FROM_HTML_MODE_LEGACY)).append("</td>\n");
                        }else{
                            tableContentDinamis.append("\t\t<td class=\"auto-style9\">").append(Html.fromHtml(strDaftarTahun[i])).append("</td>\n");
                        }

                        for (int j=0;j<strDaftarJenisKonten.length;j++){
                            // For year i and kind j this reads strDataContent[2*i + j]: with two
                            // kinds, j = 0 is the indicator count and j = 1 the subject count. The
                            // stride of 2 matches only while strDaftarJenisKonten has exactly two
                            // entries.
                            tableContentDinamis.append("\t\t<td class=\"auto-style11\">").append(strDataContent[2*i+j]).append("</td>\n");
                        }
                        tableContentDinamis.append("\t</tr>\n");
                    }

                    styleCell = ".auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n";
                    styleContent = ".auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n";
                    styleHead = ".header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: word-wrap:break-word;}\n";
                    strStyledTable = "<head>\n" +
                            "\t<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                            "\t<style type=\"text/css\">\n" +
                            "\t\t.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                            "\t\t" + styleCell +
                            "\t\t" + styleContent +
                            "\t\t" + styleHead +
                            "\t</style>\n" +
                            "</head>\n" +
                            "<table class=\"auto-style4\" style=\"width: 100%\">\n" +
                            strTahunDefault +
                            strHeadDefault +
                            tableContentDinamis +
                            "</table>";

                    webView.loadData(strStyledTable, "text/html", "utf-8");
                    spnPersonalDetail.setEnabled(true);
                    pdProgress.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        catch (Exception e){
            // Parse failures, including an empty response from AsyncMon, unlock the UI but leave
            // the page blank, as it was cleared when the category was chosen.
            spnPersonalDetail.setEnabled(true);
            pdProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the final table for SubjekStatistik and KontenPendukung from the AsyncMon4 response
     * plus counts saved earlier. Unlike the other handlers, it unlocks the UI after the try block
     * whatever the outcome, and on failure it shows the exception text instead of a table.
     */
    private void HasilAsyncMon4(String output){

        String strTable4 = null;
        try {
            JSONObject manualSubjek = new JSONObject(output);
            // Same unwrapping as in HasilAsyncMon, turning a one-element array string into a
            // single object.
            manualSubjek = new JSONObject(manualSubjek.getString("data").replace("\\", "").
                    replace("[", "").replace("]",""));

            // Stays 0 for any other category, and then the row loop writes no data rows.
            int nBarisTabel=0;
            if (strTypePersonal.equals("SubjekStatistik")) {
                strDaftarJenisKonten = new String[]{
                        "Menu Subjek",
                        "Subjek Link Tabel Statis",
                        "Subjek Link Tabel Dinamis"
                };

                strDataContent = new String[3];
                strDataContent[0] = manualSubjek.getString("menusubjek");
                // These two rows come from the earlier AsyncMon response via fields; only the menu
                // subject count comes from this response.
                strDataContent[1] = nSubjekLinkTabStatis;
                strDataContent[2] = nSubjekLinkTabDinamis;

                nBarisTabel=3;
            }
            else if (strTypePersonal.equals("KontenPendukung")) {
                strDaftarJenisKonten = new String[]{
                        "Indikator Strategis (Kiri)",
                        "Indikator Strategis (Kanan)",
                        "Grafik Dinamis",
                        "Running Text"
                };

                strDataContent = new String[4];
                strDataContent[0] = manualSubjek.getString("quickindikator_kiri");
                strDataContent[1] = manualSubjek.getString("quickindikator_kanan");
                strDataContent[2] = manualSubjek.getString("grafikdinamis");
                strDataContent[3] = manualSubjek.getString("runningtext");

                nBarisTabel=4;
            }

            //untuk grafik
            strDaftarTahun =new String[]{"Jumlah"};

            // The header is assembled in pieces: a title row chosen by category, then a second row
            // with the label column and Jumlah. Both are later wrapped with the styles and the
            // table tag.
            strTable4="";
            if (strTypePersonal.equals("SubjekStatistik")) {
                strTable4 = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">No</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"2\">Tabel Jumlah Subjek Tabel dan Menu Subjek</td>\n" +
                        "\t</tr>\n";
            }
            else if (strTypePersonal.equals("KontenPendukung")){
                strTable4 = "\t<tr>\n" +
                        "\t\t<td class=\"header-tabel\" rowspan=\"2\">No</td>\n" +
                        "\t\t<td class=\"header-tabel\" colspan=\"2\">Tabel Jumlah Konten Pendukung</td>\n" +
                        "\t</tr>\n";
            }

            strTable4 = strTable4 +
                    "\t<tr>\n";

            if (strTypePersonal.equals("SubjekStatistik")){
                strTable4 = strTable4 +
                        "\t\t<td class=\"header-tabel\" colspan=\"0\">Jenis Subjek</td>\n";
            }
            if (strTypePersonal.equals("KontenPendukung")){
                strTable4 = strTable4 +
                        "\t\t<td class=\"header-tabel\" colspan=\"0\">Jenis Konten</td>\n";
            }
            strTable4 = strTable4 +
                    "\t\t<td class=\"header-tabel\" colspan=\"0\">Jumlah</td>\n" +
                    "\t</tr>\n";


            StringBuilder tableContent4 = new StringBuilder();
            // Each row pairs a label with the value at the same index, numbered from 1.
            for (int i=0;i<nBarisTabel;i++){
                tableContent4.append("\t<tr>\n");
                tableContent4.append("\t\t<td class=\"auto-style9\">").append(i + 1).append("</td>\n");
                tableContent4.append("\t\t<td class=\"auto-style9\">").append(strDaftarJenisKonten[i]).append("</td>\n");
                tableContent4.append("\t\t<td class=\"auto-style11\">").append(strDataContent[i]).append("</td>\n");
                tableContent4.append("\t</tr>\n");
            }

            String styleCell = ".auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n";
            String styleContent = ".auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n";
            String styleHead = ".header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n";
            strTable4 = "<head>\n" +
                    "\t<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "\t<style type=\"text/css\">\n" +
                    "\t\t.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "\t\t" + styleCell +
                    "\t\t" + styleContent +
                    "\t\t" + styleHead +
                    "\t</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n" +
                    strTable4 +
                    tableContent4 +
                    "</table>";

            webView.loadData(strTable4,"text/html","utf-8");
        }catch (Exception e){
            // The exception's text becomes the page, so a failed request or parse leaves a visible
            // message instead of a blank view.
            webView.loadData(e.toString(),"text/html","utf-8");
        }
        // Runs on both success and failure, ending the chain for these two categories.
        spnPersonalDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (i){
            case 1: strTypePersonal="KontenUtama";
                break;
            case 2: strTypePersonal="SubjekStatistik";
                break;
            case 3: strTypePersonal="KontenPendukung";
                break;
            case 4: strTypePersonal="IndikatorDinamis";
                break;
        }

        if (i>0 && i< 5){
            // Disabling the spinner stops a second chain from being started while one is in
            // flight; every ending of the chain re-enables it.
            spnPersonalDetail.setEnabled(false);
            pdProgress.setVisibility(View.VISIBLE);

            // Clears the previous table so it does not stay visible while the new data loads.
            webView.loadData("", "text/html", "utf-8");

            prosesAsync();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    //untuk melihat transaksi terkini
    static class Async extends AsyncTask<String,Integer,String> {
        /**
         * Holds only the domain id; the task's result is the raw response text of the
         * latest-transactions request.
         */
        private final String strIdDomain;

        /**
         * Set by the activity after construction and before execute; onPostExecute calls it on the
         * main thread.
         */
        private asynctaskResponse asynctaskResponse;

        private Async(String idDomain){
            strIdDomain=idDomain;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Any exception during the request is caught and this empty string is returned. The
            // activity's JSON parse then rejects it, which unlocks the UI.
            String strHasil="";
            try {
                Fungsi fxMon = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID_PLACEHOLDER/list_latest_all/"+strIdDomain,"","");
                strHasil = fxMon.getStrResultDownload();
            }catch (Exception e){
            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String result){
            // Reports with code Async, which processFinish routes to HasilAsync.
            asynctaskResponse.processFinish(result,"Async");
        }
    }

    //untuk melihat data terkini di dalam masing" transaksi
    static class AsyncMon extends AsyncTask<String,Integer,String> {
        /**
         * The category and transaction id are captured at construction, so the request URL is
         * fixed before the background work starts.
         */
        private final String strIdDomain;
        private final String strLatestIdTransaction;
        private final String strTypePersonal;

        private asynctaskResponse asynctaskResponse;

        private AsyncMon(String idDomain,String typePersonal,String idTransaction){
            strIdDomain=idDomain;
            strTypePersonal=typePersonal;
            strLatestIdTransaction=idTransaction;
        }

        @Override
        protected String doInBackground(String... strings) {
            String strHasil="";
            try {
                // The first three categories share the monitor1 endpoint and IndikatorDinamis uses
                // monitor3; any other key leaves the result empty.
                if (strTypePersonal.equals("KontenUtama") ||
                    strTypePersonal.equals("SubjekStatistik") ||
                    strTypePersonal.equals("KontenPendukung")){
                    Fungsi fxMon1 = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID_PLACEHOLDER/data_monitor1/" + strIdDomain + "/" + strLatestIdTransaction, "", "");
                    strHasil = fxMon1.getStrResultDownload();
                }
                if (strTypePersonal.equals("IndikatorDinamis")){
                    Fungsi fxMon3 = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID_PLACEHOLDER/data_monitor3/"+strIdDomain+"/"+strLatestIdTransaction,"","");
                    strHasil = fxMon3.getStrResultDownload();
                }
            }catch (Exception e){
            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String result){
            // Both endpoints report with the same code, and HasilAsyncMon tells them apart by the
            // activity's strTypePersonal.
            asynctaskResponse.processFinish(result,"AsyncMon");
        }
    }

    //untuk melihat data terkini di dalam masing" transaksi
    static class AsyncMon4 extends AsyncTask<String,Integer,String> {
        private final String strIdDomain;
        /**
         * The monitor4 transaction id, taken from the value HasilAsync stored.
         */
        private final String strLatestIdTransaction4;

        private asynctaskResponse asynctaskResponse;

        private AsyncMon4(String idDomain,String idTransaction){
            strIdDomain=idDomain;
            strLatestIdTransaction4=idTransaction;
        }

        @Override
        protected String doInBackground(String... strings) {
            String strHasil="";
            try {
                // On failure this task also returns an empty string, which makes HasilAsyncMon4
                // show the parse exception text.
                Fungsi fxMon4 = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID_PLACEHOLDER/data_monitor4_16/"+strIdDomain+"/"+strLatestIdTransaction4,"","");
                strHasil = fxMon4.getStrResultDownload();
            }catch (Exception e){
            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String result){
            // Routes to HasilAsyncMon4 through processFinish.
            asynctaskResponse.processFinish(result,"AsyncMon4");
        }
    }
}
