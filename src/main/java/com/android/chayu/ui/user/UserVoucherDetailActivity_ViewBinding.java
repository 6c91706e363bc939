/*
 * Looks up the voucher detail screen's views under a root view, stores them in the activity's
 * fields, and sends taps on the back button and the "to use" text to the activity's onClick. The
 * constructor does all the binding at once. unbind later clears those fields and detaches both
 * listeners. The object keeps the activity and the two clickable views as shared state, so unbind
 * can undo exactly what the constructor set up. The cycle runs once: a second unbind call throws.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserVoucherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UserVoucherDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  private View commonBtnBackView;
  private View userVoucherTvToUseView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups will fail.
   */
  public UserVoucherDetailActivity_ViewBinding(UserVoucherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVoucherDetailActivity_ViewBinding(final UserVoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, so a layout without the back button fails
    // here instead of leaving a null field. The string only describes the binding in that error.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    commonBtnBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this one onClick, so the activity must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserVoucherTvTitle = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_title, "field 'mUserVoucherTvTitle'", TextView.class);
    target.mUserVoucherTvTime = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_time, "field 'mUserVoucherTvTime'", TextView.class);
    target.mUserVoucherTvPrice = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_price, "field 'mUserVoucherTvPrice'", TextView.class);
    target.mUserVoucherIvQuan = Utils.findRequiredViewAsType(source, R.id.user_voucher_iv_quan, "field 'mUserVoucherIvQuan'", ImageView.class);
    // Same pattern as the back button: the view is kept for unbind and the click is forwarded to
    // onClick.
    view = Utils.findRequiredView(source, R.id.user_voucher_tv_to_use, "field 'mUserVoucherTvToUse' and method 'onClick'");
    target.mUserVoucherTvToUse = Utils.castView(view, R.id.user_voucher_tv_to_use, "field 'mUserVoucherTvToUse'", TextView.class);
    userVoucherTvToUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserVoucherTvMsg = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_msg, "field 'mUserVoucherTvMsg'", TextView.class);
    target.mUserVoucherRlBg = Utils.findRequiredViewAsType(source, R.id.user_voucher_rl_bg, "field 'mUserVoucherRlBg'", RelativeLayout.class);
    target.mUserVoucherIvTop = Utils.findRequiredViewAsType(source, R.id.user_voucher_iv_top, "field 'mUserVoucherIvTop'", ImageView.class);
    target.mUserVoucherIvUsed = Utils.findRequiredViewAsType(source, R.id.user_voucher_iv_used, "field 'mUserVoucherIvUsed'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserVoucherDetailActivity target = this.target;
    // Fails fast on a second call instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserVoucherTvTitle = null;
    target.mUserVoucherTvTime = null;
    target.mUserVoucherTvPrice = null;
    target.mUserVoucherIvQuan = null;
    target.mUserVoucherTvToUse = null;
    target.mUserVoucherTvMsg = null;
    target.mUserVoucherRlBg = null;
    target.mUserVoucherIvTop = null;
    target.mUserVoucherIvUsed = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity once its views
    // are released.
    commonBtnBackView.setOnClickListener(null);
    commonBtnBackView = null;
    userVoucherTvToUseView.setOnClickListener(null);
    userVoucherTvToUseView = null;
  }
}
