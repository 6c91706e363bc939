/*
 * Maps the market page response into a top banner image, a slide carousel and a list of MasterBean
 * tiles, each of which may carry a SourceBean with a character detail and a goods detail. Nearly
 * every nested object ends in a jump target with url, id and type, but there are five separate
 * JumpDataBean classes, and the enclosing class decides which one a field refers to. The targets
 * nested in MasterBean, CharactorDetailBean and SlideBean keep type as a String, while those in
 * GoodsDetailBean and SourceBean keep it as an int. No setters are declared, so values come only
 * from the JSON keys that match the field names and are read through getters.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET shiji.
 */
public class MarketIndexEntity extends BaseEntity {

    /**
     * Null when the response has no data object; getData returns the field as stored, with no
     * default object in its place.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A single object here, unlike MarketIndexEntityNew where topBanner is a list, so a JSON
         * array under this key would not map onto this field.
         */
        private TopBannerBean topBanner;
        private List<SlideBean> slide;
        /**
         * The key is "list" although the element class is MasterBean; each element is one
         * templated tile with its own template_id, thumb, title, source and jumpData.
         */
        private List<MasterBean> list;

        public TopBannerBean getTopBanner() {
            return topBanner;
        }

        public List<SlideBean> getSlide() {
            return slide;
        }

        /**
         * Its jumpData field resolves to MasterBean.JumpDataBean further down, whose type is a
         * String, not to the int-typed class nested inside SourceBean.
         */
        public static class MasterBean {

            private String template_id;
            private String thumb;
            /**
             * Optional richer payload for the tile; getSource returns null when the key is absent,
             * so callers must check before reaching into details.
             */
            private SourceBean source;
            private String title;
            private JumpDataBean jumpData;

            public String getTemplate_id() {
                return template_id;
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

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class SourceBean {

                private String subtitle;
                /**
                 * The two details point to different nested classes, so their jump targets differ:
                 * charactorDetail carries a String type and goodsDetail an int type.
                 */
                private CharactorDetailBean charactorDetail;
                private GoodsDetailBean goodsDetail;
                /**
                 * Kept as the String sent by the server, so it must be parsed before any
                 * arithmetic or numeric comparison.
                 */
                private String commentNum;
                private String avatar;
                private String tag;
                private String realname;
                /**
                 * Inside SourceBean this name binds to SourceBean.JumpDataBean, the int-typed
                 * variant, because the innermost nested class shadows MasterBean.JumpDataBean.
                 */
                private JumpDataBean jumpData;

                public String getSubtitle() {
                    return subtitle;
                }

                public CharactorDetailBean getCharactorDetail() {
                    return charactorDetail;
                }

                public GoodsDetailBean getGoodsDetail() {
                    return goodsDetail;
                }

                public String getCommentNum() {
                    return commentNum;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getTag() {
                    return tag;
                }

                public String getRealname() {
                    return realname;
                }

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public static class CharactorDetailBean {

                    private String title;
                    private JumpDataBean jumpData;

                    public String getTitle() {
                        return title;
                    }

                    public JumpDataBean getJumpData() {
                        return jumpData;
                    }

                    /**
                     * Shadows the other JumpDataBean classes within CharactorDetailBean; type
                     * stays a String here, so comparing it with the int type of a goods detail
                     * needs a conversion first.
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

                public static class GoodsDetailBean {

                    private String title;
                    /**
                     * A String count, not an int, so a value like "12" must be parsed before being
                     * used as a number.
                     */
                    private String goodsNum;
                    private JumpDataBean jumpData;

                    public String getTitle() {
                        return title;
                    }

                    public String getGoodsNum() {
                        return goodsNum;
                    }

                    public JumpDataBean getJumpData() {
                        return jumpData;
                    }

                    public static class JumpDataBean {

                        private String url;
                        private String id;
                        /**
                         * Typed int: a missing key leaves 0, and a value that is not a number
                         * makes the whole parse fail rather than just this field.
                         */
                        private int type;

                        public String getUrl() {
                            return url;
                        }

                        public String getId() {
                            return id;
                        }

                        public int getType() {
                            return type;
                        }
                    }
                }

                public static class JumpDataBean {

                    private String url;
                    private String id;
                    /**
                     * Same int-typed shape as the goods detail target, so the same rule holds: an
                     * absent type reads as 0 and cannot be told apart from an explicit 0.
                     */
                    private int type;

                    public String getUrl() {
                        return url;
                    }

                    public String getId() {
                        return id;
                    }

                    public int getType() {
                        return type;
                    }
                }
            }

            public static class JumpDataBean {

                private String url;
                private String id;
                /**
                 * A String here, so whatever the server sends is kept verbatim, including
                 * non-numeric values that would break the int-typed targets.
                 */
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
         * Carousel item with a title, an image and its own String-typed jump target describing
         * where a tap leads.
         */
        public static class SlideBean {

            private String title;
            private String thumb;
            private JumpDataBean jumpData;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class JumpDataBean {

                private String url;
                private String type;
                private String id;

                public String getUrl() {
                    return url;
                }

                public String getType() {
                    return type;
                }

                public String getId() {
                    return id;
                }
            }
        }

        /**
         * Only an image URL; no jump field is declared, so any jump data sent alongside the banner
         * is ignored when parsing.
         */
        public static class TopBannerBean {

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
