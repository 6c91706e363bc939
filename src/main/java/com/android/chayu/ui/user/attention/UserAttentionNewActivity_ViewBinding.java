/*
 * Assigns the four @BindView fields of UserAttentionNewActivity by looking up their ids, and
 * clears them again on unbind.
 */
package com.android.chayu.ui.user.attention;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class UserAttentionNewActivity_ViewBinding implements Unbinder {
  private UserAttentionNewActivity target;

  public UserAttentionNewActivity_ViewBinding(UserAttentionNewActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAttentionNewActivity_ViewBinding(UserAttentionNewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Butter Knife throw,
    // and the field name in the message identifies which binding failed.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserGiftSlidingTab = Utils.findRequiredViewAsType(source, R.id.user_gift_slidingTab, "field 'mUserGiftSlidingTab'", PagerSlidingTab.class);
    target.mUserGiftViewPager = Utils.findRequiredViewAsType(source, R.id.user_gift_viewPager, "field 'mUserGiftViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserAttentionNewActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserGiftSlidingTab = null;
    target.mUserGiftViewPager = null;
  }
}
