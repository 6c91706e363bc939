/*
 * Holds the replies under one review as data.list. Each row carries its author, text, time,
 * support flag and count, the review id and a toInfo block. Callers read everything through
 * getters: getData, then getList, then getUser or getToInfo on each row for the nested blocks.
 * Each of these returns null when the JSON omits that key.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/review_reply (reviewid only): the replies under one review.
 */
public class TeaCommentReplyListEntity extends BaseEntity {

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

            private UserBean user;
            private String id;
            /**
             * The flag and the suports string arrive as separate keys, and nothing here keeps them
             * in step.
             */
            private boolean is_suport;
            private String suports;
            private String content;
            /**
             * Null when the row has no toInfo key, so check getToInfo before calling getUser or
             * getContent on it.
             */
            private ToInfoBean toInfo;
            private String created;
            /**
             * Id of the review this reply sits under, kept as a string.
             */
            private String reviewid;

            public UserBean getUser() {
                return user;
            }

            public String getId() {
                return id;
            }

            public boolean isIs_suport() {
                return is_suport;
            }

            public String getSuports() {
                return suports;
            }

            public String getContent() {
                return content;
            }

            public ToInfoBean getToInfo() {
                return toInfo;
            }

            public String getCreated() {
                return created;
            }

            public String getReviewid() {
                return reviewid;
            }

            /**
             * Author of this reply, with avatar, nickname and uid.
             */
            public static class UserBean {

                private String avatar;
                private String nickname;
                private String uid;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getUid() {
                    return uid;
                }
            }

            /**
             * The entry being answered, holding its author and its text.
             */
            public static class ToInfoBean {

                private UserBean user;
                private String content;

                public UserBean getUser() {
                    return user;
                }

                public String getContent() {
                    return content;
                }

                /**
                 * A second UserBean, nested in ToInfoBean and distinct from the row's UserBean. It
                 * binds only nickname, so Gson skips any other key under toInfo.user.
                 */
                public static class UserBean {

                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
