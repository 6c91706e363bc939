/*
 * Binds the shopping cart screen's views into the activity's fields and clears them again. The
 * constructor looks up each view by id under a root view and stores it, typed, in the matching
 * activity field. unbind nulls those same fields. Construction must come before unbind, and unbind
 * works only once per instance.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private ShoppingCartActivity target;

  /**
   * Uses the window's decor view as the root, so each id below is searched in the whole window
   * content. The window must already hold its content view when this runs.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist under source and to be of the given class, otherwise it
   * throws with the quoted field description in the message. A layout lacking any of these ids
   * therefore fails here, at binding time, rather than later through a null field.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonTxtRight = Utils.findRequiredViewAsType(source, R.id.common_txt_right_text, "field 'mCommonTxtRight'", TextView.class);
    target.mShoppingCartLlLogin = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_login, "field 'mShoppingCartLlLogin'", LinearLayout.class);
    target.mShoppingCartTxtLogin = Utils.findRequiredViewAsType(source, R.id.shopping_cart_txt_login, "field 'mShoppingCartTxtLogin'", TextView.class);
    target.mShoppingCartLvList = Utils.findRequiredViewAsType(source, R.id.shopping_cart_lv_list, "field 'mShoppingCartLvList'", ListView.class);
    // The view with this id is cast to GridView, so changing that view's type in the layout breaks
    // this binding.
    target.mShoppingCartGvRecommend = Utils.findRequiredViewAsType(source, R.id.shopping_cart_lv_recommend, "field 'mShoppingCartGvRecommend'", GridView.class);
    target.mShoppingCartCbChecked = Utils.findRequiredViewAsType(source, R.id.shopping_cart_cb_checked, "field 'mShoppingCartCbChecked'", CheckBox.class);
    target.mShoppingCartTxtStr = Utils.findRequiredViewAsType(source, R.id.shopping_cart_txt_str, "field 'mShoppingCartTxtStr'", TextView.class);
    target.mShoppingCartTxtTotalPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_txt_total_price, "field 'mShoppingCartTxtTotalPrice'", TextView.class);
    target.mShoppingCartTxtDesc = Utils.findRequiredViewAsType(source, R.id.shopping_cart_txt_desc, "field 'mShoppingCartTxtDesc'", TextView.class);
    target.mShoppingCartTxtSettlement = Utils.findRequiredViewAsType(source, R.id.shopping_cart_txt_settlement, "field 'mShoppingCartTxtSettlement'", TextView.class);
    target.mShoppingCartIvDefult = Utils.findRequiredViewAsType(source, R.id.shopping_cart_iv_defult, "field 'mShoppingCartIvDefult'", ImageView.class);
    target.mShoppingCartLlbot = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_bot, "field 'mShoppingCartLlbot'", LinearLayout.class);
    target.mShoppingCartTxtMarket = Utils.findRequiredViewAsType(source, R.id.shopping_cart_txt_market, "field 'mShoppingCartTxtMarket'", TextView.class);
    target.mShoppingCartRlNull = Utils.findRequiredViewAsType(source, R.id.shopping_cart_rl_null, "field 'mShoppingCartRlNull'", RelativeLayout.class);
    target.mShoppingCartRlDefult = Utils.findRequiredViewAsType(source, R.id.shopping_cart_rl_defult, "field 'mShoppingCartRlDefult'", RelativeLayout.class);
    target.mShoppingCartLlRecommend = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_recommend, "field 'mShoppingCartLlRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has the
    // activity to work on.
    ShoppingCartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, one per field, so the activity no longer
    // holds these views after unbinding.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonTxtRight = null;
    target.mShoppingCartLlLogin = null;
    target.mShoppingCartTxtLogin = null;
    target.mShoppingCartLvList = null;
    target.mShoppingCartGvRecommend = null;
    target.mShoppingCartCbChecked = null;
    target.mShoppingCartTxtStr = null;
    target.mShoppingCartTxtTotalPrice = null;
    target.mShoppingCartTxtDesc = null;
    target.mShoppingCartTxtSettlement = null;
    target.mShoppingCartIvDefult = null;
    target.mShoppingCartLlbot = null;
    target.mShoppingCartTxtMarket = null;
    target.mShoppingCartRlNull = null;
    target.mShoppingCartRlDefult = null;
    target.mShoppingCartLlRecommend = null;
  }
}
