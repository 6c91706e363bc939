/*
 * Connects the two CustomEditText fields of LoginAccoutFragment to views under the given root
 * view, and unbind nulls them. Unbind works only once; a second call throws.
 */
package com.android.chayu.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class LoginAccoutFragment_ViewBinding implements Unbinder {
    private LoginAccoutFragment target;

    /**
     * The source is the fragment's inflated root view that is passed in.
     */
    public LoginAccoutFragment_ViewBinding(LoginAccoutFragment target, View source) {
        this.target = target;

        target.mLoginAccoutRlUserAccout = Utils.findRequiredViewAsType(source,
                R.id.login_accout_rl_user_accout, "field 'mLoginAccoutRlUserAccout'", CustomEditText.class);
        target.mLoginAccoutRlUserPass = Utils.findRequiredViewAsType(source,
                R.id.login_accout_rl_user_pass, "field 'mLoginAccoutRlUserPass'", CustomEditText.class);
    }

    @Override
    public void unbind() {
        LoginAccoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginAccoutRlUserAccout = null;
        target.mLoginAccoutRlUserPass = null;
    }
}
