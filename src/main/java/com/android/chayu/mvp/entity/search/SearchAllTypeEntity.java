/*
 * Models the combined search answer, split into one section per result kind: tea, goods, shequ,
 * article, video, puer_hangqing and seller. Each section except seller pairs an int total with its
 * own row list, and each row type carries the fields for that kind of result. The seller section
 * carries only a total. Gson fills every private field by reflection, and the getters return them
 * as parsed: null for an absent object, string or list, and 0 for an absent int.
 */
package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/integrated_search.
 */
public class SearchAllTypeEntity extends BaseEntity {

    /**
     * Null when the answer has no data key. Each section under it can also be null on its own, so
     * callers check both levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TeaBean tea;
        private GoodsBean goods;
        private ShequBean shequ;
        private ArticleBean article;
        private VideoBean video;
        /**
         * The field name matches the JSON key puer_hangqing directly, so no SerializedName is
         * needed.
         */
        private PuerHangqingBean puer_hangqing;
        private SellerBean seller;

        public TeaBean getTea() {
            return tea;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public ShequBean getShequ() {
            return shequ;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public VideoBean getVideo() {
            return video;
        }

        public PuerHangqingBean getPuer_hangqing() {
            return puer_hangqing;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public static class ArticleBean {

            /**
             * total is parsed apart from list, and nothing here checks it against the number of
             * rows.
             */
            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String thumb;
                private String title;
                /**
                 * suports and clicks stay strings as sent, while id is an int. An id sent as
                 * non-numeric text makes Gson throw and fail the whole parse.
                 */
                private String suports;
                private String clicks;
                private int id;

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getSuports() {
                    return suports;
                }

                public String getClicks() {
                    return clicks;
                }

                public int getId() {
                    return id;
                }
            }
        }

        public static class GoodsBean {

            private int total;
            /**
             * Goods rows use their own nested type, ListBeanX, separate from the row types of the
             * other sections.
             */
            private List<ListBeanX> list;

            public int getTotal() {
                return total;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private String thumb;
                private String name_prefix;
                private String name;
                private String title;
                private String realname;
                private String price;
                private String sales_count;
                /**
                 * iconArr and icon are both kept, and nothing here picks one over the other.
                 */
                private List<String> iconArr;
                private String icon;
                /**
                 * goods_id is an int here, unlike the string goods_id of the product list rows.
                 * The value must therefore be numeric for Gson to parse it; gid stays a string.
                 */
                private int goods_id;
                private String gid;

                public String getThumb() {
                    return thumb;
                }

                public String getName_prefix() {
                    return name_prefix;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public String getRealname() {
                    return realname;
                }

                public String getPrice() {
                    return price;
                }

                public String getSales_count() {
                    return sales_count;
                }

                public List<String> getIconArr() {
                    return iconArr;
                }

                public String getIcon() {
                    return icon;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGid() {
                    return gid;
                }
            }
        }

        public static class PuerHangqingBean {

            private int total;
            private List<ListBeanXX> list;

            public int getTotal() {
                return total;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            public static class ListBeanXX {

                /**
                 * url, prodName and prodCode are all plain strings with no parsing.
                 */
                private String url;
                private String prodName;
                private String prodCode;

                public String getUrl() {
                    return url;
                }

                public String getProdName() {
                    return prodName;
                }

                public String getProdCode() {
                    return prodCode;
                }
            }
        }

        public static class SellerBean {

            /**
             * No rows are parsed for sellers: Gson skips any JSON key without a matching field, so
             * only this count survives.
             */
            private int total;

            public int getTotal() {
                return total;
            }
        }

        public static class ShequBean {

            private int total;
            private List<ListBeanXXX> list;

            public int getTotal() {
                return total;
            }

            public List<ListBeanXXX> getList() {
                return list;
            }

            public static class ListBeanXXX {

                /**
                 * A single row type holds two sets of fields. One centres on gid, logo, name and
                 * the attention values, the other on tid, subject, content, replies and hits.
                 * dataType is the string sent with each row, and this class does not check it
                 * against which fields are filled.
                 */
                private String dataType;
                private String gid;
                private String logo;
                private String name;
                /**
                 * isattention is an int that reads 0 when absent; attentionnum and the other
                 * counts stay strings.
                 */
                private int isattention;
                private String attentionnum;
                private String topics;
                private String created_nickname;
                private String thumb;
                private String subject;
                private String content;
                private String replies;
                private String hits;
                private String tid;

                public String getDataType() {
                    return dataType;
                }

                public String getGid() {
                    return gid;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public int getIsattention() {
                    return isattention;
                }

                public String getAttentionnum() {
                    return attentionnum;
                }

                public String getTopics() {
                    return topics;
                }

                public String getCreated_nickname() {
                    return created_nickname;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getSubject() {
                    return subject;
                }

                public String getContent() {
                    return content;
                }

                public String getReplies() {
                    return replies;
                }

                public String getHits() {
                    return hits;
                }

                public String getTid() {
                    return tid;
                }
            }
        }

        public static class TeaBean {

            private int total;
            private List<ListBeanXXXX> list;

            public int getTotal() {
                return total;
            }

            public List<ListBeanXXXX> getList() {
                return list;
            }

            public static class ListBeanXXXX {

                private String thumb;
                private String brand;
                private String title;
                /**
                 * review_score and score both stay strings, while remain and id are ints that read
                 * 0 when absent.
                 */
                private String review_score;
                private String score;
                private String catename;
                private String price;
                private int remain;
                private int id;
                /**
                 * sampleid is a string while id is an int, so the two cannot be swapped without
                 * conversion.
                 */
                private String sampleid;

                public String getThumb() {
                    return thumb;
                }

                public String getBrand() {
                    return brand;
                }

                public String getTitle() {
                    return title;
                }

                public String getReview_score() {
                    return review_score;
                }

                public String getScore() {
                    return score;
                }

                public String getCatename() {
                    return catename;
                }

                public String getPrice() {
                    return price;
                }

                public int getRemain() {
                    return remain;
                }

                public int getId() {
                    return id;
                }

                public String getSampleid() {
                    return sampleid;
                }
            }
        }

        public static class VideoBean {

            private int total;
            private List<ListBeanXXXXX> list;

            public int getTotal() {
                return total;
            }

            public List<ListBeanXXXXX> getList() {
                return list;
            }

            public static class ListBeanXXXXX {

                /**
                 * is_fee is an int flag, 0 when absent. price and the counts stay strings, and url
                 * is passed through unchecked.
                 */
                private int is_fee;
                private String thumb;
                private String title;
                private String suports;
                private String hits;
                private String item_num;
                private String auth_count;
                private String price;
                private String url;

                public int getIs_fee() {
                    return is_fee;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getSuports() {
                    return suports;
                }

                public String getHits() {
                    return hits;
                }

                public String getItem_num() {
                    return item_num;
                }

                public String getAuth_count() {
                    return auth_count;
                }

                public String getPrice() {
                    return price;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
