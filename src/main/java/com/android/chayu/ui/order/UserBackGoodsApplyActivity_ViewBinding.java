/*
 * Looks up each of the twelve views of the refund application form by resource id, assigns it into
 * the matching field of the activity, and nulls every one of those fields on unbind. Each lookup
 * is required, so a layout missing any id, or holding a view of another type there, makes
 * construction fail instead of leaving a null field. Construction must come after the layout is
 * inflated.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;
import com.android.common.ui.CustomGridView;

public class UserBackGoodsApplyActivity_ViewBinding implements Unbinder {
  private UserBackGoodsApplyActivity target;

  /**
   * Uses the whole window as the search root, so it must run after setContentView.
   */
  public UserBackGoodsApplyActivity_ViewBinding(UserBackGoodsApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor of the bound views, such as an inflated root passed in
   * directly.
   */
  public UserBackGoodsApplyActivity_ViewBinding(UserBackGoodsApplyActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserBackGoodsApplyTvType = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_tv_type, "field 'mUserBackGoodsApplyTvType'", TextView.class);
    target.mUserBackGoodsApplyTvReasonStr = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_tv_reason_str, "field 'mUserBackGoodsApplyTvReasonStr'", TextView.class);
    target.mUserBackGoodsApplyTvReason = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_tv_reason, "field 'mUserBackGoodsApplyTvReason'", TextView.class);
    target.mUserBackGoodsApplyTvDetailReason = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_tv_detail_reason, "field 'mUserBackGoodsApplyTvDetailReason'", TextView.class);
    // Price and quantity fields are the project's own CustomEditText rather than platform widgets,
    // so the type check here is against that class.
    target.mUserBackGoodsApplyRlPrice = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_rl_price, "field 'mUserBackGoodsApplyRlPrice'", CustomEditText.class);
    target.mUserBackGoodsApplyRlNumber = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_rl_number, "field 'mUserBackGoodsApplyRlNumber'", CustomEditText.class);
    target.mUserBackGoodsApplyEtReason = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_et_reason, "field 'mUserBackGoodsApplyEtReason'", EditText.class);
    target.mUserBackGoodsApplyLlImage = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_ll_image, "field 'mUserBackGoodsApplyLlImage'", LinearLayout.class);
    // The image grid is likewise checked as a CustomGridView, not a plain GridView.
    target.mUserBackGoodsApplyGvList = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_gv_list, "field 'mUserBackGoodsApplyGvList'", CustomGridView.class);
    target.mUserBackGoodsApplyBtnSubmit = Utils.findRequiredViewAsType(source, R.id.user_back_goods_apply_btn_submit, "field 'mUserBackGoodsApplyBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    UserBackGoodsApplyActivity target = this.target;
    // Reading the target into a local and clearing the field before nulling the views makes a
    // second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserBackGoodsApplyTvType = null;
    target.mUserBackGoodsApplyTvReasonStr = null;
    target.mUserBackGoodsApplyTvReason = null;
    target.mUserBackGoodsApplyTvDetailReason = null;
    target.mUserBackGoodsApplyRlPrice = null;
    target.mUserBackGoodsApplyRlNumber = null;
    target.mUserBackGoodsApplyEtReason = null;
    target.mUserBackGoodsApplyLlImage = null;
    target.mUserBackGoodsApplyGvList = null;
    target.mUserBackGoodsApplyBtnSubmit = null;
  }
}
