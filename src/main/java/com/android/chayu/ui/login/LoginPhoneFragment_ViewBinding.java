/*
 * Binds LoginPhoneFragment's two CustomEditText fields from a source view by id, and nulls them
 * again on unbind.
 */
package com.android.chayu.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  private LoginPhoneFragment target;

  public LoginPhoneFragment_ViewBinding(LoginPhoneFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the source view or the
    // view has another type.
    target.mLoginPhoneRlUserAccout = Utils.findRequiredViewAsType(source, R.id.login_phone_rl_user_accout, "field 'mLoginPhoneRlUserAccout'", CustomEditText.class);
    target.mLoginPhoneRlUserPass = Utils.findRequiredViewAsType(source, R.id.login_phone_rl_user_pass, "field 'mLoginPhoneRlUserPass'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    LoginPhoneFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPhoneRlUserAccout = null;
    target.mLoginPhoneRlUserPass = null;
  }
}
