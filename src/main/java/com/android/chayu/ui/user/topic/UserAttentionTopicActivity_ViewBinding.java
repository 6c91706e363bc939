/*
 * Binds the back button and title view of UserAttentionTopicActivity by resource id into its
 * fields, checking each widget type, and clears them on unbind.
 */
package com.android.chayu.ui.user.topic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserAttentionTopicActivity_ViewBinding implements Unbinder {
  private UserAttentionTopicActivity target;

  public UserAttentionTopicActivity_ViewBinding(UserAttentionTopicActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAttentionTopicActivity_ViewBinding(UserAttentionTopicActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAttentionTopicActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
