package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/seller. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class SearchSellerEntity extends BaseEntity {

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

            private String id;
            private String gid;
            private String thumb;
            private String desc;
            private String is_attend;
        }
    }
}
