/*
 * Connects the views of UserComplaintApplyForListActivity's layout to the activity's fields, and
 * sends clicks on three of them to the activity's single onClick method. The constructor looks up
 * each view by id in a source view, casts it to the field's type and stores it on the target. For
 * the back button, the order row and the submit button, it also keeps its own reference so that
 * unbind can remove the listener later. unbind clears every bound field and listener, and calling
 * it a second time throws.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomGridView;

public class UserComplaintApplyForListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private UserComplaintApplyForListActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity's own field for the
   * same view is cleared first.
   */
  private View commonBtnBackView;

  private View userComplaintLlChooseOrderView;

  private View userComplaintTvApplyForView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public UserComplaintApplyForListActivity_ViewBinding(UserComplaintApplyForListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserComplaintApplyForListActivity_ViewBinding(final UserComplaintApplyForListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the message names both the
    // field and the method, so the error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    commonBtnBackView = view;
    // The debouncing listener suppresses clicks that come in quick succession and passes the
    // clicked view to onClick, where the activity tells the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call; a view of another class fails
    // the cast with a message naming the field.
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserComplaintTvChooseOrder = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_choose_order, "field 'mUserComplaintTvChooseOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_complaint_ll_choose_order, "field 'mUserComplaintLlChooseOrder' and method 'onClick'");
    target.mUserComplaintLlChooseOrder = Utils.castView(view, R.id.user_complaint_ll_choose_order, "field 'mUserComplaintLlChooseOrder'", LinearLayout.class);
    userComplaintLlChooseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserComplaintEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_complaint_et_phone_num, "field 'mUserComplaintEtPhoneNum'", EditText.class);
    target.mUserComplaintEtWechat = Utils.findRequiredViewAsType(source, R.id.user_complaint_et_wechat, "field 'mUserComplaintEtWechat'", EditText.class);
    target.mUserComplaintEtContentCount = Utils.findRequiredViewAsType(source, R.id.user_complaint_et_content_count, "field 'mUserComplaintEtContentCount'", TextView.class);
    target.mUserComplaintEtContent = Utils.findRequiredViewAsType(source, R.id.user_complaint_et_content, "field 'mUserComplaintEtContent'", EditText.class);
    target.mUserComplaintCgvPic = Utils.findRequiredViewAsType(source, R.id.user_complaint_cgv_pic, "field 'mUserComplaintCgvPic'", CustomGridView.class);
    // The submit button is bound the same way as the back button: the field, the stored view and a
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.user_complaint_tv_apply_for, "field 'mUserComplaintTvApplyFor' and method 'onClick'");
    target.mUserComplaintTvApplyFor = Utils.castView(view, R.id.user_complaint_tv_apply_for, "field 'mUserComplaintTvApplyFor'", Button.class);
    userComplaintTvApplyForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before anything is cleared, so a second
    // unbind sees null and throws IllegalStateException instead of clearing twice.
    UserComplaintApplyForListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserComplaintTvChooseOrder = null;
    target.mUserComplaintLlChooseOrder = null;
    target.mUserComplaintEtPhoneNum = null;
    target.mUserComplaintEtWechat = null;
    target.mUserComplaintEtContentCount = null;
    target.mUserComplaintEtContent = null;
    target.mUserComplaintCgvPic = null;
    target.mUserComplaintTvApplyFor = null;

    // Listeners are removed through the stored views because the target's fields for these views
    // were set to null just above.
    commonBtnBackView.setOnClickListener(null);
    commonBtnBackView = null;
    userComplaintLlChooseOrderView.setOnClickListener(null);
    userComplaintLlChooseOrderView = null;
    userComplaintTvApplyForView.setOnClickListener(null);
    userComplaintTvApplyForView = null;
  }
}
