/*
 * Maps one topic's detail page: data holds customer service contact, the topic itself, its group
 * header, a list of guessed topics (subject with tid) and a share card. The topic carries title,
 * creation time, hit and reply counts, an H5 url, its group id, the author nickname, a favourite
 * flag and support state. Every bean declared here exposes getters for all its fields.
 */
package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET quanzi/topic.
 */
public class TopicTopicDetail extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ServiceInfoBean serviceInfo;
        private TopicBean topic;
        private GroupBean group;
        private List<GuessLikeBean> guessLike;
        private ShareBean share;

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<GuessLikeBean> getGuessLike() {
            return guessLike;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class GroupBean {

            private String gid;
            private String logo;
            private String name;

            public String getGid() {
                return gid;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }
        }

        public static class GuessLikeBean {

            private String subject;
            /**
             * The guessed topics are told apart by tid, a string passed on as text.
             */
            private String tid;

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }
        }

        public static class ServiceInfoBean {

            /**
             * service_url and service_tel are both text; either is null when its key is absent.
             */
            private String service_url;
            private String service_tel;

            public String getService_url() {
                return service_url;
            }

            public String getService_tel() {
                return service_tel;
            }
        }

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class TopicBean {

            private String title;
            private String created_time;
            private String hits;
            private String h5_url;
            private String replies;
            /**
             * The topic carries its own gid next to group.gid in GroupBean; the two are separate
             * fields filled from separate keys.
             */
            private String gid;
            private UserBean user;
            /**
             * is_favorate is an int while is_suported is a boolean, so the two flags are read
             * differently; absent keys read 0 and false.
             */
            private int is_favorate;
            private boolean is_suported;
            /**
             * suports is a count held as text; parse before any arithmetic and allow for null or
             * empty.
             */
            private String suports;

            public String getTitle() {
                return title;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getHits() {
                return hits;
            }

            public String getH5_url() {
                return h5_url;
            }

            public String getReplies() {
                return replies;
            }

            public String getGid() {
                return gid;
            }

            public UserBean getUser() {
                return user;
            }

            public int getIs_favorate() {
                return is_favorate;
            }

            public boolean isIs_suported() {
                return is_suported;
            }

            public String getSuports() {
                return suports;
            }

            public static class UserBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
