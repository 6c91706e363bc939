/*
 * Screen where the user enters an old and a new password and submits them to a LoginPresenter. The
 * BaseActivity hooks split the work: the layout is set in bindLayoutId, views are bound and
 * configured in bindViewId, and click handlers are wired in bindListener. The presenter is created
 * in initData and only used when submit is tapped, so initData must have run before a submit
 * click. A single toggle masks or unmasks both password fields together, and a link opens
 * ForgetPasswordActivity.
 */
package com.android.chayu.ui.login;

import android.content.Intent;
import android.text.TextUtils;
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
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

/**
 * 修改密码页面
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.update_pass_ll_old)
    CustomEditText mUpdatePassLlOld;
    @BindView(R.id.update_pass_ll_new)
    CustomEditText mUpdatePassLlNew;
    @BindView(R.id.update_pass_tv_show_pass)
    TextView mUpdatePassTvShowPass;
    @BindView(R.id.update_pass_tv_forget_pass)
    TextView mUpdatePassTvForgetPass;
    @BindView(R.id.update_pass_btn_submit)
    Button mUpdatePassBtnSubmit;

    private LoginPresenter mLoginPresenter;
    private EditText mEtOldPass;
    private EditText mEtNewPass;

    @Override
    protected void bindLayoutId() {
        // The status bar colour is applied before setContentView installs the layout.
        StatusBarUtil.setStatusBar(UpdatePasswordActivity.this, R.color.white, false);
        setContentView(R.layout.update_pass);
    }

    @Override
    protected void bindViewId() {
        // Must come before every use of the @BindView fields below; until it runs they are null.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("修改密码");
        mUpdatePassLlOld.setLayout(0, "旧密码", "包含若干字母请注意区别大小写");
        mUpdatePassLlOld.setEditTextPassword();
        // Each field keeps the inner EditText of its CustomEditText, so the submit handler reads
        // the text directly.
        mEtOldPass = mUpdatePassLlOld.getEtText();
        mUpdatePassLlNew.setLayout(0, "新密码", "由6-20位字母、数字和符号组合");
        mUpdatePassLlNew.setEditTextPassword();
        mEtNewPass = mUpdatePassLlNew.getEtText();
        // Starts unselected with the unchecked icon, matching the setEditTextPassword state both
        // fields were just given.
        mUpdatePassTvShowPass.setSelected(false);
        mUpdatePassTvShowPass.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mUpdatePassTvShowPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag is the toggle's only state: it is flipped first and then read.
                // When selected, both fields get setEditTextHidePassword and the checked icon.
                // Otherwise they go back to setEditTextPassword, as set in bindViewId.
                mUpdatePassTvShowPass.setSelected(!mUpdatePassTvShowPass.isSelected());
                if (mUpdatePassTvShowPass.isSelected()) {
                    mUpdatePassLlOld.setEditTextHidePassword();
                    mUpdatePassLlNew.setEditTextHidePassword();
                    mUpdatePassTvShowPass.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
                } else {
                    mUpdatePassLlOld.setEditTextPassword();
                    mUpdatePassLlNew.setEditTextPassword();
                    mUpdatePassTvShowPass.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
                }
            }
        });
        mUpdatePassTvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UpdatePasswordActivity.this, ForgetPasswordActivity.class));
            }
        });
        mUpdatePassBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before the check, so an old password made only of spaces counts as
                // empty.
                String oldPass = mEtOldPass.getText().toString().trim();
                if (TextUtils.isEmpty(oldPass)) {
                    UIHelper.showToast(UpdatePasswordActivity.this, "旧密码不能为空");
                    return;
                }
                String newPass = mEtNewPass.getText().toString().trim();
                // Only a minimum length is checked, after trimming. For example, " abc12 " trims
                // to 5 characters and is rejected, while "abc123" passes.
                if (TextUtils.isEmpty(newPass) || newPass.length() < 6) {
                    UIHelper.showToast(UpdatePasswordActivity.this, "新密码不少于6位");
                    return;
                }
                // Reached only when both checks pass; both values are sent trimmed.
                mLoginPresenter.upatePassword(oldPass, newPass);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter gets no view (null), so this screen takes no callback from it.
        mLoginPresenter = new LoginPresenter(UpdatePasswordActivity.this, null);
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reads the title set in bindViewId, so the tracker name is "修改密码" once views are bound.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initData never ran; the presenter is detached
        // before the base class is torn down.
        if (mLoginPresenter != null) mLoginPresenter.detachView();
        super.onDestroy();
    }
}
