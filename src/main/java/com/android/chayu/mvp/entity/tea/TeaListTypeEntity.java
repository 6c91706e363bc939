/*
 * Parses the tea list reply into a DataBean that carries a share card, the filter options and the
 * result rows. share and filter are exposed through getters. list and the fields of its rows have
 * none, so they are filled by name but cannot be read from Java through this class. Filter entries
 * pair a display name with an id, categories nest one level of children, and brands come grouped
 * under a letter.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/lists (by category or brand): filters, share card and rows for TeaListAdapter
 * (read through org.json).
 */
public class TeaListTypeEntity extends BaseEntity {

    /**
     * Null when the reply has no data key, so check it before calling getShare() or getFilter().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private FilterBean filter;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public FilterBean getFilter() {
            return filter;
        }

        /**
         * Four filter groups, each a list in JSON order; a missing group stays null rather than
         * empty, so code building options must check before iterating.
         */
        public static class FilterBean {

            private List<CategoryListBean> categoryList;
            private List<PingfenBean> pingfen;
            private List<NianfenBean> nianfen;
            private List<BrandListBean> brandList;

            public List<CategoryListBean> getCategoryList() {
                return categoryList;
            }

            public List<PingfenBean> getPingfen() {
                return pingfen;
            }

            public List<NianfenBean> getNianfen() {
                return nianfen;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            /**
             * Brands grouped by letter: a group with letter "A" holds its own list of name/brandid
             * entries.
             */
            public static class BrandListBean {

                private String letter;
                private List<ListBean> list;

                public String getLetter() {
                    return letter;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {

                    private String name;
                    /**
                     * An int field: an absent brandid reads as 0, so 0 cannot be told apart from a
                     * missing id, and a non-numeric value in the JSON makes parsing fail.
                     */
                    private int brandid;

                    public String getName() {
                        return name;
                    }

                    public int getBrandid() {
                        return brandid;
                    }
                }
            }

            public static class CategoryListBean {

                private String ico;
                private String name;
                /**
                 * Parent category id, an int with the same missing-reads-as-0 rule as brandid.
                 */
                private int bid;
                /**
                 * Second-level categories, each with its own sid, separate from the parent's bid.
                 */
                private List<ChildrenBean> children;

                public String getIco() {
                    return ico;
                }

                public String getName() {
                    return name;
                }

                public int getBid() {
                    return bid;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public static class ChildrenBean {

                    private String name;
                    /**
                     * Same int rule as brandid: a missing sid reads as 0.
                     */
                    private int sid;

                    public String getName() {
                        return name;
                    }

                    public int getSid() {
                        return sid;
                    }
                }
            }

            /**
             * Unlike the brand and category ids, NianfenBean and PingfenBean ids are strings, so
             * comparing one with an int id needs a parse first.
             */
            public static class NianfenBean {

                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }

            /**
             * Same two string fields as NianfenBean, but a separate type.
             */
            public static class PingfenBean {

                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }
        }

        /**
         * Empty subclass of the shared share bean, so this share card has the same fields as the
         * ones in both detail entities.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        /**
         * Row fields have no getters. price, remain, review_score and score are strings as sent
         * and need parsing before any numeric use.
         */
        public static class ListBean {

            private String brand;
            private String catename;
            private String price;
            private String remain;
            private String review_score;
            private String sampleid;
            private String score;
            private String size;
            private String thumb;
            private String title;
            private String id;
        }
    }
}
