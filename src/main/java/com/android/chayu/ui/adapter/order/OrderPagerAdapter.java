/*
 * Supplies one UserOrderTabFragment per tab, pairing the title array and the status array by
 * index; because getItemPosition always returns POSITION_NONE, a data-set change makes the pager
 * discard and rebuild every page.
 */
package com.android.chayu.ui.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.chayu.ui.user.order.UserOrderTabFragment;

/**
 * 我的订单的状态页签。notifyDataSetChanged 会重建所有页面，从而重新拉取订单列表
 */
public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length sets the page count, so mPageStatus needs at least as many entries or getItem
     * throws an index error for the extra positions.
     */
    private String[] mTabArrs;
    private String[] mPageStatus;

    public OrderPagerAdapter(FragmentManager fm, String[] tabArrs, String[] pageStatus) {
        super(fm);
        mTabArrs = tabArrs;
        mPageStatus = pageStatus;
    }

    @Override
    public Fragment getItem(int position) {
        return UserOrderTabFragment.newInstance(mPageStatus[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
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
