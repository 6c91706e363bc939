/*
 * Data model for one article page: the article itself, a list of related articles, a service
 * contact pair and a share card. Counters (clicks, suports, comments) arrive as Strings, the
 * favourite flag as an int and the like flag as a boolean, so each has to be tested in its own
 * way. The share card takes its fields from the newer tea detail entity through an empty subclass.
 */
package com.android.chayu.mvp.entity.article;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET article.
 */
public class ArticleDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the answer has no relatedArticles key; each element carries its
         * own jump target.
         */
        private List<RelatedArticlesBean> relatedArticles;
        private ServiceInfoBean serviceInfo;
        private ArticleInfoBean articleInfo;
        private ShareBean share;

        public List<RelatedArticlesBean> getRelatedArticles() {
            return relatedArticles;
        }

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public ArticleInfoBean getArticleInfo() {
            return articleInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ArticleInfoBean {

            private String title;
            private String author;
            /**
             * Creation time as the server sends it, a String; no date parsing happens here.
             */
            private String created;
            private String clicks;
            private String url;
            /**
             * Favourite state as an int, unlike the boolean is_favorate of TeaSampleDetailEntity;
             * the getter returns the raw number.
             */
            private int is_favorate;
            /**
             * Like flag. The suports string beside it is a count kept as text, the same shape that
             * SuportEntity returns as the new total after a like.
             */
            private boolean is_suported;
            private String suports;
            private String comments;

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreated() {
                return created;
            }

            public String getClicks() {
                return clicks;
            }

            public String getUrl() {
                return url;
            }

            public int getIs_favorate() {
                return is_favorate;
            }

            public boolean isIs_suported() {
                return is_suported;
            }

            public String getSuports() {
                return suports;
            }

            public String getComments() {
                return comments;
            }
        }

        public static class RelatedArticlesBean {

            private JumpDataBean jumpData;
            private String thumb;
            private SourceBean source;
            private String title;

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public String getThumb() {
                return thumb;
            }

            public SourceBean getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }

            public static class JumpDataBean {

                /**
                 * All three jump fields are Strings here, type included, while the banner jump in
                 * TeaTypeEntity uses an int type.
                 */
                private String id;
                private String type;
                private String url;

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class SourceBean {

                /**
                 * The counts of a related article, also kept as Strings.
                 */
                private String suports;
                private String clicks;

                public String getSuports() {
                    return suports;
                }

                public String getClicks() {
                    return clicks;
                }
            }
        }

        public static class ServiceInfoBean {

            /**
             * Same shape as the contact pair in TeaSampleDetailEntity; either value may be empty.
             */
            private String service_url;
            private String service_tel;

            public String getService_url() {
                return service_url;
            }

            public String getService_tel() {
                return service_tel;
            }
        }

        /**
         * Empty subclass, so the share object maps to the common share-card fields.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
