package com.melsatec.iphoneringtonesremix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.u;

import java.util.List;

public class TabPagerAdapter extends u {

    List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {

        return fragments.get(position);
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public CharSequence b(int position) {
        if (position == 0) {
            return "Ringtones";
        }
        return "Notifications";
    }
}
