package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/shiyin: the paged tasting feed under the tea tab, rows read by
 * TeaDrinkLoadMoreAdapter through org.json.
 */
public class TeaFragmentDrinkLoadMore extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            private SourceBean source;
            private String tag;
            private String thumb;
            private String title;

            public static class SourceBean {

                private String progress;
                private String remain;
                private String stock_original;
            }
        }
    }
}
