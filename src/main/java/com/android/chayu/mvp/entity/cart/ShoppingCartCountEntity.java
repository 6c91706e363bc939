package com.android.chayu.mvp.entity.cart;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of GET cart/count, POST cart: how many goods the cart holds and what they cost.
 */
public class ShoppingCartCountEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private String money;

        public int getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }
    }
}
