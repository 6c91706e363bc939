package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET quanzi/group. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class TopicGroupEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        public static class ListBean {

            private String gid;
            private String logo;
            private String created_source;
            private String show_type;
            private String isattention;
            private String name;
            private String attentionnum;
            private String topics;
            private String created_nickname;
        }
    }
}
