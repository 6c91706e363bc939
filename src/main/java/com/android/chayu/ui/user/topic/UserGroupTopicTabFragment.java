/*
 * Shows the signed-in user's own circle topics as a paged list, reusing the order-tab layout with
 * its market shortcut hidden. The base list fragment drives paging through initList, and results
 * come back through onSuccess. bindViewId creates the presenter, and initList depends on that.
 * onSuccess only sets the empty-list message; the list rows come from the base class's callback
 * and UserTopicAdapter. onDestroy detaches the presenter.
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
 * 用户模块-我的圈子动态
 */
public class UserGroupTopicTabFragment extends BaseListViewFragment implements BaseView {
  private LinearLayout mUserOrderLlZanwu;
  private TextView mUserOrderTvZanwuDec;
  private TextView mUserOrderTvGotoMarket;
  private UserPresenter mUserPresenter;

  @Override protected int bindLayoutId() {
    return R.layout.user_order_tab_fragment;
  }

  @Override protected void bindListener() {

  }

  @Override protected void initList() {
    // Asks for the "mine" topic feed at the base class's current page index and size, and the
    // reply goes to the shared callback.
    mUserPresenter.getUserTopicInfo("mine", mPageIndex, mPageSize, mIOAuthCallBack);
  }

  @Override protected BaseJsonAdapter getBaseJsonAdapter() {
    return new UserTopicAdapter(getActivity());
  }

  @Override protected void initOthers() {
    mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
    mListView.setDividerHeight(1);  //分隔线高度
  }

  @Override protected void bindViewId() {
    mUserOrderLlZanwu = mView.findViewById(R.id.user_order_ll_zanwu);
    mUserOrderTvZanwuDec = mView.findViewById(R.id.user_order_tv_zanwu_dec);
    mUserOrderTvGotoMarket = mView.findViewById(R.id.user_order_tv_goto_market);
    // The reused layout has a go-to-market button that does not apply to topics, so it is hidden.
    mUserOrderTvGotoMarket.setVisibility(View.GONE);
    // initList dereferences this presenter, so it must be assigned here first.
    mUserPresenter = new UserPresenter(getActivity(), this);
  }

  @Override public void onSuccess(BaseEntity baseEntity) {
    UserTopicEntity userTopicEntity = (UserTopicEntity) baseEntity;
    List<UserTopicEntity.DataBean.ListBean> list =
        userTopicEntity.getData().getList();
    // A null list and an empty list both get the same "no circle topics" message.
    if (list == null || list.size() == 0) {
      mTxtNoDataStr.setText("您暂无圈子动态");
    }
  }

  @Override public void onError(String errorMsg) {

  }

  @Override public void onDestroy() {
    if (mUserPresenter != null) {
      // Detaches the view so later presenter replies do not reach a fragment that is being torn
      // down.
      mUserPresenter.detachView();
    }
    super.onDestroy();
  }
}
