/*
 * Binds the five views of UserComplaintOrderListActivity by id and clears them in unbind. No
 * listeners are attached here, because the activity registers its own in bindListener. unbind may
 * be called only once.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserComplaintOrderListActivity_ViewBinding implements Unbinder {
  private UserComplaintOrderListActivity target;

  public UserComplaintOrderListActivity_ViewBinding(UserComplaintOrderListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  public UserComplaintOrderListActivity_ViewBinding(UserComplaintOrderListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the failing field.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mLvOrderList = Utils.findRequiredViewAsType(source, R.id.lv_order_list, "field 'mLvOrderList'", ListView.class);
    target.mUserComplaintLlZanwu = Utils.findRequiredViewAsType(source, R.id.user_complaint_order_ll_zanwu, "field 'mUserComplaintLlZanwu'", LinearLayout.class);
    target.mUserComplaintOrderTvZanwu = Utils.findRequiredViewAsType(source, R.id.user_complaint_order_tv_zanwu, "field 'mUserComplaintOrderTvZanwu'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before fields are cleared, so a second unbind throws
    // IllegalStateException.
    UserComplaintOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are reset; since no listeners were registered, there is nothing else to detach.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mLvOrderList = null;
    target.mUserComplaintLlZanwu = null;
    target.mUserComplaintOrderTvZanwu = null;
  }
}
