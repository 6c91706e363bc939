/*
 * Shows the shipping status of one order: company logo and name, waybill number, current status
 * and a list of tracking steps. The order id comes from the "OrderId" extra. initDatas asks the
 * presenter for tracking data using the base class's mIOAuthCallBack. populateData parses the
 * returned JSON with Gson and fills each view, falling back when a value is null or empty. An
 * empty step list shows a no-information layout in place of the ListView.
 */
package com.android.chayu.ui.order;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.WuLiuInfoEntity;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.ui.adapter.order.WuLiuDetailAdapter;
import com.android.common.base.BaseDetailActivity;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

public class WuLiuInfoActivity extends BaseDetailActivity {

    @BindView(R.id.wuliu_company_pic)
    ImageView mWuliuCompanyPic;
    @BindView(R.id.wuliu_tv_company)
    TextView mWuliuTvCompany;
    @BindView(R.id.wuliu_tv_ordernum)
    TextView mWuliuTvOrdernum;
    @BindView(R.id.wuliu_tv_status)
    TextView mWuliuTvStatus;
    @BindView(R.id.wuliu_lv_progress)
    ListView mWuliuLvProgress;
    @BindView(R.id.wuliu_no_info)
    LinearLayout mWuliuNoInfo;
    private OrderPresenter mOrderPresenter;
    private String mOrderSn;
    /**
     * Taken from the parsed response and handed to the adapter.
     */
    private List<WuLiuInfoEntity.DataBean.ListBean> mListBeanList;
    private WuLiuInfoEntity mWuLiuInfoEntity;

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.wuliu_info_activity);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        // Presenter and order id are set here, ahead of initDatas, which needs both.
        mOrderPresenter = new OrderPresenter(this, null);
        mOrderSn = getIntent().getStringExtra("OrderId");
    }

    @Override
    protected void bindListeners() {
        // The title and back button fields come from BaseDetailActivity, not from this class's
        // bindings.
        mTxtCommonTitle.setText("物流详情");
        mBtnCommonBack.setOnClickListener(mBackClickListener);
    }

    @Override
    protected void initDatas() {
        mOrderPresenter.getWuLiuInfo(mOrderSn, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String successJson) {
        Gson gson = new Gson();
        mWuLiuInfoEntity = gson.fromJson(successJson, WuLiuInfoEntity.class);
        // With no data block the method stops, and every view keeps its layout default.
        if (mWuLiuInfoEntity.getData() == null) {
            return;
        }

        // A missing or empty logo shows a bundled image, and both paths use the same placeholder
        // and error images.
        if (mWuLiuInfoEntity.getData().getLogo() != null && !mWuLiuInfoEntity.getData().getLogo().equals("")) {
            ImageLoaderUtil.loadNetWorkImage(WuLiuInfoActivity.this, mWuLiuInfoEntity.getData().getLogo(), mWuliuCompanyPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        } else {
            ImageLoaderUtil.loadLocalImage(WuLiuInfoActivity.this, R.mipmap.user_dsh, mWuliuCompanyPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        }

        // A missing company name hides the label, while the waybill and status below show a "none"
        // text.
        if (mWuLiuInfoEntity.getData().getName() == null || mWuLiuInfoEntity.getData().getName().equals("")) {
            mWuliuTvCompany.setVisibility(View.GONE);
        } else {
            mWuliuTvCompany.setVisibility(View.VISIBLE);
            mWuliuTvCompany.setText(mWuLiuInfoEntity.getData().getName());
        }

        if (mWuLiuInfoEntity.getData().getWaybill() == null || mWuLiuInfoEntity.getData().getWaybill().equals("")) {
            mWuliuTvOrdernum.setText("运单号码：暂无");
        } else {
            mWuliuTvOrdernum.setText("运单号码：" + mWuLiuInfoEntity.getData().getWaybill());
        }

        if (mWuLiuInfoEntity.getData().getStatusX() == null || mWuLiuInfoEntity.getData().getStatusX().equals("")) {
            mWuliuTvStatus.setText("物流状态：暂无");
        } else {
            // Html.fromHtml turns the font tag into green text for the status value only; the
            // prefix keeps the default color.
            mWuliuTvStatus.setText(Html.fromHtml("物流状态：" + "<font color='#09bb07'>" + mWuLiuInfoEntity.getData().getStatusX() + "</font>"));
        }

        mListBeanList = mWuLiuInfoEntity.getData().getList();

        // For example a list of size 0 shows the no-info layout, and a list of 3 shows three steps
        // in the ListView.
        if (mListBeanList == null || mListBeanList.size() <= 0) {
            mWuliuNoInfo.setVisibility(View.VISIBLE);
            mWuliuLvProgress.setVisibility(View.GONE);
        } else {
            mWuliuNoInfo.setVisibility(View.GONE);
            mWuliuLvProgress.setVisibility(View.VISIBLE);
            // A new adapter is created on each response and replaces any earlier one.
            WuLiuDetailAdapter wuLiuDetailAdapter = new WuLiuDetailAdapter(this, mListBeanList);
            mWuliuLvProgress.setAdapter(wuLiuDetailAdapter);
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // The title set in bindListeners doubles as the analytics screen name.
        return mTxtCommonTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        super.onDestroy();
    }
}
