/*
 * Connects ZongHeSearchActivity's eight @BindView fields, covering the common header controls, the
 * sliding tab strip and the pager, to the views under a root view. The one-argument constructor
 * uses the window decor view, so the content must already be set. Lookups throw on a missing id or
 * a wrong type, and unbind nulls every field and may run only once.
 */
package com.android.chayu.ui.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class ZongHeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value means the bindings are already cleared.
   */
  private ZongHeSearchActivity target;

  public ZongHeSearchActivity_ViewBinding(ZongHeSearchActivity target) {
    // Binds against the decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ZongHeSearchActivity_ViewBinding(ZongHeSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // type does not match.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonBtnCart = Utils.findRequiredViewAsType(source, R.id.common_btn_cart, "field 'mCommonBtnCart'", ImageButton.class);
    target.mCommonTxtCartNum = Utils.findRequiredViewAsType(source, R.id.common_txt_cart_num, "field 'mCommonTxtCartNum'", TextView.class);
    target.mCommonRlCart = Utils.findRequiredViewAsType(source, R.id.common_rl_cart, "field 'mCommonRlCart'", RelativeLayout.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.user_gift_slidingTab, "field 'mSlidingTab'", PagerSlidingTab.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.user_gift_viewPager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZongHeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the old views.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mCommonBtnCart = null;
    target.mCommonTxtCartNum = null;
    target.mCommonRlCart = null;
    target.mSlidingTab = null;
    target.mPager = null;
  }
}
