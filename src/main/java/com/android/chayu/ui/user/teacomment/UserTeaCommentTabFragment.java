/*
 * Lists one tab of the user's tea reviews and reloads it after a delete or after a reply screen
 * returns. newInstance stores the tab label in the arguments. bindViewId reads that label back and
 * creates the presenter. initList maps the label to a status and asks the presenter for the
 * current page through the base class's callback, and onSuccess sets the empty-list text for that
 * tab. bindViewId has to run before initList, and getBaseJsonAdapter before bindListener, because
 * each later call reads a field the earlier one sets.
 */
package com.android.chayu.ui.user.teacomment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.ReviewHotListEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.MyTeaAdapter;
import com.android.chayu.ui.tea.TeaReplyActivity;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 我的茶评Tab界面
 */
public class UserTeaCommentTabFragment extends BaseListViewFragment implements BaseView{
    /**
     * Created with this fragment as its view, so results arrive in onSuccess and onError.
     */
    private UserPresenter mUserPresenter;

    private String mTabTitle;
    private MyTeaAdapter mAdapter;

    /**
     * The label is stored under "Title", the key bindViewId reads it from.
     */
    public static UserTeaCommentTabFragment newInstance(String title) {
        UserTeaCommentTabFragment tf = new UserTeaCommentTabFragment();
        Bundle args = new Bundle();
        args.putString("Title",title);
        tf.setArguments(args);
        return tf;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.user_order_tab_fragment;
    }

    @Override
    protected void initList() {
        // A switch on a null String throws, so mTabTitle must be set first; a label matching
        // neither case sends no request.
        switch (mTabTitle) {
            case "已发布":
                // "已发布" asks for status 1 and "待审核" for status 0.
                getUserCommentData(1);
                break;
            case "待审核":
                getUserCommentData(0);
                break;

        }
    }

    private void getUserCommentData(int status) {//我的茶评数据获取
        // Sends the fixed "tea" and "1.0" values with the status and the base class's page index,
        // page size and callback.
        mUserPresenter.getTeaCommentListInfo("tea","1.0",status, mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // Kept in a field so bindListener can register the delete callback on this same adapter.
        mAdapter = new MyTeaAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void initOthers() {
        // Keeps the soft keyboard hidden for the host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected void bindViewId() {
        mUserPresenter = new UserPresenter(getActivity(),this);
        Bundle extras = getArguments();
        if (extras != null) {
            // Without arguments mTabTitle stays null.
            mTabTitle = extras.getString("Title");
        }
    }

    @Override
    protected void bindListener() {
        // After a review is deleted, paging restarts at the application's first page index and the
        // list is requested again.
        mAdapter.setOndeleteSuccessListener(new MyTeaAdapter.OndeleteSuccessListener() {
            @Override
            public void onSuccess() {
                mPageIndex = mBaseApplication.getFirstPageIndex();
                initList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // List items are the raw JSONObjects held by the adapter.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (jsonObject != null) {
                    String status = JSONUtil.get(jsonObject,"status","");
                    // Items whose status is "0" or "2" do not open; any other value, including a
                    // missing one read as "", opens the reply screen for that id.
                    if (!status.equals("0") && !status.equals("2") ) {
                        gotoReplyActivityForResult(JSONUtil.get(jsonObject, "id", ""),true);
                    }
                }
            }
        });
    }

    private void gotoReplyActivityForResult(String id,boolean isReply) {
        Intent intent = new Intent(getActivity(),TeaReplyActivity.class);
        intent.putExtra("Id",id);
        intent.putExtra("IsNomorReply",isReply);
        // Request code 1 is the code onActivityResult checks before it reloads.
        startActivityForResult(intent,1);
    }

    @Override
    public void onSuccess(BaseEntity data) {
        ReviewHotListEntity entity = (ReviewHotListEntity) data;
       // Only an empty list is handled here; the list itself is read without a null check.
       if (entity.getData().getList().size()==0){
            mTxtNoData.setVisibility(View.GONE);
            // The empty message is chosen by the same two tab labels used in initList.
            switch (mTabTitle){
                case "已发布":
                    mTxtNoDataStr.setText("您暂无已发布茶评记录");
                    break;
                case "待审核":
                    mTxtNoDataStr.setText("您暂无待审核的茶评记录");
                    break;
            }
        }
    }

    @Override
    public void onError(String result){

    }

    @Override
    public void onDestroy() {
        if(mUserPresenter != null){
            // The presenter is detached before the base teardown runs.
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed reply screen leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
            // The page size becomes the first page index times the size; for example, a first
            // index of 1 and a size of 10 gives 10 again.
            mPageSize = mPageIndex * mPageSize;
            initList();
        }
    }
}
