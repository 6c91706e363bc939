/*
 * Binds the seven header fields of MarketProductListActivity from a given root view and clears
 * them again. The activity calls ButterKnife.bind with its inflated header view, which selects the
 * two-argument constructor. The one-argument constructor would search the window instead. unbind()
 * resets the fields and works only once.
 */
package com.android.chayu.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class MarketProductListActivity_ViewBinding implements Unbinder {
  private MarketProductListActivity target;

  public MarketProductListActivity_ViewBinding(MarketProductListActivity target) {
    // The list header is not part of the window until the list adds it, so binding from the decor
    // view would not reach these ids at setup time.
    this(target, target.getWindow().getDecorView());
  }

  public MarketProductListActivity_ViewBinding(MarketProductListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field, if the header lacks the id or
    // the view has a different class.
    target.mUserInfoHeaderTvContact = Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_contact, "field 'mUserInfoHeaderTvContact'", TextView.class);
    target.mUserInfoHeaderTvGuanzhu = Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_guanzhu, "field 'mUserInfoHeaderTvGuanzhu'", TextView.class);
    target.mUserInfoHeaderIvPhoto = Utils.findRequiredViewAsType(source, R.id.user_info_header_iv_photo, "field 'mUserInfoHeaderIvPhoto'", ImageView.class);
    target.mUserInfoHeaderIvAlp = Utils.findRequiredViewAsType(source, R.id.user_info_header_iv_alp, "field 'mUserInfoHeaderIvAlp'", ImageView.class);
    target.mUserInfoHeaderIvBg = Utils.findRequiredViewAsType(source, R.id.user_info_header_iv_bg, "field 'mUserInfoHeaderIvBg'", ImageView.class);
    target.mUserInfoHeaderTvUsername = Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_username, "field 'mUserInfoHeaderTvUsername'", TextView.class);
    target.mUserInfoHeaderTvDesc = Utils.findRequiredViewAsType(source, R.id.user_info_header_tv_desc, "field 'mUserInfoHeaderTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketProductListActivity target = this.target;
    // A second unbind() call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's header fields are null, so any code touching them afterwards must
    // check first.
    target.mUserInfoHeaderTvContact = null;
    target.mUserInfoHeaderTvGuanzhu = null;
    target.mUserInfoHeaderIvPhoto = null;
    target.mUserInfoHeaderIvAlp = null;
    target.mUserInfoHeaderIvBg = null;
    target.mUserInfoHeaderTvUsername = null;
    target.mUserInfoHeaderTvDesc = null;
  }
}
