/*
 * Maps the chat seller lookup down to a single value, data.seller.mobile, read through three
 * getters.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * GET chat/seller/index: the seller behind a chat.
 */
public class UserSellerEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the seller object is missing, so getData().getSeller().getMobile() needs a
         * check at each step.
         */
        private SellerBean seller;

        public SellerBean getSeller() {
            return seller;
        }

        public static class SellerBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }
    }
}
