/*
 * Declares two nested row shapes of the mingxing answer: categories that each hold a list of child
 * categories, and small picture items whose seller name sits three objects deep. Only getters are
 * declared, so values come from the JSON mapping alone, and any missing key reads as null.
 */
package com.android.chayu.mvp.entity.mingxing;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET mingxing.
 */
public class MingXingListEntity extends BaseEntity {

    public static class DataBean {

        public static class CategortListBean {

            private String name;
            private String catid;
            /**
             * Child rows repeat catid and name and add a thumb. When the child key is absent,
             * getChild() gives null rather than an empty list.
             */
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public String getCatid() {
                return catid;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                private String thumb;
                private String catid;
                private String name;

                public String getThumb() {
                    return thumb;
                }

                public String getCatid() {
                    return catid;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class ListBean {

            public static class XiaotuListBean {

                private String thumb;
                private SourceBean source;
                private String title;

                public String getThumb() {
                    return thumb;
                }

                public SourceBean getSource() {
                    return source;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * Reaching the seller name needs getSource().getSeller().getRealname(). Both
                 * getSource() and getSeller() can return null when the answer omits them.
                 */
                public static class SourceBean {

                    private SellerBean seller;

                    public SellerBean getSeller() {
                        return seller;
                    }

                    public static class SellerBean {

                        private String realname;

                        public String getRealname() {
                            return realname;
                        }
                    }
                }
            }
        }
    }
}
