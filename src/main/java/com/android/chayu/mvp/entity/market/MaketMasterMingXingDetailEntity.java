/*
 * Maps a seller page answer: data holds a seller profile, a list of banner entries with their own
 * jump targets, and a share bean. The share bean is an empty subclass of
 * TeaSampleDetailNewEntity.DataBean.ShareBean, so its keys and getters come from that class and
 * change with it. Each bean only stores and returns values, with nothing computed or checked here.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET shiji/seller.
 */
public class MaketMasterMingXingDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SellerBean seller;
        /**
         * bannerInfo is null, not empty, when the key is absent.
         */
        private List<BannerInfoBean> bannerInfo;
        private ShareBean share;

        public SellerBean getSeller() {
            return seller;
        }

        public List<BannerInfoBean> getBannerInfo() {
            return bannerInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class BannerInfoBean {

            private String title;
            private String thumb;
            private JumpDataBean jumpData;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * This banner-only JumpDataBean has url, type and id with getters but no title, unlike
             * the jump records of the home entities.
             */
            public static class JumpDataBean {

                private String url;
                private String type;
                private String id;

                public String getUrl() {
                    return url;
                }

                public String getType() {
                    return type;
                }

                public String getId() {
                    return id;
                }
            }
        }

        public static class SellerBean {

            private String template_id;
            private String realname;
            private String avatar;
            private String mobile;
            private String wap_thumb_cross;
            private String type_name;
            /**
             * is_attend is a string, so tests on it compare strings, while verification is an int
             * that is 0 when missing.
             */
            private String is_attend;
            private int verification;
            private String introduce;
            private String id;
            private String wap_thumb;
            /**
             * video_path and video_thumb are null when their keys are absent.
             */
            private String video_path;
            private String video_thumb;
            /**
             * goods_count is an int, so a non-numeric value fails the parse, and a missing key
             * gives 0.
             */
            private int goods_count;

            public String getTemplate_id() {
                return template_id;
            }

            public String getRealname() {
                return realname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWap_thumb_cross() {
                return wap_thumb_cross;
            }

            public String getType_name() {
                return type_name;
            }

            public String getIs_attend() {
                return is_attend;
            }

            public int getVerification() {
                return verification;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getId() {
                return id;
            }

            public String getWap_thumb() {
                return wap_thumb;
            }

            public String getVideo_path() {
                return video_path;
            }

            public String getVideo_thumb() {
                return video_thumb;
            }

            public int getGoods_count() {
                return goods_count;
            }
        }

        /**
         * Being an empty subclass, this share type parses with exactly the keys
         * TeaSampleDetailNewEntity.DataBean.ShareBean declares.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
