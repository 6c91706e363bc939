/*
 * Supplies two tab pages: a new OpinianFragment at position 0 and a ComplaintFragment at position
 * 1. The tab count and titles come from the array given to the constructor.
 */
package com.android.chayu.ui.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.user.complain.ComplaintFragment;
import com.android.chayu.ui.user.complain.OpinianFragment;

public class OpinionAndComplaintPagerAdapter extends FragmentPagerAdapter {
    private String[] mTabArrs;
    public OpinionAndComplaintPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTabArrs = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 and 1 create a fragment, while the page count comes from titles.length.
        switch (position){
            case 0:
                fragment = new OpinianFragment();
                break;
            case 1:
                fragment = new ComplaintFragment();
                break;
        }
        return fragment;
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
