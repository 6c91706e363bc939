/*
 * Holds the integrated search answer as group rows and topic rows, each block under data with its
 * own list and total. It names the same endpoint as SearchMarketEntity but binds other keys, and
 * Gson skips keys a class does not name, so each class sees only its own blocks. Apart from
 * setIsattention, every member only returns what Gson filled in, which is null or zero when a key
 * is absent.
 */
package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/integrated_search.
 */
public class SearchTopicTypeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GroupBean group;
        private TopicBean topic;

        public GroupBean getGroup() {
            return group;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public static class GroupBean {

            private List<ListBean> list;
            /**
             * Server-reported count, not derived from list, and 0 when absent.
             */
            private int total;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }

            public static class ListBean {

                private String gid;
                private String logo;
                private String name;
                /**
                 * An int here, whereas SearchGroupEntity keeps isattention as a string. A
                 * non-numeric JSON value here makes Gson fail the parse.
                 */
                private int isattention;
                private String attentionnum;
                private String topics;
                private String created_nickname;

                public String getGid() {
                    return gid;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public int getIsattention() {
                    return isattention;
                }

                /**
                 * The only setter in this class. It overwrites isattention on a row already held
                 * in memory, sends nothing anywhere, and leaves the attentionnum string unchanged.
                 */
                public void setIsattention(int isattention) {
                    this.isattention = isattention;
                }

                public String getAttentionnum() {
                    return attentionnum;
                }

                public String getTopics() {
                    return topics;
                }

                public String getCreated_nickname() {
                    return created_nickname;
                }
            }
        }

        public static class TopicBean {

            private List<ListBeanX> list;
            /**
             * Counted separately from list, as in GroupBean.
             */
            private int total;

            public List<ListBeanX> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Topic row, named ListBeanX so it does not clash with GroupBean.ListBean. It has the
             * same keys as SearchTopicEntity's list rows but exposes them through getters.
             */
            public static class ListBeanX {

                private String tid;
                private String thumb;
                private String subject;
                private String content;
                private String replies;
                private String hits;

                public String getTid() {
                    return tid;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getSubject() {
                    return subject;
                }

                public String getContent() {
                    return content;
                }

                public String getReplies() {
                    return replies;
                }

                public String getHits() {
                    return hits;
                }
            }
        }
    }
}
