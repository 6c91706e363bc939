/*
 * Maps the newer ranking page answer: data holds a share card, a filter and rows. The filter
 * offers tea and year choices as name/value pairs. Each row pairs display text (brand, title,
 * desc, thumb, review score, a source subLeft) with a template_id and a jumpData record.
 * JumpDataBean is declared at the top level, not inside DataBean, and neither it nor the rows have
 * getters.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/top (subversion 1.0): filters, share card and rows for TeaTopListAdapterNew
 * (read through org.json).
 */
public class TeaTopListNewEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private FilterBean filter;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public FilterBean getFilter() {
            return filter;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class FilterBean {

            private List<TeaListBean> teaList;
            private List<YearListBean> yearList;

            public List<TeaListBean> getTeaList() {
                return teaList;
            }

            public List<YearListBean> getYearList() {
                return yearList;
            }

            public static class TeaListBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            public static class YearListBean {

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

        public static class ListBean {

            /**
             * jumpData uses the top-level JumpDataBean, so its type, id, url and title keys must
             * match that record as a whole.
             */
            private JumpDataBean jumpData;
            private String brand;
            private String desc;
            private String id;
            private String review_score;
            private SourceBean source;
            /**
             * template_id is kept as a string; compare it as text, not as a number.
             */
            private String template_id;
            private String thumb;
            private String title;

            public static class SourceBean {

                private String subLeft;
            }
        }

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }

    /**
     * Jump record, handed whole to PageJumpUtil as JSON.
     */
    public static class JumpDataBean {

        /**
         * All four jump fields are strings; any absent key stays null in the record.
         */
        private String type;
        private String id;
        private String url;
        private String title;
    }
}
