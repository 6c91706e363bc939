/*
 * Maps the free sample list answer: data holds rows, each a flat set of strings such as brand,
 * price, remain, scores and the sample and tea ids. No getters are declared at any level, so
 * nothing here is readable through ordinary Java calls.
 */
package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/sample_list: the free samples, rows read by TeaSampleListAdapter through org.json.
 */
public class TeaSampleListEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        public static class ListBean {

            private String brand;
            private String price;
            private String remain;
            private String review_score;
            private String sampleid;
            private String score;
            private String teaid;
            private String thumb;
            private String title;
        }
    }
}
