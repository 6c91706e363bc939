/*
 * Maps the orders/second_comment answer into a list of ordered goods rows. Each row gives the
 * goods' thumb, name prefix, name, spec and price as strings, a jumpData target, the earlier fir
 * comment and the firReply to it. All types here are plain holders with getters only, filled by
 * the JSON mapping, and missing keys read as null. These nested classes are distinct types from
 * the like-named ones in OrderCommentInfoEntity, even where their fields match.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET orders/second_comment.
 */
public class OrderAddToCommentEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private FirBean fir;
            private JumpDataBean jumpData;
            private String thumb;
            private String spec;
            private String name_prefix;
            private String name;
            /**
             * Price is kept as the string the answer sends, so any arithmetic needs a parse first.
             */
            private String price;
            private FirReplyBean firReply;

            public FirBean getFir() {
                return fir;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public String getThumb() {
                return thumb;
            }

            public String getSpec() {
                return spec;
            }

            public String getName_prefix() {
                return name_prefix;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public FirReplyBean getFirReply() {
                return firReply;
            }

            public static class FirReplyBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }

            /**
             * Holds url, id and type as strings. Nothing here attaches a meaning to type; the
             * class only carries it.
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

            public static class FirBean {

                private String id;
                private String content;
                private String created;
                /**
                 * score and score_text are separate strings from the answer. Nothing here derives
                 * one from the other or checks that score is numeric.
                 */
                private String score;
                private String score_text;
                /**
                 * attach holds the comment's attachment strings. It is null, not empty, when the
                 * key is absent.
                 */
                private List<String> attach;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public String getCreated() {
                    return created;
                }

                public String getScore() {
                    return score;
                }

                public String getScore_text() {
                    return score_text;
                }

                public List<String> getAttach() {
                    return attach;
                }
            }
        }
    }
}
