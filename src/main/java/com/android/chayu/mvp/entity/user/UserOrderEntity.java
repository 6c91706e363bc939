/*
 * Maps the order list: data wraps one row per order with its goods list, order number, amount,
 * buttons, status id and text, shipping price, goods total and flags, all as text. Each goods
 * entry carries display fields, ids and a jumpData target. It also has review fields (score,
 * content, images, loadImages), which are the only fields with setters, so only they can be filled
 * in after parsing. Order fields other than goodsList and order_sn have no getters and are reached
 * only through their JSON keys.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * GET orders/user_orders: order rows for UserOrderListAdapter (read through org.json); a row is
 * also reparsed by OrderCommentActivity, where score, content and the image lists hold the review
 * being written.
 */
public class UserOrderEntity extends BaseEntity {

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

            /**
             * Null if an order arrives without goodsList, while an empty array gives an empty
             * list.
             */
            private List<GoodsListBean> goodsList;
            private String order_sn;
            private String amount;
            /**
             * The order's buttons, each with an id, text, type and a para block of four strings.
             */
            private List<ButtonBean> button;
            private String is_back_going;
            private String is_interfere;
            /**
             * Like amount, kept as text, so any sum needs parsing first.
             */
            private String ship_price;
            private String status_id;
            private String status_text;
            private String total_goods_num;
            private String type;

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public static class GoodsListBean {

                /**
                 * A primitive float that reads 0.0 when the key is absent; after setScore(4.5f),
                 * getScore returns 4.5.
                 */
                private float score;
                private String content;
                /**
                 * Declared as ArrayList, so setImages accepts only an ArrayList, while
                 * setLoadImages accepts any List.
                 */
                private ArrayList<String> images;
                private String thumb;
                private String name_prefix;
                private String name;
                private String spec;
                private String price;
                /**
                 * A second image list kept beside images; each has its own setter, so updating one
                 * leaves the other unchanged.
                 */
                private List<String> loadImages;
                private String goods_id;
                private String spec_data_id;
                /**
                 * Uses the row-level JumpDataBean, with url, id and type.
                 */
                private JumpDataBean jumpData;
                private String num;

                public float getScore() {
                    return score;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public ArrayList<String> getImages() {
                    return images;
                }

                public void setImages(ArrayList<String> images) {
                    this.images = images;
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

                public String getSpec() {
                    return spec;
                }

                public String getPrice() {
                    return price;
                }

                public List<String> getLoadImages() {
                    return loadImages;
                }

                public void setLoadImages(List<String> loadImages) {
                    this.loadImages = loadImages;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getSpec_data_id() {
                    return spec_data_id;
                }

                public JumpDataBean getJumpData() {
                    return jumpData;
                }
            }

            /**
             * Declared on the row but used by GoodsListBean, so every goods entry's jump has the
             * same three fields.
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

            public static class ButtonBean {

                private String id;
                private ParaBean para;
                private String text;
                private String type;

                /**
                 * These four strings have no getters and are reached only through their JSON keys,
                 * so renaming a field breaks the match.
                 */
                public static class ParaBean {

                    private String dingjin_pay_status;
                    private String is_fenqi;
                    private String pay_order_sn;
                    private String pay_order_type;
                }
            }
        }
    }
}
