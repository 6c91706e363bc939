/*
 * Maps a seller page into the seller's profile, a goods block with its items and a total count,
 * and share data reused from the tea sample detail model. SellerBean and GoodsBean are read
 * through getters, and the goods rows in ListBean declare no accessors.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET shiji/seller.
 */
public class MarketMasterDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SellerBean seller;
        private GoodsBean goods;
        /**
         * ShareBean adds no fields, so it carries exactly the keys of
         * TeaSampleDetailNewEntity.DataBean.ShareBean.
         */
        private ShareBean share;

        public SellerBean getSeller() {
            return seller;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class SellerBean {

            private String type_name;
            private String realname;
            private String thumb;
            private String video_path;
            private String video_thumb;
            /**
             * Read as an int, so a missing key leaves 0 and callers cannot tell an absent flag
             * from an explicit 0.
             */
            private int is_attend;
            private String introduce;

            public String getType_name() {
                return type_name;
            }

            public String getRealname() {
                return realname;
            }

            public String getThumb() {
                return thumb;
            }

            public String getVideo_path() {
                return video_path;
            }

            public String getVideo_thumb() {
                return video_thumb;
            }

            public int getIs_attend() {
                return is_attend;
            }

            public String getIntroduce() {
                return introduce;
            }
        }

        public static class GoodsBean {

            private List<ListBean> list;
            /**
             * A String kept apart from list, so nothing here ties it to list.size(), and it must
             * be parsed before being used as a number.
             */
            private String count;

            public List<ListBean> getList() {
                return list;
            }

            public String getCount() {
                return count;
            }

            public static class ListBean {

                private String goods_id;
                /**
                 * Both an icon list and a single icon are kept; neither is derived from the other
                 * in this class.
                 */
                private List<String> iconArr;
                private String icon;
                private String thumb;
                private String name_prefix;
                private String name;
                /**
                 * Prices and sales counts stay Strings exactly as sent, so any sorting or
                 * totalling has to parse them first.
                 */
                private String price;
                private String sales_count;
            }
        }
    }
}
