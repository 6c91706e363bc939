/*
 * Assigns the refund detail screen's back button, title, entry list and button bar from its layout
 * into the activity's fields, and nulls them on unbind; the bar found here is the container the
 * activity later fills with server-defined buttons.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserBackGoodsDetailActivity_ViewBinding implements Unbinder {
  private UserBackGoodsDetailActivity target;

  public UserBackGoodsDetailActivity_ViewBinding(UserBackGoodsDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserBackGoodsDetailActivity_ViewBinding(UserBackGoodsDetailActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserBackGoodsDetailLvList = Utils.findRequiredViewAsType(source, R.id.user_back_goods_detail_lv_list, "field 'mUserBackGoodsDetailLvList'", ListView.class);
    target.mUserBackGoodsDetailLlButton = Utils.findRequiredViewAsType(source, R.id.user_back_goods_detail_ll_button, "field 'mUserBackGoodsDetailLlButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserBackGoodsDetailActivity target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserBackGoodsDetailLvList = null;
    target.mUserBackGoodsDetailLlButton = null;
  }
}
