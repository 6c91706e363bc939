/*
 * Holds one tea's review rows and a count under data. Only count, uid on a row and gid on the
 * author have getters; every other field reaches callers through the JSON form of the answer.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/review?teaid=: review rows for TeaDetailCommentAdapter (read through org.json)
 * and the total count.
 */
public class TeaDetailCommentEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as the string sent, not derived from list, so a caller needing a number must parse
         * it and handle null.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public static class ListBean {

            private List<String> attach;
            private String content;
            private String created;
            /**
             * gid appears both here and in user. The two are bound separately and nothing checks
             * that they agree.
             */
            private String gid;
            private String id;
            private boolean is_suport;
            private String replycount;
            private String score;
            private String status;
            private String suports;
            private UserBean user;
            /**
             * Row-level uid beside the nested user block, which binds no uid of its own.
             */
            private String uid;

            public String getUid() {
                return uid;
            }

            public static class UserBean {

                private String avatar;
                private String nickname;
                private String gid;

                public String getGid() {
                    return gid;
                }
            }
        }
    }
}
