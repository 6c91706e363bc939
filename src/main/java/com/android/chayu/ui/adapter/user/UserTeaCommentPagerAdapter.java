/*
 * Makes one UserTeaCommentTabFragment for each tab title, all at once in the constructor, and
 * returns them by position. The title array sets both the page count and each page title, so
 * fragments and titles stay matched by index.
 */
package com.android.chayu.ui.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.user.teacomment.UserTeaCommentTabFragment;

/**
 * 茶评论pager
 */

public class UserTeaCommentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabArrs;
    /**
     * Has the same length as the title array. Each slot holds the fragment made for the title at
     * the same index.
     */
    private final Fragment[] mFragments;

    public UserTeaCommentPagerAdapter(FragmentManager fm, String[] tabArrs) {
        super(fm);
        mTabArrs = tabArrs;
        mFragments = new Fragment[tabArrs.length];

        for (int i = 0; i < mTabArrs.length; i++) {
            mFragments[i] = UserTeaCommentTabFragment.newInstance(mTabArrs[i]);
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
