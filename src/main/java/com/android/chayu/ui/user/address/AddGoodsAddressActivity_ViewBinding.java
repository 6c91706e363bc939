/*
 * Binds the ten views of the address form into the activity's fields by id. ButterKnife.bind(this)
 * in the activity finds and constructs this class. No click handlers are attached here, because
 * the activity wires its own listeners in bindListener. unbind nulls every field, and a second
 * call throws.
 */
package com.android.chayu.ui.user.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class AddGoodsAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind clears it, and that marks the binding as spent.
   */
  private AddGoodsAddressActivity target;

  /**
   * Uses the decor view as the search root, so the layout must already be inflated.
   */
  public AddGoodsAddressActivity_ViewBinding(AddGoodsAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the requested class. A layout
   * change that drops or retypes one of these views therefore fails here, at bind time.
   */
  public AddGoodsAddressActivity_ViewBinding(AddGoodsAddressActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mAddGoodsAddressRlName = Utils.findRequiredViewAsType(source, R.id.add_goods_address_rl_name, "field 'mAddGoodsAddressRlName'", CustomEditText.class);
    target.mAddGoodsAddressRlPhone = Utils.findRequiredViewAsType(source, R.id.add_goods_address_rl_phone, "field 'mAddGoodsAddressRlPhone'", CustomEditText.class);
    target.mAddGoodsAddressRlArea = Utils.findRequiredViewAsType(source, R.id.add_goods_address_rl_area, "field 'mAddGoodsAddressRlArea'", CustomEditText.class);
    target.mAddGoodsAddressTxtArea = Utils.findRequiredViewAsType(source, R.id.add_goods_address_txt_area, "field 'mAddGoodsAddressTxtArea'", TextView.class);
    target.mAddGoodsAddressRlAddress = Utils.findRequiredViewAsType(source, R.id.add_goods_address_rl_address, "field 'mAddGoodsAddressRlAddress'", CustomEditText.class);
    target.mAddGoodsAddressRlZipcode = Utils.findRequiredViewAsType(source, R.id.add_goods_address_rl_zipcode, "field 'mAddGoodsAddressRlZipcode'", CustomEditText.class);
    target.mAddGoodsAddressTvChecked = Utils.findRequiredViewAsType(source, R.id.add_goods_address_tv_checked, "field 'mAddGoodsAddressTvChecked'", TextView.class);
    target.mAddGoodsAddressBtnSubmit = Utils.findRequiredViewAsType(source, R.id.add_goods_address_btn_submit, "field 'mAddGoodsAddressBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddGoodsAddressActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's view fields are null, so any later listener or initData access
    // to them would throw.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mAddGoodsAddressRlName = null;
    target.mAddGoodsAddressRlPhone = null;
    target.mAddGoodsAddressRlArea = null;
    target.mAddGoodsAddressTxtArea = null;
    target.mAddGoodsAddressRlAddress = null;
    target.mAddGoodsAddressRlZipcode = null;
    target.mAddGoodsAddressTvChecked = null;
    target.mAddGoodsAddressBtnSubmit = null;
  }
}
