package com.android.chayu.mvp.entity.login;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST account/findpwd: the kind of account found ("mobile" or e-mail) and the reset code that
 * the next step sends back.
 */
public class FindPasswordEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String reset_code;

        public String getType() {
            return type;
        }

        public String getReset_code() {
            return reset_code;
        }
    }
}
