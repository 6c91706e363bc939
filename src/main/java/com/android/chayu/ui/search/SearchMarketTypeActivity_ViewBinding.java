/*
 * Fills the activity's annotated view fields with views found under a source view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so it must run after the content view is set. The binder keeps a reference to the target
 * until unbind, which nulls every bound field and rejects any later call.
 */
package com.android.chayu.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;

public class SearchMarketTypeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private SearchMarketTypeActivity target;

    public SearchMarketTypeActivity_ViewBinding(SearchMarketTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchMarketTypeActivity_ViewBinding(SearchMarketTypeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The string names the field in that error.
        target.mSearchMarketTvSllerCount = Utils.findRequiredViewAsType(source, R.id.search_market_tv_seller_count, "field 'mSearchMarketTvSllerCount'", TextView.class);
        target.mSearchMarketClvSeller = Utils.findRequiredViewAsType(source, R.id.search_market_clv_seller, "field 'mSearchMarketClvSeller'", CustomListView.class);
        target.mSearchMarketTvSellerMore = Utils.findRequiredViewAsType(source, R.id.search_market_tv_seller_more, "field 'mSearchMarketTvSellerMore'", TextView.class);
        target.mSearchMarketLlAllSeller = Utils.findRequiredViewAsType(source, R.id.search_market_ll_all_seller, "field 'mSearchMarketLlAllSeller'", LinearLayout.class);
        // The divider field is a plain View, so only the view's presence is checked, not its type.
        target.mSearchMarketDiver = Utils.findRequiredView(source, R.id.search_market_diver, "field 'mSearchMarketDiver'");
        target.mSearchMarketTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.search_market_tv_goods_count, "field 'mSearchMarketTvGoodsCount'", TextView.class);
        target.mSearchMarketClvGoods = Utils.findRequiredViewAsType(source, R.id.search_market_clv_goods, "field 'mSearchMarketClvGoods'", CustomListView.class);
        target.mSearchMarketTvGoodsMore = Utils.findRequiredViewAsType(source, R.id.search_market_tv_goods_more, "field 'mSearchMarketTvGoodsMore'", TextView.class);
        target.mSearchMarketLlAllGoods = Utils.findRequiredViewAsType(source, R.id.search_market_ll_all_goods, "field 'mSearchMarketLlAllGoods'", LinearLayout.class);
        target.mSearchMarketSv = Utils.findRequiredViewAsType(source, R.id.search_market_sv, "field 'mSearchMarketSv'", ScrollView.class);
        target.mSearchMarketLlZanwu = Utils.findRequiredViewAsType(source, R.id.search_market_ll_zanwu, "field 'mSearchMarketLlZanwu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchMarketTypeActivity target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first releases the binder's hold on the activity before its
        // fields are cleared.
        this.target = null;

        // Once nulled, these views can be garbage-collected even while the activity object is
        // reachable. Any later use of them in the activity throws NullPointerException.
        target.mSearchMarketTvSllerCount = null;
        target.mSearchMarketClvSeller = null;
        target.mSearchMarketTvSellerMore = null;
        target.mSearchMarketLlAllSeller = null;
        target.mSearchMarketDiver = null;
        target.mSearchMarketTvGoodsCount = null;
        target.mSearchMarketClvGoods = null;
        target.mSearchMarketTvGoodsMore = null;
        target.mSearchMarketLlAllGoods = null;
        target.mSearchMarketSv = null;
        target.mSearchMarketLlZanwu = null;
    }
}
