package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET tea/review (all reviews of a tea or sample); rows are also read as
 * TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean.
 */
public class TeaReviewEntity extends BaseEntity {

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

        public static class ListBean extends TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean {
        }

        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }
    }
}
