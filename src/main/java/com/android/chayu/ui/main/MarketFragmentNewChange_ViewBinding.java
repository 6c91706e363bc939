/*
 * Generated view binder for MarketFragmentNewChange: the constructor looks up each bound id inside
 * the source view and writes the matching fragment field, and unbind nulls those same nine fields
 * and drops the fragment reference.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MarketFragmentNewChange_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MarketFragmentNewChange target;

  public MarketFragmentNewChange_ViewBinding(MarketFragmentNewChange target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given type; the quoted field name is only used in that error message.
    target.mMarketFragmentNewCb = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_cb, "field 'mMarketFragmentNewCb'", ConvenientBanner.class);
    target.mMarketFragmentNewRbDashi = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_dashi, "field 'mMarketFragmentNewRbDashi'", TextView.class);
    target.mMarketFragmentNewRbMingjia = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_mingjia, "field 'mMarketFragmentNewRbMingjia'", TextView.class);
    target.mMarketFragmentNewRbMingxing = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_mingxing, "field 'mMarketFragmentNewRbMingxing'", TextView.class);
    target.mMarketFragmentNewRbHeji = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_heji, "field 'mMarketFragmentNewRbHeji'", TextView.class);
    target.mMarketFragmentNewRbFind = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_rb_find, "field 'mMarketFragmentNewRbFind'", TextView.class);
    target.mMarketFragmentNewLlCommend = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_commend, "field 'mMarketFragmentNewLlCommend'", LinearLayout.class);
    target.mMarketFragmentNewLlCommendAll = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_ll_commend_all, "field 'mMarketFragmentNewLlCommendAll'", LinearLayout.class);
    target.mMarketFragmentNewClvList = Utils.findRequiredViewAsType(source, R.id.market_fragment_new_clv_list, "field 'mMarketFragmentNewClvList'", CustomListView.class);
  }

  @Override
  public void unbind() {
    MarketFragmentNewChange target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment.
    this.target = null;

    // Clears exactly the fields set in the constructor, so the fragment no longer holds the views
    // after unbinding.
    target.mMarketFragmentNewCb = null;
    target.mMarketFragmentNewRbDashi = null;
    target.mMarketFragmentNewRbMingjia = null;
    target.mMarketFragmentNewRbMingxing = null;
    target.mMarketFragmentNewRbHeji = null;
    target.mMarketFragmentNewRbFind = null;
    target.mMarketFragmentNewLlCommend = null;
    target.mMarketFragmentNewLlCommendAll = null;
    target.mMarketFragmentNewClvList = null;
  }
}
