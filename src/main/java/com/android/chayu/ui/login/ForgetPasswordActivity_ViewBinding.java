/*
 * Connects each annotated field of ForgetPasswordActivity to its view in the activity's layout and
 * clears those fields again on unbind. The constructor fills all ten fields from a root view, and
 * unbind sets the same ten fields to null. One binding object can be unbound only once.
 */
package com.android.chayu.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
        target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
        target.mForgetPasswordRlStep1Account = Utils.findRequiredViewAsType(source, R.id.forget_password_rl_step1_account, "field 'mForgetPasswordRlStep1Account'", CustomEditText.class);
        target.mForgetPasswordBtnStep1Next = Utils.findRequiredViewAsType(source, R.id.forget_password_btn_step1_next, "field 'mForgetPasswordBtnStep1Next'", Button.class);
        target.mForgetPasswordLlStep1Layout = Utils.findRequiredViewAsType(source, R.id.forget_password_ll_step1_layout, "field 'mForgetPasswordLlStep1Layout'", LinearLayout.class);
        target.mForgetPasswordTvStep2Desc = Utils.findRequiredViewAsType(source, R.id.forget_password_tv_step2_desc, "field 'mForgetPasswordTvStep2Desc'", TextView.class);
        target.mForgetPasswordRlStep2Verify = Utils.findRequiredViewAsType(source, R.id.forget_password_rl_step2_verify, "field 'mForgetPasswordRlStep2Verify'", CustomEditText.class);
        target.mForgetPasswordRlStep2Pass = Utils.findRequiredViewAsType(source, R.id.forget_password_rl_step2_pass, "field 'mForgetPasswordRlStep2Pass'", CustomEditText.class);
        target.mForgetPasswordBtnStep2Next = Utils.findRequiredViewAsType(source, R.id.forget_password_btn_step2_next, "field 'mForgetPasswordBtnStep2Next'", Button.class);
        target.mForgetPasswordLlStep2Layout = Utils.findRequiredViewAsType(source, R.id.forget_password_ll_step2_layout, "field 'mForgetPasswordLlStep2Layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind is rejected instead of silently passing, because the target has already
        // been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding holds
        // nothing afterward.
        this.target = null;

        target.mCommonBtnBack = null;
        target.mCommonTxtTitle = null;
        target.mForgetPasswordRlStep1Account = null;
        target.mForgetPasswordBtnStep1Next = null;
        target.mForgetPasswordLlStep1Layout = null;
        target.mForgetPasswordTvStep2Desc = null;
        target.mForgetPasswordRlStep2Verify = null;
        target.mForgetPasswordRlStep2Pass = null;
        target.mForgetPasswordBtnStep2Next = null;
        target.mForgetPasswordLlStep2Layout = null;
    }
}
