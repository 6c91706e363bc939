/*
 * Mirrors my article comments: each row holds the comment text, time, ids, a support count, a type
 * with its display string, and a nested article with id, title and url.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/comment?do=article: my article comments, rows read by UserCommentListAdapter.
 */
public class UserCommnentListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private ArticleBean article;
            private String content;
            private String created;
            private String deduct_num;
            private String id;
            /**
             * A primitive boolean, so a row without this key reads as false rather than null.
             */
            private boolean isSuported;
            /**
             * Kept as text, so counting one more support means parsing first, e.g. "4" becomes 5.
             */
            private String suports;
            private String type;
            private String type_str;

            public static class ArticleBean {

                private String id;
                private String title;
                private String url;
            }
        }
    }
}
