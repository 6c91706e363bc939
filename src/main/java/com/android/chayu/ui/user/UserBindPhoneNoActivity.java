/*
 * Screen where the user binds a phone number: they enter a number, request an SMS code, then
 * submit the number and the code to UserPresenter.bindMobile. PhoneValidateCodeBuilder is built
 * over the number field and the get-code view, and it checks the number, runs the resend countdown
 * and sends the code request, reporting back through a listener. The presenter returns the bind
 * result through onSuccess, which shows the server message as a toast. A clear icon beside the
 * number field is visible only while the field holds text.
 */
package com.android.chayu.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserLogOut;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;

public class UserBindPhoneNoActivity extends BaseActivity implements BaseView {

    private PhoneValidateCodeBuilder mPhoneValidateCodeBuilder;
    private UserPresenter mUserPresenter;
    private String mMobile;
    private String mSmsCode;


    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_bind_phone_phoneno)
    EditText mUserBindPhonePhoneno;
    @BindView(R.id.user_bind_phone_sms_code)
    EditText mUserBindPhoneSmsCode;
    @BindView(R.id.user_bind_phone_get_sms_code)
    TextView mUserBindPhoneGetSmsCode;
    @BindView(R.id.user_bind_phone_commit)
    Button mUserBindPhoneCommit;
    @BindView(R.id.user_bind_phone_delete)
    ImageView mUserBindPhoneDelete;

    @Override
    protected void bindLayoutId() {
        // ButterKnife.bind must come after setContentView because it looks up the annotated fields
        // in the layout that was just set.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_bind_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {

        // Receives the bound number field and get-code view, so those fields must already be
        // bound; here that happens in bindLayoutId.
        mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(this, mUserBindPhonePhoneno, mUserBindPhoneGetSmsCode);
        // The activity serves as both context and BaseView, so bind results arrive in onSuccess
        // and onError below.
        mUserPresenter = new UserPresenter(this, this);
        mCommonTxtTitle.setText("绑定手机");
    }

    @Override
    protected void bindListener() {
        // temp keeps the latest text from onTextChanged so afterTextChanged can test its length;
        // the icon is shown for one or more characters and set to GONE, which frees its space,
        // when the field is empty.
        mUserBindPhonePhoneno.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    mUserBindPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    mUserBindPhoneDelete.setVisibility(View.GONE);
                }
            }
        });

        mUserBindPhoneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which then hides this icon.
                mUserBindPhonePhoneno.setText("");
            }
        });

    }


    @OnClick({R.id.common_btn_back, R.id.user_bind_phone_commit, R.id.user_bind_phone_get_sms_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_btn_back:
                finish();
                break;
            case R.id.user_bind_phone_commit:
                // Both values are trimmed, so " 123 " is sent as "123"; nothing here checks for
                // empty or badly formatted input before the presenter call.
                mMobile = mUserBindPhonePhoneno.getText().toString().trim();
                mSmsCode = mUserBindPhoneSmsCode.getText().toString().trim();
                mUserPresenter.bindMobile(mMobile, mSmsCode);
                break;
            case R.id.user_bind_phone_get_sms_code:
                // Runs three steps in order: a format check with the empty-number and bad-format
                // messages, a countdown on the get-code view that starts from 59, and the code
                // request tagged "bind". The server message or the error text is shown as a toast.
                mPhoneValidateCodeBuilder.verificationFormat("手机号不能为空", "手机号格式不正确");
                mPhoneValidateCodeBuilder.countDown(59);
                mPhoneValidateCodeBuilder.getCardByPhone("bind", new PhoneValidateCodeBuilder.PhoneValidateCodeListener() {
                    @Override
                    public void success(BaseEntity baseEntity) {
                        UIHelper.showToast(UserBindPhoneNoActivity.this, baseEntity.getMsg());
                    }

                    @Override
                    public void failue(String s) {
                        UIHelper.showToast(UserBindPhoneNoActivity.this, s);

                    }
                });

                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the title text set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onSuccess(BaseEntity mEntity) {
        // Treats the entity returned by bindMobile as UserLogOut and uses only its message.
        UserLogOut mUserLogOut = (UserLogOut) mEntity;
        UIHelper.showToast(UserBindPhoneNoActivity.this, mUserLogOut.getMsg());
    }

    @Override
    public void onError(String result) {

    }


    @Override
    public void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }

}
