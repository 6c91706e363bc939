/*
 * Holds the ranking-list answer: data carries a share block, a banner with thumb and desc, and a
 * list of rows. Share and banner have getters. The list and all row fields have none, so rows
 * reach callers only through the JSON form of the answer.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/bangdan: selected ranking lists. TeaTopListFragment also reads this answer as a
 * TeaTopListNewEntity, so the rows share its shape.
 */
public class BangdanListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private BannerBean banner;
        /**
         * Each row's jumpData uses the top-level JumpDataBean of this class, not a nested one.
         */
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public static class BannerBean {

            private String thumb;
            private String desc;

            public String getThumb() {
                return thumb;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Empty subclass, so it binds exactly the fields of
         * TeaSampleDetailNewEntity.DataBean.ShareBean, and any change there changes what is read
         * here.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ListBean {

            /**
             * Typed as BangdanListEntity.JumpDataBean, which adds title to the type, id and url
             * kept by the search banners' jump records.
             */
            private JumpDataBean jumpData;
            private String brand;
            private String desc;
            private String id;
            private String review_score;
            private SourceBean source;
            private String template_id;
            private String thumb;
            private String title;

            public static class SourceBean {

                /**
                 * The only key bound from source; Gson skips any other key under it.
                 */
                private String subLeft;
            }
        }
    }

    /**
     * Jump record, handed whole to PageJumpUtil as JSON.
     */
    public static class JumpDataBean {

        /**
         * These four field names are the keys written when the record is turned back into JSON, so
         * renaming one changes what the receiver reads.
         */
        private String type;
        private String id;
        private String url;
        private String title;
    }
}
