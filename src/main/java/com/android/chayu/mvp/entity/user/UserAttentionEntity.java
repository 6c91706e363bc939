/*
 * Maps the followed-people response: data wraps a list of rows, and each row keeps avatar, desc,
 * gid, realname and uid as strings.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/attend?do=seller: followed people, rows read by UserAttentionAdapter.
 */
public class UserAttentionEntity extends BaseEntity {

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
         * The row fields have no accessors here, so their names must keep matching the JSON keys
         * for the rows to be read at all.
         */
        public static class ListBean {

            private String avatar;
            private String desc;
            private String gid;
            private String realname;
            private String uid;
        }
    }
}
