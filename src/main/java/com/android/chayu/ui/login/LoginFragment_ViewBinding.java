/*
 * Connects LoginFragment's eleven view fields to the views in a given root view for ButterKnife,
 * and clears them again. The constructor looks up each view by id and assigns it to the field, and
 * unbind sets every field back to null.
 */
package com.android.chayu.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.MyViewPager;
import com.android.chayu.views.PagerSlidingTab;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null once unbind runs, which marks the bindings
   * as cleared.
   */
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the root view or
    // the view has a different type.
    target.mLoginLlLogo = Utils.findRequiredViewAsType(source, R.id.login_ll_logo, "field 'mLoginLlLogo'", RelativeLayout.class);
    target.mLoginSlidingTab = Utils.findRequiredViewAsType(source, R.id.login_slidingTab, "field 'mLoginSlidingTab'", PagerSlidingTab.class);
    target.mLoginPager = Utils.findRequiredViewAsType(source, R.id.login_pager, "field 'mLoginPager'", MyViewPager.class);
    target.mLoginBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'mLoginBtnSubmit'", Button.class);
    target.mLoginAccoutIvWx = Utils.findRequiredViewAsType(source, R.id.login_accout_iv_wx, "field 'mLoginAccoutIvWx'", TextView.class);
    target.mLoginAccoutIvQq = Utils.findRequiredViewAsType(source, R.id.login_accout_iv_qq, "field 'mLoginAccoutIvQq'", TextView.class);
    target.mLoginAccoutIvWb = Utils.findRequiredViewAsType(source, R.id.login_accout_iv_wb, "field 'mLoginAccoutIvWb'", TextView.class);
    target.mLoginTvRegister = Utils.findRequiredViewAsType(source, R.id.login_tv_register, "field 'mLoginTvRegister'", TextView.class);
    target.mLoginCb = Utils.findRequiredViewAsType(source, R.id.login_accout_cb, "field 'mLoginCb'", CheckBox.class);
    target.mLoginTxtAgreement = Utils.findRequiredViewAsType(source, R.id.login_accout_txt_agreement, "field 'mLoginTxtAgreement'", TextView.class);
    target.mLoginTxtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.login_accout_txt_privacy_policy, "field 'mLoginTxtPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, and the local copy is used to null each field.
    this.target = null;

    target.mLoginLlLogo = null;
    target.mLoginSlidingTab = null;
    target.mLoginPager = null;
    target.mLoginBtnSubmit = null;
    target.mLoginAccoutIvWx = null;
    target.mLoginAccoutIvQq = null;
    target.mLoginAccoutIvWb = null;
    target.mLoginTvRegister = null;
    target.mLoginCb = null;
    target.mLoginTxtAgreement = null;
    target.mLoginTxtPrivacyPolicy = null;
  }
}
