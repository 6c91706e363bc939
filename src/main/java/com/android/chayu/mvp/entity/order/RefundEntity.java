/*
 * Maps the refund form answers into a list of reason rows plus freight and refund strings. Reason
 * rows are Serializable and show their name through toString(), while their id is an int. All
 * values come through the JSON mapping with no setters, and missing strings read as null.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET orders/refund_huo, GET orders/refund_huo_edit, GET orders/refund_kuan, GET
 * orders/refund_kuan_edit.
 */
public class RefundEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CausesListBean> causesList;
        /**
         * freight_status, freight_fare, refund_price and refund_num stay strings as sent, so
         * anything numeric needs a parse.
         */
        private String freight_status;
        private String freight_fare;
        private String refund_price;
        private String refund_num;

        public List<CausesListBean> getCausesList() {
            return causesList;
        }

        public String getFreight_status() {
            return freight_status;
        }

        public String getFreight_fare() {
            return freight_fare;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefund_num() {
            return refund_num;
        }

        /**
         * A refund reason; the picker and the apply form show toString().
         */
        public static class CausesListBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
