/*
 * Creates one UserAttentionTabFragment for each tab title as soon as the adapter is built, then
 * returns them by position. Each title labels its tab and is also the argument passed to its
 * fragment.
 */
package com.android.chayu.ui.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.user.attention.UserAttentionTabFragment;

/**
 * 关注PagerAdapter
 *
 */

public class UserAttentionPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabArrs;
    private Fragment[] mFragments;
    private String[] mStatus;

    public UserAttentionPagerAdapter(FragmentManager fragmentManager, String[] tabArrs) {
        super(fragmentManager);

        mTabArrs = tabArrs;
        // mFragments is index-aligned with mTabArrs. Because the fragments are built in the
        // constructor, getItem hands back the same instance for a position every time.
        mFragments = new Fragment[tabArrs.length];

        for (int i = 0; i < mTabArrs.length; i++) {
            mFragments[i] = UserAttentionTabFragment.newInstance(mTabArrs[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }


    @Override
    public int getCount() {
        // The page count comes from the title array, so titles and pages cannot get out of step.
        return mTabArrs.length;
    }

    /**
     * 根据position获得指定的title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabArrs[position];
    }
}
