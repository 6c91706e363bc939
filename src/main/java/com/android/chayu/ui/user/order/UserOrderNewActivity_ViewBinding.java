/*
 * Looks up the four views of UserOrderNewActivity by id inside a given root and assigns them to
 * its fields, then clears them on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType throws if an id is absent or the view has the wrong type.
 */
package com.android.chayu.ui.user.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class UserOrderNewActivity_ViewBinding implements Unbinder {
  private UserOrderNewActivity target;

  public UserOrderNewActivity_ViewBinding(UserOrderNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderNewActivity_ViewBinding(UserOrderNewActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message when a lookup fails.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserGiftSlidingTab = Utils.findRequiredViewAsType(source, R.id.user_gift_slidingTab, "field 'mUserGiftSlidingTab'", PagerSlidingTab.class);
    target.mUserGiftViewPager = Utils.findRequiredViewAsType(source, R.id.user_gift_viewPager, "field 'mUserGiftViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserOrderNewActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserGiftSlidingTab = null;
    target.mUserGiftViewPager = null;
  }
}
