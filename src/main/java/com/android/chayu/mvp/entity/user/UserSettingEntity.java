/*
 * Maps the settings page entries: data carries three blocks, service, invite and card, each with a
 * jumpData object naming a type and url. Invite also has a desc, and its jump adds a title. Each
 * block declares its own jump class, so the three are separate types even where their fields
 * match.
 */
package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * GET user/setting: the service, invite and card entries of the settings page.
 */
public class UserSettingEntity extends BaseEntity {

    /**
     * Null if data is absent, and each of the three blocks can also be null on its own.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ServiceBean service;
        private InviteBean invite;
        private CardBean card;

        public ServiceBean getService() {
            return service;
        }

        public InviteBean getInvite() {
            return invite;
        }

        public CardBean getCard() {
            return card;
        }

        public static class CardBean {

            /**
             * CardBean.JumpDataBean and ServiceBean.JumpDataBean share a simple name and the
             * fields type and url, yet they are different types, so a method taking one cannot
             * take the other.
             */
            private JumpDataBean jumpData;

            public JumpDataBean getJumpData() {
                return jumpData;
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

        public static class InviteBean {

            private String desc;
            /**
             * The only jump here with three fields, adding a title to type and url.
             */
            private JumpDataBeanX jumpData;

            public String getDesc() {
                return desc;
            }

            public JumpDataBeanX getJumpData() {
                return jumpData;
            }

            public static class JumpDataBeanX {

                private String url;
                private String title;
                private String type;

                public String getUrl() {
                    return url;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }
            }
        }

        public static class ServiceBean {

            /**
             * Mirrors the card jump field for field; changing one class does not change the other.
             */
            private JumpDataBean jumpData;

            public JumpDataBean getJumpData() {
                return jumpData;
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
