/*
 * Gson model of the signed-in user's circles, where data.list groups circle rows into inner lists.
 * There are no setters, so every value comes only from deserialization.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/group?do=mine: my circles, in groups.
 */
public class UserTopicCircleEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The outer list holds the groups and each inner list holds the circles of one group. A
         * missing key leaves either level null, so check before iterating.
         */
        private List<List<ListBean>> list;

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean {

            private String thumb;
            private String name;
            private String manager_nickname;
            /**
             * Counts are ints: a missing key reads as 0, and a non-numeric string makes Gson
             * reject the whole answer.
             */
            private int attentionnum;
            private int tipnum;
            private int topics;
            private int created_source;
            private String gid;

            public String getThumb() {
                return thumb;
            }

            public String getName() {
                return name;
            }

            public String getManager_nickname() {
                return manager_nickname;
            }

            public int getAttentionnum() {
                return attentionnum;
            }

            public int getTipnum() {
                return tipnum;
            }

            public int getTopics() {
                return topics;
            }

            public int getCreated_source() {
                return created_source;
            }

            public String getGid() {
                return gid;
            }
        }
    }
}
