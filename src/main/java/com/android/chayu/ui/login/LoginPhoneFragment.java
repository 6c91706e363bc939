/*
 * Provides login by phone number and SMS code inside a parent fragment. bindLayoutId creates the
 * presenter. bindViewId sets up the phone and code fields, attaches a tappable verify text to the
 * code field, and builds the PhoneValidateCodeBuilder from the phone field and that text.
 * bindListener stores a listener on the shared LoginListener verify instance, so an outside
 * verifyLogin() call runs login(), which validates both fields before posting them. onDestroy
 * detaches the presenter and clears that shared slot only while it still holds this fragment's
 * listener.
 */
package com.android.chayu.ui.login;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.ui.listener.LoginListener;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.base.BaseRequestFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;

public class LoginPhoneFragment extends BaseRequestFragment {


    @BindView(R.id.login_phone_rl_user_accout)
    CustomEditText mLoginPhoneRlUserAccout;
    @BindView(R.id.login_phone_rl_user_pass)
    CustomEditText mLoginPhoneRlUserPass;
    private EditText mEtAccout;
    private EditText mEtVerify;

    private LoginPresenter mLoginPresenter;
    private PhoneValidateCodeBuilder mPhoneValidateCodeBuilder;
    private TextView mTxtVerify;
    private LoginListener.OnLoginListener mVerifyListener;

    @Override
    protected int bindLayoutId() {
        // Uses the parent fragment's activity, so the fragment must be nested in another fragment;
        // otherwise getParentFragment() is null and this line throws.
        mLoginPresenter = new LoginPresenter(getParentFragment().getActivity(), null);
        return R.layout.login_phone;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this, mView);
        // Both the phone field and the code field accept digits only.
        mLoginPhoneRlUserAccout.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mLoginPhoneRlUserPass.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mLoginPhoneRlUserAccout.setLayout(R.mipmap.icon_user, "请输入手机号码");
        mEtAccout = mLoginPhoneRlUserAccout.getEtText();

        //设置EditText右侧布局
        View view = LayoutInflater.from(getParentFragment().getActivity()).inflate(R.layout.verify_text_view, null);
        // The verify layout is inflated with no parent so it can be handed to setLayout as the
        // code field's right-hand view; mTxtVerify is the tappable text inside it.
        mTxtVerify = (TextView) view.findViewById(R.id.verify_txt_code);
        mLoginPhoneRlUserPass.setLayout(R.mipmap.dl_yzm, "请输入短信验证码", view);
        mEtVerify = mLoginPhoneRlUserPass.getEtText();

        mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(getParentFragment().getActivity(), mEtAccout, mTxtVerify);
    }

    @Override
    protected void bindListener() {
        // The same listener object goes into the shared slot and into mVerifyListener, so
        // onDestroy can later compare references.
        LoginListener.getVerifyInstance().mOnVerifyLoginListener = mVerifyListener = new LoginListener.OnLoginListener() {
            @Override
            public void accoutLogin() {

            }

            @Override
            public void verifyLogin() {
                login();
            }
        };

        mTxtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in order: format check with its two messages, a countdown of 59 on the
                // verify text, focus to the code field, then a code request of type "verifyLogin".
                // A success reply toasts the server message and a failure toasts the failure text.
                mPhoneValidateCodeBuilder.verificationFormat("手机号不能为空", "手机号格式不正确");
                mPhoneValidateCodeBuilder.countDown(59);
                mLoginPhoneRlUserPass.requestFocus();
                mPhoneValidateCodeBuilder.getCardByPhone("verifyLogin", new PhoneValidateCodeBuilder.PhoneValidateCodeListener() {
                    @Override
                    public void success(BaseEntity baseEntity) {
                        UIHelper.showToast(getParentFragment().getActivity(), baseEntity.getMsg());
                    }

                    @Override
                    public void failue(String state) {
                        UIHelper.showToast(getParentFragment().getActivity(), state);
                    }
                });
            }
        });
    }

    /**
     * Both values are trimmed first, so input such as "  " becomes "" and is rejected with a toast
     * before the presenter is reached. Only when both are non-empty does the request go out.
     */
    private void login() {
        String phone = mEtAccout.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(getParentFragment().getActivity(), "手机号不能为空");
            return;
        }
        String verify = mEtVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            UIHelper.showToast(getParentFragment().getActivity(), "验证码不能为空");
            return;
        }
        mLoginPresenter.postVerifyLogin(phone, verify);
    }


    @Override
    public void onDestroy() {
        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }
        // The reference check keeps this fragment from clearing a listener that another instance
        // registered later.
        if (mVerifyListener != null && LoginListener.getVerifyInstance().mOnVerifyLoginListener == mVerifyListener) {
            LoginListener.getVerifyInstance().mOnVerifyLoginListener = null;
        }
        super.onDestroy();
    }


}
