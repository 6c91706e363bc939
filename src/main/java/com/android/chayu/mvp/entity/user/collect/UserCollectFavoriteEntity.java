/*
 * Gson model of the favourites in one category: data.list holds one row per item. A single row
 * class carries every key the list may send, plus a nested sample and tea object, so any key
 * absent from a given row stays null, or false for the two booleans. checked is the only field
 * with a setter, so a list screen can flip it without touching the server data.
 */
package com.android.chayu.mvp.entity.user.collect;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/favorite?id=: the favourites of one category; checked is local selection state.
 */
public class UserCollectFavoriteEntity extends BaseEntity {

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
             * Local selection flag. It starts false after each parse, so re-fetching the list
             * clears every selection. Gson would still fill it if the answer had a "checked" key.
             */
            private boolean checked;
            private String id;
            /**
             * Null unless the row has a sample object. Its remain is an int, unlike the row-level
             * remain String.
             */
            private SampleBean sample;
            private String goods_id;
            private String detail_url;
            private String thumb;
            private String title;
            /**
             * Counts, scores and price are Strings as sent, so any arithmetic or sorting on them
             * needs explicit parsing and a fallback for null or blank values.
             */
            private String suports;
            private String clicks;
            private String brand;
            private String review_score;
            private String score;
            private String smallcate;
            private String price;
            private String content;
            private String replies;
            private String hits;
            private String sales_count;
            /**
             * Null, not empty, when the key is missing.
             */
            private List<String> iconArr;
            private String goods_icon;
            private String name_prefix;
            private String name;
            private TeaBean tea;
            private String remain;
            private String applys_num;
            private String tags;
            private String desc;
            private String item_num;
            private String auth_count;
            /**
             * auth defaults to false when absent, while auth_count is a separate String and may be
             * null at the same time.
             */
            private boolean auth;

            public boolean isChecked() {
                return checked;
            }

            /**
             * This is the only mutator. A caller toggling selection changes this row object, so
             * the screen must later read the same instance.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getId() {
                return id;
            }

            public SampleBean getSample() {
                return sample;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getSuports() {
                return suports;
            }

            public String getClicks() {
                return clicks;
            }

            public String getBrand() {
                return brand;
            }

            public String getReview_score() {
                return review_score;
            }

            public String getScore() {
                return score;
            }

            public String getSmallcate() {
                return smallcate;
            }

            public String getPrice() {
                return price;
            }

            public String getContent() {
                return content;
            }

            public String getReplies() {
                return replies;
            }

            public String getHits() {
                return hits;
            }

            public String getSales_count() {
                return sales_count;
            }

            public List<String> getIconArr() {
                return iconArr;
            }

            public String getGoods_icon() {
                return goods_icon;
            }

            public String getName_prefix() {
                return name_prefix;
            }

            public String getName() {
                return name;
            }

            public TeaBean getTea() {
                return tea;
            }

            public String getRemain() {
                return remain;
            }

            public String getApplys_num() {
                return applys_num;
            }

            public String getTags() {
                return tags;
            }

            public String getDesc() {
                return desc;
            }

            public String getItem_num() {
                return item_num;
            }

            public String getAuth_count() {
                return auth_count;
            }

            public boolean isAuth() {
                return auth;
            }

            /**
             * A missing remain reads as 0 here, not null.
             */
            public static class SampleBean {

                private int remain;
                private String id;

                public int getRemain() {
                    return remain;
                }

                public String getId() {
                    return id;
                }
            }

            /**
             * Null unless the row has a tea object; its fields are Strings as sent.
             */
            public static class TeaBean {

                private String thumb;
                private String brand;
                private String title;

                public String getThumb() {
                    return thumb;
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
