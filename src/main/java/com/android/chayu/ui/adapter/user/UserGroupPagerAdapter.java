/*
 * Supplies the fragments of a tabbed pager: getItem builds the fragment for positions 0, 1 and 2,
 * while the tab count and titles come from the string array given to the constructor, so its
 * entries line up with those positions in order.
 */
package com.android.chayu.ui.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.user.topic.UserGroupAttentionTabFragment;
import com.android.chayu.ui.user.topic.UserGroupTabFragment;
import com.android.chayu.ui.user.topic.UserGroupTopicTabFragment;

public class UserGroupPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabArrs;

    public UserGroupPagerAdapter(FragmentManager fm, String[] tabArrs) {
        super(fm);
        mTabArrs = tabArrs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // each call creates a new instance.
        switch (position) {
            case 0:
                fragment = new UserGroupAttentionTabFragment();
                break;
            case 1:
                fragment = new UserGroupTopicTabFragment();
                break;
            case 2:
                fragment = new UserGroupTabFragment();
                break;
            default:
                fragment = null;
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
