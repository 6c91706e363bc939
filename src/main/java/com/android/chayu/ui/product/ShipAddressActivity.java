/*
 * Shows a paged list of delivery regions for one product and hands the tapped region back to the
 * screen that started it. The product id arrives as the "Id" intent extra, is kept in mProductId
 * and is sent with each page request. Tapping a row ends the activity with RESULT_OK and the row's
 * JSON as the "Ship" extra.
 */
package com.android.chayu.ui.product;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.ProductPresenter;
import com.android.chayu.ui.adapter.product.ShipAddressAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

public class ShipAddressActivity extends BaseListViewActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    //产品id
    private String mProductId;

    @Override
    protected boolean getIsShowLoadRefresh() {
        return false;
    }

    /**
     * Load-more is on and pull-to-refresh off, so the list grows through paged requests built from
     * mPageIndex and mPageSize in initList.
     */
    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    private ProductPresenter mProductPresenter;

    //配送至列表适配器
    @Override
    protected ShipAddressAdapter getBaseJsonAdapter() {
        return new ShipAddressAdapter(ShipAddressActivity.this);
    }

    @Override
    protected void initList() {
        //加载配送地区列表
        mProductPresenter.getShipping(mPageIndex, mPageSize, mProductId, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        //为listview设置2px高的分割线
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_ef0)));
        mListView.setDividerHeight(2);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(ShipAddressActivity.this, R.color.white, false);
        // The extra is read before any request because initList sends it; a missing extra leaves
        // mProductId null. The presenter is given a null view, and page results are delivered
        // through the mIOAuthCallBack passed in initList.
        mProductId = getIntent().getStringExtra("Id");
        mProductPresenter = new ProductPresenter(ShipAddressActivity.this, null);
        setContentView(R.layout.common_listview_layout);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("配送至");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        //为listview设置点击事件，返回选中的配送地址
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
                if (jsonObject != null) {
                    Intent intent = new Intent(ShipAddressActivity.this, ProductDetailActivity.class);
                    // The whole row object is turned into a string, so the receiver must parse it
                    // back into JSON.
                    intent.putExtra("Ship", jsonObject.toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    //活动跟踪
    @Override
    protected String getAnalyticsTracker() {
        // The tracker name is the title text, which depends on bindViewId having already set it.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        //销毁presenter
        if (mProductPresenter != null) {
            // Detach is skipped if the presenter was never created.
            mProductPresenter.detachView();
        }
        super.onDestroy();
    }
}
