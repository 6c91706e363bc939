package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/puer_hangqing. The presenter also hands it on as Gson JSON; the list rows
 * are read back by key.
 */
public class SearchPuerEntity extends BaseEntity {

    private DataBean data;

    /**
     * Read back as JSON: count, banner (thumb, jumpData) and the list rows.
     */
    public static class DataBean {

        private String count;
        private BannerBean banner;
        private List<ListBean> list;

        public static class BannerBean {

            private String thumb;
            private JumpDataBean jumpData;

            public static class JumpDataBean {

                private String type;
                private String id;
                private String url;
            }
        }

        public static class ListBean {

            private String prodCode;
            private String prodName;
            private String url;
        }
    }
}
