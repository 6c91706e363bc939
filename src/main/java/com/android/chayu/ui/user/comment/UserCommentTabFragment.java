/*
 * Shows one of two paged lists of the user's article comments, chosen by the title passed to
 * newInstance: the user's own comments ("我的评论") or the replies the user received ("回复我的").
 * bindViewId reads that title and creates the presenter, and every later step switches on the same
 * string: which request initList sends, which adapter getBaseJsonAdapter builds, which detail
 * screen a tapped item opens, and which empty-list text onSuccess sets. Requests go through
 * UserPresenter with the paging fields and mIOAuthCallBack inherited from BaseListViewFragment.
 * Returning from a detail screen with RESULT_OK reloads the matching list.
 */
package com.android.chayu.ui.user.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserCommnentListEntity;
import com.android.chayu.mvp.entity.user.UserReplyListEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserCommentListAdapter;
import com.android.chayu.ui.adapter.user.UserReplyListAdapter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONObject;

public class UserCommentTabFragment extends BaseListViewFragment implements BaseView {

    /**
     * Tab title taken from the arguments; it selects the request, the adapter and the detail
     * screen, and stays null when no arguments were set.
     */
    private String mTabTitle;

    private UserPresenter mUserPresenter;

    /**
     * Stores the title under the "Title" key that bindViewId reads back; with a title matching
     * neither tab, initList sends nothing and a tapped item falls into the reply branch.
     */
    public static UserCommentTabFragment newInstance(String title) {
        UserCommentTabFragment fragment = new UserCommentTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.user_order_tab_fragment;
    }

    @Override
    protected void initList() {
        // Needs bindViewId to have run first, since both the title and the presenter are
        // dereferenced. The type argument differs per tab: "article" for own comments,
        // "articleReply" for replies.
        switch (mTabTitle) {
            case "我的评论":
                mUserPresenter.getUserCommentListData("article", mPageIndex, mPageSize, mIOAuthCallBack);
                break;
            case "回复我的":
                mUserPresenter.getUserReplyListData("articleReply", mPageIndex, mPageSize, mIOAuthCallBack);
                break;
        }
    }

    /**
     * 重写Adapter
     */
    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // The two checks are separate ifs, so with an unknown title neither runs and the field's
        // previous value is returned.
        if (mTabTitle.equals("我的评论")) {
            mBaseJsonAdapter = new UserCommentListAdapter(getActivity());
        }
        if (mTabTitle.equals("回复我的")) {
            mBaseJsonAdapter = new UserReplyListAdapter(getActivity());
        }
        return mBaseJsonAdapter;
    }

    @Override
    protected void initOthers() {
        this.mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        this.mListView.setDividerHeight(1);
    }

    @Override
    protected void bindViewId() {
        // Must exist before initList or onActivityResult sends a request, because both call it
        // without a null check.
        mUserPresenter = new UserPresenter(getActivity(),this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabTitle = bundle.getString("Title");
        }
    }

    @Override
    protected void bindListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the JSONObjects held by the JSON adapter; a null item is ignored.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (jsonObject != null) {
                    if (mTabTitle.equals("我的评论")) {
                        // For own comments the id comes from the nested "article" object, while
                        // the reply branch reads "id" from the item itself; "" is passed as the
                        // fallback value.
                        JSONObject article = JSONUtil.getJsonObject(jsonObject, "article");
                        Intent intent = new Intent(getActivity(), UserCommentReplyActivity.class);
                        intent.putExtra("Object", jsonObject.toString());
                        intent.putExtra("Id", JSONUtil.get(article, "id", ""));
                        intent.putExtra("Type", JSONUtil.get(jsonObject, "type", ""));
                        // Request code 1 is what onActivityResult maps back to the comment-list
                        // reload.
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.right_in, 0);
                    } else {

                        Intent intent = new Intent(getActivity(), UserCommentReplyMeActivity.class);
                        intent.putExtra("Object", jsonObject.toString());
                        intent.putExtra("Id", JSONUtil.get(jsonObject, "id", ""));
                        intent.putExtra("Type", JSONUtil.get(jsonObject, "type", ""));
                        // Request code 2 ties the result back to the reply-list reload.
                        startActivityForResult(intent, 2);
                        getActivity().overridePendingTransition(R.anim.right_in, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page is reset to the first one only when a reload follows. Only RESULT_OK
        // triggers a reload, so the list restarts from the first page.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            mPageIndex = mBaseApplication.getFirstPageIndex();
        }

        // Each request code reloads only the list that launched it, with the same type strings
        // initList uses.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mUserPresenter.getUserCommentListData("article", mPageIndex, mPageSize, mIOAuthCallBack);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            mUserPresenter.getUserReplyListData("articleReply", mPageIndex, mPageSize, mIOAuthCallBack);
        }
        // Runs for every result, including cancelled ones and unrelated request codes, so the
        // adapter redraws its current items even when no reload was sent.
        mBaseJsonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // The casts rely on the entity class following the tab. Only the empty-list text is set
        // here: a null or empty list gets a tab-specific message.
        if (mTabTitle.equals("我的评论")) {
            UserCommnentListEntity commnentListEntity = (UserCommnentListEntity) entity;
            List<UserCommnentListEntity.DataBean.ListBean> list = commnentListEntity.getData().getList();
            if(list==null||list.size()==0){
                mTxtNoDataStr.setText("您暂无评论内容");
            }
        }
        if(mTabTitle.equals("回复我的")){
            UserReplyListEntity replyListEntity= (UserReplyListEntity) entity;
            List<UserReplyListEntity.DataBean.ListBean> list = replyListEntity.getData().getList();
            if(list==null||list.size()==0){
                mTxtNoDataStr.setText("您暂未收到回复");
            }
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before bindViewId created the presenter.
        if(mUserPresenter!=null){
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
