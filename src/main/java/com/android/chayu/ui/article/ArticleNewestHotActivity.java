/*
 * Shows a paged list of either the hottest or the newest articles, chosen by the "Type" intent
 * extra. bindLayoutId must run before bindViewId and initList, because it reads the type, creates
 * the presenter and binds the title-bar views that they use. initList asks the presenter for one
 * page with the inherited page index, size and callback. Rows are drawn by ArticleListAdapter, and
 * a row tap opens ArticleDetailActivity with that row's id. onSuccess only hands the response's
 * share info to the overflow popup.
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
import com.android.chayu.mvp.entity.article.ArticleNewHotListEntity;
import com.android.chayu.mvp.presenter.ArticlePresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.article.ArticleListAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 最新热门文章
 */
public class ArticleNewestHotActivity extends BaseListViewActivity implements BaseView {
    //本页面调用接口都在这里面
    private ArticlePresenter mArticlePersenter;
    //列表弹框
    private NavBarListPopupWindow mNavBarListPopupWindow;
    //类型
    private String mType;

    /**
     * Filled by ButterKnife in bindLayoutId; null before that call.
     */
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    @Override
    protected ArticleListAdapter getBaseJsonAdapter() {
        // The click handler casts list items to JSONObject, so this adapter's items are expected
        // to be JSONObjects.
        return new ArticleListAdapter(this);
    }

    @Override
    protected void initList() {
        // The type read from the intent is passed with every page request, so all pages stay
        // within the same hot or new listing.
        mArticlePersenter.getArticleList(mPageIndex, mPageSize, mType, mIOAuthCallBack);
    }


    @Override
    protected void initOthers() {
        //分割线
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        // A 1px grey line between rows.
        mListView.setDividerHeight(1);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // Type and presenter are set before the layout is bound, since bindViewId and initList
        // both rely on them.
        mType = getIntent().getStringExtra("Type");
        mArticlePersenter = new ArticlePresenter(this, this);
        setContentView(R.layout.common_listview_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // Only "hot" and "new" set a title; any other value leaves the title as the layout's
        // default text.
        switch (mType) {
            case "hot":
                mCommonTxtTitle.setText("热门文章");
                break;
            case "new":
                mCommonTxtTitle.setText("最新文章");
                break;
        }

        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        // The popup is anchored to the right-hand button made visible just above; its share data
        // arrives later in onSuccess.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);


    }

    @Override
    protected void bindListener() {
        //返回
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A null item is skipped, so the tap does nothing.
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                if (jsonObject != null) {
                    Intent intent = new Intent(ArticleNewestHotActivity.this, ArticleDetailActivity.class);
                    // The article id comes from the row's "id" field, with "" given as the
                    // fallback.
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "id", ""));
                    intent.putExtra("Type", "1");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // Only the share block of the response is used here; it is passed to the popup so the
        // overflow menu can share this listing.
        ArticleNewHotListEntity articleNewestHotEntity = (ArticleNewHotListEntity) baseEntity;
        ArticleNewHotListEntity.DataBean.ShareBean shareBean = articleNewestHotEntity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());

    }

    /**
     * Errors are ignored on this screen; nothing is shown to the user.
     */
    @Override
    public void onError(String errMsg) {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the visible title, so it depends on bindViewId having set it.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, releasing its link to this
        // view.
        if (mArticlePersenter != null) {
            mArticlePersenter.detachView();
        }
        super.onDestroy();
    }

}
