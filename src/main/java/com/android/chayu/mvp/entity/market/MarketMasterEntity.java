/*
 * Maps a listing page into a share block, a banner image, a letter index, a two-level category
 * tree and the listed rows. Each categoryList entry holds a name, a catid and child categories
 * with their own thumb, name and catid, so a screen can show parents and then their children. The
 * getters cover everything except the rows in list.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET shiji/seller. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class MarketMasterEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private String banner_thumb;
        /**
         * Plain strings in the order received; nothing here sorts them or removes duplicates.
         */
        private List<String> letterList;
        private List<CategoryListBean> categoryList;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public String getBanner_thumb() {
            return banner_thumb;
        }

        public List<String> getLetterList() {
            return letterList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

            private String name;
            private String catid;
            /**
             * Second and last level of the tree: ChildBean declares no child key, so any deeper
             * nesting in the JSON is dropped.
             */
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

            public static class ChildBean {

                private String thumb;
                private String name;
                private String catid;

                public String getThumb() {
                    return thumb;
                }

                public String getName() {
                    return name;
                }

                public String getCatid() {
                    return catid;
                }
            }
        }

        /**
         * Adds no fields, so sharing uses exactly the keys of the tea sample detail share block.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ListBean {

            private String id;
            private String thumb;
            private String desc;
            /**
             * An int flag; a missing key leaves 0, the same value as an explicit 0 from the
             * server.
             */
            private int is_attend;
        }
    }
}
