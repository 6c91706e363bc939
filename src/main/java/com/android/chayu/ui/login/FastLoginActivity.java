/*
 * Landing screen after a third-party sign-in: it greets the user by nickname according to the
 * login type and loads the avatar as a circle. It then offers three ways on. Register opens
 * FastRegisterActivity and bind opens FastBindActivity, each receiving the same Type extra so the
 * next screen shows matching text. Jump calls LoginPresenter.postJump. Here the view fields are
 * bound in bindViewId, not in bindLayoutId, but setContentView still happens in bindLayoutId.
 */
package com.android.chayu.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.common.base.BaseActivity;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;

public class FastLoginActivity extends BaseActivity {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;//返回按钮
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;//标题
    @BindView(R.id.fast_login_iv_header)
    ImageView mFastLoginIvHeader;//头像
    @BindView(R.id.fast_login_tv_accout)
    TextView mFastLoginTvAccout;//账号
    @BindView(R.id.fast_login_btn_regisger)
    Button mFastLoginBtnRegisger;//注册
    @BindView(R.id.fast_login_btn_bind)
    Button mFastLoginBtnBind;//绑定
    @BindView(R.id.fast_login_btn_jump)
    Button mFastLoginBtnJump;//直接进入

    /**
     * Set from the Type extra in initData and read later by the register and bind click handlers;
     * 1, 2 and 4 are the values the greeting handles.
     */
    private int mType;//第三方登录类型
    private LoginPresenter mLoginPresenter;
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.fast_login);
        mLoginPresenter = new LoginPresenter(this,null);
    }

    @Override
    protected void bindViewId() {
        // Needs the layout from bindLayoutId to be set already, since every lookup searches it;
        // the title line below needs this binding to be done.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("快速登录");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mFastLoginBtnRegisger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FastLoginActivity.this,FastRegisterActivity.class);
                // mType is read when the button is clicked, so it carries whatever initData
                // stored, not a value captured when the listener was created.
                intent.putExtra("Type",mType);
                startActivity(intent);
            }
        });
        mFastLoginBtnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(FastLoginActivity.this,FastBindActivity.class);
                intent.putExtra("Type",mType);
                startActivity(intent);
            }
        });
        mFastLoginBtnJump.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mLoginPresenter.postJump();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing Type falls back to 1. A value outside 1, 2 and 4 leaves the greeting as the
        // layout sets it, but is still passed on to the register or bind screen.
        mType = getIntent().getIntExtra("Type", 1);
        String nickName = getIntent().getStringExtra("NickName");
        String headUrl = getIntent().getStringExtra("HeadUrl");

        /**
         * type:
         * 1:QQ登录
         * 2:新浪登录
         * 4:微信登录
         */
        switch (mType){
            case 1:
                mFastLoginTvAccout.setText("亲爱的QQ用户："+nickName);
                break;
            case 2:
                mFastLoginTvAccout.setText("亲爱的新浪用户："+nickName);
                break;
            case 4:
                mFastLoginTvAccout.setText("亲爱的微信用户："+nickName);
                break;
        }
        // The avatar URL comes straight from the HeadUrl extra; R.mipmap.icon_defult_circular is
        // passed for both trailing drawable arguments.
        ImageLoaderUtil.loadNetWorkImageCircle(this,headUrl,mFastLoginIvHeader,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }
}
