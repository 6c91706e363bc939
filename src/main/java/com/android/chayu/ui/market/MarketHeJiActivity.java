/*
 * Shows a paged list of collection items, using the hooks of BaseListViewActivity, under a header
 * with back, cart and more buttons. bindLayoutId creates the presenter, and initList then asks it
 * for each page. Results come back through onSuccess, which passes the response's share data to
 * the more-menu popup. onResume shows the cart badge from the count saved in SharedPreferences.
 */
package com.android.chayu.ui.market;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketHeJiListEntity;
import com.android.chayu.mvp.presenter.ShiJiHeJiPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.heji.ShiJiHeJiListAdapter;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.StatusBarUtil;

public class MarketHeJiActivity extends BaseListViewActivity implements BaseView {
    private RelativeLayout mCommonRlCart;
    private ImageButton mCommonBtnCart;
    ImageButton mCommonBtnBack, mCommonBtnRight;
    TextView mCommonTxtTitle;
    private TextView mCommonTxtCartCount;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    private ShiJiHeJiPresenter mShiJiHeJiPresenter;


    @Override
    protected void onResume() {
        super.onResume();
        // The count is read with a default of 0. For example, a stored 3 shows the badge with "3",
        // while 0 or any negative value hides it with GONE, so it takes no space.
        int count = (int) SharedPreferencesUtils.getParameter(this, "ShoppingCartNumber", 0);
        if (count > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(count));
        } else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new ShiJiHeJiListAdapter(this);
    }

    @Override
    protected void initList() {
        // Page index and size come from the base list class and are sent as strings. This relies
        // on the presenter having already been created in bindLayoutId.
        mShiJiHeJiPresenter.getShiJiHeJiListData(String.valueOf(mPageIndex),
                String.valueOf(mPageSize), mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        // The transparent divider with a height of 5 leaves a blank gap between list items, not a
        // drawn line.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.trans)));
        mListView.setDividerHeight(5);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.shiji_heji_activity);
        // The activity is passed twice, as context and as the BaseView that receives onSuccess and
        // onError.
        mShiJiHeJiPresenter = new ShiJiHeJiPresenter(this, this);
    }


    @Override
    protected void bindViewId() {
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonTxtCartCount = (TextView) findViewById(R.id.common_txt_cart_num);

        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mCommonTxtTitle.setText("合集");
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        // The popup is anchored to the right-hand more button; it gets its share details later, in
        // onSuccess.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MarketHeJiActivity.this, ShoppingCartActivity.class));
            }
        });
    }

    @Override
    public void onError(String tag) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is assigned only in bindLayoutId, hence the null check before it is
        // detached, which happens before the base class tears down.
        if (mShiJiHeJiPresenter != null) {
            mShiJiHeJiPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The cast assumes the presenter delivers a MarketHeJiListEntity here, and
        // getData().getShare() must be non-null for the share fields to be read.
        MarketHeJiListEntity entity = (MarketHeJiListEntity) baseEntity;
        MarketHeJiListEntity.DataBean.ShareBean share = entity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
    }

    @Override
    protected String getAnalyticsTracker() {
        // The label returned here names this screen for the base class's analytics tracking.
        return "市集合集页";
    }
}
