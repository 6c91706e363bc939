/*
 * Maps a collection detail page into share data, an info header with name, description, image and
 * type, and the collection rows. Only the header and share block have getters. Each ListBean row
 * declares the keys of both kinds of row at once, so keys a row does not send stay null, or 0 for
 * is_attend.
 */
package com.android.chayu.mvp.entity.mingxing;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;

import java.util.List;

/**
 * Answer of GET mingxing/collection. The presenter also hands it on as Gson JSON; the list rows are
 * read back by key.
 */
public class HeJiDetaiEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareBean share;
        private InfoBean info;
        private List<ListBean> list;

        public ShareBean getShare() {
            return share;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String name;
            private String desc;
            private String thumb;
            /**
             * A String type for the whole collection, kept as sent.
             */
            private String type;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getThumb() {
                return thumb;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Adds no fields, so sharing uses exactly the keys of the tea sample detail share block.
         */
        public static class ShareBean extends TeaSampleDetailNewEntity.DataBean.ShareBean {
        }

        /**
         * A collection row, read as JSON by RenWuHeJiDetailAdapter (people) or
         * ShangPinHeJiDetailAdapter (goods).
         */
        public static class ListBean {

            /**
             * id, gid and goods_id are separate keys; none is filled from another, so each is null
             * unless the row sends it.
             */
            private String id;
            private String gid;
            private String goods_id;
            private String thumb;
            private String name;
            private String subtitle;
            private String content;
            /**
             * An int, so a row that sends no is_attend key reads as 0.
             */
            private int is_attend;
            private SellerBean seller;

            /**
             * The nested seller also keeps both id and gid as separate keys, each null when
             * absent.
             */
            public static class SellerBean {

                private String id;
                private String gid;
                private String realname;
                private String avatar;
            }
        }
    }
}
