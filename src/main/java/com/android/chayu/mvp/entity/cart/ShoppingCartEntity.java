/*
 * Data model for the cart. data.list is a list of groups, each an inner list of line items, and
 * lipinText holds notes with a title and a description. Each ListBean mixes int flags, which are 0
 * when absent, with String quantities and prices. check and num have setters, so the client can
 * change selection and quantity on the loaded object.
 */
package com.android.chayu.mvp.entity.cart;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET cart: the cart as lists of lines, one list per seller.
 */
public class ShoppingCartEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The outer index picks the group and the inner index the line; an empty inner list is a
         * group with no lines.
         */
        private List<List<ListBean>> list;
        private List<LipinTextBean> lipinText;

        public List<List<ListBean>> getList() {
            return list;
        }

        public List<LipinTextBean> getLipinText() {
            return lipinText;
        }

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

        public static class ListBean {

            /**
             * Selection state. It is changed through setCheck and, with num, is one of the only
             * two fields that have setters.
             */
            private boolean check;
            private String thumb;
            /**
             * There is both a list of icons and a single icon field; each is read on its own.
             */
            private List<String> iconArr;
            private String icon;
            private String name_prefix;
            private String name;
            private String spec;
            private String price;
            /**
             * Quantity kept as a String and replaced in place by setNum, so arithmetic means
             * parsing and writing back as text. Example: "2" becomes "3" by parsing, adding 1 and
             * then calling String.valueOf.
             */
            private String num;
            /**
             * is_shixiao, is_xiajia, is_yuding and is_lipin are int flags; a missing key leaves 0.
             */
            private int is_shixiao;
            private int is_xiajia;
            private int is_yuding;
            /**
             * Stock as a String; comparing it with num needs both values parsed.
             */
            private String stock;
            /**
             * Spec id of the line, a String separate from goods_id.
             */
            private String spec_data_id;
            private String type;
            private int is_lipin;
            private String goods_id;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getThumb() {
                return thumb;
            }

            public List<String> getIconArr() {
                return iconArr;
            }

            public String getIcon() {
                return icon;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getIs_shixiao() {
                return is_shixiao;
            }

            public int getIs_xiajia() {
                return is_xiajia;
            }

            public int getIs_yuding() {
                return is_yuding;
            }

            public String getStock() {
                return stock;
            }

            public String getSpec_data_id() {
                return spec_data_id;
            }

            public String getType() {
                return type;
            }

            public int getIs_lipin() {
                return is_lipin;
            }

            public String getGoods_id() {
                return goods_id;
            }
        }
    }
}
