/*
 * Gson-mapped answer of the area lookup. data.list holds the child areas, each with an areaid and
 * a display name; a key missing from the JSON leaves its field null.
 */
package com.android.chayu.mvp.entity;

import java.util.List;

/**
 * GET area/lists: the child regions of one area id (provinces for "0").
 */
public class AddressEntity extends BaseEntity {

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

            /**
             * The value to send as the area id when asking for this area's own children.
             */
            private String areaid;
            private String name;

            public String getAreaid() {
                return areaid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
