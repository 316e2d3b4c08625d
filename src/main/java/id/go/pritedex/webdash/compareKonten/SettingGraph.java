/*
 * Lets the user pick a sort order and one content type for a comparison chart, and hands both back
 * to the calling activity as a result. The "typeCompare" extra chooses which set of content labels
 * fills the second spinner. The selection listener turns each spinner position into a string code.
 * The button returns those codes plus the chosen label before closing.
 */
package id.go.pritedex.webdash.compareKonten;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import id.go.pritedex.webdash.R;

public class SettingGraph extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener{

    private Spinner spnUrut, spnJenisKonten;
    private Button btnOke;
    private String[] strJenisKonten;
    /**
     * These three values stay null until the matching spinner reports a selection, and are then
     * returned as they are.
     */
    private String strTypeCompare, strNamaKontenSpinner, strUrutSpinner, strKontenSpinner;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_graph);
        strTypeCompare = getIntent().getExtras().getString("typeCompare");
        setTitle("");

        spnUrut = findViewById(R.id.spnUrut);
        spnJenisKonten = findViewById(R.id.spnJenisKonten);
        btnOke = findViewById(R.id.btnOke);

        SettingSpinner();
    }

    private void SettingSpinner(){
        // Each type key gets its own ordered label list, and a label's position becomes the
        // content code in onItemSelected, so reordering a list changes the codes sent back.
        switch (strTypeCompare){
            case "utama":
                strJenisKonten = new String[]{"Publikasi", "BRS Indonesia", "BRS Inggris", "Kegiatan", "Tabel Statis", "Tabel Dinamis", "Total Konten Website"};
                break;
            case "subjekStatistik":
                strJenisKonten = new String[]{"Menu Subjek", "Subjek Link Tabel Statis", "Subjek Link Tabel Dinamis"};
                break;
            case "kontenPendukung":
                strJenisKonten = new String[]{"Indikator Strategis (Kiri)", "Indikator Strategis (Kanan)", "Grafik Dinamis", "Running Text"};
                break;
            case "publikasi":
                strJenisKonten = new String[]{"Publikasi ARC Rilis", "Publikasi ARC Belum Rilis", "Publikasi Non ARC Rilis", "Publikasi ARC Batal", "Publikasi ARC Total", "Persentase Publikasi ARC Rilis"};
                break;
            case "BRS":
                strJenisKonten = new String[]{"BRS Total", "BRS Indonesia", "BRS Inggris"};
                break;
            case "visitor":
                strJenisKonten = new String[]{"Visitor", "Visitor Unik"};
                break;
            default:
                break;
        }

        spnUrut.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_listview_mufti, new String[]{"Mfd Wilayah", "Nilai Terbesar"}));
        spnJenisKonten.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_listview_mufti, strJenisKonten));

        spnUrut.setOnItemSelectedListener(this);
        spnJenisKonten.setOnItemSelectedListener(this);
        btnOke.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(parent == spnUrut){
            // The order code is the spinner position: "0" for "Mfd Wilayah", "1" for "Nilai
            // Terbesar".
            strUrutSpinner = Integer.toString(position);
        } else if(parent == spnJenisKonten){
            // The content code is the position as a string, except that the first entry of the
            // subjekStatistik and BRS lists is sent as "6"; under BRS, "BRS Total" gives "6" and
            // "BRS Inggris" gives "2".
            if(position == 0){
                if(strTypeCompare.equals("subjekStatistik") || strTypeCompare.equals("BRS")){
                    strKontenSpinner = "6";
                } else{
                    strKontenSpinner = Integer.toString(position);
                }
            } else{
                strKontenSpinner = Integer.toString(position);
            }

            // The label is read from the same array the adapter shows, so it always matches the
            // displayed text at that position.
            strNamaKontenSpinner = strJenisKonten[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // This intent has no target; it only carries the extras back through setResult before
        // finish closes the screen.
        Intent intent = new Intent();
        intent.putExtra("urutSpinner", strUrutSpinner);
        intent.putExtra("kontenSpinner", strKontenSpinner);
        intent.putExtra("namaKonten", strNamaKontenSpinner);
        setResult(RESULT_OK, intent);
        finish();
    }
}
