/*
 * Models the tea tab reply: getData() leads to one DataBean holding a bare banner list and seven
 * sections, each of which pairs a title and subtitle with its rows. Every typed row except the
 * jiansuo entries carries a jump record, and all of those records have the four fields of
 * JumpDataBean, declared at the end. Each JumpDataBeanX-style subclass adds nothing, so they all
 * parse alike and any of them can be passed where JumpDataBean is expected. Values are filled from
 * JSON by field name, since no type has a constructor or setter. Absent sections and lists stay
 * null.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea (subversion 1.0): all sections of the tea tab.
 */
public class TeaFragmentEntityNew extends BaseEntity {

    /**
     * Null if the reply lacks data; check it before reading any section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A bare list rather than a titled section, so the banner has no title or subtitle of its
         * own.
         */
        private List<BannerBean> banner;
        /**
         * Unlike the other sections, jiansuo wraps its rows in one more object; see JiansuoBean.
         */
        private JiansuoBean jiansuo;
        private HotReviewBean hotReview;
        private BangdanBean bangdan;
        private FreeShiyinBean freeShiyin;
        private FeeShiyinBean feeShiyin;
        private MangpinBean mangpin;
        private YearTopsBean yearTops;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public JiansuoBean getJiansuo() {
            return jiansuo;
        }

        public HotReviewBean getHotReview() {
            return hotReview;
        }

        public BangdanBean getBangdan() {
            return bangdan;
        }

        public FreeShiyinBean getFreeShiyin() {
            return freeShiyin;
        }

        public FeeShiyinBean getFeeShiyin() {
            return feeShiyin;
        }

        public MangpinBean getMangpin() {
            return mangpin;
        }

        public YearTopsBean getYearTops() {
            return yearTops;
        }

        /**
         * Rows of this section hold only a thumbnail and a jump record, with no title string of
         * their own.
         */
        public static class BangdanBean {

            private String title;
            private String subtitle;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String thumb;
                private JumpDataBeanX jumpData;

                public String getThumb() {
                    return thumb;
                }

                public JumpDataBeanX getJumpData() {
                    return jumpData;
                }

                /**
                 * Empty subclass with the same four fields as JumpDataBean, so the same JSON
                 * object parses into it unchanged.
                 */
                public static class JumpDataBeanX extends TeaFragmentEntityNew.JumpDataBean {
                }
            }
        }

        public static class BannerBean {

            private String title;
            /**
             * A single string here, not a list; a JSON array under this key would not parse into
             * it.
             */
            private String tags;
            private String thumb;
            /**
             * Typed as an empty subclass, so the banner's jump record parses exactly like every
             * other row's.
             */
            private JumpDataBeanXXXXXXXXXXXX jumpData;

            public String getTitle() {
                return title;
            }

            public String getTags() {
                return tags;
            }

            public String getThumb() {
                return thumb;
            }

            public JumpDataBeanXXXXXXXXXXXX getJumpData() {
                return jumpData;
            }

            public static class JumpDataBeanXXXXXXXXXXXX extends TeaFragmentEntityNew.JumpDataBean {
            }
        }

        /**
         * Like MangpinBean and unlike the other sections, this one has a section-level jumpData
         * that is separate from each row's own.
         */
        public static class FeeShiyinBean {

            private JumpDataBeanXX jumpData;
            private String title;
            private String subtitle;
            private List<ListBeanX> list;

            public JumpDataBeanXX getJumpData() {
                return jumpData;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class JumpDataBeanXX extends TeaFragmentEntityNew.JumpDataBean {
            }

            /**
             * Paid-section row: thumbnail, title, tag, stock figures and a jump record.
             */
            public static class ListBeanX {

                private String thumb;
                private String title;
                private String tag;
                private SourceBeanX source;
                /**
                 * Declared as the base JumpDataBean rather than as an empty subclass; the two
                 * parse the same because the subclasses add no fields.
                 */
                private JumpDataBean jumpData;

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getTag() {
                    return tag;
                }

                public SourceBeanX getSource() {
                    return source;
                }

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                /**
                 * All three are strings. A caller computing a share such as remain over
                 * stock_original must parse both, so "30" and "120" give 0.25, and it must guard
                 * against a zero or missing stock_original before dividing.
                 */
                public static class SourceBeanX {

                    private String progress;
                    private String stock_original;
                    private String remain;

                    public String getProgress() {
                        return progress;
                    }

                    public String getStock_original() {
                        return stock_original;
                    }

                    public String getRemain() {
                        return remain;
                    }
                }
            }
        }

        /**
         * Unlike the paid section, this one has no section-level jump record, only one per row.
         */
        public static class FreeShiyinBean {

            private String title;
            private String subtitle;
            private List<ListBeanXX> list;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            /**
             * Rows carry their own id beside the jump record, so the id can be read without
             * touching the jump record, whose fields have no getters.
             */
            public static class ListBeanXX {

                private String thumb;
                private SourceBean source;
                private String title;
                private JumpDataBeanXXXXX jumpData;
                private String id;

                public String getThumb() {
                    return thumb;
                }

                public SourceBean getSource() {
                    return source;
                }

                public String getTitle() {
                    return title;
                }

                public JumpDataBeanXXXXX getJumpData() {
                    return jumpData;
                }

                public String getId() {
                    return id;
                }

                public static class JumpDataBeanXXXXX extends TeaFragmentEntityNew.JumpDataBean {
                }

                /**
                 * A different type from SourceBeanX in the paid section: it carries score,
                 * review_score and price, and shares only remain; every value is a string as sent.
                 */
                public static class SourceBean {

                    private String score;
                    private String review_score;
                    private String price;
                    private String remain;

                    public String getScore() {
                        return score;
                    }

                    public String getReview_score() {
                        return review_score;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getRemain() {
                        return remain;
                    }
                }
            }
        }

        /**
         * Each row wraps a user object and a review object under source.
         */
        public static class HotReviewBean {

            private String title;
            private String subtitle;
            private List<ListBeanXXX> list;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public List<ListBeanXXX> getList() {
                return list;
            }

            public static class ListBeanXXX {

                private SourceBeanXXX source;
                private JumpDataBeanXXXXXXX jumpData;

                public SourceBeanXXX getSource() {
                    return source;
                }

                public JumpDataBeanXXXXXXX getJumpData() {
                    return jumpData;
                }

                public static class JumpDataBeanXXXXXXX extends TeaFragmentEntityNew.JumpDataBean {
                }

                /**
                 * Either inner object is null when its key is absent, so getSource().getUser() and
                 * getSource().getReview() each need a check.
                 */
                public static class SourceBeanXXX {

                    private UserBean user;
                    private ReviewBean review;

                    public UserBean getUser() {
                        return user;
                    }

                    public ReviewBean getReview() {
                        return review;
                    }

                    /**
                     * score is a string here as well; parse it before any numeric use.
                     */
                    public static class ReviewBean {

                        private String content;
                        private String title;
                        private String score;

                        public String getContent() {
                            return content;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public String getScore() {
                            return score;
                        }
                    }

                    /**
                     * Author shown with a review; all four values are strings as received.
                     */
                    public static class UserBean {

                        private String avatar;
                        private String nickname;
                        private String group;
                        private String desc;

                        public String getAvatar() {
                            return avatar;
                        }

                        public String getNickname() {
                            return nickname;
                        }

                        public String getGroup() {
                            return group;
                        }

                        public String getDesc() {
                            return desc;
                        }
                    }
                }
            }
        }

        /**
         * Here list is an object, not an array, so the expected shape is {"list":{"list":[...]}};
         * a plain array under the outer key fails to parse.
         */
        public static class JiansuoBean {

            private String title;
            private String subtitle;
            private ListBean list;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public ListBean getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * Elements are untyped, so Gson turns JSON objects into maps, numbers into Double
                 * and strings into String; a value 5 reads back as 5.0.
                 */
                private List<Object> list;

                public List<Object> getList() {
                    return list;
                }
            }
        }

        /**
         * Like FeeShiyinBean, it carries a section-level jumpData in addition to one per row.
         */
        public static class MangpinBean {

            private JumpDataBeanXXXXXXXXX jumpData;
            private String title;
            private String subtitle;
            private List<ListBeanXXXXXX> list;

            public JumpDataBeanXXXXXXXXX getJumpData() {
                return jumpData;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public List<ListBeanXXXXXX> getList() {
                return list;
            }

            public static class JumpDataBeanXXXXXXXXX extends TeaFragmentEntityNew.JumpDataBean {
            }

            public static class ListBeanXXXXXX {

                private String thumb;
                private String tag;
                private String title;
                /**
                 * An extra per-row string that no other section's rows have; it is null when the
                 * key is missing.
                 */
                private String prefix;
                private SourceBeanXXXX source;
                private JumpDataBeanXXXXXXXXXX jumpData;

                public String getThumb() {
                    return thumb;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrefix() {
                    return prefix;
                }

                public SourceBeanXXXX getSource() {
                    return source;
                }

                public JumpDataBeanXXXXXXXXXX getJumpData() {
                    return jumpData;
                }

                public static class JumpDataBeanXXXXXXXXXX extends TeaFragmentEntityNew.JumpDataBean {
                }

                /**
                 * Holds only a subtitle string for the row.
                 */
                public static class SourceBeanXXXX {

                    private String subtitle;

                    public String getSubtitle() {
                        return subtitle;
                    }
                }
            }
        }

        /**
         * Rows have the same shape as BangdanBean rows: a thumbnail and a jump record only.
         */
        public static class YearTopsBean {

            private String title;
            private String subtitle;
            private List<ListBeanXXXXXXX> list;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public List<ListBeanXXXXXXX> getList() {
                return list;
            }

            public static class ListBeanXXXXXXX {

                private String thumb;
                private JumpDataBeanXXXXXXXXXXX jumpData;

                public String getThumb() {
                    return thumb;
                }

                public JumpDataBeanXXXXXXXXXXX getJumpData() {
                    return jumpData;
                }

                /**
                 * Empty subclass, parsed with the four JumpDataBean keys like the others.
                 */
                public static class JumpDataBeanXXXXXXXXXXX extends TeaFragmentEntityNew.JumpDataBean {
                }
            }
        }
    }

    /**
     * Jump record, handed whole to PageJumpUtil as JSON.
     */
    public static class JumpDataBean {

        /**
         * None of the four fields has a getter, so Java code cannot read them directly. Every
         * empty subclass above inherits exactly these keys, so adding a field here adds it to all
         * of them.
         */
        private String type;
        private String id;
        private String url;
        private String title;
    }
}
