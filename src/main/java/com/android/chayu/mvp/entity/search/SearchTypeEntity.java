/*
 * Holds the search answer as data.list, rows that pair an int type with a boolean status. Absent
 * keys read as null, or as 0 and false for the primitives.
 */
package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET search.
 */
public class SearchTypeEntity extends BaseEntity {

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

            private int type;
            /**
             * The annotation binds the JSON key status, so the Java name statusX can change while
             * the key stays the same. An absent key reads as false.
             */
            @SerializedName("status")
            private boolean statusX;

            public int getType() {
                return type;
            }

            public boolean isStatusX() {
                return statusX;
            }
        }
    }
}
