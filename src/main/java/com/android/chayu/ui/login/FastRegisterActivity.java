/*
 * Registers a new account for a user coming from a third-party login, collecting a phone number,
 * an SMS code, a nickname and a password. The SMS row carries an extra view inflated from
 * verify_text_view. Tapping its text makes PhoneValidateCodeBuilder check the phone field, start a
 * 59 countdown and send a request tagged register, then show the result as a toast. The register
 * button trims all four fields and passes them to LoginPresenter.postRegister. The presenter is
 * detached in onDestroy.
 */
package com.android.chayu.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

public class FastRegisterActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.fast_register_rl_phone)
    CustomEditText mFastRegisterRlPhone;
    @BindView(R.id.fast_register_rl_verify)
    CustomEditText mFastRegisterRlVerify;
    @BindView(R.id.fast_register_rl_nick_name)
    CustomEditText mFastRegisterRlNickName;
    @BindView(R.id.fast_register_rl_pass)
    CustomEditText mFastRegisterRlPass;
    @BindView(R.id.fast_register_tv_desc)
    TextView mFastRegisterTvDesc;
    @BindView(R.id.fast_register_btn_regist)
    Button mFastRegisterBtnRegist;


    /**
     * Built in bindViewId from the phone EditText and mTxtVerify; the verify click listener in
     * bindListener uses it.
     */
    private PhoneValidateCodeBuilder mPhoneValidateCodeBuilder;
    private TextView mTxtVerify;

    private EditText mEtAccout;
    private EditText mEtVerify;
    private EditText mEtNickName;
    private EditText mEtPassword;
    private LoginPresenter mLoginPresenter;
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mLoginPresenter = new LoginPresenter(this,null);
        setContentView(R.layout.fast_register);
        ButterKnife.bind(this);
    }
    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("快速注册");
        mFastRegisterRlPhone.setLayout(R.mipmap.dl_sj,"请输入手机号码");
        mEtAccout = mFastRegisterRlPhone.getEtText();

        // Inflated with no parent and handed to setLayout as the extra child of the verify row;
        // mTxtVerify points at the TextView inside it.
        View viewVerify = LayoutInflater.from(this).inflate(R.layout.verify_text_view,null);
        mTxtVerify = (TextView) viewVerify.findViewById(R.id.verify_txt_code);
        mFastRegisterRlVerify.setLayout(R.mipmap.dl_yzm,"请输入短信验证码",viewVerify);
        mEtVerify = mFastRegisterRlVerify.getEtText();

        mFastRegisterRlNickName.setLayout(R.mipmap.icon_user,"请输入用户昵称");
        mEtNickName = mFastRegisterRlNickName.getEtText();

        // The hint promises 6 to 20 letters or digits, but register() does no such check before
        // postRegister.
        mFastRegisterRlPass.setLayout(R.mipmap.dl_mima,"请设置密码(6-20位字母，数字)");
        mFastRegisterRlPass.setEditTextPassword();
        mEtPassword = mFastRegisterRlPass.getEtText();

        // Must come after mEtAccout and mTxtVerify are assigned above, since both are passed in
        // here.
        mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(this, mEtAccout, mTxtVerify);

    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);

        mTxtVerify .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two strings are the messages for an empty phone number and for a badly
                // formatted one, in that order.
                mPhoneValidateCodeBuilder.verificationFormat("手机号不能为空", "手机号格式不正确");
                // The countdown is started before the code request is sent, with 59 as its
                // argument.
                mPhoneValidateCodeBuilder.countDown(59);
                mPhoneValidateCodeBuilder.getCardByPhone("register",new PhoneValidateCodeBuilder.PhoneValidateCodeListener(){
                    @Override
                    public void success(BaseEntity baseEntity) {
                        UIHelper.showToast(FastRegisterActivity.this,baseEntity.getMsg());
                    }

                    @Override
                    public void failue(String msg) {
                        UIHelper.showToast(FastRegisterActivity.this,msg);
                    }
                });

            }
        });

        mFastRegisterBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    private void register() {
        // Fields are read in on-screen order but passed as account, nickName, password, verify;
        // keep that order if postRegister changes.
        String account = mEtAccout.getText().toString().trim();
        String verify = mEtVerify.getText().toString().trim();
        String nickName = mEtNickName.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        mLoginPresenter.postRegister(account,nickName,password,verify);
    }

    @Override
    protected void initData() {
        // Type defaults to 1 when absent. Only 1, 2 and 4 set a description; any other value
        // leaves the layout's text.
        int type = getIntent().getIntExtra("Type", 1);
        /**
         * type:
         * 1:QQ登录
         * 2:新浪登录
         * 4:微信登录
         */
        switch (type){
            case 1:
                mFastRegisterTvDesc.setText("注册后，您的QQ和茶语都可以登录茶语网");
                break;
            case 2:
                mFastRegisterTvDesc.setText("注册后，您的新浪和茶语都可以登录茶语网");
                break;
            case 4:
                mFastRegisterTvDesc.setText("注册后，您的微信和茶语都可以登录茶语网");
                break;
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before bindLayoutId created the presenter;
        // detaching happens before the base class tears down.
        if(mLoginPresenter!=null){
            mLoginPresenter.detachView();
        }
        super.onDestroy();
    }
}
