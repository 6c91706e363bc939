/*
 * Connects eight annotated fields of MingXingActivity to views found by id and clears them again:
 * the title-bar controls, the cart badge, a linear layout and a pull-to-refresh scroll view. The
 * one-argument constructor uses the activity window's decor view as the source. The two-argument
 * one checks each view's type and fails with a message naming the field if a view is missing or
 * has another type.
 */
package com.android.chayu.ui.mingxing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.pull.pullableview.PullableScrollView;

public class MingXingActivity_ViewBinding implements Unbinder {
  private MingXingActivity target;

  public MingXingActivity_ViewBinding(MingXingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MingXingActivity_ViewBinding(MingXingActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonRlCart = Utils.findRequiredViewAsType(source, R.id.common_rl_cart, "field 'mCommonRlCart'", RelativeLayout.class);
    target.mCommonBtnCart = Utils.findRequiredViewAsType(source, R.id.common_btn_cart, "field 'mCommonBtnCart'", ImageButton.class);
    target.mCommonTxtCartCount = Utils.findRequiredViewAsType(source, R.id.common_txt_cart_num, "field 'mCommonTxtCartCount'", TextView.class);
    // The last two lookups use ids outside the shared title bar, so this layout must contain
    // mingxing_layout and refresh_scroll.
    target.mMingxingLayout = Utils.findRequiredViewAsType(source, R.id.mingxing_layout, "field 'mMingxingLayout'", LinearLayout.class);
    target.mPullableScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_scroll, "field 'mPullableScrollView'", PullableScrollView.class);
  }

  @Override
  public void unbind() {
    MingXingActivity target = this.target;
    // A second unbind throws because target was already cleared; after the first call, all eight
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mCommonRlCart = null;
    target.mCommonBtnCart = null;
    target.mCommonTxtCartCount = null;
    target.mMingxingLayout = null;
    target.mPullableScrollView = null;
  }
}
