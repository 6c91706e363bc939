/*
 * Supplies the fragments for a tabbed search screen. The page count and titles come from the tab
 * array, and every page is built with the keyword passed to the constructor.
 */
package com.android.chayu.ui.adapter.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.search.fragment.MarketSearchFragment;
import com.android.chayu.ui.search.fragment.TeaSearchFragment;

public class ZongheSearchPageAdapter extends FragmentPagerAdapter {



    private String[] mTabArrs;
    private String mKeyword;
    public ZongheSearchPageAdapter(FragmentManager fm,String[] tabArrs,String Keyword) {
        super(fm);
        mKeyword = Keyword;
        mTabArrs = tabArrs;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 is a MarketSearchFragment, and pages 1 to 4 are TeaSearchFragments that receive
        // their own position. Any other position returns null, so a tab array with more than five
        // entries gets null for the extra pages.
        switch (position){
            case 0:
                return MarketSearchFragment.newInstance(mKeyword);
            case 1:
            case 2:
            case 3:
            case 4:
               return TeaSearchFragment.newInstance(position,mKeyword);
        }
        return null;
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
