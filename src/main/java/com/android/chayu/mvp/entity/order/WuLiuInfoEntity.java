/*
 * Holds the parsed shipment-tracking answer: carrier logo and name, waybill number, a status
 * string, and a list of tracking entries. Each tracking entry is a text with a time string. Gson
 * fills the private fields by reflection, and only getters are exposed, so nothing here changes a
 * parsed value.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET orders/user_orders_logistics.
 */
public class WuLiuInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logo;
        private String name;
        private String waybill;
        /**
         * Maps the JSON key status onto statusX. Renaming the field without this annotation would
         * leave it null.
         */
        @SerializedName("status")
        private String statusX;
        private List<ListBean> list;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getWaybill() {
            return waybill;
        }

        public String getStatusX() {
            return statusX;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
