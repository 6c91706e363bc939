/*
 * Holds the list of courier companies from the freight company answer. Each row carries an id and
 * a name and implements Serializable, so a picked row can be passed on whole.
 */
package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GET orders/freight_company.
 */
public class FreightCompanyEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A courier company; the picker shows toString().
         */
        public static class ListBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the raw name, so a row whose name key is missing returns null here.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
