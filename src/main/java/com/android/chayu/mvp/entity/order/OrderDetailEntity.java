/*
 * Maps the orders answer into a delivery address, money totals and one list row per seller, each
 * holding that seller's goods and coupons. The optional yuding and zhongchou blocks carry extra
 * strings and rule URLs and are null when the answer omits them. Totals arrive as doubles, while
 * each goods price and count stays a string, so sums that mix them need a parse. Coupon rows are
 * Serializable and give the picker their label through toString().
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET orders, GET orders/index_yuding.
 */
public class OrderDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private YudingBean yuding;
        private ZhongchouBean zhongchou;
        private AddressBean address;
        /**
         * ship_price, tax_price and total_price are doubles and read 0.0 when the key is missing,
         * which looks the same as a real zero charge.
         */
        private double ship_price;
        private double tax_price;
        private List<ListBean> list;
        private double total_price;
        /**
         * sign is passed through as the answer's string; nothing here checks or builds it.
         */
        private String sign;

        public YudingBean getYuding() {
            return yuding;
        }

        public ZhongchouBean getZhongchou() {
            return zhongchou;
        }

        public AddressBean getAddress() {
            return address;
        }

        public double getShip_price() {
            return ship_price;
        }

        public double getTax_price() {
            return tax_price;
        }

        public List<ListBean> getList() {
            return list;
        }

        public double getTotal_price() {
            return total_price;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Groups goods by seller: seller_uid and seller_name identify the group, goods lists the
         * items and couponList the coupons sent with that seller.
         */
        public static class ListBean {

            private String seller_name;
            private List<GoodsBean> goods;
            private List<CouponListBean> couponList;
            private String seller_uid;

            public String getSeller_name() {
                return seller_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public List<CouponListBean> getCouponList() {
                return couponList;
            }

            public String getSeller_uid() {
                return seller_uid;
            }

            /**
             * Shown in the coupon picker as "title,useable": a trailing 0 greys the row out.
             */
            public static class CouponListBean implements Serializable {

                /**
                 * useable is an int with no range check here. An answer without the key leaves it
                 * at 0, and toString() then ends with that 0.
                 */
                private int useable;
                private String id;
                /**
                 * money is the coupon's amount as a double, kept apart from the display title.
                 */
                private double money;
                private String title;

                public int getUseable() {
                    return useable;
                }

                public String getId() {
                    return id;
                }

                public double getMoney() {
                    return money;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * Builds the label by joining strings: title "Ten off" with useable 1 gives "Ten
                 * off,1". A null title gives "null,1", because Java joins null as the text null.
                 */
                @Override
                public String toString() {
                    return title + "," + useable;
                }
            }

            public static class GoodsBean {

                private String thumb;
                private String name;
                private String spec;
                private String price;
                /**
                 * num and price are strings as sent, so a line total needs both parsed.
                 */
                private String num;

                public String getThumb() {
                    return thumb;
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
            }
        }

        /**
         * deposit and retainage each come with an _info text, and ship_time comes with
         * ship_time_info. rule_url is a URL string.
         */
        public static class YudingBean {

            private String deposit;
            private String deposit_info;
            private String retainage;
            private String retainage_info;
            private String ship_time;
            private String ship_time_info;
            private String rule_url;

            public String getDeposit() {
                return deposit;
            }

            public String getDeposit_info() {
                return deposit_info;
            }

            public String getRetainage() {
                return retainage;
            }

            public String getRetainage_info() {
                return retainage_info;
            }

            public String getShip_time() {
                return ship_time;
            }

            public String getShip_time_info() {
                return ship_time_info;
            }

            public String getRule_url() {
                return rule_url;
            }
        }

        /**
         * The address arrives split into province, city and area names plus the street line;
         * callers join them for display.
         */
        public static class AddressBean {

            private String id;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String address;
            private String name;
            private String mobile;

            public String getId() {
                return id;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class ZhongchouBean {

            private String rule_url;
            private String wsfx;

            public String getRule_url() {
                return rule_url;
            }

            public String getWsfx() {
                return wsfx;
            }
        }
    }
}
