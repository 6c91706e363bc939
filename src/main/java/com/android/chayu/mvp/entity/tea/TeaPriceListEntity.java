/*
 * Holds the parsed answer of the price list request: data wraps a share card, a tip text, the
 * filter choices and the rows. The filter is two-shaped: category groups each carry their own
 * option list and a value, while years are a flat list of name/value pairs. Only the outer beans
 * and the filter beans expose getters; the row fields are private with no accessors.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/lists?type=price: filters, tip, share card and rows for TeaPriceListAdapter
 * (read through org.json).
 */
public class TeaPriceListEntity extends BaseEntity {

    /**
     * Stays null until the response is mapped onto this object; every getter chain below starts
     * here, so callers check it before reaching into data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private String tip;
        private FilterBean filter;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public String getTip() {
            return tip;
        }

        public FilterBean getFilter() {
            return filter;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class FilterBean {

            /**
             * Each category group nests its own options list, so this filter is two levels deep,
             * unlike yearList which is one level of name/value pairs.
             */
            private List<CategoryListBean> categoryList;
            private List<YearListBean> yearList;

            public List<CategoryListBean> getCategoryList() {
                return categoryList;
            }

            public List<YearListBean> getYearList() {
                return yearList;
            }

            public static class CategoryListBean {

                private String name;
                private List<OptionsBean> options;
                private String value;

                public String getName() {
                    return name;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getValue() {
                    return value;
                }

                public static class OptionsBean {

                    private String name;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }

            public static class YearListBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * Every row field is a string, price, remain and the scores included, so any arithmetic or
         * sorting needs parsing and must allow for null or empty text. No getters exist, so Java
         * code can't read a row through this class.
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

        /**
         * Empty subclass: the share card takes its whole shape from TeaSampleDetailNewEntity's
         * share bean, so a change there changes this card too.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
