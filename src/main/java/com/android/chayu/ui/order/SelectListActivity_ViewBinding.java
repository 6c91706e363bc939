/*
 * Binds the select-list screen's back button, title text and list view from its layout into the
 * activity's fields, and nulls them again on unbind; the one-argument constructor searches the
 * window's decor view.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class SelectListActivity_ViewBinding implements Unbinder {
  private SelectListActivity target;

  /**
   * Needs the activity's content view to be set already, since lookups start from the decor view.
   */
  public SelectListActivity_ViewBinding(SelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectListActivity_ViewBinding(SelectListActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mSelectListLvList = Utils.findRequiredViewAsType(source, R.id.select_list_lv_list, "field 'mSelectListLvList'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectListActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mSelectListLvList = null;
  }
}
