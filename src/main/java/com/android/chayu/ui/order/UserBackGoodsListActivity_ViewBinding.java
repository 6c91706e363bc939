/*
 * Binds the refund list screen's back button and title into the activity's fields and nulls them
 * on unbind; only these two views are bound here.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserBackGoodsListActivity_ViewBinding implements Unbinder {
  private UserBackGoodsListActivity target;

  public UserBackGoodsListActivity_ViewBinding(UserBackGoodsListActivity target) {
    // Looks up views under the window's decor view, so it needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserBackGoodsListActivity_ViewBinding(UserBackGoodsListActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserBackGoodsListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
  }
}
