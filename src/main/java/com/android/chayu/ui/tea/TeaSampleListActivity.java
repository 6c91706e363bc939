package com.android.chayu.ui.tea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.ui.adapter.tea.TeaSampleListAdapter;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 免费茶样列表（跳转码 1014、茶评页"更多"）。行内"兑换"由 TeaSampleListAdapter 打开兑换页，兑换成功后刷新列表
 */
public class TeaSampleListActivity extends BaseListViewActivity {

    private TeaPresenter mTeaPresenter;

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mTeaPresenter = new TeaPresenter(this, null);
        setContentView(R.layout.common_listview_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("免费茶样");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject object = (JSONObject) parent.getItemAtPosition(position);
                if (object != null) {
                    Intent intent = new Intent(TeaSampleListActivity.this, TeaSampleDetailNewActivity.class);
                    intent.putExtra("Id", JSONUtil.get(object, "sampleid", ""));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initList() {
        mTeaPresenter.getSampleListData("1.0", String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new TeaSampleListAdapter(this);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 兑换成功（请求码 1）后从第一页重新加载，库存和按钮状态随之更新
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
            initList();
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }
}
