/*
 * Models the top sales list answer: share data, sort entries holding a desc, tags made of a name
 * and an id, and goods rows. Gson fills the private fields, and the getters return them unchanged,
 * with null where a key is absent.
 */
package com.android.chayu.mvp.entity.product;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET goods/lists_sale_top. The presenter also hands it on as Gson JSON; the list rows
 * are read back by key.
 */
public class ProductTopListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private List<SortListBean> sortList;
        private List<TagListBean> tagList;
        /**
         * Neither list nor ListBean has a getter, so these rows are read by key after the entity
         * is turned back into JSON.
         */
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        /**
         * Adds nothing to its parent, so the share JSON takes the shape of
         * TeaSampleDetailNewEntity.DataBean.ShareBean.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        /**
         * Each sort entry holds only a desc string.
         */
        public static class SortListBean {

            private String desc;

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Each tag holds a name and an id, both strings.
         */
        public static class TagListBean {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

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
