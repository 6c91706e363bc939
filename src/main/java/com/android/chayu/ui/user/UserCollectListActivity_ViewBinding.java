/*
 * ButterKnife view binding for UserCollectListActivity. The constructor looks up each required
 * view by id under a root view and assigns it to the activity's matching field. unbind clears
 * those fields and drops the target. The activity starts this through ButterKnife.bind(this), so
 * every id must exist in its layout.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserCollectListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private UserCollectListActivity target;

    public UserCollectListActivity_ViewBinding(UserCollectListActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public UserCollectListActivity_ViewBinding(UserCollectListActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when a required view is
        // missing or has the wrong type.
        target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
        target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
        target.mCommonTxtRightText = Utils.findRequiredViewAsType(source, R.id.common_txt_right_text, "field 'mCommonTxtRightText'", TextView.class);
        target.mUserCollectListRlDefult = Utils.findRequiredViewAsType(source, R.id.user_collect_list_rl_defult, "field 'mUserCollectListRlDefult'", RelativeLayout.class);
        target.mUserCollectListTvDefault = Utils.findRequiredViewAsType(source, R.id.user_collect_list_tv_defult, "field 'mUserCollectListTvDefault'", TextView.class);
        target.mUserCollectListLvList = Utils.findRequiredViewAsType(source, R.id.user_collect_list_lv_list, "field 'mUserCollectListLvList'", ListView.class);
        target.mUserCollectListTxtChecked = Utils.findRequiredViewAsType(source, R.id.user_collect_list_txt_checked, "field 'mUserCollectListTxtChecked'", TextView.class);
        target.mUserCollectListTxtDelete = Utils.findRequiredViewAsType(source, R.id.user_collect_list_txt_delete, "field 'mUserCollectListTxtDelete'", TextView.class);
        target.mUserCollectListLlBot = Utils.findRequiredViewAsType(source, R.id.user_collect_list_ll_bot, "field 'mUserCollectListLlBot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserCollectListActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonBtnBack = null;
        target.mCommonTxtTitle = null;
        target.mCommonTxtRightText = null;
        target.mUserCollectListRlDefult = null;
        target.mUserCollectListTvDefault = null;
        target.mUserCollectListLvList = null;
        target.mUserCollectListTxtChecked = null;
        target.mUserCollectListTxtDelete = null;
        target.mUserCollectListLlBot = null;
    }
}
