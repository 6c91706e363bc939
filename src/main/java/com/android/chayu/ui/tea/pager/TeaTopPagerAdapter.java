/*
 * Supplies a fixed set of ranking-list pages to a pager. One TeaTopListFragment per tab is built
 * up front from the status value at the same index, and each tab name becomes that page's title.
 */
package com.android.chayu.ui.tea.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.tea.fragment.TeaTopListFragment;

/**
 * 茶榜-适配器
 */

public class TeaTopPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;
    private String[] mTabArrs;


    /**
     * status must hold at least arrs.length entries, since status[i] is read for every tab index.
     */
    public TeaTopPagerAdapter(FragmentManager fragmentManager, String[] arrs, String[] status) {
        super(fragmentManager);
        this.mTabArrs = arrs;
        mFragments = new Fragment[arrs.length];
        for (int i = 0; i < mTabArrs.length; i++) {
            mFragments[i] = TeaTopListFragment.newInstance(status[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mTabArrs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabArrs[position];
    }
}
