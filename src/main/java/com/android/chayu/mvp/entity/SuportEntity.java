package com.android.chayu.mvp.entity;

/**
 * POST suport (like/unlike): data.suports is the new like count.
 */
public class SuportEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String suports;

        public String getSuports() {
            return suports;
        }
    }
}
