package com.android.chayu.mvp.entity;

import java.util.List;

/**
 * POST upload: data.url lists the stored picture addresses in upload order.
 */
public class UpLoadEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> url;

        public List<String> getUrl() {
            return url;
        }
    }
}
