/*
 * Maps unread counts: data holds notify and chat as strings.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * GET user/info: unread counts of notices and chats.
 */
public class UserMsgInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts arrive as text, so adding them needs parsing first, e.g. "3" and "2" give 5.
         */
        private String notify;
        private String chat;

        public String getNotify() {
            return notify;
        }

        public String getChat() {
            return chat;
        }
    }
}
