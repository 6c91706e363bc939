/*
 * Mirrors the circles response as data, then a list, then row fields; no getters are declared, so
 * the shape works only through field names that match the keys.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/group: circles, rows read by UserAttentionTopicAdapter through org.json.
 */
public class UserAttentionTopicEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            /**
             * attentionnum, tipnum and topics are kept as strings, so any numeric use needs
             * parsing first.
             */
            private String attentionnum;
            private String created_source;
            private String gid;
            private String manager_nickname;
            private String name;
            private String thumb;
            private String tipnum;
            private String topics;
        }
    }
}
