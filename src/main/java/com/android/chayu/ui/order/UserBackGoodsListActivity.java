/*
 * Lists the user's refund and return requests page by page through the base list screen, loading
 * each page from OrderPresenter into a JSON adapter. Tapping a row opens the detail screen with
 * that row's back_sn, and coming back to this screen reloads from the first page.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.ui.adapter.user.UserBackGoodsListAdapter;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

//退款/退货
public class UserBackGoodsListActivity extends BaseListViewActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    private OrderPresenter mOrderPresenter;

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new UserBackGoodsListAdapter(this);
    }

    @Override
    protected void initList() {
        // Requests the page given by the inherited index and size, handing the result to the base
        // class's callback.
        mOrderPresenter.getRefund(mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        // Rows are separated by a 10-pixel band in the light grey color.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_ef0)));
        mListView.setDividerHeight(10);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mOrderPresenter = new OrderPresenter(this, null);
        setContentView(R.layout.common_listview_layout);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("退款/退货");


    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are JSON objects from the adapter; a null item is skipped.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (null != jsonObject) {
                    Intent intent = new Intent(UserBackGoodsListActivity.this, UserBackGoodsDetailActivity.class);
                    // A row without back_sn still opens the detail screen, passing an empty
                    // string.
                    intent.putExtra("BackSn", JSONUtil.get(jsonObject, "back_sn", ""));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // Resetting the index before fetching makes a return from the detail screen, where a
        // refund may have been cancelled, start over at the first page.
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mOrderPresenter.getRefund(mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown when it was created.
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        super.onDestroy();
    }
}
