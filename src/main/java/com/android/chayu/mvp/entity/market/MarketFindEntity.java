package com.android.chayu.mvp.entity.market;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET goods/lists. The presenter also hands it on as Gson JSON; the list rows are read
 * back by key.
 */
public class MarketFindEntity extends BaseEntity {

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

            private String goods_id;
            private List<String> iconArr;
            private String icon;
            private String thumb;
            private String name_prefix;
            private String name;
            private String desc;
            private String price;
            private String sales_count;
            private String gid;
        }
    }
}
