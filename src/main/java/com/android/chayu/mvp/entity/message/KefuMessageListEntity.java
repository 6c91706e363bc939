/*
 * Maps the conversation list of a chat socket frame, with one ContactsBean per conversation giving
 * its avatar, nickname, time, last content, count and pinned flag. Only num and top have setters,
 * so a row can be updated in place without waiting for a new frame.
 */
package com.android.chayu.mvp.entity.message;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * The "contact" frame of the chat socket: status and the conversation list.
 */
public class KefuMessageListEntity extends BaseEntity {

    /**
     * Null when the frame has no contacts key, so callers must check before iterating.
     */
    private List<ContactsBean> contacts;

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public static class ContactsBean {

        private String avatar;
        private String nickname;
        private String stime;
        private String content;
        /**
         * An int that starts at 0 when the key is missing; setNum overwrites it locally without
         * touching the server's value.
         */
        private int num;
        /**
         * A boolean; an absent key reads as false, and setTop changes only this local copy.
         */
        private boolean top;
        private String toid;
        private String cuid;
        private String id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStime() {
            return stime;
        }

        public String getContent() {
            return content;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public String getToid() {
            return toid;
        }

        public String getCuid() {
            return cuid;
        }

        public String getId() {
            return id;
        }
    }
}
