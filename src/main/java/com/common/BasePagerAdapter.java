/*
 * Serves a fixed set of fragments to a ViewPager through FragmentStatePagerAdapter. The page count
 * and titles come from the titles array, and the pages come from the parallel fragments array.
 */
package com.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BasePagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles;
    public Fragment[] fragments;

    public BasePagerAdapter(FragmentManager fm,
                            String[] titles,
                            Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the position, so with three titles, position 4 gets titles[1].
        return titles[position % titles.length];
    }
}
