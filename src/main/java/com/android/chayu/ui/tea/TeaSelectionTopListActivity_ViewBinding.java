/*
 * ButterKnife binder for TeaSelectionTopListActivity: the constructors find the back button, title
 * and right button in a source view and store them in the activity's fields, and unbind sets those
 * fields back to null.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaSelectionTopListActivity_ViewBinding implements Unbinder {
  private TeaSelectionTopListActivity target;

  public TeaSelectionTopListActivity_ViewBinding(TeaSelectionTopListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeaSelectionTopListActivity_ViewBinding(TeaSelectionTopListActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TeaSelectionTopListActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
  }
}
