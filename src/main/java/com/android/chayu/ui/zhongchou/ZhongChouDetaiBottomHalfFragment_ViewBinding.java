/*
 * Connects the fragment's two view fields to views in its inflated layout, and later detaches
 * them. The constructor looks each one up by id and checks its type; unbind clears both fields and
 * can run only once.
 */
package com.android.chayu.ui.zhongchou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class ZhongChouDetaiBottomHalfFragment_ViewBinding implements Unbinder {
  private ZhongChouDetaiBottomHalfFragment target;

  @UiThread
  public ZhongChouDetaiBottomHalfFragment_ViewBinding(ZhongChouDetaiBottomHalfFragment target,
      View source) {
    this.target = target;

    target.mZhongchouDetailBottomSlidingTab = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_bottom_slidingTab, "field 'mZhongchouDetailBottomSlidingTab'", PagerSlidingTab.class);
    target.mZhongchouDetailBottomViewPager = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_bottom_viewPager, "field 'mZhongchouDetailBottomViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongChouDetaiBottomHalfFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZhongchouDetailBottomSlidingTab = null;
    target.mZhongchouDetailBottomViewPager = null;
  }
}
