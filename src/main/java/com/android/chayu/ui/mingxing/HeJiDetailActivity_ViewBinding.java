/*
 * Connects HeJiDetailActivity's seven annotated title-bar fields, including the cart button and
 * its count badge, to views in its layout and clears them again. The one-argument constructor
 * searches the activity window's decor view. The two-argument one looks up each id in the given
 * source, checks the view's type, and fails with a message naming the field when it is missing or
 * of another type.
 */
package com.android.chayu.ui.mingxing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class HeJiDetailActivity_ViewBinding implements Unbinder {
  private HeJiDetailActivity target;

  public HeJiDetailActivity_ViewBinding(HeJiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeJiDetailActivity_ViewBinding(HeJiDetailActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonTxtRightText = Utils.findRequiredViewAsType(source, R.id.common_txt_right_text, "field 'mCommonTxtRightText'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    // The cart container and button are looked up here; the activity makes them visible in
    // bindViewId.
    target.mCommonRlCart = Utils.findRequiredViewAsType(source, R.id.common_rl_cart, "field 'mCommonRlCart'", RelativeLayout.class);
    target.mCommonBtnCart = Utils.findRequiredViewAsType(source, R.id.common_btn_cart, "field 'mCommonBtnCart'", ImageButton.class);
    target.mCommonTxtCartCount = Utils.findRequiredViewAsType(source, R.id.common_txt_cart_num, "field 'mCommonTxtCartCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HeJiDetailActivity target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonTxtRightText = null;
    target.mCommonBtnRight = null;
    target.mCommonRlCart = null;
    target.mCommonBtnCart = null;
    target.mCommonTxtCartCount = null;
  }
}
