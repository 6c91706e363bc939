/*
 * Gson model of one voucher's detail. The voucher's own fields sit flat in data, and jumpData
 * nests the target with a type, url and id. Only getters exist, so values come solely from
 * parsing.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * GET user/coupon/detail: one voucher and where it can be used.
 */
public class UserVoucherDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the answer has no jumpData object, so check before reading its type, url or
         * id.
         */
        private JumpDataBean jumpData;
        private String id;
        /**
         * The JSON key stays "status" whatever the field is called; because it is an int, a
         * missing key reads as 0.
         */
        @SerializedName("status")
        private int statusX;
        private String title;
        /**
         * start, end and money stay Strings exactly as sent; nothing here parses or validates
         * them.
         */
        private String start;
        private String end;
        private String money;
        private String qual;

        public JumpDataBean getJumpData() {
            return jumpData;
        }

        public String getId() {
            return id;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTitle() {
            return title;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getMoney() {
            return money;
        }

        public String getQual() {
            return qual;
        }

        public static class JumpDataBean {

            private String type;
            private String url;
            private String id;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }
        }
    }
}
