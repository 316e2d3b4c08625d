/*
 * Chart marker for scatter points: it finds the monitor row that produced the highlighted point
 * and shows its mfd, name and coordinates, falling back to the raw coordinates when no row
 * matches.
 */
package id.go.pritedex.webdash.utilities;

import android.content.Context;
import android.widget.TextView;

import com.github.ik024.calendar_lib.DaftarItem;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarMonitor1;

import java.util.ArrayList;
import java.util.List;

public class ScatterMarkerView extends MarkerView {

    private final TextView txtMarkerView;
    private final List<DaftarMonitor1> daftarMonitor1s;

    public ScatterMarkerView(Context context, List<DaftarMonitor1> allMonitor1) {
        super(context, R.layout.mufti_marker_view);
        this.daftarMonitor1s = allMonitor1;
        txtMarkerView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String text;

        int intMonitor;
        // Rebuilt on every refresh from each row's total and brsEng values in list order, so an
        // index found here is also the row's index in daftarMonitor1s.
        List<DaftarItem> daftarItems = new ArrayList<>();

        for(int i = 0; i < daftarMonitor1s.size(); i++){
            daftarItems.add(new DaftarItem(daftarMonitor1s.get(i).getnTotal(), 
                    daftarMonitor1s.get(i).getNbrs_en()));
        }

        // The probe truncates x and y to ints and turns them into strings; indexOf returns the
        // first item equal to it under DaftarItem's equals, so x 12.9 and y 340.2 search for "12"
        // and "340".
        DaftarItem objectPencarian = new DaftarItem(Integer.toString((int)e.getX()),
                Integer.toString((int)e.getY()));
        intMonitor = daftarItems.indexOf(objectPencarian);

        if (intMonitor != -1){
            text = daftarMonitor1s.get(intMonitor).getMfd() + " " +
                    daftarMonitor1s.get(intMonitor).getNamaWilayah() +
                    "\nKonten: " + Integer.toString((int)e.getX()) +
                    ", Visitor: " + Integer.toString((int)e.getY());
            txtMarkerView.setText(text);
        } else {
            // No row matched, so the untruncated coordinates are shown instead.
            text = " (" + e.getX() + ", " + e.getY() + ")";
            txtMarkerView.setText(text);
        }

        super.refreshContent(e, highlight);
    }
}
