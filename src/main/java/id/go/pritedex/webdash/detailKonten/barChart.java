/*
 * Draws a grouped bar chart with one coloured bar set per year and one group for each of three
 * publication types, those at positions 1, 2 and 5 of the "jenisPub" list. The values, years and
 * type names are read back through Fungsi.ReadJSON, and createBarChart builds and sizes the data
 * sets. SettingBarChart then labels the x axis with the three type names, using the names and
 * count that createBarChart stored.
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
import java.util.Random;

public class barChart extends Fragment{

    private BarChart barChart;
    private int intJumlahVervar;
    /**
     * Set in createBarChart and read in SettingBarChart, so the data setup must run first.
     */
    private String[] strDaftarJenisPub;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bar_chart, container, false);
        barChart = v.findViewById(R.id.bcCharts);

        barChart.getDescription().setEnabled(false);

        createBarChart();
        return v;
    }

    private void createBarChart(){
        String[] data = new Fungsi(getActivity(), "data").ReadJSON();
        String[] daftarTahun = new Fungsi(getActivity(), "daftarTahun").ReadJSON();
        strDaftarJenisPub = new Fungsi(getActivity(), "jenisPub").ReadJSON();
        // There is one bar set per year, so the bar width computed below shrinks as the year count
        // grows.
        int intJumlahData = daftarTahun.length; // bernilai bervariasi

        ArrayList<BarEntry>[] valueBar = new ArrayList[intJumlahData];
        BarDataSet[] barSet = new BarDataSet[intJumlahData];

        intJumlahVervar = strDaftarJenisPub.length;

        for(int i = 0; i < intJumlahData; i++){
            valueBar[i] = new ArrayList<BarEntry>();
        }

        // hanya jenis publikasi ke-1, ke-2 dan ke-5 yang ditampilkan
        int n = 0;
        for(int j = 0; j < intJumlahVervar; j++){
            if((j == 1) | (j == 2) | (j == 5)){
                for(int k = 0; k < intJumlahData; k++){
                    // data is a flat year-major array: the value of type j in year k sits at
                    // intJumlahVervar*k + j, so with 6 types, type 5 of year 2 is data[17]. Each
                    // kept type gets the next group slot n, from 0 to 2.
                    valueBar[k].add(new BarEntry(n, Float.parseFloat(data[(intJumlahVervar*k) + j])));
                }
                n++;
            }
        }

        Random random = new Random();
        for(int m = 0; m < intJumlahData; m++){
            barSet[m] = new BarDataSet(valueBar[m], daftarTahun[m]);
            // Colours are drawn at random on each render, so a year's colour changes every time
            // the fragment is created.
            barSet[m].setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        }

        BarData bData = new BarData(barSet);
        bData.setValueTextSize(15f);
        barChart.setData(bData);
        barChart.animateY(1000); // animasi kenaikan grafik pada bar chart

        SettingBarChart();

        // lebar satu grup = intJumlahData * (barWidth + barSpace) + 2 * barSpace = 1
        float barWidth = 7f / ((8f * intJumlahData) + 2f);
        float barSpace = barWidth / 7f;

        barChart.getBarData().setBarWidth(barWidth);
        barChart.groupBars(0f, 2 * barSpace, barSpace);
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

        int intJumlahVervarReal = 3;  // bernilai konstanta
        // Exactly three labels, in the same 1, 2, 5 order used for the group slots, so label o
        // sits under group o.
        String[] subLabel = new String[intJumlahVervarReal];

        int o = 0;
        for(int p = 0; p < intJumlahVervar; p++){
            if((p == 1) | (p == 2) | (p == 5)){
                subLabel[o] = strDaftarJenisPub[p];
                o++;
            }
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter(subLabel));
        xAxis.setAxisMaximum(intJumlahVervarReal);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        // Centred labels fall in the middle of each unit-wide group rather than on its edge.
        xAxis.setCenterAxisLabels(true);

        yAxis.setEnabled(false);
    }
}
