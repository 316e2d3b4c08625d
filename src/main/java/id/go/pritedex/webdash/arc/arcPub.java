/*
 * Shows a spinner whose real choices each load one ARC fragment into a ViewPager. The label of the
 * first choice comes from stored "latestAll" data. A selection disables the spinner and swaps the
 * pager's single page. The spinner stays disabled until a fragment calls passDataToActivity(true),
 * which the shown fragments do when their download has been handled. One FragmentPagerItems list
 * is kept for the activity's lifetime: the first selection builds the adapter over it, and later
 * selections refill that same list and notify the existing adapter.
 */
package id.go.pritedex.webdash.arc;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.interfaceFragmentActivity;

public class arcPub extends AppCompatActivity implements AdapterView.OnItemSelectedListener, interfaceFragmentActivity {
    private Spinner spnKontenLain;
    private ViewPager viewKonten;
    private FragmentPagerItems fragmentPagerItems;
    private FragmentStatePagerItemAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arc);

        setTitle("ARC Publikasi");

        spnKontenLain = findViewById(R.id.spnKontenLain);

        // Element 1 of the stored "latestAll" strings becomes the label of the first real choice,
        // so the array must hold at least two elements.
        String[] strResult = new Fungsi(arcPub.this, "latestAll").ReadJSON();
        // Position 0 is a placeholder. Positions 1, 2 and 3 map to the three cases in
        // onItemSelected.
        String[] itemSpn = {"-- Pilih --", strResult[1], "Kalender ARC Selindo", "Tabel ARC"};

        ArrayAdapter<String> adapterSpn = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, itemSpn);
        spnKontenLain.setAdapter(adapterSpn);

        viewKonten =  findViewById(R.id.viewPagerKontenLain);

        // Starts empty, and its emptiness is how onItemSelected tells the first real selection
        // from later ones.
        fragmentPagerItems = new FragmentPagerItems(this);

        spnKontenLain.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Ignores the placeholder, including the callback for position 0 that a Spinner gives when
        // it first shows.
        if (i > 0) {
            // Blocks further switching while the chosen fragment loads, so a second selection
            // cannot replace a page mid-download.
            spnKontenLain.setEnabled(false);
            viewKonten.removeAllViews();
            switch (i) {
                case 1:
                    // The first selection creates the adapter. Later ones clear the list and add
                    // one item so the pager always holds a single page, then notify the adapter
                    // from that first call. The else branches therefore rely on an earlier
                    // selection having set the adapter field.
                    if (fragmentPagerItems.isEmpty()) {
                        fragmentPagerItems.add(FragmentPagerItem.of("", arcPubPersonalFragment.class));
                        adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                    } else {
                        fragmentPagerItems.clear();
                        fragmentPagerItems.add(FragmentPagerItem.of("", arcPubPersonalFragment.class));
                        adapter.notifyDataSetChanged();
                    }

                    break;
                case 2:
                    if (fragmentPagerItems.isEmpty()) {
                        fragmentPagerItems.add(FragmentPagerItem.of("", arcPubFragment.class));
                        adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                    } else {
                        fragmentPagerItems.clear();
                        fragmentPagerItems.add(FragmentPagerItem.of("", arcPubFragment.class));
                        adapter.notifyDataSetChanged();
                    }

                    break;
                case 3:
                    if (fragmentPagerItems.isEmpty()) {
                        fragmentPagerItems.add(FragmentPagerItem.of("", detailArcFragment.class));
                        adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                    } else {
                        fragmentPagerItems.clear();
                        fragmentPagerItems.add(FragmentPagerItem.of("", detailArcFragment.class));
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }

            // The adapter is set again after every change so the pager rebuilds from the refilled
            // list.
            viewKonten.setAdapter(adapter);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void passDataToActivity(boolean inputData) {
        // Only true re-enables the spinner; false leaves it as it is.
        if (inputData) spnKontenLain.setEnabled(true);
    }
}
