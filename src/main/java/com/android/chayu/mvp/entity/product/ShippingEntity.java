package com.android.chayu.mvp.entity.product;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET shipping. The presenter also hands it on as Gson JSON; the list rows are read back
 * by key.
 */
public class ShippingEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            private String ship_address;
            private String ship_price;
        }
    }
}
