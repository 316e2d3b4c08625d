/*
 * Shows a pie chart of content-type shares. onCreate titles the screen from the "type" extra. It
 * then runs createPieChart, which builds one slice per label from two string arrays read through
 * Fungsi and pairs them by index. SettingPieChart then sets percent display, the centre hole, the
 * label color and a vertical legend at the top right. Both methods work on the pcChart field bound
 * in onCreate.
 */
package id.go.pritedex.webdash.personalKonten;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.util.ArrayList;
import java.util.List;

public class pieChart extends AppCompatActivity {

    private PieChart pcChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);

        pcChart = findViewById(R.id.pieChart);

        // The launching intent must carry extras, and its "type" string becomes the screen title.
        String strJenis = getIntent().getExtras().getString("type");
        this.setTitle(strJenis);

        this.createPieChart();
        this.SettingPieChart();

    }

    private void createPieChart(){
        final List<PieEntry> pieEntries = new ArrayList<>();
        final List<Integer> colors= new ArrayList<>();

        // The two arrays are matched by position. arrData must hold at least as many entries as
        // arrLabels, each parseable as a float, or the loop below throws.
        String[] arrData = new Fungsi(this, "data").ReadJSON();
        String[] arrLabels = new Fungsi(this, "DaftarJenisKonten").ReadJSON();

        for (int i = 0; i < arrLabels.length; i++){
            pieEntries.add(new PieEntry(Float.parseFloat(arrData[i]), arrLabels[i]));
        }

        // Three library palettes are joined into one list; slices take colors in order and wrap
        // back to the start when there are more slices than colors.
        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(5f);
        pieDataSet.setSelectionShift(20f);
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        // PercentFormatter adds a percent sign to each value, which the chart turns into a share
        // of the total once percent values are enabled; values 30 and 10 show as 75 % and 25 %.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(15f);
        pieData.setValueTextColor(Color.BLACK);

        pcChart.setData(pieData);
        pcChart.invalidate();
    }

    private void SettingPieChart(){
        pcChart.setUsePercentValues(true);
        pcChart.getDescription().setEnabled(false);
        pcChart.setDrawHoleEnabled(false);
        pcChart.setDrawHoleEnabled(true);
        pcChart.setEntryLabelColor(Color.BLACK);

        Legend legend = pcChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
    }
}
