/*
 * Maps the circle index answer: data carries a banner string, a sign flag, featured groups
 * (quanzi), featured topics (topic) and a list of topic rows. Each group and topic item pairs
 * display fields with a source block of counts and a jumpData block of type, id, url and title.
 * Group and topic items each declare their own SourceBean and JumpDataBean, so the two shapes are
 * distinct types. The list rows have no getters and no list accessor.
 */
package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET quanzi/index. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class TopicListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String banner;
        private List<QuanziBean> quanzi;
        private List<TopicBean> topic;
        /**
         * Primitive boolean, so an absent value reads false; its getter is named isIsSign.
         */
        private boolean isSign;
        /**
         * No getter for list, so the rows aren't reachable through this class.
         */
        private List<ListBean> list;

        public String getBanner() {
            return banner;
        }

        public List<QuanziBean> getQuanzi() {
            return quanzi;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public boolean isIsSign() {
            return isSign;
        }

        public static class QuanziBean {

            private String thumb;
            private String title;
            private SourceBean source;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public SourceBean getSource() {
                return source;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class SourceBean {

                private String attends;
                private String topics;

                public String getAttends() {
                    return attends;
                }

                public String getTopics() {
                    return topics;
                }
            }

            /**
             * Only id has a getter here; type, url and title are stored but can't be read through
             * this class.
             */
            public static class JumpDataBean {

                private String id;
                private String type;
                private String url;
                private String title;

                public String getId() {
                    return id;
                }
            }
        }

        public static class TopicBean {

            private String thumb;
            private String tags;
            private String title;
            private String content;
            private SourceBean source;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTags() {
                return tags;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public SourceBean getSource() {
                return source;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * A topic item's counts are posts and clicks, unlike the group item's attends and
             * topics; all are text.
             */
            public static class SourceBean {

                private String posts;
                private String clicks;

                public String getPosts() {
                    return posts;
                }

                public String getClicks() {
                    return clicks;
                }
            }

            /**
             * Same keys as the group item's jump bean but no getters at all, so none of it is
             * readable through this class.
             */
            public static class JumpDataBean {

                private String type;
                private String url;
                private String id;
                private String title;
            }
        }

        public static class ListBean {

            /**
             * These row fields match TopicCoterieDetailEntity's ListBean key for key, but the two
             * are separate classes and can't be swapped.
             */
            private String tid;
            private String thumb;
            private String topped;
            private String digest;
            private String tags;
            private String subject;
            private String content;
            private String replies;
            private String hits;
        }
    }
}
