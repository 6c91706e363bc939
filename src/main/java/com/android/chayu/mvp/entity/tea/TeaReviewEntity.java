package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET tea/review (all reviews of a tea or sample); rows are also read as
 * TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean.
 */
public class TeaReviewEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public static class ListBean {

            private boolean is_suport;
            private boolean is_report;
            private String id;
            private UserBean user;
            private String suports;
            @SerializedName("status")
            private String statusX;
            private String score;
            private List<String> score_data;
            private String content;
            private String created;
            private String replycount;
            private List<String> attach;
            private String deduct_num;

            public boolean is_suport() {
                return is_suport;
            }

            public void setIs_suport(boolean is_suport) {
                this.is_suport = is_suport;
            }

            public boolean is_report() {
                return is_report;
            }

            public String getId() {
                return id;
            }

            public UserBean getUser() {
                return user;
            }

            public String getSuports() {
                return suports;
            }

            public void setSuports(String suports) {
                this.suports = suports;
            }

            public String getStatusX() {
                return statusX;
            }

            public String getScore() {
                return score;
            }

            public List<String> getScore_data() {
                return score_data;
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

            public String getDeduct_num() {
                return deduct_num;
            }

            public static class UserBean {

                private String avatar;
                private String nickname;
                private String gid;
                private String uid;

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

        public static class ShareBean {

            private String thumb;
            private String title;
            private String desc;
            private String url;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
