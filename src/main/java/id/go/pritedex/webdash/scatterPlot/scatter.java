/*
 * Downloads this year's visitor and content totals per region from a web API. It keeps only rows
 * whose region code exists in the local region table, stores them in the local database, and shows
 * a one-page pager holding scatterPlotFragment. onCreate shows the loading indicator and starts
 * AsyncScatter with this activity as its callback. The task downloads off the main thread and
 * hands the raw text to processFinish, which parses, saves and then hides the indicator whether
 * parsing worked or not.
 */
package id.go.pritedex.webdash.scatterPlot;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarMonitor1;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class scatter extends AppCompatActivity implements asynctaskResponse {

    private AVLoadingIndicatorView progress;
    private ViewPager viewScatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scatter);
        this.setTitle("Konten vs Visitor");

        progress = findViewById(R.id.prgAVI);
        viewScatter = findViewById(R.id.viewPagerScatter);
        progress.setVisibility(View.VISIBLE);

        AsyncScatter Task = new AsyncScatter();
        // The callback has to be set before execute, because onPostExecute calls it without a
        // check.
        Task.asynctaskResponse = this;
        Task.execute();

    }

    @Override
    public void processFinish(String output, String strMenu) {
        List<DaftarMonitor1> lsData = new ArrayList<>();
        List<String> lsKabKota = new ArrayList<>();

        try{
            JSONObject object = new JSONObject(output);

            // The rows arrive as a JSON string inside the "data" field; backslashes are stripped
            // so that escaped text parses as an array.
            output = object.getString("data");
            output = output.replace("\\", "");

            JSONArray jArrDetail = new JSONArray(output);
            DBDmon dbScatter = new DBDmon(this);
            List<DaftarWilayah> lsDaftarKabKota = dbScatter.getAllWilayah("", "");

            /*daftar mfd pada database local*/
            for(int k = 0; k < lsDaftarKabKota.size(); k++)
                lsKabKota.add(lsDaftarKabKota.get(k).getIdKabKot());

            for(int i = 0; i < jArrDetail.length(); i++) {

                // A region code of "0" becomes "0000" so it can match the local region list; any
                // other code is used unchanged.
                final String mfd = jArrDetail.getJSONObject(i).getString("mfd").equals("0") ? "0000" : jArrDetail.getJSONObject(i).getString("mfd");

                // Rows whose code is not in the local table are dropped. The name comes from the
                // same index in lsDaftarKabKota, since lsKabKota was filled from it in order. The
                // last four fields are set to "0".
                if(lsKabKota.contains(mfd)) {
                    lsData.add(new DaftarMonitor1(
                            mfd,
                            lsDaftarKabKota.get(lsKabKota.indexOf(mfd)).getNamaWilayah(),
                            jArrDetail.getJSONObject(i).getString("total_visitor"),
                            jArrDetail.getJSONObject(i).getString("total_visitorunik"),
                            jArrDetail.getJSONObject(i).getString("konten_utama"),
                            "0", "0", "0", "0"));
                }

            }

            // Saving happens before the pager is attached because scatterPlotFragment reads its
            // points from the local database, not from this activity.
            dbScatter.addAllDataMonitor1(lsData);
            FragmentPagerItems pages = new FragmentPagerItems(this);
            pages.add(FragmentPagerItem.of("", scatterPlotFragment.class));
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
            viewScatter.setAdapter(adapter);

        }catch (Exception ex){
            // A failed download yields an empty string, so the JSONObject constructor throws and
            // its message is shown here.
            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
        }

        // Runs after both success and failure, so the indicator never stays on screen.
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void processFinish(String[] output, String strMenu) { }

    /**
     * Static, so it keeps no hidden reference to the activity; the callback field is its only link
     * back.
     */
    static class AsyncScatter extends AsyncTask<String, Integer, String> {
        private asynctaskResponse asynctaskResponse;

        @Override
        protected String doInBackground(String... params) {
            String strResult = "";

            // Any download error is swallowed and leaves strResult empty.
            try {
                int nYear = Calendar.getInstance().get(Calendar.YEAR);
                // The last path segment is the current four-digit year taken from the device
                // clock.
                String strURL = "https://webapi.pritedex.go.id/monitoring/api/request/3507057/visitor_konten/0000/tahun/" + Integer.toString(nYear);
                strResult = new Fungsi(strURL, "", "").getStrResultDownload();
            }catch (Exception ex){}

            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so processFinish may update views directly.
            asynctaskResponse.processFinish(result, "Scatter");
        }
    }
}
