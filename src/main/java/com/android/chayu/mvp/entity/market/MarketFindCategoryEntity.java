/*
 * Maps the filter bar of a goods search into four lists under data: categories, produced entries,
 * attributes and sort options. Categories and produced entries each hold a second level of child
 * entries, while attributes and sort options are flat name and id pairs. All ids are strings, so
 * selections pass on as text.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET goods/list_search_bar.
 */
public class MarketFindCategoryEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list maps the JSON array of the same name, and a missing array gives null.
         */
        private List<CategoryListBean> categoryList;
        private List<ProducedListBean> producedList;
        private List<AttributeListBean> attributeList;
        private List<SortListBean> sortList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<ProducedListBean> getProducedList() {
            return producedList;
        }

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        /**
         * AttributeListBean and SortListBean have the same shape but are separate types, so a key
         * change in one does not reach the other.
         */
        public static class AttributeListBean {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        public static class CategoryListBean {

            private String name;
            /**
             * Categories are keyed by catid rather than id, at both levels.
             */
            private String catid;
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public String getCatid() {
                return catid;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * ChildBean adds a thumb to catid and name, so category children can show an image.
             */
            public static class ChildBean {

                private String thumb;
                private String catid;
                private String name;

                public String getThumb() {
                    return thumb;
                }

                public String getCatid() {
                    return catid;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class ProducedListBean {

            private String name;
            /**
             * ProducedListBean has no id of its own, so only its children can identify a
             * selection.
             */
            private List<ChildBeanX> child;

            public String getName() {
                return name;
            }

            public List<ChildBeanX> getChild() {
                return child;
            }

            /**
             * ChildBeanX differs from CategoryListBean.ChildBean: it has id instead of catid and
             * no thumb.
             */
            public static class ChildBeanX {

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

        public static class SortListBean {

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
}
