/*
 * Draws the same publication data as barChart with the grouping turned round: one bar set per kept
 * publication type (positions 1, 2 and 5 of "jenisPub") in a fixed colour, and one group per year.
 * createBarChart reads the arrays through Fungsi.ReadJSON, then fills, colours and groups the
 * three sets. SettingBarChart labels the x axis with the year names that createBarChart stored.
 */
package id.go.pritedex.webdash.detailKonten;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.utilities.Fungsi;

import java.util.ArrayList;

public class barChart2 extends Fragment{

    private BarChart barChart;
    private int intJumlahTahun; // bernilai bervariasi
    private String[] strDaftarTahun;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bar_chart2, container, false);
        barChart = v.findViewById(R.id.bcCharts);

        barChart.getDescription().setEnabled(false);

        createBarChart();
        return v;
    }

    private void createBarChart(){
        String[] data = new Fungsi(getActivity(), "data").ReadJSON();
        String[] daftarJenisPub = new Fungsi(getActivity(), "jenisPub").ReadJSON();
        strDaftarTahun = new Fungsi(getActivity(), "daftarTahun").ReadJSON();
        intJumlahTahun = strDaftarTahun.length; // bernilai bervariasi

        int intJumlahVervar = daftarJenisPub.length;

        // There are always three sets, one per kept type, so the group geometry below is fixed.
        ArrayList<BarEntry>[] valueBar = new ArrayList[3];
        BarDataSet[] barSet = new BarDataSet[3];

        for(int i = 0; i < 3; i++){
            valueBar[i] = new ArrayList<BarEntry>();
        }

        // hanya jenis publikasi ke-1, ke-2 dan ke-5 yang ditampilkan
        for(int n = 0; n < intJumlahTahun; n++){
            int o = 0;
            for(int p = 0; p < intJumlahVervar; p++){
                if((p == 1) | (p == 2) | (p == 5)){
                    // For year n, kept type p goes to set o in the order 1, 2, 5, and its value is
                    // read from the year-major array at intJumlahVervar*n + p; with 6 types, year
                    // 1's type 2 is data[8].
                    valueBar[o].add(new BarEntry(o, Float.parseFloat(data[(intJumlahVervar*n) + p])));
                    o++;
                }
            }
        }

        int q = 0;
        for(int m = 0; m < intJumlahVervar; m++){
            if((m == 1) | (m == 2) | (m == 5)){
                // q advances in the same 1, 2, 5 order as the filling loop, so each set gets the
                // name of the type whose values it holds.
                barSet[q] = new BarDataSet(valueBar[q], daftarJenisPub[m]);

                if(m == 1){
                    barSet[q].setColor(Color.CYAN);
                }
                if(m == 2){
                    barSet[q].setColor(Color.YELLOW);
                }
                if(m == 5){
                    barSet[q].setColor(Color.GREEN);
                }

                q++;
            }
        }

        BarData bData = new BarData(barSet);
        bData.setValueTextSize(15f);
        barChart.setData(bData);
        barChart.animateY(1000);

        SettingBarChart();

        // These equal barChart's formula for three sets: barWidth 7/26, barSpace 1/26 and group
        // space 2/26. Since 3 × (7/26 + 1/26) + 2/26 = 1, each year's group spans one unit
        // starting at 0.
        barChart.getBarData().setBarWidth(0.26923076923f);
        barChart.groupBars(0f, 0.07692308f, 0.03846154f);
        barChart.invalidate();
    }

    private void SettingBarChart(){
        Legend l = barChart.getLegend();
        XAxis xAxis = barChart.getXAxis();
        YAxis yAxis = barChart.getAxisRight();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        String[] subLabel = new String[intJumlahTahun];
        // A copy of the year names becomes the axis labels, so label n sits under the group for
        // year n.
        System.arraycopy(strDaftarTahun, 0, subLabel, 0, intJumlahTahun);

        xAxis.setValueFormatter(new IndexAxisValueFormatter(subLabel));
        // The axis ends at the year count so the last unit-wide group fits, giving 0 to 4 for four
        // years.
        xAxis.setAxisMaximum(intJumlahTahun);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setCenterAxisLabels(true);

        yAxis.setEnabled(false);
    }
}
