/*
 * Registration form shown as a page of LoginNewActivity. bindViewId binds the views and creates
 * the presenter, sizes the logo, and fills the form fields around a tappable verify text. The
 * login link asks the host activity to show page 0. Registration is posted only when all four
 * trimmed fields are non-empty, and onDestroy detaches the presenter.
 */
package com.android.chayu.ui.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.base.BaseRequestFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;

public class RegisterFragment extends BaseRequestFragment {


    @BindView(R.id.register_rl_phone)
    CustomEditText mRegisterRlPhone;
    @BindView(R.id.register_rl_verify)
    CustomEditText mRegisterRlVerify;
    @BindView(R.id.register_rl_nick_name)
    CustomEditText mRegisterRlNickName;
    @BindView(R.id.register_rl_pass)
    CustomEditText mRegisterRlPass;
    @BindView(R.id.register_btn_regist)
    Button mRegisterBtnRegist;
    @BindView(R.id.register_tv_login)
    TextView mRegisterTvLogin;
    @BindView(R.id.register_rl_logo)
    RelativeLayout mRegisterRlLogo;

    private EditText mEtAccout;
    private EditText mEtVerify;
    private EditText mEtNickName;
    private EditText mEtPassword;

    private int mWidth;

    private LoginPresenter mLoginPresenter;
    private PhoneValidateCodeBuilder mPhoneValidateCodeBuilder;

    private TextView mTxtVerify;

    private LoginNewActivity mLoginNewActivity;

    @Override
    protected int bindLayoutId() {
        return R.layout.register;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void bindViewId() {
        // Binds against mView, the fragment's inflated layout from bindLayoutId.
        ButterKnife.bind(this, mView);

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // LoginNewActivity.
        mLoginNewActivity = (LoginNewActivity) this.getActivity();
        // Created here, after binding; onDestroy checks for null in case this never ran.
        mLoginPresenter = new LoginPresenter(this.getActivity(), null);

        // The logo then gets the full width and half of it in height. For example, a width of 720
        // gives 720 by 360.
        mWidth = UIHelper.getScreenWidth(this.getActivity());

        //设置LOGO的宽高
        UIHelper.setLayoutParams(mRegisterRlLogo, mWidth, (int) (mWidth * 0.5));

        //设置EditText左侧布局
        mRegisterRlPhone.setLayout(R.mipmap.dl_sj, "请输入手机号码");
        //设置EditText右侧布局
        mEtAccout = mRegisterRlPhone.getEtText();
        // Inflated with no parent so setLayout can attach it as the verify field's right-hand
        // view; mTxtVerify is the code text inside it.
        View verifyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.verify_text_view, null);
        mTxtVerify = (TextView) verifyView.findViewById(R.id.verify_txt_code);
        mRegisterRlVerify.setLayout(R.mipmap.dl_yzm, "请输入短信验证码", verifyView);
        mEtVerify = mRegisterRlVerify.getEtText();
        mRegisterRlNickName.setLayout(R.mipmap.icon_user, "请输入用户昵称");
        mEtNickName = mRegisterRlNickName.getEtText();
        mRegisterRlPass.setLayout(R.mipmap.dl_mima, "请设置密码(6-20位字母，数字)");
        mRegisterRlPass.setEditTextPassword();
        mEtPassword = mRegisterRlPass.getEtText();

        mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(this.getActivity(), mEtAccout, mTxtVerify);
    }

    @Override
    protected void bindListener() {
        mRegisterTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on mLoginNewActivity, which is set in bindViewId.
                mLoginNewActivity.checkPage(0);
            }
        });

        mTxtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Format check, a countdown of 59, then a code request of type "register". Replies
                // become toasts.
                mPhoneValidateCodeBuilder.verificationFormat("手机号不能为空", "手机号格式不正确。。");
                mPhoneValidateCodeBuilder.countDown(59);
                mPhoneValidateCodeBuilder.getCardByPhone("register", new PhoneValidateCodeBuilder.PhoneValidateCodeListener() {
                    @Override
                    public void success(BaseEntity baseEntity) {
                        UIHelper.showToast(RegisterFragment.this.getActivity(), baseEntity.getMsg());
                    }

                    @Override
                    public void failue(String state) {
                        UIHelper.showToast(RegisterFragment.this.getActivity(), state);
                    }
                });
            }
        });

        mRegisterBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

    }

    /**
     * Every field is trimmed and must be non-empty. For example, a nick name of "   " becomes "",
     * so only the "complete your details" toast is shown and no request is made. When all four
     * pass, they are posted with the literal "3" as the last argument.
     */
    private void register() {
        String phone = mEtAccout.getText().toString().trim();
        String verify = mEtVerify.getText().toString().trim();
        String userName = mEtNickName.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verify) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            mLoginPresenter.postRegister(phone, userName, password, verify, "3");
        } else {
            UIHelper.showToast(RegisterFragment.this.getActivity(), "请完善注册资料");
        }
    }


    @Override
    public void onDestroy() {
        // The presenter is null if bindViewId never ran, hence the check.
        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }
        super.onDestroy();
    }
}
