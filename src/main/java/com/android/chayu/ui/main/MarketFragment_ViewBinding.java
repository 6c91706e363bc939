/*
 * Binds the market fragment's picture and banner views and sends clicks on five views (ids
 * market_index_rb_1 to market_index_rb_5) to the fragment's single onClick method. The constructor
 * keeps each clickable view in a field so unbind() can later remove its listener and drop the
 * reference along with the fragment's view fields.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.ConvenientBannerFrame;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * The five rb view fields exist only so unbind() can reach the same views to detach their
   * listeners.
   */
  private View marketIndexRb1View;

  private View marketIndexRb2View;

  private View marketIndexRb3View;

  private View marketIndexRb4View;

  private View marketIndexRb5View;

  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view; it is stored in its field before the listener
    // is set.
    View view;
    target.mMarketIndexIvPicture = Utils.findRequiredViewAsType(source, R.id.market_index_iv_picture, "field 'mMarketIndexIvPicture'", ImageView.class);
    target.mMarketIndexBanner = Utils.findRequiredViewAsType(source, R.id.market_index_banner, "field 'mMarketIndexBanner'", ConvenientBannerFrame.class);
    view = Utils.findRequiredView(source, R.id.market_index_rb_1, "method 'onClick'");
    marketIndexRb1View = view;
    // Each listener is a debouncing one, which drops a click that comes in too soon after a
    // previous one, and each passes the clicked view on, so the fragment's onClick has to tell the
    // five apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_index_rb_2, "method 'onClick'");
    marketIndexRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_index_rb_3, "method 'onClick'");
    marketIndexRb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_index_rb_4, "method 'onClick'");
    marketIndexRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_index_rb_5, "method 'onClick'");
    marketIndexRb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketIndexIvPicture = null;
    target.mMarketIndexBanner = null;

    // Removing the listener matters because each anonymous listener captures the fragment, so
    // leaving it on the view would keep the fragment reachable through the view.
    marketIndexRb1View.setOnClickListener(null);
    marketIndexRb1View = null;
    marketIndexRb2View.setOnClickListener(null);
    marketIndexRb2View = null;
    marketIndexRb3View.setOnClickListener(null);
    marketIndexRb3View = null;
    marketIndexRb4View.setOnClickListener(null);
    marketIndexRb4View = null;
    marketIndexRb5View.setOnClickListener(null);
    marketIndexRb5View = null;
  }
}
