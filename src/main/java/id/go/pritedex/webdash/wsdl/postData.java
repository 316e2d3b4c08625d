/*
 * Sends one user's profile as form fields in an asynchronous HTTP POST to a URL chosen by the
 * caller. The constructor copies eleven values from a daftarUser, and params() then builds the
 * request from those copies and sends it. Send results are not passed back to the caller. A failed
 * send only shows a short toast.
 */
package id.go.pritedex.webdash.wsdl;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.daftarUser;

public class postData {
    /**
     * This client is static, so every postData instance sends through the same AsyncHttpClient.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private final String nama, niplama, nipbaru, unitkerja, wilayah,
            jabatan, status, email, unitkerja_id, wilayah_id, url_foto;
    private final String url;
    private final Context context;

    /**
     * The values are copied when the object is built, so later changes to the user object are not
     * sent.
     */
    public postData(Context context, daftarUser user, String url) {
        this.context = context;
        this.nama = user.getStrNama();
        this.niplama = user.getStrNipLama();
        this.nipbaru = user.getStrNipBaru();
        this.unitkerja = user.getStrUnitKerja();
        this.wilayah = user.getStrWilayah();
        this.jabatan = user.getStrJabatan();
        this.status = user.getStrStatus();
        this.email = user.getStrEmail();
        this.unitkerja_id = user.getStrIdUnitKerja();
        this.wilayah_id = user.getStrIdWilayah();
        this.url_foto = user.getStrUrl_foto();
        this.url = url;
    }

    /**
     * The form keys match the SOAP field names, except that kode and keterangan are not sent.
     */
    public void params() {
        RequestParams params = new RequestParams();
        params.put("nama", nama);
        params.put("niplama", niplama);
        params.put("nipbaru", nipbaru);
        params.put("unitkerja", unitkerja);
        params.put("wilayah", wilayah);
        params.put("jabatan", jabatan);
        params.put("status", status);
        params.put("email", email);
        params.put("unitkerja_id", unitkerja_id);
        params.put("wilayah_id", wilayah_id);
        params.put("url_foto", url_foto);

        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The context captured at construction is used here after the request finishes, so
                // it must still be usable when the response arrives.
                Toast.makeText(context, R.string.cekkoneksiinternet, Toast.LENGTH_SHORT).show();
            }
        };
        post(url, params, handler);
    }

    private void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, handler);
    }
}
