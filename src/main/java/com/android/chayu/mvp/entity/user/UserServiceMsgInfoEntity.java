/*
 * Maps service notices: data wraps rows with body, creation time, id, a toped marker and
 * jumpParam. jumpParam is a nested object of seven strings: type, url, id, orderSn, tel, title and
 * freight_parentid.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/notify: service notices, rows read by UserServiceAdapter through org.json.
 */
public class UserServiceMsgInfoEntity extends BaseEntity {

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

            private String body;
            private String created;
            private String id;
            private JumpParamBean jumpParam;
            /**
             * Kept as a string, so compare it as text rather than as a boolean or number.
             */
            private String toped;

            /**
             * No getters, so each field name must match its JSON key as spelled, e.g. orderSn in
             * camel case but freight_parentid with an underscore.
             */
            public static class JumpParamBean {

                private String freight_parentid;
                private String id;
                private String orderSn;
                private String tel;
                private String title;
                private String type;
                private String url;
            }
        }
    }
}
