/*
 * Shows a summary list of website content counts for the domain chosen in MainActivity, loaded by
 * three background downloads chained through the processFinish callbacks. AsyncVisitor fetches
 * yearly visitor data. Its handler sums the visitor counts and starts Async, which fetches the
 * latest monitoring entries. That handler reads the monitor1 transaction id and starts AsyncMon,
 * which fetches that transaction's counts, and its handler fills the list. The fields carry state
 * between these steps and later clicks, and a failure at any step shows a toast and re-enables
 * pull-to-refresh, which restarts the chain.
 */
package id.go.pritedex.webdash.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.MainActivity;
import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.adapter.AdapterSummary;
import id.go.pritedex.webdash.compareKonten.ProvSummary;
import id.go.pritedex.webdash.detailKonten.DetailSummary;
import id.go.pritedex.webdash.model.DaftarItemSummary;
import id.go.pritedex.webdash.model.DaftarMonitor1;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class homeFragment extends Fragment implements asynctaskResponse, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private String idDomainTerpilih;
    private String namaDomainTerpilih;
    private AVLoadingIndicatorView pdProgress;
    private ListView lvwSummary;
    private SwipeRefreshLayout swipeSummary;
    /**
     * Sums of the visitor and visitorunik values from HasilAsyncVisitor, shown in the first list
     * row; refreshes that skip the visitor step keep them.
     */
    private int intVisitor,intVisitorUnik;
    private TextView txtSummary,txtTime;
    /**
     * id_transaction of the last monitor1 entry; if a later response has no monitor1 entry, the
     * previous value stays and is sent again to AsyncMon.
     */
    private String strLatestIdTransaction;
    private View viewHome;
    /**
     * One backslash-stripped data string per year, passed to DetailSummary when the visitor row is
     * clicked; null until the visitor step succeeds, and again after it fails.
     */
    private String[] JSONVisitor;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewHome=inflater.inflate(R.layout.fragment_home, container, false);
        return viewHome;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BindView();
        pdProgress.setVisibility(View.VISIBLE);
        // The cast requires the hosting activity to be MainActivity; the domain id and name read
        // here are used by every request and label in this fragment.
        MainActivity oMain=(MainActivity) getActivity();

        idDomainTerpilih=oMain.getIdDomainTerpilih();
        namaDomainTerpilih=oMain.getNamaDomainTerpilih();
        String strNamaDomain="Konten Website ";
        // Domain id "0000" is labeled BPS RI; any other id gets "Konten Website BPS " followed by
        // the domain name.
        if (idDomainTerpilih.equals("0000")) strNamaDomain+="BPS RI";
        else
            strNamaDomain+="BPS "+namaDomainTerpilih;
        txtSummary.setText(strNamaDomain);

        lvwSummary.setOnItemClickListener(this);
        swipeSummary.setOnRefreshListener(this);
        // Only the first load fetches visitors. onRefresh restarts from Async, so the visitor
        // totals and JSONVisitor from this run are reused afterwards, unless this load failed.
        AsyncVisitor asyncVisitor=new AsyncVisitor(idDomainTerpilih);
        asyncVisitor.asynctaskResponse=this;
        asyncVisitor.execute();
    }

    private void BindView(){
        pdProgress= viewHome.findViewById(R.id.prgAVI);
        lvwSummary= viewHome.findViewById(R.id.lvwSummary);
        swipeSummary= viewHome.findViewById(R.id.swipeSummary);
        // Pull-to-refresh stays disabled until the chain finishes or fails, so a second chain
        // cannot start while the first is still running.
        swipeSummary.setEnabled(false);

        // As a ListView header this view takes position 0, so the summary rows start at position
        // 1, which onItemClick relies on.
        View headerView = View.inflate(getActivity(), R.layout.header_summary, null);
        txtSummary= headerView.findViewById(R.id.txtSummary);
        txtTime= headerView.findViewById(R.id.txtTime);

        lvwSummary.addHeaderView(headerView);
    }

    @Override
    public void processFinish(String output, String strType) {
        // Routes by the tag each task passes: Async's result goes to HasilAsync and AsyncMon's to
        // HasilAsyncMon; any other tag is ignored.
        switch (strType){
            case "Async" :
                HasilAsync(output);
                break;
            case "AsyncMon" :
                HasilAsyncMon(output);
                break;
        }


    }

    @Override
    public void processFinish(String[] output, String strType) {

        // AsyncVisitor is the only task returning a string array, tagged Visitor.
        switch (strType){
            case "Visitor":
                HasilAsyncVisitor(output);
                break;
        }
    }

    /**
     * Any exception here ends the chain before Async: the failure is told, and a refresh starts
     * again from AsyncVisitor.
     */
    private void HasilAsyncVisitor(String[] hasil){

        try{
            // One slot per year from AsyncVisitor; a year whose download failed is null or empty,
            // so parsing it throws and lands in the catch below.
            JSONVisitor=new String[hasil.length];
            for(int j=0;j<hasil.length;j++) {
                JSONObject object = new JSONObject(hasil[j]);
                // A year with ndata "0" adds nothing to the totals, but its data string is still
                // stored.
                if (!object.getString("ndata").equals("0")){
                    JSONArray jso = new JSONArray(object.getString("data").replace("\\",""));

                    // The totals are reset for each year that has data, so afterwards they hold
                    // the sums of the last such year: entries 3 and 5 in one year, then 2 and 4 in
                    // the next, leave intVisitor at 6.
                    intVisitor=0;
                    intVisitorUnik=0;
                    for(int i=0;i<jso.length();i++)
                    {
                        // parseInt throws on a non-integer value, which the catch treats as a
                        // failed load.
                        intVisitor=intVisitor+Integer.parseInt(jso.getJSONObject(i).getString("visitor"));
                        intVisitorUnik=intVisitorUnik+Integer.parseInt(jso.getJSONObject(i).getString("visitorunik"));
                    }
                }
                JSONVisitor[j]=object.getString("data").replace("\\","");

            }
            // The latest-entries request starts only after every year has parsed.
            Async async=new Async(idDomainTerpilih);
            async.asynctaskResponse=this;
            async.execute();
        }
        catch (Exception e){
            // Clearing JSONVisitor makes the next onRefresh fetch the visitors again instead of
            // reusing partial data.
            JSONVisitor=null;
            Toast.makeText(getActivity(), R.string.cekkoneksiinternet, Toast.LENGTH_SHORT).show();
            pdProgress.setVisibility(View.INVISIBLE);
            swipeSummary.setEnabled(true);
        }
    }

    private  void HasilAsync(String hasil){
        String strTimeMonitoring="";
        if (idDomainTerpilih.equals("0000")){
            // The raw response goes to Fungsi with the domain id and an ARC label before any
            // parsing, so this happens even when the parse below fails.
            Fungsi oFun=new Fungsi(getActivity(),new String[]{idDomainTerpilih,"ARC BPS RI",hasil},"latestAll");
            oFun.ConvertToJSON();
        }
        else
        {
            Fungsi oFun=new Fungsi(getActivity(),new String[]{idDomainTerpilih,"ARC BPS "+namaDomainTerpilih,hasil},"latestAll");
            oFun.ConvertToJSON();
        }
        try{
            JSONObject dataContent= new JSONObject(hasil);
            JSONArray jsoResult = new JSONArray(dataContent.getString("data").replace("\\",""));
            for(int i=0;i<jsoResult.length();i++)
            {

                // Only entries with id_monitoring monitor1 are read. When several match, the last
                // one wins. When none match, the date stays empty and the earlier transaction id
                // is kept.
                switch (jsoResult.getJSONObject(i).getString("id_monitoring")){
                    case "monitor1":
                        strLatestIdTransaction=jsoResult.getJSONObject(i).getString("id_transaction");
                        strTimeMonitoring=jsoResult.getJSONObject(i).getString("montime");
                }
            }

            // Keeps at most the first 10 characters: a 19-character montime is cut to 10, while a
            // shorter value, including the empty default, is kept whole, so substring never goes
            // out of range.
            String strDate=strTimeMonitoring.substring(0, Math.min(strTimeMonitoring.length(), 10));
            Fungsi oFun=new Fungsi("",strDate,"");
            // The value Fungsi builds from the date becomes the Kondisi line in the header.
            String strRes="Kondisi: " + oFun.getStrResultConvert()+" ";
            txtTime.setText(strRes);

            // The counts request needs the transaction id found above, so it can only start here.
            AsyncMon oAMon=new AsyncMon(idDomainTerpilih,strLatestIdTransaction);
            oAMon.asynctaskResponse=this;
            oAMon.execute();
        }
        catch (Exception e){
            Toast.makeText(getActivity(), R.string.cekkoneksiinternet, Toast.LENGTH_SHORT).show();
            pdProgress.setVisibility(View.INVISIBLE);
            swipeSummary.setEnabled(true);
        }
    }

    private void HasilAsyncMon(String hasil){
        List<DaftarItemSummary> oDaftar=new ArrayList<>();

        try{
            JSONObject dataContent= new JSONObject(hasil);
            // Backslashes and every square bracket are removed so a one-element array parses as a
            // single object; brackets inside values are removed too.
            JSONObject jsoResult = new JSONObject(dataContent.getString("data").replace("\\","").replace("[","").replace("]",""));

            // Every listed key must be present; a missing one throws, and no new list is set.
            DaftarMonitor1 oSumm=new DaftarMonitor1(
                    jsoResult.getString("npub"),
                    jsoResult.getString("nbrs_id"),
                    jsoResult.getString("nbrs_en"),
                    jsoResult.getString("nkeg"),
                    jsoResult.getString("nlinktabstatis"),
                    jsoResult.getString("nlinktabdinamis"),
                    jsoResult.getString("lastdate_pub"),
                    jsoResult.getString("lastdate_brsid"),
                    jsoResult.getString("lastdate_brsen"),
                    jsoResult.getString("lastdate_keg"),
                    jsoResult.getString("lastdate_tabstatis"),
                    jsoResult.getString("lastdate_tabdinamis"));

            // Rows are added in the fixed order that onItemClick maps by position: visitor at 1
            // (after the header), content rows 2 to 7, Last Update at 8. Icons are looked up by
            // drawable name at runtime.
            oDaftar.add(new DaftarItemSummary("Web Visitor",KonversiAngka(Integer.toString(intVisitor)),KonversiAngka(Integer.toString(intVisitorUnik))+" Visitor Unik",getResources().getIdentifier("visitor" , "drawable", getActivity().getPackageName())));
            oDaftar.add(new DaftarItemSummary("Publikasi",KonversiAngka(oSumm.getNpub()),oSumm.getLastdate_pub(),getResources().getIdentifier("publikasi" , "drawable", getActivity().getPackageName())));
            oDaftar.add(new DaftarItemSummary("BRS Berbahasa Indonesia",KonversiAngka(oSumm.getNbrs_id()),oSumm.getLastdate_brsid(),getResources().getIdentifier("brs" , "drawable", getActivity().getPackageName())));
            oDaftar.add(new DaftarItemSummary("BRS Berbahasa Inggris",KonversiAngka(oSumm.getNbrs_en()),oSumm.getLastdate_brsen(),getResources().getIdentifier("brs" , "drawable", getActivity().getPackageName())));
            oDaftar.add(new DaftarItemSummary("Link Tabel Statis",KonversiAngka(oSumm.getNlinktabstatis()),oSumm.getLastdate_tabstatis(),getResources().getIdentifier("tabel" , "drawable", getActivity().getPackageName())));
            oDaftar.add(new DaftarItemSummary("Link Tabel Dinamis",KonversiAngka(oSumm.getNlinktabdinamis()),oSumm.getLastdate_tabdinamis(),getResources().getIdentifier("tabel" , "drawable", getActivity().getPackageName())));
            oDaftar.add(new DaftarItemSummary("Berita Kegiatan",KonversiAngka(oSumm.getNkeg()),oSumm.getLastdate_keg(),getResources().getIdentifier("berita" , "drawable", getActivity().getPackageName())));
            // For domain 0000 the last row names no province. Otherwise the name comes from DBDmon
            // using the id's first two characters plus "00", so "1234" gives "1200".
            if (idDomainTerpilih.equals("0000")) oDaftar.add(new DaftarItemSummary("Last Update","BPS Provinsi","di Seluruh Indonesia",getResources().getIdentifier("lastupdate" , "drawable", getActivity().getPackageName())));
            else{
                DBDmon oDb=new DBDmon(getActivity());
                oDaftar.add(new DaftarItemSummary("Last Update","BPS Kab/Kota","di Provinsi "+oDb.getNamaProvById(idDomainTerpilih.substring(0,2)+"00"),getResources().getIdentifier("lastupdate" , "drawable", getActivity().getPackageName())));
                oDb.close();
            }

            AdapterSummary adSummary=new AdapterSummary(getActivity(),oDaftar);
            lvwSummary.setAdapter(adSummary);
        }
        catch (Exception e){
            Toast.makeText(getActivity(), R.string.cekkoneksiinternet, Toast.LENGTH_SHORT).show();
        }
        // Runs on success and failure alike, ending the chain and allowing a new refresh.
        pdProgress.setVisibility(View.INVISIBLE);
        swipeSummary.setEnabled(true);

    }

    /**
     * Formats a numeric string with English grouping and at most two decimals: "1234567" becomes
     * "1,234,567" and "1234.5" becomes "1,234.5". A non-numeric or null value throws, which
     * HasilAsyncMon's catch turns into a toast.
     */
    private String KonversiAngka(String From)
    {
        NumberFormat oFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        oFormat.setMaximumFractionDigits(2);
        return oFormat.format(Double.valueOf(From));
    }


    @Override
    public void onRefresh() {
        // An empty adapter clears the old rows while the header stays.
        lvwSummary.setAdapter(new AdapterSummary(getActivity(),new ArrayList<>()));
        // The swipe spinner stops at once and pdProgress shows progress instead; disabling the
        // swipe blocks a second chain until this one ends.
        swipeSummary.setRefreshing(false);
        swipeSummary.setEnabled(false);
        pdProgress.setVisibility(View.VISIBLE);
        // After a failed visitor load the chain starts again from the visitors.
        if (JSONVisitor==null){
            AsyncVisitor asyncVisitor=new AsyncVisitor(idDomainTerpilih);
            asyncVisitor.asynctaskResponse=this;
            asyncVisitor.execute();
            return;
        }
        Async asyn=new Async(idDomainTerpilih);
        asyn.asynctaskResponse=this;
        asyn.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intDetail=new Intent(getActivity(), DetailSummary.class);
        intDetail.putExtra("idDomain",idDomainTerpilih);
        intDetail.putExtra("namaDomain",namaDomainTerpilih);
        String strType="belum";
        // i counts the header as 0, so rows 1 to 8 follow the order built in HasilAsyncMon, and
        // rows 3 and 4, both BRS rows, open the same type.
        switch (i){
            case 1:
                strType="visitor";
                intDetail.putExtra("json",JSONVisitor);
                break;
            case 2:
                strType="publikasi";
                break;
            case 3:
            case 4:
                strType="brs";
                break;
            case 5:
                strType="linkTabelStatis";
                break;
            case 6:
                strType="linkTabelDinamis";
                break;
            case 7:
                strType="beritaKegiatan";
                break;
            case 8:
                // The Last Update row opens ProvSummary instead. For domain 0000, getAllWilayah is
                // called with "1" and an empty id, otherwise with "2" and the derived id. Fungsi
                // converts that list with mode ProvTerpilih before the activity starts.
                Intent intProv=new Intent(getActivity(), ProvSummary.class);
                DBDmon oDb=new DBDmon(getActivity());
                List oDaftar;
                String strIdProv=idDomainTerpilih.substring(0,2)+"00";
                if (strIdProv.equals("0000"))
                {
                    oDaftar=oDb.getAllWilayah("1","");
                    intProv.putExtra("idProv", "");
                }
                else
                {
                    oDaftar=oDb.getAllWilayah("2",strIdProv);
                    intProv.putExtra("idProv", idDomainTerpilih.substring(0,2)+"00");
                }
                Fungsi oFun=new Fungsi(getActivity(),oDaftar,"ProvTerpilih");
                oFun.ConvertListToJSON();

                intProv.putExtra("namaProv",oDb.getNamaProvById(strIdProv));
                intProv.putExtra("typeCompare","lastupdate");

                oDb.close();
                startActivity(intProv);

                return;
        }
        intDetail.putExtra("type",strType);
        // Only rows 1 to 6 start DetailSummary: the header at 0 and the row at 7 do nothing,
        // although 7 still sets its type.
        if((i!=7)&&(i!=0)) startActivity(intDetail);
    }

    /**
     * Downloads the latest monitoring entries for one domain on a worker thread; any exception
     * leaves the result empty, so HasilAsync's parse fails and shows the toast.
     */
    static class Async extends AsyncTask<String, Integer, String> {

        /**
         * Must be set before execute, since onPostExecute calls it without a check.
         */
        private asynctaskResponse asynctaskResponse;
        private final String strIdDomain;

        private Async(String IdDomain) {
            this.strIdDomain = IdDomain;
        }

        @Override
        protected String doInBackground(String... params) {
            Fungsi oFun;
            String strHasil="";
            try {
                oFun = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID/list_latest_all/" + strIdDomain, "", "");
                strHasil = oFun.getStrResultDownload();
            }
            catch (Exception e)
            {
            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String hasil) {
            // onPostExecute runs on the UI thread, so the handlers may update views.
            asynctaskResponse.processFinish(hasil,"Async");
        }
    }

    /**
     * Downloads the counts for one domain and transaction id; an exception likewise yields an
     * empty string.
     */
    static class AsyncMon extends AsyncTask<String, Integer, String> {

        private asynctaskResponse asynctaskResponse;
        private final String strIdDomain;
        private final String strIdTransaction;

        private AsyncMon(String IdDomain,String strIdTransaction) {
            this.strIdDomain = IdDomain;
            this.strIdTransaction=strIdTransaction;
        }

        @Override
        protected String doInBackground(String... params) {
            Fungsi oFun;
            String strHasil="";
            try {
                oFun = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID/data_monitor1/" + strIdDomain+"/" +strIdTransaction, "", "");
                strHasil = oFun.getStrResultDownload();
            }
            catch (Exception e)
            {
            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String hasil) {
            asynctaskResponse.processFinish(hasil,"AsyncMon");
        }
    }


    /**
     * Downloads one visitor response per year, from 2017 through the current year, in order on one
     * worker thread.
     */
    static class AsyncVisitor extends AsyncTask<String, Integer, String[]> {

        private asynctaskResponse asynctaskResponse;
        private final String strIdDomain;

        private AsyncVisitor(String IdDomain) {
            this.strIdDomain = IdDomain;
        }

        @Override
        protected String[] doInBackground(String... params) {
            Fungsi oFun;

            // The array length is the current year minus 2016, so in 2020 it is 4, covering 2017
            // to 2020 through i + 2017.
            int intYear= Calendar.getInstance().get(Calendar.YEAR);
            intYear=intYear-2016;
            String[] strHasil=new String[intYear];

            // The try wraps the whole loop, so if a download throws, that slot and every later one
            // stay null, which HasilAsyncVisitor treats as a failed load.
            try {
                for (int i=0;i<intYear;i++)
                {
                    oFun = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/APP_ID/visitor/"+strIdDomain+"/tahun/"+Integer.toString(i+2017), "", "");
                    strHasil[i] = oFun.getStrResultDownload();
                }


            }
            catch (Exception e)
            {
            }
            return strHasil;
        }

        @Override
        protected void onPostExecute(String[] hasil) {
            asynctaskResponse.processFinish(hasil,"Visitor");
        }
    }
}
