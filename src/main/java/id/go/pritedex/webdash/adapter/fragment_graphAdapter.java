/*
 * Supplies the chart pages for a view pager. Position 0 gets a pie chart, and positions 1 and 2
 * get bar charts, each built new when the pager asks. The page count is whatever number the caller
 * passes in.
 */
package id.go.pritedex.webdash.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import id.go.pritedex.webdash.detailKonten.barChart;
import id.go.pritedex.webdash.detailKonten.barChart2;
import id.go.pritedex.webdash.detailKonten.pieChart;

public class fragment_graphAdapter extends FragmentStatePagerAdapter {
    private final int TabCount;

    public fragment_graphAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        TabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new pieChart();
            case 1:
                return new barChart();
            case 2:
                return new barChart2();
            // Only positions 0 to 2 have a page; any other position returns null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return TabCount;
    }
}
