/*
 * Supplies the two login pages to a ViewPager: position 0 is the account login fragment and
 * position 1 the phone dynamic-password fragment, each newly created when FragmentPagerAdapter
 * asks for that position.
 */
package com.android.chayu.ui.adapter.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.login.LoginAccoutFragment;
import com.android.chayu.ui.login.LoginPhoneFragment;

public class LoginFragmentPagerAdapter extends FragmentPagerAdapter {


    /**
     * Tab titles; their count drives getCount, so a new title needs a matching case in getItem,
     * which returns null for any other position.
     */
    String[] mTabArrs = {"账号登录","手机动态密码登录"};

    public LoginFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new LoginAccoutFragment();
            case 1:
                return new LoginPhoneFragment();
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
