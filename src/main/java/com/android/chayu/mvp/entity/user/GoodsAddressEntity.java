package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/address: the address book; each row is also passed on as JSON to the address editor
 * and to the screens that pick an address.
 */
public class GoodsAddressEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            private String address;
            private String areaName;
            private String cityName;
            private String id;
            private String isDefault;
            private String mobile;
            private String name;
            private String provinceName;
            private String areaid;
            private String city;
            private String postcode;
            private String province;
        }
    }
}
