/*
 * Binds a HomeFragment's views and click handlers with ButterKnife. The constructor finds each
 * required child view in the source view by resource id, checks its type and stores it on a
 * fragment field. It also attaches debounced click listeners to three "more" rows, each forwarding
 * to the fragment's onClick. unbind reverses this: it clears every bound field, detaches those
 * listeners and drops the fragment reference, and it may run only once per binding.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.utils.ScrollListenerHorizontalScrollView;
import com.android.common.ui.ConvenientBannerFrame;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Each view that received a click listener is kept here so unbind can remove that listener
   * later.
   */
  private View view2131296449;

  private View view2131296455;

  private View view2131296447;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mHomeCbfBanner = Utils.findRequiredViewAsType(source, R.id.home_cbf_banner, "field 'mHomeCbfBanner'", ConvenientBannerFrame.class);
    target.mHomeGvList = Utils.findRequiredViewAsType(source, R.id.home_gv_list, "field 'mHomeGvList'", GridView.class);
    target.mHomeLlTeaList = Utils.findRequiredViewAsType(source, R.id.home_ll_tea_list, "field 'mHomeLlTeaList'", LinearLayout.class);
    target.mHomeSlhsMarket = Utils.findRequiredViewAsType(source, R.id.home_slhs_market, "field 'mHomeSlhsMarket'", ScrollListenerHorizontalScrollView.class);
    target.mHomeLlMarketList = Utils.findRequiredViewAsType(source, R.id.home_ll_market_list, "field 'mHomeLlMarketList'", LinearLayout.class);
    target.mHomeSlhsTopic = Utils.findRequiredViewAsType(source, R.id.home_slhs_topic, "field 'mHomeSlhsTopic'", ScrollListenerHorizontalScrollView.class);
    target.mHomeLlTopicList = Utils.findRequiredViewAsType(source, R.id.home_ll_topic_list, "field 'mHomeLlTopicList'", LinearLayout.class);
    target.mHomeSlhsArticle = Utils.findRequiredViewAsType(source, R.id.home_slhs_article, "field 'mHomeSlhsArticle'", ScrollListenerHorizontalScrollView.class);
    target.mHomeLlArticleList = Utils.findRequiredViewAsType(source, R.id.home_ll_article_list, "field 'mHomeLlArticleList'", LinearLayout.class);
    // These rows need both a field and a listener, so the view is found once, cast for the field,
    // and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.home_rl_market_more, "field 'mHomeRlMarketMore' and method 'onClick'");
    target.mHomeRlMarketMore = Utils.castView(view, R.id.home_rl_market_more, "field 'mHomeRlMarketMore'", RelativeLayout.class);
    view2131296449 = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // run again, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one handler, so onClick must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rl_topic_more, "field 'mHomeRlTopicMore' and method 'onClick'");
    target.mHomeRlTopicMore = Utils.castView(view, R.id.home_rl_topic_more, "field 'mHomeRlTopicMore'", RelativeLayout.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rl_artic_more, "field 'mHomeRlArticMore' and method 'onClick'");
    target.mHomeRlArticMore = Utils.castView(view, R.id.home_rl_artic_more, "field 'mHomeRlArticMore'", RelativeLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The field is read into a local first so the check and the clearing use the same value; a
    // repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeCbfBanner = null;
    target.mHomeGvList = null;
    target.mHomeLlTeaList = null;
    target.mHomeSlhsMarket = null;
    target.mHomeLlMarketList = null;
    target.mHomeSlhsTopic = null;
    target.mHomeLlTopicList = null;
    target.mHomeSlhsArticle = null;
    target.mHomeLlArticleList = null;
    target.mHomeRlMarketMore = null;
    target.mHomeRlTopicMore = null;
    target.mHomeRlArticMore = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
