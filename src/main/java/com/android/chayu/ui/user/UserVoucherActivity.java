/*
 * Lists the user's vouchers in three tabs on the shared paged list base. mFlag holds the selected
 * tab, and initList, which the base uses for loading, maps it to a server status code. A tab click
 * resets to the first page, requests at once and restyles the three labels. Results go to
 * mIOAuthCallBack from the base class. The presenter is created in bindViewId without a result
 * view and is detached in onDestroy before the base teardown.
 */
package com.android.chayu.ui.user;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.adapter.user.UserVoucherListAdapter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.StatusBarUtil;

public class UserVoucherActivity extends BaseListViewActivity {

    private UserPresenter mUserPresenter;

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    @BindView(R.id.user_voucher_ll_unused)
    LinearLayout mUserVoucherLlUnused;
    @BindView(R.id.user_voucher_ll_used)
    LinearLayout mUserVoucherLlUsed;
    @BindView(R.id.user_voucher_ll_expired)
    LinearLayout mUserVoucherLlExpired;
    @BindView(R.id.user_voucher_tv_unused)
    TextView mUserVoucherTvUnused;
    @BindView(R.id.user_voucher_tv_used)
    TextView mUserVoucherTvUsed;
    @BindView(R.id.user_voucher_tv_expired)
    TextView mUserVoucherTvExpired;

    /**
     * Tab numbers differ from the server codes: tab 2 requests code 3 and tab 3 requests code 2.
     */
    private int mFlag = 1;//标记当前的显示状态 1,表示未使用 2,表示已使用 3,表示过期

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // Stored in the base's mBaseJsonAdapter field as well as returned.
        mBaseJsonAdapter = new UserVoucherListAdapter(this);
        return mBaseJsonAdapter;
    }

    @Override
    protected void initList() {
        // Example: after the expired tab is tapped, mFlag is 3, so a later page load sends code 2;
        // any other mFlag value sends no request.
        if (mFlag == 1) {
            getUserVoucherInfo(1); //查询未使用
        } else if (mFlag == 2) {
            getUserVoucherInfo(3); //查询已使用
        } else if (mFlag == 3) {
            getUserVoucherInfo(2); //查询过期
        }


    }

    private void getUserVoucherInfo(int flag) {
        // Uses the current mPageIndex and mPageSize, so callers set the page index before calling.
        mUserPresenter.getUserVoucherInfo(flag, mPageIndex, mPageSize, mIOAuthCallBack);
    }


    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_voucher_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("我的抵扣券");
        // Passes null as the result view; results arrive only through mIOAuthCallBack.
        mUserPresenter = new UserPresenter(this, null);

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initOthers() {

    }

    @OnClick({R.id.common_btn_back, R.id.user_voucher_ll_unused, R.id.user_voucher_ll_used, R.id.user_voucher_ll_expired})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_btn_back:
                finish();
                break;
            case R.id.user_voucher_ll_unused://未使用
                mFlag = 1;
                // Reset before the request so a tab switch starts at the first page, not at the
                // page the previous tab had reached.
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getUserVoucherInfo(1);
                // The first argument is styled as selected and the other two as unselected; the
                // order of the last two does not matter.
                initStatus(mUserVoucherTvUnused, mUserVoucherTvUsed, mUserVoucherTvExpired);
                break;
            case R.id.user_voucher_ll_used://已使用
                mFlag = 2;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getUserVoucherInfo(3);
                initStatus(mUserVoucherTvUsed, mUserVoucherTvUnused, mUserVoucherTvExpired);
                break;
            case R.id.user_voucher_ll_expired://已过期
                mFlag = 3;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getUserVoucherInfo(2);
                initStatus(mUserVoucherTvExpired, mUserVoucherTvUsed, mUserVoucherTvUnused);
                break;
            default:
                break;
        }

    }

    /**
     * The selected label gets the bottom-line background and brown text; the other two get the
     * no-border background and dark grey text.
     */
    private void initStatus(TextView checkedTextView, TextView unCheckView1, TextView unCheckView2) {
        //设置选中view
        checkedTextView.setBackgroundResource(R.drawable.border_mx_detail_bottom_line);
        checkedTextView.setTextColor(Color.parseColor("#893E20"));
        //未选中view
        unCheckView1.setBackgroundResource(R.drawable.no_border);
        unCheckView1.setTextColor(Color.parseColor("#333333"));
        unCheckView2.setBackgroundResource(R.drawable.no_border);
        unCheckView2.setTextColor(Color.parseColor("#333333"));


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
