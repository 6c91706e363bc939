/*
 * Supplies the two gift tabs to a ViewPager: position 0 builds the bought-gifts fragment and
 * position 1 the received-gifts fragment, while the page count and tab titles both come from one
 * array, so they stay in step.
 */
package com.android.chayu.ui.adapter.gift;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.user.gift.UserGiftBoughtFragment;
import com.android.chayu.ui.user.gift.UserGiftReceivedFragment;

public class GiftPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length fixes the page count, so adding a title here also needs a matching case in
     * getItem.
     */
    private String[] tabArr = {"我购买的", "我收到的"};

    public GiftPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new UserGiftBoughtFragment();
                break;

            case 1:
                fragment = new UserGiftReceivedFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabArr.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabArr[position];
    }
}
