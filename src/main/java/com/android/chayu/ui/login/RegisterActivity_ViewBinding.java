/*
 * Binds ten views of RegisterActivity by id and nulls them on unbind. The one-argument constructor
 * binds from the activity's decor view, which is the path ButterKnife.bind(this) takes for an
 * activity. Every lookup is required, so a layout without one of these ids fails at bind time, not
 * later at first use.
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
import com.android.common.ui.CustomEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent or the view is not the expected
    // type, naming the field in the message.
    target.mRegisterRlPhone = Utils.findRequiredViewAsType(source, R.id.register_rl_phone, "field 'mRegisterRlPhone'", CustomEditText.class);
    target.mRegisterRlVerify = Utils.findRequiredViewAsType(source, R.id.register_rl_verify, "field 'mRegisterRlVerify'", CustomEditText.class);
    target.mRegisterRlNickName = Utils.findRequiredViewAsType(source, R.id.register_rl_nick_name, "field 'mRegisterRlNickName'", CustomEditText.class);
    target.mRegisterRlPass = Utils.findRequiredViewAsType(source, R.id.register_rl_pass, "field 'mRegisterRlPass'", CustomEditText.class);
    target.mRegisterBtnRegist = Utils.findRequiredViewAsType(source, R.id.register_btn_regist, "field 'mRegisterBtnRegist'", Button.class);
    target.mRegisterTvLogin = Utils.findRequiredViewAsType(source, R.id.register_tv_login, "field 'mRegisterTvLogin'", TextView.class);
    target.mRegisterRlLogo = Utils.findRequiredViewAsType(source, R.id.register_rl_logo, "field 'mRegisterRlLogo'", RelativeLayout.class);
    target.mRegisterCb = Utils.findRequiredViewAsType(source, R.id.register_cb, "field 'mRegisterCb'", CheckBox.class);
    // The resource id is used exactly as spelled in the layout.
    target.mRegisterTxtAgreement = Utils.findRequiredViewAsType(source, R.id.rgister_txt_agreement, "field 'mRegisterTxtAgreement'", TextView.class);
    target.mRegisterTxtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.register_txt_privacy_policy, "field 'mRegisterTxtPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten bound fields are nulled. The EditTexts and mTxtVerify that bindViewId pulls
    // from them keep their references.
    target.mRegisterRlPhone = null;
    target.mRegisterRlVerify = null;
    target.mRegisterRlNickName = null;
    target.mRegisterRlPass = null;
    target.mRegisterBtnRegist = null;
    target.mRegisterTvLogin = null;
    target.mRegisterRlLogo = null;
    target.mRegisterCb = null;
    target.mRegisterTxtAgreement = null;
    target.mRegisterTxtPrivacyPolicy = null;
  }
}
