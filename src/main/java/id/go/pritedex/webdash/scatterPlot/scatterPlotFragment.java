/*
 * Draws a scatter chart of region totals read from the local database, with a spinner choosing
 * which groups of regions appear. onViewCreated binds the views, sets up the legend and axes, and
 * fills the spinner with four choices. It also registers the fragment as listener for the chart,
 * the spinner and the refresh text. Picking a choice calls createScatter, which rebuilds the
 * chart. The fourth choice instead opens PilihWilayah for a result, and onActivityResult then
 * plots only the regions returned for the chosen area.
 */
package id.go.pritedex.webdash.scatterPlot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.lainnya.PilihWilayah;
import id.go.pritedex.webdash.model.DaftarMonitor1;
import id.go.pritedex.webdash.utilities.DBDmon;
import id.go.pritedex.webdash.utilities.ScatterMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class scatterPlotFragment extends Fragment implements OnChartValueSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    private View viewScatter;
    private ScatterChart scScatter;
    /**
     * Reused on every selection so that no new Rect is allocated per tap.
     */
    private final Rect mOnValueSelectedRect = new Rect();
    /**
     * The label order must match the spinner positions, since onItemSelected indexes this array by
     * position and treats position 3 as the region-picker choice.
     */
    private String[] strPosisi;
    private Spinner spnScatter;
    private TextView txtRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewScatter = inflater.inflate(R.layout.activity_scatter_plot, container, false);
        return viewScatter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.BindView();
        this.SettingChart();

        strPosisi = new String[]{"Seluruh Wilayah", "Seluruh Provinsi", "Seluruh Kab/Kota", "Kab/Kota by Provinsi"};
        spnScatter.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, strPosisi));

        scScatter.setOnChartValueSelectedListener(this);
        spnScatter.setOnItemSelectedListener(this);
        txtRefresh.setOnClickListener(this);
    }

    private void BindView(){
        scScatter = viewScatter.findViewById(R.id.ScatterChart);
        spnScatter = viewScatter.findViewById(R.id.spnScatter);
        TextView txtVisitor = viewScatter.findViewById(R.id.txtLeft);
        TextView txtKontenWebsite = viewScatter.findViewById(R.id.txtBelow);
        txtRefresh = viewScatter.findViewById(R.id.refresh);

        // One letter per line so the left-axis caption reads vertically.
        txtVisitor.setText("V\ni\ns\ni\nt\no\nr");
        txtKontenWebsite.setText(R.string.kontenwebsite);
        scScatter.getDescription().setEnabled(false);
        scScatter.setTouchEnabled(true);
        scScatter.setPinchZoom(false);
    }

    private void SettingChart(){
        Legend l = scScatter.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);

        XAxis xAxis = scScatter.getXAxis();
        YAxis leftAxis = scScatter.getAxisLeft();
        YAxis rightAxis = scScatter.getAxisRight();

        // Both axes start at zero, so the origin stays visible even when every total is large.
        leftAxis.setAxisMinimum(0f);
        xAxis.setAxisMinimum(0f);
        leftAxis.removeAllLimitLines();
        // Shortens large values on the left axis, so 1500 shows as 1.5k.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        rightAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    /**
     * Rebuilds the chart for one spinner label. For the three whole-area choices it loads three
     * lists from the database, sorts two of them and installs a marker built from the third. Each
     * point uses getnTotal as x and getNbrs_en as y, both parsed from strings, so a non-numeric
     * value throws. For "Kab/Kota by Provinsi" nothing is loaded, both counts stay zero and the
     * chart is left unchanged until an area is picked.
     */
    private void createScatter(String strPosisi){
        int jProv = 0, jKabKota = 0;

        List<Entry> lsEntryProv = new ArrayList<>();
        List<Entry> lsEntryKabKota = new ArrayList<>();
        List<DaftarMonitor1> lsProv = new ArrayList<>(), lsKabKota = new ArrayList<>();
        List<IScatterDataSet> dataSets = new ArrayList<>();

        if(!strPosisi.equals("Kab/Kota by Provinsi")){
            final DBDmon db = new DBDmon(getActivity());

            // Codes "1", "2" and "0" fill lsProv, lsKabKota and lsData; codes starting with "3"
            // are used in onActivityResult.
            lsProv = db.getScatter("1");
            lsKabKota = db.getScatter("2");
            List<DaftarMonitor1> lsData = db.getScatter("0");

            db.close();

            Collections.sort(lsProv, DaftarMonitor1.minTotalComparator);
            Collections.sort(lsKabKota, DaftarMonitor1.minTotalComparator);

            // The marker is built from the third list and replaced on every rebuild.
            final ScatterMarkerView mv = new ScatterMarkerView(getActivity(), lsData);
            mv.setChartView(scScatter);
            scScatter.setMarker(mv);

            jProv = lsProv.size();
            jKabKota = lsKabKota.size();
        }

        switch (strPosisi){

            /*semua wilayah*/
            case "Seluruh Wilayah":

                // A row with total "120" and value "45" becomes the point (120, 45) in the red
                // square set.
                for (int i = 0; i < jProv; i++)
                    lsEntryProv.add(new Entry(Float.parseFloat(lsProv.get(i).getnTotal()), Float.parseFloat(lsProv.get(i).getNbrs_en())));

                for (int i = 0; i < jKabKota; i++)
                    lsEntryKabKota.add(new Entry(Float.parseFloat(lsKabKota.get(i).getnTotal()), Float.parseFloat(lsKabKota.get(i).getNbrs_en())));

                ScatterDataSet scProv = new ScatterDataSet(lsEntryProv, "Provinsi");
                scProv.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                scProv.setColor(Color.RED);
                scProv.setScatterShapeSize(15f);

                ScatterDataSet scKabKota = new ScatterDataSet(lsEntryKabKota, "Kab/Kota");
                scKabKota.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                scKabKota.setColor(Color.GREEN);
                scKabKota.setScatterShapeSize(15f);

                // Provinces are added first, so they come first in the legend.
                dataSets.add(scProv);
                dataSets.add(scKabKota);
                break;

            /*semua provinsi*/
            case "Seluruh Provinsi":

                for (int i = 0; i < jProv; i++)
                    lsEntryProv.add(new Entry(Float.parseFloat(lsProv.get(i).getnTotal()), Float.parseFloat(lsProv.get(i).getNbrs_en())));

                ScatterDataSet scProv1 = new ScatterDataSet(lsEntryProv, "Provinsi");
                scProv1.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                scProv1.setColor(Color.RED);
                scProv1.setScatterShapeSize(15f);
                dataSets.add(scProv1);
                break;

            /*semua kabupaten/kota*/
            case "Seluruh Kab/Kota":

                for (int i = 0; i < jKabKota; i++)
                    lsEntryKabKota.add(new Entry(Float.parseFloat(lsKabKota.get(i).getnTotal()), Float.parseFloat(lsKabKota.get(i).getNbrs_en())));

                ScatterDataSet scKabKota2 = new ScatterDataSet(lsEntryKabKota, "Kab/Kota");
                scKabKota2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                scKabKota2.setColor(Color.GREEN);
                scKabKota2.setScatterShapeSize(15f);

                dataSets.add(scKabKota2);
                break;

            /*kab/kota by provinsi*/
            case "Kab/Kota by Provinsi":

                // Choosing this option opens the region picker at once, as if the refresh text had
                // been tapped.
                txtRefresh.callOnClick();
                break;
        }

        // setData replaces any earlier data, so switching choices never stacks old points on new
        // ones.
        if(!strPosisi.equals("Kab/Kota by Provinsi")){
            // set data
            scScatter.setData(new ScatterData(dataSets));
            scScatter.invalidate();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        // getClipBounds(Rect) exists only from API 18 onward, hence the version check and the
        // NewApi suppression.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            scScatter.getClipBounds(mOnValueSelectedRect);
        }

        MPPointF pos = scScatter.getPosition(e, YAxis.AxisDependency.LEFT);
        // MPPointF objects come from a pool and are returned with recycleInstance once read.
        MPPointF.recycleInstance(pos);
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the one onClick uses; a cancelled pick leaves the chart as it was.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){

            List<Entry> lsEntryKabKota = new ArrayList<>();
            final DBDmon db = new DBDmon(getActivity());
            // The query code is "3" followed by the picked area's id. A RESULT_OK reply must
            // therefore carry an intent with the idWilayah extra.
            final List<DaftarMonitor1> lsKabKota = db.getScatter("3" + data.getStringExtra("idWilayah"));

            Collections.sort(lsKabKota, DaftarMonitor1.minTotalComparator);
            db.close();

            for (int i = 0; i < lsKabKota.size(); i++)
                lsEntryKabKota.add(new Entry(Float.parseFloat(lsKabKota.get(i).getnTotal()), Float.parseFloat(lsKabKota.get(i).getNbrs_en())));

            ScatterDataSet scKabKota = new ScatterDataSet(lsEntryKabKota, "Kab/Kota");
            scKabKota.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            scKabKota.setColor(Color.GREEN);
            // Points are drawn larger here than in the whole-area views, at 20 against 15.
            scKabKota.setScatterShapeSize(20f);

            List<IScatterDataSet> dataSets = new ArrayList<>();
            dataSets.add(scKabKota);

            scScatter.setData(new ScatterData(dataSets));
            scScatter.invalidate();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 3 is the region-picker choice and the only one that shows the refresh text, so
        // the user can pick another area.
        if(adapterView == spnScatter) {
            if (i != 3) txtRefresh.setVisibility(View.INVISIBLE);
            else txtRefresh.setVisibility(View.VISIBLE);

            this.createScatter(strPosisi[i]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) { }

    @Override
    public void onClick(View v) {
        if(v == txtRefresh){
            Intent Pilih = new Intent(getActivity(), PilihWilayah.class);
            // The result returns to this fragment's onActivityResult because the fragment itself
            // starts the activity.
            startActivityForResult(Pilih, 1);
        }
    }
}
