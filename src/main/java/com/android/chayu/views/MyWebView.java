/*
 * Plain WebView subclass; both constructors only forward to WebView and nothing is added.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 茶品、茶样详情页中的 WebView。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
