package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
    this.target = target;

    target.mUserMsgTvSysNum = Utils.findRequiredViewAsType(source, R.id.user_msg_tv_sys_num, "field 'mUserMsgTvSysNum'", TextView.class);
    target.mUserMsgRlSysMsg = Utils.findRequiredViewAsType(source, R.id.user_msg_rl_sys_msg, "field 'mUserMsgRlSysMsg'", RelativeLayout.class);
    target.mUserMsgTvKefuNum = Utils.findRequiredViewAsType(source, R.id.user_msg_tv_kefu_num, "field 'mUserMsgTvKefuNum'", TextView.class);
    target.mUserMsgRlKefu = Utils.findRequiredViewAsType(source, R.id.user_msg_rl_kefu, "field 'mUserMsgRlKefu'", RelativeLayout.class);
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that no view stays reachable through the activity after unbinding.
    target.mUserMsgTvSysNum = null;
    target.mUserMsgRlSysMsg = null;
    target.mUserMsgTvKefuNum = null;
    target.mUserMsgRlKefu = null;
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
