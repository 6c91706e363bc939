/*
 * Standalone registration screen. onCreate runs four setup steps in a fixed order. bindLayoutId
 * sets the status bar, creates the presenter, reads the screen width and sets the content view.
 * bindViewId binds the views and fills the form fields. initData builds the gesture detector, and
 * bindListener wires the clicks. Registration is only sent when the agreement checkbox is ticked.
 * The login link, or a downward fling of more than 80 pixels, opens LoginNewActivity and finishes
 * this screen.
 */
package com.android.chayu.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

public class RegisterActivity extends FragmentActivity {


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

    private GestureDetector gestureDetector;
    @BindView(R.id.register_cb)
    CheckBox mRegisterCb;
    @BindView(R.id.rgister_txt_agreement)
    TextView mRegisterTxtAgreement;
    @BindView(R.id.register_txt_privacy_policy)
    TextView mRegisterTxtPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. The content view must be set before binding, mWidth must be read
        // before the logo is sized, mTxtVerify must exist before its listener is set, and
        // gestureDetector must exist before onTouchEvent uses it.
        bindLayoutId();
        bindViewId();
        initData();
        bindListener();
    }


    @Override
    protected void onDestroy() {
        // The null check covers a presenter that was never created.
        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }
        super.onDestroy();
    }


    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);

        mLoginPresenter = new LoginPresenter(RegisterActivity.this, null);

        // Read here because bindViewId sizes the logo from it.
        mWidth = UIHelper.getScreenWidth(RegisterActivity.this);

        // Set before bindViewId, because ButterKnife.bind(this) looks views up in the window's
        // decor view.
        setContentView(R.layout.register);
    }


    protected void bindViewId() {
        // The logo is sized to the full screen width and half of it in height. For example, a
        // width of 1080 gives 1080 by 540, with the product cast down to an int.
        ButterKnife.bind(this);
        //设置LOGO的宽高
        UIHelper.setLayoutParams(mRegisterRlLogo, mWidth, (int) (mWidth * 0.5));

        //设置EditText左侧布局

        mRegisterRlPhone.setLayout(R.mipmap.dl_sj, "请输入手机号码");
        //设置EditText右侧布局
        mEtAccout = mRegisterRlPhone.getEtText();
        // Inflated with no parent so it can be passed to setLayout as the verify field's
        // right-hand view; mTxtVerify is the tappable code text inside it.
        View verifyView = LayoutInflater.from(this).inflate(R.layout.verify_text_view, null);
        mTxtVerify = (TextView) verifyView.findViewById(R.id.verify_txt_code);
        mRegisterRlVerify.setLayout(R.mipmap.dl_yzm, "请输入短信验证码", verifyView);
        mEtVerify = mRegisterRlVerify.getEtText();
        mRegisterRlNickName.setLayout(R.mipmap.icon_user, "请输入用户昵称");
        mEtNickName = mRegisterRlNickName.getEtText();
        mRegisterRlPass.setLayout(R.mipmap.dl_mima, "请设置密码(6-20位字母，数字)");
        mRegisterRlPass.setEditTextPassword();
        mEtPassword = mRegisterRlPass.getEtText();

        // The builder is given the phone field and the verify text, which is all the verify click
        // handler needs.
        mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(RegisterActivity.this, mEtAccout, mTxtVerify);
    }


    protected void bindListener() {
        mRegisterTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });

        mTxtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the format check, a countdown of 59 on the verify text, and then a code
                // request of type "register". Replies are shown as toasts with the server message
                // or the failure text.
                mPhoneValidateCodeBuilder.verificationFormat("手机号不能为空", "手机号格式不正确");
                mPhoneValidateCodeBuilder.countDown(59);
                mPhoneValidateCodeBuilder.getCardByPhone("register", new PhoneValidateCodeBuilder.PhoneValidateCodeListener() {
                    @Override
                    public void success(BaseEntity baseEntity) {
                        UIHelper.showToast(RegisterActivity.this, baseEntity.getMsg());
                    }

                    @Override
                    public void failue(String state) {
                        UIHelper.showToast(RegisterActivity.this, state);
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
        // Each policy link opens WebViewActivity with a title, a page address and IsShowMore set
        // to false.
        mRegisterTxtAgreement.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("Title", "用户服务协议");
                intent.putExtra("Url", "https://apps.example/h5/3.0/about/rule");
                intent.putExtra("IsShowMore", false);
                startActivity(intent);
            }
        });
        mRegisterTxtPrivacyPolicy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("Title", "隐私权政策");
                intent.putExtra("Url", "https://apps.example/h5/3.0/about/secrecy");
                intent.putExtra("IsShowMore", false);
                startActivity(intent);
            }
        });
    }

    /**
     * The checkbox is the only gate here. The four trimmed values are sent even when empty, along
     * with the literal "3" as the last argument.
     */
    private void register() {

        if (! mRegisterCb.isChecked()){
            Toast.makeText(RegisterActivity.this, "请先阅读并同意用户服务协议和隐私权政策", Toast.LENGTH_SHORT).show();
            return;
        }

        String phone = mEtAccout.getText().toString().trim();

        String verify = mEtVerify.getText().toString().trim();

        String userName = mEtNickName.getText().toString().trim();

        String password = mEtPassword.getText().toString().trim();

        mLoginPresenter.postRegister(phone, userName, password, verify, "3");
    }


    protected void initData() {
        // Created in initData, which onCreate runs before any touch can arrive.
        gestureDetector = new GestureDetector(this, onGestureListener);
    }


    /**
     * 开启登录
     */
    private void startLoginActivity() {
        // finish() removes this screen from the back stack. overridePendingTransition(0,
        // out_from_top) plays no enter animation and uses out_from_top for the exit.
        Intent intent = new Intent(RegisterActivity.this, LoginNewActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, R.anim.out_from_top);
    }


    /**
     * Only the vertical distance decides the result, and velocity is ignored. For example, a drag
     * from y 100 to y 200 gives 100, which is more than 80, so login opens. An upward drag gives a
     * negative value and does nothing. Returning true marks every fling as handled.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();

            if (y > 80) {
                startLoginActivity();
            }
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no child view consumed, so flings over the form
        // fields may not reach the detector.
        return gestureDetector.onTouchEvent(event);
    }
}
