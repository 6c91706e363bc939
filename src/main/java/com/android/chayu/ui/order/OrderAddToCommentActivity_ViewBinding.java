/*
 * Assigns the activity's two ButterKnife fields, the row container and the submit button, by
 * looking them up by id in the given view tree. findRequiredViewAsType throws when a view is
 * missing or has the wrong type. unbind nulls both fields.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class OrderAddToCommentActivity_ViewBinding implements Unbinder {
  private OrderAddToCommentActivity target;

  public OrderAddToCommentActivity_ViewBinding(OrderAddToCommentActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddToCommentActivity_ViewBinding(OrderAddToCommentActivity target, View source) {
    this.target = target;

    target.mOrderAddToCommentLl = Utils.findRequiredViewAsType(source, R.id.order_add_to_comment_ll, "field 'mOrderAddToCommentLl'", LinearLayout.class);
    target.mOrderAddToCommentBtSubmit = Utils.findRequiredViewAsType(source, R.id.order_add_to_comment_bt_submit, "field 'mOrderAddToCommentBtSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    OrderAddToCommentActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderAddToCommentLl = null;
    target.mOrderAddToCommentBtSubmit = null;
  }
}
