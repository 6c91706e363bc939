/*
 * Data model for the tea sample detail answer, nested as data holding sampleInfo, serviceInfo and
 * share. The share card takes its fields from the newer entity's ShareBean through an empty
 * subclass. serviceInfo's two values match the url and phone arguments of
 * CustomerServiceHelper.customerServiceDialog.
 */
package com.android.chayu.mvp.entity;

import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

/**
 * GET tea/sample: one tea sample with its scores, share card and service contact.
 */
public class TeaSampleDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SampleInfoBean sampleInfo;
        private ServiceInfoBean serviceInfo;
        private ShareBean share;

        public SampleInfoBean getSampleInfo() {
            return sampleInfo;
        }

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class SampleInfoBean {

            private String id;
            private String teaid;
            private String sample_id;
            /**
             * The only numeric field of the sample; a missing key leaves it 0 rather than null.
             */
            private int sample_remain;
            private String review_score_star;
            /**
             * Keeps the server's spelling expert_scor_star. Gson matches JSON keys to field names,
             * so correcting the spelling would stop the value being read.
             */
            private String expert_scor_star;
            private String daren_score_star;
            private String user_score_star;
            private String score;
            private String h5_url;
            /**
             * A JSON boolean here, whereas ArticleDetailEntity carries its is_favorate as an int.
             */
            private boolean is_favorate;

            public String getId() {
                return id;
            }

            public String getTeaid() {
                return teaid;
            }

            public String getSample_id() {
                return sample_id;
            }

            public int getSample_remain() {
                return sample_remain;
            }

            public String getReview_score_star() {
                return review_score_star;
            }

            public String getExpert_scor_star() {
                return expert_scor_star;
            }

            public String getDaren_score_star() {
                return daren_score_star;
            }

            public String getUser_score_star() {
                return user_score_star;
            }

            public String getScore() {
                return score;
            }

            public String getH5_url() {
                return h5_url;
            }

            public boolean is_favorate() {
                return is_favorate;
            }
        }

        /**
         * Empty subclass, so this answer's share object maps to the same fields as the newer
         * detail entity's share card.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ServiceInfoBean {

            /**
             * Either value may be empty; customerServiceDialog leaves out a missing entry and
             * shows nothing when both are missing.
             */
            private String service_url;
            private String service_tel;

            public String getService_url() {
                return service_url;
            }

            public String getService_tel() {
                return service_tel;
            }
        }
    }
}
