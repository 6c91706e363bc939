/*
 * Connects LoginNewActivity's pager and close button to their views for ButterKnife, and unbind
 * clears both fields.
 */
package com.android.chayu.ui.login;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.VerticalViewPager;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;

    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    target.mLoginClose = Utils.findRequiredViewAsType(source, R.id.login_activity_close, "field 'mLoginClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // Unbinding twice throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewpager = null;
    target.mLoginClose = null;
  }
}
