/*
 * Carries the two charges of an order's shipping quote as doubles, so a missing key reads as 0.0.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of GET shipping/order_shipping.
 */
public class OrderShippingEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Being doubles, sums with other prices can show binary rounding, for example 0.1 + 0.2
         * giving 0.30000000000000004.
         */
        private double ship_price;
        private double tax_price;

        public double getShip_price() {
            return ship_price;
        }

        public double getTax_price() {
            return tax_price;
        }
    }
}
