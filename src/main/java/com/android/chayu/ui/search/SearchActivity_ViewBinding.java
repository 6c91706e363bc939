/*
 * Binds the views of SearchActivity's layout to its fields and later clears them, in the
 * ButterKnife Unbinder pattern. The constructor looks up fifteen view ids under a root view,
 * checks each one's type and assigns it straight into the activity's package-visible fields.
 * unbind then nulls the same fields. The binding object holds the target between the two calls,
 * and unbind works only once per binding.
 */
package com.android.chayu.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.MultipleTextViewGroup;
import com.android.common.ui.CustomGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. ButterKnife throws an IllegalStateException naming the quoted field
   * when the id is absent under source or the view is not of the given class, so a layout missing
   * any one of these ids fails here rather than leaving a null field.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mSearchHaveDatas = Utils.findRequiredViewAsType(source, R.id.search_have_datas, "field 'mSearchHaveDatas'", ScrollView.class);
    target.mSearchRlNoNetWork = Utils.findRequiredViewAsType(source, R.id.search_rl_no_network, "field 'mSearchRlNoNetWork'", RelativeLayout.class);
    target.mSearchLvTopSearch = Utils.findRequiredViewAsType(source, R.id.search_lv_top_search, "field 'mSearchLvTopSearch'", ListView.class);
    target.mSearchLlType = Utils.findRequiredViewAsType(source, R.id.search_ll_type, "field 'mSearchLlType'", LinearLayout.class);
    target.mSearchMgvType = Utils.findRequiredViewAsType(source, R.id.search_mgv_type, "field 'mSearchMgvType'", CustomGridView.class);
    target.mSearchTvDeleteHistory = Utils.findRequiredViewAsType(source, R.id.search_tv_delete_history, "field 'mSearchTvDeleteHistory'", TextView.class);
    target.mSearchTvHistory1 = Utils.findRequiredViewAsType(source, R.id.search_tv_history1, "field 'mSearchTvHistory1'", TextView.class);
    target.mSearchTvHistory2 = Utils.findRequiredViewAsType(source, R.id.search_tv_history2, "field 'mSearchTvHistory2'", TextView.class);
    target.mSearchTvHistory3 = Utils.findRequiredViewAsType(source, R.id.search_tv_history3, "field 'mSearchTvHistory3'", TextView.class);
    target.mSearchTvMore = Utils.findRequiredViewAsType(source, R.id.search_tv_more, "field 'mSearchTvMore'", TextView.class);
    target.mSearchLlHistorySearch = Utils.findRequiredViewAsType(source, R.id.search_ll_history_search, "field 'mSearchLlHistorySearch'", LinearLayout.class);
    target.mSearchTvChangeHot = Utils.findRequiredViewAsType(source, R.id.search_tv_change_hot, "field 'mSearchTvChangeHot'", TextView.class);
    target.mSearchMtvgHotWord = Utils.findRequiredViewAsType(source, R.id.search_mtvg_hot_word, "field 'mSearchMtvgHotWord'", MultipleTextViewGroup.class);
    target.mDefaultLoadNoNetworkTxtStr = Utils.findRequiredViewAsType(source, R.id.default_load_no_network_txt_str, "field 'mDefaultLoadNoNetworkTxtStr'", TextView.class);
    target.mDefaultLoadNoNetworkTxtLoad = Utils.findRequiredViewAsType(source, R.id.default_load_no_network_txt_load, "field 'mDefaultLoadNoNetworkTxtLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is nulled before the views are cleared, so a
    // second unbind hits the null check and throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, and code that
    // reads these fields after unbind sees null.
    target.mSearchHaveDatas = null;
    target.mSearchRlNoNetWork = null;
    target.mSearchLvTopSearch = null;
    target.mSearchLlType = null;
    target.mSearchMgvType = null;
    target.mSearchTvDeleteHistory = null;
    target.mSearchTvHistory1 = null;
    target.mSearchTvHistory2 = null;
    target.mSearchTvHistory3 = null;
    target.mSearchTvMore = null;
    target.mSearchLlHistorySearch = null;
    target.mSearchTvChangeHot = null;
    target.mSearchMtvgHotWord = null;
    target.mDefaultLoadNoNetworkTxtStr = null;
    target.mDefaultLoadNoNetworkTxtLoad = null;
  }
}
