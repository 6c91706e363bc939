/*
 * Looks up twenty-four child views of the market fragment's layout by resource id and assigns them
 * to the fragment's fields, then clears those fields again on request. The constructor fills every
 * field from the given root view, and unbind() sets the same fields back to null so the fragment
 * no longer holds onto the view hierarchy. unbind() must come after construction and may run only
 * once, because this binding forgets its fragment on the first call.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MarketFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it stays non-null from construction until unbind()
   * runs, and that null is how a second unbind() is detected.
   */
  private MarketFragmentNew target;

  /**
   * Each lookup below is required: if the id is not found under source, or the view found is not
   * of the stated class, Utils throws an IllegalStateException naming the field from the quoted
   * description, so a layout change that drops or retypes a view fails here rather than leaving a
   * null field.
   */
  public MarketFragmentNew_ViewBinding(MarketFragmentNew target, View source) {
    this.target = target;

    // The banner is the only field bound as a ConvenientBanner, so the layout must hold that
    // widget type under this id for the cast to succeed.
    target.mMarketFragmentNewCb = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_cb, "field 'mMarketFragmentNewCb'", ConvenientBanner.class);
    target.mMarketFragmentNewRbDashi = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_dashi, "field 'mMarketFragmentNewRbDashi'", TextView.class);
    target.mMarketFragmentNewRbMingjia = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_mingjia, "field 'mMarketFragmentNewRbMingjia'", TextView.class);
    target.mMarketFragmentNewRbMingxing = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_mingxing, "field 'mMarketFragmentNewRbMingxing'", TextView.class);
    target.mMarketFragmentNewRbHeji = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_heji, "field 'mMarketFragmentNewRbHeji'", TextView.class);
    target.mMarketFragmentNewRbFind = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_find, "field 'mMarketFragmentNewRbFind'", TextView.class);
    target.mMarketFragmentNewLlCommend = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_commend, "field 'mMarketFragmentNewLlCommend'", LinearLayout.class);
    target.mMarketFragmentNewLlCommendAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_commend_all, "field 'mMarketFragmentNewLlCommendAll'", LinearLayout.class);
    // The CustomListView fields (today, jingxuan, master pro, famous pro) are bound by their
    // declared class, so swapping the widget in the layout without updating this class type fails
    // the binding.
    target.mMarketFragmentNewClvToday = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_clv_today, "field 'mMarketFragmentNewClvToday'", CustomListView.class);
    target.mMarketFragmentNewLlTodayAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_today_all, "field 'mMarketFragmentNewLlTodayAll'", LinearLayout.class);
    target.mMarketFragmentNewClvJingxuan = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_clv_jingxuan, "field 'mMarketFragmentNewClvJingxuan'", CustomListView.class);
    target.mMarketFragmentNewLlJingxuanAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_jingxuan_all, "field 'mMarketFragmentNewLlJingxuanAll'", LinearLayout.class);
    // The RelativeLayout and LinearLayout containers below only get their references set here; no
    // listener is attached to any view in this binding.
    target.mMarketFragmentNewRlMasterMore = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rl_master_more, "field 'mMarketFragmentNewRlMasterMore'", RelativeLayout.class);
    target.mMarketFragmentNewLlMaster = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_master, "field 'mMarketFragmentNewLlMaster'", LinearLayout.class);
    target.mMarketFragmentNewLlMasterProAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_master_pro_all, "field 'mMarketFragmentNewLlMasterProAll'", LinearLayout.class);
    target.mMarketFragmentNewClvMasterPro = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_clv_master_pro, "field 'mMarketFragmentNewClvMasterPro'", CustomListView.class);
    target.mMarketFragmentNewRlMasterProMore = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rl_master_pro_more, "field 'mMarketFragmentNewRlMasterProMore'", RelativeLayout.class);
    target.mMarketFragmentNewLlMasterAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_master_all, "field 'mMarketFragmentNewLlMasterAll'", LinearLayout.class);
    target.mMarketFragmentNewRlFamousMore = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rl_famous_more, "field 'mMarketFragmentNewRlFamousMore'", RelativeLayout.class);
    target.mMarketFragmentNewLlFamous = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_famous, "field 'mMarketFragmentNewLlFamous'", LinearLayout.class);
    target.mMarketFragmentNewClvFamousPro = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_clv_famous_pro, "field 'mMarketFragmentNewClvFamousPro'", CustomListView.class);
    target.mMarketFragmentNewRlFamousProMore = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rl_famous_pro_more, "field 'mMarketFragmentNewRlFamousProMore'", RelativeLayout.class);
    target.mMarketFragmentNewLlFamousAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_famous_all, "field 'mMarketFragmentNewLlFamousAll'", LinearLayout.class);
    // The lookups run in order, so when one fails the fields assigned before it stay set and the
    // rest stay untouched.
    target.mMarketFragmentNewLlFamousProAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_famous_pro_all, "field 'mMarketFragmentNewLlFamousProAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first and the fields still cleared through the
    // local reference.
    MarketFragmentNew target = this.target;
    // A second call, or a call after clearing, fails loudly rather than acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, one for one, so a field added to the
    // constructor needs a matching line in this list.
    target.mMarketFragmentNewCb = null;
    target.mMarketFragmentNewRbDashi = null;
    target.mMarketFragmentNewRbMingjia = null;
    target.mMarketFragmentNewRbMingxing = null;
    target.mMarketFragmentNewRbHeji = null;
    target.mMarketFragmentNewRbFind = null;
    target.mMarketFragmentNewLlCommend = null;
    target.mMarketFragmentNewLlCommendAll = null;
    target.mMarketFragmentNewClvToday = null;
    target.mMarketFragmentNewLlTodayAll = null;
    target.mMarketFragmentNewClvJingxuan = null;
    target.mMarketFragmentNewLlJingxuanAll = null;
    target.mMarketFragmentNewRlMasterMore = null;
    target.mMarketFragmentNewLlMaster = null;
    target.mMarketFragmentNewLlMasterProAll = null;
    target.mMarketFragmentNewClvMasterPro = null;
    target.mMarketFragmentNewRlMasterProMore = null;
    target.mMarketFragmentNewLlMasterAll = null;
    target.mMarketFragmentNewRlFamousMore = null;
    target.mMarketFragmentNewLlFamous = null;
    target.mMarketFragmentNewClvFamousPro = null;
    target.mMarketFragmentNewRlFamousProMore = null;
    target.mMarketFragmentNewLlFamousAll = null;
    // After this the fragment's view fields are all null, so fragment code that runs after unbind
    // must not use them.
    target.mMarketFragmentNewLlFamousProAll = null;
  }
}
