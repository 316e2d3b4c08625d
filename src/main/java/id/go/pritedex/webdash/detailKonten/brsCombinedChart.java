/*
 * Draws a combined chart of monthly values for one chosen year, with bars from the "dataEn" array
 * and a line from the "dataInd" array, both taken from Fungsi's ReadJSON. onCreate binds the
 * views, fills the year spinner, labels the X axis with the "DaftarBulan" strings and sets up the
 * legend and axes. The chart gets data only when the spinner calls onItemSelected, which rebuilds
 * both sets for the selected position and redraws. Both arrays are read as flat runs of twelve
 * values per year, indexed by spinner position.
 */
package id.go.pritedex.webdash.detailKonten;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;
import id.go.pritedex.webdash.utilities.MyValueFormater;

import java.util.ArrayList;

public class brsCombinedChart extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    //Global_Variable
    private CombinedChart brsChart;
    private Spinner spnTahun;

    /**
     * BindView must run first, because every later line here dereferences brsChart or spnTahun.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combined_chart);

        BindView();
        // The spinner position becomes the year index into the data arrays, so this list's order
        // must match the order of the year blocks in "dataInd" and "dataEn".
        spnTahun.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_listview_mufti, new Fungsi(this, "DaftarTahun").ReadJSON()));
        spnTahun.setOnItemSelectedListener(this);
        // The month names are looked up by axis value as an index into the "DaftarBulan" array, so
        // that array is expected to hold one name per month in calendar order.
        brsChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(new Fungsi(this, "DaftarBulan").ReadJSON()));
        // Values are drawn inside the bars rather than above them, which keeps them clear of the
        // line's own value labels.
        brsChart.setDrawValueAboveBar(false);
        brsChart.setBackgroundColor(Color.WHITE);
        AturChart();
    }

    /**
     * Drawing BAR before LINE keeps the line visible on top of the bars.
     */
    private void BindView() {
        brsChart = findViewById(R.id.brsChart);
        spnTahun = findViewById(R.id.spnTahun);
        //DisableDesc
        brsChart.getDescription().setEnabled(false);
        //Setting chart
        brsChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
    }

    private void AturChart(){
        //Setting keterangan
        Legend l = brsChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);

        //Setting Axes
        XAxis xAxis = brsChart.getXAxis();
        // Only the left axis keeps its labels, so both data sets are read against that one scale.
        YAxis yAxis = brsChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        // Labels are centred between grid lines, matching entries placed at half units: January at
        // 0.5, December at 11.5.
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMaximum(12F);
        xAxis.setAxisMinimum(0F);
        xAxis.setGranularity(1F);
        xAxis.setGranularityEnabled(true);
        // Twelve labels over the 0 to 12 range step by one unit, so each month's name sits on its
        // entries.
        xAxis.setLabelCount(12);
        yAxis.setEnabled(false);
    }

    /**
     * Builds the line from twelve consecutive values of "dataInd" starting at tahun * 12; for
     * example, tahun = 1 reads data[12] through data[23]. The array needs at least 12 * (tahun +
     * 1) items, each parseable as a float, or this throws.
     */
    private LineData generateLineData(int tahun){
        ArrayList<Entry> entries = new ArrayList<>();
        String[] data = new Fungsi(this, "dataInd").ReadJSON();

        for(int i = 0; i < 12; i++){
            // The 0.5 offset puts month i in the middle of the slot [i, i + 1] inside the 0 to 12
            // axis range.
            entries.add(new Entry(i + 0.5f, Float.parseFloat(data[tahun * 12 + i])));
        }

        LineDataSet set = new LineDataSet(entries, "BRS Berbahasa Indonesia");
        set.setColor(Color.BLUE);
        set.setMode(LineDataSet.Mode.LINEAR);

        LineData d = new LineData();
        d.addDataSet(set);
        d.setValueTextSize(12f);
        d.setValueFormatter(new MyValueFormater());

        return d;

    }

    /**
     * Uses the same twelve-per-year layout and half-unit x positions as generateLineData, but
     * reads "dataEn", so the bars and the line for a month share one x slot.
     */
    private BarData generateBarData(int tahun){
        ArrayList<BarEntry> entries = new ArrayList<>();
        String[] data = new Fungsi(this, "dataEn").ReadJSON();

        for(int i = 0; i < 12; i++){
            entries.add(new BarEntry(i + 0.5f, Float.parseFloat(data[tahun * 12 + i])));
        }

        BarDataSet set = new BarDataSet(entries, "BRS Berbahasa Inggris");
        set.setColor(Color.RED);

        BarData d = new BarData(set);
        d.setValueFormatter(new MyValueFormater());
        d.setValueTextSize(12f);
        return d;
    }

    /**
     * A fresh CombinedData replaces whatever the chart showed before, so switching years never
     * mixes sets from two years.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        CombinedData data = new CombinedData();
        data.setData(generateLineData(position));
        data.setData(generateBarData(position));

        brsChart.setData(data);
        // The animation redraws the chart as it runs.
        brsChart.animateX(1000);
        brsChart.invalidate();
    }

    /**
     * With no selection the chart keeps the last year it was given.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
