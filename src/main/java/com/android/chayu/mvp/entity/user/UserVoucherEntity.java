/*
 * Gson model of the user's voucher list, with one row per voucher and every field kept as a
 * String.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/coupon: my vouchers, rows read by UserVoucherListAdapter through org.json.
 */
public class UserVoucherEntity extends BaseEntity {

    /**
     * There is no getter for data, and none inside it, so the parsed rows cannot be read through
     * this class.
     */
    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            private String end;
            private String from;
            private String id;
            private String money;
            private String start;
            private String status;
            private String title;
        }
    }
}
