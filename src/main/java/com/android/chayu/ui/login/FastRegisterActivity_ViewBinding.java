/*
 * Connects FastRegisterActivity's eight annotated view fields, including the four CustomEditText
 * rows, to views found by id, and clears them on unbind. The one-argument constructor searches the
 * activity window's decor view. The two-argument form searches any given root. Views the activity
 * creates itself, such as the inflated verify text, are not handled here.
 */
package com.android.chayu.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class FastRegisterActivity_ViewBinding implements Unbinder {
  private FastRegisterActivity target;

  public FastRegisterActivity_ViewBinding(FastRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastRegisterActivity_ViewBinding(FastRegisterActivity target, View source) {
    this.target = target;

    // Every lookup is required. A view that is missing or of another type fails with an error
    // naming the field, so a layout missing fast_register_rl_nick_name reports field
    // 'mFastRegisterRlNickName'.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mFastRegisterRlPhone = Utils.findRequiredViewAsType(source, R.id.fast_register_rl_phone, "field 'mFastRegisterRlPhone'", CustomEditText.class);
    target.mFastRegisterRlVerify = Utils.findRequiredViewAsType(source, R.id.fast_register_rl_verify, "field 'mFastRegisterRlVerify'", CustomEditText.class);
    target.mFastRegisterRlNickName = Utils.findRequiredViewAsType(source, R.id.fast_register_rl_nick_name, "field 'mFastRegisterRlNickName'", CustomEditText.class);
    target.mFastRegisterRlPass = Utils.findRequiredViewAsType(source, R.id.fast_register_rl_pass, "field 'mFastRegisterRlPass'", CustomEditText.class);
    target.mFastRegisterTvDesc = Utils.findRequiredViewAsType(source, R.id.fast_register_tv_desc, "field 'mFastRegisterTvDesc'", TextView.class);
    target.mFastRegisterBtnRegist = Utils.findRequiredViewAsType(source, R.id.fast_register_btn_regist, "field 'mFastRegisterBtnRegist'", Button.class);
  }

  @Override
  public void unbind() {
    FastRegisterActivity target = this.target;
    // Clearing target first means a second call sees null and throws, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, all eight fields are null, and code in the activity that runs later must not
    // dereference them.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mFastRegisterRlPhone = null;
    target.mFastRegisterRlVerify = null;
    target.mFastRegisterRlNickName = null;
    target.mFastRegisterRlPass = null;
    target.mFastRegisterTvDesc = null;
    target.mFastRegisterBtnRegist = null;
  }
}
