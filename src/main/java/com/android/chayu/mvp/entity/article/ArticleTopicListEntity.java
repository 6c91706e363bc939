package com.android.chayu.mvp.entity.article;

import com.android.chayu.mvp.entity.BaseEntity;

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

        public static class ShareBean {

            private String thumb;
            private String title;
            private String desc;
            private String url;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ListBean {

            private String id;
            private String thumb;
            private String description;
            private String clicks;
            private String suports;
            private String article_num;
        }
    }
}
