/*
 * Supplies the two login-screen pages: login at position 0 and register at position 1.
 */
package com.android.chayu.ui.adapter.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.chayu.ui.login.LoginFragment;
import com.android.chayu.ui.login.RegisterFragment;

/**
 * 登录页的竖向翻页：第 0 页登录，第 1 页注册（LoginNewActivity 按此顺序强转）
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already in the
        // FragmentManager. Any position other than 0 yields a register page.
        return position == 0 ? new LoginFragment() : new RegisterFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
