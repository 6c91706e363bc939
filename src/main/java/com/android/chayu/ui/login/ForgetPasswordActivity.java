/*
 * Runs a two-step password reset screen. In step one, the typed phone number or email is sent to
 * the presenter. A successful reply hides the step-one layout and shows step two, and its type
 * field sets mIsMobile, which picks SMS or email for the code request. In step two, the
 * verification code and new password are submitted along with the reset code from the step-one
 * reply. mFindPasswordEntity carries that reply between the two steps, and the verify text view's
 * click handler depends on mPhoneValidateCodeBuilder, which is only created after step one
 * succeeds.
 */
package com.android.chayu.ui.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.FindPasswordEntity;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.base.BaseActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.forget_password_rl_step1_account)
    CustomEditText mForgetPasswordRlStep1Account;
    @BindView(R.id.forget_password_btn_step1_next)
    Button mForgetPasswordBtnStep1Next;
    @BindView(R.id.forget_password_ll_step1_layout)
    LinearLayout mForgetPasswordLlStep1Layout;
    @BindView(R.id.forget_password_tv_step2_desc)
    TextView mForgetPasswordTvStep2Desc;
    @BindView(R.id.forget_password_rl_step2_verify)
    CustomEditText mForgetPasswordRlStep2Verify;
    @BindView(R.id.forget_password_rl_step2_pass)
    CustomEditText mForgetPasswordRlStep2Pass;
    @BindView(R.id.forget_password_btn_step2_next)
    Button mForgetPasswordBtnStep2Next;
    @BindView(R.id.forget_password_ll_step2_layout)
    LinearLayout mForgetPasswordLlStep2Layout;

    private LoginPresenter mLoginPresenter;
    private FindPasswordEntity mFindPasswordEntity;
    private TextView mTxtVerify;
    private View mVerifyView;
    private PhoneValidateCodeBuilder mPhoneValidateCodeBuilder;
    private boolean mIsMobile;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // The presenter is built with a null view because each request below passes its own
        // BaseView callback.
        mLoginPresenter = new LoginPresenter(this, null);
        setContentView(R.layout.forget_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("找回密码");
        mForgetPasswordRlStep1Account.setLayout(R.mipmap.icon_user, "请输入手机号码/邮箱");
        // Inflated once with no parent and later attached as the trailing view of the step-two
        // code field; mTxtVerify is the clickable "get code" text inside it.
        mVerifyView = LayoutInflater.from(this).inflate(R.layout.verify_text_view, null);
        mTxtVerify = (TextView) mVerifyView.findViewById(R.id.verify_txt_code);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mForgetPasswordBtnStep1Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phone = mForgetPasswordRlStep1Account.getEtText().getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showToast(ForgetPasswordActivity.this, "请输入手机号码/邮箱");
                    return;
                }

                // Step one: the reply decides whether step two is shown, so nothing else changes
                // until this callback runs.
                mLoginPresenter.postFindPassword(phone, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Stored on the activity because step two later reads its status and reset
                        // code.
                        mFindPasswordEntity = (FindPasswordEntity) entity;
                        if (mFindPasswordEntity != null) {
                            if (mFindPasswordEntity.isStatus()) {
                                mForgetPasswordLlStep1Layout.setVisibility(View.GONE);
                                mForgetPasswordLlStep2Layout.setVisibility(View.VISIBLE);

                                // Only the exact type string "mobile" selects SMS; any other value
                                // falls through to the email wording and email code request.
                                if (mFindPasswordEntity.getData().getType().equals("mobile")) {
                                    mIsMobile = true;
                                    mForgetPasswordRlStep2Verify.setLayout(R.mipmap.dl_yzm, "请输入短信验证码", mVerifyView);
                                    mForgetPasswordTvStep2Desc.setText("点击获取验证码，系统会向您的手机" + phone + "发送一条验证短信");
                                } else {
                                    mIsMobile = false;
                                    mForgetPasswordRlStep2Verify.setLayout(R.mipmap.dl_yzm, "请输入邮箱验证码", mVerifyView);
                                    mForgetPasswordTvStep2Desc.setText("点击获取验证码，系统会向您的邮箱" + phone + "发送一条验证码");
                                }
                                mForgetPasswordRlStep2Pass.setLayout(R.mipmap.dl_mima, "请设置密码(6-20位字母，数字)");
                                mForgetPasswordRlStep2Pass.setEditTextPassword();
                                // The builder reads the account from the step-one field, not from
                                // step two, so the code goes to the address entered first.
                                mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(ForgetPasswordActivity.this, mForgetPasswordRlStep1Account.getEtText(),
                                        mTxtVerify);
                            } else {
                                UIHelper.showToast(ForgetPasswordActivity.this, mFindPasswordEntity.getMsg());
                            }
                        } else {
                            UIHelper.showToast(ForgetPasswordActivity.this, "操作失败");
                        }
                    }

                    @Override
                    public void onError(String result) {
                        UIHelper.showToast(ForgetPasswordActivity.this, result);
                    }
                });
            }
        });

        // Each tap checks the account format, starts a 59-second countdown on the text view, then
        // requests a code over the channel chosen in step one.
        mTxtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsMobile) {
                    mPhoneValidateCodeBuilder.verificationFormat("手机号不能为空","手机号格式不正确");
                    mPhoneValidateCodeBuilder.countDown(59);
                    mPhoneValidateCodeBuilder.getCardByPhone("findpwd", mPhoneValidateCodeListener);
                } else {
                    mPhoneValidateCodeBuilder.verificationFormatEmail("邮箱不能为空","邮箱格式不正确");
                    mPhoneValidateCodeBuilder.countDown(59);
                    mPhoneValidateCodeBuilder.getCardByEmail(mPhoneValidateCodeListener);
                }
            }
        });

        mForgetPasswordBtnStep2Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps unless step one returned a successful reply, since the reset code
                // comes from that reply.
                if (mFindPasswordEntity == null || !mFindPasswordEntity.isStatus()) {
                    return;
                }

                final String verify = mForgetPasswordRlStep2Verify.getEtText().getText().toString().trim();
                if (TextUtils.isEmpty(verify)) {
                    UIHelper.showToast(ForgetPasswordActivity.this, "请输入验证码");
                    return;
                }

                final String password = mForgetPasswordRlStep2Pass.getEtText().getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    UIHelper.showToast(ForgetPasswordActivity.this, "请输入密码");
                    return;
                }

                // Bounds are inclusive, so a 6- or 20-character password is sent and a 5- or
                // 21-character one only shows the length toast; the length is measured after
                // trimming.
                if (password.length() >= 6 && password.length() <= 20) {
                    // The reset code from step one ties this request to the account that was
                    // verified earlier.
                    mLoginPresenter.postFindPassword(verify, password, mFindPasswordEntity.getData().getReset_code(), new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            if (entity.isStatus()) {
                                // The activity closes only after the user confirms the success
                                // dialog.
                                DialogHelper.customAlert(ForgetPasswordActivity.this, "修改密码成功，请重新登录", new DialogHelper.OnAlertConfirmClick() {
                                    @Override
                                    public void OnClick() {
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String result) {

                        }
                    });
                } else {
                    UIHelper.showToast(ForgetPasswordActivity.this, "密码长度应在6-20位之间");
                }
            }
        });
    }

    /**
     * Shared by both the SMS and email code requests; it toasts the server message on success or
     * the failure text otherwise.
     */
    private PhoneValidateCodeBuilder.PhoneValidateCodeListener mPhoneValidateCodeListener = new PhoneValidateCodeBuilder.PhoneValidateCodeListener() {
        @Override
        public void success(BaseEntity entity) {
            UIHelper.showToast(ForgetPasswordActivity.this, entity.getMsg());
        }

        @Override
        public void failue(String failue) {
            UIHelper.showToast(ForgetPasswordActivity.this, failue);
        }
    };

    @Override
    protected String getAnalyticsTracker() {
        // Uses the title text set in bindViewId, so it is only meaningful after the views are
        // bound.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }

        super.onDestroy();
    }
}
