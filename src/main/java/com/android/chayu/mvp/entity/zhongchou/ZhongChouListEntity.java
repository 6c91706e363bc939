/*
 * Gson model of the crowdfunding list: data holds slide banners, a share object and project rows.
 * The presenter also serializes it back to JSON, where each key is the Java field name and null
 * fields are left out. The rows are then read from that JSON by key.
 */
package com.android.chayu.mvp.entity.zhongchou;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET zhongchou. The presenter also hands it on as Gson JSON; the list rows are read back
 * by key.
 */
public class ZhongChouListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SlideBean> slide;
        private ShareBean share;
        /**
         * No getter: rows are reached only through that JSON, so renaming any field in ListBean or
         * below renames its key and breaks readers that look it up.
         */
        private List<ListBean> list;

        public List<SlideBean> getSlide() {
            return slide;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class SlideBean {

            private String thumb;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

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

        /**
         * Parses the same keys as TeaSampleDetailNewEntity's share, since Gson reads superclass
         * fields.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        /**
         * A project row, read as JSON by ZhongChouAdapter.
         */
        public static class ListBean {

            private String template_id;
            private String prefix;
            private String title;
            private String thumb;
            /**
             * Reuses SlideBean's jump type, so a row target and a slide target have the same url,
             * type and id shape.
             */
            private SlideBean.JumpDataBean jumpData;
            private SourceBean source;

            public static class SourceBean {

                /**
                 * enjoy, percentage and num are ints, so the JSON handed on always carries them,
                 * as 0 when the answer had none.
                 */
                private int enjoy;
                private String status;
                private String start_time;
                private String end_time;
                private ZhichiBean zhichi;

                public static class ZhichiBean {

                    private String amount;
                    private String get_amount;
                    private int percentage;
                    private int num;
                }
            }
        }
    }
}
