/*
 * Login screen. onCreate subscribes to a Firebase node whose three children fill basecamp, and
 * enables the remember checkbox when the local DBDmon store holds a saved user. With the box
 * clear, onClick logs in through the web service in jalankan; on success AmbilData fetches the
 * staff record and builds a daftarUser. With the box ticked, the user is read from the local store
 * by email and password instead. Both paths end in kirimLog, which tidies the photo URL, saves the
 * user locally after an online login, posts the user through postData and opens MainActivity.
 */
package id.go.pritedex.webdash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import id.go.pritedex.webdash.model.daftarUser;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.wsdl.TMPCommunityBinding;
import id.go.pritedex.webdash.wsdl.TMPIServiceEvents;
import id.go.pritedex.webdash.wsdl.TMPOperationResult;
import id.go.pritedex.webdash.wsdl.TMPresult_login;
import id.go.pritedex.webdash.wsdl.TMPresult_pegawai_data;
import id.go.pritedex.webdash.wsdl.postData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class masuk extends AppCompatActivity
        implements View.OnClickListener,ValueEventListener,CheckBox.OnCheckedChangeListener {

    private AutoCompleteTextView txtUsername;
    private EditText txtPassword;
    private TextView txtResult;
    private AVLoadingIndicatorView progress;
    private CheckBox checkBox;
    private Button btnSignIn;
    /**
     * Set by onClick before either path; true tells kirimLog to store the user locally, which
     * happens only after an online login.
     */
    private boolean pertama;
    private daftarUser daftarUserMaster;
    /**
     * Kept from the last click so that AmbilData's asynchronous callback can place the password in
     * the new daftarUser.
     */
    private String strPass;
    /**
     * Filled in onDataChange. Index 0 goes to each TMPCommunityBinding, index 1 is the last
     * argument to loginAsync and pegawai_dataAsync, and index 2 goes to postData. The entries are
     * null until the first snapshot arrives.
     */
    private final   String[] basecamp = new String[3];
    /**
     * Result of DBDmon.checkUser; element 0 is put into the username field when the checkbox is
     * ticked.
     */
    private String[] lastUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        txtUsername= findViewById(R.id.email);
        txtPassword = findViewById(R.id.password);
        txtResult = findViewById(R.id.result);
        // The status stays at "please wait" until onDataChange clears it.
        txtResult.setText(R.string.pleasewait);
        progress = findViewById(R.id.prgAVI);
        checkBox = findViewById(R.id.checkLogin);
        btnSignIn = findViewById(R.id.email_sign_in_button);

        DatabaseReference database = FirebaseDatabase.getInstance().getReference("x-men");
        DBDmon db = new DBDmon(this);

        lastUser = db.checkUser();
        if (lastUser != null) {
            checkBox.setEnabled(true);
        }
        db.close();

        // The listener fires again on every change to the node, refreshing basecamp and
        // re-enabling sign-in each time.
        database.addValueEventListener(this);
        btnSignIn.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Asynchronous login. A success hands over to AmbilData. A failure shows the service's message
     * or the exception, then restores the button and hides the progress indicator so the user can
     * try again.
     */
    private void jalankan(final String strEmail, final String strPasword, final String []basecamp){
        new TMPCommunityBinding(new TMPIServiceEvents() {
            @Override
            public void Starting() {
            }

            @Override
            public void Completed(TMPOperationResult res) {
                TMPresult_login result = (TMPresult_login) res.Result;
                if (result != null) {
                    // Only the code "1" counts as success; any other code shows result.keterangan.
                    if (result.kode.equals("1")) {
                        txtResult.setText(R.string.pleasewait3);
                        AmbilData(strEmail,basecamp);
                    }else {
                        txtResult.setText(result.keterangan);
                        progress.setVisibility(View.INVISIBLE);
                        btnSignIn.setEnabled(true);
                    }
                }else {
                    txtResult.setText(res.Exception.toString());
                    progress.setVisibility(View.INVISIBLE);
                    btnSignIn.setEnabled(true);
                }
            }
        },basecamp[0]).loginAsync(strEmail, strPasword, basecamp[1]);
    }

    /**
     * Looks up the staff record by the field "email". The daftarUser is stamped with the current
     * time as yyyy/MM/dd HH:mm:ss and carries strPass.
     */
    private void AmbilData(final String strEmail, String []basecamp){
        new TMPCommunityBinding(new TMPIServiceEvents() {
            @Override
            public void Starting() {

            }

            @Override
            public void Completed(TMPOperationResult res) {
                TMPresult_pegawai_data result = (TMPresult_pegawai_data)res.Result;
                if (result != null) {
                    txtResult.setText(R.string.pleasewait4);
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
                    daftarUserMaster = new daftarUser(
                            result.nipbaru,
                            result.niplama,
                            result.nama,
                            result.unitkerja_id,
                            result.unitkerja,
                            result.wilayah_id,
                            result.wilayah,
                            result.email,
                            result.url_foto,
                            result.status,
                            result.jabatan,
                            timeFormat.format(Calendar.getInstance().getTime()),
                            strPass);
                    // A null result takes the else branch, which shows the connection message and
                    // re-enables sign-in.
                    kirimLog(daftarUserMaster.getStrUrl_foto());
                }else {
                    txtResult.setText(R.string.cekkoneksiinternet);
                    btnSignIn.setEnabled(true);
                    progress.setVisibility(View.INVISIBLE);
                }
            }
        },basecamp[0]).pegawai_dataAsync("email",strEmail,basecamp[1]);
    }

    /**
     * Final step of both login paths; it expects daftarUserMaster to be set already.
     */
    private void kirimLog(String strUrl_foto) {
        // Strip a doubled file extension such as "foto.jpg.jpg"
        if (!strUrl_foto.equals("-") && (strUrl_foto.length() != 0)) {
            // For example, "abc.jpg.jpg" (length 11) gives ext1 = "jpg" from indexes 4 to 7 and
            // ext2 = "jpg" from index 8, so the last 4 characters are cut, leaving "abc.jpg".
            String ext1 = strUrl_foto.substring(strUrl_foto.length() - 7, strUrl_foto.length() - 4).toLowerCase();
            String ext2 = strUrl_foto.substring(strUrl_foto.length() - 3).toLowerCase();

            if (ext1.equals(ext2)) {
                String hasil =strUrl_foto.substring(0,strUrl_foto.length()-4);
                daftarUserMaster.setStrUrl_foto(hasil);
            }
        }

        if (pertama){
            DBDmon db = new DBDmon(this);
            db.addUser(daftarUserMaster);
            db.close();
        }

        postData post = new postData(getApplicationContext(),daftarUserMaster,basecamp[2]);
        post.params();

        Intent i = new Intent(this,MainActivity.class);
        i.putExtra("Nama",daftarUserMaster.getStrNama());
        i.putExtra("IdWilayah",daftarUserMaster.getStrIdWilayah());
        i.putExtra("Wilayah",daftarUserMaster.getStrWilayah());
        i.putExtra("Foto",daftarUserMaster.getStrUrl_foto());
        startActivity(i);
        // finish removes the login screen, so going back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        String strUsername = txtUsername.getText().toString();
        strPass = txtPassword.getText().toString();
        // Both fields must be non-empty; otherwise the blank-credentials message is shown and no
        // call is made.
        if (strUsername.length() > 0 && strPass.length() > 0) {
        // The local lookup keys on the username with a fixed domain appended, while jalankan is
        // given the bare username.
        String strEmail = strUsername+"@office.example";
        DBDmon db = new DBDmon(this);
            progress.setVisibility(View.VISIBLE);
            btnSignIn.setEnabled(false);
            txtResult.setText(R.string.pleasewait2);
                // Clear box: online login through the service. Ticked box: credentials are checked
                // against the local store, and a wrong pair shows the wrong-credentials message.
                if (!checkBox.isChecked()) {
                    pertama = true;
                    jalankan(strUsername,strPass, basecamp);
                }else {
                    pertama = false;
                    daftarUserMaster = db.getUser(strEmail,strPass);
                    if (daftarUserMaster == null) {
                        progress.setVisibility(View.INVISIBLE);
                        btnSignIn.setEnabled(true);
                        txtResult.setText(R.string.uspasssalah);
                    }else {
                        kirimLog(daftarUserMaster.getStrUrl_foto());
                    }
                }
        // Closing here is fine for the online path, because the later asynchronous kirimLog opens
        // its own DBDmon.
        db.close();
        }else{
            progress.setVisibility(View.INVISIBLE);
            btnSignIn.setEnabled(true);
            txtResult.setText(R.string.uspassblank);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Each child is converted with toString, and the array slots are fixed by how jalankan,
        // AmbilData and kirimLog use them.
        basecamp[0] =  dataSnapshot.child("wolverine").getValue().toString();
        basecamp[1] = dataSnapshot.child("jane").getValue().toString();
        basecamp[2] = dataSnapshot.child("cyclops").getValue().toString();

        btnSignIn.setEnabled(true);
        progress.setVisibility(View.INVISIBLE);
        txtResult.setText("");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking clears both fields. Ticking fills the username from the saved user and clears
        // the password, so the password must be typed again to match the local record.
        if (!isChecked) {
            txtUsername.setText("");
            txtPassword.setText("");
        }else{
            txtUsername.setText(lastUser[0]);
            txtPassword.setText("");
        }
    }

}
