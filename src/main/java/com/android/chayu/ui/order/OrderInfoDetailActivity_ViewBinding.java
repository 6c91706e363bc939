/*
 * Binds the order-info-detail screen's eleven views into the fields of an OrderInfoDetailActivity
 * and clears them again, following ButterKnife's Unbinder contract. The constructors fill each
 * field from a view found by id under a root view. unbind() nulls the activity reference and then
 * the same eleven fields, and it works only once.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;

public class OrderInfoDetailActivity_ViewBinding implements Unbinder {
  private OrderInfoDetailActivity target;

  /**
   * Searches the whole activity window, so it must run after the activity's layout has been set.
   */
  public OrderInfoDetailActivity_ViewBinding(OrderInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or, for typed
   * lookups, if the view has the wrong class.
   */
  public OrderInfoDetailActivity_ViewBinding(OrderInfoDetailActivity target, View source) {
    this.target = target;

    target.mOrderInfoDetailMv = Utils.findRequiredViewAsType(source, R.id.order_info_detail_mv, "field 'mOrderInfoDetailMv'", ScrollView.class);
    target.mOrderInfoDetailLlProduct = Utils.findRequiredViewAsType(source, R.id.order_info_detail_ll_product, "field 'mOrderInfoDetailLlProduct'", LinearLayout.class);
    target.mOrderInfoDetailTvType = Utils.findRequiredViewAsType(source, R.id.order_info_detail_tv_type, "field 'mOrderInfoDetailTvType'", TextView.class);
    target.mOrderInfoDetailTvInfo = Utils.findRequiredViewAsType(source, R.id.order_info_detail_tv_info, "field 'mOrderInfoDetailTvInfo'", TextView.class);
    target.mOrderInfoDetailLlButton = Utils.findRequiredViewAsType(source, R.id.order_info_detail_ll_button, "field 'mOrderInfoDetailLlButton'", LinearLayout.class);
    target.mOrderInfoDetailLlBotButton = Utils.findRequiredViewAsType(source, R.id.order_info_detail_ll_bot_button, "field 'mOrderInfoDetailLlBotButton'", LinearLayout.class);
    // An untyped lookup: any View class is accepted at this id, since no class is checked.
    target.mOrderInfoDetailEmpview = Utils.findRequiredView(source, R.id.order_info_detail_empview, "field 'mOrderInfoDetailEmpview'");
    // CustomListView comes from the app's own views package; the view at this id must be that
    // class or a subclass of it.
    target.mOrderInfoDetailLvList = Utils.findRequiredViewAsType(source, R.id.order_info_detail_lv_list, "field 'mOrderInfoDetailLvList'", CustomListView.class);
    target.mOrderInfoDetailWvZhongchou = Utils.findRequiredViewAsType(source, R.id.order_info_detail_wv_zhongchou, "field 'mOrderInfoDetailWvZhongchou'", WebView.class);
    target.mOrderInfoDetailLvGift = Utils.findRequiredViewAsType(source, R.id.order_info_detail_lv_gift, "field 'mOrderInfoDetailLvGift'", CustomListView.class);
    target.mOrderInfoDetailLlGift = Utils.findRequiredViewAsType(source, R.id.order_info_detail_ll_gift, "field 'mOrderInfoDetailLlGift'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderInfoDetailActivity target = this.target;
    // A second unbind() finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is reset, so the activity keeps no view references after unbind.
    target.mOrderInfoDetailMv = null;
    target.mOrderInfoDetailLlProduct = null;
    target.mOrderInfoDetailTvType = null;
    target.mOrderInfoDetailTvInfo = null;
    target.mOrderInfoDetailLlButton = null;
    target.mOrderInfoDetailLlBotButton = null;
    target.mOrderInfoDetailEmpview = null;
    target.mOrderInfoDetailLvList = null;
    target.mOrderInfoDetailWvZhongchou = null;
    target.mOrderInfoDetailLvGift = null;
    target.mOrderInfoDetailLlGift = null;
  }
}
