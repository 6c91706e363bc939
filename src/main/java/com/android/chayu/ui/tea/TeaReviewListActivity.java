/*
 * Shows a paged list of tea reviews in one of two modes chosen by the Type extra: "1" for the
 * user's own reviews, "0" for the other review list. The Id extra is passed unchanged into every
 * request. Pages load through TeaPresenter, and their results arrive through the base class's
 * mIOAuthCallBack; onSuccess only passes share data to the title-bar popup. Tapping a review whose
 * status is "1" opens TeaReplyActivity. When that screen returns OK, the list is fetched again
 * from the first page with a page size that covers the rows already loaded.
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
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.mvp.entity.tea.TeaReviewEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaDetailUserReviewAdapter;
import com.android.chayu.ui.adapter.tea.TeaUserReviewAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.base.BaseModelListViewActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * 全部品评--列表
 */

public class TeaReviewListActivity extends BaseModelListViewActivity implements BaseView{
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;

    private TeaPresenter mTeaPresenter;
    private String mId;
    /**
     * Read once from the intent. It selects the title, the adapter and how tapped items are cast.
     */
    private String mType;//"1"为我的全部品评
    private NavBarListPopupWindow mNavBarListPopupWindow;

    private TeaDetailUserReviewAdapter mTeaDetailUserReviewAdapter;

    @Override
    protected void bindLayoutId() {
        // mType has to be read here, because bindViewId sets the title from it.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mTeaPresenter = new TeaPresenter(this, this);
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("Type");
        setContentView(R.layout.common_listview_layout);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        // A null or unknown type gets the general title.
        if (mType != null && mType.equals("1")) {
            mCommonTxtTitle.setText("我的全部品评");
        } else {
            mCommonTxtTitle.setText("全部品评");
        }
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);

        // Created in every mode, because bindListener registers the delete listener on it even
        // when the list uses another adapter.
        mTeaDetailUserReviewAdapter = new TeaDetailUserReviewAdapter(this);

    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected BaseModelAdapter getBaseJsonAdapter() {
        // "1" returns the stored adapter so that its delete callback reaches this screen. "0"
        // builds a TeaUserReviewAdapter, and any other value gives no adapter.
        if (mType.equals("1")) {
            return mTeaDetailUserReviewAdapter;
        } else if (mType.equals("0")) {
            return new TeaUserReviewAdapter(this);
        } else {
            return null;
        }
    }

    @Override
    protected void initList() {
        // Fixes the page size at 20 for every normal load, which undoes the larger size set in
        // onActivityResult.
        mPageSize = 20;
        mTeaPresenter.getTeaReviewList(String.valueOf(mPageIndex), String.valueOf(mPageSize), mId, mType, "1.0", mIOAuthCallBack);
    }

    @Override
    protected void bindListener() {
        mTeaDetailUserReviewAdapter.setOnDeleteAllReviewListener(new TeaDetailUserReviewAdapter.OnDeleteAllReviewListener() {
            @Override
            public void deleteAllReview() {
                // Once all reviews are deleted, restarts at the first page so the list reloads
                // from the top.
                mPageIndex = mBaseApplication.getFirstPageIndex();
                initList();
            }
        });

        mCommonBtnBack.setOnClickListener(mBackClickListener);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item types differ by mode, so the cast must match the adapter chosen in
                // getBaseJsonAdapter.
                if (mType.equals("1")) {
                    TeaReviewEntity.DataBean.ListBean listBean = (TeaReviewEntity.DataBean.ListBean)parent.getItemAtPosition(position);
                    if (listBean.getStatusX().equals("1")) {
                        Intent mIntent = new Intent(TeaReviewListActivity.this, TeaReplyActivity.class);
                        mIntent.putExtra("Id", listBean.getId());
                        mIntent.putExtra("IsNomorReply", true);
                        mIntent.putExtra("IsHot", 0);
                        // Request code 1 is the case onActivityResult handles to refresh the list.
                        startActivityForResult(mIntent, 1);
                    }
                } else if (mType.equals("0")) {
                    TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean listBean = (TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean)parent.getItemAtPosition(position);
                    if (listBean.getStatusX().equals("1")) {
                        Intent mIntent = new Intent(TeaReviewListActivity.this, TeaReplyActivity.class);
                        mIntent.putExtra("Id", listBean.getId());
                        mIntent.putExtra("IsNomorReply", true);
                        mIntent.putExtra("IsHot", 0);
                        startActivityForResult(mIntent, 1);
                    }
                }
            }
        });
    }

    @Override
    protected String getAnalyticsTracker() {
        // The tracker name follows the title, so the two modes report under different names.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The cast holds only if the presenter passes a TeaReviewEntity here.
        TeaReviewEntity.DataBean.ShareBean share = ((TeaReviewEntity)baseEntity).getData().getShare();
        mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:{
                // Widens one request to cover the pages already shown. For example, with
                // mPageIndex 3 and mPageSize 20 it asks for 40 rows starting at the first page.
                mPageSize = (mPageIndex - 1) * mPageSize;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                mTeaPresenter.getTeaReviewList(String.valueOf(mPageIndex), String.valueOf(mPageSize), mId, mType, "1.0", mIOAuthCallBack);
                // Runs right after the request is sent, before any new data arrives.
                mBaseJsonAdapter.notifyDataSetChanged();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the result OK on every start, so the screen that opened this one always sees
        // RESULT_OK when it closes.
        setResult(RESULT_OK);
    }


    @Override
    public void onDestroy() {
        // Detaches the view from the presenter before teardown so that late responses don't reach
        // this activity.
        if (null != mTeaPresenter) {
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }

}
