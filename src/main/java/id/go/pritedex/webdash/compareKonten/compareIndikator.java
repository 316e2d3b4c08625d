/*
 * Shows a fixed list of seven comparison topics. When one is tapped, it opens ProvSummary with the
 * province id and name this activity received, plus a typeCompare key for the tapped topic.
 */
package id.go.pritedex.webdash.compareKonten;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import id.go.pritedex.webdash.R;

public class compareIndikator extends AppCompatActivity implements AdapterView.OnItemClickListener{

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_lainnya);

        ListView listView = findViewById(R.id.lvwCompareLain);
        listView.setAdapter(new ArrayAdapter<String>(
                this,
                R.layout.layout_listview_mufti,
                R.id.list_content,
                new String[]{
                        "Jumlah Konten Utama",
                        "Tanggal Update Terakhir Konten Website",
                        "Jumlah Subjek pada Tabel Statistik",
                        "Jumlah Konten Pendukung",
                        "Publikasi Tahun Berjalan",
                        "BRS Tahun Berjalan",
                        "Website Visitor"
                })
        );
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id and name are passed on unchanged from the intent that opened this screen;
        // CompareProvinsi sends an empty id and a null name in province mode.
        Bundle b = getIntent().getExtras();
        Intent intent = new Intent(this, ProvSummary.class);
        intent.putExtra("idProv", b.getString("idProv"));
        intent.putExtra("namaProv", b.getString("namaProv"));

        // The cases follow the array order above, one per row, so inserting or moving a topic in
        // the list requires moving its case too; SettingGraph switches on these same keys to pick
        // its content labels.
        switch (position){
            case 0:
                intent.putExtra("typeCompare", "utama");
                break;
            case 1:
                intent.putExtra("typeCompare", "lastupdate");
                break;
            case 2:
                intent.putExtra("typeCompare", "subjekStatistik");
                break;
            case 3:
                intent.putExtra("typeCompare", "kontenPendukung");
                break;
            case 4:
                intent.putExtra("typeCompare", "publikasi");
                break;
            case 5:
                intent.putExtra("typeCompare", "BRS");
                break;
            case 6:
                intent.putExtra("typeCompare", "visitor");
                break;
        }
        startActivity(intent);
    }
}
