/*
 * Lets the user tick several regions for a comparison: provinces by default, or the regencies of
 * one province when the launching intent's "jenis" extra is "Kabupaten". The region rows and their
 * names are loaded from DBDmon into parallel structures. A separate one-row "Pilih Semua" list
 * checks or clears every row. The button copies the ticked rows into a new list, hands it to
 * Fungsi under "ProvTerpilih" and opens compareIndikator with the province id and name.
 */
package id.go.pritedex.webdash.compareKonten;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.util.ArrayList;
import java.util.List;

public class CompareProvinsi extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener{

    private ListView lvwPilihSemua, lvwProvinsi;
    private List<DaftarWilayah> daftarWilayahList;
    private Button btnPilih;
    /**
     * strIdProv doubles as the mode flag, where empty means province mode; strNamaProv is only
     * assigned in the Kabupaten branch.
     */
    private String strIdProv, strNamaProv;
    /**
     * Row count taken from the name array; both loops use it as the bound for checked positions.
     */
    private int intJmlProv;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_provinsi);
        this.BindView();

        // getExtras() and its "jenis" value are dereferenced directly, so the launching intent
        // must carry both.
        Bundle b = getIntent().getExtras();
        if(b.getString("jenis").equals("Kabupaten")){
            strIdProv = b.getString("idDomain");
            strNamaProv = b.getString("namaDomain");
            setTitle("Pilih Kab/Kota");
        } else{
            strIdProv = "";
            setTitle("Pilih Provinsi");
        }

        this.SettingListView();
        lvwPilihSemua.setOnItemClickListener(this);
        btnPilih.setOnClickListener(this);
    }

    private void BindView(){
        lvwPilihSemua = findViewById(R.id.lvwPilihSemua);
        lvwProvinsi = findViewById(R.id.lvwCompareProvinsi);
        btnPilih = findViewById(R.id.btnPilih);
    }

    private void SettingListView(){
        String[] strListProvinsi;

        DBDmon dbDmon = new DBDmon(this);
        // The row list and the name array must come back in the same order and length, because
        // onClick maps a checked list position i straight to daftarWilayahList.get(i).
        if(strIdProv.equals("")){
            daftarWilayahList = dbDmon.getAllWilayah("1", "");
            strListProvinsi = dbDmon.getAllNamaWilayah("1");
        } else{
            daftarWilayahList = dbDmon.getAllKabbyProv(strIdProv);
            strListProvinsi = dbDmon.getAllNamaKabbyProv(strIdProv);
        }
        dbDmon.close();

        intJmlProv = strListProvinsi.length;

        lvwProvinsi.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvwProvinsi.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_listview_mc_mufti, R.id.Multiple_List, strListProvinsi));

        lvwPilihSemua.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvwPilihSemua.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_listview_mc_mufti, R.id.Multiple_List, new String[]{"Pilih Semua"}));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the one-item select-all list has this listener, so the checked state of position 0,
        // already toggled by the tap, decides whether all rows are checked or cleared.
        SparseBooleanArray sparseBooleanArray = lvwPilihSemua.getCheckedItemPositions();
        if(sparseBooleanArray.get(0)){
            for(int i = 0; i < intJmlProv; i++){
                lvwProvinsi.setItemChecked(i, true);
            }
        } else{
            for(int i = 0; i < intJmlProv; i++){
                lvwProvinsi.setItemChecked(i, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        List<DaftarWilayah> daftarWilayahListNew = new ArrayList<>();
        SparseBooleanArray sparseBooleanArray = lvwProvinsi.getCheckedItemPositions();
        int intJumlahProv = 0;

        // Positions never touched are absent from the SparseBooleanArray and read as false, so
        // only ticked rows are copied; ticking rows 0 and 3 yields a two-element list and
        // intJumlahProv 2.
        for (int i = 0; i < intJmlProv; i++) {
            if (sparseBooleanArray.get(i)) {
                daftarWilayahListNew.add(new DaftarWilayah(
                    daftarWilayahList.get(i).getIdProv(),
                    daftarWilayahList.get(i).getNamaWilayah()
                ));
                intJumlahProv++;
            }
        }

        // With nothing ticked the user gets a toast and stays here; the selection is only written
        // and the next screen only opened when at least one row is chosen.
        if(intJumlahProv == 0){
            Toast.makeText(this, "Belum Melakukan Pemilihan", Toast.LENGTH_LONG).show();
        } else{
            new Fungsi(this, daftarWilayahListNew, "ProvTerpilih").ConvertListToJSON();

            Intent intent = new Intent(this, compareIndikator.class);
            intent.putExtra("idProv", strIdProv);
            intent.putExtra("namaProv", strNamaProv);
            startActivity(intent);
        }
    }
}
