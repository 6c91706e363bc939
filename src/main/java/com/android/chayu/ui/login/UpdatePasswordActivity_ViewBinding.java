/*
 * Binds the seven views of the change-password screen into an UpdatePasswordActivity's fields, and
 * clears them in unbind. Lookups use ButterKnife's Utils.findRequiredViewAsType, which throws when
 * an id is not found or the view has another class. The single-argument constructor searches the
 * activity's whole window.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUpdatePassLlOld = Utils.findRequiredViewAsType(source, R.id.update_pass_ll_old, "field 'mUpdatePassLlOld'", CustomEditText.class);
    target.mUpdatePassLlNew = Utils.findRequiredViewAsType(source, R.id.update_pass_ll_new, "field 'mUpdatePassLlNew'", CustomEditText.class);
    target.mUpdatePassTvShowPass = Utils.findRequiredViewAsType(source, R.id.update_pass_tv_show_pass, "field 'mUpdatePassTvShowPass'", TextView.class);
    target.mUpdatePassTvForgetPass = Utils.findRequiredViewAsType(source, R.id.update_pass_tv_forget_pass, "field 'mUpdatePassTvForgetPass'", TextView.class);
    target.mUpdatePassBtnSubmit = Utils.findRequiredViewAsType(source, R.id.update_pass_btn_submit, "field 'mUpdatePassBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, leaving the binding without a reference to the activity after
    // unbind.
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUpdatePassLlOld = null;
    target.mUpdatePassLlNew = null;
    target.mUpdatePassTvShowPass = null;
    target.mUpdatePassTvForgetPass = null;
    target.mUpdatePassBtnSubmit = null;
  }
}
