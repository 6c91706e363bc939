/*
 * Maps the orders/comment answer into a list of goods rows. Each row has display strings for the
 * goods, a jumpData target and up to four comment blocks: fir, firReply, sec and secReply. Each
 * block is its own small holder: fir carries score, text, attachments and creation time, while the
 * other three carry only content. Everything is read through getters filled by the JSON mapping,
 * and a block the answer leaves out comes back null, so callers check each one before use. These
 * nested types are separate from the same-named ones in OrderAddToCommentEntity.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET orders/comment.
 */
public class OrderCommentInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A row can hold any subset of the four blocks. For example, a row with only a first
         * comment gives a non-null getFir(), while getFirReply(), getSec() and getSecReply()
         * return null.
         */
        public static class ListBean {

            private String thumb;
            private String name_prefix;
            private String name;
            private String spec;
            private String price;
            private JumpDataBean jumpData;
            private FirBean fir;
            private FirReplyBean firReply;
            private SecBean sec;
            private SecReplyBean secReply;

            public String getThumb() {
                return thumb;
            }

            public String getName_prefix() {
                return name_prefix;
            }

            public String getName() {
                return name;
            }

            public String getSpec() {
                return spec;
            }

            public String getPrice() {
                return price;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public FirBean getFir() {
                return fir;
            }

            public FirReplyBean getFirReply() {
                return firReply;
            }

            public SecBean getSec() {
                return sec;
            }

            public SecReplyBean getSecReply() {
                return secReply;
            }

            public static class FirBean {

                private String score;
                private String content;
                private String score_text;
                /**
                 * attach stays null when the key is absent, so iterate over it only after a null
                 * check.
                 */
                private List<String> attach;
                /**
                 * created is the raw string the answer sends; no date parsing happens here.
                 */
                private String created;

                public String getScore() {
                    return score;
                }

                public String getContent() {
                    return content;
                }

                public String getScore_text() {
                    return score_text;
                }

                public List<String> getAttach() {
                    return attach;
                }

                public String getCreated() {
                    return created;
                }
            }

            public static class FirReplyBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }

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

            /**
             * sec and secReply, like firReply, expose only content; score fields exist only in
             * fir.
             */
            public static class SecBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }

            public static class SecReplyBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
