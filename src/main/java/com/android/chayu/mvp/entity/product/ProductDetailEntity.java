/*
 * Models the product detail answer as a tree of read-only beans. DataBean groups the purchase
 * buttons, the goods record with its seller and album, and the pre-order and limit data. It also
 * holds the option groups and their combinations, gift texts, shipping, consultation, comments,
 * related goods, service contacts and share data. Gson fills every private field by reflection,
 * and callers walk down from getData through the getters. A key missing from the answer leaves an
 * object, string or list field null and an int field 0, so every getter that returns a reference
 * can return null.
 */
package com.android.chayu.mvp.entity.product;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET goods/detail.
 */
public class ProductDetailEntity extends BaseEntity {

    /**
     * Null when the answer has no data key, so check it before calling any nested getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Button entries in the order sent; each one carries a title plus int type and status
         * codes.
         */
        private List<ButtonBean> button;
        private GoodsBean goods;
        private YudingBean yuding;
        /**
         * Each entry carries its own id, str_key, stock, prices, images, dingjin and weikuan.
         * Nothing in this class links an entry to the option ids in specDataList, so the caller
         * does any matching.
         */
        private List<SpecDataJiheBean> specDataJihe;
        /**
         * Option groups: each has a group name and a list of values, each value holding a name and
         * an id.
         */
        private List<SpecDataListBean> specDataList;
        /**
         * Holds only an id string, and nothing here checks that it matches an entry of
         * specDataJihe.
         */
        private SpecDataDefaultBean specDataDefault;
        private List<LipinTextBean> lipinText;
        private LimitBean limit;
        /**
         * Each entry pairs a title with a JumpDataBean that holds just a url.
         */
        private List<SuperurlListBean> superurlList;
        private ShipBean ship;
        private ZixunBean zixun;
        private CommentBean comment;
        /**
         * RelateListBean exposes no getters, so its fields can only be read by turning the rows
         * back into JSON or by reflection.
         */
        private List<RelateListBean> relateList;
        private ServiceInfoBean serviceInfo;
        /**
         * ShareBean adds nothing to its parent, so the share JSON has exactly the shape of the tea
         * sample detail share data.
         */
        private ShareBean share;

        public List<ButtonBean> getButton() {
            return button;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public YudingBean getYuding() {
            return yuding;
        }

        public List<SpecDataJiheBean> getSpecDataJihe() {
            return specDataJihe;
        }

        public List<SpecDataListBean> getSpecDataList() {
            return specDataList;
        }

        public SpecDataDefaultBean getSpecDataDefault() {
            return specDataDefault;
        }

        public List<LipinTextBean> getLipinText() {
            return lipinText;
        }

        public LimitBean getLimit() {
            return limit;
        }

        public List<SuperurlListBean> getSuperurlList() {
            return superurlList;
        }

        public ShipBean getShip() {
            return ship;
        }

        public ZixunBean getZixun() {
            return zixun;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<RelateListBean> getRelateList() {
            return relateList;
        }

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ButtonBean {

            private String title;
            private int type;
            /**
             * Gson maps the key status here; an absent key leaves statusX at 0.
             */
            @SerializedName("status")
            private int statusX;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getStatusX() {
                return statusX;
            }
        }

        public static class CommentBean {

            /**
             * The count arrives as a string, so it can be shown as is, but arithmetic on it needs
             * parsing first.
             */
            private String count;
            /**
             * One highlighted review, in the same shape as the rows of list, since ListBean
             * extends EssenceBean and Gson reads superclass fields too.
             */
            private EssenceBean essence;
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public EssenceBean getEssence() {
                return essence;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One review made of the author, a first entry with score and attachments, a reply to
             * it, a second text and a reply to that. Any part absent from the answer stays null.
             */
            public static class EssenceBean {

                private UserBean user;
                private FirBean fir;
                private FirReplyBean firReply;
                private SecBean sec;
                private SecReplyBean secReply;

                public UserBean getUser() {
                    return user;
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

                    private String content;
                    /**
                     * Score and created are kept as strings exactly as sent; no number or date
                     * parsing happens here.
                     */
                    private String score;
                    private String created;
                    /**
                     * Attachment strings in the order sent; this is null, not an empty list, when
                     * the key is absent.
                     */
                    private List<String> attach;
                    private String spec;

                    public String getContent() {
                        return content;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getCreated() {
                        return created;
                    }

                    public List<String> getAttach() {
                        return attach;
                    }

                    public String getSpec() {
                        return spec;
                    }
                }

                public static class UserBean {

                    private String avatar;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }

                public static class FirReplyBean {

                    private String content;

                    public String getContent() {
                        return content;
                    }
                }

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

            /**
             * Same shape as EssenceBean; rows are read as JSON by ProductCommentItemAdapter.
             */
            public static class ListBean extends EssenceBean {
            }
        }

        public static class GoodsBean {

            private String thumb;
            private String name;
            /**
             * Prices stay strings, so any sum or comparison needs parsing first.
             */
            private String price;
            private String price_original;
            /**
             * The int flags is_promote, is_lipin, is_enjoy and is_favorites read 0 when the key is
             * absent. That is the same value a caller sees for an explicit 0.
             */
            private int is_promote;
            private String stock_text;
            /**
             * The stock value and its display text arrive as separate strings, and nothing here
             * keeps them consistent.
             */
            private String stock;
            private String type;
            private int is_lipin;
            /**
             * The seller of the goods; its is_attend is another int flag that defaults to 0.
             */
            private SellerBean seller;
            /**
             * Album images, each with a path and a desc string, in the order sent.
             */
            private List<AlbumListBean> albumList;
            private String name_prefix;
            private int is_enjoy;
            private String enjoy_count;
            private String sales_count;
            private String introduce;
            private String attribute_name;
            private String introduce_url;
            private String attr;
            private int is_favorites;

            public String getThumb() {
                return thumb;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_original() {
                return price_original;
            }

            public int getIs_promote() {
                return is_promote;
            }

            public String getStock_text() {
                return stock_text;
            }

            public String getStock() {
                return stock;
            }

            public String getType() {
                return type;
            }

            public int getIs_lipin() {
                return is_lipin;
            }

            public SellerBean getSeller() {
                return seller;
            }

            public List<AlbumListBean> getAlbumList() {
                return albumList;
            }

            public String getName_prefix() {
                return name_prefix;
            }

            public int getIs_enjoy() {
                return is_enjoy;
            }

            public String getEnjoy_count() {
                return enjoy_count;
            }

            public String getSales_count() {
                return sales_count;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getAttribute_name() {
                return attribute_name;
            }

            public String getIntroduce_url() {
                return introduce_url;
            }

            public String getAttr() {
                return attr;
            }

            public int getIs_favorites() {
                return is_favorites;
            }

            public static class AlbumListBean {

                private String path;
                private String desc;

                public String getPath() {
                    return path;
                }

                public String getDesc() {
                    return desc;
                }
            }

            public static class SellerBean {

                private String id;
                private String avatar;
                private String realname;
                private String desc;
                private String gid;
                private int is_attend;

                public String getId() {
                    return id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getRealname() {
                    return realname;
                }

                public String getDesc() {
                    return desc;
                }

                public String getGid() {
                    return gid;
                }

                public int getIs_attend() {
                    return is_attend;
                }
            }
        }

        public static class LimitBean {

            /**
             * is_limit is an int flag defaulting to 0; title is the string sent with it.
             */
            private int is_limit;
            private String title;

            public int getIs_limit() {
                return is_limit;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class RelateListBean {

            /**
             * These fields match the goods rows of the level list and top list answers field for
             * field, but they have no getters here.
             */
            private String goods_id;
            private List<String> iconArr;
            private String icon;
            private String thumb;
            private String name_prefix;
            private String name;
            private String desc;
            private String price;
            private String sales_count;
        }

        /**
         * An empty subclass whose fields and getters all come from
         * TeaSampleDetailNewEntity.DataBean.ShareBean; Gson fills the inherited fields as well.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ShipBean {

            /**
             * The ship address and price come as strings, and the price is not parsed.
             */
            private String ship_address;
            private String ship_price;

            public String getShip_address() {
                return ship_address;
            }

            public String getShip_price() {
                return ship_price;
            }
        }

        public static class SpecDataDefaultBean {

            /**
             * Id of the default specification, kept as a string.
             */
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class SpecDataJiheBean {

            private String stock;
            private String id;
            private String str_key;
            private List<String> img;
            private String stock_text;
            private String price;
            private String price_original;
            private int is_promote;
            /**
             * dingjin and weikuan are carried per combination as strings, next to the values of
             * the same names in YudingBean for the goods as a whole.
             */
            private String dingjin;
            private String weikuan;

            public String getStock() {
                return stock;
            }

            public String getId() {
                return id;
            }

            public String getStr_key() {
                return str_key;
            }

            public List<String> getImg() {
                return img;
            }

            public String getStock_text() {
                return stock_text;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_original() {
                return price_original;
            }

            public int getIs_promote() {
                return is_promote;
            }

            public String getDingjin() {
                return dingjin;
            }

            public String getWeikuan() {
                return weikuan;
            }
        }

        public static class SpecDataListBean {

            private String name;
            private List<ListBeanX> list;

            public String getName() {
                return name;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }
        }

        public static class SuperurlListBean {

            private String title;
            private JumpDataBean jumpData;

            public String getTitle() {
                return title;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class JumpDataBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class YudingBean {

            /**
             * is_yuding and is_fenqi are int flags that read 0 when absent. The other fields stay
             * strings, including weikuan_pay_time, which is not turned into a date here.
             */
            private int is_yuding;
            private int is_fenqi;
            private String dingjin;
            private String weikuan;
            private String weikuan_pay_time;
            private String note;

            public int getIs_yuding() {
                return is_yuding;
            }

            public int getIs_fenqi() {
                return is_fenqi;
            }

            public String getDingjin() {
                return dingjin;
            }

            public String getWeikuan() {
                return weikuan;
            }

            public String getWeikuan_pay_time() {
                return weikuan_pay_time;
            }

            public String getNote() {
                return note;
            }
        }

        public static class ZixunBean {

            /**
             * is_consult is an int flag and count an int count, both 0 when absent; url is the
             * string sent alongside them.
             */
            private int is_consult;
            private int count;
            private String url;

            public int getIs_consult() {
                return is_consult;
            }

            public int getCount() {
                return count;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ServiceInfoBean {

            /**
             * Both contact values are plain strings, passed on without any check.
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

        /**
         * Each lipinText entry is a title with a desc; is_lipin in GoodsBean is a separate int
         * flag.
         */
        public static class LipinTextBean {

            private String title;
            private String desc;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
