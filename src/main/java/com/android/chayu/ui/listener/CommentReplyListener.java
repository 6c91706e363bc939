/*
 * Keeps one lazily created shared instance whose public field holds a callback receiving a comment
 * reply as a JSONObject; the field stays null until a caller assigns it.
 */
package com.android.chayu.ui.listener;

import org.json.JSONObject;

public class CommentReplyListener {

    private static CommentReplyListener mCommentReplyListener;
    public OnCommentReplyListener mOnCommentReplyListener;

    public static CommentReplyListener getInstance() {
        if (mCommentReplyListener == null) {
            mCommentReplyListener = new CommentReplyListener();
        }
        return mCommentReplyListener;
    }

    public interface OnCommentReplyListener {
        void reply(JSONObject jsonObject);
    }

}
