/*
 * Keeps one lazily created shared instance with three callback fields: one receiving a share bean
 * from TeaTopListNewEntity, and two close callbacks. The close interfaces share the onClose
 * signature but are separate types in separate fields, each null until assigned.
 */
package com.android.chayu.ui.listener;

import com.android.chayu.mvp.entity.tea.TeaTopListNewEntity;

public class TeaTopListener {

    private static TeaTopListener mTeaTopListener;
    public OnTeaTopListener mOnTeaTopListener;
    public OnTeaTopCloseOneListener mOnTeaTopCloseOneListener;
    public OnTeaTopCloseTwoListener mOnTeaTopCloseTwoListener;

    public static TeaTopListener getInstance() {
        if (mTeaTopListener == null) {
            mTeaTopListener = new TeaTopListener();
        }
        return mTeaTopListener;
    }

    public interface OnTeaTopListener {
        void result(TeaTopListNewEntity.DataBean.ShareBean shareBean);
    }

    public interface OnTeaTopCloseOneListener {
        void onClose();
    }

    public interface OnTeaTopCloseTwoListener {
        void onClose();
    }

}
