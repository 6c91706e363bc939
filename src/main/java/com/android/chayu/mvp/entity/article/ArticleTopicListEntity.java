/*
 * Data model for an article collection page: the collection header (title, thumb, description), a
 * share card and the member list. The list has no getter and its rows have none either, so they
 * reach the screen only through the Gson JSON of this object.
 */
package com.android.chayu.mvp.entity.article;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET article/collection. The presenter also hands it on as Gson JSON; the list rows are
 * read back by key.
 */
public class ArticleTopicListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CollectionBean collection;
        private ShareBean share;
        private List<ListBean> list;

        public CollectionBean getCollection() {
            return collection;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class CollectionBean {

            private String title;
            private String thumb;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Empty subclass, so the share object maps to the common share-card fields.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ListBean {

            private String id;
            private String thumb;
            private String description;
            private String clicks;
            private String suports;
            /**
             * Number of articles in the entry, kept as a String like the other counts.
             */
            private String article_num;
        }
    }
}
