/*
 * Lists the orders that a complaint can be filed against. initData requests the list from
 * UserPresenter. When the list is null or empty, onSuccess hides mLvOrderList and shows
 * mUserComplaintLlZanwu; otherwise it fills the list with a UserComplaintOrderListAdapter. The
 * "Index" extra read in bindViewId is handed to that adapter. Tapping mUserComplaintOrderTvZanwu
 * finishes all activities and asks the main listener to jump to 2.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserComplaintOrderListEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserComplaintOrderListAdapter;
import com.android.chayu.ui.listener.MainListener;
import com.android.common.base.BaseActivity;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

public class UserComplaintOrderListActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.lv_order_list)
    ListView mLvOrderList;
    @BindView(R.id.user_complaint_order_ll_zanwu)
    LinearLayout mUserComplaintLlZanwu;
    @BindView(R.id.user_complaint_order_tv_zanwu)
    TextView mUserComplaintOrderTvZanwu;

    private UserPresenter mUserPresenter;
    /**
     * Taken from the "Index" Intent extra and held until onSuccess hands it to the adapter; it
     * stays -1 when the extra is absent.
     */
    private int mIndex = -1;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_complaint_order_list_activity);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mUserPresenter = new UserPresenter(this, this);

        mIndex = getIntent().getIntExtra("Index", -1);
        mCommonTxtTitle.setText("请选择维权订单");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mUserComplaintOrderTvZanwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every activity held by AppManager is finished first, then jump(2) is called on
                // MainListener's mOnMainListener; that field must have been set, or this line
                // throws NullPointerException.
                AppManager.getAppManager().finishAllActivity();
                MainListener.getInstance().mOnMainListener.jump(2);
            }
        });
    }

    @Override
    protected void initData() {
        mUserPresenter.getUserComplaintOrderListInfo();
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(BaseEntity entity) {
        UserComplaintOrderListEntity orderListEntity = (UserComplaintOrderListEntity) entity;
        // getData() is not null-checked, but the returned list may be null, which the next line
        // handles.
        List<UserComplaintOrderListEntity.DataBean.ListBean> orderList = orderListEntity.getData().getList();
        // A null list and a list of size 0 both take the else branch and show the empty state; one
        // or more orders show the list.
        if (orderList != null && orderList.size() > 0) {
            mLvOrderList.setVisibility(View.VISIBLE);
            mUserComplaintLlZanwu.setVisibility(View.GONE);
            // Each success builds a new adapter and replaces the previous one, so a repeated load
            // shows only the latest list and does not append to it.
            UserComplaintOrderListAdapter adapter = new UserComplaintOrderListAdapter(UserComplaintOrderListActivity.this, orderList, mIndex);
            mLvOrderList.setAdapter(adapter);

        } else {
            mLvOrderList.setVisibility(View.GONE);
            mUserComplaintLlZanwu.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        // Guards against destroy running before bindViewId created the presenter.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
