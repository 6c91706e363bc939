/*
 * Models the level list answer: a category list of name and catid pairs, a title, share data and a
 * list of goods rows. Gson fills the private fields. getData and the DataBean getters only return
 * them, with null for any absent key.
 */
package com.android.chayu.mvp.entity.product;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET goods/lists_level.
 */
public class ProductLevelListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CategoryListBean> categoryList;
        private String title;
        private ShareBean share;
        private List<ListBean> list;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public String getTitle() {
            return title;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class CategoryListBean {

            private String name;
            private String catid;

            public String getName() {
                return name;
            }

            public String getCatid() {
                return catid;
            }
        }

        /**
         * Adds nothing to its parent, so the share JSON has the shape of
         * TeaSampleDetailNewEntity.DataBean.ShareBean.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        /**
         * Goods rows have no getters, so Java code reaches goods_id, price and the rest only
         * through JSON or reflection. price and sales_count stay strings.
         */
        public static class ListBean {

            private String goods_id;
            private List<String> iconArr;
            private String icon;
            private String thumb;
            private String name_prefix;
            private String name;
            private String desc;
            private String price;
            private String sales_count;
        }
    }
}
