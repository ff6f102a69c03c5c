/*
 * Feeds a two-page tab pager from a caller-supplied fragment list, titling page 0 "Ringtones" and
 * every other position "Notifications".
 */
package com.melsatec.iphoneringtonesremix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must hold at least two fragments, because getItem
        // indexes it directly for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Ringtones";
        }
        return "Notifications";
    }
}
