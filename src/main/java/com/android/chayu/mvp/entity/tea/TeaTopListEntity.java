/*
 * Maps the older ranking page answer: data holds filter choices, a share card and rows. The filter
 * has three lists: order entries with a name only, tea categories with name, icon and bid, and
 * years as name/id pairs. Rows carry only brand, id, review score and title, with no getters.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/top (old ranking page): filters, share card and rows for TeaTopListAdapter.
 */
public class TeaTopListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private FilterBean filter;
        private ShareBean share;
        /**
         * No getter exists for list, so Java code can't reach the rows through this class; only
         * filter and share are readable.
         */
        private List<ListBean> list;

        public FilterBean getFilter() {
            return filter;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class FilterBean {

            private List<OrderBean> order;
            private List<TeaCateBean> teaCate;
            /**
             * Years pair a display name with an id, whereas order entries carry a name alone, so a
             * year choice has an id to send and an order choice does not.
             */
            private List<YearBean> year;

            public List<OrderBean> getOrder() {
                return order;
            }

            public List<TeaCateBean> getTeaCate() {
                return teaCate;
            }

            public List<YearBean> getYear() {
                return year;
            }

            public static class OrderBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class TeaCateBean {

                private String name;
                private String ico;
                private String bid;

                public String getName() {
                    return name;
                }

                public String getIco() {
                    return ico;
                }

                public String getBid() {
                    return bid;
                }
            }

            public static class YearBean {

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
         * Empty subclass; its fields come from TeaSampleDetailNewEntity's share bean, so edits
         * there change this card as well.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ListBean {

            private String brand;
            private String id;
            private String review_score;
            private String title;
        }
    }
}
