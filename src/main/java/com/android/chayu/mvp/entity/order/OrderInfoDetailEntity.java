/*
 * Maps one order's orders/user_orders answer: status text, type, amount, goods rows, gift rows, a
 * grid of content rows, action buttons and a kefu seller id. Optional paimai, yuding and zhongchou
 * blocks sit beside these and are null when absent. Every type is a getter-only holder filled by
 * the JSON mapping, except ContentListBean, whose gap flag also has a setter, so callers may
 * change it after parsing. Flags such as is_interfere and is_back_going are ints, so a missing key
 * reads 0.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET orders/user_orders.
 */
public class OrderInfoDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_interfere;
        private PaimaiBean paimai;
        private String status_text;
        private String total_goods_num;
        private String type;
        private YudingBean yuding;
        private ZhongchouBean zhongchou;
        private List<GiftListBean> giftList;
        private KefuBean kefu;
        private List<GoodsListBean> goodsList;
        private String amount;
        /**
         * contentList is a list of lists in which each inner list is one group of rows. For
         * example, [[a, b], [c]] gives two groups, the first with two rows. Either level may be
         * null when the answer leaves it out.
         */
        private List<List<ContentListBean>> contentList;
        /**
         * button lists the actions for this order, each with text, type, id and an optional para
         * block.
         */
        private List<ButtonBean> button;
        private String order_sn;
        private int is_back_going;

        public int getIs_interfere() {
            return is_interfere;
        }

        public PaimaiBean getPaimai() {
            return paimai;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getTotal_goods_num() {
            return total_goods_num;
        }

        public String getType() {
            return type;
        }

        public YudingBean getYuding() {
            return yuding;
        }

        public ZhongchouBean getZhongchou() {
            return zhongchou;
        }

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public KefuBean getKefu() {
            return kefu;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public String getAmount() {
            return amount;
        }

        public List<List<ContentListBean>> getContentList() {
            return contentList;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getIs_back_going() {
            return is_back_going;
        }

        public static class ButtonBean {

            private String text;
            private String type;
            private String id;
            private ParaBean para;

            public String getText() {
                return text;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public ParaBean getPara() {
                return para;
            }

            /**
             * All four para values, including is_fenqi and dingjin_pay_status, are strings, so
             * checks against them compare text, not numbers.
             */
            public static class ParaBean {

                private String is_fenqi;
                private String dingjin_pay_status;
                private String pay_order_sn;
                private String pay_order_type;

                public String getIs_fenqi() {
                    return is_fenqi;
                }

                public String getDingjin_pay_status() {
                    return dingjin_pay_status;
                }

                public String getPay_order_sn() {
                    return pay_order_sn;
                }

                public String getPay_order_type() {
                    return pay_order_type;
                }
            }
        }

        public static class ContentListBean {

            /**
             * gap defaults to false when the key is absent. It is the only field here with a
             * setter, so its value may differ from what the answer sent.
             */
            private boolean gap;
            private String title;
            private String type;
            private String value;
            /**
             * tel is a separate string from value, so a row can carry a phone number next to its
             * display value.
             */
            private String tel;

            public boolean isGap() {
                return gap;
            }

            public void setGap(boolean gap) {
                this.gap = gap;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getTel() {
                return tel;
            }
        }

        public static class GiftListBean {

            private String name;
            private String num;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }
        }

        /**
         * A goods row of the order. back_button, huibao_id, spec_data_id and back_sn are extra
         * strings carried with it, each null when absent.
         */
        public static class GoodsListBean {

            private String goods_id;
            private String thumb;
            private String name_prefix;
            private String name;
            private String price;
            /**
             * This JumpDataBean is nested in GoodsListBean and is a different type from the
             * jumpData classes in the comment entities, though it holds the same three strings.
             */
            private JumpDataBean jumpData;
            private String spec;
            private String num;
            private String back_button;
            private String huibao_id;
            private String spec_data_id;
            private String back_sn;

            public String getGoods_id() {
                return goods_id;
            }

            public String getThumb() {
                return thumb;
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

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public String getSpec() {
                return spec;
            }

            public String getNum() {
                return num;
            }

            public String getBack_button() {
                return back_button;
            }

            public String getHuibao_id() {
                return huibao_id;
            }

            public String getSpec_data_id() {
                return spec_data_id;
            }

            public String getBack_sn() {
                return back_sn;
            }

            public static class JumpDataBean {

                private String type;
                private String url;
                private String id;

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public String getId() {
                    return id;
                }
            }
        }

        /**
         * The kefu block exposes only the seller id, reached through
         * getKefu().getSeller().getId(), and either object on the way may be null.
         */
        public static class KefuBean {

            private SellerBean seller;

            public SellerBean getSeller() {
                return seller;
            }

            public static class SellerBean {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }

        /**
         * PaimaiBean declares no fields, so any keys the answer sends under paimai are dropped.
         * Only whether the object is null or non-null carries information.
         */
        public static class PaimaiBean {
        }

        /**
         * yuding and zhongchou each carry only order_detail_url, as two distinct classes of the
         * same shape.
         */
        public static class YudingBean {

            private String order_detail_url;

            public String getOrder_detail_url() {
                return order_detail_url;
            }
        }

        public static class ZhongchouBean {

            private String order_detail_url;

            public String getOrder_detail_url() {
                return order_detail_url;
            }
        }
    }
}
