/*
 * Holds the result of placing an order: the new order number as a string and order_type as an int,
 * which reads 0 when the answer omits it.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of POST orders, POST orders/index_yuding.
 */
public class OrderResultEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int order_type;
        private String order_sn;

        public int getOrder_type() {
            return order_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
