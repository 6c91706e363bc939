/*
 * Connects the seven annotated fields of UserBindPhoneNoActivity to their views. Clicks on the
 * back button, the get-code view and the commit button all go to the activity's single onClick,
 * which tells them apart by view id. The three clickable views are also kept in fields so that
 * unbind can remove their listeners after it clears the activity's references. A missing view, or
 * a view of the wrong type, makes binding fail in the constructor.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserBindPhoneNoActivity_ViewBinding implements Unbinder {
  private UserBindPhoneNoActivity target;

  /**
   * These three are held only so unbind can remove the click listeners it installed.
   */
  private View backClickView;
  private View getSmsCodeClickView;
  private View commitClickView;

  public UserBindPhoneNoActivity_ViewBinding(UserBindPhoneNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserBindPhoneNoActivity_ViewBinding(final UserBindPhoneNoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View for the listener and then cast for the field; the description names
    // both the field and the method so a lookup failure points to both.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    backClickView = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap on commit calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mUserBindPhonePhoneno = Utils.findRequiredViewAsType(source, R.id.user_bind_phone_phoneno, "field 'mUserBindPhonePhoneno'", EditText.class);
    target.mUserBindPhoneSmsCode = Utils.findRequiredViewAsType(source, R.id.user_bind_phone_sms_code, "field 'mUserBindPhoneSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_bind_phone_get_sms_code, "field 'mUserBindPhoneGetSmsCode' and method 'onClick'");
    target.mUserBindPhoneGetSmsCode = Utils.castView(view, R.id.user_bind_phone_get_sms_code, "field 'mUserBindPhoneGetSmsCode'", TextView.class);
    getSmsCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_bind_phone_commit, "field 'mUserBindPhoneCommit' and method 'onClick'");
    target.mUserBindPhoneCommit = Utils.castView(view, R.id.user_bind_phone_commit, "field 'mUserBindPhoneCommit'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserBindPhoneDelete = Utils.findRequiredViewAsType(source, R.id.user_bind_phone_delete, "field 'mUserBindPhoneDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserBindPhoneNoActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mUserBindPhonePhoneno = null;
    target.mUserBindPhoneSmsCode = null;
    target.mUserBindPhoneGetSmsCode = null;
    target.mUserBindPhoneCommit = null;
    target.mUserBindPhoneDelete = null;

    // Listeners are removed after the fields are cleared; the views can outlive the binding, and
    // dropping the listeners stops their clicks from reaching the released activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    getSmsCodeClickView.setOnClickListener(null);
    getSmsCodeClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
