/*
 * Downloads the current year's annual ARC summary in the background and marks each schedule date
 * on a year calendar. Tapping a marked date shows that date's publication count in a toast.
 * onViewCreated starts the Async task with this fragment as its callback. Async's onPostExecute
 * hands the response to processFinish on the main thread. processFinish fills two parallel lists,
 * sets up the calendar, hides the progress indicator and tells the host activity it may re-enable
 * its spinner. onDestroyView cancels the task so a finished download cannot reach a view that is
 * gone.
 */
package id.go.pritedex.webdash.arc;

import android.content.Context;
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

public class arcPubFragment extends Fragment implements YearViewClickListeners, asynctaskResponse, interfaceFragmentActivity {
    /**
     * arcPub and arcStrPub are parallel: one index holds a day's DaftarItem and its yyyy-MM-dd
     * string. dateClicked finds the string and reads the item at the same index.
     */
    private List<DaftarItem> arcPub;
    private List<String> arcStrPub;
    private AVLoadingIndicatorView progress;
    private View viewArc;
    private YearView yearView;
    /**
     * Set in onAttach by casting the host activity. A host that does not implement
     * interfaceFragmentActivity makes that cast throw ClassCastException.
     */
    private interfaceFragmentActivity passData;
    private Async asyncTask;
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

        progress =  viewArc.findViewById(R.id.prgAVI);
        progress.setVisibility(View.VISIBLE);
        TextView txtMarq = viewArc.findViewById(R.id.txtMarq);
        txtMarq.setVisibility(View.INVISIBLE);

        asyncTask = new Async();
        // The callback must be set before execute, because onPostExecute calls it without a null
        // check.
        asyncTask.asynctaskResponse = this;
        asyncTask.execute();

        // Looking this up after execute still works: onPostExecute is posted to the main thread,
        // so it cannot run before onViewCreated returns.
        yearView = viewArc.findViewById(R.id.calendarYear);
    }

    @Override
    public void dateClicked(int year, int month, int day) {
        String strDate;
        // Adds one to the month so it matches the month numbers in the stored dates; for example,
        // month 2 becomes "03".
        month = month + 1;

        // Pads month and day to two digits to match the yyyy-MM-dd form of "tgl_jadwal". For
        // example, month 3 and day 5 give "-03-05".
        if (month > 9 && day > 9) strDate = Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day);
        else if (month > 9 ) strDate = Integer.toString(year) + "-" + Integer.toString(month) + "-" + "0" + Integer.toString(day);
        else if (day > 9 ) strDate = Integer.toString(year) + "-" + "0" + Integer.toString(month) + "-" + Integer.toString(day);
        else strDate = Integer.toString(year) + "-" + "0" + Integer.toString(month) + "-" + "0" + Integer.toString(day);

        int indexArr = -1;
        // Uses the first matching date. A date that is not in the list leaves the index at -1, and
        // the tap does nothing.
        if (arcStrPub.indexOf(strDate) != -1) indexArr = arcStrPub.indexOf(strDate);

        // getNamaItem returns the "npub" value that processFinish stored for that date.
        if (indexArr != -1) Toast.makeText(this.getActivity(), "Jumlah publikasi ARC: " + arcPub.get(indexArr).getNamaItem(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void processFinish(String strJSON, String namaFungsi) {
        arcPub = new ArrayList<>();
        arcStrPub = new ArrayList<>();

        List<Date> newDate = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(strJSON);
            // The "data" field holds the array as a string, and its backslashes are removed before
            // it is parsed as a JSONArray.
            JSONArray json = new JSONArray(jsonObj.getString("data").replace(Character.toString('\\'), ""));

            // The fixed locale keeps the yyyy-MM-dd parsing independent of the device language.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            for (int i = 0; i < json.length(); i++) {
                String strTgl = json.getJSONObject(i).getString("tgl_jadwal");
                // Each record adds to all three lists in the same order, which keeps the index
                // pairing that dateClicked relies on.
                arcPub.add(new DaftarItem(strTgl, json.getJSONObject(i).getString("npub")));
                newDate.add(format.parse(strTgl));
                arcStrPub.add(strTgl);
            }

            // Reached only when every record parsed. On any failure the calendar is not shown and
            // taps are not registered.
            yearView.setVisibility(View.VISIBLE);
            yearView.registerYearViewClickListener(arcPubFragment.this);
            yearView.setEventList(newDate, arcPub);
        } catch (Exception e) {
            // Also catches an empty response from a failed download, since new JSONObject("")
            // throws, and shows the exception text.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }

        // Runs after both success and failure, so the indicator is always hidden and the host's
        // spinner is always released.
        progress.setVisibility(View.INVISIBLE);
        passData.passDataToActivity(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view created again starts its own download, so the running one must not reach this.
        asyncTask.cancel(true);
    }

    @Override
    public void processFinish(String[] strings, String namaFungsi) {

    }

    @Override
    public void passDataToActivity(boolean inputData) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        passData = (interfaceFragmentActivity) getActivity();
    }

    /**
     * Static, so the task keeps no hidden reference to the fragment; its only link back is the
     * asynctaskResponse field.
     */
    static class Async extends AsyncTask<String, Integer, String> {
        private asynctaskResponse asynctaskResponse;
        @Override
        protected String doInBackground(String... strings) {
            String strResult = "";
            try {
                // The URL ends with the device's current year, so only that year's summary is
                // requested.
                Fungsi httpRequest = new Fungsi("https://webapi.pritedex.go.id/monitoring/api/request/3507057/sum_annual_arc/all/0000/" + Integer.toString(Calendar.getInstance().get(Calendar.YEAR)), "", "");
                strResult = httpRequest.getStrResultDownload();
            } catch (Exception ignored) {}

            return strResult;
        }

        /**
         * Runs on the main thread. After cancel(true), AsyncTask calls onCancelled instead, so
         * processFinish is not reached.
         */
        @Override
        protected void onPostExecute(String strResult) {this.asynctaskResponse.processFinish(strResult, "Async");}
    }
}
