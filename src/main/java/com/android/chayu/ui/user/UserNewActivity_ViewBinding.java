/*
 * Binds the eleven @BindView fields of UserNewActivity to their views by id and releases them. The
 * two-argument constructor finds each view inside source and requires it to exist with the stated
 * type. The activity calls ButterKnife.bind(this, mHeaderView), so source is the list header
 * there. unbind nulls every bound field and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserNewActivity_ViewBinding implements Unbinder {
  private UserNewActivity target;

  public UserNewActivity_ViewBinding(UserNewActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, which covers the
    // whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public UserNewActivity_ViewBinding(UserNewActivity target, View source) {
    this.target = target;

    // The string names the field for the error raised when a view is missing or has the wrong
    // type.
    target.mUserInfoFlHeader = Utils.findRequiredViewAsType(source, R.id.user_info_fl_head, "field 'mUserInfoFlHeader'", FrameLayout.class);
    target.mUserInfoIvHeader = Utils.findRequiredViewAsType(source, R.id.user_info_iv_header, "field 'mUserInfoIvHeader'", ImageView.class);
    target.mUserInfoTvName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name, "field 'mUserInfoTvName'", TextView.class);
    target.mUserInfoTvSign = Utils.findRequiredViewAsType(source, R.id.user_info_tv_sign, "field 'mUserInfoTvSign'", TextView.class);
    target.mUserInfoTvChabi = Utils.findRequiredViewAsType(source, R.id.user_info_tv_chabi, "field 'mUserInfoTvChabi'", TextView.class);
    target.mUserInfoTvGongxian = Utils.findRequiredViewAsType(source, R.id.user_info_tv_gongxian, "field 'mUserInfoTvGongxian'", TextView.class);
    target.mUserInfoTvApply = Utils.findRequiredViewAsType(source, R.id.user_info_tv_apply, "field 'mUserInfoTvApply'", TextView.class);
    target.mUserInfoTvCommit = Utils.findRequiredViewAsType(source, R.id.user_info_tv_commit, "field 'mUserInfoTvCommit'", TextView.class);
    target.mUserInfoRlMingxin = Utils.findRequiredViewAsType(source, R.id.user_info_rl_mingxin, "field 'mUserInfoRlMingxin'", RelativeLayout.class);
    target.mUserInfoLlInfo = Utils.findRequiredViewAsType(source, R.id.user_info_ll_info, "field 'mUserInfoLlInfo'", LinearLayout.class);
    target.mUserInfoGvModule = Utils.findRequiredViewAsType(source, R.id.user_info_gv_module, "field 'mUserInfoGvModule'", GridView.class);
  }

  @Override
  public void unbind() {
    UserNewActivity target = this.target;
    // The cleared target marks this binding as used up, so a repeat unbind fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoFlHeader = null;
    target.mUserInfoIvHeader = null;
    target.mUserInfoTvName = null;
    target.mUserInfoTvSign = null;
    target.mUserInfoTvChabi = null;
    target.mUserInfoTvGongxian = null;
    target.mUserInfoTvApply = null;
    target.mUserInfoTvCommit = null;
    target.mUserInfoRlMingxin = null;
    target.mUserInfoLlInfo = null;
    target.mUserInfoGvModule = null;
  }
}
