/*
 * Shows one paged list tab whose behaviour depends entirely on the "Title" argument. bindViewId
 * reads that title and creates the UserPresenter. The title then chooses which request initList
 * makes, which adapter getBaseJsonAdapter returns, and which empty-list message onSuccess shows.
 * Page index, page size, the list view and the no-data text all come from BaseListViewFragment.
 * Only the titles "我的关注" and "关注动态" are handled.
 */
package com.android.chayu.ui.user.attention;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserAttentionEntity;
import com.android.chayu.mvp.entity.user.UserDynamicEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserAttentionAdapter;
import com.android.chayu.ui.adapter.user.UserDynamicAdapter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;

import java.util.List;

/**
 * 个人中心关注列表
 **/
public class UserAttentionTabFragment extends BaseListViewFragment implements BaseView {

    private UserPresenter mUserPresenter;
    private String mTabTitle;

    /**
     * bundle传值到TabFragment
     */
    public static UserAttentionTabFragment newInstance(String title) {
        UserAttentionTabFragment fragment = new UserAttentionTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initList() {
        // A title matching neither case loads nothing. A null title, such as a fragment created
        // without arguments, makes the switch throw NullPointerException.
        switch (mTabTitle) {
            case "我的关注":
                getMyAttentionData();
                break;
            case "关注动态":
                getMyDynamicData();
                break;
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // Only sets the empty-list message; it does not fill the list. The entity is cast to the
        // type that matches the tab, so a response of the other type would throw
        // ClassCastException.
        if (mTabTitle.equals("我的关注")) {
            List<UserAttentionEntity.DataBean.ListBean> listBeans = ((UserAttentionEntity) entity).getData().getList();
            // An absent list and an empty list are treated the same.
            if (listBeans == null || listBeans.size() == 0) {
                mTxtNoDataStr.setText("您暂无关注的人物");
            }
        } else if (mTabTitle.equals("关注动态")) {
            List<UserDynamicEntity.DataBean.ListBean> listBeans = ((UserDynamicEntity) entity).getData().getList();
            if (listBeans == null || listBeans.size() == 0) {
                mTxtNoDataStr.setText("您暂无关注的动态");
            }
        }
    }

    /**
     * 我的关注列表
     */
    public void getMyAttentionData() {
        // Requests the "seller" list for the current page. Results are delivered to the base
        // class's mIOAuthCallBack.
        mUserPresenter.getUserAttentionInfo("seller", mPageIndex, mPageSize, mIOAuthCallBack);
    }

    /**
     * 动态列表
     */
    public void getMyDynamicData() {
        // Same paging as getMyAttentionData, but with type "sellerDoing".
        mUserPresenter.getUserDynamicInfo("sellerDoing", mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // Two separate ifs, not else-if. For any other title, the previous mBaseJsonAdapter value
        // is returned unchanged.
        if (mTabTitle.equals("我的关注")) {
            mBaseJsonAdapter = new UserAttentionAdapter(getActivity());
        }
        if (mTabTitle.equals("关注动态")) {
            mBaseJsonAdapter = new UserDynamicAdapter(getActivity());
        }
        return mBaseJsonAdapter;
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.user_order_tab_fragment;
    }

    @Override
    protected void bindViewId() {
        // The presenter is created with this fragment as its view, so onSuccess and onError
        // receive its results. It is detached in onDestroy.
        mUserPresenter = new UserPresenter(getActivity(), this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabTitle = bundle.getString("Title");
        }
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initOthers() {
        // Draws a 1-pixel grey divider between rows.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        mListView.setDividerHeight(1);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base teardown so it stops calling back into this
        // fragment.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
