/*
 * Fills and clears the back button, title and right-hand button fields of TeaReviewListActivity by
 * resource id under a root view, following ButterKnife's Unbinder contract.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaReviewListActivity_ViewBinding implements Unbinder {
  private TeaReviewListActivity target;

  public TeaReviewListActivity_ViewBinding(TeaReviewListActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeaReviewListActivity_ViewBinding(TeaReviewListActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TeaReviewListActivity target = this.target;
    // Throws on a second call; the target is cleared before its three fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
  }
}
