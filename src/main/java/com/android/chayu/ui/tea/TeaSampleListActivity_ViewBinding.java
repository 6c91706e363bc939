package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

/**
 * Binds the title bar of the sample list; the list itself is found by BaseListViewActivity.
 */
public class TeaSampleListActivity_ViewBinding implements Unbinder {
  private TeaSampleListActivity target;

  public TeaSampleListActivity_ViewBinding(TeaSampleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaSampleListActivity_ViewBinding(TeaSampleListActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TeaSampleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
