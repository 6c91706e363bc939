package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 文章详情页的 WebView。原先基于腾讯 X5 内核，这里用系统 WebView，保留 X5 的 getView()。
 */
public class TerryX5Web extends WebView {

    public TerryX5Web(Context context) {
        super(context);
    }

    public TerryX5Web(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * X5 中返回实际显示内容的 View；系统 WebView 即自身。
     */
    public View getView() {
        return this;
    }
}
