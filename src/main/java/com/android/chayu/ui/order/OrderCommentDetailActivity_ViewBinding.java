/*
 * Finds the list view of OrderCommentDetailActivity in its window, assigns it to the bound field,
 * and clears that field on unbind.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class OrderCommentDetailActivity_ViewBinding implements Unbinder {
  private OrderCommentDetailActivity target;

  public OrderCommentDetailActivity_ViewBinding(OrderCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentDetailActivity_ViewBinding(OrderCommentDetailActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or is not a ListView.
    target.mOrderCommentLvGoods = Utils.findRequiredViewAsType(source, R.id.order_comment_lv_goods, "field 'mOrderCommentLvGoods'", ListView.class);
  }

  @Override
  public void unbind() {
    OrderCommentDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderCommentLvGoods = null;
  }
}
