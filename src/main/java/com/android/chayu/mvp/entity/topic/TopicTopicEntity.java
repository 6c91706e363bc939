package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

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

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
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
