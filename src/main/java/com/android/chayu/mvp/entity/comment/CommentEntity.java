/*
 * Maps the comment post answer down to one string, data.commentInfo.status, reached through three
 * nested getters. Each getter returns null when its JSON object is missing.
 */
package com.android.chayu.mvp.entity.comment;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST comment.
 */
public class CommentEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CommentInfoBean commentInfo;

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public static class CommentInfoBean {

            @SerializedName("status")
            private String statusX;

            public String getStatusX() {
                return statusX;
            }
        }
    }
}
