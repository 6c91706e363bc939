/*
 * Data model for the sample redemption answer. data.address, data.sample and data.user sit side by
 * side and are read independently. Every value arrives as a String, price and score included, so
 * any arithmetic on them needs parsing first.
 */
package com.android.chayu.mvp.entity;

/**
 * POST tea/sample_order: the sample to redeem, the default address and the user's tea money
 * (user.score).
 */
public class TeaSampleEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the JSON has no address object.
         */
        private AddressBean address;
        private SampleBean sample;
        private UserBean user;

        public AddressBean getAddress() {
            return address;
        }

        public SampleBean getSample() {
            return sample;
        }

        public UserBean getUser() {
            return user;
        }

        public static class AddressBean {

            private String area;
            private String name;
            private String mobile;
            private String address;
            private String id;

            public String getArea() {
                return area;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getId() {
                return id;
            }
        }

        public static class SampleBean {

            private String thumb;
            private String brand;
            private String title;
            /**
             * baozhuang and guige keep the server's spelling because Gson matches them by field
             * name.
             */
            private String baozhuang;
            private String guige;
            /**
             * Price kept in the server's format as a String, so the client does no rounding on it.
             */
            private String price;

            public String getThumb() {
                return thumb;
            }

            public String getBrand() {
                return brand;
            }

            public String getTitle() {
                return title;
            }

            public String getBaozhuang() {
                return baozhuang;
            }

            public String getGuige() {
                return guige;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class UserBean {

            /**
             * Tea-money balance as a String; a missing key gives null, not 0.
             */
            private String score;

            public String getScore() {
                return score;
            }
        }
    }
}
