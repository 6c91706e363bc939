/*
 * Maps the top-list answer of the tea tab. topCate gives ranking categories with an icon, two
 * title fields, a data string and an int type; topList gives titled lists, each with bid and year
 * and short rows of id, review score, brand and title. Every value is a string except type, and
 * every bean exposes getters for all its fields.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/index_top: ranking categories and the top lists of the old tea tab.
 */
public class TeaTopEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TopCateBean> topCate;
        private List<TopListBean> topList;

        public List<TopCateBean> getTopCate() {
            return topCate;
        }

        public List<TopListBean> getTopList() {
            return topList;
        }

        public static class TopCateBean {

            private String ico;
            private String titles;
            private String title;
            /**
             * data is a plain string, not a nested object; any structure inside it must be parsed
             * by the caller.
             */
            private String data;
            /**
             * The only int here; an absent value reads 0, so 0 can't be told apart from a missing
             * type.
             */
            private int type;

            public String getIco() {
                return ico;
            }

            public String getTitles() {
                return titles;
            }

            public String getTitle() {
                return title;
            }

            public String getData() {
                return data;
            }

            public int getType() {
                return type;
            }
        }

        public static class TopListBean {

            private String title;
            private String bid;
            private String year;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public String getBid() {
                return bid;
            }

            public String getYear() {
                return year;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                /**
                 * Text, not a number; parse before ranking or comparing, and allow for null or
                 * empty.
                 */
                private String review_score;
                private String brand;
                private String title;

                public String getId() {
                    return id;
                }

                public String getReview_score() {
                    return review_score;
                }

                public String getBrand() {
                    return brand;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
