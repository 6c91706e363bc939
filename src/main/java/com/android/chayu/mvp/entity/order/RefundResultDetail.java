/*
 * Maps the orders/refund_result answer into a timeline, buttons, a phone string and a kefu seller.
 * Each timeline entry is a ListBeanX with an avatar, name, user_type, created string, title,
 * name/value detail pairs and image strings. All fields are read through getters and are null when
 * absent.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET orders/refund_result.
 */
public class RefundResultDetail extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBeanX> list;
        /**
         * These buttons carry only text and id, unlike the order detail buttons, which add type
         * and para.
         */
        private List<ButtonBean> button;
        private String tel;
        private KefuBean kefu;

        public List<ListBeanX> getList() {
            return list;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public String getTel() {
            return tel;
        }

        public KefuBean getKefu() {
            return kefu;
        }

        public static class ButtonBean {

            private String text;
            private String id;

            public String getText() {
                return text;
            }

            public String getId() {
                return id;
            }
        }

        public static class KefuBean {

            private SellerBean seller;

            public SellerBean getSeller() {
                return seller;
            }

            /**
             * The seller's name, id and avatar are reached through getKefu().getSeller(), and
             * either step may return null.
             */
            public static class SellerBean {

                private String name;
                private String id;
                private String avatar;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }

        public static class ListBeanX {

            /**
             * user_type is an int and reads 0 when absent; nothing here names its values.
             */
            private int user_type;
            private String avatar;
            private String created;
            private String name;
            private String title;
            /**
             * list holds this entry's name/value pairs, and imgs holds its image strings. Each is
             * null, not empty, when its key is absent.
             */
            private List<ListBean> list;
            private List<String> imgs;

            public int getUser_type() {
                return user_type;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreated() {
                return created;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public static class ListBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
