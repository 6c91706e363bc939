/*
 * Connects UserGroupActivity to its layout by looking up the back button, title, tab strip and
 * pager by resource id. Each lookup checks the widget type before storing the view in the
 * activity's package-visible field. unbind releases the activity and nulls all four fields, and it
 * may be called only once.
 */
package com.android.chayu.ui.user.topic;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PagerSlidingTab;

public class UserGroupActivity_ViewBinding implements Unbinder {
  private UserGroupActivity target;

  public UserGroupActivity_ViewBinding(UserGroupActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserGroupActivity_ViewBinding(UserGroupActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a view is missing or has
    // another type.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserGiftSlidingTab = Utils.findRequiredViewAsType(source, R.id.user_gift_slidingTab, "field 'mUserGiftSlidingTab'", PagerSlidingTab.class);
    target.mUserGiftViewPager = Utils.findRequiredViewAsType(source, R.id.user_gift_viewPager, "field 'mUserGiftViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserGroupActivity target = this.target;
    // Clearing target on the first unbind makes a second call fail instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserGiftSlidingTab = null;
    target.mUserGiftViewPager = null;
  }
}
