/*
 * Models the parsed tea detail reply as nested beans reached from getData(). The tea record sits
 * beside share, service and related-article beans, and it in turn holds sample stock, a prompt
 * with two images, origin and base attribute rows, a video, score strings and two review lists. No
 * type has a constructor, so values come from a reflective JSON parser that matches field names,
 * with @SerializedName used once where a key and a field differ. Absent keys leave objects and
 * lists null and booleans false. Two setters on the review row are the only way code here changes
 * a parsed value.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET tea/index: the tea detail page, with my reviews and the latest reviews of others.
 */
public class TeaDetailEntityNew extends BaseEntity {

    /**
     * Null when the reply has no data key; every path into the tea record starts here, so check it
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TeaInfoBean teaInfo;
        private ShareBean share;
        private ServiceInfoBean serviceInfo;
        /**
         * These rows carry no SourceBean counters, unlike the rows of TeaDetailEntity, so code
         * moved between the two detail pages cannot read supports or clicks from them.
         */
        private List<RelatedArticlesBean> relatedArticles;

        public TeaInfoBean getTeaInfo() {
            return teaInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public List<RelatedArticlesBean> getRelatedArticles() {
            return relatedArticles;
        }

        public static class RelatedArticlesBean {

            private String thumb;
            private String title;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * Same three keys as the jump record in TeaDetailEntity, declared in a different
             * order; field order has no effect on name-based parsing.
             */
            public static class JumpDataBean {

                private String url;
                private String id;
                private String type;

                public String getUrl() {
                    return url;
                }

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Separate type from the identically shaped ServiceInfoBean in TeaDetailEntity, so an
         * instance of one cannot be passed where the other is expected even though the JSON is the
         * same.
         */
        public static class ServiceInfoBean {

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
         * Adds nothing to the inherited share bean, whose fields are filled along with it, so this
         * share card matches the ones in TeaDetailEntity and TeaListTypeEntity.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        /**
         * Unlike the older TeaInfoBean it has no id field, only teaid, and it groups sample_id and
         * sample_remain under a tea_sample object instead of keeping them flat.
         */
        public static class TeaInfoBean {

            private String teaid;
            /**
             * Primitive boolean: a missing key reads as false, which cannot be told apart from an
             * explicit false.
             */
            private boolean is_favorate;
            /**
             * Null when the reply has no tea_sample object, so getTea_sample().getSample_id()
             * needs a null check on the first call.
             */
            private TeaSampleBean tea_sample;
            private PromptBean prompt;
            /**
             * tea_source holds title/content pairs and tea_base holds name/value pairs; both keep
             * JSON array order, which is the order a caller sees when iterating.
             */
            private List<TeaSourceBean> tea_source;
            private List<TeaBaseBean> tea_base;
            private String thumb;
            private String brand;
            private String title;
            /**
             * score, review_score and recommend_score are strings. A value such as "92.5" must go
             * through Double.parseDouble before any comparison, and that call throws on null or on
             * text that is not a number.
             */
            private String score;
            private String review_score;
            private String best_tea;
            private String district;
            private String cate;
            private String recommend_score;
            private String recommend_score_name;
            private String pingjianshijian;
            /**
             * A JSON array of strings here, unlike the single tags string on the banner in
             * TeaFragmentEntityNew.
             */
            private List<String> tags;
            private String review;
            private String h5_url;
            /**
             * Null when the reply has no video object; check it before reading url or thumb.
             */
            private VideoBean video;
            /**
             * The four star strings are separate fields beside score, and nothing in this class
             * derives one from another or from score.
             */
            private String review_score_star;
            private String expert_scor_star;
            private String daren_score_star;
            private String user_score_star;
            /**
             * Both counts are sent by the server, not computed from the lists, so
             * getMy_review_count() and getMy_review_list().size() are separate values that a
             * caller must not assume are equal.
             */
            private String my_review_count;
            private List<MyReviewListBean> my_review_list;
            private String review_count;
            /**
             * Entries are ReviewListBean, which has exactly the fields of MyReviewListBean, so one
             * row binder that takes MyReviewListBean can render both lists.
             */
            private List<ReviewListBean> review_list;

            public String getTeaid() {
                return teaid;
            }

            public boolean isIs_favorate() {
                return is_favorate;
            }

            public TeaSampleBean getTea_sample() {
                return tea_sample;
            }

            public PromptBean getPrompt() {
                return prompt;
            }

            public List<TeaSourceBean> getTea_source() {
                return tea_source;
            }

            public List<TeaBaseBean> getTea_base() {
                return tea_base;
            }

            public String getThumb() {
                return thumb;
            }

            public String getBrand() {
                return brand;
            }

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getReview_score() {
                return review_score;
            }

            public String getBest_tea() {
                return best_tea;
            }

            public String getDistrict() {
                return district;
            }

            public String getCate() {
                return cate;
            }

            public String getRecommend_score() {
                return recommend_score;
            }

            public String getRecommend_score_name() {
                return recommend_score_name;
            }

            public String getPingjianshijian() {
                return pingjianshijian;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getReview() {
                return review;
            }

            public String getH5_url() {
                return h5_url;
            }

            public VideoBean getVideo() {
                return video;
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

            public String getMy_review_count() {
                return my_review_count;
            }

            public List<MyReviewListBean> getMy_review_list() {
                return my_review_list;
            }

            public String getReview_count() {
                return review_count;
            }

            public List<ReviewListBean> getReview_list() {
                return review_list;
            }

            /**
             * One review row. Its two booleans are primitives, so an absent is_suport or is_report
             * key reads as false.
             */
            public static class MyReviewListBean {

                private boolean is_suport;
                private boolean is_report;
                /**
                 * The JSON key status is read into statusX. Renaming the Java field is harmless,
                 * but changing the annotation value changes which key fills it, and removing the
                 * annotation makes the parser look for a key named statusX.
                 */
                @SerializedName("status")
                private String statusX;
                private String id;
                private UserBean user;
                /**
                 * Kept as the string the server sends; nothing here interprets it.
                 */
                private String deduct_num;
                private String suports;
                private String score;
                /**
                 * A string list in array order, null rather than empty when the key is absent, so
                 * loops over it need a guard; attach below follows the same rule.
                 */
                private List<String> score_data;
                private String content;
                private String created;
                private String replycount;
                private List<String> attach;

                public boolean is_suport() {
                    return is_suport;
                }

                /**
                 * Writes straight into the parsed object. Any view that rereads this same instance
                 * sees the new state, and nothing in this class sends the change anywhere.
                 */
                public void setIs_suport(boolean is_suport) {
                    this.is_suport = is_suport;
                }

                public boolean is_report() {
                    return is_report;
                }

                public String getStatusX() {
                    return statusX;
                }

                public String getId() {
                    return id;
                }

                public UserBean getUser() {
                    return user;
                }

                public String getDeduct_num() {
                    return deduct_num;
                }

                public String getSuports() {
                    return suports;
                }

                /**
                 * Pairs with setIs_suport. Because suports is a string, a caller updating the
                 * count must parse, adjust and format it back, for example "7" to 8 to "8", and a
                 * non-numeric value makes the parse throw.
                 */
                public void setSuports(String suports) {
                    this.suports = suports;
                }

                public String getScore() {
                    return score;
                }

                public List<String> getScore_data() {
                    return score_data;
                }

                public String getContent() {
                    return content;
                }

                public String getCreated() {
                    return created;
                }

                public String getReplycount() {
                    return replycount;
                }

                public List<String> getAttach() {
                    return attach;
                }

                /**
                 * Reviewer identity; gid and uid stay strings as received, and the whole object is
                 * null when a row has no user key.
                 */
                public static class UserBean {

                    private String avatar;
                    private String nickname;
                    private String gid;
                    private String uid;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getGid() {
                        return gid;
                    }

                    public String getUid() {
                        return uid;
                    }
                }
            }

            /**
             * A tip string plus two image/name pairs. Contrast_leftBean and Contrast_rightBean
             * have the same two fields but are distinct types, so a method written for one side
             * cannot take the other.
             */
            public static class PromptBean {

                private String hot_tip;
                private Contrast_leftBean contrast_left;
                private Contrast_rightBean contrast_right;

                public String getHot_tip() {
                    return hot_tip;
                }

                public Contrast_leftBean getContrast_left() {
                    return contrast_left;
                }

                public Contrast_rightBean getContrast_right() {
                    return contrast_right;
                }

                public static class Contrast_leftBean {

                    private String img;
                    private String name;

                    public String getImg() {
                        return img;
                    }

                    public String getName() {
                        return name;
                    }
                }

                public static class Contrast_rightBean {

                    private String img;
                    private String name;

                    public String getImg() {
                        return img;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }

            /**
             * Adds no fields, so it parses exactly like MyReviewListBean, including the
             * status-to-statusX mapping, the two setters and the nested UserBean.
             */
            public static class ReviewListBean extends MyReviewListBean {
            }

            /**
             * One name/value row; both parts are strings shown as sent.
             */
            public static class TeaBaseBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * sample_remain is a string count. "0" and a missing key (null) are different values
             * here, and only "0" parses with Integer.parseInt.
             */
            public static class TeaSampleBean {

                private String sample_remain;
                private String sample_id;

                public String getSample_remain() {
                    return sample_remain;
                }

                public String getSample_id() {
                    return sample_id;
                }
            }

            /**
             * One title/content row of tea_source; either string may be null.
             */
            public static class TeaSourceBean {

                private String title;
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }

            /**
             * Video link and cover image; either may be null independently of the other.
             */
            public static class VideoBean {

                private String url;
                private String thumb;

                public String getUrl() {
                    return url;
                }

                public String getThumb() {
                    return thumb;
                }
            }
        }
    }
}
