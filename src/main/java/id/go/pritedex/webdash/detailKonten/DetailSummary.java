/*
 * Shows detail tables for one domain in a WebView. The intent's "type" extra (visitor, publikasi,
 * brs, linkTabelStatis or linkTabelDinamis) picks the set of tables, and the spinner position
 * picks one table from that set. Visitor tables are built at once from JSON strings carried in the
 * intent. Every other table is fetched by a chain of AsyncTask subclasses, whose onPostExecute
 * calls back into processFinish with a name that routes the result to the matching Hasil handler;
 * a handler either starts the next task or renders the HTML, re-enables the spinner and hides the
 * progress indicator. Fields such as intPosisiSpinner, intJmlTahun, strDaftarTahun and
 * intIndexBulan carry state between the steps of a chain, and the chart menu reads the arrays the
 * last built table left behind.
 */
package id.go.pritedex.webdash.detailKonten;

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

import com.github.ik024.calendar_lib.DaftarItem;
import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.personalKonten.lineChart;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own spinner listener and as the asynctaskResponse receiver for every task it starts.
 * Because AsyncTask delivers onPostExecute on the main thread, every network result reaches the
 * two processFinish overloads on the UI thread, where touching the WebView and spinner is allowed.
 */
public class DetailSummary extends AppCompatActivity implements asynctaskResponse, AdapterView.OnItemSelectedListener {

    /**
     * Shown when a table load starts. It is hidden by whichever handler ends the chain, on success
     * or on error.
     */
    private AVLoadingIndicatorView pdProgress;
    /**
     * Shows every table and every error text. Each loadData call replaces the whole page, so only
     * the latest result is ever visible.
     */
    private WebView wvTable;

    /**
     * Data kept after rendering so the chart menu can pass it on. strDataContent and
     * strDaftarJenisPub are filled by the visitor and publikasi builders, the Ind/En arrays and
     * strArrTurVar by the BRS summary, and strDaftarTahun holds the year labels from the latest
     * year list. JSONVisitor holds one JSON array string per visitor year, taken from the intent.
     */
    private String strDataContent[], strArrDataContentInd[], strArrDataContentEn[], strArrTurVar[], typeChart,
            strDaftarJenisPub[], strDaftarTahun[], JSONVisitor[];
    /**
     * Row labels for the twelve month rows, indexed from 0. The visitor and BRS tables read them
     * with the same month index they use for their data arrays.
     */
    private final String[] strArrDaftarBulan = {"Januari", "Februari", "Maret", "April", "Mei", "Juni",
                                                    "Juli", "Agustus", "September", "Oktober", "November", "Desember"};
    /**
     * Domain id read from the intent. It is appended to every request path, so all tables on this
     * screen belong to one domain.
     */
    private String idDomainTerpilih;
    private Spinner spnDetail;
    /**
     * intPosisiSpinner is the last selected position and decides which endpoint and which layout
     * the handlers use when the response arrives. intJmlTahun is the year count from the latest
     * "ndata" reply; it sizes the BRS arrays, the header year columns and the number of month-list
     * downloads.
     */
    private int intPosisiSpinner, intJmlTahun;
    /** The BRS month download shown in cell m + 12 * y (month m of year y), or -1 for none. */
    private int[] intIndexBulan;

    /**
     * Reads the domain id and type before AturSpinner runs, because AturSpinner switches on
     * typeChart and, for visitor, sizes its list from JSONVisitor. The listener is attached after
     * the adapter is set; the spinner still reports its initial position 0 when it is first laid
     * out, which loads the first table without user action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_summary);

        bindView();

        // Precondition: the intent carries extras with "idDomain" and "type". A null type makes
        // the string switch in AturSpinner throw.
        Bundle extras       = getIntent().getExtras();
        idDomainTerpilih          = extras.getString("idDomain");
        typeChart           = extras.getString("type");

        // Only the visitor type brings its data in the intent, as a string array under "json". The
        // other types fetch theirs from the network on selection.
        if(typeChart != null){
            switch (typeChart) {
                case "visitor":
                    JSONVisitor = extras.getStringArray("json");
                    break;
            }
        }

        AturSpinner();
        spnDetail.setOnItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the graph item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_graph, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the graph item is handled, and typeChart chooses the chart screen. Before starting it,
     * each array the chart needs is passed to Fungsi.ConvertToJSON under a key name; the intent
     * itself carries at most a "type" extra. The arrays are whatever the last table of that kind
     * left in the fields, so the chart follows the most recently built summary rather than any hit
     * list shown later.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.menuGraph :
                switch (typeChart){
                    case "visitor" :
                        // Passes the 48 visitor values, the four series names and the twelve month
                        // names, then opens lineChart with type "Detail". A visitor selection
                        // always builds its table synchronously first, so strDataContent is set by
                        // the time this menu is usable.
                        new Fungsi(this,strDataContent,"data").ConvertToJSON();
                        new Fungsi(this,strDaftarJenisPub,"DaftarJenisKonten").ConvertToJSON();
                        new Fungsi(this,strArrDaftarBulan,"DaftarTahun").ConvertToJSON();

                        Intent intent = new Intent(this, lineChart.class);
                        intent.putExtra("type", "Detail");
                        startActivity(intent);
                        break;
                    case "publikasi" :
                        new Fungsi(this,strDataContent,"data").ConvertToJSON();
                        new Fungsi(this,strDaftarJenisPub,"jenisPub").ConvertToJSON();
                        new Fungsi(this,strDaftarTahun,"daftarTahun").ConvertToJSON();

                        // Opens the publikasi chart only when the last year list held two or more
                        // years. With a single year, only a toast is shown.
                        if(intJmlTahun > 1)
                            startActivity(new Intent(this, grafik.class));
                        else
                            Toast.makeText(this, "Data kurang dari 2 Tahun", Toast.LENGTH_SHORT).show();
                        break;
                    case "brs" :
                        // BRS passes five arrays: Ind and Eng values laid out as twelve cells per
                        // year, the two series labels, the month names and the year labels.
                        new Fungsi(this,strArrDataContentInd,"dataInd").ConvertToJSON();
                        new Fungsi(this,strArrDataContentEn,"dataEn").ConvertToJSON();
                        new Fungsi(this,strArrTurVar,"TurVar").ConvertToJSON();
                        new Fungsi(this,strArrDaftarBulan,"DaftarBulan").ConvertToJSON();
                        new Fungsi(this,strDaftarTahun,"DaftarTahun").ConvertToJSON();

                        startActivity(new Intent(this, brsCombinedChart.class));
                        break;
                    // The link table types have no chart, so they only show a toast.
                    default:
                        Toast.makeText(this, "Grafik Belum Dibuat", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }

        // Hands every item to the superclass afterwards, so unhandled items keep their default
        // behaviour.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before anything touches the views, which is why onCreate calls it first. Zoom
     * controls and a wide viewport let a wide multi-year table be panned and zoomed. Turning
     * overview mode off keeps the page from being shrunk to fit the screen width.
     */
    private void bindView(){
        pdProgress  = findViewById(R.id.prgAVI);
        wvTable     = findViewById(R.id.webViewTable);
        wvTable.getSettings().setBuiltInZoomControls(true);
        wvTable.getSettings().setLoadWithOverviewMode(false);
        wvTable.getSettings().setUseWideViewPort(true);
        spnDetail	= findViewById(R.id.spnDetail);
    }

    /**
     * Sets the spinner labels for each type. The index a user picks is the value the handlers
     * later test as intPosisiSpinner, so the order of these labels must match the position
     * branches in onItemSelected and the Hasil handlers. Visitor gets one entry per JSON year,
     * labelled from 2017 upward; three entries give 2017, 2018 and 2019. An unknown type leaves
     * the list empty.
     */
    private void AturSpinner () {
        String [] strDetail = new String[0];
        switch (typeChart){
            case "visitor" :
                strDetail = new String[JSONVisitor.length];
                for(int i=0; i < JSONVisitor.length;i++){
                    strDetail[i] = "Visitor Tahun " + Integer.toString(2017+i);
                }
                break;
            case "publikasi" :
                strDetail = new String[] {"Detail Summary", "Hit Teratas Tahun Berjalan", "Hit Terbawah Tahun Berjalan",
                                          "Hit Teratas All Time", "Hit Terbawah All Time"};
                break;
            case "brs" :
                strDetail = new String[] {"Detail Summary", "Hit Teratas Tahun Berjalan", "Hit Terbawah Tahun Berjalan",
                                            "Hit Subjek Statistik"};
                break;
            case "linkTabelStatis" :
                strDetail = new String[] {"Hit Teratas All Time", "Hit Terbawah All Time",
                                                "Hit Subjek Statistik", "Hit Seluruh Tabel"};
                break;
            case "linkTabelDinamis" :
                strDetail = new String[] {"Hit Teratas All Time", "Hit Terbawah All Time",
                                                "Hit Subjek Statistik", "Hit Seluruh Tabel"};
                break;
        }

        // Non-visitor types start with the spinner disabled, because selecting position 0 starts a
        // request. The handler that shows that result enables it again.
        spnDetail.setAdapter(new ArrayAdapter<>(this, R.layout.layout_listview_mufti, strDetail));
        if(!typeChart.equals("visitor")){
            spnDetail.setEnabled(false);
        }
    }

    /**
     * Builds the visitor table for year index "position" entirely from the intent data, with no
     * network request. Any exception is shown as the page and hides the progress indicator.
     */
    private void createTableVisitor(int position){
        // The year index is also the label offset: position 0 is 2017's data and title.
        try {
            // position must be within the "json" extra. Outside it, the array access throws and the
            // exception text is shown instead of a table.
            JSONArray JSONArrVisitor = new JSONArray(JSONVisitor[position]);
            // Entries are taken in array order as January onward. No month field is read, so a
            // year whose array starts later than January would shift into the earlier month rows.
            int intJmlBulan          = JSONArrVisitor.length();
            JSONObject objJSON;
            String strTable = "";

            // Four blocks of twelve months: visitors at 0-11, unique visitors at 12-23, the
            // per-day series at 24-35 and unique per day at 36-47. lineChart reads this same
            // layout through the "data" key.
            strDataContent = new String[48];    //12 bulan x 4 baris data
            strDaftarJenisPub = new String[]{"Visitor", "Visitor Unik", "Rata-rata Visitor Perhari", "Rata-rata Visitor Unik Perhari"};
            // Months past the array length become "0". For example, a year with 5 entries fills
            // January to May and leaves June to December at zero in all four blocks.
            for(int i=0; i<12; i++){
                if(i < intJmlBulan){
                    objJSON = JSONArrVisitor.getJSONObject(i);
                    strDataContent[i]      = objJSON.getString("visitor");
                    strDataContent[i + 12] = objJSON.getString("visitorunik");
                    strDataContent[i + 24] = objJSON.getString("visitor_perhari");
                    strDataContent[i + 36] = objJSON.getString("visitorunik_perhari");
                } else {
                    strDataContent[i] = "0";
                    strDataContent[i + 12] = "0";
                    strDataContent[i + 24] = "0";
                    strDataContent[i + 36] = "0";
                }
            }

            // The header year is 2017 plus the year index, matching the spinner label. Position 1
            // gives 2018.
            String strHeaderTblBln  =  "	<tr>\n" +
                    "		<td class=\"header-tabel\" rowspan=\"2\">Bulan</td>\n" +
                    "		<td class=\"header-tabel\" colspan=\"4\">Jumlah Visitor Tahun " + Integer.toString(2017+position) + "</td>\n" +
                    "	</tr>\n";
            StringBuilder strHeaderTblTahun = new StringBuilder()
                    .append("\t<tr>\n");
            // One header cell per series, in the same order as the four data blocks, so column j
            // lines up with block j.
            for (String jenisPub : strDaftarJenisPub) {
                strHeaderTblTahun.append("\t\t<td class=\"header-tabel\" colspan=\"1\">")
                        .append(jenisPub)
                        .append("</td>\n");
            }
            strHeaderTblTahun.append("\t</tr>\n");
            String strHeaderTabel = strHeaderTblBln + strHeaderTblTahun;

            StringBuilder strTdTable = new StringBuilder();
            // Rows are months and columns the four series, so cell (i, j) reads index i + 12 * j.
            // For March unique visitors that is 2 + 12 = 14.
            for(int i=0;i<12;i++){
                strTdTable.append("	<tr>\n");
                strTdTable.append("		<td class=\"auto-style9\">").append(strArrDaftarBulan[i]).append("</td>\n");
                for (int j=0;j<4;j++){
                    strTdTable.append("		<td class=\"auto-style11\">").append(strDataContent[i + (j * 12)]).append("</td>\n");
                }
                strTdTable.append("	</tr>\n");
            }

            // Each table builder repeats this inline style block. A change to the look has to be
            // made in every copy.
            strTable =  "<head>\n" +
                    "	<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "	<style type=\"text/css\">\n" +
                    "		.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "		.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                    "		.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "		.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: word-wrap:break-word;}\n" +
                    "	</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n"
                    + strHeaderTabel + strTdTable + "</table>";

            // For visitor the spinner is never disabled. Enabling it here keeps it consistent, and
            // the catch branch does not need to.
            wvTable.loadData(strTable, "text/html", "utf-8");
            spnDetail.setEnabled(true);
            pdProgress.setVisibility(View.INVISIBLE);
        } catch (Exception e){
            wvTable.loadData(e.toString(), "text/html", "utf-8");
            pdProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each starter builds a task, registers this activity as its callback and executes it. The
     * callback must be set before execute, because onPostExecute calls it without a null check.
     * The fourth year list feeds position 0 of publikasi and brs.
     */
    private void prosesAsyncTahunMonitor4(){
        ProsesAsync asyncProcess = new ProsesAsync(idDomainTerpilih, "list_monitor4_tahun");
        asyncProcess.asynctaskResponse = this;
        asyncProcess.execute();
    }

    private void prosesAsyncTahunMonitor5(){
        // The fifth year list feeds the hit tables. Its result is routed to
        // HasilAsyncTahunMonitor5 by the same name that forms the request path.
        ProsesAsync asyncProcess = new ProsesAsync(idDomainTerpilih, "list_monitor5_tahun");
        asyncProcess.asynctaskResponse = this;
        asyncProcess.execute();
    }

    private void prosesAsyncBulan(String[] strUrl){
        // AsyncBulan downloads intJmlTahun URLs, so strUrl must hold at least that many entries.
        // HasilAsyncTahunMonitor4 sizes the array from the same count.
        AsyncBulan asyncProcessBulan = new AsyncBulan(intJmlTahun, strUrl);
        asyncProcessBulan.asynctaskResponse = this;
        asyncProcessBulan.execute();
    }

    private void prosesAsyncSumBRS(List<DaftarItem> daftarItems){
        // Takes the per-month items from HasilAsyncBulan and downloads one BRS summary per item,
        // returning results in item order.
        AsyncSumBRS asyncProcessSumBRS = new AsyncSumBRS(idDomainTerpilih, daftarItems);
        asyncProcessSumBRS.asynctaskResponse = this;
        asyncProcessSumBRS.execute();
    }

    private void prosesAsyncSumPublikasi(String[] strUrl){
        // One yearly publication summary per URL, returned in the same order as strDaftarTahun.
        AsyncSumPublikasi asyncProcessSumPublikasi = new AsyncSumPublikasi(strUrl);
        asyncProcessSumPublikasi.asynctaskResponse = this;
        asyncProcessSumPublikasi.execute();
    }

    private void prosesAsyncHitPublikasi(String strUrl){
        // The three hit starters share AsyncHit and differ only in the name passed back.
        // processFinish uses that name to choose the parser, so the names here must match its case
        // labels.
        AsyncHit asyncProcessHitPub = new AsyncHit(strUrl, "AsyncHitPublikasi");
        asyncProcessHitPub.asynctaskResponse = this;
        asyncProcessHitPub.execute();
    }

    private void prosesAsyncHitBRS(String strUrl){
        AsyncHit asyncProcessHitBRS = new AsyncHit(strUrl, "AsyncHitBRS");
        asyncProcessHitBRS.asynctaskResponse = this;
        asyncProcessHitBRS.execute();
    }

    private void prosesAsyncHitTab(String strUrl){
        AsyncHit asyncProcessHitTab = new AsyncHit(strUrl, "AsyncHitTab");
        asyncProcessHitTab.asynctaskResponse = this;
        asyncProcessHitTab.execute();
    }

    @Override
    public void processFinish(String result, String asyncName){
        // Routes single-string results by the name the task was created with; ProsesAsync reuses
        // its request path segment as that name. An unmatched name is ignored, which would leave
        // the indicator visible and the spinner disabled.
        switch (asyncName){
            case "list_monitor4_tahun" :
                HasilAsyncTahunMonitor4(result);
                break;
            case "list_monitor5_tahun" :
                HasilAsyncTahunMonitor5(result);
                break;
            case"AsyncHitPublikasi" :
                HasilAsyncHitPublikasi(result);
                break;
            case "AsyncHitBRS" :
                HasilAsyncHitBRS(result);
                break;
            case "AsyncHitTab" :
                HasilAsyncHitTab(result);
                break;
        }
    }

    @Override
    public void processFinish(String[] result, String asyncName){
        // Routes array results from the three multi-download tasks. Each case name matches the
        // string that task's onPostExecute passes.
        switch (asyncName){
            case"AsyncSumBRS" :
                HasilAsyncSumBRS(result);
                break;
            case "AsyncSumPublikasi" :
                HasilAsyncSumPublikasi(result);
                break;
            case "AsyncBulan" :
                HasilAsyncBulan(result);
                break;
        }
    }

    private void HasilAsyncTahunMonitor4(String strResult){
        try {
            // "ndata" is the year count and "data" a JSON string of year entries, each with
            // "tahun" and "id_transaction". One URL per year is built, and strDaftarTahun keeps
            // the year labels in the same order, so header column i matches result i later on.
            JSONObject objJSON  = new JSONObject(strResult);
            intJmlTahun     = Integer.parseInt(objJSON.getString("ndata"));
            String[] strLinkJSON = new String[intJmlTahun];
            JSONObject objData;
            JSONArray msgArray;
            strDaftarTahun = new String[intJmlTahun];

            // With a single year, "data" is read as one object after backslashes and square
            // brackets are removed, turning a one-element array into a bare object. With several
            // years, only backslashes are removed and the string is parsed as an array.
            if(intJmlTahun == 1){
                objData = new JSONObject(objJSON.getString("data").replace("\\","").replace("[","").replace("]",""));
                strDaftarTahun[0]       = objData.getString("tahun");

                if(typeChart.equals("publikasi")){
                    // Publikasi asks for a yearly summary keyed by transaction id and year. BRS
                    // asks for that year's month list instead.
                    strLinkJSON[0]    = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor4_712/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");
                }else if (typeChart.equals("brs")){
                    strLinkJSON[0]    = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/list_monitor4_bulan/" + idDomainTerpilih + "/tahun/" + objData.getString("tahun");
                }
            }else {
                msgArray        = new JSONArray(objJSON.getString("data").replace("\\",""));
                for(int i=0; i<intJmlTahun;i++) {
                    strDaftarTahun[i]    = msgArray.getJSONObject(i).getString("tahun");

                    if(typeChart.equals("publikasi")){
                        strLinkJSON[i]        = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor4_712/" + idDomainTerpilih + "/" + msgArray.getJSONObject(i).getString("id_transaction") + "/" + msgArray.getJSONObject(i).getString("tahun");
                    }else if (typeChart.equals("brs")){
                        strLinkJSON[i]        = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/list_monitor4_bulan/" + idDomainTerpilih + "/tahun/" + msgArray.getJSONObject(i).getString("tahun");
                    }
                }
            }

            // Only publikasi and brs continue from here. The link table types ask for the fifth
            // list and never reach this handler.
            if(typeChart.equals("publikasi")){
                prosesAsyncSumPublikasi(strLinkJSON);
            }else if (typeChart.equals("brs")){
                prosesAsyncBulan(strLinkJSON);
            }
        }catch(final Exception e)  {
            // On a parse failure the exception text is shown as the page and the spinner is
            // re-enabled, so another table can be chosen.
            wvTable.loadData(e.toString(), "text/html", "utf-8");
            spnDetail.setEnabled(true);
            pdProgress.setVisibility(View.INVISIBLE);
        }
    }

    private void HasilAsyncTahunMonitor5(String strResult){
        try {
            // Builds a single hit URL from the year list and the spinner position, then starts the
            // hit task for the type. Each position maps to its own endpoint. The link table types
            // send only the transaction id, while publikasi and brs also send the year. strURL
            // stays empty when no branch matches the position.
            JSONObject objJSON  = new JSONObject(strResult);
            JSONObject objData;
            JSONArray msgArray;
            String strURL = "";

            intJmlTahun     = Integer.parseInt(objJSON.getString("ndata"));
            // One year: the transaction id and year come from that single stripped object, in the
            // same way as in HasilAsyncTahunMonitor4.
            if(intJmlTahun == 1){
                objData = new JSONObject(objJSON.getString("data").replace("\\","").replace("[","").replace("]",""));
                switch (typeChart){
                    case "publikasi" :
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_17/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");
                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_18/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");

                        if(intPosisiSpinner == 3)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_9/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");
                        if(intPosisiSpinner == 4)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_10/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");
                        break;
                    case "brs" :
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_13/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");
                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_14/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");

                        if(intPosisiSpinner == 3)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_7/" + idDomainTerpilih + "/" + objData.getString("id_transaction") + "/" + objData.getString("tahun");
                        break;
                    case "linkTabelStatis" :
                        if(intPosisiSpinner == 0)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_1/" + idDomainTerpilih + "/" + objData.getString("id_transaction");
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_2/" + idDomainTerpilih + "/" + objData.getString("id_transaction");

                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_3/" + idDomainTerpilih + "/" + objData.getString("id_transaction");
                        break;
                    case"linkTabelDinamis" :
                        if(intPosisiSpinner == 0)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_4/" + idDomainTerpilih + "/" + objData.getString("id_transaction");
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_5/" + idDomainTerpilih + "/" + objData.getString("id_transaction");

                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_6/" + idDomainTerpilih + "/" + objData.getString("id_transaction");
                        break;
                }
            }else {
                // Several years: only the last array entry is used. With ndata 3, the entry at
                // index 2 supplies the transaction id and year for every position.
                msgArray        = new JSONArray(objJSON.getString("data").replace("\\",""));
                switch (typeChart){
                    case "publikasi" :
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_17/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");
                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_18/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");

                        if(intPosisiSpinner == 3)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_9/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");
                        if(intPosisiSpinner == 4)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_10/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");
                        break;
                    case "brs" :
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_13/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");
                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_14/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");

                        if(intPosisiSpinner == 3)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_7/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction") + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("tahun");
                        break;
                    case "linkTabelStatis" :
                        if(intPosisiSpinner == 0)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_1/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction");
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_2/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction");

                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_3/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction");
                        break;
                    case"linkTabelDinamis" :
                        if(intPosisiSpinner == 0)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_4/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction");
                        if(intPosisiSpinner == 1)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_5/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction");

                        if(intPosisiSpinner == 2)
                            strURL = "https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor5_6/" + idDomainTerpilih + "/" + msgArray.getJSONObject(intJmlTahun - 1).getString("id_transaction");
                        break;
                }
            }

            // Sends the URL to the hit task for the type. The result returns under
            // AsyncHitPublikasi, AsyncHitBRS or AsyncHitTab, and both link table types share the
            // table parser.
            switch (typeChart){
                case "publikasi" :
                    prosesAsyncHitPublikasi(strURL);
                    break;
                case "brs" :
                    prosesAsyncHitBRS(strURL);
                    break;
                case "linkTabelStatis" :
                case"linkTabelDinamis" :
                    prosesAsyncHitTab(strURL);
                    break;
            }
        }catch(final Exception e)  {
            wvTable.loadData(e.toString(), "text/html", "utf-8");
            spnDetail.setEnabled(true);
            pdProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collects one item per month, holding its transaction id, year and month, across every year's
     * response in response order. intIndexBulan records which download belongs to each month of
     * each year, so a year with fewer than 12 months leaves its missing cells empty and does not
     * shift the months after it.
     */
    private void HasilAsyncBulan(String[] strResult){
        try {
            JSONObject objJSON;
            JSONArray msgArray;
            List<DaftarItem> daftarTahunItems = new ArrayList<>();
            // -1 marks a month with no download. HasilAsyncSumBRS writes "0" for any such cell.
            intIndexBulan = new int[strResult.length * 12];
            Arrays.fill(intIndexBulan, -1);

            // A null element from a failed download makes JSONObject throw. That ends in the
            // catch, which shows the error.
            for (int t = 0; t < strResult.length; t++) {
                // Example: two years, where the first reply lists all twelve months and the second
                // lists months 1 to 3. Items 0-11 fill cells 0-11, and month 3 of year 1 takes
                // cell 1 * 12 + 2 = 14, holding item 14.
                objJSON = new JSONObject(strResult[t]);
                int ndata = Integer.parseInt(objJSON.getString("ndata"));
                if (ndata == 1) {
                    JSONObject objdata = new JSONObject(objJSON.getString("data").replace("\\", "").replace("[", "").replace("]", ""));
                    // The cell is set before add, so it stores the new item's list position, which
                    // is also the position of its result in the AsyncSumBRS output. "bulan" must
                    // be 1 to 12, or the month lands in another year's cell or outside the array.
                    intIndexBulan[t * 12 + Integer.parseInt(objdata.getString("bulan")) - 1] = daftarTahunItems.size();
                    daftarTahunItems.add(new DaftarItem(objdata.getString("id_transaction"),
                                                        objdata.getString("tahun"),
                                                        objdata.getString("bulan")));
                }
                else {
                    msgArray = new JSONArray(objJSON.getString("data").replace("\\", ""));
                    for (int j = 0; j < ndata; j++) {
                        intIndexBulan[t * 12 + Integer.parseInt(msgArray.getJSONObject(j).getString("bulan")) - 1] = daftarTahunItems.size();
                        daftarTahunItems.add(new DaftarItem(msgArray.getJSONObject(j).getString("id_transaction"),
                                                            msgArray.getJSONObject(j).getString("tahun"),
                                                            msgArray.getJSONObject(j).getString("bulan")));
                    }
                }
            }
            // The whole list goes to a single task, so the months of all years are downloaded one
            // after another in one background run.
            prosesAsyncSumBRS(daftarTahunItems);
        }catch(final Exception e)  {
            wvTable.loadData(e.toString(), "text/html", "utf-8");
            spnDetail.setEnabled(true);
            pdProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps AsyncSumBRS results back to month cells through intIndexBulan. It renders months as
     * rows, with an Ind and an Eng column for each year.
     */
    private void HasilAsyncSumBRS(String[] strResult){
        String strTable = "";
        // Both arrays are sized from intJmlTahun before the try, giving twelve cells per year; for
        // 2 years that is 24 cells each.
        strArrDataContentEn = new String[intJmlTahun * 12];
        strArrDataContentInd = new String[intJmlTahun * 12];
        try {
            strArrTurVar = new String[] {"BRS Ind", "BRS Eng"};

            JSONObject objJSON;
            JSONObject objData;
            // Cells with no downloaded month become "0", so the results still fill intJmlTahun * 12
            // cells. Each result's "data" is read as one object with "brs_id" and "brs_en".
            for (int i=0; i<(intJmlTahun * 12);i++){
                if(i < intIndexBulan.length && intIndexBulan[i] >= 0){
                    // A null result from a failed download makes this parse throw. The whole table
                    // is then replaced by the error text.
                    objJSON         = new JSONObject(strResult[intIndexBulan[i]]);
                    objData         = new JSONObject(objJSON.getString("data").replace("\\","").replace("[","").replace("]",""));
                    strArrDataContentInd[i]    = objData.getString("brs_id");
                    strArrDataContentEn[i]     = objData.getString("brs_en");
                } else {
                    strArrDataContentInd[i]    = "0";
                    strArrDataContentEn[i]     = "0";
                }
            }

            // Three header rows: a title spanning 2 * intJmlTahun columns, one year label spanning
            // two columns each, then the Ind/Eng labels. With 3 years the title spans 6 columns.
            String strHeaderTblJenis  =  "	<tr>\n" +
                    "		<td class=\"header-tabel\" rowspan=\"3\">Bulan</td>\n" +
                    "		<td class=\"header-tabel\" colspan=\""+ Integer.toString(intJmlTahun * 2) +"\">Jenis BRS</td>\n" +
                    "	</tr>\n";

            StringBuilder strHeaderTblTahun = new StringBuilder()
                    .append("\t<tr>\n");
            // strDaftarTahun comes from the same year list as intJmlTahun, so it holds one label
            // per year column.
            for(int i=0;i<intJmlTahun;i++){
                strHeaderTblTahun.append("		<td class=\"header-tabel\" colspan=\"2\">")
                        .append(strDaftarTahun[i])
                        .append("</td>\n");
            }
            strHeaderTblTahun.append("	</tr>\n");

            StringBuilder strHeaderTblTipe = new StringBuilder()
                    .append("	<tr>\n");
            for(int j=0; j<intJmlTahun;j++){
                for (int k=0; k<2; k++){
                    strHeaderTblTipe.append("		<td class=\"header-tabel\">")
                            .append(strArrTurVar[k])
                            .append("</td>\n");
                }
            }
            strHeaderTblTipe.append("	</tr>\n");

            StringBuilder strTdTable = new StringBuilder();
            for(int i=0;i<12;i++){
                strTdTable.append("	<tr>\n");
                strTdTable.append("		<td class=\"auto-style9\">").append(strArrDaftarBulan[i]).append("</td>\n");
                // columns alternate Ind/Eng per year; the year counters restart for every month row
                int intIndID = 0, intIndEN = 0;
                // For May (i = 4) and two years, the cells read Ind[4], Eng[4], Ind[16] and
                // Eng[16], in that order.
                for (int j=0; j<(intJmlTahun*2);j++){
                    if (j%2 == 0){
                        strTdTable.append("		<td class=\"auto-style11\">").append(strArrDataContentInd[i + (intIndID * 12)]).append("</td>\n");
                        intIndID++;
                    }else {
                        strTdTable.append("		<td class=\"auto-style11\">").append(strArrDataContentEn[i + (intIndEN * 12)]).append("</td>\n");
                        intIndEN++;
                    }
                }
                strTdTable.append("	</tr>\n");
            }

            strTable =  "<head>\n" +
                    "	<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "	<style type=\"text/css\">\n" +
                    "		.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "		.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                    "		.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "		.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n" +
                    "	</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n"
                    + strHeaderTblJenis + strHeaderTblTahun + strHeaderTblTipe + strTdTable + "</table>";

            wvTable.loadData(strTable, "text/html", "utf-8");
        }catch (final Exception e){
            // On failure the error text is shown in place of a table. The spinner and indicator
            // are reset below either way.
            strTable =  e.toString();

            wvTable.loadData(strTable, "text/html", "utf-8");
        }
        spnDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Renders one column per year and six category rows. Any parse failure replaces the table with
     * the exception text.
     */
    private void HasilAsyncSumPublikasi(String[] strResult){
        String strTable = "";
        JSONObject objJSON;
        JSONObject objData;

        int nResult = strResult.length;
        // Six values per year in category order: year j's value for category i sits at j * 6 + i.
        // The third category of the second year is at 1 * 6 + 2 = 8.
        strDataContent = new String[6 * nResult];
        try {
            strDaftarJenisPub = new String[] {"ARC", "ARC Rilis", "ARC Belum Rilis", "ARC Tunda", "ARC Batal Rilis", "Non ARC"};

            // nResult is the number of URLs, one per year. strDaftarTahun must have at least as
            // many entries for the header loop.
            for (int i=0; i<nResult;i++){
                objJSON         = new JSONObject(strResult[i]);
                // Each yearly reply's "data" is stripped of backslashes and brackets and read as
                // one object holding the six counts.
                objData         = new JSONObject(objJSON.getString("data").replace("\\","").replace("[","").replace("]",""));
                strDataContent[i * 6]    = objData.getString("pub_arc_total");
                strDataContent[(i * 6) + 1]    = objData.getString("pub_arc_rilis");
                strDataContent[(i * 6) + 2]    = objData.getString("pub_arc_norilis");
                strDataContent[(i * 6) + 3]    = objData.getString("pub_arc_tunda");
                strDataContent[(i * 6) + 4]    = objData.getString("pub_arc_batal");
                strDataContent[(i * 6) + 5]    = objData.getString("pub_nonarc");
            }

            String strHeaderTblBln  =  "	<tr>\n" +
                    "		<td class=\"header-tabel\" rowspan=\"2\">Jenis Publikasi</td>\n" +
                    "		<td class=\"header-tabel\" colspan=\""+ Integer.toString(nResult) +"\">Tahun Publikasi</td>\n" +
                    "	</tr>\n";
            StringBuilder strHeaderTblTahun = new StringBuilder()
                    .append("	<tr>\n");
            // Year labels come from strDaftarTahun, in the same order as the results, so column i
            // shows year i's numbers.
            for(int i=0;i<nResult;i++){
                strHeaderTblTahun.append("		<td class=\"header-tabel\" colspan=\"0\">")
                        .append(strDaftarTahun[i])
                        .append("</td>\n");
            }
            strHeaderTblTahun.append("	</tr>\n");
            String strHeaderTabel = strHeaderTblBln + strHeaderTblTahun;

            StringBuilder strTdTable = new StringBuilder();
            for(int i=0;i<6;i++){
                strTdTable.append("	<tr>\n");
                // Html.fromHtml with a mode flag exists from Android N; older versions use the
                // single-argument form. The Spanned result is appended as its text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    strTdTable.append("		<td class=\"auto-style9\">").append(Html.fromHtml(strDaftarJenisPub[i], Html.FROM_HTML_MODE_LEGACY)).append("</td>\n");
                } else {
                    strTdTable.append("		<td class=\"auto-style9\">").append(Html.fromHtml(strDaftarJenisPub[i])).append("</td>\n");
                }

                // Row i reads category i from each year block in turn, transposing the per-year
                // layout into category rows.
                for (int j=0;j<nResult;j++){
                    strTdTable.append("		<td class=\"auto-style11\">").append(strDataContent[(j * 6) + i]).append("</td>\n");
                }
                strTdTable.append("	</tr>\n");
            }

            strTable =  "<head>\n" +
                    "	<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "	<style type=\"text/css\">\n" +
                    "		.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "		.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: nowrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                    "		.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "		.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n" +
                    "	</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n"
                    + strHeaderTabel + strTdTable + "</table>";

            wvTable.loadData(strTable, "text/html", "utf-8");
        }catch (final Exception e){
            strTable =  e.toString();

            wvTable.loadData(strTable, "text/html", "utf-8");
        }
        spnDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a four-column list of publications: a running number from 1, the title, the release
     * date and the hit count. Only "ndata" entries are read, so a count larger than the array
     * makes getJSONObject throw into the catch.
     */
    private void HasilAsyncHitPublikasi(String strResult){
        String strTable;
        List<DaftarItem> daftarItems = new ArrayList<>();

        try {
            JSONObject objJSON = new JSONObject(strResult);
            JSONObject objDt;
            JSONArray msgArray;
            int intNData = Integer.parseInt(objJSON.getString("ndata"));
            // Quotes around the exact phrase "Unit Value" are removed from the data string before
            // it is parsed as an array.
            String strResultConvert = objJSON.getString("data").replace("\\", "").replace("\"Unit Value\"","Unit Value");
            msgArray = new JSONArray(strResultConvert);
            for(int i=0; i<intNData;i++) {
                objDt = msgArray.getJSONObject(i);
                daftarItems.add(new DaftarItem(String.valueOf(i+1),
                                                objDt.getString("judul_ind"),
                                                objDt.getString("tgl_rilis"),
                                                objDt.getString("hit")));
            }
            String strHeaderTitleTabel = "";
            // Titles for positions 1 and 2 add the device's current calendar year; positions 3 and
            // 4 cover all years. Position 0 never reaches this handler, since it shows the yearly
            // summary.
            switch (intPosisiSpinner){
                case 1 :
                    strHeaderTitleTabel = "Hit Tertinggi Publikasi Tahun "+ Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                    break;
                case 2 :
                    strHeaderTitleTabel = "Hit Terendah Publikasi Tahun "+ Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                    break;
                case 3 :
                    strHeaderTitleTabel = "Hit Tertinggi Publikasi Semua Tahun";
                    break;
                case 4 :
                    strHeaderTitleTabel = "Hit Terendah Publikasi Semua Tahun";
                    break;
            }
            String strHeaderTblTahun =  "	<tr>\n" +
                    "		<td class=\"header-tabel\" rowspan=\"2\">No</td>\n" +
                    "		<td class=\"header-tabel\" colspan=\"3\">"+ strHeaderTitleTabel +"</td>\n" +
                    "	</tr>\n";

            // Thirty non-breaking space entities on each side of the title label keep that column
            // wide, so titles wrap less.
            StringBuilder strSpasi = new StringBuilder();
            for (int i = 0; i < 30; i++) {
                strSpasi.append("&nbsp");
            }

            String strHeaderTblKolom =      "	<tr>\n" +
                    "		<td class=\"header-tabel\" colspan=\"0\">"+ strSpasi + "Judul Publikasi" + strSpasi + "</td>\n";
            strHeaderTblKolom   +=          "		<td class=\"header-tabel\" colspan=\"0\">Tanggal Rilis</td>\n";
            strHeaderTblKolom   +=          "		<td class=\"header-tabel\" colspan=\"0\">Hit View</td>\n";
            strHeaderTblKolom   +=          "	</tr>\n";

            StringBuilder strTblBody = new StringBuilder();
            for (int i = 0; i < intNData; i++) {
                strTblBody.append("	<tr>\n");

                strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getIdItem()).append("</td>\n");
                strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getNamaItem()).append("</td>\n");
                // The release date goes through Fungsi before it is shown. The hit count is shown
                // as received.
                strTblBody.append("		<td class=\"auto-style11\">").append(new Fungsi("",(daftarItems.get(i).getKetItem()),"").getStrResultConvert()).append("</td>\n");
                strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem2()).append("</td>\n");

                strTblBody.append("	</tr>\n");
            }

            strTable =  "<head>\n" +
                        "	<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                        "	<style type=\"text/css\">\n" +
                        "		.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                        "		.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: normal; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                        "		.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                        "		.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n" +
                        "	</style>\n" +
                        "</head>\n" +
                        "<table class=\"auto-style4\" style=\"width: 100%\">\n"
                        + strHeaderTblTahun + strHeaderTblKolom + strTblBody + "</table>";
        }catch (final Exception e){
            strTable =  e.toString();
        }

        // The page is loaded after the try, so a table and an error text take the same path to the
        // WebView.
        wvTable.loadData(strTable, "text/html", "utf-8");
        spnDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    private void HasilAsyncHitBRS(String strResult){
        String strTable;
        // Positions 1 and 2 list BRS titles with date, subject and Ind/Eng hits; position 3 lists
        // subjects with Ind/Eng hits. DaftarItem receives six or four arguments to match, and the
        // body reads them back in the same order.
        List<DaftarItem> daftarItems = new ArrayList<>();
        try {
            JSONObject objJSON = new JSONObject(strResult);
            JSONArray msgArray = new JSONArray(objJSON.getString("data").replace("\\", ""));

            // Entries are read up to "ndata", not the array length, as in the publication handler.
            int intNData = Integer.parseInt(objJSON.getString("ndata"));
            if (intPosisiSpinner == 1 || intPosisiSpinner == 2) {
                for (int i = 0; i < intNData; i++) {
                    daftarItems.add(new DaftarItem(String.valueOf(i+1),
                                                    msgArray.getJSONObject(i).getString("judul_ind"),
                                                    msgArray.getJSONObject(i).getString("tgl_rilis_ind"),
                                                    msgArray.getJSONObject(i).getString("subjek_ind"),
                                                    msgArray.getJSONObject(i).getString("hit_ind"),
                                                    msgArray.getJSONObject(i).getString("hit_eng")));
                }
            } else if (intPosisiSpinner == 3) {
                for (int i = 0; i < intNData; i++) {
                    daftarItems.add(new DaftarItem(String.valueOf(i+1),
                                                    msgArray.getJSONObject(i).getString("subjek_ind"),
                                                    msgArray.getJSONObject(i).getString("hit_ind"),
                                                    msgArray.getJSONObject(i).getString("hit_eng")));
                }
            }

            // Yearly titles add the device's current calendar year. Position 3 describes the
            // subject list.
            String strHeaderTitleTabel = "";
            switch (intPosisiSpinner){
                case 1 :
                    strHeaderTitleTabel = "Hit Tertinggi BRS Tahun "+ Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                    break;
                case 2 :
                    strHeaderTitleTabel = "Hit Terendah BRS Tahun "+ Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                    break;
                case 3 :
                    strHeaderTitleTabel = "Hit Seluruh Subjek Statistik BRS";
                    break;
            }
            String strHeaderTblTahun =  "	<tr>\n" +
                    "		<td class=\"header-tabel\" rowspan=\"2\">No</td>\n" +
                    "		<td class=\"header-tabel\" colspan=\"5\">"+ strHeaderTitleTabel +"</td>\n" +
                    "	</tr>\n";

            String strHeaderTblKolom = "	<tr>\n";

            StringBuilder strSpasi = new StringBuilder();
            for (int i = 0; i < 30; i++) {
                strSpasi.append("&nbsp");
            }
            // The column headers follow the same position split as the parsing above, so the
            // header and body column counts match.
            if (intPosisiSpinner == 1 || intPosisiSpinner == 2){
                strHeaderTblKolom    =  "	<tr>\n" +
                        "		<td class=\"header-tabel\" colspan=\"0\">"+ strSpasi + "Judul BRS" + strSpasi + "</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Tanggal Update</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Subjek Statistik</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Hit BRS Ind</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Hit BRS Eng</td>\n";
                strHeaderTblKolom   +=  "	</tr>\n";
            } else if (intPosisiSpinner == 3){
                strHeaderTblKolom    =  "	<tr>\n" +
                        "		<td class=\"header-tabel\" colspan=\"0\">"+ strSpasi +"Subjek Statistik" + strSpasi +"</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Hit View Ind</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Hit View Eng</td>\n";
                strHeaderTblKolom   +=  "	</tr>\n";
            }

            StringBuilder strTblBody = new StringBuilder();
            if (intPosisiSpinner == 1 || intPosisiSpinner == 2){
                for (int i = 0; i < intNData; i++) {
                    strTblBody.append("	<tr>\n");

                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getIdItem()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getNamaItem()).append("</td>\n");

                    // Only the update date goes through Fungsi. The subject and both hit counts
                    // are shown as received.
                    strTblBody.append("		<td class=\"auto-style11\">").append(new Fungsi("",(daftarItems.get(i).getKetItem()),"").getStrResultConvert()).append("</td>\n");

                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem2()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem3()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem4()).append("</td>\n");

                    strTblBody.append("	</tr>\n");
                }
            } else if (intPosisiSpinner == 3) {
                for (int i = 0; i < intNData; i++) {
                    strTblBody.append("	<tr>\n");

                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getIdItem()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getNamaItem()).append("</td>\n");
                    // In the subject layout, the third and fourth DaftarItem values are the Ind
                    // and Eng hits.
                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem2()).append("</td>\n");

                    strTblBody.append("	</tr>\n");
                }
            }

            strTable =  "<head>\n" +
                    "	<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "	<style type=\"text/css\">\n" +
                    "		.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "		.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: normal; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                    "		.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "		.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n" +
                    "	</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n"
                    + strHeaderTblTahun + strHeaderTblKolom + strTblBody + "</table>";
        }catch (final Exception e){
            strTable =  e.toString();
        }

        wvTable.loadData(strTable, "text/html", "utf-8");
        spnDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows table hits. Positions 0, 1 and 3 list tables with update date, subject and hits.
     * Position 2 lists subjects with total hits. On an exception its text is shown instead, and
     * the spinner and indicator are still reset afterwards.
     */
    private void HasilAsyncHitTab(String strResult){
        String strTable = "";
        List<DaftarItem> daftarItems = new ArrayList<>();

        try {
            // Backslashes are removed before the data string is parsed as an array. "ndata" sets
            // how many entries are read.
            JSONObject objJSON = new JSONObject(strResult);
            JSONArray msgArray  = new JSONArray(objJSON.getString("data").replace("\\", ""));
            int intNData = Integer.parseInt(objJSON.getString("ndata"));

            // In the list layout, DaftarItem holds number, title, update date, subject and hit
            // count. In the subject layout it holds number, subject and total hits.
            if(intPosisiSpinner == 0 || intPosisiSpinner == 1 || intPosisiSpinner == 3){
                for (int i = 0; i < intNData; i++) {
                    daftarItems.add(new DaftarItem(String.valueOf(i+1),
                                                    msgArray.getJSONObject(i).getString("judul_ind"),
                                                    msgArray.getJSONObject(i).getString("tgl_update"),
                                                    msgArray.getJSONObject(i).getString("subjek_ind"),
                                                    msgArray.getJSONObject(i).getString("hit")));
                }
            } else if(intPosisiSpinner == 2){
                for (int i = 0; i < intNData; i++) {
                    daftarItems.add(new DaftarItem(String.valueOf(i+1),
                                                msgArray.getJSONObject(i).getString("subjek_ind"),
                                                msgArray.getJSONObject(i).getString("totalhit")));
                }
            }

            // The title depends on both type and position. Position 3 results come from the direct
            // all-tables request started in onItemSelected, not from HasilAsyncTahunMonitor5.
            String strHeaderTitleTabel = "";
            if (typeChart.equals("linkTabelStatis")){
                switch (intPosisiSpinner){
                    case 0 :
                        strHeaderTitleTabel = "Hit Tertinggi Tabel Statis";
                        break;
                    case 1:
                        strHeaderTitleTabel = "Hit Terendah Tabel Statis";
                        break;
                    case 2 :
                        strHeaderTitleTabel = "Hit Seluruh Subjek Tabel Statis";
                        break;
                    case 3 :
                        strHeaderTitleTabel = "Hit Seluruh Tabel Statis";
                        break;
                }
            }else if (typeChart.equals("linkTabelDinamis")){
                switch (intPosisiSpinner){
                    case 0 :
                        strHeaderTitleTabel = "Hit Tertinggi Link Tabel Dinamis";
                        break;
                    case 1:
                        strHeaderTitleTabel = "Hit Terendah Link Tabel Dinamis";
                        break;
                    case 2 :
                        strHeaderTitleTabel = "Hit Seluruh Subjek Link Tabel Dinamis";
                        break;
                    case 3 :
                        strHeaderTitleTabel = "Hit Seluruh Link Tabel Dinamis";
                        break;
                }
            }

            String strHeaderTblTahun =  "	<tr>\n" +
                    "		<td class=\"header-tabel\" rowspan=\"2\">No</td>\n" +
                    "		<td class=\"header-tabel\" colspan=\"5\">"+ strHeaderTitleTabel +"</td>\n" +
                    "	</tr>\n";

            String strHeaderTblKolom =   "	<tr>\n";

            StringBuilder strSpasi = new StringBuilder();
            for (int i = 0; i < 30; i++) {
                strSpasi.append("&nbsp");
            }
            // The title column label depends on the link table type. Both list positions then
            // share the date, subject and hit columns.
            if (intPosisiSpinner == 0 || intPosisiSpinner == 1 || intPosisiSpinner == 3){
                if (typeChart.equals("linkTabelStatis")){
                    strHeaderTblKolom    =  "	<tr>\n" +
                            "		<td class=\"header-tabel\" colspan=\"0\">" + strSpasi + "Judul Tabel Statis" + strSpasi + "</td>\n";

                }

                if (typeChart.equals("linkTabelDinamis")){
                    strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">" + strSpasi + "Judul Tabel Dinamis" + strSpasi + "</td>\n";

                }
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Update Terakhir</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Subjek Statistik</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Hit View</td>\n";
                strHeaderTblKolom   +=  "	</tr>\n";
            } else if(intPosisiSpinner == 2){
                strHeaderTblKolom    =  "	<tr>\n" +
                        "		<td class=\"header-tabel\" colspan=\"0\">"+ strSpasi +"Subjek Statistik" + strSpasi +"</td>\n";
                strHeaderTblKolom   +=  "		<td class=\"header-tabel\" colspan=\"0\">Hit View</td>\n";
                strHeaderTblKolom   +=  "	</tr>\n";
            }

            StringBuilder strTblBody = new StringBuilder();
            if (intPosisiSpinner == 0 || intPosisiSpinner == 1 || intPosisiSpinner == 3){
                for (int i = 0; i < intNData; i++) {
                    strTblBody.append("	<tr>\n");
                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getIdItem()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getNamaItem()).append("</td>\n");

                    // The update date goes through Fungsi for display, as in the other hit tables.
                    strTblBody.append("		<td class=\"auto-style11\">").append(new Fungsi("",(daftarItems.get(i).getKetItem()),"").getStrResultConvert()).append("</td>\n");

                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem2()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem3()).append("</td>\n");

                    strTblBody.append("	</tr>\n");
                }
            } else if(intPosisiSpinner == 2){
                for (int i = 0; i < intNData; i++) {
                    strTblBody.append("	<tr>\n");
                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getIdItem()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style9\">").append(daftarItems.get(i).getNamaItem()).append("</td>\n");
                    strTblBody.append("		<td class=\"auto-style11\">").append(daftarItems.get(i).getKetItem()).append("</td>\n");

                    strTblBody.append("	</tr>\n");
                }
            }

            strTable =  "<head>\n" +
                    "	<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                    "	<style type=\"text/css\">\n" +
                    "		.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                    "		.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: normal; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                    "		.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                    "		.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space: nowrap;}\n" +
                    "	</style>\n" +
                    "</head>\n" +
                    "<table class=\"auto-style4\" style=\"width: 100%\">\n"
                    + strHeaderTblTahun + strHeaderTblKolom + strTblBody + "</table>";

            wvTable.loadData(strTable, "text/html", "utf-8");
        } catch (Exception e){
            wvTable.loadData(e.toString(), "text/html", "utf-8");
        }

        // Runs even after an exception, so the spinner is never left locked by this handler.
        spnDetail.setEnabled(true);
        pdProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the position first, because the handlers read intPosisiSpinner only when the response
     * arrives. Position 0 opens the summary of each type: visitor builds year 0, publikasi and brs
     * request the fourth year list, and the link tables request the fifth. Higher positions open
     * hit tables, or later years for visitor.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        intPosisiSpinner = position;

        switch (position) {
            case 0:
                switch (typeChart){
                    case "visitor":
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Web Visitor");
                        createTableVisitor(position);
                        break;
                    case "publikasi" :
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Publikasi");
                        prosesAsyncTahunMonitor4();
                        break;
                    case "brs" :
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("BRS");
                        prosesAsyncTahunMonitor4();
                        break;
                    case "linkTabelStatis":
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Tabel Statis");
                        prosesAsyncTahunMonitor5();
                        break;
                    case "linkTabelDinamis":
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Tabel Dinamis");
                        prosesAsyncTahunMonitor5();
                        break;
                }

                // Clears the old table while the new one loads. Visitor has already drawn its
                // table synchronously, so its page is kept.
                if (!typeChart.equals("visitor")){
                    wvTable.loadData("", "text/html", "utf-8");
                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                switch (typeChart){
                    case "visitor":
                        // Visitor positions are year indexes here as well, so position 3 builds
                        // the 2020 table.
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Web Visitor");
                        createTableVisitor(position);
                        break;
                    case "publikasi" :
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Publikasi");
                        // Publikasi and brs hit positions first fetch the fifth year list, which
                        // supplies the transaction id for the hit URL.
                        prosesAsyncTahunMonitor5();
                        break;
                    case "brs" :
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("BRS");
                        prosesAsyncTahunMonitor5();
                        break;
                    case "linkTabelStatis":
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Tabel Statis");
                        // Position 3 of the link tables needs no year, so it requests the
                        // all-tables hits directly and skips the year list.
                        if(position==3){
                            prosesAsyncHitTab("https://webapi.example/monitoring/api/request/YOUR_APP_ID/hit_all_tstatis/" + idDomainTerpilih + "/all");
                        }else {
                            prosesAsyncTahunMonitor5();
                        }
                        break;
                    case "linkTabelDinamis":
                        pdProgress.setVisibility(View.VISIBLE);
                        setTitle("Tabel Dinamis");
                        if(position==3){
                            prosesAsyncHitTab("https://webapi.example/monitoring/api/request/YOUR_APP_ID/hit_all_tdinamis/" + idDomainTerpilih + "/all");
                        }else {
                            prosesAsyncTahunMonitor5();
                        }
                        break;
                }

                if (!typeChart.equals("visitor")){
                    wvTable.loadData("", "text/html", "utf-8");
                }
                break;

            // Positions above 6 are later visitor years; for the other types they only show a
            // toast.
            default:
                if (typeChart.equals("visitor")){
                    pdProgress.setVisibility(View.VISIBLE);
                    setTitle("Web Visitor");
                    createTableVisitor(position);
                    break;
                }
                Toast.makeText(this, "Belum Dibuat", Toast.LENGTH_SHORT).show();
                break;
        }

        // Runs after the task has started but before its result arrives, because onPostExecute is
        // posted to the main thread after this method returns. The handler then enables the
        // spinner again, so a second selection cannot start while a request is still running.
        if (!typeChart.equals("visitor")){
            spnDetail.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Static, so it keeps no reference to the activity beyond its callback field. It downloads one
     * summary per month item, building each path from the domain id and the item's first three
     * values, which HasilAsyncBulan sets to transaction id, year and month.
     */
    static class AsyncSumBRS extends AsyncTask<Void, Integer, String[]> {
        private final String strIdDomain;
        private final List<DaftarItem> daftarItems;
        private asynctaskResponse asynctaskResponse = null;

        private AsyncSumBRS(String strIdDomain, List<DaftarItem> daftarItems) {
            this.strIdDomain = strIdDomain;
            this.daftarItems = daftarItems;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            int intJmlItem = daftarItems.size();
            String[] strResult = new String[intJmlItem];
            try {
                // Results keep the item order, which intIndexBulan relies on. The first exception
                // ends the loop and leaves the remaining entries null.
                for (int i = 0; i < intJmlItem; i++) {
                    strResult[i] = new Fungsi("https://webapi.example/monitoring/api/request/YOUR_APP_ID/data_monitor4_1315/" + strIdDomain + "/" + daftarItems.get(i).getIdItem() + "/" + daftarItems.get(i).getNamaItem() + "/" + daftarItems.get(i).getKetItem(), "", "").getStrResultDownload();
                }
            }
            catch (Exception ignored) {}
            return strResult;
        }

        @Override
        protected void onPostExecute(String[] strResult) {
            // Hands the array back under "AsyncSumBRS", which processFinish routes to
            // HasilAsyncSumBRS.
            asynctaskResponse.processFinish(strResult, "AsyncSumBRS");

        }
    }

    /**
     * Downloads one URL per year, in array order. An exception ends the loop and leaves the later
     * entries null for the handler to fail on.
     */
    static class AsyncSumPublikasi extends AsyncTask<String, Integer, String[]> {
        private final String[] strLinkJSON;
        private asynctaskResponse asynctaskResponse = null;

        private AsyncSumPublikasi(String[] strLinkJSON) {
            this.strLinkJSON = strLinkJSON;
        }

        @Override
        protected String[] doInBackground(String... params) {
            int intJmlItem = strLinkJSON.length;
            String[] strResult = new String[intJmlItem];
            try {
                for (int i = 0; i < intJmlItem; i++) {
                    strResult[i] = new Fungsi(strLinkJSON[i], "", "").getStrResultDownload();
                }
            }
            catch (Exception ignored) {}
            return strResult;
        }

        @Override
        protected void onPostExecute(String[] strResult) {
            asynctaskResponse.processFinish(strResult, "AsyncSumPublikasi");
        }
    }

    /**
     * Loops intJmlTahun times rather than over strLinkJSON.length, so the count given at
     * construction sets the result size. For 3 years it returns three month-list replies, year 0
     * first.
     */
    static class AsyncBulan extends AsyncTask<String, Integer, String[]> {
        private final int intJmlTahun;
        private final String[] strLinkJSON;
        private asynctaskResponse asynctaskResponse = null;

        private AsyncBulan(int intJmlTahun, String[] strLinkJSON) {
            this.intJmlTahun = intJmlTahun;
            this.strLinkJSON = strLinkJSON;
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] strResult = new String[intJmlTahun];
            try {
                for (int i = 0; i < intJmlTahun; i++) {
                    strResult[i] = new Fungsi(strLinkJSON[i], "", "").getStrResultDownload();
                }
            }
            catch (Exception ignored) {}
            return strResult;
        }

        @Override
        protected void onPostExecute(String[] strResult) {
            asynctaskResponse.processFinish(strResult, "AsyncBulan");
        }
    }

    /**
     * Downloads a single URL and returns the empty string if the download throws. The handler's
     * JSON parse then fails and shows the error text.
     */
    static class AsyncHit extends AsyncTask<String, Integer, String> {
        private final String strLinkJSON;
        private final String strJenis;
        private asynctaskResponse asynctaskResponse = null;

        private AsyncHit(String strLinkJSON, String strJenis) {
            this.strLinkJSON = strLinkJSON;
            this.strJenis = strJenis;
        }

        @Override
        protected String doInBackground(String... params) {
            String strResult = "";

            try {
                strResult = new Fungsi(strLinkJSON, "", "").getStrResultDownload();
            }
            catch (Exception ignored) {}
            return strResult;
        }

        @Override
        protected void onPostExecute(String strResult) {
            // Reports under the name given at construction, which selects the publication, BRS or
            // table parser.
            asynctaskResponse.processFinish(strResult, strJenis);
        }
    }

    /**
     * Requests a list by appending the given name and the domain id to a fixed base path. The same
     * name is passed back to processFinish, so one string serves as both the endpoint and the
     * route.
     */
    static class ProsesAsync extends AsyncTask<String, Integer, String> {
        private final String strIdDomain;
        private final String strJenis;
        private asynctaskResponse asynctaskResponse = null;

        private ProsesAsync(String strIdDomain, String strJenis) {
            this.strIdDomain = strIdDomain;
            this.strJenis = strJenis;
        }

        @Override
        protected String doInBackground(String... params) {
            String strResult = "";
            try {
                strResult = new Fungsi("https://webapi.example/monitoring/api/request/YOUR_APP_ID/" + strJenis + "/" + strIdDomain, "", "").getStrResultDownload();
            }
            catch (Exception ignored) {}
            return strResult;
        }

        @Override
        protected void onPostExecute(String strResult) {
            asynctaskResponse.processFinish(strResult, strJenis);
        }
    }
}
