/*
 * Holds the parsed feedback-topic response, nested like the JSON: data wraps a list, and each row
 * pairs a display name with a numeric id.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/advice: the feedback topics to choose from.
 */
public class AdviceModuleEntity extends BaseEntity {

    /**
     * Null when the response has no data object, so a caller of getData().getList() must check
     * both levels.
     */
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

            private String name;
            /**
             * An int, so a row without an id reads as 0.
             */
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
