/*
 * Fills the two view fields of AdvertisementActivity by id from a root view and clears them again
 * on unbind, which may be done only once.
 */
package com.android.chayu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // With no root given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name in its message if the id is absent or the view has another
    // type.
    target.mAdvertisementIvStart = Utils.findRequiredViewAsType(source, R.id.advertisement_iv_start, "field 'mAdvertisementIvStart'", ImageView.class);
    target.mAdvertisementTvJump = Utils.findRequiredViewAsType(source, R.id.advertisement_tv_jump, "field 'mAdvertisementTvJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvertisementIvStart = null;
    target.mAdvertisementTvJump = null;
  }
}
