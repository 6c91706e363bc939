/*
 * Sets and clears the five view fields of GoodsAddressListActivity for ButterKnife.bind(this),
 * which bindViewId calls.
 */
package com.android.chayu.ui.user.address;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class GoodsAddressListActivity_ViewBinding implements Unbinder {
  private GoodsAddressListActivity target;

  public GoodsAddressListActivity_ViewBinding(GoodsAddressListActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAddressListActivity_ViewBinding(GoodsAddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mGoodsAddressListLlBottom = Utils.findRequiredViewAsType(source, R.id.goods_address_list_ll_bottom, "field 'mGoodsAddressListLlBottom'", LinearLayout.class);
    target.mGoodsAddressListTvManager = Utils.findRequiredViewAsType(source, R.id.goods_address_list_tv_manager, "field 'mGoodsAddressListTvManager'", TextView.class);
    target.mGoodsAddressListTvAdd = Utils.findRequiredViewAsType(source, R.id.goods_address_list_tv_add, "field 'mGoodsAddressListTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsAddressListActivity target = this.target;
    // A second unbind throws. target is nulled before the fields, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mGoodsAddressListLlBottom = null;
    target.mGoodsAddressListTvManager = null;
    target.mGoodsAddressListTvAdd = null;
  }
}
