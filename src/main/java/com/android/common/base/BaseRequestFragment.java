package com.android.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.BaseApplication;

/**
 * Fragment 基类：首次创建视图时加载 bindLayoutId() 的布局，依次调用 bindViewId、initOther、bindListener、initData；
 * 视图保存在 mView 中，再次创建时复用。
 */
public abstract class BaseRequestFragment extends Fragment {
    protected BaseApplication mBaseApplication;
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mBaseApplication = BaseApplication.getInstance();
            mView = inflater.inflate(bindLayoutId(), container, false);
            bindViewId();
            initOther();
            bindListener();
            initData();
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    /**
     * 在 mView 中查找控件
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mView.findViewById(id);
    }

    protected abstract int bindLayoutId();

    protected abstract void bindViewId();

    /**
     * 控件绑定后、设置监听前的其他初始化（列表基类在此初始化下拉刷新）
     */
    protected void initOther() {
    }

    protected abstract void bindListener();

    protected abstract void initData();
}
