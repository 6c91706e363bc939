/*
 * Binds three header views of an ArticleTopicDetailActivity into its fields and releases them
 * through the ButterKnife Unbinder contract. A constructor looks each view up under a root view,
 * failing with an exception if it is missing or of another type, and unbind nulls the fields
 * again.
 */
package com.android.chayu.ui.article;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ArticleTopicDetailActivity_ViewBinding implements Unbinder {
  private ArticleTopicDetailActivity target;

  public ArticleTopicDetailActivity_ViewBinding(ArticleTopicDetailActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleTopicDetailActivity_ViewBinding(ArticleTopicDetailActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleTopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind call fails at the check above.
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonBtnRight = null;
    target.mCommonTxtTitle = null;
  }
}
