/*
 * Maps the like toggle result: an int state and a count kept as text.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST user/enjoy: the new like state (1 liked) and count.
 */
public class UserEnjoyEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int, so a missing key reads as 0, which is not the liked value 1.
         */
        private int is_enjoy;
        private String enjoy_count;

        public int getIs_enjoy() {
            return is_enjoy;
        }

        public String getEnjoy_count() {
            return enjoy_count;
        }
    }
}
