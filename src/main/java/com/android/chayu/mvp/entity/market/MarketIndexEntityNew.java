/*
 * Maps the market front page into eight module lists. Four of them (today, jingxuan, masterPro,
 * famousPro) share ModuleBean, a recursive block whose source can hold a nested list of further
 * ModuleBeans together with character and goods details. The other four (famous, master, commend,
 * topBanner) are flat tiles with a thumb and a jump target. Every per-module jump class, whatever
 * its name, extends JumpBean, so all jump targets have the same four keys. ModuleBean, SourceBean,
 * DetailBean and JumpBean declare no getters, so their values are not reached through Java
 * accessors.
 */
package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET shiji/index: the market front page. The presenter hands it on as Gson JSON, so
 * every key the module adapters read is declared here.
 */
public class MarketIndexEntityNew extends BaseEntity {

    /**
     * Null when the response has no data object; getData returns it as stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Any of these lists is null when its key is absent from the response, so callers must
         * check before iterating a module.
         */
        private List<FamousBean> famous;
        private List<MasterBean> master;
        private List<CommendBean> commend;
        /**
         * A list here, unlike the single topBanner object in MarketIndexEntity, so a banner can
         * hold several images each with its own jump target.
         */
        private List<TopBannerBean> topBanner;
        private List<TodayBean> today;
        private List<JingxuanBean> jingxuan;
        private List<MasterProBean> masterPro;
        private List<FamousProBean> famousPro;

        public List<FamousBean> getFamous() {
            return famous;
        }

        public List<MasterBean> getMaster() {
            return master;
        }

        public List<CommendBean> getCommend() {
            return commend;
        }

        public List<TopBannerBean> getTopBanner() {
            return topBanner;
        }

        public List<TodayBean> getToday() {
            return today;
        }

        public List<JingxuanBean> getJingxuan() {
            return jingxuan;
        }

        public List<MasterProBean> getMasterPro() {
            return masterPro;
        }

        public List<FamousProBean> getFamousPro() {
            return famousPro;
        }

        /**
         * Jump target; callers pass it to PageJumpUtil as Gson JSON.
         */
        public static class JumpBean {

            /**
             * Only these four keys are declared, and no subclass adds any, so every jump target in
             * this file serializes to the same type, url, id and title.
             */
            private String type;
            private String url;
            private String id;
            private String title;
        }

        /**
         * A market module; the lists go back to JSON and MarKetIndex*ListAdapter read these keys.
         */
        public static class ModuleBean {

            private String template_id;
            private String desc;
            private String firstTitle;
            private String botTitle;
            private String thumb;
            private String title;
            private String prefix;
            private String price;
            /**
             * A list of strings, unlike the single String tag in MarketIndexEntity's SourceBean.
             */
            private List<String> tag;
            private JumpBean jumpData;
            /**
             * Recursive through SourceBean.list, which holds further ModuleBeans, so a module can
             * nest sub-modules as deep as the response goes.
             */
            private SourceBean source;

            /**
             * The only mutators in this file; changing a title before the list is turned back into
             * JSON changes the firstTitle key the adapters then read.
             */
            public void setFirstTitle(String firstTitle) {
                this.firstTitle = firstTitle;
            }

            /**
             * Same rule for botTitle: a value set here replaces the one parsed from the response
             * in any later serialization.
             */
            public void setBotTitle(String botTitle) {
                this.botTitle = botTitle;
            }
        }

        public static class SourceBean {

            /**
             * Sub-modules of this module; null when the key is absent, which also ends the
             * recursion.
             */
            private List<ModuleBean> list;
            /**
             * Both details reuse DetailBean, so character and goods details share title, goodsNum
             * and jumpData; a key absent for one kind stays null.
             */
            private DetailBean charactorDetail;
            private DetailBean goodsDetail;
            private JumpBean jumpData;
            private String realname;
            private String avatar;
            private String subLeft;
            private String subRight;
        }

        public static class DetailBean {

            private String title;
            private String goodsNum;
            private JumpBean jumpData;
        }

        public static class CommendBean {

            private String thumb;
            private JumpDataBeanX jumpData;

            public String getThumb() {
                return thumb;
            }

            public JumpDataBeanX getJumpData() {
                return jumpData;
            }

            /**
             * Empty subclass that only gives the commend target its own name; all four keys come
             * from JumpBean.
             */
            public static class JumpDataBeanX extends JumpBean {
            }
        }

        public static class FamousBean {

            private String thumb;
            private String title;
            private String desc;
            private JumpDataBeanXXXXXXXXX jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public JumpDataBeanXXXXXXXXX getJumpData() {
                return jumpData;
            }

            /**
             * Adds nothing to JumpBean, so famous tiles jump with the same keys as every other
             * module.
             */
            public static class JumpDataBeanXXXXXXXXX extends JumpBean {
            }
        }

        /**
         * Adds nothing to ModuleBean; famousPro, jingxuan, masterPro and today entries all parse
         * the same keys.
         */
        public static class FamousProBean extends ModuleBean {
        }

        public static class JingxuanBean extends ModuleBean {
        }

        public static class MasterBean {

            private String thumb;
            private String title;
            private String desc;
            private JumpDataBeanXXXXXX jumpData;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public JumpDataBeanXXXXXX getJumpData() {
                return jumpData;
            }

            /**
             * Like the famous target, an empty JumpBean subclass that only gives the master tile
             * its own type name.
             */
            public static class JumpDataBeanXXXXXX extends JumpBean {
            }
        }

        public static class MasterProBean extends ModuleBean {
        }

        public static class TodayBean extends ModuleBean {
        }

        public static class TopBannerBean {

            private String thumb;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            /**
             * Empty JumpBean subclass; it shares its simple name with other JumpDataBean classes
             * in the package, so imports must name the enclosing class.
             */
            public static class JumpDataBean extends JumpBean {
            }
        }
    }
}
