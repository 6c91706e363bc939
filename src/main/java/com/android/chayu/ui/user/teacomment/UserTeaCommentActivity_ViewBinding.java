/*
 * Binds the four views of UserTeaCommentActivity from a root view into its package-visible fields,
 * and clears them again on unbind. Each field is looked up by resource id and checked against its
 * expected widget type.
 */
package com.android.chayu.ui.user.teacomment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class UserTeaCommentActivity_ViewBinding implements Unbinder {
  private UserTeaCommentActivity target;

  public UserTeaCommentActivity_ViewBinding(UserTeaCommentActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserTeaCommentActivity_ViewBinding(UserTeaCommentActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view
    // has another type.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserGiftSlidingTab = Utils.findRequiredViewAsType(source, R.id.user_gift_slidingTab, "field 'mUserGiftSlidingTab'", PagerSlidingTab.class);
    target.mUserGiftViewPager = Utils.findRequiredViewAsType(source, R.id.user_gift_viewPager, "field 'mUserGiftViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserTeaCommentActivity target = this.target;
    // unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserGiftSlidingTab = null;
    target.mUserGiftViewPager = null;
  }
}
