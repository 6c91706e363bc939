/*
 * Pages a replaceable list of fragments and keeps track of which one is on screen. setPrimaryItem
 * records the current fragment for getCurrentFragment; setFragments removes the old fragments from
 * the manager before it swaps the list. POSITION_NONE and identity-based ids make the pager ask
 * getItem for the new instances instead of reusing fragments stored under the old ids.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

/**
 * 众筹详情的上下两半（竖向翻页）。setFragments 换上刷新后的两半，getCurrentFragment 给出当前显示的那一半。
 */
public class ZhongChouDetailNewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragmentList;
    /**
     * Null until the pager first calls setPrimaryItem, so getCurrentFragment can return null just
     * after construction or a data change.
     */
    private Fragment mCurrentFragment;

    public ZhongChouDetailNewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentManager = fm;
        mFragmentList = fragmentList;
    }

    /**
     * 先移除旧页面并立即执行，FragmentPagerAdapter 才会向 getItem 要新的页面
     */
    public void setFragments(List<Fragment> fragments) {
        if (mFragmentList != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment f : mFragmentList) {
                ft.remove(f);
            }
            // commitNow runs the removal synchronously, before notifyDataSetChanged; the
            // allowing-state-loss variant still runs after the activity state is saved.
            ft.commitNowAllowingStateLoss();
        }
        // The new list must be in place before notifyDataSetChanged, because the pager reads
        // getCount and getItemId from it during that call.
        mFragmentList = fragments;
        notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before calling super, so the field is up to date whatever the base class then
        // does.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance; the manager adds that fragment when the pager
        // instantiates the item.
        return mFragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 每次换页面都用新的 id，避免取回已移除的旧 Fragment
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragmentList != null ? mFragmentList.size() : 0;
    }
}
