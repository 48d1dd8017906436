/*
 * Inflates a layout holding a ViewPager and a TabLayout, fills the pager from TabViewPagerAdapter
 * and links the tabs to it.
 */
package xplo.app.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasatix.bangla.adult.R;

import demo.adapter.TabViewPagerAdapter;

/**
 * Tabs over a ViewPager of TabViewPagerAdapter's pages.
 */
public class TabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        ViewPager vp = rootView.findViewById(R.id.pager);
        // The pages are fragments nested in this one, so they need the child fragment manager
        // rather than the activity's.
        vp.setAdapter(new TabViewPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.tab_layout)).setupWithViewPager(vp);
        // setupWithViewPager, called after the adapter is set, builds one tab per page from the
        // adapter's titles and keeps tabs and swipes in step.
        return rootView;
    }
}
