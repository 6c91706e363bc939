/*
 * Lets a user who arrived through a third-party login attach it to an existing account by entering
 * an account and a password. The Type extra picks the explanatory line. The bind button reads and
 * trims both fields and hands them to LoginPresenter.postBind. The forgot-password link opens
 * ForgetPasswordActivity. The @BindView fields stay null until ButterKnife.bind runs at the end of
 * bindLayoutId.
 */
package com.android.chayu.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.common.base.BaseActivity;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

public class FastBindActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;//返回按钮
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;//标题
    @BindView(R.id.fast_bind_rl_phone)
    CustomEditText mBindRlPhone;//手机号码
    @BindView(R.id.fast_bind_rl_pass)
    CustomEditText mBindRlPass;//密码
    @BindView(R.id.fast_bind_tv_desc)
    TextView mBindTvDesc;//描述
    @BindView(R.id.fast_bind_tv_forget)
    TextView mBindTvForget;//忘记密码
    @BindView(R.id.fast_bind_btn_regist)
    Button mBindBtnRegist;//绑定按钮

    /**
     * Inner EditText of the account CustomEditText, fetched once in bindViewId so bind() can read
     * its text directly.
     */
    private EditText mEtAccout;
    private EditText mEtPassword;
    private LoginPresenter mLoginPresenter;
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mLoginPresenter = new LoginPresenter(this,null);
        setContentView(R.layout.fast_bind);
        // Fills every @BindView field from the layout just set, so it must come after
        // setContentView, and bindViewId dereferences the fields it fills.
        ButterKnife.bind(this);
    }
    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("绑定账号");
        mBindRlPhone.setLayout(R.mipmap.dl_sj,"请输入手机号码/邮箱");
        mEtAccout = mBindRlPhone.getEtText();

        mBindRlPass.setLayout(R.mipmap.dl_mima,"请输入登录密码");
        mBindRlPass.setEditTextPassword();
        mEtPassword = mBindRlPass.getEtText();
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mBindBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bind();
            }
        });
        mBindTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FastBindActivity.this,ForgetPasswordActivity.class));
            }
        });
    }

    private void bind() {
        // Both values are trimmed, so whitespace-only input reaches postBind as an empty string;
        // no emptiness check is made here.
        String account = mEtAccout.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        mLoginPresenter.postBind(account,password);
    }

    @Override
    protected void initData() {
        // Type falls back to 1 when the extra is missing, so such an intent shows the first
        // message; any value other than 1, 2 or 4 matches no case and leaves the description as
        // the layout sets it.
        int type = getIntent().getIntExtra("Type", 1);
        /**
         * type:
         * 1:QQ登录
         * 2:新浪登录
         * 4:微信登录
         */
        switch (type){
            case 1:
                mBindTvDesc.setText("绑定后，您的QQ和茶语账号都可以登录茶语网");
                break;
            case 2:
                mBindTvDesc.setText("绑定后，您的新浪和茶语账号都可以登录茶语网");
                break;
            case 4:
                mBindTvDesc.setText("绑定后，您的微信和茶语账号都可以登录茶语网");
                break;
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // The tracker name is the visible title text, so it reads 绑定账号 once bindViewId has set it.
        return mCommonTxtTitle.getText().toString();
    }
}
