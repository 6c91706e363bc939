/*
 * Maps the start-up pop-up answer into a flag string and one bean per kind of content: an active
 * image, a jump target, a notify text and upgrade data. A caller reads the flag and then the bean
 * that goes with it. Beans the JSON does not carry stay null, because Gson leaves absent objects
 * unset. Each bean only stores and returns values, and nothing here checks the flag against the
 * beans.
 */
package com.android.chayu.mvp.entity.home;

import com.android.chayu.mvp.entity.BaseEntity;

import java.util.List;

/**
 * GET device/start_popup: one start-up pop-up; data.flag picks which part is shown
 * (active, coupon, upgrade, profile or notify).
 */
public class HomeDialogEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * flag is a plain string, and nothing here restricts its values or ties it to a non-null
         * bean.
         */
        private String flag;
        private ActiveBean active;
        private JumpParamBean jumpParam;
        private NotifyBean notify;
        private UpgradeBean upgrade;

        public String getFlag() {
            return flag;
        }

        public ActiveBean getActive() {
            return active;
        }

        public JumpParamBean getJumpParam() {
            return jumpParam;
        }

        public NotifyBean getNotify() {
            return notify;
        }

        public UpgradeBean getUpgrade() {
            return upgrade;
        }

        public static class ActiveBean {

            private String thumb;
            /**
             * width and height are ints that are 0 when absent, so a caller sizing the image by
             * their ratio must guard against a zero height.
             */
            private int width;
            private int height;

            public String getThumb() {
                return thumb;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }

        /**
         * JumpParamBean holds every key a jump may use. Which keys are filled depends on type, and
         * the unused ones stay null.
         */
        public static class JumpParamBean {

            private String type;
            private String title;
            private String url;
            private String id;
            private String orderSn;
            private String tel;
            /**
             * freight_parentid and freight_type keep snake_case names because Gson matches field
             * names to the JSON keys.
             */
            private String freight_parentid;
            private String freight_type;

            public String getType() {
                return type;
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

            public String getOrderSn() {
                return orderSn;
            }

            public String getTel() {
                return tel;
            }

            public String getFreight_parentid() {
                return freight_parentid;
            }

            public String getFreight_type() {
                return freight_type;
            }
        }

        public static class NotifyBean {

            /**
             * A missing button label or text gives null, not an empty string.
             */
            private String confirm_button;
            private String cancel_button;
            private String title;
            private String content;

            public String getConfirm_button() {
                return confirm_button;
            }

            public String getCancel_button() {
                return cancel_button;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class UpgradeBean {

            /**
             * content is a list of strings, null when the key is absent.
             */
            private List<String> content;
            /**
             * force is an int, so Gson gives 0 when the key is missing.
             */
            private int force;
            private String download;

            public List<String> getContent() {
                return content;
            }

            public int getForce() {
                return force;
            }

            public String getDownload() {
                return download;
            }
        }
    }
}
