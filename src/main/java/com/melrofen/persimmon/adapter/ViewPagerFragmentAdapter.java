/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with getItem
 * indexing the list directly.
 */
package com.melrofen.persimmon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one per fragment of the given list, in list order.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held as passed in, not copied; a null list gives zero pages, so the pager never asks getItem
     * for one.
     */
    private final ArrayList<Fragment> mFragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
