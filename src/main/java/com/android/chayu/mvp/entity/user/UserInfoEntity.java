/*
 * Maps the user centre response in two parts: userInfo for the header and list for the menu. The
 * header holds avatar, nickname, sign state and the mingxin, score, contribution and module
 * blocks; each menu group names a set of module entries. Most blocks carry a jumpData object for
 * where a tap leads, but each block declares its own jump type with different fields. Only avatar,
 * isSign and the score count have setters, so only they can change after parsing, and a copy
 * stored as JSON shows such a change only once it is written again.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET user/index (subversion): the user centre header and menu; kept in the preferences as JSON.
 */
public class UserInfoEntity extends BaseEntity {

    /**
     * Null if the response lacks data, and then neither getUserInfo nor getList can be reached, so
     * callers must check here first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        /**
         * The menu groups in order; each group carries a name and its own module entries.
         */
        private List<ListBean> list;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The entries of one group; null when the group arrives without a module array.
             */
            private List<ModuleBeanX> module;
            private String name;

            public List<ModuleBeanX> getModule() {
                return module;
            }

            public String getName() {
                return name;
            }

            public static class ModuleBeanX {

                private JumpDataBeanXXX jumpData;
                /**
                 * A primitive int, so a missing iconNum reads as 0.
                 */
                private int iconNum;
                private String name;
                /**
                 * A primitive boolean, false when the key is absent, and read separately from
                 * thumbUrl.
                 */
                private boolean thumbLocal;
                private String thumbUrl;

                public JumpDataBeanXXX getJumpData() {
                    return jumpData;
                }

                public int getIconNum() {
                    return iconNum;
                }

                public String getName() {
                    return name;
                }

                public boolean isThumbLocal() {
                    return thumbLocal;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                /**
                 * Unlike the header's jump types, this one also carries an id, and it keeps status
                 * in statusX.
                 */
                public static class JumpDataBeanXXX {

                    private String type;
                    /**
                     * The JSON key stays "status" and only the Java name differs, so getStatusX
                     * returns that key's value.
                     */
                    @SerializedName("status")
                    private String statusX;
                    private String title;
                    private String url;
                    private String id;

                    public String getType() {
                        return type;
                    }

                    public String getStatusX() {
                        return statusX;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getId() {
                        return id;
                    }
                }
            }
        }

        /**
         * The header block; each nested block can be null on its own when its key is missing, so
         * every getter's result needs its own check.
         */
        public static class UserInfoBean {

            private String avatar;
            private String nickname;
            /**
             * A primitive boolean read by isIsSign, false when the key is missing; setIsSign
             * changes only this object.
             */
            private boolean isSign;
            private MingxinBean mingxin;
            private ScoreBean score;
            private ContributionBean contribution;
            private List<ModuleBean> module;

            public String getAvatar() {
                return avatar;
            }

            /**
             * Replaces the avatar on this object only; nothing in this class sends the change
             * anywhere.
             */
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public boolean isIsSign() {
                return isSign;
            }

            public void setIsSign(boolean isSign) {
                this.isSign = isSign;
            }

            public MingxinBean getMingxin() {
                return mingxin;
            }

            public ScoreBean getScore() {
                return score;
            }

            public ContributionBean getContribution() {
                return contribution;
            }

            public List<ModuleBean> getModule() {
                return module;
            }

            /**
             * Its nested JumpDataBean shares its simple name with three other classes in this
             * header, so code using more than one must qualify it, e.g.
             * UserInfoBean.ContributionBean.JumpDataBean.
             */
            public static class ContributionBean {

                private JumpDataBean jumpData;
                /**
                 * Kept as text, like the other counts in the header.
                 */
                private String count;

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public String getCount() {
                    return count;
                }

                public static class JumpDataBean {

                    private String type;
                    private String url;

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }

            /**
             * The mingxin block holds a status, a name, button text and a jump that is the only
             * one here with a msg field.
             */
            public static class MingxinBean {

                private String status;
                private String name;
                private String btnText;
                private JumpDataBean jumpData;

                public String getStatus() {
                    return status;
                }

                public String getName() {
                    return name;
                }

                public String getBtnText() {
                    return btnText;
                }

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public static class JumpDataBean {

                    /**
                     * No other JumpDataBean in this file declares msg, so reading it through
                     * another block's jump type is not possible.
                     */
                    private String msg;
                    private String type;
                    private String url;

                    public String getMsg() {
                        return msg;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }

            /**
             * The header's module entries: each has a name, a count as text, an iconNum that
             * defaults to 0, and its own jump type.
             */
            public static class ModuleBean {

                private JumpDataBean jumpData;
                private String name;
                private String count;
                private int iconNum;

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public String getName() {
                    return name;
                }

                public String getCount() {
                    return count;
                }

                public int getIconNum() {
                    return iconNum;
                }

                /**
                 * This jump keeps status under its own name, while the menu's JumpDataBeanXXX maps
                 * the same key into statusX.
                 */
                public static class JumpDataBean {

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

            /**
             * The score block is the only header block with a setter, on its count.
             */
            public static class ScoreBean {

                private JumpDataBean jumpData;
                private String count;

                public JumpDataBean getJumpData() {
                    return jumpData;
                }

                public String getCount() {
                    return count;
                }

                /**
                 * Updates the score count on this object and keeps it as text, e.g. replacing
                 * "100" with "120".
                 */
                public void setCount(String count) {
                    this.count = count;
                }

                public static class JumpDataBean {

                    private String type;
                    private String url;

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
