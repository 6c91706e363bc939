/*
 * Base for view holders: the constructor builds the row view through initView and tags that view
 * with the holder so it can be fetched from the view later.
 */
package com.android.chayu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * 所有getView方法标准
 * 定义基类，实现标准的getView的逻辑的封装
 */
public abstract class BaseHolder<T> {
    public  final Context mContext;
    public  final View rootView;

    public BaseHolder(Context context) {
        mContext = context;
        rootView = initView();
        rootView.setTag(this);
    }

    protected abstract View initView();

    public Context getContext(){
        return mContext;
    }

    public void bindData(T t){}
}
