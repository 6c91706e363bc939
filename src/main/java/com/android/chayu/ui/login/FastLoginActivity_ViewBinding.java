/*
 * Fills FastLoginActivity's seven annotated view fields from views found by id, and sets them back
 * to null on unbind. With only the activity given, the search root is its window's decor view. The
 * other constructor accepts any root view.
 */
package com.android.chayu.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class FastLoginActivity_ViewBinding implements Unbinder {
  private FastLoginActivity target;

  public FastLoginActivity_ViewBinding(FastLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastLoginActivity_ViewBinding(FastLoginActivity target, View source) {
    this.target = target;

    // Each call requires a view with that id and type under source, or it fails with an error
    // naming the field, such as field 'mFastLoginBtnJump' if fast_login_btn_jump is absent.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mFastLoginIvHeader = Utils.findRequiredViewAsType(source, R.id.fast_login_iv_header, "field 'mFastLoginIvHeader'", ImageView.class);
    target.mFastLoginTvAccout = Utils.findRequiredViewAsType(source, R.id.fast_login_tv_accout, "field 'mFastLoginTvAccout'", TextView.class);
    target.mFastLoginBtnRegisger = Utils.findRequiredViewAsType(source, R.id.fast_login_btn_regisger, "field 'mFastLoginBtnRegisger'", Button.class);
    target.mFastLoginBtnBind = Utils.findRequiredViewAsType(source, R.id.fast_login_btn_bind, "field 'mFastLoginBtnBind'", Button.class);
    target.mFastLoginBtnJump = Utils.findRequiredViewAsType(source, R.id.fast_login_btn_jump, "field 'mFastLoginBtnJump'", Button.class);
  }

  @Override
  public void unbind() {
    FastLoginActivity target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view reference in the activity is null and the activity must not touch
    // them.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mFastLoginIvHeader = null;
    target.mFastLoginTvAccout = null;
    target.mFastLoginBtnRegisger = null;
    target.mFastLoginBtnBind = null;
    target.mFastLoginBtnJump = null;
  }
}
