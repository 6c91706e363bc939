/*
 * Maps one group's page: data holds the group header, a share card and a list of topic rows. The
 * header carries id, name, logo, creator source and nickname, attention and topic counts and an
 * apply status, all text except show_type. Rows hold the topic id, thumbnail, topped and digest
 * marks, tags, subject, content, replies and hits, without getters.
 */
package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET quanzi/group.
 */
public class TopicCoterieDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GroupBean group;
        private ShareBean share;
        private List<ListBean> list;

        public GroupBean getGroup() {
            return group;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class GroupBean {

            private String gid;
            private String name;
            private String logo;
            /**
             * show_type is an int here, while TopicGroupEntity's list rows keep show_type as a
             * string; the same key is typed differently in the two classes.
             */
            private int show_type;
            private String created_source;
            /**
             * attentionnum and topics are counts held as text; parse before arithmetic and allow
             * for null or empty.
             */
            private String attentionnum;
            private String topics;
            private String created_nickname;
            private String group_apply_status;

            public String getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public int getShow_type() {
                return show_type;
            }

            public String getCreated_source() {
                return created_source;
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

            public String getGroup_apply_status() {
                return group_apply_status;
            }
        }

        public static class ListBean {

            private String tid;
            private String thumb;
            /**
             * topped and digest are strings, not booleans, so they are tested by comparing text.
             */
            private String topped;
            private String digest;
            private String tags;
            private String subject;
            private String content;
            private String replies;
            private String hits;
        }

        /**
         * Empty subclass taking the share card shape from TeaSampleDetailNewEntity.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
