/*
 * Binds UserVoucherActivity's title, three tab labels, back button and three tab containers from
 * the given root, which by default is the window's decor view. The back button and each container
 * get a debouncing listener that forwards to target.onClick, where the action is picked by view
 * id. Their views are kept in fields so unbind can remove those listeners. unbind nulls the
 * activity's fields, then clears each kept view's listener and reference; a second call throws
 * IllegalStateException.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserVoucherActivity_ViewBinding implements Unbinder {
  private UserVoucherActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners; the activity's
   * typed fields are cleared separately.
   */
  private View mCommonBtnBackView;
  private View mUserVoucherLlUnusedView;
  private View mUserVoucherLlUsedView;
  private View mUserVoucherLlExpiredView;

  public UserVoucherActivity_ViewBinding(UserVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVoucherActivity_ViewBinding(final UserVoucherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this message if the id is absent, and castView then checks the
    // view type.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    mCommonBtnBackView = view;
    // DebouncingOnClickListener drops further taps until its re-enable runs on the main thread, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on getId picks back, unused, used or
        // expired.
        target.onClick(p0);
      }
    });
    // The labels are bound as plain fields with no listener.
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserVoucherTvUnused = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_unused, "field 'mUserVoucherTvUnused'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_voucher_ll_unused, "field 'mUserVoucherLlUnused' and method 'onClick'");
    target.mUserVoucherLlUnused = Utils.castView(view, R.id.user_voucher_ll_unused, "field 'mUserVoucherLlUnused'", LinearLayout.class);
    mUserVoucherLlUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserVoucherTvUsed = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_used, "field 'mUserVoucherTvUsed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_voucher_ll_used, "field 'mUserVoucherLlUsed' and method 'onClick'");
    target.mUserVoucherLlUsed = Utils.castView(view, R.id.user_voucher_ll_used, "field 'mUserVoucherLlUsed'", LinearLayout.class);
    mUserVoucherLlUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserVoucherTvExpired = Utils.findRequiredViewAsType(source, R.id.user_voucher_tv_expired, "field 'mUserVoucherTvExpired'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_voucher_ll_expired, "field 'mUserVoucherLlExpired' and method 'onClick'");
    target.mUserVoucherLlExpired = Utils.castView(view, R.id.user_voucher_ll_expired, "field 'mUserVoucherLlExpired'", LinearLayout.class);
    mUserVoucherLlExpiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserVoucherActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserVoucherTvUnused = null;
    target.mUserVoucherLlUnused = null;
    target.mUserVoucherTvUsed = null;
    target.mUserVoucherLlUsed = null;
    target.mUserVoucherTvExpired = null;
    target.mUserVoucherLlExpired = null;

    // Each kept view loses its listener and is then released.
    mCommonBtnBackView.setOnClickListener(null);
    mCommonBtnBackView = null;
    mUserVoucherLlUnusedView.setOnClickListener(null);
    mUserVoucherLlUnusedView = null;
    mUserVoucherLlUsedView.setOnClickListener(null);
    mUserVoucherLlUsedView = null;
    mUserVoucherLlExpiredView.setOnClickListener(null);
    mUserVoucherLlExpiredView = null;
  }
}
