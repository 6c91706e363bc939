/*
 * Maps the mingxing/seller answer into a tree of plain holders: the root keeps one data object,
 * which splits into an info block about the person and a share block. Every field is private with
 * a getter and no setter, so values come only from the JSON mapping by field name. A key absent
 * from the answer leaves its field null. Callers walk getData().getInfo() one step at a time, and
 * each step may return null.
 */
package com.android.chayu.mvp.entity.mingxing;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

/**
 * Answer of GET mingxing/seller.
 */
public class MingXingDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;
        private ShareBean share;

        public InfoBean getInfo() {
            return info;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class InfoBean {

            private String realname;
            private String avatar;
            private String introduce;
            private String mobile;
            private String wap_thumb;
            /**
             * isAttend is kept as the raw string from the answer, not a boolean, so callers
             * compare its text.
             */
            private String isAttend;
            private String verification;
            private String wap_content;
            private String uid;

            public String getRealname() {
                return realname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWap_thumb() {
                return wap_thumb;
            }

            public String getIsAttend() {
                return isAttend;
            }

            public String getVerification() {
                return verification;
            }

            public String getWap_content() {
                return wap_content;
            }

            public String getUid() {
                return uid;
            }
        }

        /**
         * Adds no members. It takes every field and getter of the tea sample share block, so the
         * same JSON keys fill it.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
