/*
 * Holds the cashier pay answer, whose data object carries a single payH5Url string read through
 * getData().getPayH5Url(). It is null when the key is absent.
 */
package com.android.chayu.mvp.entity.cashier;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of GET cashier/pay, GET cashier/pay_callback.
 */
public class CashierPayEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payH5Url;

        public String getPayH5Url() {
            return payH5Url;
        }
    }
}
