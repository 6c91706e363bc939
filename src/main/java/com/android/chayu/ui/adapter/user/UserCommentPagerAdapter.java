/*
 * Supplies one UserCommentTabFragment per tab title to a ViewPager. All fragments are created in
 * the constructor, so getItem returns the same instance each time for a given position. Each title
 * serves both as that fragment's argument and as its page title.
 */
package com.android.chayu.ui.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.user.comment.UserCommentTabFragment;

/**
 * 评论PagerAdapter
 */

public class UserCommentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabArrs;
    private final Fragment[] mFragments;

    public UserCommentPagerAdapter(FragmentManager fm, String[] tabArrs) {
        super(fm);
        this.mTabArrs = tabArrs;
        // The fragment array is sized to the titles and filled index for index, so position n
        // pairs title n with fragment n.
        mFragments = new Fragment[mTabArrs.length];
        for (int i = 0; i < mTabArrs.length; i++) {
            mFragments[i] = UserCommentTabFragment.newInstance(mTabArrs[i]);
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
