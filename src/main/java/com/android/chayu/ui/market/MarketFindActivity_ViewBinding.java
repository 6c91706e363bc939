/*
 * Binds MarketFindActivity's views to its fields by resource id and sends clicks on the four
 * filter rows (classify, produce, type, order) to the activity's single onClick method. The
 * constructor does all the lookups, and unbind undoes them in reverse. The four filter rows are
 * kept in private fields so their listeners can be removed later. unbind must be called only once;
 * a second call throws.
 */
package com.android.chayu.ui.market;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class MarketFindActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private MarketFindActivity target;

  /**
   * The classify row is kept only so unbind can remove its click listener; the produce, type and
   * order fields below do the same for their rows.
   */
  private View viewClassify;

  private View viewProduce;

  private View viewType;

  private View viewOrder;

  public MarketFindActivity_ViewBinding(MarketFindActivity target) {
    // With no root view given, the activity window's decor view is used, so each id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MarketFindActivity_ViewBinding(final MarketFindActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, and the quoted field name appears in
    // the error message.
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonRlCart = Utils.findRequiredViewAsType(source, R.id.common_rl_cart, "field 'mCommonRlCart'", RelativeLayout.class);
    target.mCommonBtnCart = Utils.findRequiredViewAsType(source, R.id.common_btn_cart, "field 'mCommonBtnCart'", ImageButton.class);
    target.mCommonTxtCartCount = Utils.findRequiredViewAsType(source, R.id.common_txt_cart_num, "field 'mCommonTxtCartCount'", TextView.class);
    target.mMarketFindLlHeader = Utils.findRequiredViewAsType(source, R.id.market_find_ll_header, "field 'mMarketFindLlHeader'", LinearLayout.class);
    target.mMarketFindTvClassify = Utils.findRequiredViewAsType(source, R.id.market_find_tv_classify, "field 'mMarketFindTvClassify'", TextView.class);
    // The row is looked up as a plain View first because the same view is both stored in a field
    // and given a click listener, so it is cast separately.
    view = Utils.findRequiredView(source, R.id.market_find_ll_classify, "field 'mMarketFindLlClassify' and method 'onClick'");
    target.mMarketFindLlClassify = Utils.castView(view, R.id.market_find_ll_classify, "field 'mMarketFindLlClassify'", LinearLayout.class);
    viewClassify = view;
    // The debouncing listener collapses rapid repeated clicks into one. All four rows call the
    // same target.onClick, so that method must tell the rows apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMarketFindTvProduce = Utils.findRequiredViewAsType(source, R.id.market_find_tv_produce, "field 'mMarketFindTvProduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.market_find_ll_produce, "field 'mMarketFindLlProduce' and method 'onClick'");
    target.mMarketFindLlProduce = Utils.castView(view, R.id.market_find_ll_produce, "field 'mMarketFindLlProduce'", LinearLayout.class);
    viewProduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMarketFindTvType = Utils.findRequiredViewAsType(source, R.id.market_find_tv_type, "field 'mMarketFindTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.market_find_ll_type, "field 'mMarketFindLlType' and method 'onClick'");
    target.mMarketFindLlType = Utils.castView(view, R.id.market_find_ll_type, "field 'mMarketFindLlType'", LinearLayout.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMarketFindTvOrder = Utils.findRequiredViewAsType(source, R.id.market_find_tv_order, "field 'mMarketFindTvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.market_find_ll_order, "field 'mMarketFindLlOrder' and method 'onClick'");
    target.mMarketFindLlOrder = Utils.castView(view, R.id.market_find_ll_order, "field 'mMarketFindLlOrder'", LinearLayout.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMarketFindLlPullRefresh = Utils.findRequiredViewAsType(source, R.id.market_find_ll_pull_refresh, "field 'mMarketFindLlPullRefresh'", LinearLayout.class);
    target.mMarketFindCategoryList = Utils.findRequiredViewAsType(source, R.id.market_find_clv_category, "field 'mMarketFindCategoryList'", ListView.class);
    target.mCommonRlHeader = Utils.findRequiredViewAsType(source, R.id.common_rl_header, "field 'mCommonRlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MarketFindActivity target = this.target;
    // Clearing target before the fields are nulled means a second unbind fails fast instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTxtTitle = null;
    target.mCommonBtnBack = null;
    target.mCommonBtnRight = null;
    target.mCommonRlCart = null;
    target.mCommonBtnCart = null;
    target.mCommonTxtCartCount = null;
    target.mMarketFindLlHeader = null;
    target.mMarketFindTvClassify = null;
    target.mMarketFindLlClassify = null;
    target.mMarketFindTvProduce = null;
    target.mMarketFindLlProduce = null;
    target.mMarketFindTvType = null;
    target.mMarketFindLlType = null;
    target.mMarketFindTvOrder = null;
    target.mMarketFindLlOrder = null;
    target.mMarketFindLlPullRefresh = null;
    target.mMarketFindCategoryList = null;
    target.mCommonRlHeader = null;

    // The anonymous listeners hold a reference to target, so removing them lets the unbound
    // activity be released.
    viewClassify.setOnClickListener(null);
    viewClassify = null;
    viewProduce.setOnClickListener(null);
    viewProduce = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
