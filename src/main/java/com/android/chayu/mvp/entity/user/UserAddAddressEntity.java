package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST user/address: data is the saved address, returned as JSON to the screen that asked.
 */
public class UserAddAddressEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private String areaName;
        private String areaid;
        private String city;
        private String cityName;
        private String id;
        private String isDefault;
        private String mobile;
        private String name;
        private String postcode;
        private String province;
        private String provinceName;
    }
}
