/*
 * Wires the order-detail screen's views into the fields of an OrderDetailActivity and later
 * releases them, following ButterKnife's Unbinder contract. A constructor looks up each view by
 * its resource id under a root view and stores it straight into the activity's fields, so the
 * activity must already have its layout set. unbind() is the only way back: it drops the activity
 * reference and sets each of those fields to null, and it may run only once per binding object.
 * The field list in the constructor and the one in unbind() must be kept in step whenever a view
 * is added or removed.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind() and null afterwards, which
   * is how a second unbind() is detected.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window; this only works once setContentView has inflated the layout, otherwise the first
   * lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws IllegalStateException naming the quoted field if the id is absent
   * under source or the view is not of the given class; the assignments are independent, so a
   * failure part-way leaves the earlier fields of target already set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The order of these lookups carries no meaning; only the id, the expected class and the
    // target field have to match the layout.
    target.mOrderDetailSvScroll = Utils.findRequiredViewAsType(source, R.id.order_detail_scroll, "field 'mOrderDetailSvScroll'", ScrollView.class);
    target.mOrderDetailTvName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_name, "field 'mOrderDetailTvName'", TextView.class);
    target.mOrderDetailTvInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_info, "field 'mOrderDetailTvInfo'", TextView.class);
    target.mOrderDetailLlList = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_list, "field 'mOrderDetailLlList'", LinearLayout.class);
    target.mOrderDetailTvFactPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_fact_price, "field 'mOrderDetailTvFactPrice'", TextView.class);
    target.mOrderDetailTvTotalprice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_totalprice, "field 'mOrderDetailTvTotalprice'", TextView.class);
    target.mOrderDetailTvCoupon = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_coupon, "field 'mOrderDetailTvCoupon'", TextView.class);
    target.mOrderDetailTvShipPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_ship_price, "field 'mOrderDetailTvShipPrice'", TextView.class);
    target.mOrderDetailTvTaxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_tax_price, "field 'mOrderDetailTvTaxPrice'", TextView.class);
    target.mOrderDetailTvStr = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_str, "field 'mOrderDetailTvStr'", TextView.class);
    target.mOrderDetailTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_total_price, "field 'mOrderDetailTvTotalPrice'", TextView.class);
    target.mOrderDetailTvDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_desc, "field 'mOrderDetailTvDesc'", TextView.class);
    target.mOrderDetailTvSettlement = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_settlement, "field 'mOrderDetailTvSettlement'", TextView.class);
    target.mOrderDetailLlBot = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_bot, "field 'mOrderDetailLlBot'", LinearLayout.class);
    target.mOrderDetailTvAddAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_add_address, "field 'mOrderDetailTvAddAddress'", TextView.class);
    target.mOrderDetailTvAddressStr = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_address_str, "field 'mOrderDetailTvAddressStr'", TextView.class);
    target.mOrderDetailLlAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_address, "field 'mOrderDetailLlAddress'", LinearLayout.class);
    target.mOrderDetailIvArrow = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_arrow, "field 'mOrderDetailIvArrow'", ImageView.class);
    target.mOrderDetailRlAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_rl_address, "field 'mOrderDetailRlAddress'", RelativeLayout.class);
    // The id carries an ll prefix, but the view in the layout must be a RelativeLayout, since that
    // is the class the lookup checks; changing the layout tag means changing this class too.
    target.mOrderDetailRlTaxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_tax_price, "field 'mOrderDetailRlTaxPrice'", RelativeLayout.class);
    // This field expects the project's CustomEditText rather than a layout container, whatever the
    // id suggests; a layout that puts another view type at this id fails here at bind time.
    target.mOrderDetailRlPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_rl_phone, "field 'mOrderDetailRlPhone'", CustomEditText.class);
    // Views for each variant of the screen (cart, book, gift, deposit, the Zhongchou block) are
    // bound unconditionally, so every one of these ids must exist in the layout whether or not the
    // activity ever shows that section.
    target.mOrderDetailLlShoppingCart = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_shopping_cart, "field 'mOrderDetailLlShoppingCart'", LinearLayout.class);
    target.mOrderDetailLlBook = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_book, "field 'mOrderDetailLlBook'", LinearLayout.class);
    target.mOrderDetailLlGift = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_gift, "field 'mOrderDetailLlGift'", LinearLayout.class);
    target.mOrderDetailTvGiftPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_gift_price, "field 'mOrderDetailTvGiftPrice'", TextView.class);
    target.mOrderDetailTvGiftCoupon = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_gift_coupon, "field 'mOrderDetailTvGiftCoupon'", TextView.class);
    target.mOrderDetailTvGiftShipStr = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_gift_ship_str, "field 'mOrderDetailTvGiftShipStr'", TextView.class);
    target.mOrderDetailTvGiftShipPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_gift_ship_price, "field 'mOrderDetailTvGiftShipPrice'", TextView.class);
    target.mOrderDetailTvGiftTaxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_gift_tax_price, "field 'mOrderDetailTvGiftTaxPrice'", TextView.class);
    // Same pattern as the tax-price row above: an ll id that must resolve to a RelativeLayout.
    target.mOrderDetailLlGiftTaxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_gift_tax_price, "field 'mOrderDetailLlGiftTaxPrice'", RelativeLayout.class);
    target.mOrderDetailLlBotShoppingCart = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_bot_shopping_cart, "field 'mOrderDetailLlBotShoppingCart'", LinearLayout.class);
    target.mOrderDetailLlBotBook = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_bot_book, "field 'mOrderDetailLlBotBook'", LinearLayout.class);
    target.mOrderDetailTvDeposit = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit, "field 'mOrderDetailTvDeposit'", TextView.class);
    target.mOrderDetailTvDepositInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit_info, "field 'mOrderDetailTvDepositInfo'", TextView.class);
    target.mOrderDetailTvRetainage = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_retainage, "field 'mOrderDetailTvRetainage'", TextView.class);
    target.mOrderDetailTvRetainageInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_retainage_info, "field 'mOrderDetailTvRetainageInfo'", TextView.class);
    target.mOrderDetailTvShipTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_ship_time, "field 'mOrderDetailTvShipTime'", TextView.class);
    target.mOrderDetailTvShipTimeInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_ship_time_info, "field 'mOrderDetailTvShipTimeInfo'", TextView.class);
    target.mOrderDetailIvShipTime = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_ship_time, "field 'mOrderDetailIvShipTime'", ImageView.class);
    target.mOrderDetailTvRuleChecked = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_rule_checked, "field 'mOrderDetailTvRuleChecked'", TextView.class);
    target.mOrderDetailTvRuleClick = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_rule_click, "field 'mOrderDetailTvRuleClick'", TextView.class);
    target.mOrderDetailTvBookTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_book_total_price, "field 'mOrderDetailTvBookTotalPrice'", TextView.class);
    target.mOrderDetailLlPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_phone, "field 'mOrderDetailLlPhone'", LinearLayout.class);
    target.mOrderDetailTvStr1 = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_str1, "field 'mOrderDetailTvStr1'", TextView.class);
    // The Zhongchou views are required like all the others; a layout without them cannot be bound
    // by this class.
    target.mOrderDetailLlZhongchou = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_zhongchou, "field 'mOrderDetailLlZhongchou'", LinearLayout.class);
    target.mOrderDetailTvZhongchouWsfx = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_zhongchou_wsfx, "field 'mOrderDetailTvZhongchouWsfx'", TextView.class);
    target.mOrderDetailTvZhongchouChecked = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_zhongchou_checked, "field 'mOrderDetailTvZhongchouChecked'", TextView.class);
    target.mOrderDetailTvZhongchouRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_zhongchou_rule, "field 'mOrderDetailTvZhongchouRule'", TextView.class);
  }

  /**
   * Releases the 48 view references so the activity no longer holds its views; call it at most
   * once per binding.
   */
  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared through it after this.target
    // has already been nulled.
    OrderDetailActivity target = this.target;
    // A second call finds target null and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the binding object stops pointing at the activity; this is the state the
    // check above relies on.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, one for one; a field added
    // to the constructor but not here would keep its view reachable after unbind.
    target.mOrderDetailSvScroll = null;
    target.mOrderDetailTvName = null;
    target.mOrderDetailTvInfo = null;
    target.mOrderDetailLlList = null;
    target.mOrderDetailTvFactPrice = null;
    target.mOrderDetailTvTotalprice = null;
    target.mOrderDetailTvCoupon = null;
    target.mOrderDetailTvShipPrice = null;
    target.mOrderDetailTvTaxPrice = null;
    target.mOrderDetailTvStr = null;
    target.mOrderDetailTvTotalPrice = null;
    target.mOrderDetailTvDesc = null;
    target.mOrderDetailTvSettlement = null;
    target.mOrderDetailLlBot = null;
    target.mOrderDetailTvAddAddress = null;
    target.mOrderDetailTvAddressStr = null;
    target.mOrderDetailLlAddress = null;
    target.mOrderDetailIvArrow = null;
    target.mOrderDetailRlAddress = null;
    target.mOrderDetailRlTaxPrice = null;
    target.mOrderDetailRlPhone = null;
    target.mOrderDetailLlShoppingCart = null;
    target.mOrderDetailLlBook = null;
    target.mOrderDetailLlGift = null;
    target.mOrderDetailTvGiftPrice = null;
    target.mOrderDetailTvGiftCoupon = null;
    target.mOrderDetailTvGiftShipStr = null;
    target.mOrderDetailTvGiftShipPrice = null;
    target.mOrderDetailTvGiftTaxPrice = null;
    target.mOrderDetailLlGiftTaxPrice = null;
    target.mOrderDetailLlBotShoppingCart = null;
    target.mOrderDetailLlBotBook = null;
    target.mOrderDetailTvDeposit = null;
    target.mOrderDetailTvDepositInfo = null;
    target.mOrderDetailTvRetainage = null;
    target.mOrderDetailTvRetainageInfo = null;
    target.mOrderDetailTvShipTime = null;
    target.mOrderDetailTvShipTimeInfo = null;
    target.mOrderDetailIvShipTime = null;
    target.mOrderDetailTvRuleChecked = null;
    target.mOrderDetailTvRuleClick = null;
    target.mOrderDetailTvBookTotalPrice = null;
    target.mOrderDetailLlPhone = null;
    target.mOrderDetailTvStr1 = null;
    target.mOrderDetailLlZhongchou = null;
    target.mOrderDetailTvZhongchouWsfx = null;
    target.mOrderDetailTvZhongchouChecked = null;
    target.mOrderDetailTvZhongchouRule = null;
  }
}
