/*
 * Shows one topic: a header with its picture and description above a paged list of the topic's
 * articles. The topic id comes from the "Id" extra in bindLayoutId and is used both by the adapter
 * and by every page request. bindViewId builds the header but does not attach it. onSuccess fills
 * in and attaches the header once the response carries the topic's data. Tapping an article row
 * opens ArticleDetailActivity.
 */
package com.android.chayu.ui.article;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 专题详情
 */
public class ArticleTopicDetailActivity extends BaseListViewActivity implements BaseView {
    //本页面调用接口都在这里面
    private ArticlePresenter mArticlePersenter;
    //列表弹框
    private NavBarListPopupWindow mNavBarListPopupWindow;

    /**
     * Topic id from the intent; the adapter receives it only if created after bindLayoutId has set
     * it.
     */
    private String mId;
    /**
     * Header view built in bindViewId and attached only in onSuccess.
     */
    private View mHeadView;
    private ImageView mIvPicture;
    private TextView mTxtName;

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    /**
     * Screen width, used to size the header picture.
     */
    private int mWidth;

    @Override
    protected ArticleTopicListAdapter getBaseJsonAdapter() {
        // The topic id is handed to the adapter as well as to the request.
        return new ArticleTopicListAdapter(this, mId);
    }

    @Override
    protected void initList() {
        // Each page request carries the topic id, so all pages come from the same topic.
        mArticlePersenter.getArticleCollectionList(mId, mPageIndex, mPageSize, mIOAuthCallBack);
    }


    @Override
    protected void initOthers() {
        //分割线
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        // A 20px grey gap separates rows.
        mListView.setDividerHeight(20);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mArticlePersenter = new ArticlePresenter(this, this);
        mId = getIntent().getStringExtra("Id");
        mWidth = UIHelper.getScreenWidth(this);
        setContentView(R.layout.common_listview_layout);
        ButterKnife.bind(this);
        // The popup is created after binding, because it needs the bound right-hand button as its
        // anchor.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.article_toptic_head, null);
        mIvPicture = mHeadView.findViewById(R.id.article_topic_head_iv_picture);
        mTxtName = mHeadView.findViewById(R.id.article_topic_head_txt_title);
        // Header picture is full width and two-thirds as tall; e.g. 1080px gives 1080*2/3=720.
        UIHelper.setLayoutParams(mIvPicture, mWidth, mWidth * 2 / 3);
    }

    @Override
    protected void bindListener() {
        //返回
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The header row is included in the positions, but an item added as a header view
                // has no data, so tapping it gives null and is ignored.
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                if (jsonObject != null) {
                    Intent intent = new Intent(ArticleTopicDetailActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "id", ""));
                    // Type "1" is passed with the id to the article detail screen.
                    intent.putExtra("Type", "1");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        ArticleTopicListEntity articleTopicListEntity = (ArticleTopicListEntity) baseEntity;
        ArticleTopicListEntity.DataBean.CollectionBean collectionBean = articleTopicListEntity.getData().getCollection();
        ArticleTopicListEntity.DataBean.ShareBean shareBean = articleTopicListEntity.getData().getShare();
        // Share info is set before the null check, so the popup gets it even when the topic data
        // is absent.
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());
        // Without topic data the title keeps its default and the header is never attached.
        if (collectionBean == null) {
            return;
        }
        mCommonTxtTitle.setText(collectionBean.getTitle());
        ImageLoaderUtil.loadNetWorkImageList(this, collectionBean.getThumb(), mIvPicture);
        mTxtName.setText(collectionBean.getDescription());
        // The header is removed and then added again, so repeated successful responses, such as
        // further pages, do not stack duplicate headers.
        mListView.removeHeaderView(mHeadView);
        mListView.addHeaderView(mHeadView);
    }

    @Override
    public void onError(String errMsg) {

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
