/*
 * Runs the five hooks in order and forwards resume and pause to MobclickAgent. Unlike
 * BaseActivity, it has no initOther hook, no AppManager registration, no swipe-back and no page
 * names.
 */
package com.android.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 带标签页 Fragment 的 Activity 基类：onCreate 依次调用 bindLayoutId、bindViewId、bindListener、
 * initFragments（此时监听已设置，选中初始标签即可切换 Fragment）、initData。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayoutId();
        bindViewId();
        bindListener();
        initFragments();
        initData();
    }

    protected abstract void bindLayoutId();

    protected abstract void bindViewId();

    protected abstract void bindListener();

    /**
     * 注册标签页 Fragment 并选中初始标签
     */
    protected abstract void initFragments();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Only the session-level onResume and onPause calls are made; no page start or end is
        // reported.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
