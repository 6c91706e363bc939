/*
 * Gson model of the favourite categories: data.list holds one row per category with its type,
 * name, count and thumbnail. Values come only from parsing.
 */
package com.android.chayu.mvp.entity.user.collect;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/favorite: the favourite categories with their counts.
 */
public class UserCollectEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * favoriteType is kept as the String sent; it is not matched against any fixed set
             * here.
             */
            private String favoriteType;
            private String name;
            /**
             * A missing iconNum reads as 0 and a missing thumbLocal as false; thumbUrl is kept as
             * sent and is null if absent.
             */
            private int iconNum;
            private String thumbUrl;
            private boolean thumbLocal;

            public String getFavoriteType() {
                return favoriteType;
            }

            public String getName() {
                return name;
            }

            public int getIconNum() {
                return iconNum;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public boolean isThumbLocal() {
                return thumbLocal;
            }
        }
    }
}
