/*
 * Binds the back button, title and collection list of UserCollectActivity by id and clears them on
 * unbind; the back button's click listener is set by the activity itself, not here.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserCollectActivity_ViewBinding implements Unbinder {
  private UserCollectActivity target;

  /**
   * Looks views up from the decor view, so the activity's content must be set first.
   */
  public UserCollectActivity_ViewBinding(UserCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCollectActivity_ViewBinding(UserCollectActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserCollectList = Utils.findRequiredViewAsType(source, R.id.user_collect_list, "field 'mUserCollectList'", ListView.class);
  }

  @Override
  public void unbind() {
    UserCollectActivity target = this.target;
    // Only one unbind is allowed, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserCollectList = null;
  }
}
