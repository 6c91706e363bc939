package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET device/upgrade: the latest version, its notes (one line each) and the APK address.
 */
public class CheckVersionUpdataEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String download;
        private String version_name;
        private List<String> content;

        public String getDownload() {
            return download;
        }

        public String getVersion_name() {
            return version_name;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
