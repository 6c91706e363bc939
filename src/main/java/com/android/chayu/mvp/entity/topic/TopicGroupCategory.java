/*
 * Maps the group category list: data holds rows, each a display name with a catid, both text and
 * both read through getters.
 */
package com.android.chayu.mvp.entity.topic;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET quanzi/groupCategory.
 */
public class TopicGroupCategory extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            /**
             * catid is a string; if data or list is null no categories can be read, so callers
             * check each level.
             */
            private String catid;

            public String getName() {
                return name;
            }

            public String getCatid() {
                return catid;
            }
        }
    }
}
