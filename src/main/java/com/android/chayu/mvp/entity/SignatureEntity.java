package com.android.chayu.mvp.entity;

/**
 * POST quanzi/signature (daily sign-in): data.score is the new tea-money total.
 */
public class SignatureEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String score;

        public String getScore() {
            return score;
        }
    }
}
