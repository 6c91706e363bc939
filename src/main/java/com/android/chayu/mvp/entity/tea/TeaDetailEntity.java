/*
 * Holds the parsed reply of the older tea detail request as a tree of plain beans: the root's data
 * leads to one DataBean, which carries the tea record, a share card, related article rows and a
 * service contact. No type has a constructor or setter, so values arrive only when a reflective
 * JSON parser fills the private fields by matching their names to keys. The getters only read.
 * Nothing here checks or converts a value, and a key the reply leaves out stays null, or false for
 * the one boolean.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea?id= (old detail page): tea info, related articles, share card and service contact.
 */
public class TeaDetailEntity extends BaseEntity {

    /**
     * Root payload, null when the reply has no data key, so callers must check it before reaching
     * getTeaInfo() or any other section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TeaInfoBean teaInfo;
        private ShareBean share;
        /**
         * Rows keep the JSON array order; the list is null rather than empty when the key is
         * missing, so a loop over it needs a guard.
         */
        private List<RelatedArticlesBean> relatedArticles;
        private ServiceInfoBean serviceInfo;

        public TeaInfoBean getTeaInfo() {
            return teaInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<RelatedArticlesBean> getRelatedArticles() {
            return relatedArticles;
        }

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public static class RelatedArticlesBean {

            private String thumb;
            /**
             * Per-article counters; a row without a source object returns null here.
             */
            private SourceBean source;
            private String title;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public SourceBean getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class JumpDataBean {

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
                 * Both counters are strings as sent, so they can be shown directly but must be
                 * parsed before any arithmetic; Integer.parseInt throws on null or on text that is
                 * not a number.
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

        /**
         * Adds no fields and inherits every field of the shared share bean, which the parser fills
         * too, so this share card has the same shape as the ones in TeaDetailEntityNew and
         * TeaListTypeEntity.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class TeaInfoBean {

            private String id;
            private String teaid;
            private String sample_id;
            /**
             * A count held as a string: "3" becomes 3 through Integer.parseInt, while null or a
             * non-numeric value makes that call throw.
             */
            private String sample_remain;
            private String review_score_star;
            private String expert_scor_star;
            private String daren_score_star;
            private String user_score_star;
            private String score;
            private String h5_url;
            /**
             * Primitive boolean, so an absent key reads as false, the same as an explicit false.
             */
            private boolean is_favorate;

            public String getId() {
                return id;
            }

            public String getTeaid() {
                return teaid;
            }

            public String getSample_id() {
                return sample_id;
            }

            public String getSample_remain() {
                return sample_remain;
            }

            public String getReview_score_star() {
                return review_score_star;
            }

            public String getExpert_scor_star() {
                return expert_scor_star;
            }

            public String getDaren_score_star() {
                return daren_score_star;
            }

            public String getUser_score_star() {
                return user_score_star;
            }

            public String getScore() {
                return score;
            }

            public String getH5_url() {
                return h5_url;
            }

            /**
             * Field filling goes straight to the field and never through this accessor, so its
             * non-bean name has no effect on parsing.
             */
            public boolean is_favorate() {
                return is_favorate;
            }
        }

        public static class ServiceInfoBean {

            /**
             * Link and phone number are separate strings, and either may be null on its own.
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
    }
}
