/*
 * Supplies a fixed set of four pages to a FragmentPagerAdapter: each page index from 0 to 3 gets a
 * new FragmentOne, and getPageTitle gives it a title.
 */
package demo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import demo.fragments.FragmentOne;

public class TabViewPagerAdapter extends FragmentPagerAdapter {

    public TabViewPagerAdapter(FragmentManager fm) {
	super(fm);
    }

    @Override
    public Fragment getItem(int index) {
	// Indexes 0 to 3 each build their own FragmentOne; any other index leaves fg null.
	FragmentOne fg = null;
	switch (index) {
	case 0:
	    fg = new FragmentOne();
	    break;
	case 1:
	    fg = new FragmentOne();
	    break;
	case 2:
	    fg = new FragmentOne();
	    break;
	case 3:
	    fg = new FragmentOne();
	    break;

	}

	return fg;
    }

    @Override
    public int getCount() {
	// get item count - equal to number of tabs
	return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
	// Positions outside 0 to 3 get a null title.
	String title = null;
	switch (position) {
	case 0:
	    title = "Tab 1";
	    break;
	case 1:
	    title = "Tab 2";
	    break;
	case 2:
	    title = "Tab 3";
	    break;
	case 3:
	    title = "Tab 4";
	    break;
	}
	return title;
    }

}
