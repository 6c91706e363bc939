package com.android.chayu.mvp.entity.article;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET article/lists. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class ArticleNewHotListEntity extends BaseEntity {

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

            private String id;
            private String thumb;
            private String tags;
            private String title;
            private String suports;
            private String clicks;
        }
    }
}
