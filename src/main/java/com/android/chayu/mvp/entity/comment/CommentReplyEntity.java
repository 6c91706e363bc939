package com.android.chayu.mvp.entity.comment;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET quanzi/comment, POST quanzi/comment. The presenter also hands it on as Gson JSON;
 * the list rows are read back by key.
 */
public class CommentReplyEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            private String pid;
            private UserBean user;
            private ToInfoBean toInfo;
            private String suports;
            private boolean is_suport;
            private String content;
            private String created_time;
            private String floor;
            private List<String> attach;

            public static class UserBean {

                private String avatar;
                private String nickname;
            }

            public static class ToInfoBean {

                private UserBean user;
                private String content;
            }
        }
    }
}
