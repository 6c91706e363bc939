/*
 * Lists the user's topics in the "doing" state, one page at a time, with a divided list and an
 * empty-state message. bindViewId looks up the empty-state views, hides the market link and
 * creates the presenter. initList then requests the current page through the base class's
 * callback. The presenter was created with this fragment as its view, so onSuccess receives the
 * same entity and sets the empty text when no topics come back.
 */
package com.android.chayu.ui.user.topic;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserTopicEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserTopicAdapter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;

import java.util.List;

/**
 * 个人中心-我的话题列表
 */
public class UserGroupAttentionTabFragment extends BaseListViewFragment implements BaseView {

    private TextView mUserOrderTvGotoMarket;
    private TextView mUserOrderTvZanwuDec;
    private LinearLayout mUserOrderLlZanwu;
    private UserPresenter mUserPresenter;

    @Override
    protected int bindLayoutId() {
        return R.layout.user_order_tab_fragment;
    }

    @Override
    protected void initList() {
        // The fixed "doing" state is sent with the page index, page size and callback from the
        // base list fragment.
        mUserPresenter.getUserTopicInfo("doing", mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // Each call builds a new adapter; no reference to it is kept here.
        return new UserTopicAdapter(getActivity());
    }

    @Override
    protected void initOthers() {
        // Gives the list a 1-pixel divider in the grey_e6 colour.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        mListView.setDividerHeight(1);
    }

    @Override
    protected void bindViewId() {
        mUserOrderLlZanwu = (LinearLayout) mView.findViewById(R.id.user_order_ll_zanwu);
        mUserOrderTvZanwuDec = (TextView) mView.findViewById(R.id.user_order_tv_zanwu_dec);
        mUserOrderTvGotoMarket = (TextView) mView.findViewById(R.id.user_order_tv_goto_market);
        // The market link in the shared order layout does not apply to topics, so it is hidden.
        mUserOrderTvGotoMarket.setVisibility(View.GONE);

        // The presenter must exist before initList, which uses it.
        mUserPresenter = new UserPresenter(getActivity(), this);
    }

    @Override
    protected void bindListener() {
    }

    @Override
    public void onSuccess(BaseEntity data) {
        List<UserTopicEntity.DataBean.ListBean> list = ((UserTopicEntity) data).getData().getList();
        // A null or empty list both show the "no topics" text.
        if (list == null || list.size() == 0) {
            mTxtNoDataStr.setText("您暂未发表话题");
        }
    }

    @Override
    public void onError(String result){

    }

    @Override
    public void onDestroy() {
        if(mUserPresenter != null){
            // The presenter is detached before the base teardown.
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
