/*
 * Keeps one lazily created shared instance with two public callback fields, an update trigger and
 * a scroll notice; each is null until assigned and can be set independently.
 */
package com.android.chayu.ui.listener;

public class MarketListener {

    private static MarketListener mMarketListener;
    public OnMarketListener mOnMarketListener;
    public OnMarketScrollListener mOnMarketScrollListener;

    public static MarketListener getInstance() {
        if (mMarketListener == null) {
            mMarketListener = new MarketListener();
        }
        return mMarketListener;
    }

    public interface OnMarketListener {
        void update();
    }

    public interface OnMarketScrollListener {
        void scroll();
    }

}
