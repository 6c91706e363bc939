/*
 * Gates sending an SMS or email verification code behind an input check, and drives a countdown
 * shown on the code button. A verification method reads the edit field, sets mIsAllowed and
 * disables the button. getCardByPhone, getCardByEmail and countDown each return at once unless the
 * latest check passed, so a check must run first. Requests go through CurrencyPresenter, and
 * results reach the optional listener. The class registers itself with CountDownBuilder as its
 * OnCountRunning callback: onRuning shows the seconds left, and onFinished re-enables and restyles
 * the button.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.StringHelper;

/**
 * 获取手机验证码
 */
public class PhoneValidateCodeBuilder implements CountDownBuilder.OnCountRunning {

    private Context mContext;
    private TextView mTxtValidateCode;
    private EditText mEditPhone;
    private CurrencyPresenter mCurrencyPresenter;
    private CountDownBuilder mCountDownBuilder;
    /**
     * False until a verification method passes. Each verification call resets it first, so a
     * passed check keeps sending allowed only until the next check.
     */
    private boolean mIsAllowed;

    public PhoneValidateCodeBuilder(Context context, EditText edit, TextView getCode) {

        mContext = context;
        mEditPhone = edit;
        mTxtValidateCode = getCode;
        // Passes this builder as the callback, so ticks land in onRuning and the end lands in
        // onFinished.
        mCountDownBuilder = new CountDownBuilder(this);
        // Built with a null view, because each request below supplies its own BaseView.
        mCurrencyPresenter = new CurrencyPresenter(context, null);
    }

    /**
     * type is forwarded unchanged to getSms. The listener may be null, in which case the result is
     * dropped.
     */
    public void getCardByPhone(String type, final PhoneValidateCodeListener validateCodeListener) {

        if (!mIsAllowed) return;

        String phone = mEditPhone.getText().toString().trim();

        // The phone number is encoded with AESCipher before sending. The email in getCardByEmail
        // goes out only trimmed.
        mCurrencyPresenter.getSms(AESCipher.encode(phone),type, new BaseView() {
            @Override
            public void onSuccess(BaseEntity info) {

                if (validateCodeListener != null) {
                    validateCodeListener.success(info);
                }
            }

            @Override
            public void onError(String errorFeedback) {


                if (validateCodeListener != null) {

                    validateCodeListener.failue(errorFeedback);
                }

            }
        });
    }
    /**
     * 获取邮箱验证码
     */

    public void getCardByEmail(final PhoneValidateCodeListener validateCodeListener) {

        if (!mIsAllowed) return;

        // Reads the same mEditPhone field, which holds the email address on this screen.
        String email = mEditPhone.getText().toString().trim();

        mCurrencyPresenter.getEmail(email, new BaseView() {
            @Override
            public void onSuccess(BaseEntity info) {

                if (validateCodeListener != null) {
                    validateCodeListener.success(info);
                }
            }

            @Override
            public void onError(String errorFeedback) {


                if (validateCodeListener != null) {

                    validateCodeListener.failue(errorFeedback);
                }

            }
        });
    }

    /**
     * Uses the same gate, so the countdown starts only after a passed check. sec is handed
     * straight to CountDownBuilder.Run.
     */
    public void countDown(int sec) {
        if (!mIsAllowed) return;
        mCountDownBuilder.Run(sec);
    }

    /**
     * 验证手机格式
     */
    public void verificationFormat(String nullStr, String formatErrorStr) {
        String phone = mEditPhone.getText().toString().trim();
        // Clearing the flag before testing makes an empty field block any later send.
        mIsAllowed = false;
        if (TextUtils.isEmpty(phone)) {
            showToast(nullStr);
            return;
        }

        mIsAllowed = true;

        // The button stays disabled until onFinished enables it again.
        mTxtValidateCode.setEnabled(false);
    }

    public void verificationFormatEmail(String nullStr, String formatErrorStrEmail) {
        // Rejects empty input first, then anything StringHelper.checkEmail refuses. Each case
        // shows its own toast and leaves mIsAllowed false.
        String email = mEditPhone.getText().toString().trim();
        mIsAllowed = false;
        if (TextUtils.isEmpty(email)) {
            showToast(nullStr);
            return;
        }
        if (!StringHelper.checkEmail(email)) {
            showToast(formatErrorStrEmail);
            return;
        }

        mIsAllowed = true;

        mTxtValidateCode.setEnabled(false);
    }


    private void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRuning(long sec) {
        // A tick with sec 42 shows "42s" in grey on the pressed-style background.
        mTxtValidateCode.setText(sec + "s");
        mTxtValidateCode.setTextColor(mContext.getResources().getColor(R.color.grey_64));
        mTxtValidateCode.setBackgroundResource(R.drawable.brown_null_btn_click_pre);
    }

    @Override
    public void onFinished() {

        mTxtValidateCode.setEnabled(true);
        mTxtValidateCode.setText("获取验证码");
        mTxtValidateCode.setTextColor(mContext.getResources().getColor(R.color.main_color));
        mTxtValidateCode.setBackgroundResource(R.drawable.brown_null_btn_click);
    }

    /**
     * Both request methods use this type raw, so success receives whatever BaseEntity the
     * presenter returns.
     */
    public interface PhoneValidateCodeListener<T extends BaseEntity> {

        void success(T entity);

        void failue(String errorFeedback);
    }
}
