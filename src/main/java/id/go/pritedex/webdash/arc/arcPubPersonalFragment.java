/*
 * Looks up the "monitor5" transaction id in the stored "latestAll" data and downloads that
 * monitor's records for the current year. It then counts the records per schedule date and marks
 * those dates on a year calendar. When parsing succeeds, the raw response is saved under "arcPub"
 * so that detailArc can read it. Tapping a marked date opens detailArc with that date as
 * "idEvent". The static UnduhArc starts AsyncMon, whose onPostExecute calls processFinish on the
 * main thread. processFinish always hides the progress indicator and notifies the host activity,
 * whether parsing succeeded or not.
 */
package id.go.pritedex.webdash.arc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ik024.calendar_lib.DaftarItem;
import com.github.ik024.calendar_lib.custom.YearView;
import com.github.ik024.calendar_lib.listeners.YearViewClickListeners;
import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.asynctaskResponse;
import id.go.pritedex.webdash.utilities.interfaceFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class arcPubPersonalFragment extends Fragment implements asynctaskResponse, YearViewClickListeners, interfaceFragmentActivity {
    private AVLoadingIndicatorView progress;
    private YearView yearView;
    private View viewArc;
    /**
     * Holds one yyyy-MM-dd string per distinct schedule date, rebuilt on each result. dateClicked
     * opens the detail only for dates in it.
     */
    private List<String> arcStrPub;
    /**
     * Cast from the host activity in onAttach; processFinish calls it to release the host's
     * spinner.
     */
    private interfaceFragmentActivity passData;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewArc = inflater.inflate(R.layout.activity_arc_pub, container ,false);
        return viewArc;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // UnduhArc uses element 0 as the domain and element 2 as the JSON holding the monitoring
        // list.
        String strResult[] = new Fungsi(getActivity(), "latestAll").ReadJSON();

        TextView txtMarq = viewArc.findViewById(R.id.txtMarq);
        txtMarq.setSelected(true);

        progress =  viewArc.findViewById(R.id.prgAVI);
        yearView = viewArc.findViewById(R.id.calendarYear);

        // If anything in the try below throws, no request starts, so processFinish is handed an
        // empty response to hide the progress and report to the activity.
        progress.setVisibility(View.VISIBLE);
        try {
            UnduhArc(strResult, this);
        } catch (Exception e) {
            processFinish("", "AsyncMon");
        }
    }

    /**
     * Starts AsyncMon for the domain and the monitor5 id of the list stored under "latestAll".
     * detailArcFragment downloads the same way.
     */
    static void UnduhArc(String[] strResult, asynctaskResponse response) throws Exception {
        // The "data" field is an array stored as a string with escaping backslashes, which are
        // stripped before parsing.
        JSONObject jsonObj = new JSONObject(strResult[2]);
        JSONArray json = new JSONArray(jsonObj.getString("data").replace(Character.toString('\\'), ""));
        // If no entry matches, null is passed on, and string concatenation in doInBackground
        // writes it into the URL as the text "null".
        String idTransaction = null;
        for (int i = 0; i < json.length(); i++) {
            // The loop does not stop at a match, so with several "monitor5" entries the last one's
            // id is used.
            switch (json.getJSONObject(i).getString("id_monitoring")) {
                case "monitor5":
                    idTransaction = json.getJSONObject(i).getString("id_transaction");
                    break;
                default:
                    break;
            }
        }

        AsyncMon asyncTask = new AsyncMon(strResult[0], idTransaction);
        // Set before execute, since onPostExecute calls the callback directly.
        asyncTask.asynctaskResponse = response;
        asyncTask.execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        passData = (interfaceFragmentActivity) getActivity();
    }

    @Override
    public void processFinish(String strJSON, String namaFungsi) {
        // Both lists are created fresh on each result, so a new response replaces the old dates.
        arcStrPub = new ArrayList<>();

        List<DaftarItem> arcPub =  new ArrayList<>();
        List<Date> newDate = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(strJSON);
            JSONArray json;
            // Besides stripping backslashes, this replaces the quoted text "Unit Value" with the
            // bare words before the string is parsed.
            json = new JSONArray(jsonObj.getString("data").replace(Character.toString('\\'), "").replace("\"Unit Value\"","Unit Value"));

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // An empty previous date makes the first record always start a new group.
            String tglLama = "";
            int k = 0;
            // Count publications per schedule date; entries with the same date follow each other
            for (int i = 0; i < json.length(); i++) {
                String tglBaru = json.getJSONObject(i).getString("tgl_jadwal");
                // For example, with dates A, A, B: i=0 starts A with k=1, and i=1 makes k=2. At
                // i=2, B starts, A is stored with "2", and k resets to 1. The last-index step then
                // stores B with "1".
                if (!tglBaru.equals(tglLama)) {
                    newDate.add(format.parse(tglBaru));
                    if (i != 0){
                        arcStrPub.add(tglLama);
                        arcPub.add(new DaftarItem(format.parse(tglLama), Integer.toString(k)));
                    }
                    k = 1;
                } else {
                    k++;
                }

                // The last record has no following date change to flush its group, so its count is
                // stored here.
                if (i == json.length() - 1) {
                    arcStrPub.add(tglBaru);
                    arcPub.add(new DaftarItem(format.parse(tglBaru), Integer.toString(k)));
                }

                tglLama = tglBaru;
            }

            // The raw response is saved under "arcPub" for detailArc. Because this comes after the
            // loop, a response that fails to parse is not stored.
            new Fungsi(getActivity(), new String[]{strJSON}, "arcPub").ConvertToJSON();

            // Shown and wired to taps only after a full parse. Here DaftarItem is built from a
            // parsed Date and the count as text.
            yearView.setVisibility(View.VISIBLE);
            yearView.registerYearViewClickListener(arcPubPersonalFragment.this);
            yearView.setEventList(newDate, arcPub);
        } catch (Exception e) {
            // A fragment the user has left has no activity to show the error on.
            if (isAdded()) Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }

        // Errors above are shown, and the progress is still hidden and the activity still
        // notified.
        progress.setVisibility(View.INVISIBLE);
        passData.passDataToActivity(true);
    }

    @Override
    public void processFinish(String[] strings, String namaFungsi) {

    }

    @Override
    public void dateClicked(int year, int month, int day) {
        String strDate;
        // Month gets the same +1 shift and two-digit padding as in arcPubFragment, so the string
        // matches the stored dates.
        month = month+1;

        if (month > 9 && day > 9) strDate =Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day);
        else if (month > 9 ) strDate =Integer.toString(year) + "-" + Integer.toString(month) + "-" + "0" + Integer.toString(day);
        else if (day > 9 ) strDate =Integer.toString(year) + "-" + "0" + Integer.toString(month) + "-" + Integer.toString(day);
        else strDate =Integer.toString(year) + "-" + "0" + Integer.toString(month) + "-" + "0" + Integer.toString(day);

        int indexArr = -1;
        // Only dates that had at least one record open the detail screen.
        if (arcStrPub.indexOf(strDate) != -1) {
            indexArr = arcStrPub.indexOf(strDate);
        }

        if (indexArr != -1) {
            Intent intent = new Intent(getActivity(), detailArc.class);
            // The padded yyyy-MM-dd string is what BacaArc compares against each record's
            // "tgl_jadwal".
            intent.putExtra("idEvent", strDate);
            startActivity(intent);
        }
    }

    @Override
    public void passDataToActivity(boolean inputData) {

    }

    /**
     * Static and built only through its private constructor, which UnduhArc in the enclosing class
     * can call. The domain and transaction are fixed for the task's life.
     */
    static class AsyncMon extends AsyncTask<String, Integer, String> {
        private asynctaskResponse asynctaskResponse;
        private final String strIdDomain, strIdTransaction;

        private AsyncMon(String domain, String strTransaction) {this.strIdDomain = domain; this.strIdTransaction = strTransaction;}

        @Override
        protected String doInBackground(String... strings) {
            String strResult = "";

            try {
                // The URL is built from the domain, the transaction id and the device's current
                // year.
                Fungsi httpRequest = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/3507057/data_monitor5_16/" + strIdDomain + "/" + strIdTransaction + "/" + Integer.toString(Calendar.getInstance().get(Calendar.YEAR)), "", "");
                strResult = httpRequest.getStrResultDownload();
            } catch (Exception ignored) {}

            return strResult;
        }

        @Override
        protected void onPostExecute(String strResult) {
            this.asynctaskResponse.processFinish(strResult, "AsyncMon");
        }
    }
}
