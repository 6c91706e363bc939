/*
 * Holds one page of comments: data.count and data.list, where each row has an author, an optional
 * replied-to part and like fields. Only data and count have getters, and the rows are read by key
 * from the JSON form, so each field name is also its key.
 */
package com.android.chayu.mvp.entity.comment;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET comment. The presenter also hands it on as Gson JSON; the list rows are read back
 * by key.
 */
public class CommentListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is a string, not an int, so a caller needing a number must parse it.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public static class ListBean {

            private String id;
            private String itemid;
            private UserBean user;
            /**
             * toInfo reuses UserBean for the replied-to author, so both levels carry the same uid,
             * avatar and nickname keys.
             */
            private ToInfoBean toInfo;
            private String content;
            private String suports;
            /**
             * is_suport is a boolean, so a row without the key parses as false.
             */
            private boolean is_suport;
            private String created;
            private String replycount;

            public static class UserBean {

                private String uid;
                private String avatar;
                private String nickname;
            }

            public static class ToInfoBean {

                private UserBean user;
                private String content;
            }
        }
    }
}
