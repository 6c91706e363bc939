package com.android.chayu.mvp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the favourite and follow toggles; data.do is "1" when the item is now on, "0" when off.
 */
public class DoBaseEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("do")
        private String doX;

        public String getDoX() {
            return doX;
        }
    }
}
