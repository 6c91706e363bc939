/*
 * Maps a signed-in account: data holds a sessionid and a userInfo bean of profile fields, each
 * with a getter. Location appears twice, as the strings province_str, city_str and area_str and as
 * the int codes province, city and area, and nothing here ties the two together. The whole object
 * is stored as JSON, so renaming a field changes its stored key, and an older stored copy then
 * loses that value when read back.
 */
package com.android.chayu.mvp.entity.login;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Signed-in account (login, register, third-party sign-in, profile update); kept in the
 * preferences as JSON.
 */
public class LoginEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean userInfo;
        /**
         * sessionid sits beside userInfo, not inside it.
         */
        private String sessionid;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public String getSessionid() {
            return sessionid;
        }

        public static class UserInfoBean {

            /**
             * uid and sex are ints that Gson sets to 0 when absent, so a stored 0 cannot be told
             * apart from a missing key.
             */
            private int uid;
            private String nickname;
            private String avatar;
            private String mobile;
            private int sex;
            private String province_str;
            private String city_str;
            private String area_str;
            /**
             * The int codes are 0 when their keys are missing, while the matching _str fields are
             * null.
             */
            private int province;
            private int city;
            private int area;
            /**
             * birthday is kept as a raw string, and no date format is enforced here.
             */
            private String birthday;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public int getSex() {
                return sex;
            }

            public String getProvince_str() {
                return province_str;
            }

            public String getCity_str() {
                return city_str;
            }

            public String getArea_str() {
                return area_str;
            }

            public int getProvince() {
                return province;
            }

            public int getCity() {
                return city;
            }

            public int getArea() {
                return area;
            }

            public String getBirthday() {
                return birthday;
            }
        }
    }
}
