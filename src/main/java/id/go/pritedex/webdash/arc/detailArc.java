/*
 * Shows, in a WebView, an HTML table of ARC publications for the date passed as "idEvent", or for
 * all records when it is "All". The data comes from the response that arcPubPersonalFragment saved
 * under "arcPub". BacaArc parses the records into numbered DaftarItem rows holding title, schedule
 * date and release date. BuatTabel turns those rows into HTML, with ConvertDate formatting the
 * date in the heading. Rows released on a date other than their schedule are drawn with a
 * highlighted style.
 */
package id.go.pritedex.webdash.arc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.github.ik024.calendar_lib.DaftarItem;
import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class detailArc extends AppCompatActivity {

    private WebView webView;
    private AVLoadingIndicatorView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_arc);

        setTitle("Daftar ARC Publikasi");

        webView = findViewById(R.id.webDetailArc);
        // Zoom controls and a wide viewport let the user zoom and pan a table wider than the
        // screen.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(true);

        progress = findViewById(R.id.prgAVI);
        // Hidden only after the table loads. If parsing throws, the indicator stays visible next
        // to the error toast.
        progress.setVisibility(View.VISIBLE);

        // The intent must carry "idEvent"; dateClicked in arcPubPersonalFragment supplies a
        // yyyy-MM-dd string.
        String idEvent = getIntent().getExtras().getString("idEvent");
        // Element 0 is the raw response stored by arcPubPersonalFragment's processFinish.
        String[] dataJSON = new Fungsi(this, "arcPub").ReadJSON();
        try {
            webView.loadData(BacaArc(dataJSON[0], idEvent), "text/html", "utf-8");

            progress.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Parses the ARC response and returns the table of all its rows ("All") or of the rows of one
     * schedule date. detailArcFragment builds its table with it too.
     */
    static String BacaArc(String strJSON, String idEvent) throws Exception {
        List<DaftarItem> arcPub = new ArrayList<>();
        JSONObject jsonObj = new JSONObject(strJSON);
        // Uses the same cleanup as arcPubPersonalFragment's processFinish, so the saved response
        // parses the same way here.
        JSONArray json = new JSONArray(jsonObj.getString("data").replace(Character.toString('\\'), "").replace("\"Unit Value\"","Unit Value"));
        // "All" numbers every record 1..n by position. Otherwise only records whose "tgl_jadwal"
        // equals idEvent are kept, numbered by k. For example, dates A, B, A with idEvent A give
        // rows 1 and 2.
        if (idEvent.equals("All")) {
           for (int i = 0; i < json.length(); i++) {
               String strTglRilis = json.getJSONObject(i).getString("tgl_rilis");
               // org.json returns a JSON null from getString as the text "null", which is shown as
               // "Belum Rilis".
               if (strTglRilis.equals("null")) strTglRilis = "Belum Rilis";
               // Uses the four-argument DaftarItem that BuatTabel reads back through getIdItem,
               // getNamaItem, getKetItem and getKetItem2.
               arcPub.add(new DaftarItem(Integer.toString(i+1), json.getJSONObject(i).getString("judul_ind"), json.getJSONObject(i).getString("tgl_jadwal"), strTglRilis));
           }
        } else {
            int k = 1;
            for (int i = 0; i < json.length(); i++) {
                String tgl = json.getJSONObject(i).getString("tgl_jadwal");
                if (tgl.equals(idEvent)) {
                    String strTglRilis = json.getJSONObject(i).getString("tgl_rilis");
                    if (strTglRilis.equals("null")) strTglRilis = "Belum Rilis";
                    arcPub.add(new DaftarItem(Integer.toString(k), json.getJSONObject(i).getString("judul_ind"), tgl, strTglRilis));
                    k++;
                }
            }
        }
        // The heading is chosen from idEvent, and the list size sets how many rows are written.
        return BuatTabel(idEvent, arcPub.size(), arcPub);
    }

    /**
     * Builds the page in two parts, the head with the header rows and the data rows with the
     * closing tag, and joins them at the end.
     */
    private static String BuatTabel(String strTglPub, int jmlPub, List<DaftarItem> arcPub) {
        // The styles define a plain cell (auto-style11) and a pink cell (auto-style12) that the
        // row loop chooses between.
        StringBuilder htmlContent = new StringBuilder("<head>\n" +
                "\t<meta content=\"en-us\" http-equiv=\"Content-Language\">\n" +
                "\t<style type=\"text/css\">\n" +
                "\t\t.auto-style4 {border-width: 0px; border-collapse:collapse;}\n" +
                "\t\t.auto-style9 {border-style: solid; border-width: 1px; background: rgb(238, 238, 238);border-color:white; white-space: word-wrap; padding-top: 5px; padding-bottom: 5px; padding-left: 5px; padding-right: 5px;}\n" +
                "\t\t.auto-style11 {text-align: center; border-style: solid; border-width: 1px; border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                "\t\t.auto-style12 {text-align: center; border-style: solid; border-width: 1px; background-color: rgb(255, 204, 204); border-color:white; text-align: right; padding-right: 20px; padding-left: 20px; white-space: nowrap;}\n" +
                "\t\t.header-tabel {text-align: center; border-style: solid; border-width: 1px; background: rgb(0, 33, 66); color: white; padding-top: 10px; padding-right: 10px; padding-left: 10px; padding-bottom: 10px ;font-weight: 700; font-style: normal; white-space:  word-wrap:break-word;}\n" +
                "\t</style>\n" +
                "</head>\n" +
                "<table class=\"auto-style4\" style=\"width: 100%\">\n");

        htmlContent.append("\t<tr>\n");
        htmlContent.append("\t\t<td class=\"header-tabel\" rowspan=\"2\">No</td>\n");
        htmlContent.append("\t\t<td class=\"header-tabel\" colspan=\"5\">");

        // "All" gets a fixed heading. Any other value is read as yyyy-MM-dd and shown in the long
        // form from ConvertDate.
        if (strTglPub.equals("All")) strTglPub = "ARC Seluruh Publikasi";
        else strTglPub = "ARC Publikasi Tanggal " + ConvertDate(strTglPub);

        htmlContent.append(strTglPub).append("</td>\n");
        htmlContent.append("\t</tr>\n");
        htmlContent.append("\t<tr>\n");

        StringBuilder strHeader = new StringBuilder();
        // Twenty &nbsp entities on each side of the title heading widen that column.
        for (int i = 0; i < 20; i++)
            strHeader.append("&nbsp");

        htmlContent.append("\t\t<td class=\"header-tabel\" colspan=\"0\">").append(strHeader).append("Judul Publikasi").append(strHeader).append("</td>\n");

        htmlContent.append("\t\t<td class=\"header-tabel\" colspan=\"0\">").append("Jadwal Rilis").append("</td>\n");
        htmlContent.append("\t\t<td class=\"header-tabel\" colspan=\"0\">").append("Tanggal Rilis").append("</td>\n");

        htmlContent.append("\t</tr>\n");

        StringBuilder htmlContent1 = new StringBuilder();

        for (int i = 0; i < jmlPub; i++) {
            htmlContent1.append("\t<tr>\n");
            htmlContent1.append("\t\t<td class=\"auto-style9\">").append(arcPub.get(i).getIdItem()).append("</td>\n");
            htmlContent1.append("\t\t<td class=\"auto-style9\">").append(arcPub.get(i).getNamaItem()).append("</td>\n");

            // Pink cells are used only when the release date differs from the schedule and is not
            // "Belum Rilis". For example, schedule A with release B is pink, while release A or
            // "Belum Rilis" stays plain.
            if (!arcPub.get(i).getKetItem().equals(arcPub.get(i).getKetItem2())) {
                if (!arcPub.get(i).getKetItem2().equals("Belum Rilis")) {
                    htmlContent1.append("\t\t<td class=\"auto-style12\">").append(arcPub.get(i).getKetItem()).append("</td>\n");
                    htmlContent1.append("\t\t<td class=\"auto-style12\">").append(arcPub.get(i).getKetItem2()).append("</td>\n");
                } else {
                    htmlContent1.append("\t\t<td class=\"auto-style11\">").append(arcPub.get(i).getKetItem()).append("</td>\n");
                    htmlContent1.append("\t\t<td class=\"auto-style11\">").append(arcPub.get(i).getKetItem2()).append("</td>\n");
                }
            } else {
                htmlContent1.append("\t\t<td class=\"auto-style11\">").append(arcPub.get(i).getKetItem()).append("</td>\n");
                htmlContent1.append("\t\t<td class=\"auto-style11\">").append(arcPub.get(i).getKetItem2()).append("</td>\n");
            }

            htmlContent1.append("\t</tr>\n");
        }
        htmlContent1.append("</table>");
        return htmlContent + htmlContent1.toString();
    }

    /**
     * Turns yyyy-MM-dd into "d MMMM yyyy" with English month names, so month 03 and day 05 become
     * "5 March" before the year. Input that cannot be parsed yields an empty string.
     */
    private static String ConvertDate( String strTgl) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat format2 = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
        String strDate = "";
        try {
            strDate = format2.format(format.parse(strTgl));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
}
