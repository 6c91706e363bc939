/*
 * Looks up the three header views of the hot review list screen under a root view and stores them
 * in the activity's fields, throwing at bind time if any view is missing or of the wrong type. No
 * listeners are attached here; the activity sets its own back listener. unbind clears the fields
 * and throws if it is called again.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaHotCommentListActivity_ViewBinding implements Unbinder {
  private TeaHotCommentListActivity target;

  public TeaHotCommentListActivity_ViewBinding(TeaHotCommentListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeaHotCommentListActivity_ViewBinding(TeaHotCommentListActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TeaHotCommentListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
  }
}
