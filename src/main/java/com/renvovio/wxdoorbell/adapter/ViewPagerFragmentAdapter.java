package com.renvovio.wxdoorbell.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments. Pages are tagged "android:switcher:<pagerId>:<position>", so a
 * host can find a restored page again by that tag. Pages are told of visibility through
 * setUserVisibleHint, which the hosted fragments rely on.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
