package com.android.chayu.mvp.entity.cart;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of DELETE cart, PUT cart: the new cart count; the presenter keeps it as an int preference.
 */
public class ShoppingCartNumberEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
