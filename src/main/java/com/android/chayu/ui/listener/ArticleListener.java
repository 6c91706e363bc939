/*
 * Keeps one lazily created shared instance whose public field carries a scroll callback; the field
 * is null until someone assigns it.
 */
package com.android.chayu.ui.listener;

public class ArticleListener {

    private static ArticleListener mArticleListener;
    public OnArticleScrollListener mOnArticleScrollListener;

    public static ArticleListener getInstance() {
        if (mArticleListener == null) {
            mArticleListener = new ArticleListener();
        }
        return mArticleListener;
    }

    public interface OnArticleScrollListener {
        void scroll();
    }

}
