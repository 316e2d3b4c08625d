/*
 * Chart marker that, when a point is highlighted, shows the name of the matching monitor row and
 * the point's y value, drawn centred above the point.
 */
package id.go.pritedex.webdash.utilities;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarMonitor1;

import java.util.List;

public class MuftiMarkerView extends MarkerView {

    private final TextView txtMarkerView;
    private final List<DaftarMonitor1> daftarMonitor1s;

    public MuftiMarkerView(Context context, List<DaftarMonitor1> allMonitor1) {
        super(context, R.layout.mufti_marker_view);
        daftarMonitor1s = allMonitor1;
        txtMarkerView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String text;

        // Points sit at index + 0.5 on the x axis, so subtracting 0.5 and truncating recovers the
        // list index: x = 3.5 gives 3. The result must lie within the list.
        int intMonitor = (int)(e.getX() - 0.5);
        text = daftarMonitor1s.get(intMonitor).getNamaWilayah() + ": " + e.getY();

        txtMarkerView.setText(text);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up puts the marker's bottom centre on the point.
        return new MPPointF(-(getWidth() / 2f), -(getHeight()));
    }
}
