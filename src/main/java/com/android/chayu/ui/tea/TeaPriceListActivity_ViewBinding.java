/*
 * Finds the price list screen's views under a root view and assigns them to fields of a
 * TeaPriceListActivity. There are three tag flow layouts, three rows that each pair a text view
 * with an AutoLinearLayout, a custom list view, a no-data layout and an outer linear layout. No
 * click listeners are attached, so unbind only has to null the twelve fields. It throws if the
 * bindings were already cleared.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.flowLayout.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class TeaPriceListActivity_ViewBinding implements Unbinder {
  private TeaPriceListActivity target;

  /**
   * Takes the decor view as the root; the content view must be set before this runs, because every
   * lookup is required.
   */
  public TeaPriceListActivity_ViewBinding(TeaPriceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaPriceListActivity_ViewBinding(TeaPriceListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view cannot be cast to the named
    // class. A layout edit that removes or retypes one of these views therefore fails at bind time
    // rather than later.
    target.mTeaPriceListFlTeaType = Utils.findRequiredViewAsType(source, R.id.tea_price_list_fl_tea_type, "field 'mTeaPriceListFlTeaType'", TagFlowLayout.class);
    target.mTeaPriceListFlPrice = Utils.findRequiredViewAsType(source, R.id.tea_price_list_fl_price, "field 'mTeaPriceListFlPrice'", TagFlowLayout.class);
    target.mTeaPriceListFlYear = Utils.findRequiredViewAsType(source, R.id.tea_price_list_fl_year, "field 'mTeaPriceListFlYear'", TagFlowLayout.class);
    target.mTeaPriceListTxtObretoScore = Utils.findRequiredViewAsType(source, R.id.tea_price_list_txt_obreto_score, "field 'mTeaPriceListTxtObretoScore'", TextView.class);
    // These row containers are bound as AutoLinearLayout, so the layout must use that class for
    // these ids.
    target.mTeaPriceListLlObretoScore = Utils.findRequiredViewAsType(source, R.id.tea_price_list_ll_obreto_score, "field 'mTeaPriceListLlObretoScore'", AutoLinearLayout.class);
    target.mTeaPriceListTxtScore = Utils.findRequiredViewAsType(source, R.id.tea_price_list_txt_score, "field 'mTeaPriceListTxtScore'", TextView.class);
    target.mTeaPriceListLlScore = Utils.findRequiredViewAsType(source, R.id.tea_price_list_ll_score, "field 'mTeaPriceListLlScore'", AutoLinearLayout.class);
    target.mTeaPriceListTxtRepertory = Utils.findRequiredViewAsType(source, R.id.tea_price_list_txt_repertory, "field 'mTeaPriceListTxtRepertory'", TextView.class);
    target.mTeaPriceListLlRepertory = Utils.findRequiredViewAsType(source, R.id.tea_price_list_ll_repertory, "field 'mTeaPriceListLlRepertory'", AutoLinearLayout.class);
    target.mTeaPriceListClv = Utils.findRequiredViewAsType(source, R.id.tea_price_list_clv, "field 'mTeaPriceListClv'", CustomListView.class);
    target.mTeaPriceListLlNoData = Utils.findRequiredViewAsType(source, R.id.tea_price_list_ll_no_data, "field 'mTeaPriceListLlNoData'", RelativeLayout.class);
    target.mTeaPriceListLl = Utils.findRequiredViewAsType(source, R.id.tea_price_list_ll, "field 'mTeaPriceListLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeaPriceListActivity target = this.target;
    // The target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all twelve bound views.
    target.mTeaPriceListFlTeaType = null;
    target.mTeaPriceListFlPrice = null;
    target.mTeaPriceListFlYear = null;
    target.mTeaPriceListTxtObretoScore = null;
    target.mTeaPriceListLlObretoScore = null;
    target.mTeaPriceListTxtScore = null;
    target.mTeaPriceListLlScore = null;
    target.mTeaPriceListTxtRepertory = null;
    target.mTeaPriceListLlRepertory = null;
    target.mTeaPriceListClv = null;
    target.mTeaPriceListLlNoData = null;
    target.mTeaPriceListLl = null;
  }
}
