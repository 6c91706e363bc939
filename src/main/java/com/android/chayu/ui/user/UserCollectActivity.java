/*
 * Shows a list of the user's collection entries, one row per favorite type. It asks UserPresenter
 * for collection info with the "count" type in initData and again on each resume, and onSuccess
 * fills the list with a fresh UserCollectAdapter. Tapping a row opens UserCollectListActivity for
 * that row's favorite type and name. The presenter is created with the layout and detached when
 * the activity is destroyed.
 */
package com.android.chayu.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.collect.UserCollectEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserCollectAdapter;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

public class UserCollectActivity extends BaseActivity implements BaseView {
    /**
     * Query type sent with every collection request.
     */
    private static final String TYPE = "count";
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_collect_list)
    ListView mUserCollectList;
    private UserPresenter mUserPresenter;
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // Created here, before the views are bound in bindViewId.
        mUserPresenter = new UserPresenter(this,this);
        setContentView(R.layout.user_collect_activity);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonBtnBack.setVisibility(View.VISIBLE);
        mCommonTxtTitle.setText("我的收藏");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Applied right after finish: no enter animation for the screen underneath and
                // right_out for this one.
                overridePendingTransition(0, R.anim.right_out);
            }
        });
        mUserCollectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes the adapter's items are ListBean entries; each entry's type and
                // name reach UserCollectListActivity as the extras "FavoriteType" and "Name".
                UserCollectEntity.DataBean.ListBean listBean = (UserCollectEntity.DataBean.ListBean) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(UserCollectActivity.this, UserCollectListActivity.class);
                intent.putExtra("FavoriteType", listBean.getFavoriteType());
                intent.putExtra("Name",listBean.getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mUserPresenter.getCollectInfo(TYPE);
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onSuccess(BaseEntity mEntity) {
        UserCollectEntity userCollectEntity = (UserCollectEntity) mEntity;
        List<UserCollectEntity.DataBean.ListBean> list = userCollectEntity.getData().getList();
        // A new adapter is set on each success instead of the old one being updated, so each
        // refresh resets the list's scroll position.
        mUserCollectList.setAdapter(new UserCollectAdapter(UserCollectActivity.this, list));
    }

    @Override
    public void onError(String result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // Repeats the initData request so that returning from a detail screen reloads the list.
        mUserPresenter.getCollectInfo(TYPE);
    }
}
