/*
 * Holds the keyword answer as data.list, a plain list of strings reached through getData and then
 * getList; either step returns null when its key is absent.
 */
package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/keyword.
 */
public class SearchTopAllEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
