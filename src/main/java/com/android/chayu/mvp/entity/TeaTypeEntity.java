/*
 * Data model for the old tea tab: a banner list and a two-level category tree of categories with
 * child entries. Ids come in mixed types: bid and jumpData.type are ints, while sid and
 * jumpData.id are Strings. Code that moves between them has to convert.
 */
package com.android.chayu.mvp.entity;

import java.util.List;

/**
 * GET tea (no subversion): banners and the category tree of the old tea tab.
 */
public class TeaTypeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerBean> banner;
        private List<CategoryListBean> categoryList;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class BannerBean {

            /**
             * Target of a banner tap. type is an int here, whereas the article entities carry it
             * as a String.
             */
            private JumpDataBean jumpData;
            private String title;
            private String thumb;
            private String tags;

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTags() {
                return tags;
            }

            public static class JumpDataBean {

                private String url;
                private String id;
                /**
                 * A missing type parses as 0, which cannot be told apart from an explicit 0.
                 */
                private int type;

                public String getUrl() {
                    return url;
                }

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }
            }
        }

        public static class CategoryListBean {

            private String name;
            /**
             * Category id as an int; a missing key gives 0.
             */
            private int bid;
            private String ico;
            /**
             * Null rather than empty when the category has no children key.
             */
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public int getBid() {
                return bid;
            }

            public String getIco() {
                return ico;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {

                private String name;
                /**
                 * Int flag that is 0 both when the server sends 0 and when the key is missing.
                 */
                private int is_new;
                /**
                 * The child id is a String, unlike the parent's int bid.
                 */
                private String sid;

                public String getName() {
                    return name;
                }

                public int getIs_new() {
                    return is_new;
                }

                public String getSid() {
                    return sid;
                }
            }
        }
    }
}
