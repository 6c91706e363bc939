/*
 * Holds the hot-keyword answer: data carries the current searchKeyword and a list of keyword
 * strings, both read through getters, and either is null when its key is absent from the JSON.
 */
package com.android.chayu.mvp.entity.search;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET search/keywords.
 */
public class SearchHotEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String searchKeyword;
        private List<String> list;

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public List<String> getList() {
            return list;
        }
    }
}
