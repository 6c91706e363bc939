/*
 * Connects eighteen views in a ZhongChouDetailTopHalfFragment's layout to same-named fields, then
 * releases them. The constructor takes the fragment and the root view it was inflated from. It
 * looks up each id with Utils.findRequiredViewAsType and assigns the result to the matching field.
 * The quoted field name is passed so that a missing or wrongly typed view can be reported against
 * that field. unbind reverses this: it sets every one of the same eighteen fields to null and
 * drops its own target reference. Those fields are only valid between construction and unbind.
 */
package com.android.chayu.ui.zhongchou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class ZhongChouDetailTopHalfFragment_ViewBinding implements Unbinder {
  private ZhongChouDetailTopHalfFragment target;

  /**
   * Every lookup here is required, so the layout behind source must contain all eighteen ids with
   * the declared view types.
   */
  public ZhongChouDetailTopHalfFragment_ViewBinding(ZhongChouDetailTopHalfFragment target,
      View source) {
    this.target = target;

    target.mZhongchouDetailHeaderIvPhoto = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_header_iv_photo, "field 'mZhongchouDetailHeaderIvPhoto'", ImageView.class);
    target.mZhongchouDetailHeaderTxtName = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_header_txt_name, "field 'mZhongchouDetailHeaderTxtName'", TextView.class);
    target.mZhongchouDetailHeaderTxtIntroduce = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_header_txt_introduce, "field 'mZhongchouDetailHeaderTxtIntroduce'", TextView.class);
    target.mZhongchouDetailTxtHeaderAttention = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_header_attention, "field 'mZhongchouDetailTxtHeaderAttention'", TextView.class);
    target.mZhongchouDetailLlHeader = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_ll_header, "field 'mZhongchouDetailLlHeader'", LinearLayout.class);
    // This field is typed as a ConvenientBanner, so the view with this id must be that banner
    // class, not a plain ImageView.
    target.mZhongchouDetailIvBanner = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_iv_banner, "field 'mZhongchouDetailIvBanner'", ConvenientBanner.class);
    target.mZhongchouDetailTxtStatus = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_status, "field 'mZhongchouDetailTxtStatus'", TextView.class);
    target.mZhongchouDetailSchedule = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_schedule, "field 'mZhongchouDetailSchedule'", LinearLayout.class);
    target.mZhongchouDetailTxtShare = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_share, "field 'mZhongchouDetailTxtShare'", TextView.class);
    target.mZhongchouDetailTxtLike = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_like, "field 'mZhongchouDetailTxtLike'", TextView.class);
    target.mZhongchouDetailTxtTitle = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_title, "field 'mZhongchouDetailTxtTitle'", TextView.class);
    target.mZhongchouDetailProtuctIntroduce = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_protuct_introduce, "field 'mZhongchouDetailProtuctIntroduce'", TextView.class);
    target.mZhongchouDetailLlProtuctIntroduce = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_Ll_protuct_introduce, "field 'mZhongchouDetailLlProtuctIntroduce'", LinearLayout.class);
    // The lookup casts to ProgressBar; a view of another type under this id would fail to bind.
    target.mZhongchouDetailItemProgress = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_item_progress, "field 'mZhongchouDetailItemProgress'", ProgressBar.class);
    target.mZhongchouDetailTxtPercent = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_percent, "field 'mZhongchouDetailTxtPercent'", TextView.class);
    target.mZhongchouDetailSupportNum = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_support_num, "field 'mZhongchouDetailSupportNum'", TextView.class);
    target.mZhongchouDetailCurrentMoney = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_current_money, "field 'mZhongchouDetailCurrentMoney'", TextView.class);
    target.mZhongchouDetailTargetMoney = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_target_money, "field 'mZhongchouDetailTargetMoney'", TextView.class);
  }

  /**
   * Sets all eighteen bound fields to null so the fragment no longer holds its views once they are
   * released.
   */
  @Override
  public void unbind() {
    ZhongChouDetailTopHalfFragment target = this.target;
    // The target is read into a local and checked, so a second unbind throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are, which marks this binder as used even
    // though the fields are cleared afterwards.
    this.target = null;

    target.mZhongchouDetailHeaderIvPhoto = null;
    target.mZhongchouDetailHeaderTxtName = null;
    target.mZhongchouDetailHeaderTxtIntroduce = null;
    target.mZhongchouDetailTxtHeaderAttention = null;
    target.mZhongchouDetailLlHeader = null;
    target.mZhongchouDetailIvBanner = null;
    target.mZhongchouDetailTxtStatus = null;
    target.mZhongchouDetailSchedule = null;
    target.mZhongchouDetailTxtShare = null;
    target.mZhongchouDetailTxtLike = null;
    target.mZhongchouDetailTxtTitle = null;
    target.mZhongchouDetailProtuctIntroduce = null;
    target.mZhongchouDetailLlProtuctIntroduce = null;
    target.mZhongchouDetailItemProgress = null;
    target.mZhongchouDetailTxtPercent = null;
    target.mZhongchouDetailSupportNum = null;
    target.mZhongchouDetailCurrentMoney = null;
    target.mZhongchouDetailTargetMoney = null;
  }
}
