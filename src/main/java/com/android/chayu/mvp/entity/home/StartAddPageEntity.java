package com.android.chayu.mvp.entity.home;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * GET device/start_add_page: the start-up advert, kept in the preferences as JSON and handed
 * whole to CommonToNextActivityUtil.gotoNext, which opens data.jumpParam.
 */
public class StartAddPageEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int expire;
        private String thumb;
        private JumpParamBean jumpParam;

        public int getExpire() {
            return expire;
        }

        public String getThumb() {
            return thumb;
        }

        public static class JumpParamBean {

            private String type;
            private String id;
            private String url;
            private String title;
        }
    }
}
