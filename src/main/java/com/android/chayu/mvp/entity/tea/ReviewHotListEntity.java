/*
 * Holds review rows and a share block under data. Each row carries the review text, its counters
 * and flags, the tea it belongs to and its author. Only id has a getter on a row, so every other
 * field reaches callers through the re-serialised JSON. Because Gson writes field names as keys,
 * renaming any field changes the key that comes back out.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/review_hot and GET user/comment?do=tea: review rows, re-serialised for
 * TeaHotCommentAdapter and MyTeaAdapter, which read these keys through org.json.
 */
public class ReviewHotListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private ShareBean share;

        public List<ListBean> getList() {
            return list;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ListBean {

            private String id;
            private List<String> attach;
            private String content;
            private String created;
            private String deduct_num;
            /**
             * Booleans, so absent keys read as false. The suports and replycount counters beside
             * them stay strings as sent.
             */
            private boolean is_report;
            private boolean is_suport;
            private String replycount;
            private String score;
            /**
             * A list of strings kept apart from the single score string.
             */
            private List<String> score_data;
            private String status;
            private String suports;
            /**
             * Nested blocks come out as nested JSON objects, so readers reach brand, teaid, title
             * and the user keys one level down.
             */
            private TeaInfoBean teaInfo;
            private UserBean user;

            public String getId() {
                return id;
            }

            public static class TeaInfoBean {

                private String brand;
                private String teaid;
                private String title;
            }

            public static class UserBean {

                private String avatar;
                private String gid;
                private String intro;
                private String nickname;
                private String uid;
            }
        }

        /**
         * Same share shape as in BangdanListEntity, through the same kind of empty subclass.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
