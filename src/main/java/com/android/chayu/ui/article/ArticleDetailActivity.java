/*
 * Shows one article, taking its id and type from the launching Intent. The detail response fills
 * the header, the web body, the like and favourite states, the share data and the related list. A
 * separate comment request fills the paged comment list. Setup must run bindLayoutId, bindViewId
 * and bindListener in that order: the second uses presenters made by the first, and the third uses
 * views bound by the second. The detail request is sent from init and again from
 * resumeRefreshData, so populateData can run several times; mIsFirstInto keeps the web page from
 * loading more than once.
 */
package com.android.chayu.ui.article;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.helper.CustomerServiceHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.article.ArticleDetailEntity;
import com.android.chayu.mvp.entity.comment.CommentEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.presenter.ArticlePresenter;
import com.android.chayu.mvp.presenter.CommentPresenter;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.activity.ReplyActivity;
import com.android.chayu.ui.adapter.article.ArticDetailNewCommendAdapter;
import com.android.chayu.ui.adapter.article.ArticleRelatedAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.TerryX5Web;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseScrollViewActivity {

    /*返回按钮*/
    ImageButton mCommonBtnBack;
    /*标题*/
    TextView mCommonTvTitle;
    /*加载框*/
    @BindView(R.id.article_detail_progress_bar)
    ProgressBar mArticleDetailProgressBar;
    /*webview嵌套*/
    @BindView(R.id.article_detail_wv_web)
    TerryX5Web mArticleDetailWvWeb;
    /*标题*/
    @BindView(R.id.article_detail_txt_title)
    TextView mArticleDetailTxtTitle;
    /*作者  时间*/
    @BindView(R.id.article_detail_txt_info)
    TextView mArticleDetailTxtInfo;
    /*阅读*/
    @BindView(R.id.article_detail_txt_clicks)
    TextView mArticleDetailTxtClicks;
    /*布局*/
    @BindView(R.id.article_detail_ll_layout)
    LinearLayout mArticleDetailLlLayout;

    /*赞*/
    @BindView(R.id.article_detail_txt_zan)
    TextView mArticleDetailTxtZan;

    /*用户评论*/
    @BindView(R.id.article_detail_txt_comment_info)
    TextView mArticleDetailTxtCommentInfo;
    /*数据为空*/
    @BindView(R.id.article_detail_ll_no_data)
    LinearLayout mArticleDetailLlNoData;
    /**
     * Returned by getListView, so the paged comment rows requested with mListCallBack end up here.
     * Each row item is a JSONObject, as its click listener relies on.
     */
    @BindView(R.id.article_detail_lv_comment)
    CustomListView mArticleDetailLvComment;
    /*相关推荐*/
    @BindView(R.id.article_detail_ll_recommend)
    LinearLayout mArticleDetailLlRecommend;
    /**
     * Holds RelatedArticlesBean items; a tap routes through each item's JumpData rather than
     * reopening this screen directly.
     */
    @BindView(R.id.article_detail_lv_recommend)
    CustomListView mArticleDetailLvRecommend;

    /*客服*/
    TextView mArticleDetailTxtCustomerService;
    /*收藏*/
    TextView mArticleDetailTxtCollection;
    /*分享*/
    TextView mArticleDetailTxtShare;
    /*评论*/
    TextView mArticleDetailTxtComment;
    /*底部布局*/
    LinearLayout mLlBotLayout;
    /*更多按钮*/
    ImageButton mBtnCommonRight;

    /*文章ID*/
    private String mId;
    /*文章类别*/
    private String mType;
    /**
     * Used by the bottom share button and also handed to the web page's script handler in
     * initWebViewSettings.
     */
    private SharePresenter mSharePersenter;
    /*用户信息*/
    private LoginEntity mLoginEntity;
    /*评论*/
    private CommentPresenter mCommentPresenter;
    /*软键盘管理类*/
    private InputMethodManager mImm;
    /*文章*/
    private ArticlePresenter mArticlePersenter;
    /*用户收藏*/
    private UserCollectPresenter mUserCollectPresenter;
    /*文章详情*/
    private ArticleDetailEntity detailEntity;
    /*客服信息*/
    private ArticleDetailEntity.DataBean.ServiceInfoBean mServiceInfoBean;
    private View mVArticleDetail;
    /*赞*/
    private SuportPresenter mSuportPresenter;
    /*分享*/
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /*是否第一次进入*/
    private boolean mIsFirstInto;


    /**
     * Turns on load-more for the comment list; each further page is requested in initLoadMore.
     */
    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    @Override
    protected void init() {
        // The response goes to mIOAuthCallBack; resumeRefreshData sends the same request again.
        mArticlePersenter.getArticleDetail(mId, "0.4", mIOAuthCallBack);
    }

    /**
     * Parses the detail JSON with Gson and redraws the screen from it. Because it can run again on
     * every refresh, each branch sets both the on and the off state of a view instead of only
     * changing one.
     */
    @Override
    public void populateData(String successJson) {
        /*数据绑定*/
        detailEntity = new Gson().fromJson(successJson, ArticleDetailEntity.class);
        /*相关推荐数据*/
        List<ArticleDetailEntity.DataBean.RelatedArticlesBean> relatedArticles = detailEntity.getData().getRelatedArticles();
        // The adapter is only attached when the list has at least one item; a null or empty list
        // hides the whole recommend block instead.
        final ArticleRelatedAdapter articleRelatedAdapter = new ArticleRelatedAdapter(this, relatedArticles);
        if (relatedArticles != null && relatedArticles.size() > 0) {/*有数据*/
            mArticleDetailLlRecommend.setVisibility(View.VISIBLE);
            mArticleDetailLvRecommend.setAdapter(articleRelatedAdapter);
        } else {
            mArticleDetailLlRecommend.setVisibility(View.GONE);
        }
        /*客服信息*/
        mServiceInfoBean = detailEntity.getData().getServiceInfo();
        // With no article info, the header, web body, favourite, like and comment parts keep their
        // old state, but the share data and bottom bar below are still set.
        ArticleDetailEntity.DataBean.ArticleInfoBean articleInfo = detailEntity.getData().getArticleInfo();
        if (articleInfo != null) {
            /*标题*/
            mArticleDetailTxtTitle.setText(articleInfo.getTitle());
            /*作者  时间*/
            mArticleDetailTxtInfo.setText(articleInfo.getAuthor() + "  " + articleInfo.getCreated());
            /*阅读量*/
            mArticleDetailTxtClicks.setText("阅读量：" + articleInfo.getClicks());
            /*加载内容*/
            if (!mIsFirstInto) {
                // Set after the first load, so later refreshes update the texts but never reload
                // the web body.
                mIsFirstInto = true;
                mArticleDetailWvWeb.loadUrl(articleInfo.getUrl());
            }
            /*收藏*/
            if (articleInfo.getIs_favorate() == 1) {/*已收藏*/
                mArticleDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                mArticleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
            } else {/*未收藏*/
                mArticleDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                mArticleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
            }
            /*赞*/
            if (articleInfo.isIs_suported()) {/*已点赞*/
                mArticleDetailTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_black_zan_pre, 0, 0, 0);
            } else {/*未点赞*/
                mArticleDetailTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_black_zan, 0, 0, 0);
            }
            // The like count arrives as a string: "0" shows a bare "赞", while for example "12"
            // shows "12赞".
            String myZan = articleInfo.getSuports();
            if (!myZan.equals("0")) {
                mArticleDetailTxtZan.setText(myZan + "赞");
            } else {
                mArticleDetailTxtZan.setText("赞");
            }
            /*评论*/
            if (!articleInfo.getComments().equals("0")) {
                // For example a count of "5" gives "用户评论 (5)", then the first page of comments is
                // fetched and the empty block is hidden.
                mArticleDetailTxtCommentInfo.setText("用户评论 (" + articleInfo.getComments() + ")");
                /*评论*/
                mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, "", mListCallBack);
                mArticleDetailLlNoData.setVisibility(View.GONE);
            } else {/*无数据*/
                mArticleDetailTxtCommentInfo.setText("暂无评论");
                mArticleDetailLlNoData.setVisibility(View.VISIBLE);
            }
        }

        /*分享数据*/
        ArticleDetailEntity.DataBean.ShareBean share = detailEntity.getData().getShare();
        // These parameters serve the popup opened from the title bar's more button, separate from
        // the bottom share button.
        mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
        // Both were hidden or unset until now, so the bottom bar and more button only appear once
        // detail data has arrived.
        mLlBotLayout.setVisibility(View.VISIBLE);
        mBtnCommonRight.setVisibility(View.VISIBLE);
        /*延迟展示布局*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mArticleDetailLlLayout.setVisibility(View.VISIBLE);
            }
        }, 1500);

        /*分享*/
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
    }

    @Override
    protected void bindLayoutId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        /*设置系统状态栏的颜色*/
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // mId goes into every article, comment, like and favourite request; mType only reaches the
        // comment parameters and ReplyActivity. A missing extra leaves the field null.
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("Type");
        /*文章presenter*/
        mArticlePersenter = new ArticlePresenter(this, null);
        /*评论*/
        mCommentPresenter = new CommentPresenter(this, null);
        /*分享*/
        mSharePersenter = new SharePresenter(this);
        /*赞*/
        mSuportPresenter = new SuportPresenter(this, null);
        /*用户收藏*/
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        /*获取用户信息*/
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        // This outer layout holds the title bar and the bottom bar; the article body is a
        // separately inflated view.
        setContentView(R.layout.article_detail_layout);
    }

    @Override
    protected void bindViewId() {
        // Title bar and bottom bar views come from the content view set in bindLayoutId, not from
        // mVArticleDetail.
        mCommonTvTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mBtnCommonRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonTvTitle.setText("文章详情");
        /*客服*/
        mArticleDetailTxtCustomerService = (TextView) findViewById(R.id.article_detail_txt_customer_service);
        /*收藏*/
        mArticleDetailTxtCollection = (TextView) findViewById(R.id.article_detail_txt_collection);
        /*分享*/
        mArticleDetailTxtShare = (TextView) findViewById(R.id.article_detail_txt_share);
        /*评论*/
        mArticleDetailTxtComment = (TextView) findViewById(R.id.article_detail_txt_comment);
        /*底部*/
        mLlBotLayout = (LinearLayout) findViewById(R.id.article_detail_ll_bot_layout);
        /*隐藏底部*/
        mLlBotLayout.setVisibility(View.GONE);
        /*加载布局*/
        mVArticleDetail = LayoutInflater.from(this).inflate(R.layout.article_detail_new, null);
        // Resolves every @BindView field against the inflated view, so those ids must exist in
        // article_detail_new. The web view setup and the hide call below need these fields already
        // bound.
        ButterKnife.bind(this, mVArticleDetail);
        /*初始化webview*/
        initWebViewSettings();
        /*隐藏布局*/
        mArticleDetailLlLayout.setVisibility(View.GONE);
        /*初始化popwindow*/
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 1);
        // Gives the more-button popup the same web view that shows the article body.
        mNavBarListPopupWindow.setWebView(mArticleDetailWvWeb);
    }

    @Override
    protected void bindListener() {
        /*返回*/
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        /*添加赞*/
        mArticleDetailTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the like view and both its plain and pressed icons to the presenter, which
                // receives everything it needs to update that view.
                mSuportPresenter.postSuport("1", mId, "1", mArticleDetailTxtZan, R
                        .mipmap.icon_black_zan, R.mipmap.icon_black_zan_pre, true);
            }
        });
        /*分享*/
        mArticleDetailTxtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first detail response detailEntity is null, so the tap does nothing
                // until data has arrived.
                if (detailEntity != null) {
                    ArticleDetailEntity.DataBean.ShareBean share = detailEntity.getData().getShare();
                    mSharePersenter.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
                    mSharePersenter.showSharePopupWindow(view);
                }
            }
        });
        /*客服*/
        mArticleDetailTxtCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the service URL and phone number from the most recent detail response
                // stored in populateData.
                CustomerServiceHelper.customerServiceDialog(ArticleDetailActivity.this, mServiceInfoBean
                        .getService_url(), mServiceInfoBean.getService_tel());
            }
        });
        // EditPopupWindow 焦点切换事件监听
        mCommentPresenter.mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the keyboard is hidden at once and the comment popup is closed
                // 300 ms later.
                if (!hasFocus) {
                    if (mImm != null) {
                        mImm.hideSoftInputFromWindow(mCommentPresenter.mEtContent.getWindowToken(), 0);
                    }
                    //延迟关闭窗口
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommentPresenter.mPopupWindow.dismiss();
                        }
                    }, 300);
                }
            }
        });
        /*评论*/
        mArticleDetailTxtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entity or a false status counts as logged out and opens the login screen
                // instead of the editor.
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(ArticleDetailActivity.this,
                        "LoginEntity", LoginEntity.class);
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    mCommentPresenter.mEtContent.setHint("请输入评论内容，字数不少于5个字");
                    mCommentPresenter.showEditPopupWindow(v);
                    // 延迟弹出软键盘
                    mCommentPresenter.mEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mImm != null) {
                                mCommentPresenter.mEtContent.requestFocus();
                                mImm.showSoftInput(mCommentPresenter.mEtContent, 0);
                            }
                        }
                    }, 100);
                } else {
                    startActivity(new Intent(ArticleDetailActivity.this, LoginNewActivity.class));
                }
            }
        });
        /*提交评论*/
        mCommentPresenter.setCommentParams(mType, mId, "", "", "article", new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                CommentEntity tempEntity = (CommentEntity) entity;
                UIHelper.showToast(ArticleDetailActivity.this, tempEntity.getMsg());
                if (tempEntity.getData() != null && tempEntity.getData().getCommentInfo() != null) {
                    String statusX = tempEntity.getData().getCommentInfo().getStatusX();
                    // A status of "0" leaves the list alone; any other value reloads comments from
                    // the first page.
                    if (!statusX.equals("0")) {
                        /*重新获取评论*/
                        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, "", mListCallBack);
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });
        mArticleDetailLvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*item对象*/
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(ArticleDetailActivity.this, ReplyActivity.class);
                intent.putExtra("Object", jsonObject.toString());
                intent.putExtra("Id", mId);
                intent.putExtra("Type", mType);
                startActivity(intent);
            }
        });
        mArticleDetailLvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleDetailEntity.DataBean.RelatedArticlesBean articlesBean = (ArticleDetailEntity
                        .DataBean.RelatedArticlesBean) parent.getItemAtPosition(position);
                /*跳转数据*/
                ArticleDetailEntity.DataBean.RelatedArticlesBean.JumpDataBean jumpData = articlesBean.getJumpData();
                /*id*/
                String jumpId = jumpData.getId();
                /*Type*/
                String jumpType = jumpData.getType();
                /*url*/
                String jumpUrl = jumpData.getUrl();
                // Id and Url are passed as name/value pairs, with jumpType given to
                // CommonToNextActivityUtil as the route to follow.
                String[][] arr = {{"Id", jumpId}, {"Url", jumpUrl}};
                CommonToNextActivityUtil.gotoNextActivity(ArticleDetailActivity.this, jumpType, arr);
            }
        });
        /*用户收藏*/
        mArticleDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server reply decides the new state: do "1" shows the collected style and any
                // other value shows the plain one. The message is toasted whether or not the
                // status is true.
                mUserCollectPresenter.postUserCollectFavorite(mId, "1", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        DoBaseEntity tempEntity = (DoBaseEntity) entity;
                        if (tempEntity != null && tempEntity.isStatus()) {
                            if (tempEntity.getData().getDoX().equals("1")) {
                                mArticleDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                                mArticleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                            } else {
                                mArticleDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                mArticleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                            }
                        }
                        UIHelper.showToast(ArticleDetailActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String result) {
                        UIHelper.showToast(ArticleDetailActivity.this, result);
                    }
                });
            }
        });
    }

    /**
     * 初始化webview
     */
    private void initWebViewSettings() {
        // Page scripts reach the app through the "ObretoApp" object. Its handler holds
        // mSharePersenter, so that presenter must already exist from bindLayoutId.
        mArticleDetailWvWeb.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        /*设置JS交互*/
        mArticleDetailWvWeb.addJavascriptInterface(new ObreTo(this, new WebViewHandler(ArticleDetailActivity
                .this, mSharePersenter, mArticleDetailWvWeb)), "ObretoApp");
    }

    /**
     * 监听屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears fullscreen and forces it off; landscape does the reverse. Any other
        // orientation leaves the flags unchanged.
        switch (newConfig.orientation) {
            /*竖屏*/
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            /*横屏*/
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }

    }


    /**
     * 把要显示的页面布局添加到container中
     */
    @Override
    protected View addViewToLayout() {
        // This is the view inflated in bindViewId, so it is only set once bindViewId has run.
        return mVArticleDetail;
    }

    /**
     * 获取ListView
     */
    @Override
    protected ListView getListView() {
        return mArticleDetailLvComment;
    }

    /**
     * 获取适配器
     */
    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // Each call creates a new adapter, with this activity as its context.
        return new ArticDetailNewCommendAdapter(this);
    }


    /**
     * 加载更多
     */
    @Override
    protected void initLoadMore() {
        // super runs first, so the request uses mPageIndex as the base class leaves it.
        super.initLoadMore();
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, "", mListCallBack);
    }

    /**
     * 刷新
     */
    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // The new response runs populateData again, which resets comment paging to page one.
        mArticlePersenter.getArticleDetail(mId, "0.4", mIOAuthCallBack);
    }

    @Override
    protected void onDestroy() {
        // Each presenter is detached only if it was created. The web view is then destroyed and
        // its field cleared before super.onDestroy.
        if (mArticlePersenter != null) {
            mArticlePersenter.detachView();
        }
        if (mCommentPresenter != null) {
            mCommentPresenter.detachView();
        }
        if (mUserCollectPresenter != null) {
            mUserCollectPresenter.detachView();
        }
        if (mSharePersenter != null) {
            mSharePersenter.detachView();
        }
        if (mSuportPresenter != null) {
            mSuportPresenter.detachView();
        }
        mArticleDetailWvWeb.destroy();
        mArticleDetailWvWeb = null;
        super.onDestroy();
    }
}
