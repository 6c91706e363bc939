/*
 * Shows the review already left on an order as a list of goods entries. The order serial comes
 * from the OrderId extra, and initDatas hands it to the presenter with the base class's callback.
 * populateData parses the JSON reply and fills the list view.
 */
package com.android.chayu.ui.order;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.OrderCommentInfoEntity;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.ui.adapter.order.OrderCommentDetailAdapter;
import com.android.common.base.BaseDetailActivity;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 评论详情
 */
public class OrderCommentDetailActivity extends BaseDetailActivity {

    @BindView(R.id.order_comment_lv_goods)
    ListView mOrderCommentLvGoods;

    private String mOrderSn;
    private OrderPresenter mOrderPresenter;
    private OrderCommentDetailAdapter mAdapter;
    private OrderCommentInfoEntity mOrderCommentInfoEntity;

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.order_comment_detail_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        // No view is passed; the fetch reports through the base class's mIOAuthCallBack, given in
        // initDatas.
        mOrderPresenter = new OrderPresenter(this, null);
        mTxtCommonTitle.setText("查看评价");
        // The OrderId extra holds the order serial that initDatas sends.
        mOrderSn = getIntent().getStringExtra("OrderId");
    }

    @Override
    protected void bindListeners() {
        mBtnCommonBack.setOnClickListener(mBackClickListener);
    }

    @Override
    protected void initDatas() {
        mOrderPresenter.lookOrderCommentInfo(mOrderSn, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String successInfo) {
        Gson gson = new Gson();
        mOrderCommentInfoEntity = gson.fromJson(successInfo, OrderCommentInfoEntity.class);
        List<OrderCommentInfoEntity.DataBean.ListBean> listBeans =mOrderCommentInfoEntity.getData().getList();
        // An empty or missing list leaves the list view without an adapter, so no entries are
        // shown.
        if(listBeans!=null&&listBeans.size()>0){
            mAdapter = new OrderCommentDetailAdapter(OrderCommentDetailActivity.this, listBeans);
            mOrderCommentLvGoods.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        return mTxtCommonTitle.getText().toString();
    }
}
