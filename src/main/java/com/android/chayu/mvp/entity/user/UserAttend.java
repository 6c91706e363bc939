/*
 * Parses the follow toggle result: data holds a single string stored under the JSON key do.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * POST user/attend (follow/unfollow): data.do is "1" when now followed.
 */
public class UserAttend extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The key "do" is a Java keyword and cannot name a field, so this annotation binds it to
         * doX.
         */
        @SerializedName("do")
        private String doX;

        public String getDoX() {
            return doX;
        }
    }
}
