package com.android.chayu.mvp.entity.mingxing;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * Answer of GET mingxing/zuopin.
 */
public class ZuoPinListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private List<CategortListBean> categortList;

        public List<ListBean> getList() {
            return list;
        }

        public List<CategortListBean> getCategortList() {
            return categortList;
        }

        public static class CategortListBean {

            private String name;
            private String catid;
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

            private String thumb;
            private SourceBean source;
            private String title;
            private List<XiaotuListBean> xiaotuList;
            private JumpDataBean jumpData;

            public String getThumb() {
                return thumb;
            }

            public SourceBean getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }

            public List<XiaotuListBean> getXiaotuList() {
                return xiaotuList;
            }

            public JumpDataBean getJumpData() {
                return jumpData;
            }

            public static class XiaotuListBean {

                private String thumb;
                private String title;
                private String tags;
                private SourceBean source;
                private JumpDataBean jumpData;

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getTags() {
                    return tags;
                }

                public SourceBean getSource() {
                    return source;
                }

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public static class SourceBean {

                    private GoodsBean goods;

                    public GoodsBean getGoods() {
                        return goods;
                    }

                    public static class GoodsBean {

                        private String price_sell;

                        public String getPrice_sell() {
                            return price_sell;
                        }
                    }
                }

                public static class JumpDataBean {

                    private String id;

                    public String getId() {
                        return id;
                    }
                }
            }

            public static class SourceBean {

                private SellerBean seller;
                private GoodsBean goods;

                public SellerBean getSeller() {
                    return seller;
                }

                public GoodsBean getGoods() {
                    return goods;
                }

                public static class SellerBean {

                    private String avatar;
                    private String uid;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getUid() {
                        return uid;
                    }
                }

                public static class GoodsBean {

                    private String enjoy;
                    private String comment_count;
                    private String price_sell;

                    public String getEnjoy() {
                        return enjoy;
                    }

                    public String getComment_count() {
                        return comment_count;
                    }

                    public String getPrice_sell() {
                        return price_sell;
                    }
                }
            }

            public static class JumpDataBean {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
