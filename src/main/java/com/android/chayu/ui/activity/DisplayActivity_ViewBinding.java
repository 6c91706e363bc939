/*
 * Fills the banner field of DisplayActivity by id from a root view and clears it on unbind, which
 * may be done only once.
 */
package com.android.chayu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.ConvenientBannerFrame;

public class DisplayActivity_ViewBinding implements Unbinder {
  private DisplayActivity target;

  @UiThread
  public DisplayActivity_ViewBinding(DisplayActivity target) {
    // Without an explicit root, the id is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayActivity_ViewBinding(DisplayActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a
    // ConvenientBannerFrame.
    target.mDisplayBanner = Utils.findRequiredViewAsType(source, R.id.display_banner, "field 'mDisplayBanner'", ConvenientBannerFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayBanner = null;
  }
}
