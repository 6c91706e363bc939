/*
 * Shows a paged list of popular tea reviews fetched through a TeaPresenter, and opens
 * TeaReplyActivity for a review when its row or its reply control is tapped. The base list
 * activity calls the bind and init hooks; bindLayoutId must come first because it sets the layout
 * and binds the views the other hooks use. Each page request sends the inherited page index and
 * size along with a result callback. onSuccess only reads the share data from the response and
 * passes it to the header's popup menu. A successful return from the reply screen reloads the list
 * from the first page.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.ReviewHotListEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaHotCommentAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TeaHotCommentListActivity extends BaseListViewActivity implements BaseView {

    /**
     * Created in bindLayoutId with this activity as both context and view, and detached in
     * onDestroy.
     */
    private TeaPresenter mTeaPresenter;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Assigned only in getBaseJsonAdapter, so the reply listener set in bindListener needs that
     * method to have run first.
     */
    private TeaHotCommentAdapter mAdapter;

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mTeaPresenter = new TeaPresenter(this, this);
        setContentView(R.layout.tea_hot_comment_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // The popup is anchored on the right header button, which is then shown with the more
        // icon.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonTxtTitle.setText("热门茶评");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are JSON objects from the adapter; a null item is ignored, so no reply
                // screen opens without a row.
                JSONObject object = (JSONObject) parent.getItemAtPosition(position);
                if (object != null) {
                    gotoReplyActivityForResult(JSONUtil.get(object, "id", ""), true);
                }
            }
        });
        mAdapter.setOnClickReplyListener(new TeaHotCommentAdapter.OnClickReplyListener() {
            @Override
            public void onCliclReply(JSONObject data) {
                // The JSON row is round-tripped through Gson into the list entity just to read its
                // id, so the row's fields must map onto that entity.
                Gson gson = new Gson();
                ReviewHotListEntity.DataBean.ListBean comment = gson.fromJson(data.toString(), ReviewHotListEntity.DataBean.ListBean.class);
                gotoReplyActivityForResult(comment.getId(), true);
            }
        });

    }

    /**
     * Both callers pass true for isReply. Request code 1 is the value onActivityResult checks
     * before reloading.
     */
    private void gotoReplyActivityForResult(String id, boolean isReply) {
        Intent intent = new Intent(this, TeaReplyActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("IsNomorReply", isReply);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initList() {
        // The page index and size are sent as strings together with the inherited callback, which
        // delivers the response to onSuccess.
        mTeaPresenter.getTeaReviewHotList("1.0", String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        mAdapter = new TeaHotCommentAdapter(this);
        return mAdapter;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        // Assumes every result delivered here is a ReviewHotListEntity with non-null data; any
        // other type fails the cast.
        ReviewHotListEntity entity = (ReviewHotListEntity) result;

        //分享
        ReviewHotListEntity.DataBean.ShareBean shareBean = entity.getData().getShare();
        // Share parameters are set only when the response carries share data; otherwise the popup
        // is left untouched.
        if (shareBean != null) {
            mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());
        }

    }

    @Override
    protected void initOthers() {

    }

    @Override
    public void onError(String result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Resets to the first page so that the reload after a reply starts at the top.
            mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
            mPageSize = mPageIndex * mPageSize;
            initList();
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the header title, so it depends on bindViewId having set it.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the activity is destroyed before bindLayoutId has
        // created the presenter.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }


}
