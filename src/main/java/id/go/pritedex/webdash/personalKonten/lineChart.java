/*
 * Reads two stored JSON string arrays, a list of years and a list of numbers, and draws them as a
 * multi-series line chart using MPAndroidChart. The "type" intent extra chooses the builder:
 * "Personal" plots two series whose values are interleaved per year, and any other value plots
 * four series stored in blocks of twelve. After the data is set, AturChart styles the legend and
 * axes, sizing the x axis to one slot per year. Both builders need intJumlahTahun and lcChart
 * assigned first in onCreate.
 */
package id.go.pritedex.webdash.personalKonten;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.util.ArrayList;

public class lineChart extends AppCompatActivity {

    /**
     * The year array gives both the x-axis labels and the number of points per series. The data
     * array holds numeric strings that are parsed as floats.
     */
    private String[] strArrDaftarTahun, strArrDataContent;
    private LineChart lcChart;

    /**
     * Sets how many points each series gets and the upper end of the x axis.
     */
    private int intJumlahTahun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chart);

        /*
         *read stored JSON data and create data holder.
         */
        strArrDaftarTahun = new Fungsi(this, "DaftarTahun").ReadJSON();
        strArrDataContent = new Fungsi(this, "data").ReadJSON();

        /*
         *Read the "type" extras from Intent.
         */
        String strType = getIntent().getExtras().getString("type");

        /*
         *Read the amount of year.
         */
        intJumlahTahun = strArrDaftarTahun.length;
        lcChart = findViewById(R.id.lineChart);
        lcChart.getDescription().setEnabled(false);

        // Any value other than "Personal" takes the summary branch and also retitles the screen.
        if (strType.equals("Personal")) {
            CreateLineChartUntukPersonal();
        } else {
            CreateLineChartUntukDetailSummary();
            this.setTitle("Web Visitor");

        }
        // Styling runs after the data is set, so the axis range chosen here applies to the data
        // already loaded.
        AturChart();
    }

    private void AturChart() {
        Legend lLegend = lcChart.getLegend();
        lLegend.setWordWrapEnabled(true);
        lLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        lLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        lLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        lLegend.setDrawInside(true);

        XAxis mXAxis = lcChart.getXAxis();
        YAxis yAxisRight = lcChart.getAxisRight();

        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
        mXAxis.setCenterAxisLabels(true);
        // The axis spans 0 to the year count, giving each year a unit-wide slot. Entries are
        // placed at j + 0.5, which with centred labels puts each point mid-slot; for 3 years the
        // axis is 0..3 and the points sit at 0.5, 1.5 and 2.5.
        mXAxis.setAxisMaximum(intJumlahTahun);
        mXAxis.setAxisMinimum(0f);
        mXAxis.setGranularity(1);
        mXAxis.setGranularityEnabled(true);

        // Only the left value axis is shown.
        yAxisRight.setEnabled(false);
    }

    private void CreateLineChartUntukPersonal() {
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < intJumlahTahun; j++) {
                // Values are stored in pairs per year, so for year j = 1 series 0 reads index 2
                // and series 1 reads index 3. The array needs at least twice as many entries as
                // there are years, and any non-numeric string makes Float.parseFloat throw.
                entries.add(new Entry(j + .5f, Float.parseFloat(strArrDataContent[j * 2 + i])));
            }
            LineDataSet lineDataSet = null;
            switch (i) {
                case 0:
                    lineDataSet = new LineDataSet(entries, "Jumlah Indikator");
                    lineDataSet.setColor(Color.RED);
                    break;
                case 1:
                    lineDataSet = new LineDataSet(entries, "Jumlah Subjek Tabel Dinamis");
                    lineDataSet.setColor(Color.BLUE);
                    break;
            }
            // The loop bound keeps i at 0 or 1, so the switch has always assigned lineDataSet by
            // this point.
            lineDataSet.setLineWidth(3f);
            iLineDataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(iLineDataSets);
        lineData.setValueTextSize(12f);

        XAxis xAxis = lcChart.getXAxis();
        // Labels are taken from the year array by x index.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(strArrDaftarTahun));

        lcChart.animateX(1000);

        lcChart.setData(lineData);

        // Redraws the chart with the new data; animateX above animates that draw.
        lcChart.invalidate();
    }

    private void CreateLineChartUntukDetailSummary() {
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < intJumlahTahun; j++) {
                // Each series occupies its own block of twelve slots, so series 2 for year 0 reads
                // index 24. Reading stays inside a block only when there are at most twelve years.
                entries.add(new Entry(j + .5f, Float.parseFloat(strArrDataContent[i * 12 + j])));
            }
            LineDataSet lineDataSet = null;
            switch (i) {
                case 0:
                    lineDataSet = new LineDataSet(entries, "Visitor");
                    lineDataSet.setColor(Color.RED);
                    break;
                case 1:
                    lineDataSet = new LineDataSet(entries, "Visitor Unik");
                    lineDataSet.setColor(Color.BLUE);
                    break;
                case 2:
                    lineDataSet = new LineDataSet(entries, "Rata-rata Visitor Perhari");
                    lineDataSet.setColor(Color.BLACK);
                    break;
                case 3:
                    lineDataSet = new LineDataSet(entries, "Rata-rata Visitor Unik Perhari");
                    lineDataSet.setColor(Color.CYAN);
                    break;
            }
            lineDataSet.setLineWidth(3f);
            iLineDataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(iLineDataSets);
        lineData.setValueTextSize(12f);

        XAxis xAxis = lcChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(strArrDaftarTahun));

        lcChart.animateX(1000);

        lcChart.setData(lineData);

        lcChart.invalidate();
    }
}
