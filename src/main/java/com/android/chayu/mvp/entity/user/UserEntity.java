/*
 * Maps the old user centre menu as groups of entries. Each entry has a name, a thumbnail url, two
 * int icon fields and a jump target with type, status, title and url.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET user/index (old user centre): menu groups of entries.
 */
public class UserEntity extends BaseEntity {

    private DataBean data;

    public static class DataBean {

        /**
         * A list of lists: the outer level is the group and the inner level its entries, so
         * [[a,b],[c]] yields one group of two entries and one group of one.
         */
        private List<List<ListBean>> list;

        public static class ListBean {

            private JumpDataBeanXX jumpData;
            private String name;
            private String thumbUrl;
            /**
             * iconType and iconNum are primitive ints, so each reads as 0 when its key is missing.
             */
            private int iconType;
            private int iconNum;

            public JumpDataBeanXX getJumpData() {
                return jumpData;
            }

            public String getName() {
                return name;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public int getIconType() {
                return iconType;
            }

            public int getIconNum() {
                return iconNum;
            }

            /**
             * This jump type belongs only to these menu entries; the other jump classes in the
             * package are separate types.
             */
            public static class JumpDataBeanXX {

                private String type;
                private String status;
                private String title;
                private String url;

                public String getType() {
                    return type;
                }

                public String getStatus() {
                    return status;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
