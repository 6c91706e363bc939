package com.android.chayu.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserEditInfoActivity_ViewBinding implements Unbinder {
  private UserEditInfoActivity target;

  public UserEditInfoActivity_ViewBinding(UserEditInfoActivity target) {
    // With no source given, lookups search the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditInfoActivity_ViewBinding(UserEditInfoActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    target.mEditUsernameDelete = Utils.findRequiredViewAsType(source, R.id.edit_username_delete, "field 'mEditUsernameDelete'", ImageView.class);
    target.mEditEditSex = Utils.findRequiredViewAsType(source, R.id.edit_edit_sex, "field 'mEditEditSex'", TextView.class);
    target.mEditSexView = Utils.findRequiredViewAsType(source, R.id.edit_sex_view, "field 'mEditSexView'", RelativeLayout.class);
    target.mEditEditAddr = Utils.findRequiredViewAsType(source, R.id.edit_edit_addr, "field 'mEditEditAddr'", TextView.class);
    target.mEditAddrView = Utils.findRequiredViewAsType(source, R.id.edit_addr_view, "field 'mEditAddrView'", RelativeLayout.class);
    target.mEditEditDate = Utils.findRequiredViewAsType(source, R.id.edit_edit_date, "field 'mEditEditDate'", TextView.class);
    target.mEditBirthdayView = Utils.findRequiredViewAsType(source, R.id.edit_birthday_view, "field 'mEditBirthdayView'", RelativeLayout.class);
    target.mNowBangding = Utils.findRequiredViewAsType(source, R.id.now_bangding, "field 'mNowBangding'", TextView.class);
    target.mEditEditNoBangding = Utils.findRequiredViewAsType(source, R.id.edit_edit_no_bangding, "field 'mEditEditNoBangding'", TextView.class);
    target.mEditBindPhone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'mEditBindPhone'", RelativeLayout.class);
    target.mUserEditInfoBtnSubmit = Utils.findRequiredViewAsType(source, R.id.user_edit_info_btn_submit, "field 'mUserEditInfoBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    UserEditInfoActivity target = this.target;
    // unbind works once. A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so the activity must not touch these views after unbinding.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mEditUsername = null;
    target.mEditUsernameDelete = null;
    target.mEditEditSex = null;
    target.mEditSexView = null;
    target.mEditEditAddr = null;
    target.mEditAddrView = null;
    target.mEditEditDate = null;
    target.mEditBirthdayView = null;
    target.mNowBangding = null;
    target.mEditEditNoBangding = null;
    target.mEditBindPhone = null;
    target.mUserEditInfoBtnSubmit = null;
  }
}
