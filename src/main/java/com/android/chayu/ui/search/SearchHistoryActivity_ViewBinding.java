/*
 * Binds the four views of SearchHistoryActivity to its fields and nulls them on unbind: the shared
 * header's back button, title and right button, plus the history list. Each lookup is required, so
 * a layout missing any of these ids fails at bind time with an IllegalStateException naming the
 * field.
 */
package com.android.chayu.ui.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class SearchHistoryActivity_ViewBinding implements Unbinder {
  private SearchHistoryActivity target;

  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mSearchHisLv = Utils.findRequiredViewAsType(source, R.id.search_his_lv, "field 'mSearchHisLv'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryActivity target = this.target;
    // unbind works only once: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mSearchHisLv = null;
  }
}
