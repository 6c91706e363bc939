package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET shiji/seller_sj_list. The presenter also hands it on as Gson JSON; the list rows
 * are read back by key.
 */
public class MarketMasterSJEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String banner_thumb;
        private List<ListBean> list;

        public String getBanner_thumb() {
            return banner_thumb;
        }

        public static class ListBean {

            private String goods_id;
            private String thumb;
            private String icon;
            private String name;
            private String subtitle;
            private SellerBean seller;

            public static class SellerBean {

                private String id;
                private String avatar;
                private String realname;
            }
        }
    }
}
