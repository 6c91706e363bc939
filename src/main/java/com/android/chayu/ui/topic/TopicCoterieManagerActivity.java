/*
 * Drives a form where the user applies, for the group whose identifier arrives in the "Id" intent
 * extra, by giving a name, an optional QQ, an identity number, an address, a phone number, a
 * verification code and an optional reason. The base activity's hooks set the layout and
 * presenter, then unwrap each CustomEditText row into its inner EditText, then attach listeners.
 * bindListener reads mTxtVerify and mPhoneValidateCodeBuilder, so it only works after bindViewId
 * has run. The code label asks PhoneValidateCodeBuilder, which reads the phone field, to send a
 * code; the submit button runs commit, which checks the fields and posts them through
 * TopicPersenter.
 */
package com.android.chayu.ui.topic;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.PhoneValidateCodeBuilder;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

public class TopicCoterieManagerActivity extends BaseActivity {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    /**
     * Each CustomEditText row wraps an EditText that bindViewId pulls out into the matching mEt
     * field; commit reads those inner fields, not the rows.
     */
    @BindView(R.id.topic_coterie_manager_rl_name)
    CustomEditText mTopicCoterieManagerRlName;
    @BindView(R.id.topic_coterie_manager_rl_qq)
    CustomEditText mTopicCoterieManagerRlQq;
    @BindView(R.id.topic_coterie_manager_rl_identify)
    CustomEditText mTopicCoterieManagerRlIdentify;
    @BindView(R.id.topic_coterie_manager_rl_address)
    CustomEditText mTopicCoterieManagerRlAddress;
    @BindView(R.id.topic_coterie_manager_et_reason)
    EditText mTopicCoterieManagerEtReason;
    @BindView(R.id.topic_coterie_manager_rl_phone)
    CustomEditText mTopicCoterieManagerRlPhone;
    @BindView(R.id.topic_coterie_manager_rl_verify)
    CustomEditText mTopicCoterieManagerRlVerify;
    @BindView(R.id.topic_coterie_manager_tv_checked)
    TextView mTopicCoterieManagerTvChecked;
    @BindView(R.id.topic_coterie_manager_tv_manager)
    TextView mTopicCoterieManagerTvManager;
    @BindView(R.id.topic_coterie_manager_tv_count)
    TextView mTopicCoterieManagerTvCount;
    @BindView(R.id.topic_coterie_manager_btn_submit)
    Button mTopicCoterieManagerBtnSubmit;


    /**
     * Created with a null view in bindLayoutId; each request passes its own BaseView callback
     * instead.
     */
    private TopicPersenter mTopicPersenter;
    private EditText mEtName;
    private EditText mEtQQ;
    private EditText mEtIndentify;
    private EditText mEtAddress;
    private EditText mEtPhone;
    private EditText mEtVerify;
    private TextView mTxtVerify;
    /**
     * Group identifier from the launching intent's "Id" extra, null if the extra is absent, passed
     * unchanged to postGroupManager.
     */
    private String mId;
    /**
     * Holds the phone field and the code label together so the label's click can check the number
     * and run the countdown.
     */
    private PhoneValidateCodeBuilder mPhoneValidateCodeBuilder;


    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mId = getIntent().getStringExtra("Id");
        mTopicPersenter = new TopicPersenter(this, null);
        // Must run before ButterKnife.bind in bindViewId, or the required views would not be
        // found.
        setContentView(R.layout.topic_coterie_manager);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("申请成为圈主");
        // The hint text only labels the row; commit does the actual required-field checks, and QQ
        // is the one row it never checks.
        mTopicCoterieManagerRlName.setLayout(0, "必填");
        mTopicCoterieManagerRlName.getLayout().setBackgroundResource(0);
        mEtName = mTopicCoterieManagerRlName.getEtText();

        mTopicCoterieManagerRlQq.setLayout(0, "选填");
        mTopicCoterieManagerRlQq.getLayout().setBackgroundResource(0);
        mEtQQ = mTopicCoterieManagerRlQq.getEtText();

        mTopicCoterieManagerRlIdentify.setLayout(0, "必填");
        mTopicCoterieManagerRlIdentify.getLayout().setBackgroundResource(0);
        mEtIndentify = mTopicCoterieManagerRlIdentify.getEtText();

        mTopicCoterieManagerRlAddress.setLayout(0, "必填");
        mTopicCoterieManagerRlAddress.getLayout().setBackgroundResource(0);
        mEtAddress = mTopicCoterieManagerRlAddress.getEtText();

        mTopicCoterieManagerRlPhone.setLayout(0, "必填");
        mTopicCoterieManagerRlPhone.getLayout().setBackgroundResource(0);
        mEtPhone = mTopicCoterieManagerRlPhone.getEtText();
        mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The label is inflated with no parent and handed to the verify row through the
        // three-argument setLayout, so its click target sits inside that row.
        View view = LayoutInflater.from(this).inflate(R.layout.verify_text_view, null);
        mTxtVerify = view.findViewById(R.id.verify_txt_code);

        mTopicCoterieManagerRlVerify.setLayout(0, "必填", view);
        mTopicCoterieManagerRlVerify.getLayout().setBackgroundResource(0);
        mEtVerify = mTopicCoterieManagerRlVerify.getEtText();
        // Built only after mEtPhone and mTxtVerify exist, since it is given both.
        mPhoneValidateCodeBuilder = new PhoneValidateCodeBuilder(this, mEtPhone, mTxtVerify);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {

        mCommonBtnBack.setOnClickListener(mBackClickListener);

        mTxtVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The builder checks the phone field using these empty and bad-format messages,
                // starts the label countdown from 59 and requests a code for the "applyManager"
                // action; success and failure both only toast the returned message.
                mPhoneValidateCodeBuilder.verificationFormat("请输入手机号", "手机号格式不正确");
                mPhoneValidateCodeBuilder.countDown(59);
                mPhoneValidateCodeBuilder.<BaseEntity>getCardByPhone("applyManager", new PhoneValidateCodeBuilder.PhoneValidateCodeListener<BaseEntity>() {
                    @Override
                    public void success(BaseEntity baseEntity) {
                        UIHelper.showToast(TopicCoterieManagerActivity.this, baseEntity.getMsg());
                    }

                    @Override
                    public void failue(String result) {
                        UIHelper.showToast(TopicCoterieManagerActivity.this, result);
                    }
                });
            }
        });

        mTopicCoterieManagerTvChecked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // v is the same view as mTopicCoterieManagerTvChecked, so after toggling,
                // v.isSelected() already reports the new state: an unselected box becomes selected
                // and shows the yes icon. This selection is the agreement flag commit reads.
                mTopicCoterieManagerTvChecked.setSelected(!v.isSelected());

                if (v.isSelected()) {
                    mTopicCoterieManagerTvChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
                } else {
                    mTopicCoterieManagerTvChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
                }
            }
        });

        mTopicCoterieManagerBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        mTopicCoterieManagerEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character including spaces, unlike the trimmed value commit sends:
                // typing "ab " shows "3/100".
                int length = s.length();
                mTopicCoterieManagerTvCount.setText(length + "/100");
            }
        });

        mTopicCoterieManagerTvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens TopicDetailActivity with a fixed Id extra rather than mId.
                Intent intent = new Intent(TopicCoterieManagerActivity.this, TopicDetailActivity.class);
                intent.putExtra("Id", "455165");
                startActivity(intent);
            }
        });
    }

    /**
     * Checks the required fields in a fixed order, name, identity number, address, phone, code,
     * then the agreement box, toasting on the first failure and returning without any request.
     * Each value is trimmed, so a field holding only spaces counts as empty. QQ and reason are
     * sent even when empty.
     */
    private void commit() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIHelper.showToast(this, "请输入真实姓名");
            return;
        }
        String qq = mEtQQ.getText().toString().trim();
        String identify = mEtIndentify.getText().toString().trim();
        if (TextUtils.isEmpty(identify)) {
            UIHelper.showToast(this, "请输入身份证号");
            return;
        }

        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            UIHelper.showToast(this, "请输入联系地址");
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(this, "请输入手机号");
            return;
        }
        String verify = mEtVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            UIHelper.showToast(this, "请输入验证码");
            return;
        }

        if (!mTopicCoterieManagerTvChecked.isSelected()) {
            UIHelper.showToast(this, "请同意茶语圈主管理规范");
            return;
        }

        String reason = mTopicCoterieManagerEtReason.getText().toString().trim();

        // The argument order differs from the check order above: reason comes before phone and
        // verify.
        mTopicPersenter.<BaseEntity>postGroupManager(mId, name, qq, identify, address, reason, phone, verify, new BaseView<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                // The result message is toasted whether or not status is true; only a true status
                // closes the screen, so on false the form stays filled for another try.
                if (result.isStatus()) {
                    finish();
                }
                UIHelper.showToast(TopicCoterieManagerActivity.this, result.getMsg());
            }

            @Override
            public void onError(String result) {
                UIHelper.showToast(TopicCoterieManagerActivity.this, result);
            }
        });
    }

    @Override
    protected String getAnalyticsTracker() {
        // Returns the title text set in bindViewId, so it depends on bindViewId having run.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Guarded because mTopicPersenter is only assigned in bindLayoutId.
        if (mTopicPersenter != null) {
            mTopicPersenter.detachView();
        }
        super.onDestroy();
    }
}
