/*
 * Connects SearchTeaTypeActivity's five annotated fields to their views. The single-argument
 * constructor searches the window's decor view, and the two-argument constructor searches a given
 * view; each view must exist and have the declared type, or the lookup fails. unbind clears the
 * fields and the stored target, and it can be called only once.
 */
package com.android.chayu.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class SearchTeaTypeActivity_ViewBinding implements Unbinder {
  private SearchTeaTypeActivity target;

  public SearchTeaTypeActivity_ViewBinding(SearchTeaTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTeaTypeActivity_ViewBinding(SearchTeaTypeActivity target, View source) {
    this.target = target;

    target.mSearchAllTypeBtnBack = Utils.findRequiredViewAsType(source, R.id.search_all_type_btn_back, "field 'mSearchAllTypeBtnBack'", ImageButton.class);
    target.mSearchAllTypeImgIcon = Utils.findRequiredViewAsType(source, R.id.search_all_type_img_icon, "field 'mSearchAllTypeImgIcon'", ImageView.class);
    target.mSearchAllTypeEtContent = Utils.findRequiredViewAsType(source, R.id.search_all_type_et_content, "field 'mSearchAllTypeEtContent'", EditText.class);
    target.mSearchAllTypeTvCancle = Utils.findRequiredViewAsType(source, R.id.search_all_type_tv_cancle, "field 'mSearchAllTypeTvCancle'", TextView.class);
    target.mSearchAllTypeRlNoData = Utils.findRequiredViewAsType(source, R.id.search_tea_type_rl_no_data, "field 'mSearchAllTypeRlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchTeaTypeActivity target = this.target;
    // A second call finds the target already cleared to null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchAllTypeBtnBack = null;
    target.mSearchAllTypeImgIcon = null;
    target.mSearchAllTypeEtContent = null;
    target.mSearchAllTypeTvCancle = null;
    target.mSearchAllTypeRlNoData = null;
  }
}
