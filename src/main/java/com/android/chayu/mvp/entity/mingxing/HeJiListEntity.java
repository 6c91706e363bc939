package com.android.chayu.mvp.entity.mingxing;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET mingxing/collection. The presenter also hands it on as Gson JSON; the list rows are
 * read back by key.
 */
public class HeJiListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String touT;
        private List<ListBean> list;

        public String getTouT() {
            return touT;
        }

        public static class ListBean {

            private String id;
            private String thumb;
            private String type;
        }
    }
}
