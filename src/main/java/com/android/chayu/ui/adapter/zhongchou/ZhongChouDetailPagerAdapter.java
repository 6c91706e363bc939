/*
 * Pages a ViewPager through a list of fragments, titled from a string array. The page count comes
 * from the tab array, so the fragment list must have at least that many entries. setFragments
 * removes the old fragments from the FragmentManager and waits for that to finish. It then swaps
 * in the new list, and because every page reports POSITION_NONE, the pager rebuilds all of them.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class ZhongChouDetailPagerAdapter extends FragmentPagerAdapter {
    private String[] mTabs;
    private String mDatas;
    private FragmentManager fm;
    List<Fragment> fragmentList;

    public ZhongChouDetailPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] mTabs) {
        super(fm);
        this.fm = fm;
        this.fragmentList = fragmentList;
        this.mTabs = mTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so the pages
        // pick up the replaced fragment list.
        return POSITION_NONE;
    }

    public void setFragments(List<Fragment> fragments) {
        if (fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fragmentList) {
                ft.remove(f);
            }
            ft.commit();
            // The removal runs at once, so the old fragments are gone before the pager asks for
            // items again. FragmentPagerAdapter would otherwise find them by tag and reuse them.
            fm.executePendingTransactions();
        }
        fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the tabs, not fragmentList, so getItem fails if the list is shorter
        // than the tab array.
        return mTabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs[position];
    }
}
