/*
 * Finds the comment list screen's back button and title text under a root view, stores them in the
 * activity's fields, and clears both on unbind.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ProductCommentListActivity_ViewBinding implements Unbinder {
  private ProductCommentListActivity target;

  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity target, View source) {
    this.target = target;

    // This is a required lookup, so a missing id or a view of another class throws.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCommentListActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
