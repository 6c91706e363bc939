/*
 * Gson model of one crowdfunding project: data holds the project fields plus nested share, tixing,
 * zhichi, seller, banner and huibao objects. The screen hands it to its fragments as Gson JSON, so
 * every field name is also the key those fragments see. Gson drops null fields on the way out, so
 * a value absent from the answer stays absent after the round trip. The only setters are the two
 * on huibao rows, so every other value is exactly what was parsed.
 */
package com.android.chayu.mvp.entity.zhongchou;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET zhongchou/detail: one crowdfunding project; the screen passes it to its fragments
 * as Gson JSON.
 */
public class ZhongChouDetailEnity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * status is a String, so a numeric value in the JSON is read as its text; for example, 1
         * becomes "1".
         */
        private String status;
        private ShareBean share;
        /**
         * tixing is an object while is_tixing is a separate String. Both come straight from the
         * answer, and neither is derived from the other.
         */
        private TixingBean tixing;
        private String is_tixing;
        /**
         * Top-level jump target, typed as DataBean.JumpDataBean. It differs from the type inside
         * HuibaoBean and can nest a further jumpData of type JumpDataBeanX.
         */
        private JumpDataBean jumpData;
        private String id;
        private String zixun_count;
        private String process_h5;
        private ZhichiBean zhichi;
        private SellerBean seller;
        private String start_time;
        private String end_time;
        private String name_prefix;
        private String title;
        /**
         * enjoy (int, 0 when absent) and is_enjoy (boolean, false when absent) are separate keys;
         * neither is kept in step with the other here.
         */
        private int enjoy;
        private String introduction;
        /**
         * banner and huibao are null, not empty, when their keys are missing, so guard before
         * calling size() or iterating.
         */
        private List<BannerBean> banner;
        private String content_h5;
        private List<HuibaoBean> huibao;
        private boolean is_enjoy;

        public String getStatus() {
            return status;
        }

        public ShareBean getShare() {
            return share;
        }

        public TixingBean getTixing() {
            return tixing;
        }

        public String getIs_tixing() {
            return is_tixing;
        }

        public JumpDataBean getJumpData() {
            return jumpData;
        }

        public String getId() {
            return id;
        }

        public String getZixun_count() {
            return zixun_count;
        }

        public String getProcess_h5() {
            return process_h5;
        }

        public ZhichiBean getZhichi() {
            return zhichi;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getName_prefix() {
            return name_prefix;
        }

        public String getTitle() {
            return title;
        }

        public int getEnjoy() {
            return enjoy;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getContent_h5() {
            return content_h5;
        }

        public List<HuibaoBean> getHuibao() {
            return huibao;
        }

        /**
         * Gson binds the field, not this getter, so the JSON key is "is_enjoy" whatever the getter
         * is named.
         */
        public boolean is_enjoy() {
            return is_enjoy;
        }

        /**
         * type and video_url are kept as sent; this class does not check that video_url is present
         * for any type.
         */
        public static class BannerBean {

            private String thumb;
            private String type;
            private String video_url;

            public String getThumb() {
                return thumb;
            }

            public String getType() {
                return type;
            }

            public String getVideo_url() {
                return video_url;
            }
        }

        public static class HuibaoBean {

            private String type;
            /**
             * lave_num, user_lave_num and buy_num are ints (0 when absent), while stock, max_stock
             * and cart_num are Strings, so comparing a count with a stock needs explicit parsing.
             */
            private int lave_num;
            private String cart_num;
            private int user_lave_num;
            private String max_stock;
            private String money;
            private String stock;
            private String fare;
            private int buy_num;
            private boolean showWusi;
            private String huibao_time;
            private String content;
            private String remarks;
            private List<String> smallThumb;
            private String huibao_id;
            private String order_type;
            private List<String> bigThumb;
            private String jump_title;
            private JumpDataBean jumpData;

            public String getType() {
                return type;
            }

            public int getLave_num() {
                return lave_num;
            }

            public String getCart_num() {
                return cart_num;
            }

            /**
             * Changes the parsed value in place; JSON produced from this object afterwards carries
             * the new value, not the server's.
             */
            public void setCart_num(String cart_num) {
                this.cart_num = cart_num;
            }

            public int getUser_lave_num() {
                return user_lave_num;
            }

            public String getMax_stock() {
                return max_stock;
            }

            public String getMoney() {
                return money;
            }

            public String getStock() {
                return stock;
            }

            public String getFare() {
                return fare;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public boolean isShowWusi() {
                return showWusi;
            }

            /**
             * Defaults to false after parsing unless the answer has a showWusi key; the setter
             * changes it on this object only.
             */
            public void setShowWusi(boolean showWusi) {
                this.showWusi = showWusi;
            }

            public String getHuibao_time() {
                return huibao_time;
            }

            public String getContent() {
                return content;
            }

            public String getRemarks() {
                return remarks;
            }

            public List<String> getSmallThumb() {
                return smallThumb;
            }

            public String getHuibao_id() {
                return huibao_id;
            }

            public String getOrder_type() {
                return order_type;
            }

            public List<String> getBigThumb() {
                return bigThumb;
            }

            public String getJump_title() {
                return jump_title;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * Separate from DataBean.JumpDataBean despite the same simple name; it has url, id and
             * type and no nested jump.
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
        }

        public static class SellerBean {

            private String avatar;
            private String realname;
            private String desc;
            private String uid;
            private boolean is_attend;

            public String getAvatar() {
                return avatar;
            }

            public String getRealname() {
                return realname;
            }

            public String getDesc() {
                return desc;
            }

            public String getUid() {
                return uid;
            }

            /**
             * Same binding as is_enjoy: the key is the field name, and a missing value reads as
             * false.
             */
            public boolean is_attend() {
                return is_attend;
            }
        }

        /**
         * Empty subclass. Gson includes superclass fields, so it parses the same keys as
         * TeaSampleDetailNewEntity's share while keeping a type of its own.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ZhichiBean {

            /**
             * amount and get_amount stay Strings; any ratio between them must be computed by the
             * caller, or percentage used as sent.
             */
            private String amount;
            private String get_amount;
            /**
             * percentage and num are ints, so the server must send whole numbers; a value such as
             * 12.5 makes Gson reject the whole answer.
             */
            private int percentage;
            private int num;

            public String getAmount() {
                return amount;
            }

            public String getGet_amount() {
                return get_amount;
            }

            public int getPercentage() {
                return percentage;
            }

            public int getNum() {
                return num;
            }
        }

        public static class TixingBean {

            private String type;
            private String mobile;

            public String getType() {
                return type;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class JumpDataBean {

            /**
             * A jump can nest one more level through JumpDataBeanX, which has no jumpData of its
             * own, so nesting stops at two levels.
             */
            private JumpDataBeanX jumpData;
            private String title;
            private String url;
            private String type;
            private String id;

            public JumpDataBeanX getJumpData() {
                return jumpData;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public static class JumpDataBeanX {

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
    }
}
