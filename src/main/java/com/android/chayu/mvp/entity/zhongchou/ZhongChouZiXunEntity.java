/*
 * Gson model of a project's question list: each row holds the question's content, nickname, avatar
 * and created time, plus an optional nested reply.
 */
package com.android.chayu.mvp.entity.zhongchou;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET zhongchou/zixun.
 */
public class ZhongChouZiXunEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A question, turned into JSON for ZhongChouConsultingAdapter.
         */
        public static class ListBean {

            private String content;
            private String nickname;
            private String avatar;
            private String created;
            /**
             * Null when the question has no reply; the JSON made from this row then has no reply
             * key at all, since Gson omits nulls.
             */
            private ReplyBean reply;

            public static class ReplyBean {

                private String content;
                private String created;
            }
        }
    }
}
