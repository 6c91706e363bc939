package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET quanzi/group. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class TopicGroupEntity extends BaseEntity {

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

            private String gid;
            private String logo;
            private String created_source;
            private String show_type;
            private String isattention;
            private String name;
            private String attentionnum;
            private String topics;
            private String created_nickname;
        }
    }
}
