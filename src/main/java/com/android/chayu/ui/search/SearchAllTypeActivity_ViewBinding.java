/*
 * Binds SearchAllTypeActivity's result list and empty layout to its fields and nulls them on
 * unbind, ButterKnife style. The header views are not bound here; the activity finds them in
 * initCommonHeaderView.
 */
package com.android.chayu.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class SearchAllTypeActivity_ViewBinding implements Unbinder {
  private SearchAllTypeActivity target;

  public SearchAllTypeActivity_ViewBinding(SearchAllTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllTypeActivity_ViewBinding(SearchAllTypeActivity target, View source) {
    this.target = target;

    target.mSearchAllTypeList = Utils.findRequiredViewAsType(source, R.id.search_all_type_list, "field 'mSearchAllTypeList'", ListView.class);
    target.mSearchAllTypeLl = Utils.findRequiredViewAsType(source, R.id.search_all_type_ll, "field 'mSearchAllTypeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllTypeActivity target = this.target;
    // target is nulled before the two fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchAllTypeList = null;
    target.mSearchAllTypeLl = null;
  }
}
