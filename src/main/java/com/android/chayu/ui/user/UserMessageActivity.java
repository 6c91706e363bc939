package com.android.chayu.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.user.UserMsgInfoEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.message.KefuMessageListActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * 我的消息
 */
public class UserMessageActivity extends BaseActivity implements BaseView {

    @BindView(R.id.user_msg_tv_sys_num)
    TextView mUserMsgTvSysNum;
    @BindView(R.id.user_msg_rl_sys_msg)
    RelativeLayout mUserMsgRlSysMsg;
    @BindView(R.id.user_msg_tv_kefu_num)
    TextView mUserMsgTvKefuNum;
    @BindView(R.id.user_msg_rl_kefu)
    RelativeLayout mUserMsgRlKefu;
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    private LoginEntity mLoginEntity;
    private UserPresenter mUserPresenter;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mUserPresenter = new UserPresenter(this, this);
        setContentView(R.layout.user_message_activity);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("我的消息");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);

        mUserMsgRlSysMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserMessageActivity.this, UserServiceMessageActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        mUserMsgRlKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserMessageActivity.this, KefuMessageListActivity.class));
                overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected void initData() {
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        // Only a cached entity with status true counts as signed in. Otherwise the login screen
        // opens and this one stays beneath it in the back stack.
        if (mLoginEntity != null && mLoginEntity.isStatus()) {
            mUserPresenter.getUserMsgInfo();
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The cast assumes the presenter delivers a UserMsgInfoEntity for getUserMsgInfo.
        UserMsgInfoEntity userMsgInfoEntity = (UserMsgInfoEntity) baseEntity;
        String notify = userMsgInfoEntity.getData().getNotify();
        String chat = userMsgInfoEntity.getData().getChat();
        // Counts arrive as strings and must be non-null. "0" hides a badge. Any other value,
        // including an empty string, is shown as its text.
        if (notify.equals("0")) {
            mUserMsgTvSysNum.setVisibility(View.GONE);
        } else {
            mUserMsgTvSysNum.setVisibility(View.VISIBLE);
            mUserMsgTvSysNum.setText(notify);
        }
        if (chat.equals("0")) {
            mUserMsgTvKefuNum.setVisibility(View.GONE);
        } else {
            mUserMsgTvKefuNum.setVisibility(View.VISIBLE);
            mUserMsgTvKefuNum.setText(chat);
        }
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity != null && mLoginEntity.isStatus()) {
            mUserPresenter.getUserMsgInfo();
        } else {
            finish();
        }
    }


    @Override
    public void onError(String result) {
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mUserPresenter != null)
            mUserPresenter.detachView();
        super.onDestroy();
    }
}
