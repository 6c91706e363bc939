/*
 * Maps the oldest home page answer to a list of icons, each with a title and a jump target made of
 * url, type and id. The outer data field has no getter in this class.
 */
package com.android.chayu.mvp.entity.home;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET index (oldest home page): the icon grid.
 */
public class HomeIndexEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        private List<IconsBean> icons;

        public static class IconsBean {

            private JumpDataBean jumpData;
            private String title;

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public String getTitle() {
                return title;
            }

            public static class JumpDataBean {

                private String url;
                /**
                 * type and id are ints here, unlike the string ids in the newer home entities, so
                 * a non-numeric value in the JSON makes Gson fail the parse.
                 */
                private int type;
                private int id;

                public String getUrl() {
                    return url;
                }

                public int getType() {
                    return type;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
