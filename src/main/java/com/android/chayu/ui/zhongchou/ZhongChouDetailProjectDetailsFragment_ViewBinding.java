/*
 * Connects the fragment's WebView and pull-to-refresh fields to views in its inflated layout, and
 * detaches them again. The constructor finds each view by id and checks its type; unbind clears
 * both fields and throws IllegalStateException if called a second time.
 */
package com.android.chayu.ui.zhongchou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.MyCustomPullToRefreshLayout;

public class ZhongChouDetailProjectDetailsFragment_ViewBinding implements Unbinder {
  private ZhongChouDetailProjectDetailsFragment target;

  @UiThread
  public ZhongChouDetailProjectDetailsFragment_ViewBinding(
      ZhongChouDetailProjectDetailsFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of the wrong type fails here during binding,
    // not later when the field is used.
    target.mProjectDetailsWebView = Utils.findRequiredViewAsType(source, R.id.zhongchou_project_details_webview, "field 'mProjectDetailsWebView'", WebView.class);
    target.myCustomPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myCustmomPullToRefreshLayout, "field 'myCustomPullToRefreshLayout'", MyCustomPullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongChouDetailProjectDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProjectDetailsWebView = null;
    target.myCustomPullToRefreshLayout = null;
  }
}
