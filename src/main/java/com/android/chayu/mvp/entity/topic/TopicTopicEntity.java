package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET quanzi/topic. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class TopicTopicEntity extends BaseEntity {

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

        public static class ListBean {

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
