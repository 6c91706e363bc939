/*
 * Maps one seller's goods page into a seller header, share data and the goods rows. The header and
 * share block are read through getters, while each row keeps its fields, including the iconArr
 * list beside the single icon, as the JSON gave them.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET shiji/seller_goods_list. The presenter also hands it on as Gson JSON; the list rows
 * are read back by key.
 */
public class MarketProductListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SellerBean seller;
        private ShareBean share;
        private List<ListBean> list;

        public SellerBean getSeller() {
            return seller;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class SellerBean {

            private String gid;
            private String realname;
            private String avatar;
            private String desc;
            /**
             * An int, so an absent key reads as 0 and is indistinguishable from an explicit 0.
             */
            private int is_attend;

            public String getGid() {
                return gid;
            }

            public String getRealname() {
                return realname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDesc() {
                return desc;
            }

            public int getIs_attend() {
                return is_attend;
            }
        }

        public static class ListBean {

            private String goods_id;
            /**
             * Kept alongside the single icon below; neither is derived from the other here.
             */
            private List<String> iconArr;
            private String icon;
            private String thumb;
            private String name_prefix;
            private String name;
            private String desc;
            /**
             * Price and sales count stay Strings, so they must be parsed before any arithmetic or
             * numeric sorting.
             */
            private String price;
            private String sales_count;
        }
    }
}
