/*
 * Shows one complaint's details. initData reads the id from the launching Intent and asks
 * UserPresenter for the details. When the presenter calls onSuccess, the text views are filled and
 * the reply block is shown or hidden. mUserPresenter is created in bindViewId and used in
 * initData, so initData depends on bindViewId having run. onError is empty, so a failed load
 * leaves the layout's default text in place.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserComplaintDetailEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

public class UserComplaintDetailActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    private UserPresenter mUserPresenter;
    /**
     * Comes from the "ComplaintId" extra; getStringExtra gives null when the extra is absent, and
     * that value is passed to the presenter unchecked.
     */
    private String mComplaintId;
    @BindView(R.id.user_complaint_tv_time)
    TextView mUserComplaintTvTime;
    @BindView(R.id.user_complaint_tv_status)
    TextView mUserComplaintTvStatus;
    @BindView(R.id.user_complaint_tv_num)
    TextView mUserComplaintTvNum;
    @BindView(R.id.user_complaint_tv_content)
    TextView mUserComplaintTvContent;
    @BindView(R.id.user_complaint_tv_reply_content)
    TextView mUserComplaintTvReplyContent;
    @BindView(R.id.user_complaint_tv_reply_time)
    TextView mUserComplaintTvReplyTime;
    @BindView(R.id.user_complaint_ll_reply)
    LinearLayout mUserComplaintLlReply;


    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_complaint_detail_activity);
    }

    @Override
    protected void bindViewId() {
        // Must come before the title is set, because mCommonTxtTitle stays null until ButterKnife
        // binds it.
        ButterKnife.bind(this);
        mUserPresenter = new UserPresenter(this, this);

        mCommonTxtTitle.setText("维权详情");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
    }

    @Override
    protected void initData() {
        mComplaintId = getIntent().getStringExtra("ComplaintId");
        mUserPresenter.getUserComplaintDetailInfo(mComplaintId);
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the title on screen, "维权详情" once bindViewId has run.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // The cast assumes the presenter delivers a UserComplaintDetailEntity to this view;
        // getData() is used without a null check.
        UserComplaintDetailEntity complaintDetailEntity = (UserComplaintDetailEntity) entity;
        mUserComplaintTvTime.setText(complaintDetailEntity.getData().getCreated_time());
        mUserComplaintTvStatus.setText(complaintDetailEntity.getData().getStatus_name());
        mUserComplaintTvNum.setText(complaintDetailEntity.getData().getRights_sn());
        mUserComplaintTvContent.setText(complaintDetailEntity.getData().getRights_content());
        String time = complaintDetailEntity.getData().getReply_time();
        String content = complaintDetailEntity.getData().getReply_content();
        // A null or empty reply time leaves the time view's existing text unchanged instead of
        // clearing it. For example, time "" with content "ok" shows the reply block with the
        // layout's default time.
        if (time != null && !time.equals("")) {
            mUserComplaintTvReplyTime.setText(time);
        }
        // Only the reply content decides whether the reply block is visible; an empty content
        // hides it even when a time is present.
        if (content != null && !content.equals("")) {
            mUserComplaintTvReplyContent.setText(content);
            mUserComplaintLlReply.setVisibility(View.VISIBLE);
        } else {
            mUserComplaintLlReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before bindViewId created the presenter.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
