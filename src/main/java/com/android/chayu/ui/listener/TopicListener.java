/*
 * Keeps one lazily created shared instance whose public field holds a no-argument scroll callback,
 * null until assigned.
 */
package com.android.chayu.ui.listener;

public class TopicListener {

    private static TopicListener mTopicListener;
    public OnTopicScrollListener mOnTopicScrollListener;

    public static TopicListener getInstance() {
        if (mTopicListener == null) {
            mTopicListener = new TopicListener();
        }
        return mTopicListener;
    }

    public interface OnTopicScrollListener {
        void scroll();
    }

}
