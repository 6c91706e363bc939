/*
 * Assigns UserCommentNewActivity's four @BindView fields from the given root view, and nulls them
 * on unbind so the views are not held after teardown.
 */
package com.android.chayu.ui.user.comment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class UserCommentNewActivity_ViewBinding implements Unbinder {
  private UserCommentNewActivity target;

  public UserCommentNewActivity_ViewBinding(UserCommentNewActivity target) {
    // Searches the window's decor view, which requires the content view to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserCommentNewActivity_ViewBinding(UserCommentNewActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched widget type throws, naming the field in the
    // message.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserGiftSlidingTab = Utils.findRequiredViewAsType(source, R.id.user_gift_slidingTab, "field 'mUserGiftSlidingTab'", PagerSlidingTab.class);
    target.mUserGiftViewPager = Utils.findRequiredViewAsType(source, R.id.user_gift_viewPager, "field 'mUserGiftViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserCommentNewActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields.
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserGiftSlidingTab = null;
    target.mUserGiftViewPager = null;
  }
}
