package com.android.chayu.ui.article;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

/**
 * Looks up the three title-bar views by id and stores them in the topic list activity's fields,
 * then nulls those fields on unbind.
 */
public class ArticleTopicActivity_ViewBinding implements Unbinder {
  private ArticleTopicActivity target;

  public ArticleTopicActivity_ViewBinding(ArticleTopicActivity target) {
    // With no source view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleTopicActivity_ViewBinding(ArticleTopicActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has the wrong type.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleTopicActivity target = this.target;
    // A second unbind throws, because the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonBtnRight = null;
    target.mCommonTxtTitle = null;
  }
}
