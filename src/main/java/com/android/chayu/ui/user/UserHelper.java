/*
 * Serves the JSON for the user screen, either from two local database rows or from built-in
 * fallback text, and wipes it along with the login when the user logs out. saveUserData and
 * saveUserNewData write a caller-supplied string under the keys "UserData" and "UserNewData".
 * getUserData and getUserNewData read those same keys back and fall back to a built-in document
 * when the row is missing. For the "UserNewData" fallback, getUserNewData copies uid and nickname
 * from the stored login into the static mUid and mNickName, then passes them to
 * getUserNewDefaultData. clearUserInfo deletes both rows and resets those statics, so reads after
 * it return defaults until something is saved again.
 */
package com.android.chayu.ui.user;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.models.DBModel;

import org.json.JSONObject;

/**
 * Every member that callers reach is static, so the class is used through its name alone. The two
 * cached keys, the default documents and mUid and mNickName are therefore shared by the whole
 * process, not held per instance.
 */
public class UserHelper {
    /**
     * getUserData returns this text unchanged whenever no "UserData" row exists. Its "data" object
     * holds "list" as an array of five inner arrays of entries, sized 5, 2, 2, 13 and 2, plus the
     * objects "mingxingInfo", "scoreStrategy" and "service". Every entry has iconNum, iconType,
     * name, thumb and a jumpData with title, type and url. Only the entries whose type is "10000"
     * carry a non-empty url, and every iconNum is 0. It has no top-level code, msg or status, so
     * its shape differs from the getUserNewDefaultData document.
     */
    private static String USER_DEFAULT_DATA = "{\n" +
            "    \"data\": {\n" +
            "        \"list\": [\n" +
            "            [\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 1,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的消息\",\n" +
            "                        \"type\": \"2000\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的消息\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的收藏\",\n" +
            "                        \"type\": \"2001\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的收藏\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 1,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的评论\",\n" +
            "                        \"type\": \"2002\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的评论\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"收货地址\",\n" +
            "                        \"type\": \"2003\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"收货地址\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的茶礼\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/3.0/user/gift\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的茶礼\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                }\n" +
            "            ],\n" +
            "            [\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"一元夺宝\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/3.0/shiji/duobao\"\n" +
            "                    },\n" +
            "                    \"name\": \"一元夺宝\",\n" +
            "                    \"thumb\": \"https://static.leafhub.example/mobile/app/app_obreto/special/member_center/img/icons/icons_db.png\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"兑换茶礼\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/special/duihuanlipin\"\n" +
            "                    },\n" +
            "                    \"name\": \"兑换茶礼\",\n" +
            "                    \"thumb\": \"https://static.leafhub.example/mobile/app/app_obreto/special/member_center/img/icons/icons_dhcl.png\"\n" +
            "                }\n" +
            "            ],\n" +
            "            [\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的茶评\",\n" +
            "                        \"type\": \"2004\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的茶评\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"茶样兑换历史\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/user/sample\"\n" +
            "                    },\n" +
            "                    \"name\": \"茶样兑换历史\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                }\n" +
            "            ],\n" +
            "            [\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 2,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"status\": \"1\",\n" +
            "                        \"title\": \"待付款\",\n" +
            "                        \"type\": \"1022\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"待付款\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 2,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"status\": \"2\",\n" +
            "                        \"title\": \"待发货\",\n" +
            "                        \"type\": \"1022\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"待发货\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 2,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"status\": \"3\",\n" +
            "                        \"title\": \"待收货\",\n" +
            "                        \"type\": \"1022\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"待收货\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 2,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"status\": \"4\",\n" +
            "                        \"title\": \"待评价\",\n" +
            "                        \"type\": \"1022\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"待评价\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"status\": \"5\",\n" +
            "                        \"title\": \"退款/退货\",\n" +
            "                        \"type\": \"1022\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"退款/退货\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 2,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"购物车\",\n" +
            "                        \"type\": \"2005\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"购物车\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 2,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"抵扣券\",\n" +
            "                        \"type\": \"2006\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"抵扣券\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"银行卡\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/cashier/quick_card/index\"\n" +
            "                    },\n" +
            "                    \"name\": \"银行卡\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"贡献等级\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/cashier/user/vip\"\n" +
            "                    },\n" +
            "                    \"name\": \"贡献等级\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 1,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的关注\",\n" +
            "                        \"type\": \"2007\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的关注\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的夺宝\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/user/duobao/log_list\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的夺宝\",\n" +
            "                    \"thumb\": \"https://static.leafhub.example/mobile/app/app_obreto/special/member_center/img/icons/icons_db.png\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的拍卖\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/user/paimai\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的拍卖\",\n" +
            "                    \"thumb\": \"https://static.leafhub.example/mobile/app/app_obreto/special/member_center/img/icons/icons_pm.png\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的众筹\",\n" +
            "                        \"type\": \"10000\",\n" +
            "                        \"url\": \"https://apps.leafhub.example/h5/3.0/zhongchou/index\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的众筹\",\n" +
            "                    \"thumb\": \"https://static.leafhub.example/mobile/app/app_obreto/special/member_center/img/icons/icons_zc.png\"\n" +
            "                }\n" +
            "            ],\n" +
            "            [\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的圈子\",\n" +
            "                        \"type\": \"2008\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的圈子\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"iconNum\": 0,\n" +
            "                    \"iconType\": 0,\n" +
            "                    \"jumpData\": {\n" +
            "                        \"title\": \"我的话题\",\n" +
            "                        \"type\": \"2009\",\n" +
            "                        \"url\": \"\"\n" +
            "                    },\n" +
            "                    \"name\": \"我的话题\",\n" +
            "                    \"thumb\": \"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        ],\n" +
            "        \"mingxingInfo\": {\n" +
            "            \"msg\": \"申请成为茗星\",\n" +
            "            \"realname\": \"\",\n" +
            "            \"status\": 0\n" +
            "        },\n" +
            "        \"scoreStrategy\": {\n" +
            "            \"iconNum\": 0,\n" +
            "            \"iconType\": 0,\n" +
            "            \"jumpData\": {\n" +
            "                \"title\": \"茶币攻略\",\n" +
            "                \"type\": \"10000\",\n" +
            "                \"url\": \"https://apps.leafhub.example/3.0/user/tastingtask\"\n" +
            "            },\n" +
            "            \"name\": \"茶币攻略\",\n" +
            "            \"thumb\": \"\"\n" +
            "        },\n" +
            "        \"service\": {\n" +
            "            \"iconNum\": 0,\n" +
            "            \"iconType\": 0,\n" +
            "            \"jumpData\": {\n" +
            "                \"title\": \"服务体系\",\n" +
            "                \"type\": \"10000\",\n" +
            "                \"url\": \"https://apps.leafhub.example/3.0/service\"\n" +
            "            },\n" +
            "            \"name\": \"服务体系\",\n" +
            "            \"thumb\": \"\"\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Both fields are static, so they keep their values from one call to the next. getUserNewData
     * overwrites them only when it finds a logged-in user with userInfo; otherwise it reuses
     * whatever was stored last. clearUserInfo resets them, so a later default never carries the
     * previous user's uid and nickname. Until a login has been read, mUid is 0.
     */
    private static int mUid;
    /**
     * clearUserInfo restores this same literal, so any default document built before the first
     * login or after a logout shows this name. Together with mUid's starting value of 0,
     * getUserNewDefaultData then writes "uid": "0" next to it.
     */
    private static String mNickName = "茶语用户";

    /**
     * The constructor does nothing and every method is static, so an instance holds no state of
     * its own. Creating one has no effect on the cached rows or on mUid and mNickName.
     */
    public UserHelper() {
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo(Context aContext) {
        // Logout clears the stored login, the session id, all WebView cookies, the cached
        // "UserData" and "UserNewData" rows and the static mUid and mNickName, so nothing of this
        // user is shown to the next one.
        SharedPreferencesUtils.saveObject(aContext, "LoginEntity", null);
        // The session id is overwritten with an empty string here rather than passed through
        // saveObject like the login entity. Any code that reads "Sessionid" after logout gets that
        // empty value instead of the previous user's id.
        SharedPreferencesUtils.setParameter(aContext, "Sessionid", "");
        // Deleting "UserData" is what makes the next getUserData call return USER_DEFAULT_DATA.
        // Without this step, the previous user's saved document would keep being returned.
        DBModel.delete("UserData");
        // Deleting "UserNewData" matters even more, because getUserNewData returns a cached row
        // before it looks at the login at all. If the row survived, the new default built from the
        // cleared login would never be reached.
        DBModel.delete("UserNewData");
        // 0 is also the value an int field holds before anything is assigned. After logout, mUid
        // therefore matches its state at process start, and a default document shows "uid": "0".
        mUid = 0;
        mNickName = "茶语用户";
        // On older Android versions a CookieSyncManager instance has to exist before CookieManager
        // is used, so it is created first. createInstance hands back the existing singleton if one
        // was already made, so calling it on every logout is harmless.
        CookieSyncManager.createInstance(aContext);
        // This removes every cookie held for the app's WebViews, not only those of the session
        // being ended. Any web page opened afterwards starts without cookies from earlier visits.
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 用户信息数据保存
     */
    public static void saveUserData(String resultJson) {
        // Stores the caller's string under "UserData", the key that getUserData reads and
        // clearUserInfo deletes. This class does not parse or check the text first. Whatever is
        // passed in here is exactly what getUserData hands back later, and it takes the place of
        // USER_DEFAULT_DATA for as long as the row exists.
        DBModel.saveOrUpdate("UserData", resultJson);
    }

    /**
     * 用户信息数据保存
     */
    public static void saveUserNewData(String resultJson) {
        // Stores under "UserNewData", the key that getUserNewData reads first. Once this row
        // exists, getUserNewData returns it without looking at the login or at mUid and mNickName.
        // The built-in default comes back only after clearUserInfo deletes the row. Like
        // saveUserData, this does not parse the string.
        DBModel.saveOrUpdate("UserNewData", resultJson);
    }

    /**
     * 获取缓存的用户信息，无缓存时按登录信息生成默认数据
     */
    public static String getUserNewData(Context context) {
        // A cached row always takes precedence over the login state; logout deletes it. The
        // generated default is used only when no row exists.
        DBModel dbModel = DBModel.get("UserNewData");
        // A null from DBModel.get means no row is stored under the key. That is the case before
        // the first save and after clearUserInfo, and it is the only case in which a default is
        // built.
        if (dbModel != null) {
            // Description holds the stored text, returned as-is. The caller receives whatever
            // saveUserNewData last wrote, whether or not it matches the shape of the built-in
            // default.
            return dbModel.Description;
        }

        // The login is read back as a LoginEntity from the preference stored under "LoginEntity",
        // the same key clearUserInfo resets. If nothing usable is stored, this yields null and the
        // branch below is skipped.
        LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(context, "LoginEntity", LoginEntity.class);
        // Both conditions must hold: a stored entity, and isStatus() returning true. If either
        // fails, neither static is touched. The default is then built from whatever values the
        // last successful read or clearUserInfo left behind.
        if (loginEntity != null && loginEntity.isStatus()) {

            // The user info is taken from the entity's data section. It can be null even when
            // isStatus() is true, which the next check handles by leaving both statics unchanged.
            LoginEntity.DataBean.UserInfoBean userInfoBean = loginEntity.getData().getUserInfo();
            // Only with a non-null userInfo do the statics change. Otherwise a logged-in entity
            // without user info gives the same result as no login at all.
            if (userInfoBean != null) {
                // The uid is copied even when the nickname is missing. For example, a login with
                // uid 12345 and a null nickname leaves mNickName at its previous value, and the
                // result carries "uid": "12345" with that older name.
                mUid = userInfoBean.getUid();
                // If getNickname() returns null, the nickname already held is kept.
                if (userInfoBean.getNickname() != null) {
                    // Worked example: a login with uid 12345 and nickname Tea sets mUid to 12345
                    // and mNickName to Tea. The returned document then contains "uid": "12345" and
                    // "nickname": "Tea". The values stay in the statics for later calls until
                    // clearUserInfo or another login read replaces them.
                    mNickName = userInfoBean.getNickname();
                }
            }
        }
        // The built document is returned but not saved under "UserNewData". Each call without a
        // cached row reads the login again and rebuilds the whole string. With no login since the
        // process started, it carries uid 0 and the default nickname.
        return getUserNewDefaultData(mUid,mNickName);
    }


    /**
     * Only uid and nickName vary, and everything else is fixed text. The top level holds code 200,
     * msg, status true and encode false beside "data". "data" has a "userInfo" object and a "list"
     * array, a different layout from USER_DEFAULT_DATA's array of arrays.
     */
    private static String getUserNewDefaultData(int uid, String nickName){
        // The uid is wrapped in quote marks, so it becomes a JSON string ("0", "12345") rather
        // than a number. The nickname goes through JSONObject.quote, which adds the surrounding
        // quotes and escapes quotes, backslashes and control characters, so a name like a"b comes
        // out as "a\"b" and the document still parses. String.valueOf turns a null into the text
        // null, but the callers here never pass null. userInfo carries counts of "0" and a
        // four-entry module array. The list holds four groups with 5, 4, 3 and 4 modules, each
        // with thumbLocal, thumbUrl and jumpData.
        return "{\n" +
                "    \"code\": 200,\n" +
                "    \"msg\": \"数据获取成功\",\n" +
                "    \"status\": true,\n" +
                "    \"encode\": false,\n" +
                "    \"data\": {\n" +
                "        \"userInfo\": {\n" +
                "            \"uid\": \""+uid+"\",\n" +
                "            \"nickname\": "+JSONObject.quote(String.valueOf(nickName))+",\n" +
                "            \"avatar\": \"http://img.leafhub.example/avatar/000/24/77/60/595ce605bc933.jpg\",\n" +
                "            \"isSign\": false,\n" +
                "            \"score\": {\n" +
                "                \"count\": \"0\",\n" +
                "                \"jumpData\": {\n" +
                "                    \"type\": \"10000\",\n" +
                "                    \"title\": \"茶币攻略\",\n" +
                "                    \"url\": \"https://apps.leafhub.example/h5/3.0/user/tastingtask\"\n" +
                "                }\n" +
                "            },\n" +
                "            \"contribution\": {\n" +
                "                \"count\": \"0\",\n" +
                "                \"jumpData\": {\n" +
                "                    \"type\": \"10000\",\n" +
                "                    \"title\": \"贡献等级\",\n" +
                "                    \"url\": \"https://apps.leafhub.example/h5/3.0/user/vip\"\n" +
                "                }\n" +
                "            },\n" +
                "            \"mingxin\": {\n" +
                "               \"name\": \"申请成为茗星\",\n" +
                "               \"btnText\": \"点击提交资料\",\n" +
                "               \"status\": \"0\",\n" +
                "               \"jumpData\": {\n" +
                "                   \"type\": \"10000\",\n" +
                "                   \"msg\": \"\",\n" +
                "                   \"title\": \"我的销售后台\",\n" +
                "                   \"url\": \"https://apps.leafhub-b.example/h5/3.0/user/tastingtask\"\n" +
                "               }\n" +
                "            },\n" +
                "            \"module\": [\n" +
                "                {\n" +
                "                    \"name\": \"我的收藏\",\n" +
                "                    \"count\": \"0\",\n" +
                "                    \"iconNum\": 0,\n" +
                "                    \"jumpData\": {\n" +
                "                        \"type\": \"2001\",\n" +
                "                        \"title\": \"我的收藏\",\n" +
                "                        \"url\": \"\"\n" +
                "                    }\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"我的关注\",\n" +
                "                    \"count\": \"0\",\n" +
                "                    \"iconNum\": 0,\n" +
                "                    \"jumpData\": {\n" +
                "                        \"type\": \"2007\",\n" +
                "                        \"title\": \"我的关注\",\n" +
                "                        \"status\": \"2\",\n" +
                "                        \"url\": \"\"\n" +
                "                    }\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"抵扣券\",\n" +
                "                    \"count\": \"0\",\n" +
                "                    \"iconNum\": 0,\n" +
                "                    \"jumpData\": {\n" +
                "                        \"type\": \"2006\",\n" +
                "                        \"title\": \"抵扣券\",\n" +
                "                        \"url\": \"\"\n" +
                "                    }\n" +
                "                },\n" +
                "                {\n" +
                "                    \"name\": \"购物车\",\n" +
                "                    \"count\": \"0\",\n" +
                "                    \"iconNum\": 0,\n" +
                "                    \"jumpData\": {\n" +
                "                        \"type\": \"2005\",\n" +
                "                        \"title\": \"购物车\",\n" +
                "                        \"url\": \"\"\n" +
                "                    }\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"name\": \"我的订单\",\n" +
                "                \"module\": [\n" +
                "                    {\n" +
                "                        \"name\": \"待付款\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_dfk.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"1022\",\n" +
                "                            \"status\": \"1\",\n" +
                "                            \"title\": \"待付款\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"待发货\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_dfh.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"1022\",\n" +
                "                            \"status\": \"2\",\n" +
                "                            \"title\": \"待发货\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"待收货\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_dsh.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"1022\",\n" +
                "                            \"status\": \"3\",\n" +
                "                            \"title\": \"待收货\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"待评价\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_dpj.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"1022\",\n" +
                "                            \"status\": \"4\",\n" +
                "                            \"title\": \"待评价\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"退款/退货\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_tkth.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"2011\",\n" +
                "                            \"title\": \"退款/退货\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"市集活动\",\n" +
                "                \"module\": [\n" +
                "                    {\n" +
                "                        \"name\": \"我的拍卖\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": false,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_pm.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"我的拍卖\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/user/paimai\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的众筹\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": false,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_zc.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"我的众筹\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/user/zhongchou\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的试饮\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": false,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_wdsy.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"我的试饮\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/user/shiyin_order\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的礼品\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": false,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_wdlp.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"我的礼品\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/user/lipin?type=1\"\n" +
                "                        }\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"茶评茶礼\",\n" +
                "                \"module\": [\n" +
                "                    {\n" +
                "                        \"name\": \"我的茶评\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_wdcp.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"2004\",\n" +
                "                            \"title\": \"我的茶评\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的茶样\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_cydhls.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"我的茶样\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/user/sample\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"礼卡兑换\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": false,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_dhcl.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"礼卡兑换\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/special/duihuanlipin\"\n" +
                "                        }\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"圈子文章\",\n" +
                "                \"module\": [\n" +
                "                    {\n" +
                "                        \"name\": \"我的圈子\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/cons_wdqz.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"id\": \"2\",\n" +
                "                            \"type\": \"2008\",\n" +
                "                            \"title\": \"我的圈子\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的话题\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_wdht.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"id\": \"1\",\n" +
                "                            \"type\": \"2008\",\n" +
                "                            \"title\": \"我的话题\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的评论\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": true,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_wdpl.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"2002\",\n" +
                "                            \"title\": \"我的评论\",\n" +
                "                            \"url\": \"\"\n" +
                "                        }\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"name\": \"我的课程\",\n" +
                "                        \"iconNum\": 0,\n" +
                "                        \"thumbLocal\": false,\n" +
                "                        \"thumbUrl\": \"https://static.leafhub.example/app/3.0.0/app/app_obreto/special/member_center/img/icons/icons_wdkc.png\",\n" +
                "                        \"jumpData\": {\n" +
                "                            \"type\": \"10000\",\n" +
                "                            \"title\": \"我的课程\",\n" +
                "                            \"url\": \"https://apps.leafhub.example/h5/3.0/video/mycourse\"\n" +
                "                        }\n" +
                "                    }\n" +
                "                ]\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";
    }

    /**
     * 获取缓存数据
     */
    public static String getUserData() {
        // Reads the same key that saveUserData writes and clearUserInfo deletes. Unlike
        // getUserNewData, this never looks at the login or at mUid and mNickName. The fallback is
        // fixed and identical for every user.
        DBModel dbModel = DBModel.get("UserData");
        // A null here means no "UserData" row exists, either before the first save or after
        // logout. In that case the built-in document is returned instead.
        if (dbModel != null) {
            // The stored text is returned as-is, so callers receive exactly what saveUserData last
            // wrote.
            return dbModel.Description;
        } else {
            // Every caller gets the same string, and nothing is written back to the database. The
            // next call repeats the lookup and falls back again until saveUserData stores a row.
            return USER_DEFAULT_DATA;
        }

    }



}
