/*
 * Maps a JSON response onto a tree of nested static classes, which Gson fills by matching JSON
 * keys to field names. The root holds a data object with four sections: sample info, service info,
 * share info and tea info. Tea info in turn holds two review lists, and each review has a nested
 * user object. Every class implements Serializable, so Java serialization can write the whole
 * tree. Gson reads and writes the fields directly, while the getters and setters only pass values
 * in and out.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes BaseEntity's fields only if BaseEntity is itself Serializable. The
 * data field declared here is always written, because its type implements Serializable.
 */
public class TeaSampleDetailNewEntity extends BaseEntity implements Serializable{


    /**
     * Null when the JSON has no data key or its value is null, so callers must check it before
     * reading any section.
     */
    private DataBean data;

    /**
     * Returns the stored object itself, not a copy, or null if nothing was parsed.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data tree at once, so none of the old sections can be reached from this
     * entity afterwards.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization writes each non-null section with everything nested in it. It would throw
     * NotSerializableException if any nested type did not implement Serializable.
     */
    public static class DataBean implements Serializable{


        /**
         * RetrofitService builds its converter with new Gson() and default naming, so the JSON key
         * must be exactly sampleInfo.
         */
        private SampleInfoBean sampleInfo;
        /**
         * If the value of the serviceInfo key has the wrong shape, such as a string instead of an
         * object, Gson throws and the whole response fails to parse.
         */
        private ServiceInfoBean serviceInfo;
        /**
         * Null when the share key is absent, whatever the other sections hold.
         */
        private ShareBean share;
        /**
         * Filled from the teaInfo key. It holds both review lists, so it is the largest part of
         * the tree.
         */
        private TeaInfoBean teaInfo;

        public SampleInfoBean getSampleInfo() {
            return sampleInfo;
        }

        public void setSampleInfo(SampleInfoBean sampleInfo) {
            this.sampleInfo = sampleInfo;
        }

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public void setServiceInfo(ServiceInfoBean serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public TeaInfoBean getTeaInfo() {
            return teaInfo;
        }

        public void setTeaInfo(TeaInfoBean teaInfo) {
            this.teaInfo = teaInfo;
        }



        /**
         * All scores and counts are kept as strings, so any numeric use must parse them and handle
         * null or non-numeric text.
         */
        public static class TeaInfoBean implements Serializable{

            /**
             * Gson fills a String field from a JSON string, and also from a JSON number or
             * boolean, which it turns into text.
             */
            private String daren_score_star;
            /**
             * Gson fills this field only from a key spelled expert_scor_star, exactly like the
             * field name.
             */
            private String expert_scor_star;
            /**
             * my_review_count and review_count are read from their own keys. Nothing here ties
             * them to the sizes of the lists below.
             */
            private String my_review_count;
            private String review_count;
            /**
             * review_score_star, score and user_score_star are independent strings. None of them
             * is computed from the others or from the reviews.
             */
            private String review_score_star;
            private String score;
            /**
             * teaid also appears on each review entry, and nothing in these classes checks that
             * the values match.
             */
            private String teaid;
            private String user_score_star;

            /**
             * Gson builds this as an ArrayList, which is Serializable. A missing key leaves the
             * list null, not empty.
             */
            private List<MyReviewListBean> my_review_list;
            /**
             * Unlike MyReviewListBean, the element type has no deduct_num field and uses UserBeanX
             * for its user.
             */
            private List<ReviewListBean> review_list;



            public String getDaren_score_star() {
                return daren_score_star;
            }

            public void setDaren_score_star(String daren_score_star) {
                this.daren_score_star = daren_score_star;
            }

            public String getExpert_scor_star() {
                return expert_scor_star;
            }

            public void setExpert_scor_star(String expert_scor_star) {
                this.expert_scor_star = expert_scor_star;
            }

            public String getMy_review_count() {
                return my_review_count;
            }

            public void setMy_review_count(String my_review_count) {
                this.my_review_count = my_review_count;
            }

            public String getReview_count() {
                return review_count;
            }

            public void setReview_count(String review_count) {
                this.review_count = review_count;
            }

            public String getReview_score_star() {
                return review_score_star;
            }

            public void setReview_score_star(String review_score_star) {
                this.review_score_star = review_score_star;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTeaid() {
                return teaid;
            }

            public void setTeaid(String teaid) {
                this.teaid = teaid;
            }

            public String getUser_score_star() {
                return user_score_star;
            }

            public void setUser_score_star(String user_score_star) {
                this.user_score_star = user_score_star;
            }


            /**
             * Returns the stored list itself, so changes the caller makes also change this object.
             */
            public List<MyReviewListBean> getMy_review_list() {
                return my_review_list;
            }

            /**
             * Stores the caller's list reference without copying it.
             */
            public void setMy_review_list(List<MyReviewListBean> my_review_list) {
                this.my_review_list = my_review_list;
            }

            public List<ReviewListBean> getReview_list() {
                return review_list;
            }

            public void setReview_list(List<ReviewListBean> review_list) {
                this.review_list = review_list;
            }

            /**
             * One entry of my_review_list. It has the same fields as ReviewListBean plus
             * deduct_num.
             */
            public static class MyReviewListBean implements Serializable{
                private String checker;
                private String content;
                private String content_appimg;
                private String created;
                private String drytea;
                private String favors;
                private String flavour;
                private String gid;
                private String id;
                private String ip;
                /**
                 * A primitive boolean stays false when the key is absent or null. A JSON string
                 * value goes through Boolean.parseBoolean, so only "true", in any letter case,
                 * gives true.
                 */
                private boolean is_report;
                /**
                 * Follows the same rules as is_report: false when missing, and parsed from text
                 * when the JSON gives a string.
                 */
                private boolean is_suport;
                private String leaves;
                private String modified;
                private String old_goods_id;
                private String old_log_id;
                /**
                 * replycount here and replies further down are separate keys, each kept as its own
                 * string.
                 */
                private String replycount;
                private String score;
                private String smell;
                private String soupcolor;
                /**
                 * Maps the JSON key status onto statusX. Without the annotation, Gson would look
                 * for a key named statusX.
                 */
                @SerializedName("status")
                private String statusX;
                private String suports;
                private String support;
                private String support_base;
                private String tasting_recordid;
                private String teaid;
                private String uid;

                /**
                 * Null when this review has no user object in the JSON.
                 */
                private UserBean user;
                /**
                 * weight is kept as text like the other review values, so it must be converted
                 * before any arithmetic.
                 */
                private String weight;
                /**
                 * A missing key leaves the list null. A JSON array of numbers is also accepted,
                 * each element stored as its text.
                 */
                private List<String> attach;
                private List<String> score_data;
                /**
                 * Gson matches keys by name, not position, so the order in which fields are
                 * declared has no effect on parsing.
                 */
                private String replies;
                private String deduct_num;

                /**
                 * Returns null when the JSON has no deduct_num key.
                 */
                public String getDeduct_num() {
                    return deduct_num;
                }

                public void setDeduct_num(String deduct_num) {
                    this.deduct_num = deduct_num;
                }

                /**
                 * Reads the same is_suport field as isIs_suport below. Gson uses neither method.
                 */
                public boolean is_suport() {
                    return is_suport;
                }



                public String getChecker() {
                    return checker;
                }

                public void setChecker(String checker) {
                    this.checker = checker;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getContent_appimg() {
                    return content_appimg;
                }

                public void setContent_appimg(String content_appimg) {
                    this.content_appimg = content_appimg;
                }

                public String getCreated() {
                    return created;
                }

                public void setCreated(String created) {
                    this.created = created;
                }

                public String getDrytea() {
                    return drytea;
                }

                public void setDrytea(String drytea) {
                    this.drytea = drytea;
                }

                public String getFavors() {
                    return favors;
                }

                public void setFavors(String favors) {
                    this.favors = favors;
                }

                public String getFlavour() {
                    return flavour;
                }

                public void setFlavour(String flavour) {
                    this.flavour = flavour;
                }

                public String getGid() {
                    return gid;
                }

                public void setGid(String gid) {
                    this.gid = gid;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                /**
                 * The reader for is_report has no get or is prefix, while its setter uses the
                 * setIs_report form.
                 */
                public boolean is_report() {
                    return is_report;
                }

                public void setIs_report(boolean is_report) {
                    this.is_report = is_report;
                }

                /**
                 * Standard bean-style reader for is_suport. It returns false when the key was
                 * absent.
                 */
                public boolean isIs_suport() {
                    return is_suport;
                }

                public void setIs_suport(boolean is_suport) {
                    this.is_suport = is_suport;
                }

                public String getLeaves() {
                    return leaves;
                }

                public void setLeaves(String leaves) {
                    this.leaves = leaves;
                }

                public String getModified() {
                    return modified;
                }

                public void setModified(String modified) {
                    this.modified = modified;
                }

                public String getOld_goods_id() {
                    return old_goods_id;
                }

                public void setOld_goods_id(String old_goods_id) {
                    this.old_goods_id = old_goods_id;
                }

                public String getOld_log_id() {
                    return old_log_id;
                }

                public void setOld_log_id(String old_log_id) {
                    this.old_log_id = old_log_id;
                }

                public String getReplies() {
                    return replies;
                }

                public void setReplies(String replies) {
                    this.replies = replies;
                }

                public String getReplycount() {
                    return replycount;
                }

                public void setReplycount(String replycount) {
                    this.replycount = replycount;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getSmell() {
                    return smell;
                }

                public void setSmell(String smell) {
                    this.smell = smell;
                }

                public String getSoupcolor() {
                    return soupcolor;
                }

                public void setSoupcolor(String soupcolor) {
                    this.soupcolor = soupcolor;
                }

                /**
                 * Returns the value that came from the JSON key status.
                 */
                public String getStatusX() {
                    return statusX;
                }

                public void setStatusX(String statusX) {
                    this.statusX = statusX;
                }

                public String getSuports() {
                    return suports;
                }

                public void setSuports(String suports) {
                    this.suports = suports;
                }

                public String getSupport() {
                    return support;
                }

                public void setSupport(String support) {
                    this.support = support;
                }

                public String getSupport_base() {
                    return support_base;
                }

                public void setSupport_base(String support_base) {
                    this.support_base = support_base;
                }

                public String getTasting_recordid() {
                    return tasting_recordid;
                }

                public void setTasting_recordid(String tasting_recordid) {
                    this.tasting_recordid = tasting_recordid;
                }

                public String getTeaid() {
                    return teaid;
                }

                public void setTeaid(String teaid) {
                    this.teaid = teaid;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                /**
                 * Returns the nested UserBean, or null when the JSON had no user object.
                 */
                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                /**
                 * Null when the JSON leaves out attach, so code that loops over it must check
                 * first.
                 */
                public List<String> getAttach() {
                    return attach;
                }

                public void setAttach(List<String> attach) {
                    this.attach = attach;
                }

                /**
                 * Follows the same null rule as attach. Elements stay in the order of the JSON
                 * array.
                 */
                public List<String> getScore_data() {
                    return score_data;
                }

                public void setScore_data(List<String> score_data) {
                    this.score_data = score_data;
                }



                /**
                 * Has the same four String fields as UserBeanX, but the two are separate types. A
                 * value of one cannot be used as the other without copying its fields.
                 */
                public static class UserBean implements Serializable{
                    private String avatar;
                    private String gid;
                    private String nickname;
                    private String uid;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getGid() {
                        return gid;
                    }

                    public void setGid(String gid) {
                        this.gid = gid;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getUid() {
                        return uid;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }
                }
            }

            /**
             * One entry of review_list. It has no deduct_num field, so Gson, which skips keys it
             * does not know, drops any deduct_num value sent here.
             */
            public static class ReviewListBean implements Serializable{
                private String checker;
                private String content;
                private String content_appimg;
                private String created;
                private String drytea;
                private String favors;
                private String flavour;
                private String gid;
                private String id;
                private String ip;
                private boolean is_report;
                private boolean is_suport;
                private String leaves;
                private String modified;
                private String old_goods_id;
                private String old_log_id;
                private String replycount;
                private String score;
                private String smell;
                private String soupcolor;
                /**
                 * Maps the key status onto statusX, the same way as in MyReviewListBean.
                 */
                @SerializedName("status")
                private String statusX;
                private String suports;
                private String support;
                private String support_base;
                private String tasting_recordid;
                private String teaid;
                private String uid;

                /**
                 * Typed as UserBeanX, so code that handles both kinds of review cannot rely on one
                 * shared user type.
                 */
                private UserBeanX user;
                private String weight;
                private List<String> attach;
                private List<String> score_data;
                private String replies;
                public String getChecker() {
                    return checker;
                }

                public void setChecker(String checker) {
                    this.checker = checker;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getContent_appimg() {
                    return content_appimg;
                }

                public void setContent_appimg(String content_appimg) {
                    this.content_appimg = content_appimg;
                }

                public String getCreated() {
                    return created;
                }

                public void setCreated(String created) {
                    this.created = created;
                }

                public String getDrytea() {
                    return drytea;
                }

                public void setDrytea(String drytea) {
                    this.drytea = drytea;
                }

                public String getFavors() {
                    return favors;
                }

                public void setFavors(String favors) {
                    this.favors = favors;
                }

                public String getFlavour() {
                    return flavour;
                }

                public void setFlavour(String flavour) {
                    this.flavour = flavour;
                }

                public String getGid() {
                    return gid;
                }

                public void setGid(String gid) {
                    this.gid = gid;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                /**
                 * Reader for is_report with no get or is prefix, matching the one in
                 * MyReviewListBean.
                 */
                public boolean is_report() {
                    return is_report;
                }

                public void setIs_report(boolean is_report) {
                    this.is_report = is_report;
                }

                public boolean isIs_suport() {
                    return is_suport;
                }

                public void setIs_suport(boolean is_suport) {
                    this.is_suport = is_suport;
                }

                public String getLeaves() {
                    return leaves;
                }

                public void setLeaves(String leaves) {
                    this.leaves = leaves;
                }

                public String getModified() {
                    return modified;
                }

                public void setModified(String modified) {
                    this.modified = modified;
                }

                public String getOld_goods_id() {
                    return old_goods_id;
                }

                public void setOld_goods_id(String old_goods_id) {
                    this.old_goods_id = old_goods_id;
                }

                public String getOld_log_id() {
                    return old_log_id;
                }

                public void setOld_log_id(String old_log_id) {
                    this.old_log_id = old_log_id;
                }

                /**
                 * Returns null when the JSON has no replies key. The value is independent of
                 * replycount.
                 */
                public String getReplies() {
                    return replies;
                }

                public void setReplies(String replies) {
                    this.replies = replies;
                }

                public String getReplycount() {
                    return replycount;
                }

                public void setReplycount(String replycount) {
                    this.replycount = replycount;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getSmell() {
                    return smell;
                }

                public void setSmell(String smell) {
                    this.smell = smell;
                }

                public String getSoupcolor() {
                    return soupcolor;
                }

                public void setSoupcolor(String soupcolor) {
                    this.soupcolor = soupcolor;
                }

                public String getStatusX() {
                    return statusX;
                }

                public void setStatusX(String statusX) {
                    this.statusX = statusX;
                }

                public String getSuports() {
                    return suports;
                }

                public void setSuports(String suports) {
                    this.suports = suports;
                }

                public String getSupport() {
                    return support;
                }

                public void setSupport(String support) {
                    this.support = support;
                }

                public String getSupport_base() {
                    return support_base;
                }

                public void setSupport_base(String support_base) {
                    this.support_base = support_base;
                }

                public String getTasting_recordid() {
                    return tasting_recordid;
                }

                public void setTasting_recordid(String tasting_recordid) {
                    this.tasting_recordid = tasting_recordid;
                }

                public String getTeaid() {
                    return teaid;
                }

                public void setTeaid(String teaid) {
                    this.teaid = teaid;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                /**
                 * Returns UserBeanX, never UserBean, so shared display code must accept both types
                 * or copy their fields.
                 */
                public UserBeanX getUser() {
                    return user;
                }

                public void setUser(UserBeanX user) {
                    this.user = user;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public List<String> getAttach() {
                    return attach;
                }

                public void setAttach(List<String> attach) {
                    this.attach = attach;
                }

                /**
                 * Null when score_data is absent. Gson adds the elements in array order.
                 */
                public List<String> getScore_data() {
                    return score_data;
                }

                public void setScore_data(List<String> score_data) {
                    this.score_data = score_data;
                }



                /**
                 * Filled from the keys avatar, gid, nickname and uid, in the same way as UserBean.
                 */
                public static class UserBeanX implements Serializable{
                    private String avatar;
                    private String gid;
                    private String nickname;
                    private String uid;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getGid() {
                        return gid;
                    }

                    public void setGid(String gid) {
                        this.gid = gid;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getUid() {
                        return uid;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }
                }
            }
        }

        /**
         * All four strings stay unset when the share key is absent, because the whole object is
         * then null.
         */
        public static class ShareBean implements Serializable{

            private String desc;
            private String thumb;
            private String title;
            private String url;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The url is stored exactly as given, and nothing here checks that it is a valid URL.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Two strings from the service info section. Either one is null when its key is absent.
         */
        public static class ServiceInfoBean implements Serializable{

            private String service_tel;
            private String service_url;

            public String getService_tel() {
                return service_tel;
            }

            public void setService_tel(String service_tel) {
                this.service_tel = service_tel;
            }

            public String getService_url() {
                return service_url;
            }

            public void setService_url(String service_url) {
                this.service_url = service_url;
            }
        }

        /**
         * Unlike the other sections, this one mixes a boolean and an int with its strings.
         */
        public static class SampleInfoBean implements Serializable{

            private String h5_url;
            private String id;
            /**
             * Filled only from a key spelled is_favorate. It defaults to false when that key is
             * absent.
             */
            private boolean is_favorate;
            /**
             * Stays 0 when the key is absent or null, so a missing value looks the same as a real
             * zero. Gson also accepts a quoted integer such as "3", but text like "3.5" makes the
             * whole parse fail.
             */
            private int sample_remain;
            private String title;

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isIs_favorate() {
                return is_favorate;
            }

            public void setIs_favorate(boolean is_favorate) {
                this.is_favorate = is_favorate;
            }

            /**
             * Returns a primitive int, so it can never be null.
             */
            public int getSample_remain() {
                return sample_remain;
            }

            /**
             * Accepts any int, negatives included, because no range check is made here.
             */
            public void setSample_remain(int sample_remain) {
                this.sample_remain = sample_remain;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
