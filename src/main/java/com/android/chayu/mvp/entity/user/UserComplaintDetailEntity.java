/*
 * Maps a single complaint: data carries the complaint number, text, creation time, status name,
 * and the reply time and content, all strings behind read-only getters.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * GET user/rights?id=: one complaint with the reply.
 */
public class UserComplaintDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each field is a String with no setter. When a key is absent the field stays null, so
         * getReply_time and getReply_content can return null and views must handle that.
         */
        private String created_time;
        private String status_name;
        private String rights_sn;
        private String rights_content;
        private String reply_time;
        private String reply_content;

        public String getCreated_time() {
            return created_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getRights_sn() {
            return rights_sn;
        }

        public String getRights_content() {
            return rights_content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getReply_content() {
            return reply_content;
        }
    }
}
