/*
 * Binds seven registration-screen views from a source view into the fields of a RegisterFragment,
 * and clears them again in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the id is not found or the view is not of the
 * given class. The binding therefore fails in the constructor rather than leaving a null field.
 * After one successful unbind the binding holds no target, and a second call throws.
 */
package com.android.chayu.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.mRegisterRlPhone = Utils.findRequiredViewAsType(source, R.id.register_rl_phone, "field 'mRegisterRlPhone'", CustomEditText.class);
    target.mRegisterRlVerify = Utils.findRequiredViewAsType(source, R.id.register_rl_verify, "field 'mRegisterRlVerify'", CustomEditText.class);
    target.mRegisterRlNickName = Utils.findRequiredViewAsType(source, R.id.register_rl_nick_name, "field 'mRegisterRlNickName'", CustomEditText.class);
    target.mRegisterRlPass = Utils.findRequiredViewAsType(source, R.id.register_rl_pass, "field 'mRegisterRlPass'", CustomEditText.class);
    target.mRegisterBtnRegist = Utils.findRequiredViewAsType(source, R.id.register_btn_regist, "field 'mRegisterBtnRegist'", Button.class);
    target.mRegisterTvLogin = Utils.findRequiredViewAsType(source, R.id.register_tv_login, "field 'mRegisterTvLogin'", TextView.class);
    target.mRegisterRlLogo = Utils.findRequiredViewAsType(source, R.id.register_rl_logo, "field 'mRegisterRlLogo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // fragment once this method returns.
    this.target = null;

    target.mRegisterRlPhone = null;
    target.mRegisterRlVerify = null;
    target.mRegisterRlNickName = null;
    target.mRegisterRlPass = null;
    target.mRegisterBtnRegist = null;
    target.mRegisterTvLogin = null;
    target.mRegisterRlLogo = null;
  }
}
