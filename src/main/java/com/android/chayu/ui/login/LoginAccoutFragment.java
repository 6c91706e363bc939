/*
 * Handles the account-and-password login tab inside a parent fragment. It registers a callback in
 * the shared LoginListener account slot so outside code can trigger login(). login() checks both
 * fields and hands the credentials to the presenter. A "forgot password" view sits inside the
 * password field and opens ForgetPasswordActivity. On destroy, the fragment removes its callback
 * from the shared slot and detaches the presenter.
 */
package com.android.chayu.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.ui.listener.LoginListener;
import com.android.common.base.BaseRequestFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;

public class LoginAccoutFragment extends BaseRequestFragment {
    /**账号输入*/
    private EditText mEtAccout;
    /**密码输入*/
    private EditText mEtPassword;
    @BindView(R.id.login_accout_rl_user_accout)
    CustomEditText mLoginAccoutRlUserAccout;
    @BindView(R.id.login_accout_rl_user_pass)
    CustomEditText mLoginAccoutRlUserPass;
    private LoginPresenter mLoginPersenter;
    private TextView mForgetTextView;
    private LoginListener.OnLoginListener mAccoutLoginListener;

    @Override
    protected int bindLayoutId() {
        return R.layout.login_accout;
    }

    @Override
    protected void initData() {
        // Needs a parent fragment attached to an activity; the presenter is tied to that activity,
        // not to this fragment.
        mLoginPersenter = new LoginPresenter(getParentFragment().getActivity(), null);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this, mView);

        mLoginAccoutRlUserAccout.setLayout(R.mipmap.icon_user, "请输入手机号码/邮箱");
        mEtAccout = mLoginAccoutRlUserAccout.getEtText();
        mEtAccout.setSingleLine();
        // Inflated with no parent so it can be placed as the trailing view of the password field.
        mForgetTextView = (TextView) LayoutInflater.from(getParentFragment().getActivity()).inflate(R.layout.forget_text_view, null);
        mLoginAccoutRlUserPass.setLayout(R.mipmap.dl_mima, "请输入登录密码", mForgetTextView);
        mLoginAccoutRlUserPass.setEditTextPassword();
        mEtPassword = mLoginAccoutRlUserPass.getEtText();
    }

    @Override
    protected void bindListener() {
        mAccoutLoginListener = new LoginListener.OnLoginListener() {
            @Override
            public void accoutLogin() {
                login();
            }

            @Override
            public void verifyLogin() {

            }
        };
        // Only one listener lives in this shared slot, so the most recently bound fragment is the
        // one triggered.
        LoginListener.getAccoutInstance().mOnAccoutLoginListener = mAccoutLoginListener;

        mForgetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getParentFragment().getActivity(), ForgetPasswordActivity.class));
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        String txt_account = mEtAccout.getText().toString().trim();
        if (TextUtils.isEmpty(txt_account)) {
            UIHelper.showToast(getParentFragment().getActivity(), "用户名不能为空");
            return;
        }
        String txt_password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(txt_password)) {
            UIHelper.showToast(getParentFragment().getActivity(), "密码不能为空");
            return;
        }
        // No callback is given here; the presenter handles the login result itself.
        mLoginPersenter.getLogin(txt_account, txt_password);
    }

    @Override
    public void onDestroy() {
        // Clears the slot only if it still holds this fragment's listener, so a newer fragment's
        // listener stays registered.
        if (LoginListener.getAccoutInstance().mOnAccoutLoginListener == mAccoutLoginListener) {
            LoginListener.getAccoutInstance().mOnAccoutLoginListener = null;
        }
        if (mLoginPersenter != null) {
            mLoginPersenter.detachView();
        }
        super.onDestroy();
    }
}
