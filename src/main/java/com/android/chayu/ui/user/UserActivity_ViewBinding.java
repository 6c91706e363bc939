/*
 * Binds eight views of the user screen's header and info area to fields of UserActivity by
 * resource id, and clears them again on unbind. Each typed lookup fails at bind time if its view
 * is missing or has another type, while the header view is fetched as a plain View with no type
 * check. Unbinding is allowed only once.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    target.mUserHeaderIcon = Utils.findRequiredViewAsType(source, R.id.user_activity_head_icon, "field 'mUserHeaderIcon'", ImageView.class);
    target.mUserHeadName = Utils.findRequiredViewAsType(source, R.id.user_activity_head_name, "field 'mUserHeadName'", TextView.class);
    target.mUserHeadChabi = Utils.findRequiredViewAsType(source, R.id.user_head_chabi, "field 'mUserHeadChabi'", TextView.class);
    target.mUserHeadTvGetChabi = Utils.findRequiredViewAsType(source, R.id.user_head_tv_get_chabi, "field 'mUserHeadTvGetChabi'", TextView.class);
    target.mUserMoneyView = Utils.findRequiredViewAsType(source, R.id.user_money_view, "field 'mUserMoneyView'", LinearLayout.class);
    target.mUserMingxingHoutai = Utils.findRequiredViewAsType(source, R.id.user_mingxing_houtai, "field 'mUserMingxingHoutai'", TextView.class);
    // Plain lookup with no cast, unlike the other fields, so any view type with this id is
    // accepted.
    target.mUserView = Utils.findRequiredView(source, R.id.user_activity_head_view, "field 'mUserView'");
    target.mUserRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mUserRlInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeaderIcon = null;
    target.mUserHeadName = null;
    target.mUserHeadChabi = null;
    target.mUserHeadTvGetChabi = null;
    target.mUserMoneyView = null;
    target.mUserMingxingHoutai = null;
    target.mUserView = null;
    target.mUserRlInfo = null;
  }
}
