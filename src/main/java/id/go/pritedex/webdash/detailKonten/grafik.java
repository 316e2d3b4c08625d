/*
 * Hosts three chart tabs whose pages come from fragment_graphAdapter through a ViewPager. The tabs
 * are added before the adapter is built, because the adapter takes its page count from
 * getTabCount. Paging and tab selection stay in step both ways: a TabLayoutOnPageChangeListener
 * moves the tab when the user swipes, and onTabSelected moves the pager when a tab is tapped.
 */
package id.go.pritedex.webdash.detailKonten;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.adapter.fragment_graphAdapter;

public class grafik extends AppCompatActivity implements TabLayout.OnTabSelectedListener{

    private TabLayout      tlTabLayout;
    private ViewPager      vpPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafik);
        bindView();
        setTitle("Status Publikasi");

        //Create_Tab_Layout
        tlTabLayout.addTab(tlTabLayout.newTab().setText("Pie Chart"));
        // The order of these tabs must match the page order in fragment_graphAdapter, since tab
        // position is used directly as the page index.
        tlTabLayout.addTab(tlTabLayout.newTab().setText("Bar Chart 1"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("Bar Chart 2"));
        tlTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //Make_Adapter_For_Fragment
        final fragment_graphAdapter adapter = new fragment_graphAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount());

        //Make_View_Pager_For_TabLayout
        vpPager.setOffscreenPageLimit(3);
        // With an offscreen limit of 3, neighbouring pages are kept alive rather than rebuilt when
        // the user moves between tabs.
        vpPager.setAdapter(adapter);
        vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabLayout));

        tlTabLayout.addOnTabSelectedListener(this);
    }

    private void bindView(){
        tlTabLayout = findViewById(R.id.tlTab);
        vpPager = findViewById(R.id.pagerGraph);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Without this, tapping a tab would highlight it but leave the pager on the old page.
        vpPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
