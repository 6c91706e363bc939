/*
 * Shows a single voucher's details. bindViewId reads the Id, Status and From integer extras, each
 * 0 when absent, and builds the presenter with this activity as its view; initData then passes the
 * three values to getUserVoucherDetailInfo. onSuccess fills in the title, validity period, amount
 * and qualification text, stores the jump data, and styles the card by the returned status. The
 * use button follows that jump data to another screen and then finishes the activities AppManager
 * tracks; before data arrives it does nothing.
 */
package com.android.chayu.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserVoucherDetailEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.base.BaseActivity;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;

public class UserVoucherDetailActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    @BindView(R.id.user_voucher_iv_top)
    ImageView mUserVoucherIvTop;
    @BindView(R.id.user_voucher_rl_bg)
    RelativeLayout mUserVoucherRlBg;
    @BindView(R.id.user_voucher_iv_used)
    ImageView mUserVoucherIvUsed;
    @BindView(R.id.user_voucher_tv_title)
    TextView mUserVoucherTvTitle;
    @BindView(R.id.user_voucher_tv_time)
    TextView mUserVoucherTvTime;
    @BindView(R.id.user_voucher_tv_price)
    TextView mUserVoucherTvPrice;
    @BindView(R.id.user_voucher_tv_msg)
    TextView mUserVoucherTvMsg;
    @BindView(R.id.user_voucher_tv_to_use)
    TextView mUserVoucherTvToUse;
    @BindView(R.id.user_voucher_iv_quan)
    ImageView mUserVoucherIvQuan;
    /**
     * These three come from the intent extras and default to 0.
     */
    private int mVoucherId;
    private int mVoucherStatus;
    private int mVoucherFrom;
    private UserPresenter mUserPresenter;
    /**
     * Null until onSuccess sets it from the response, and the response's jump data may itself be
     * null.
     */
    private UserVoucherDetailEntity.DataBean.JumpDataBean mJumpDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_voucher_detail_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("抵扣券详情");
        // Missing extras default to 0 and are still sent to the presenter.
        mVoucherId = getIntent().getIntExtra("Id", 0);
        mVoucherStatus = getIntent().getIntExtra("Status", 0);
        mVoucherFrom = getIntent().getIntExtra("From", 0);
        mUserPresenter = new UserPresenter(this, this);
    }

    @Override
    protected void initData() {
       // Relies on bindViewId having already read the extras and created the presenter.
       mUserPresenter.getUserVoucherDetailInfo(mVoucherId, mVoucherStatus, mVoucherFrom);
    }

    @Override
    protected void bindListener() {

    }

    @OnClick({R.id.common_btn_back, R.id.user_voucher_tv_to_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_btn_back:
                finish();
                // Plays the right_in animation for the screen being shown and no animation for the
                // closing one.
                overridePendingTransition(R.anim.right_in, 0);
                break;
            case R.id.user_voucher_tv_to_use:
                // Ignores taps before the detail arrives or when the response had no jump data.
                if (mJumpDataBean == null) {
                    break;
                }
                // Type and id are numbers turned into text for the shared navigation helper; only
                // Url and Id go in as params.
                String type = String.valueOf(mJumpDataBean.getType());
                String url = mJumpDataBean.getUrl();
                String id = String.valueOf(mJumpDataBean.getId());
                String params[][] = {{"Url",url},{"Id",id}};
                CommonToNextActivityUtil.gotoNextActivity(this, type, params);
                // Finishes every activity AppManager tracks once navigation has been requested.
                AppManager.getAppManager().finishAllActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        UserVoucherDetailEntity userVoucherDetailEntity = (UserVoucherDetailEntity) entity;
        UserVoucherDetailEntity.DataBean data = userVoucherDetailEntity.getData();
        // Null data leaves the card as laid out in XML.
        if (null != data) {
            mJumpDataBean = data.getJumpData();
            data.getId();
            int status = data.getStatusX();
            mUserVoucherTvTitle.setText(data.getTitle());
            // Example: start A and end B give "使用期限A-B".
            mUserVoucherTvTime.setText("使用期限" + data.getStart() + "-" + data.getEnd());
            // The amount is shown with a yuan sign prefix and no further formatting.
            mUserVoucherTvPrice.setText("￥" + data.getMoney());
            mUserVoucherTvMsg.setText(data.getQual());
            // Only status 1 gets the highlighted background and top image, with the use button
            // shown and the marker hidden; a status outside 0 to 3 matches no branch and leaves
            // the XML styling.
            if (status == 1) { //可使用
                mUserVoucherRlBg.setBackgroundColor(getResources().getColor(R.color.color_ffbf05));
                mUserVoucherIvTop.setImageResource(R.mipmap.dkq_top_jc);
                mUserVoucherTvToUse.setVisibility(View.VISIBLE);
                mUserVoucherIvQuan.setVisibility(View.GONE);
                mUserVoucherIvUsed.setVisibility(View.GONE);

            }
            // Status 2 and status 0 get the same styling: grey card, use button hidden, marker
            // showing unused_icon.
            if (status == 2) {
                mUserVoucherRlBg.setBackgroundColor(getResources().getColor(R.color.grey_bb));
                mUserVoucherIvTop.setImageResource(R.mipmap.dkq_top_jc2);
                mUserVoucherTvToUse.setVisibility(View.GONE);
                mUserVoucherIvQuan.setVisibility(View.GONE);
                mUserVoucherIvUsed.setVisibility(View.VISIBLE);
                mUserVoucherIvUsed.setImageResource(R.mipmap.unused_icon);

            }
            // Status 3 is also grey and shows used_icon, but unlike statuses 0 and 2 it keeps the
            // use button visible.
            if (status == 3) {
                mUserVoucherRlBg.setBackgroundColor(getResources().getColor(R.color.grey_bb));
                mUserVoucherIvTop.setImageResource(R.mipmap.dkq_top_jc2);
                mUserVoucherTvToUse.setVisibility(View.VISIBLE);
                mUserVoucherIvQuan.setVisibility(View.GONE);
                mUserVoucherIvUsed.setVisibility(View.VISIBLE);
                mUserVoucherIvUsed.setImageResource(R.mipmap.used_icon);

            }
            if (status == 0) {
                mUserVoucherRlBg.setBackgroundColor(getResources().getColor(R.color.grey_bb));
                mUserVoucherIvTop.setImageResource(R.mipmap.dkq_top_jc2);
                mUserVoucherTvToUse.setVisibility(View.GONE);
                mUserVoucherIvQuan.setVisibility(View.GONE);
                mUserVoucherIvUsed.setVisibility(View.VISIBLE);
                mUserVoucherIvUsed.setImageResource(R.mipmap.unused_icon);


            }

        }

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics tag is the title set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class's teardown runs.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }

        super.onDestroy();
    }
}
