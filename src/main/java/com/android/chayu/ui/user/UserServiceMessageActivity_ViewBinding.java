/*
 * Connects UserServiceMessageActivity's back button and title fields to views found under the
 * given root, which by default is the window's decor view, and unbind later clears them. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserServiceMessageActivity_ViewBinding implements Unbinder {
  private UserServiceMessageActivity target;

  public UserServiceMessageActivity_ViewBinding(UserServiceMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserServiceMessageActivity_ViewBinding(UserServiceMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserServiceMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
