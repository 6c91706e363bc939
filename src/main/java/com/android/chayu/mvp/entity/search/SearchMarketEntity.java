/*
 * Holds the integrated search answer as two independent blocks under data, seller rows and goods
 * rows, each with its own list and total. Gson fills each field by matching a JSON key to the
 * field name, so renaming a field quietly leaves it null or zero instead of failing. Callers walk
 * getData, then getSeller or getGoods, then getList. Any of these steps returns null when the
 * server omits that key, so each level needs its own check.
 */
package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/integrated_search.
 */
public class SearchMarketEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The two blocks are unrelated objects, and nothing here ties a seller row to a goods row.
         */
        private SellerBean seller;
        private GoodsBean goods;

        public SellerBean getSeller() {
            return seller;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {

            /**
             * Server-reported count, not derived from list, so it need not equal list.size(). An
             * absent key reads as 0 while list may be null.
             */
            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Goods row. name_prefix, name, title and realname are separate keys and nothing here
             * joins them. price and sales_count stay strings as sent, so any arithmetic needs the
             * caller to parse them.
             */
            public static class ListBean {

                private String gid;
                private String goods_id;
                private String thumb;
                private String name_prefix;
                private String name;
                private String title;
                private String realname;
                private String price;
                private String sales_count;
                private List<String> iconArr;
                private String icon;

                public String getGid() {
                    return gid;
                }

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

                public String getTitle() {
                    return title;
                }

                public String getRealname() {
                    return realname;
                }

                public String getPrice() {
                    return price;
                }

                public String getSales_count() {
                    return sales_count;
                }

                public List<String> getIconArr() {
                    return iconArr;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }

        public static class SellerBean {

            private List<ListBeanX> list;
            private int total;

            public List<ListBeanX> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Seller row, named ListBeanX to keep it apart from the goods ListBean. Unlike the
             * goods rows, gid, id and is_attend are ints here, so a non-numeric JSON value for any
             * of them makes Gson fail the whole parse.
             */
            public static class ListBeanX {

                private int gid;
                private int id;
                private String thumb;
                private String desc;
                /**
                 * Int flag that reads as 0 when its key is absent.
                 */
                private int is_attend;

                public int getGid() {
                    return gid;
                }

                public int getId() {
                    return id;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getDesc() {
                    return desc;
                }

                public int getIs_attend() {
                    return is_attend;
                }
            }
        }
    }
}
