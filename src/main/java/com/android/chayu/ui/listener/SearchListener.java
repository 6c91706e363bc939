/*
 * Keeps one lazily created shared instance with five independent callback fields, for topic,
 * video, article, tea and market, each declaring a no-argument jump. The interfaces share a
 * signature but are distinct types, so an object fits a field only if it implements that field's
 * interface; each field is null until assigned.
 */
package com.android.chayu.ui.listener;

public class SearchListener {

    private static SearchListener mSearchListener;
    public OnSearchTopicListener mOnSearchTopicListener;
    public OnSearchVideoListener mOnSearchVideoListener;
    public OnSearchArticleListener mOnSearchArticleListener;
    public OnSearchTeaListener mOnSearchTeaListener;
    public OnSearchMarketListener mOnSearchMarketListener;

    public static SearchListener getInstance() {
        if (mSearchListener == null) {
            mSearchListener = new SearchListener();
        }
        return mSearchListener;
    }

    public interface OnSearchTopicListener {
        void jump();
    }

    public interface OnSearchVideoListener {
        void jump();
    }

    public interface OnSearchArticleListener {
        void jump();
    }

    public interface OnSearchTeaListener {
        void jump();
    }

    public interface OnSearchMarketListener {
        void jump();
    }

}
