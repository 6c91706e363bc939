/*
 * Maps the home feed page: data.list holds rows with display fields, a jump target and a source.
 * That source may add an author, a linked character or goods entry and a sub-list. Only data and
 * list have getters, so the rows are read by key after being serialised again, and field names
 * double as those keys. Every jump target here uses the top-level JumpDataBean.
 */
package com.android.chayu.mvp.entity.home;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET index/lists: the home recommendation feed. The rows are re-serialised for
 * HomeIndexListAdapter, which reads these keys through org.json.
 */
public class HomeIndexListNewEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private JumpDataBean jumpData;
            private SourceBean source;
            private String desc;
            private String prefix;
            private String tag;
            /**
             * template_id is a string, so checks on it must be string comparisons.
             */
            private String template_id;
            private String thumb;
            private String title;

            public static class SourceBean {

                private JumpDataBean jumpData;
                /**
                 * charactorDetail and goodsDetail each pair a title with their own jump target,
                 * and either may be null.
                 */
                private CharactorDetailBean charactorDetail;
                private GoodsDetailBean goodsDetail;
                private String avatar;
                /**
                 * ListBeanX repeats the row's desc, prefix, tag, thumb and title one level down,
                 * without a jump target of its own.
                 */
                private List<ListBeanX> list;
                private String realname;
                private String subLeft;
                private String subRight;

                public static class CharactorDetailBean {

                    private JumpDataBean jumpData;
                    private String title;
                }

                public static class GoodsDetailBean {

                    private JumpDataBean jumpData;
                    private String goodsNum;
                    private String title;
                }

                public static class ListBeanX {

                    private String desc;
                    private String prefix;
                    private String tag;
                    private String thumb;
                    private String title;
                }
            }
        }
    }

    /**
     * Jump record, handed whole to PageJumpUtil as JSON.
     */
    public static class JumpDataBean {

        /**
         * All four keys are strings, id included, so numeric ids arrive as text.
         */
        private String type;
        private String id;
        private String url;
        private String title;
    }
}
