/*
 * Mirrors the followed-seller news: data holds rows of nine string fields, including gid,
 * realname, goods_id, name, thumb, price_sell and pay_count.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/attend?do=sellerDoing: news of followed sellers, rows read by UserDynamicAdapter.
 */
public class UserDynamicEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The rows have no getters, so the field names must keep matching the JSON keys for
         * anything that reads the rows.
         */
        public static class ListBean {

            private String desc;
            private String gid;
            private String goods_id;
            private String icon;
            private String name;
            private String pay_count;
            private String price_sell;
            private String realname;
            private String thumb;
        }
    }
}
