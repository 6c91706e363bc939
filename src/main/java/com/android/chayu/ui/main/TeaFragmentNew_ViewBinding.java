/*
 * Connects a TeaFragmentNew instance to the views of its inflated layout and later releases them,
 * following Butter Knife's Unbinder contract. The constructor looks up each view id under a given
 * root view, checks it against the declared widget class, and writes it straight into a field of
 * the fragment. unbind then writes null into each of those same fields. The fragment and this
 * binder share only those view fields, so the order of calls is: construct once after the layout
 * exists, use the fields while it lives, then unbind exactly once.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.utils.ScrollListenerHorizontalScrollView;
import com.android.chayu.views.CustomListView;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements Unbinder so that whoever holds this object can release the view references without
 * knowing which fields were set.
 */
public class TeaFragmentNew_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; a null value is what marks the bindings as
   * already cleared.
   */
  private TeaFragmentNew target;

  /**
   * The source view must already contain every listed id, because each lookup is a required one: a
   * missing view, or one of the wrong class, stops the constructor with an exception. Lookups run
   * in the order written, so fields assigned before the failing one stay set.
   */
  public TeaFragmentNew_ViewBinding(TeaFragmentNew target, View source) {
    this.target = target;

    // Each call searches the tree under source for the id and casts the result to the class given
    // last. The quoted text only names the field in the error raised when the lookup or the cast
    // fails.
    target.mTeaConvenientBanner = Utils.findRequiredViewAsType(source, R.id.tea_convenient_banner, "field 'mTeaConvenientBanner'", ConvenientBannerFrame.class);
    target.mTeaFragmentNewTeaTpeTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tea_type_title, "field 'mTeaFragmentNewTeaTpeTitle'", TextView.class);
    target.mTeaFragmentNewTeaTpeDesc = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tea_type_desc, "field 'mTeaFragmentNewTeaTpeDesc'", TextView.class);
    target.mTeaFragmentNewTabTvTeaType = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tab_tv_tea_type, "field 'mTeaFragmentNewTabTvTeaType'", TextView.class);
    target.mTeaFragmentNewTabTvTeaBrand = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tab_tv_tea_brand, "field 'mTeaFragmentNewTabTvTeaBrand'", TextView.class);
    target.mTeaFragmentNewTabTvTeaPrice = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tab_tv_tea_price, "field 'mTeaFragmentNewTabTvTeaPrice'", TextView.class);
    target.mTeaFragmentNewTabTvTeaList = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tab_tv_tea_list, "field 'mTeaFragmentNewTabTvTeaList'", TextView.class);
    target.mTeaFragmentNewLlHotAll = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_hot_all, "field 'mTeaFragmentNewLlHotAll'", AutoLinearLayout.class);
    target.mTeaFragmentHotTvTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_hot_tv_title, "field 'mTeaFragmentHotTvTitle'", TextView.class);
    target.mTeaFragmentHotTvCount = Utils.findRequiredViewAsType(source, R.id.tea_fragment_hot_tv_count, "field 'mTeaFragmentHotTvCount'", TextView.class);
    target.mTeaFragmentNewRlHotMore = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_rl_hot_more, "field 'mTeaFragmentNewRlHotMore'", RelativeLayout.class);
    target.mTeaFragmentNewLlHot = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_hot, "field 'mTeaFragmentNewLlHot'", AutoLinearLayout.class);
    // The hot-items strip is bound as ScrollListenerHorizontalScrollView, so putting a different
    // scroll view class in the layout would make this lookup fail.
    target.mTeaFragmentNewShsHot = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_shs_hot, "field 'mTeaFragmentNewShsHot'", ScrollListenerHorizontalScrollView.class);
    target.mTeaFragmentNewLlSelectionAll = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_selection_all, "field 'mTeaFragmentNewLlSelectionAll'", AutoLinearLayout.class);
    target.mTeaFragmentNewRlSelectionMore = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_rl_selection_more, "field 'mTeaFragmentNewRlSelectionMore'", AutoRelativeLayout.class);
    target.mTeaFragmentNewTvSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_selection_title, "field 'mTeaFragmentNewTvSelectionTitle'", TextView.class);
    target.mTeaFragmentNewTvSelectionDesc = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_selection_desc, "field 'mTeaFragmentNewTvSelectionDesc'", TextView.class);
    target.mTeaFragmentNewLlSelection = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_selection, "field 'mTeaFragmentNewLlSelection'", AutoLinearLayout.class);
    target.mTeaFragmentNewLlTeaSampleAll = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_tea_sample_all, "field 'mTeaFragmentNewLlTeaSampleAll'", AutoLinearLayout.class);
    target.mTeaFragmentNewRlTeaSampleMore = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_rl_tea_sample_more, "field 'mTeaFragmentNewRlTeaSampleMore'", AutoRelativeLayout.class);
    // The sample list is typed as CustomListView. Changing the layout widget means changing both
    // the field type in the fragment and the class argument here, since the two must match for the
    // assignment to compile and for the cast to succeed.
    target.mTeaFragmentNewClvTeaSample = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_clv_tea_sample, "field 'mTeaFragmentNewClvTeaSample'", CustomListView.class);
    target.mTeaFragmentNewTvSampleTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_tea_sample_title, "field 'mTeaFragmentNewTvSampleTitle'", TextView.class);
    target.mTeaFragmentNewTvSampleDesc = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_tea_sample_desc, "field 'mTeaFragmentNewTvSampleDesc'", TextView.class);
    target.mTeaFragmentNewLlTryDrinkAll = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_try_drink_all, "field 'mTeaFragmentNewLlTryDrinkAll'", AutoLinearLayout.class);
    target.mTeaFragmentNewRlTryDrinkMore = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_rl_try_drink_more, "field 'mTeaFragmentNewRlTryDrinkMore'", AutoRelativeLayout.class);
    target.mTeaFragmentNewTvDrinkTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_try_drink_title, "field 'mTeaFragmentNewTvDrinkTitle'", TextView.class);
    target.mTeaFragmentNewTvDrinkDesc = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_try_drink_desc, "field 'mTeaFragmentNewTvDrinkDesc'", TextView.class);
    target.mTeaFragmentNewGvTryDrink = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_gv_try_drink, "field 'mTeaFragmentNewGvTryDrink'", CustomGridView.class);
    // Two separate grid views back the try-drink section, each with its own id, and both must be
    // present in the layout.
    target.mTeaFragmentNewGvTryDrinkLoadMore = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_gv_try_drink_load_more, "field 'mTeaFragmentNewGvTryDrinkLoadMore'", CustomGridView.class);
    // This id lacks the ll segment that the field name carries; the lookup goes by the id, so the
    // layout must declare exactly this name.
    target.mTeaFragmentNewLlExamineAll = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_examine_all, "field 'mTeaFragmentNewLlExamineAll'", AutoLinearLayout.class);
    target.mTeaFragmentNewRlExamineMore = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_rl_examine_more, "field 'mTeaFragmentNewRlExamineMore'", AutoRelativeLayout.class);
    target.mTeaFragmentNewTvTeaExamineTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_tea_examine_title, "field 'mTeaFragmentNewTvTeaExamineTitle'", TextView.class);
    target.mTeaFragmentNewTvTeaExamineDesc = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_tea_examine_desc, "field 'mTeaFragmentNewTvTeaExamineDesc'", TextView.class);
    target.mTeaFragmentNewLlExamine = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_examine, "field 'mTeaFragmentNewLlExamine'", AutoLinearLayout.class);
    target.mTeaFragmentNewLlTopAll = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_top_all, "field 'mTeaFragmentNewLlTopAll'", AutoLinearLayout.class);
    target.mTeaFragmentNewLlYear = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_ll_year, "field 'mTeaFragmentNewLlYear'", AutoLinearLayout.class);
    target.mTeaFragmentNewTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_top_title, "field 'mTeaFragmentNewTvTopTitle'", TextView.class);
    // Thirty-eight fields are set in total, and unbind clears the same thirty-eight. Any field
    // added here must also be nulled there, or it keeps a view reachable after release.
    target.mTeaFragmentNewTvTopDesc = Utils.findRequiredViewAsType(source, R.id.tea_fragment_new_tv_top_desc, "field 'mTeaFragmentNewTvTopDesc'", TextView.class);
  }

  /**
   * After this call every bound field reads null, so fragment code that touches these fields later
   * must check for null first.
   */
  @Override
  public void unbind() {
    // Copying the target to a local lets the field be cleared first, while the fragment's fields
    // stay reachable through the local.
    TeaFragmentNew target = this.target;
    // A second call finds the target already null and throws rather than doing nothing, which
    // exposes a double release by the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference up front means the binder drops its hold on the fragment before any
    // of the fields are cleared.
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view tree, so those views
    // can be collected while the fragment object itself lives on.
    target.mTeaConvenientBanner = null;
    target.mTeaFragmentNewTeaTpeTitle = null;
    target.mTeaFragmentNewTeaTpeDesc = null;
    target.mTeaFragmentNewTabTvTeaType = null;
    target.mTeaFragmentNewTabTvTeaBrand = null;
    target.mTeaFragmentNewTabTvTeaPrice = null;
    target.mTeaFragmentNewTabTvTeaList = null;
    target.mTeaFragmentNewLlHotAll = null;
    target.mTeaFragmentHotTvTitle = null;
    target.mTeaFragmentHotTvCount = null;
    target.mTeaFragmentNewRlHotMore = null;
    target.mTeaFragmentNewLlHot = null;
    target.mTeaFragmentNewShsHot = null;
    target.mTeaFragmentNewLlSelectionAll = null;
    target.mTeaFragmentNewRlSelectionMore = null;
    target.mTeaFragmentNewTvSelectionTitle = null;
    target.mTeaFragmentNewTvSelectionDesc = null;
    target.mTeaFragmentNewLlSelection = null;
    target.mTeaFragmentNewLlTeaSampleAll = null;
    target.mTeaFragmentNewRlTeaSampleMore = null;
    target.mTeaFragmentNewClvTeaSample = null;
    target.mTeaFragmentNewTvSampleTitle = null;
    target.mTeaFragmentNewTvSampleDesc = null;
    target.mTeaFragmentNewLlTryDrinkAll = null;
    target.mTeaFragmentNewRlTryDrinkMore = null;
    target.mTeaFragmentNewTvDrinkTitle = null;
    target.mTeaFragmentNewTvDrinkDesc = null;
    target.mTeaFragmentNewGvTryDrink = null;
    target.mTeaFragmentNewGvTryDrinkLoadMore = null;
    target.mTeaFragmentNewLlExamineAll = null;
    target.mTeaFragmentNewRlExamineMore = null;
    target.mTeaFragmentNewTvTeaExamineTitle = null;
    target.mTeaFragmentNewTvTeaExamineDesc = null;
    target.mTeaFragmentNewLlExamine = null;
    target.mTeaFragmentNewLlTopAll = null;
    target.mTeaFragmentNewLlYear = null;
    target.mTeaFragmentNewTvTopTitle = null;
    // This is the last of the cleared fields; the list mirrors the constructor's assignments one
    // for one.
    target.mTeaFragmentNewTvTopDesc = null;
  }
}
