/*
 * Maps the reply page of one review: data holds the review being replied to, the page of replies,
 * a share card and a count. The review exposes getters for its author, tea, scores, support and
 * report state and attachments. Each reply row nests its author and, through toInfo, the content
 * and nickname of the message it answers. Three separate UserBean classes appear: the reply
 * author's (avatar, nickname, uid), the quoted author's (nickname only) and the review author's
 * (intro, avatar, nickname, gid).
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET tea/review_reply (paged): the review itself and its replies; the replies are read by
 * TeaDetailUserReviewJsonAdapter through org.json.
 */
public class TeaReplyListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ReviewBean review;
        private List<ListBean> list;
        private ShareBean share;
        /**
         * count is text, not a number; parse it before comparing or adding, and allow for it being
         * null when the key is absent.
         */
        private String count;

        public ReviewBean getReview() {
            return review;
        }

        public List<ListBean> getList() {
            return list;
        }

        public ShareBean getShare() {
            return share;
        }

        public String getCount() {
            return count;
        }

        public static class ListBean {

            private String content;
            private String created;
            private String id;
            /**
             * Primitive boolean, so an absent value reads false and "not supported" can't be told
             * apart from "unknown".
             */
            private boolean is_suport;
            private String status;
            private String suports;
            /**
             * toInfo holds the message this reply answers, its content and its author's nickname;
             * when the key is absent it stays null, so check it before reading the quoted user.
             */
            private ToInfoBean toInfo;
            private UserBean user;

            public static class ToInfoBean {

                private String content;
                private UserBean user;

                /**
                 * Holds only a nickname and is a separate class from ListBean.UserBean, so the two
                 * can't be assigned to each other.
                 */
                public static class UserBean {

                    private String nickname;
                }
            }

            public static class UserBean {

                private String avatar;
                private String nickname;
                private String uid;
            }
        }

        public static class ReviewBean {

            private String uid;
            private UserBean user;
            private String teaid;
            private TeaInfoBean teaInfo;
            /**
             * score_data is a list of plain strings; it stays null when the key is absent, so
             * check before iterating.
             */
            private List<String> score_data;
            private String score;
            /**
             * is_report and is_suport are primitives, so absent keys read false.
             */
            private boolean is_report;
            private String suports;
            private boolean is_suport;
            @SerializedName("status")
            private String statusX;
            private String content;
            private String created;
            private String replycount;
            /**
             * attach is a list of plain strings and, like score_data, is null when absent.
             */
            private List<String> attach;

            public String getUid() {
                return uid;
            }

            public UserBean getUser() {
                return user;
            }

            public String getTeaid() {
                return teaid;
            }

            public TeaInfoBean getTeaInfo() {
                return teaInfo;
            }

            public List<String> getScore_data() {
                return score_data;
            }

            public String getScore() {
                return score;
            }

            /**
             * This getter is named is_report, not isIs_report like isIs_suport below; callers must
             * use the exact names.
             */
            public boolean is_report() {
                return is_report;
            }

            public String getSuports() {
                return suports;
            }

            public boolean isIs_suport() {
                return is_suport;
            }

            public String getStatusX() {
                return statusX;
            }

            public String getContent() {
                return content;
            }

            public String getCreated() {
                return created;
            }

            public String getReplycount() {
                return replycount;
            }

            public List<String> getAttach() {
                return attach;
            }

            public static class TeaInfoBean {

                private String brand;
                private String title;
                private String teaid;

                public String getBrand() {
                    return brand;
                }

                public String getTitle() {
                    return title;
                }

                public String getTeaid() {
                    return teaid;
                }
            }

            /**
             * The review author's user, distinct from the reply rows' UserBean: it adds intro and
             * gid and has no uid, since the review keeps uid on ReviewBean itself.
             */
            public static class UserBean {

                private String intro;
                private String avatar;
                private String nickname;
                private String gid;

                public String getIntro() {
                    return intro;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getGid() {
                    return gid;
                }
            }
        }

        /**
         * Empty subclass sharing the share card shape of TeaSampleDetailNewEntity, so changes
         * there reach this card.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
