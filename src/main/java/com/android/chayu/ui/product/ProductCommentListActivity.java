/*
 * Shows a paged list of all comments for one product, whose id comes from the "Id" intent extra.
 * Paging state (mPageIndex, mPageSize), the list view, the request callback and the back listener
 * are inherited rather than declared here. This class supplies the row adapter, the comment
 * request, the divider style and the title bar.
 */
package com.android.chayu.ui.product;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.ProductPresenter;
import com.android.chayu.ui.adapter.product.ProductCommentItemAdapter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * 商品的所有评价
 */
public class ProductCommentListActivity extends BaseListViewActivity {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    private ProductPresenter mProductPresenter;
    private String mProductId;

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new ProductCommentItemAdapter(this);
    }

    @Override
    protected void initList() {
        // Requests one page of comments for mProductId, with the reply going to mIOAuthCallBack.
        // It assumes bindLayoutId has already set mProductPresenter, or this line throws.
        mProductPresenter.getProductComment(mPageIndex, mPageSize, mProductId, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e5)));
        // Gives a 1-pixel divider in grey_e5 between comment rows.
        mListView.setDividerHeight(1);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mProductPresenter = new ProductPresenter(this, null);
        // This is null when the extra is absent, and it is passed to the presenter as is.
        mProductId = getIntent().getStringExtra("Id");
        setContentView(R.layout.common_listview_layout);
    }

    @Override
    protected void bindViewId() {
        // Binding must come first, because mCommonTxtTitle stays null until this call fills it.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("全部评价");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
    }

    @Override
    protected String getAnalyticsTracker() {
        // The tracker name is the title text, so it depends on bindViewId having set it.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown runs. The null check covers a destroy
        // that happens before bindLayoutId created the presenter.
        if (mProductPresenter != null) mProductPresenter.detachView();
        super.onDestroy();
    }
}
