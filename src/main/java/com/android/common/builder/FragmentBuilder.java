package com.android.common.builder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页 Fragment 管理：按注册顺序编号，切换时显示目标、隐藏当前（首次显示时才添加到容器）
 */
public class FragmentBuilder {
    private final FragmentActivity mActivity;
    private final int mContainerId;
    private final List<String> mTags = new ArrayList<String>();
    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    private Fragment mCurrent;

    public FragmentBuilder(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    public void registerFragement(String tag, Fragment fragment) {
        mTags.add(tag);
        mFragments.add(fragment);
    }

    public void switchFragment(int index) {
        Fragment target = mFragments.get(index);
        if (target == mCurrent) {
            return;
        }
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(mContainerId, target, mTags.get(index));
        }
        transaction.commitAllowingStateLoss();
        mCurrent = target;
    }
}
