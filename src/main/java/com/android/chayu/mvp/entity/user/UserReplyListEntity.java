/*
 * Maps replies to me. Each row holds an id, a support flag, an itemid, parentContent, and a reply
 * block with avatar, nickname, uid, cid, pid, itemid, content, time and support count.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/comment?do=articleReply: replies to me, rows read by UserReplyListAdapter.
 */
public class UserReplyListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            /**
             * A primitive boolean, so a missing key reads as false.
             */
            private boolean isSuported;
            private String itemid;
            private String parentContent;
            private ReplyBean reply;

            public static class ReplyBean {

                private String avatar;
                private String cid;
                private String content;
                private String created;
                /**
                 * itemid appears both on the row and in reply; the two are separate fields, each
                 * filled from its own key.
                 */
                private String itemid;
                private String nickname;
                private String pid;
                private String suports;
                private String uid;
            }
        }
    }
}
