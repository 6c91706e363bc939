/*
 * Connects a HomeFragmentNew instance to the views of a given layout tree and routes clicks on its
 * three "more" rows to target.onViewClicked. The constructor looks up each field by id and fails
 * at once if a required view is missing or has another type. It keeps its own references to the
 * three clickable views so that unbind can remove their listeners. unbind nulls every bound field
 * and may run only once per binding.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private HomeFragmentNew target;

  /**
   * These references remain after the target's fields are nulled, which lets unbind still reach
   * the views to detach their listeners.
   */
  private View homeNewRlMarketMoreView;
  private View homeNewRlTopicMoreView;
  private View homeNewRlArticMoreView;

  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mHomeNewCbfBanner = Utils.findRequiredViewAsType(source, R.id.home_new_cbf_banner, "field 'mHomeNewCbfBanner'", ConvenientBannerFrame.class);
    target.mHomeNewGvList = Utils.findRequiredViewAsType(source, R.id.home_new_gv_list, "field 'mHomeNewGvList'", CustomGridView.class);
    target.mHomeNewLlTeaList = Utils.findRequiredViewAsType(source, R.id.home_new_ll_tea_list, "field 'mHomeNewLlTeaList'", AutoLinearLayout.class);
    target.mHomeNewLlTea = Utils.findRequiredViewAsType(source, R.id.home_new_ll_tea, "field 'mHomeNewLlTea'", AutoLinearLayout.class);
    target.mHomeNewTxtMarketMore = Utils.findRequiredViewAsType(source, R.id.home_new_txt_market_more, "field 'mHomeNewTxtMarketMore'", TextView.class);
    // Lookup and cast are separate steps here because the same view is needed both for the field
    // and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.home_new_rl_market_more, "field 'mHomeNewRlMarketMore' and method 'onViewClicked'");
    target.mHomeNewRlMarketMore = Utils.castView(view, R.id.home_new_rl_market_more, "field 'mHomeNewRlMarketMore'", AutoRelativeLayout.class);
    homeNewRlMarketMoreView = view;
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups follow the same pattern; the topic and article rows below repeat the
    // market row's click wiring.
    target.mHomeNewLlMarketList = Utils.findRequiredViewAsType(source, R.id.home_new_ll_market_list, "field 'mHomeNewLlMarketList'", AutoLinearLayout.class);
    target.mHomeNewLlMarket = Utils.findRequiredViewAsType(source, R.id.home_new_ll_market, "field 'mHomeNewLlMarket'", AutoLinearLayout.class);
    target.mHomeNewTxtTopicMore = Utils.findRequiredViewAsType(source, R.id.home_new_txt_topic_more, "field 'mHomeNewTxtTopicMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_new_rl_topic_more, "field 'mHomeNewRlTopicMore' and method 'onViewClicked'");
    target.mHomeNewRlTopicMore = Utils.castView(view, R.id.home_new_rl_topic_more, "field 'mHomeNewRlTopicMore'", AutoRelativeLayout.class);
    homeNewRlTopicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeNewLlTopicList = Utils.findRequiredViewAsType(source, R.id.home_new_ll_topic_list, "field 'mHomeNewLlTopicList'", AutoLinearLayout.class);
    target.mHomeNewLlTopic = Utils.findRequiredViewAsType(source, R.id.home_new_ll_topic, "field 'mHomeNewLlTopic'", AutoLinearLayout.class);
    target.mHomeNewTxtArticleMore = Utils.findRequiredViewAsType(source, R.id.home_new_txt_article_more, "field 'mHomeNewTxtArticleMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_new_rl_artic_more, "field 'mHomeNewRlArticMore' and method 'onViewClicked'");
    target.mHomeNewRlArticMore = Utils.castView(view, R.id.home_new_rl_artic_more, "field 'mHomeNewRlArticMore'", AutoRelativeLayout.class);
    homeNewRlArticMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeNewLlArticleList = Utils.findRequiredViewAsType(source, R.id.home_new_ll_article_list, "field 'mHomeNewLlArticleList'", AutoLinearLayout.class);
    target.mHomeNewLlArticle = Utils.findRequiredViewAsType(source, R.id.home_new_ll_article, "field 'mHomeNewLlArticle'", AutoLinearLayout.class);
    target.mHomeNewLlRecommend = Utils.findRequiredViewAsType(source, R.id.home_new_ll_recommend, "field 'mHomeNewLlRecommend'", AutoLinearLayout.class);
    target.mHomeNewLvRecommend = Utils.findRequiredViewAsType(source, R.id.home_new_lv_recommend, "field 'mHomeNewLvRecommend'", CustomListView.class);
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A second unbind call ends here with an exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as released even if a later step fails.
    this.target = null;

    target.mHomeNewCbfBanner = null;
    target.mHomeNewGvList = null;
    target.mHomeNewLlTeaList = null;
    target.mHomeNewLlTea = null;
    target.mHomeNewTxtMarketMore = null;
    target.mHomeNewRlMarketMore = null;
    target.mHomeNewLlMarketList = null;
    target.mHomeNewLlMarket = null;
    target.mHomeNewTxtTopicMore = null;
    target.mHomeNewRlTopicMore = null;
    target.mHomeNewLlTopicList = null;
    target.mHomeNewLlTopic = null;
    target.mHomeNewTxtArticleMore = null;
    target.mHomeNewRlArticMore = null;
    target.mHomeNewLlArticleList = null;
    target.mHomeNewLlArticle = null;
    target.mHomeNewLlRecommend = null;
    target.mHomeNewLvRecommend = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the fragment reachable.
    homeNewRlMarketMoreView.setOnClickListener(null);
    homeNewRlMarketMoreView = null;
    homeNewRlTopicMoreView.setOnClickListener(null);
    homeNewRlTopicMoreView = null;
    homeNewRlArticMoreView.setOnClickListener(null);
    homeNewRlArticMoreView = null;
  }
}
