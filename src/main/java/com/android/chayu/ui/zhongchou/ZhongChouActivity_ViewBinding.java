/*
 * Wires the activity's annotated view fields to views found by id, searching the window's decor
 * view by default or a given root view. Each lookup is required and typed, so a missing or
 * mistyped view fails during construction with the field name in the message. unbind nulls the
 * same fields and drops the activity reference, and a second call throws because the reference is
 * already gone.
 */
package com.android.chayu.ui.zhongchou;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.AutoRadioGroup;

public class ZhongChouActivity_ViewBinding implements Unbinder {
  private ZhongChouActivity target;

  /**
   * Uses the whole window's decor view as the search root, so the content view must already be
   * set.
   */
  public ZhongChouActivity_ViewBinding(ZhongChouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is assigned before the activity uses it, such as the cart and title views in
   * bindViewId.
   */
  public ZhongChouActivity_ViewBinding(ZhongChouActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonBtnCart = Utils.findRequiredViewAsType(source, R.id.common_btn_cart, "field 'mCommonBtnCart'", ImageButton.class);
    target.mCommonTxtCartNum = Utils.findRequiredViewAsType(source, R.id.common_txt_cart_num, "field 'mCommonTxtCartNum'", TextView.class);
    target.mCommonRlCart = Utils.findRequiredViewAsType(source, R.id.common_rl_cart, "field 'mCommonRlCart'", RelativeLayout.class);
    target.mZhongchouStickyArg = Utils.findRequiredViewAsType(source, R.id.zhongchou_sticky_arg, "field 'mZhongchouStickyArg'", AutoRadioGroup.class);
    target.mCurrentStickyZhongchou = Utils.findRequiredViewAsType(source, R.id.zhongchou_sticky_rb_current, "field 'mCurrentStickyZhongchou'", RadioButton.class);
    target.mRetrospectStickyZhongchou = Utils.findRequiredViewAsType(source, R.id.zhongchou_sticky_rb_retrospect, "field 'mRetrospectStickyZhongchou'", RadioButton.class);
    target.mZhongchouStickyLl = Utils.findRequiredViewAsType(source, R.id.zhongchou_sticky_ll, "field 'mZhongchouStickyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZhongChouActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mCommonBtnCart = null;
    target.mCommonTxtCartNum = null;
    target.mCommonRlCart = null;
    target.mZhongchouStickyArg = null;
    target.mCurrentStickyZhongchou = null;
    target.mRetrospectStickyZhongchou = null;
    target.mZhongchouStickyLl = null;
  }
}
