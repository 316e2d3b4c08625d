/*
 * Groups helpers for fetching text over HTTP, reformatting yyyy-MM-dd dates, counting days since
 * such a date, and saving or loading string arrays and region lists as JSON in the default
 * SharedPreferences. Each constructor fills only the fields one group of methods reads. The
 * three-string constructor serves the download, convert and day-count getters. The others supply a
 * Context and strJenis, which is the preference key for the JSON methods; each writer needs its
 * own constructor, while either reader works with any of the three. Array and list writers share
 * one key space, so a key should be read back by the reader matching its writer.
 */
package id.go.pritedex.webdash.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.go.pritedex.webdash.model.DaftarWilayah;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Fungsi {
    private String[] strArrStringAwal;
    private List<DaftarWilayah> daftarWilayahs;
    private String strJenis;
    private String strDownload;
    private String strConvert;
    private String strDiffDate;
    private Context context;

    public Fungsi(String strDownload, String strConvert, String strDiffDate){
        this.strDownload = strDownload;
        this.strConvert = strConvert;
        this.strDiffDate = strDiffDate;
    }

    public Fungsi(Context context, String[] strArrStringAwal, String strJenis){
        this.context = context;
        this.strArrStringAwal = strArrStringAwal;
        this.strJenis = strJenis;
    }

    public Fungsi(Context context, List<DaftarWilayah> daftarWilayahs, String strJenis){
        this.context = context;
        this.daftarWilayahs = daftarWilayahs;
        this.strJenis = strJenis;
    }

    public Fungsi(Context context, String strJenis){
        this.context = context;
        this.strJenis = strJenis;
    }

    /**
     * An IOException here can come only from the cleanup in downloadUrl, and its toString text is
     * returned in place of the data.
     */
    public String getStrResultDownload() {
        String data = "";
        try {
            data = downloadUrl(strDownload);
        } catch (IOException e) {
            data = e.toString();
        }

        return data;
    }

    public String getStrResultConvert() {
        return ConvertDate(strConvert);
    }

    public int getIntResultDiffDate() {
        return DiffDate(strDiffDate);
    }

    private String downloadUrl(String url) throws IOException {
        String data = "";
        // The setting webdash.api points the monitoring API at another address.
        String api = System.getProperty("webdash.api");
        // Everything before the first "monitoring/" is replaced by the property value and the rest
        // of the path is kept; URLs without that segment stay as they are.
        if (api != null && url.contains("monitoring/")) url = api + url.substring(url.indexOf("monitoring/"));

        // An empty URL skips the request and returns "".
        if(!url.equals("")) {
            InputStream iStream = null;
            HttpURLConnection urlConnection = null;
            try{
                // Any failure from here through reading, including a malformed URL or an HTTP
                // error status from getInputStream, is caught below and leaves data as "".
                URL urlBaru = new URL(url);
                urlConnection = (HttpURLConnection) urlBaru.openConnection();
                urlConnection.connect();
                iStream = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
                StringBuilder sb = new StringBuilder();

                String line;
                // readLine drops line terminators, so the lines are joined with nothing between
                // them.
                while( ( line = br.readLine()) != null){
                    sb.append(line);
                }

                data = sb.toString();
                br.close();
            } catch(Exception e){

            } finally{
                // Closing runs even after a failure.
                if (iStream != null) {
                    iStream.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return data;
    }

    /**
     * Reformats yyyy-MM-dd text as the day without a leading zero, the full English month name and
     * the year. Empty or unparsable input gives "". The parser is lenient and reads only a leading
     * date, so out-of-range parts roll over and trailing text is ignored.
     */
    private String ConvertDate(String time) {
        String result = "";

        if (!time.equals("")){
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date newDate;
            SimpleDateFormat format = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
            try {
                newDate = spf.parse(time);
                result = format.format(newDate);
            } catch (ParseException e) {
            }
        }
        return result;
    }

    /**
     * Counts whole days from local midnight of the given yyyy-MM-dd date to now, truncated toward
     * zero, so future dates give zero or a negative count. Example: two days and fifteen hours
     * since that midnight gives 2. Unparsable text leaves newDate at the current time, giving 0;
     * empty text also gives 0.
     */
    private int DiffDate(String time){
        int diff = 0;
        if (!time.equals("")) {

            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date newDate = new Date();
            try {
                newDate = spf.parse(time);
            } catch (ParseException e) {
            }

            Calendar now = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);

            long diffMillis = now.getTimeInMillis() - cal.getTimeInMillis();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms per day.
            diff = (int) (diffMillis / (24 * 60 * 60 * 1000));
        }
        return diff;
    }

    /**
     * Stores strArrStringAwal as a JSON array string under strJenis; apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void ConvertToJSON(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mSettings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(strArrStringAwal);
        editor.putString(strJenis, json);
        editor.apply();
    }

    /**
     * A missing key makes getString return null, and Gson returns null for null input.
     */
    public String[] ReadJSON(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        String json = mSettings.getString(strJenis, null);
        return new Gson().fromJson(json, new TypeToken<String[]>() {}.getType());
    }

    /**
     * Same as ConvertToJSON for the region list; a key already holding an array is overwritten.
     */
    public void ConvertListToJSON(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mSettings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(daftarWilayahs);
        editor.putString(strJenis, json);
        editor.apply();
    }

    public List<DaftarWilayah> ReadListJSON(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        String json = mSettings.getString(strJenis, null);
        // The anonymous TypeToken subclass keeps the List<DaftarWilayah> type argument, which a
        // class literal cannot, so Gson builds DaftarWilayah elements rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<DaftarWilayah>>() {}.getType());
    }

}
