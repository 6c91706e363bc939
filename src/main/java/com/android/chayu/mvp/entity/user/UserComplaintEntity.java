/*
 * Maps the complaint list: data wraps rows, and each row holds the id, creation time, complaint
 * number, status name and text as strings behind read-only getters.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/rights: my complaints.
 */
public class UserComplaintEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the key is absent, while an empty JSON array gives an empty list, so callers
         * should check for both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Held as a String, so it can be passed on as text without any conversion.
             */
            private String id;
            private String created_time;
            private String rights_sn;
            private String status_name;
            private String rights_content;

            public String getId() {
                return id;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getRights_sn() {
                return rights_sn;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getRights_content() {
                return rights_content;
            }
        }
    }
}
