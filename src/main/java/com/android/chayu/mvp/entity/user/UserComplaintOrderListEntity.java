/*
 * Maps the orders a complaint can target: data wraps one row per order, holding its order number
 * and the goods it contains. Each goods entry carries id, thumbnail, name prefix, name, spec,
 * price and quantity as strings. Only getters are declared, so the object cannot be changed once
 * it is filled.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/rights_order: orders that a complaint can be filed for.
 */
public class UserComplaintOrderListEntity extends BaseEntity {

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

            private String order_sn;
            /**
             * An order can hold several goods, so each row fans out to a nested list; this is null
             * if the order arrives without goodsList.
             */
            private List<GoodsListBean> goodsList;

            public String getOrder_sn() {
                return order_sn;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public static class GoodsListBean {

                private String goods_id;
                private String thumb;
                private String name_prefix;
                private String name;
                private String spec;
                /**
                 * Price and quantity are text, so arithmetic needs parsing first, e.g. "12.5"
                 * times "2" gives 25.0.
                 */
                private String price;
                private String num;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getName_prefix() {
                    return name_prefix;
                }

                public String getName() {
                    return name;
                }

                public String getSpec() {
                    return spec;
                }

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}
