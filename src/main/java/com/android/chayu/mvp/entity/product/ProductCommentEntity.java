package com.android.chayu.mvp.entity.product;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET goods/comment. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class ProductCommentEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        /**
         * A goods review, read as JSON by ProductCommentItemAdapter.
         */
        public static class ListBean {

            private UserBean user;
            private FirBean fir;
            private ReplyBean firReply;
            private ReplyBean sec;
            private ReplyBean secReply;

            public static class UserBean {

                private String avatar;
                private String nickname;
            }

            public static class FirBean {

                private String score;
                private String content;
                private String created;
                private List<String> attach;
                private String spec;
            }

            public static class ReplyBean {

                private String content;
            }
        }
    }
}
