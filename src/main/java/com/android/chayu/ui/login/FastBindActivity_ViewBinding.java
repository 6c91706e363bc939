/*
 * Connects FastBindActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * one searches whatever root it is given.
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

public class FastBindActivity_ViewBinding implements Unbinder {
  private FastBindActivity target;

  public FastBindActivity_ViewBinding(FastBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastBindActivity_ViewBinding(FastBindActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type, or it fails with an error naming the field;
    // for example, a missing fast_bind_rl_phone reports field 'mBindRlPhone'.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mBindRlPhone = Utils.findRequiredViewAsType(source, R.id.fast_bind_rl_phone, "field 'mBindRlPhone'", CustomEditText.class);
    target.mBindRlPass = Utils.findRequiredViewAsType(source, R.id.fast_bind_rl_pass, "field 'mBindRlPass'", CustomEditText.class);
    target.mBindTvDesc = Utils.findRequiredViewAsType(source, R.id.fast_bind_tv_desc, "field 'mBindTvDesc'", TextView.class);
    target.mBindTvForget = Utils.findRequiredViewAsType(source, R.id.fast_bind_tv_forget, "field 'mBindTvForget'", TextView.class);
    target.mBindBtnRegist = Utils.findRequiredViewAsType(source, R.id.fast_bind_btn_regist, "field 'mBindBtnRegist'", Button.class);
  }

  @Override
  public void unbind() {
    FastBindActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null and must not be used.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mBindRlPhone = null;
    target.mBindRlPass = null;
    target.mBindTvDesc = null;
    target.mBindTvForget = null;
    target.mBindBtnRegist = null;
  }
}
