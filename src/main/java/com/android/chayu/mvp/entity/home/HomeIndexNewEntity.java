/*
 * Maps the home header answer into six lists under data: slide, icons, teaCate, shiji, group and
 * article, each a list of beans with getters. Most beans carry a jump target. Slides, and the
 * character and goods details of a shiji source, use empty subclasses of the top-level
 * JumpDataBean, so every jump record has the same four keys. A list absent from the JSON is left
 * null by Gson rather than emptied, so callers check before iterating.
 */
package com.android.chayu.mvp.entity.home;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET index (subversion 1.2): the home header (banner, icons, tea categories, sections).
 */
public class HomeIndexNewEntity extends BaseEntity {

    /**
     * getData() returns null when the answer has no data key, before any list is reached.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list maps the JSON array of the same name. An absent array comes back null; an
         * empty one comes back as an empty list.
         */
        private List<SlideBean> slide;
        private List<IconsBean> icons;
        private List<TeaCateBean> teaCate;
        private List<ShijiBean> shiji;
        private List<GroupBean> group;
        private List<ArticleBean> article;

        public List<SlideBean> getSlide() {
            return slide;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public List<TeaCateBean> getTeaCate() {
            return teaCate;
        }

        public List<ShijiBean> getShiji() {
            return shiji;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        /**
         * ArticleBean and GroupBean share thumb, tag, prefix, tags, title, a source and a jump
         * target, and GroupBean adds desc. Each has its own SourceBean class, so a key change in
         * one does not carry over to the other.
         */
        public static class ArticleBean {

            private String thumb;
            private String tag;
            private String prefix;
            /**
             * tag and tags are separate keys, both strings, and neither is split here.
             */
            private String tags;
            private String title;
            private SourceBean source;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTag() {
                return tag;
            }

            public String getPrefix() {
                return prefix;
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

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * This source holds only the subLeft and subRight strings, unlike the fuller source of
             * ShijiBean.
             */
            public static class SourceBean {

                private String subLeft;
                private String subRight;

                public String getSubLeft() {
                    return subLeft;
                }

                public String getSubRight() {
                    return subRight;
                }
            }
        }

        public static class GroupBean {

            private String thumb;
            private String tag;
            private String prefix;
            private String tags;
            private String title;
            private String desc;
            private SourceBean source;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTag() {
                return tag;
            }

            public String getPrefix() {
                return prefix;
            }

            public String getTags() {
                return tags;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public SourceBean getSource() {
                return source;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class SourceBean {

                private String subLeft;
                private String subRight;

                public String getSubLeft() {
                    return subLeft;
                }

                public String getSubRight() {
                    return subRight;
                }
            }
        }

        public static class IconsBean {

            /**
             * icon_android is the only icon key mapped; Gson skips JSON keys that have no matching
             * field.
             */
            private String icon_android;
            private String title;
            /**
             * icon_color and num_color stay strings, so turning them into colours is left to the
             * caller.
             */
            private String icon_color;
            private String num_color;
            /**
             * num is an int: it is 0 when absent, and a non-numeric value fails the parse.
             */
            private int num;
            private JumpDataBean jumpData;

            public String getIcon_android() {
                return icon_android;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon_color() {
                return icon_color;
            }

            public String getNum_color() {
                return num_color;
            }

            public int getNum() {
                return num;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }
        }

        public static class ShijiBean {

            /**
             * SourceBeanXXX joins an author (realname, avatar, subLeft) with its own jump target
             * and optional character and goods details.
             */
            private SourceBeanXXX source;
            private String template_id;
            private String thumb;
            private String tag;
            private String title;
            private String prefix;
            private String desc;
            private JumpDataBean jumpData;

            public SourceBeanXXX getSource() {
                return source;
            }

            public String getTemplate_id() {
                return template_id;
            }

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

            public String getDesc() {
                return desc;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class SourceBeanXXX {

                private String realname;
                private String avatar;
                private String subLeft;
                private JumpDataBean jumpData;
                /**
                 * These two detail types sit inside SourceBeanXXX, and each declares its own
                 * JumpDataBean subclass. The jumpData of SourceBeanXXX itself uses the top-level
                 * type.
                 */
                private CharactorDetail charactorDetail;
                private GoodsDetail goodsDetail;

                public String getRealname() {
                    return realname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getSubLeft() {
                    return subLeft;
                }

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public CharactorDetail getCharactorDetail() {
                    return charactorDetail;
                }

                public GoodsDetail getGoodsDetail() {
                    return goodsDetail;
                }

                public static class CharactorDetail {

                    private JumpDataBean jumpData;
                    private String title;

                    public JumpDataBean getJumpData() {
                        return jumpData;
                    }

                    public String getTitle() {
                        return title;
                    }

                    /**
                     * This empty subclass adds no keys. Gson also reads fields declared in
                     * superclasses, so it parses the same type, id, url and title as the top-level
                     * JumpDataBean.
                     */
                    public static class JumpDataBean extends HomeIndexNewEntity.JumpDataBean {
                    }
                }

                public static class GoodsDetail {

                    private JumpDataBean jumpData;
                    private String title;
                    /**
                     * goodsNum is a string, so it is not checked as a number at parse time.
                     */
                    private String goodsNum;

                    public JumpDataBean getJumpData() {
                        return jumpData;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getGoodsNum() {
                        return goodsNum;
                    }

                    public static class JumpDataBean extends HomeIndexNewEntity.JumpDataBean {
                    }
                }
            }
        }

        public static class SlideBean {

            private String title;
            private String thumb;
            private String tags;
            /**
             * JumpDataBeanXXXXXX is an empty subclass of the top-level JumpDataBean, so a slide's
             * jump JSON uses the same four keys.
             */
            private JumpDataBeanXXXXXX jumpData;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTags() {
                return tags;
            }

            public JumpDataBeanXXXXXX getJumpData() {
                return jumpData;
            }

            public static class JumpDataBeanXXXXXX extends HomeIndexNewEntity.JumpDataBean {
            }
        }

        public static class TeaCateBean {

            private String ico;
            private String name;
            /**
             * bid is the only int id among these lists, so a non-numeric value fails the whole
             * parse.
             */
            private int bid;

            public String getIco() {
                return ico;
            }

            public String getName() {
                return name;
            }

            public int getBid() {
                return bid;
            }
        }
    }

    /**
     * Jump record, handed whole to PageJumpUtil as JSON.
     */
    public static class JumpDataBean {

        /**
         * These four string fields have no getters, and every subclass above inherits them, so a
         * field added here appears in every jump record in this file.
         */
        private String type;
        private String id;
        private String url;
        private String title;
    }
}
