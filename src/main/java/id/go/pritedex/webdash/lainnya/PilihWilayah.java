/*
 * Shows region names in a spinner and returns the chosen one to the calling activity. onCreate
 * loads two lists from DBDmon, the region objects kept in mDaftar and the names shown by the
 * adapter. Each selection copies an id prefix and a name into two fields, and the OK button sends
 * them back as result extras and finishes.
 */
package id.go.pritedex.webdash.lainnya;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.utilities.DBDmon;

import java.util.List;

public class PilihWilayah extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private List<DaftarWilayah> mDaftar;

    //komponen GUI
    private Spinner spnProv;
    private Button btnOk;
    //objek pendukung
    private String idTerpilih, namaTerpilih;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_wilayah);

        spnProv = findViewById(R.id.spnProv);
        btnOk = findViewById(R.id.btnSimpan);

        setTitle("");
        //isi spinner
        DBDmon db = new DBDmon(PilihWilayah.this);
        // mDaftar and the adapter's names come from separate queries, and onItemSelected indexes
        // mDaftar by spinner position, so both lists must have the same order and length.
        mDaftar = db.getAllWilayah("1", "");
        spnProv.setAdapter(new ArrayAdapter(PilihWilayah.this, R.layout.layout_listview_mufti, db.getAllNamaWilayah("1")));
        db.close();

        //atur listener
        spnProv.setOnItemSelectedListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spnProv) {
            // Keeps only the first two characters of idKabKot, e.g. "3171" gives "31"; a null or
            // shorter id throws here.
            idTerpilih = mDaftar.get(position).getIdKabKot().substring(0, 2);
            namaTerpilih = mDaftar.get(position).getNamaWilayah();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            Intent intent = new Intent();
            // If no item was ever selected, both fields are still null and the extras carry null.
            intent.putExtra("idWilayah", idTerpilih);
            intent.putExtra("namaWilayah", namaTerpilih);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
