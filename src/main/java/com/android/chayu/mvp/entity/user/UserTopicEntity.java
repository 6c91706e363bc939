/*
 * Gson model of the user's topic list: data.list carries one row per topic, and every field,
 * counts included, is kept as a String.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/topic: my topics, rows read by UserTopicAdapter through org.json.
 */
public class UserTopicEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * No accessors exist, so Java code cannot read these fields; they only fix the row's key
         * names for parsing.
         */
        public static class ListBean {

            private String content;
            private String created_time;
            private String hits;
            private String replies;
            private String status;
            private String subject;
            private String thumb;
            private String tid;
        }
    }
}
