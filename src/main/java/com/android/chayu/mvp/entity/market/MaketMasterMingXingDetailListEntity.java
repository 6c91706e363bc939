package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET shiji/seller_detail_goods_list. The presenter also hands it on as Gson JSON; the
 * list rows are read back by key.
 */
public class MaketMasterMingXingDetailListEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<ListBean> list;

        /**
         * A goods row, read as JSON by MingXingDetailProductListAdapter.
         */
        public static class ListBean {

            private String goods_id;
            private List<String> iconArr;
            private String icon;
            private String thumb;
            private String name_prefix;
            private String name;
            private String desc;
            private String price;
            private String sales_count;
        }
    }
}
