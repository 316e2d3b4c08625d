/*
 * Shows a pie chart of three categories for the year picked in a spinner. onCreateView inflates
 * the layout, binds the views and fills the spinner from "daftarTahun". Each selection calls
 * createPieChart with the spinner position, which reads the "data" and "jenisPub" arrays, builds
 * three slices, reapplies the chart settings and sets the new data.
 */
package id.go.pritedex.webdash.detailKonten;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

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

public class pieChart extends Fragment implements AdapterView.OnItemSelectedListener{

    private View      viewPieChart;
    private PieChart  pieChart;
    private Spinner   spnTahun;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPieChart = inflater.inflate(R.layout.fragment_pie_chart, container, false);
        bindView();

        // The spinner position is later used as a year index into "data", so the year list must
        // follow the same order as the year blocks there.
        spnTahun.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, new Fungsi(getActivity(), "daftarTahun").ReadJSON()));
        spnTahun.setOnItemSelectedListener(this);

        return viewPieChart;
    }

    private void bindView(){
        pieChart = viewPieChart.findViewById(R.id.pcCharts);
        spnTahun = viewPieChart.findViewById(R.id.spnTahun);
    }

    /**
     * Treats "data" as six values per year and charts only offsets 1, 2 and 5, with labels taken
     * from "jenisPub" at the same offsets. For example, indeks = 2 reads jml[13], jml[14] and
     * jml[17]. "data" must hold at least 6 * indeks + 6 parseable numbers, or this throws.
     */
    private void createPieChart(int indeks){
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        String[] jml = new Fungsi(getActivity(), "data").ReadJSON();
        String[] jenisPub = new Fungsi(getActivity(), "jenisPub").ReadJSON();

        entries.add(new PieEntry(Float.parseFloat(jml[indeks * 6 + 1]), jenisPub[1]));
        entries.add(new PieEntry(Float.parseFloat(jml[indeks * 6 + 2]), jenisPub[2]));
        entries.add(new PieEntry(Float.parseFloat(jml[indeks * 6 + 5]), jenisPub[5]));

        // The slices take colours from the start of this joined list, so reordering the templates
        // changes which colour each category gets.
        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        // The empty label keeps a data-set name out of the legend, which lists only the slice
        // labels.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(20f);
        dataSet.setColors(colors);

        //Setting Pie Chart
        SettingPieChart();

        //Customizing Pie Chart
        PieData data = new PieData(dataSet);
        // Together with setUsePercentValues(true) in SettingPieChart, each slice shows its share
        // of the three-value total rather than the raw count.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        pieChart.invalidate();

    }

    /**
     * Runs on every selection, so it only sets fixed options and holds no per-year state.
     */
    private void SettingPieChart(){
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(false);

        pieChart.setDrawHoleEnabled(true);

        pieChart.setEntryLabelColor(Color.BLACK);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Each selection rebuilds the whole data set, so no old slices are left behind.
        createPieChart(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
