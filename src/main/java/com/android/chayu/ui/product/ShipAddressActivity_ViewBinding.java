/*
 * Binds ShipAddressActivity's back button and title text fields to their views by id and clears
 * both on unbind. The one-argument constructor looks them up in the window decor view, and each
 * lookup throws with the quoted field name if the view is missing or of another type.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ShipAddressActivity_ViewBinding implements Unbinder {
  private ShipAddressActivity target;

  public ShipAddressActivity_ViewBinding(ShipAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShipAddressActivity_ViewBinding(ShipAddressActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShipAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
