/*
 * Keeps one lazily created shared instance whose public field holds a refersh callback receiving a
 * list of UserCollectFavoriteEntity list beans; the field stays null until a caller assigns it.
 */
package com.android.chayu.ui.listener;

import com.android.chayu.mvp.entity.user.collect.UserCollectFavoriteEntity;

import java.util.List;

public class UserCollectListener {

    private static UserCollectListener mUserCollectListener;
    public OnUserCollectListener mOnUserCollectListener;

    public static UserCollectListener getInstance() {
        if (mUserCollectListener == null) {
            mUserCollectListener = new UserCollectListener();
        }
        return mUserCollectListener;
    }

    public interface OnUserCollectListener {
        void refersh(List<UserCollectFavoriteEntity.DataBean.ListBean> listBeans);
    }

}
