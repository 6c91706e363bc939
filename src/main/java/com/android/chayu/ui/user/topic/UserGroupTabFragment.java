/*
 * Shows the user's own circles in a plain ListView from a single "mine" request instead of a paged
 * list. bindViewId finds the list and creates a presenter with no attached view. initData then
 * sends the request with its own callback and installs a new adapter built from the result. The
 * result is a list of lists, which is handed to the adapter unchanged.
 */
package com.android.chayu.ui.user.topic;

import android.widget.ListView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserTopicCircleEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserTopicCircleAdapter;
import com.android.common.base.BaseRequestFragment;

import java.util.List;

/**
 * 个人中心-我的圈子列表
 */
public class UserGroupTabFragment extends BaseRequestFragment {


    private UserPresenter mUserPresenter;
    private ListView mGroupList;

    @Override
    protected int bindLayoutId() {
        return R.layout.user_group_tab_fragment;
    }

    @Override
    protected void bindViewId() {
        mGroupList = (ListView) mView.findViewById(R.id.lv_my_circle);
        // No view is passed; results arrive only through the callback given in initData.
        mUserPresenter = new UserPresenter(getActivity(), null);
    }

    @Override
    protected void bindListener() {
    }

    @Override
    protected void initData() {
        // Each call requests the data again and replaces the list's adapter.
        mUserPresenter.getUserTopicCircleInfo("mine", new BaseView() {
            @Override
            public void onSuccess(BaseEntity data) {
                UserTopicCircleEntity entity = (UserTopicCircleEntity) data;
                List<List<UserTopicCircleEntity.DataBean.ListBean>> list = entity.getData().getList();
                // getActivity() here runs inside the callback, after the request returns.
                mGroupList.setAdapter(new UserTopicCircleAdapter(getActivity(), list));
            }

            @Override
            public void onError(String result) {

            }
        });


    }

    @Override
    public void onDestroy() {
        if(mUserPresenter != null){
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
