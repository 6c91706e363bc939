/*
 * Looks up the four views that OrderCommentActivity binds by id, stores them in its fields, and
 * nulls them again on unbind.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentActivity_ViewBinding(OrderCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mOrderCommentList = Utils.findRequiredViewAsType(source, R.id.order_comment_ll, "field 'mOrderCommentList'", LinearLayout.class);
    target.mOrderCommentBtSubmit = Utils.findRequiredViewAsType(source, R.id.order_comment_bt_submit, "field 'mOrderCommentBtSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    OrderCommentActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mOrderCommentList = null;
    target.mOrderCommentBtSubmit = null;
  }
}
