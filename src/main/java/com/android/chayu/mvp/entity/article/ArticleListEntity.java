/*
 * Data model for the article home screen: banners, menu entries, recommendations and the article
 * list. DataBean has getters for banner, menu and recommend, but not for list, and neither the
 * banner jump data nor the list rows have getters. Those parts are reached only through the JSON
 * that this object is serialized back to. Gson fills and writes private fields by reflection, so
 * getters are not needed for that.
 */
package com.android.chayu.mvp.entity.article;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET article/index/index. The presenter also hands it on as Gson JSON; the list rows are
 * read back by key.
 */
public class ArticleListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerBean> banner;
        private List<MenuBean> menu;
        private List<RecommendBean> recommend;
        /**
         * No getter. Gson still fills this private field and writes it out again by reflection,
         * which is how the rows stay readable by key.
         */
        private List<ListBean> list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class BannerBean {

            private String title;
            private String tags;
            private String thumb;
            private JumpDataBean jumpData;

            public String getTitle() {
                return title;
            }

            public String getTags() {
                return tags;
            }

            public String getThumb() {
                return thumb;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * Has no getters, unlike the recommend JumpDataBean below; its fields, including the
             * extra title, can only be reached through the JSON form.
             */
            public static class JumpDataBean {

                private String type;
                private String url;
                private String id;
                private String title;
            }
        }

        public static class MenuBean {

            private String type;
            /**
             * Menu entries carry their own status flag, separate from the status in BaseEntity.
             */
            private boolean status;
            private String url;

            public String getType() {
                return type;
            }

            public boolean isStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class RecommendBean {

            /**
             * Template id as a String; a row carries both a single thumb and a thumbs list.
             */
            private String template_id;
            private String thumb;
            private String tags;
            private String title;
            private SourceBean source;
            /**
             * Null, not empty, when the key is absent.
             */
            private List<String> thumbs;
            private JumpDataBean jumpData;

            public String getTemplate_id() {
                return template_id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTags() {
                return tags;
            }

            public String getTitle() {
                return title;
            }

            public SourceBean getSource() {
                return source;
            }

            public List<String> getThumbs() {
                return thumbs;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class SourceBean {

                /**
                 * Like and click counts kept as Strings, as sent.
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

            /**
             * Mirrors the banner jump fields without title, and has getters.
             */
            public static class JumpDataBean {

                private String id;
                private String url;
                private String type;

                public String getId() {
                    return id;
                }

                public String getUrl() {
                    return url;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Row of the article list with no getters; its six keys (id, thumb, tags, title, suports,
         * clicks) are the ones read back from the JSON.
         */
        public static class ListBean {

            private String id;
            private String thumb;
            private String tags;
            private String title;
            private String suports;
            private String clicks;
        }
    }
}
