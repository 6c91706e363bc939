/*
 * onCreate registers the activity with AppManager, then calls the subclass hooks in a fixed order,
 * so views exist before listeners are set and data is loaded. onResume reports the page to
 * MobclickAgent and calls resumeRefreshData on every resume after the first; onDestroy unregisters
 * from AppManager. dispatchTouchEvent checks every touch for a rightward swipe that starts at the
 * left edge, and finishes the activity instead of delivering that up event.
 */
package com.android.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.android.common.BaseApplication;
import com.android.common.R;
import com.android.common.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity 基类：onCreate 依次调用 bindLayoutId、bindViewId、initOther、bindListener、initData；
 * 入栈 AppManager，页面统计名取 getAnalyticsTracker()，再次回到前台时调用 resumeRefreshData()；
 * 可从左边缘右滑关闭，关闭时从右侧滑出。
 */
public abstract class BaseActivity extends FragmentActivity {
    protected BaseApplication mBaseApplication;
    /**
     * 返回按钮：关闭页面
     */
    protected View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private boolean mIsResumed;
    private boolean mSwipeBackEnable = true;
    /**
     * X of a down event inside the left edge strip, or -1 when the current gesture cannot trigger
     * swipe-back.
     */
    private float mDownX = -1;
    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseApplication = BaseApplication.getInstance();
        AppManager.getAppManager().addActivity(this);
        bindLayoutId();
        bindViewId();
        initOther();
        bindListener();
        initData();
    }

    /**
     * 设置布局
     */
    protected abstract void bindLayoutId();

    /**
     * 绑定控件
     */
    protected abstract void bindViewId();

    /**
     * 控件绑定后、设置监听前的其他初始化（列表基类在此初始化下拉刷新）
     */
    protected void initOther() {
    }

    protected abstract void bindListener();

    protected abstract void initData();

    /**
     * 从其他页面回到本页时调用
     */
    protected void resumeRefreshData() {
    }

    /**
     * 统计用的页面名称
     */
    protected String getAnalyticsTracker() {
        return getClass().getSimpleName();
    }

    /**
     * 是否允许从左边缘右滑关闭页面（默认允许）
     */
    protected void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            // The edge strip is 20 dp, e.g. 60 px at density 3.
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX() < edge ? ev.getX() : -1;
                mDownY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownX >= 0) {
                float dx = ev.getX() - mDownX;
                mDownX = -1;
                // 横向滑过三分之一屏宽且以横向为主
                if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > Math.abs(ev.getY() - mDownY)) {
                    finish();
                    // Consumes the up event, so the views under the finger never receive it.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭页面时从右侧滑出
     */
    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 gives the page underneath no animation.
        overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * 以系统默认动画关闭页面
     */
    protected void defultFinish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(String.valueOf(getAnalyticsTracker()));
        MobclickAgent.onResume(this);
        // Skips the first resume, which follows onCreate and its initData.
        if (mIsResumed) {
            resumeRefreshData();
        }
        mIsResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(String.valueOf(getAnalyticsTracker()));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
