package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET orders/refund. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class RefundListEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        /**
         * A refund row, read as JSON by UserBackGoodsListAdapter.
         */
        public static class ListBean {

            private String back_sn;
            private String back_status;
            private String goods_id;
            private String thumb;
            private String name_prefix;
            private String name;
            private String spec;
            private String price;
            private String num;
            private String order_amount;
            private String apply_amount;
            private String kefu_tel;
            private KefuBean kefu;
            private List<ButtonBean> button;

            public static class KefuBean {

                private String id;
                private SellerBean seller;

                public static class SellerBean {

                    private String id;
                    private String nickname;
                    private String avatar;
                }
            }

            public static class ButtonBean {

                private String id;
                private String text;
                private String type;
            }
        }
    }
}
