/*
 * Fills the nine view fields of UserComplaintDetailActivity by id lookup and clears them again in
 * unbind. No listener is registered here; the activity sets the back button's listener itself in
 * bindListener. The constructor must run after the content view is set, and unbind may be called
 * only once.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private UserComplaintDetailActivity target;

  public UserComplaintDetailActivity_ViewBinding(UserComplaintDetailActivity target) {
    // Uses the decor view as the search root, so every id below must be present in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public UserComplaintDetailActivity_ViewBinding(UserComplaintDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the field that failed.
    target.mUserComplaintTvTime = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_time, "field 'mUserComplaintTvTime'", TextView.class);
    target.mUserComplaintTvStatus = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_status, "field 'mUserComplaintTvStatus'", TextView.class);
    target.mUserComplaintTvNum = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_num, "field 'mUserComplaintTvNum'", TextView.class);
    target.mUserComplaintTvContent = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_content, "field 'mUserComplaintTvContent'", TextView.class);
    target.mUserComplaintTvReplyContent = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_reply_content, "field 'mUserComplaintTvReplyContent'", TextView.class);
    target.mUserComplaintTvReplyTime = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_reply_time, "field 'mUserComplaintTvReplyTime'", TextView.class);
    target.mUserComplaintLlReply = Utils.findRequiredViewAsType(source, R.id.user_complaint_ll_reply, "field 'mUserComplaintLlReply'", LinearLayout.class);
    // The back button is bound only as a field, with no click handler, unlike the apply screen's
    // binding.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before any field is cleared, so a repeated call throws
    // IllegalStateException.
    UserComplaintDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; there are no listeners to remove because this binding
    // registered none.
    target.mUserComplaintTvTime = null;
    target.mUserComplaintTvStatus = null;
    target.mUserComplaintTvNum = null;
    target.mUserComplaintTvContent = null;
    target.mUserComplaintTvReplyContent = null;
    target.mUserComplaintTvReplyTime = null;
    target.mUserComplaintLlReply = null;
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
