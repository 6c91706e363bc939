/*
 * Holds the brand answer in two separate lists under data. brandHot is a flat list of rows with
 * logo, name and brandid. brandList is a list of groups, each pairing a letter with its own brand
 * rows. Both row types carry a brandid string, and all access goes through getters that return
 * null for absent keys.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/index_brand: hot brands and all brands grouped by initial.
 */
public class TeaBrandEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BrandListBean> brandList;
        private List<BrandHotBean> brandHot;

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public List<BrandHotBean> getBrandHot() {
            return brandHot;
        }

        public static class BrandHotBean {

            private String logo;
            private String name;
            private String brandid;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getBrandid() {
                return brandid;
            }
        }

        public static class BrandListBean {

            /**
             * Grouping key for list. The rows arrive already grouped, and nothing here sorts them
             * or checks them against the letter.
             */
            private String letter;
            private List<ListBean> list;

            public String getLetter() {
                return letter;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Grouped row with only name and brandid, no logo, unlike BrandHotBean.
             */
            public static class ListBean {

                private String name;
                private String brandid;

                public String getName() {
                    return name;
                }

                public String getBrandid() {
                    return brandid;
                }
            }
        }
    }
}
