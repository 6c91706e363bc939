/*
 * Shows a paged list of article topics, using the same presenter call as the topic detail screen
 * but without a topic id. bindLayoutId sets up the presenter and layout; views are bound at the
 * start of bindViewId, right before the title and the overflow popup are set. Each page request
 * goes through the presenter with the inherited page index, size and callback. Tapping a row opens
 * ArticleTopicDetailActivity with the row's id. onSuccess only passes the share info on to the
 * popup.
 */
package com.android.chayu.ui.article;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.article.ArticleTopicListEntity;
import com.android.chayu.mvp.presenter.ArticlePresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.article.ArticleTopicListAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 专题
 */
public class ArticleTopicActivity extends BaseListViewActivity implements BaseView {
    //本页面调用接口都在这里面
    private ArticlePresenter mArticlePersenter;
    //列表弹框
    private NavBarListPopupWindow mNavBarListPopupWindow;


    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    @Override
    protected ArticleTopicListAdapter getBaseJsonAdapter() {
        // The adapter is given an empty id here, where the detail screen gives it the topic id.
        return new ArticleTopicListAdapter(this, "");
    }

    @Override
    protected void initList() {
        // Same request as the detail screen, with an empty id in place of the topic id.
        mArticlePersenter.getArticleCollectionList("", mPageIndex, mPageSize, mIOAuthCallBack);
    }


    @Override
    protected void initOthers() {
        //分割线
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        // A 20px grey gap separates topic cards.
        mListView.setDividerHeight(20);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mArticlePersenter = new ArticlePresenter(this, this);
        setContentView(R.layout.common_listview_layout);
    }

    @Override
    protected void bindViewId() {
        // Views are bound here rather than in bindLayoutId, so the bound fields are null until
        // this method runs.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("专题");
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        // The popup is anchored to the right-hand button shown just above; its share data is set
        // in onSuccess.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);

    }

    @Override
    protected void bindListener() {
        //返回
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mListView.getHeaderViewsCount();
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                if (jsonObject != null) {
                    // The tapped row's "id" becomes the topic id the detail screen loads, with ""
                    // given as the fallback.
                    Intent intent = new Intent(ArticleTopicActivity.this, ArticleTopicDetailActivity.class);
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "id", ""));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // Only the share block of the response is used here.
        ArticleTopicListEntity articleTopicListEntity = (ArticleTopicListEntity) baseEntity;
        ArticleTopicListEntity.DataBean.ShareBean shareBean = articleTopicListEntity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());

    }

    /**
     * Errors are ignored; nothing is shown to the user.
     */
    @Override
    public void onError(String errMsg) {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the fixed title set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before teardown, releasing its link to this activity.
        if (mArticlePersenter != null) {
            mArticlePersenter.detachView();
        }
        super.onDestroy();
    }
}
