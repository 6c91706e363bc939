/*
 * Shows one tea review's detail page built from a single detail response. initDatas asks
 * TeaPresenter for the data, and populateData parses the JSON with Gson and passes the tea info to
 * a chain of init methods that fill the header, web content, scores, reviews, info lists, prompt,
 * articles, share, sample and favorite views. Global-layout listeners record section offsets, and
 * both a scroll listener and the four tab clicks use them to highlight and jump between tabs. A
 * loading GIF covers the page until the WebView finishes loading. Review screens started for a
 * result trigger successAndScrollTo, which refetches and rebuilds only the review part.
 */
package com.android.chayu.ui.tea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.anim.HeightAnim;
import com.android.chayu.helper.CustomerServiceHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.adapter.tea.TeaDetailMyReviewAdapter;
import com.android.chayu.ui.adapter.tea.TeaDetailNewEssentialInfoAdapter;
import com.android.chayu.ui.adapter.tea.TeaDetailNewRelatedArticsAdapter;
import com.android.chayu.ui.adapter.tea.TeaDetailNewTeaSourceAdapter;
import com.android.chayu.ui.adapter.tea.TeaUserReviewAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingBar;
import com.android.chayu.views.LabelWrapView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen on top of BaseDetailActivity. Its hooks bindLayoutIds, bindViewIds, bindListeners,
 * initDatas and populateData share the fields below.
 */
public class TeaDetailActivityNew extends BaseDetailActivity {

    /**
     * Detail tab container; clicking it highlights the detail tab and scrolls to mTeaInfoTop.
     */
    @BindView(R.id.tea_detail_new_ll_detail)
    AutoLinearLayout mTeaDetailNewLlDetail;//左侧详情Tabname
    /**
     * Comment tab; clicking it scrolls to mAllCommentTop minus the tab row height.
     */
    @BindView(R.id.tea_detail_new_ll_comment)
    AutoLinearLayout mTeaDetailNewLlComment;//点评Talbname
    /**
     * Basic-info tab; clicking it scrolls to mEssentialInfoTop minus the tab row height.
     */
    @BindView(R.id.tea_detail_new_ll_info)
    AutoLinearLayout mTeaDetailNewLlInfo;//基本信息
    /**
     * Retrospect tab; clicking it scrolls to mTeaSourceTop minus the tab row height.
     */
    @BindView(R.id.tea_detail_new_ll_retrospect)
    AutoLinearLayout mTeaDetailNewLlRetrospect;//往期回顾
    /**
     * The four tab TextViews are what changeStatus restyles, and the first argument of each call
     * is the one highlighted.
     */
    @BindView(R.id.tea_detail_txt_new_detail)
    TextView mTeaDetailTxtNewDetail;//详情文字
    /**
     * Container of the tea source list. It is hidden when tea_source is empty, and its top is
     * cached in mTeaSourceTop as the start of the retrospect range.
     */
    @BindView(R.id.tea_detail_new_tea_source_ll)
    LinearLayout mTeaDetailNewTeaSourceLl;
    @BindView(R.id.tea_detail_new_txt_user_comment)
    TextView mTeaDetailNewTxtUserComment;//用户点评文字
    @BindView(R.id.tea_detail_new_txt_info)
    TextView mTeaDetailNewTxtInfo;//基本信息文字
    @BindView(R.id.tea_detail_new_txt_retrospect)
    TextView mTeaDetailNewTxtRetrospect;//往期回顾文字
    /**
     * Its top becomes mTeaInfoTop and its measured height becomes mTabsHeight. That height is
     * subtracted from every other section top when matching the scroll position to a tab.
     */
    @BindView(R.id.tea_detail_new_ll_tabs)
    AutoLinearLayout mTeaDetailNewLlTabs;//整个上面的tab那一行
    //-----------------------------顶部图片上层
    @BindView(R.id.tea_detail_new_iv_pic)
    ImageView mTeaDetailNewIvPic;//上方图片
    /**
     * Clickable video area; its listener checks mVideoUrl and the network state before playing.
     */
    @BindView(R.id.tea_detail_new_rl_video)
    AutoRelativeLayout mTeaDetailNewRlVideo;//视频布局
    /**
     * Shown only when the response carries a non-empty video URL.
     */
    @BindView(R.id.tea_detail_new_ll_video)
    AutoLinearLayout mTeaDetailNewLlVideo;//视频布局
    @BindView(R.id.tea_detail_new_iv_video)
    ImageView mTeaDetailNewIvVideo;//视频封面
    @BindView(R.id.tea_detail_new_txt_title)
    TextView mTeaDetailNewTxtTitle;//title
    /**
     * Set to the best_tea value with no empty check.
     */
    @BindView(R.id.tea_detail_new_txt_exceed)
    TextView mTeaDetailNewTxtExceed;
    @BindView(R.id.tea_detail_new_txt_place)
    TextView mTeaDetailNewTxtPlace;//产地
    @BindView(R.id.tea_detail_new_txt_score)
    TextView mTeaDetailNewTxtScore;//综合评分
    @BindView(R.id.tea_detail_new_txt_obreto_score)
    TextView mTeaDetailNewTxtObretoScore;//茶语评分
    @BindView(R.id.tea_detail_new_txt_teatype)
    TextView mTeaDetailNewTxtTeatype;//茶类
    @BindView(R.id.tea_detail_new_txt_time)
    TextView mTeaDetailNewTxtTime;//评鉴时间
    /**
     * Hidden when recommend_score is "0"; otherwise it shows that score parsed as an integer star
     * count.
     */
    @BindView(R.id.tea_detail_new_crb_rating)
    CustomRatingBar mTeaDetailNewCrbRating;//推荐分
    @BindView(R.id.tea_detail_new_txt_recomment_rate)
    TextView mTeaDetailNewTxtRecommentRate;//推荐分数分
    /**
     * Shows recommend_score_name, bare when the score is "0" and in parentheses otherwise.
     */
    @BindView(R.id.tea_detail_new_txt_recomment_desc)
    TextView mTeaDetailNewTxtRecommentDesc;//推荐分文字
    //-------------------摘要部分
    @BindView(R.id.tea_detail_new_txt_abstract)
    TextView mTeaDetailNewTxtAbstract;//摘要
    /**
     * Expand/collapse row for the abstract, visible only when the abstract wraps past two lines.
     */
    @BindView(R.id.tea_detail_new_rl_extend)
    RelativeLayout mTeaDetailNewRlExtend;//展开
    @BindView(R.id.tea_detail_new_iv_extend)
    ImageView mTeaDetailNewIvExtend;//展开箭头
    /**
     * Tag container filled with one inflated tea_detail_tag view per tag; it is hidden when there
     * are no tags.
     */
    @BindView(R.id.tea_detail_new_fl_tag)
    LabelWrapView mTeaDetailNewFlTag;
    //----------------评分部分
    @BindView(R.id.tea_detail_new_rl_score)
    AutoRelativeLayout mTeaDetailNewRlScore;//评分布局
    /**
     * The four rating bars get their star values in initScore, are made unclickable there, and
     * hide when their value is zero.
     */
    @BindView(R.id.tea_detail_new_ll_review_rating)
    CustomRatingBar mTeaDetailNewLlReviewRating;//茶语评分
    @BindView(R.id.tea_detail_new_ll_expert_rating)
    CustomRatingBar mTeaDetailNewLlExpertRating;//专家评分
    @BindView(R.id.tea_detail_new_ll_daren_rating)
    CustomRatingBar mTeaDetailNewLlDarenRating;//平均达人评分
    @BindView(R.id.tea_detail_new_ll_user_rating)
    CustomRatingBar mTeaDetailNewLlUserRating;//用户评分
    @BindView(R.id.tea_detail_new_txt_synthesized_score)
    TextView mTeaDetailNewTxtSynthesizedScore;//综合评分文字
    @BindView(R.id.tea_detail_new_txt_review_score_star)
    TextView mTeaDetailNewTxtReviewScoreStar;//茶语评分文字
    /**
     * Each "zanwu" text is the placeholder shown instead of its rating bar when that star value is
     * zero.
     */
    @BindView(R.id.tea_detail_new_txt_review_score_zanwu)
    TextView mTeaDetailNewTxtReviewScoreZanwu;//茶语评分文字
    @BindView(R.id.tea_detail_new_txt_expert_scor_star)
    TextView mTeaDetailNewTxtExpertScorStar;//专家评分文字
    @BindView(R.id.tea_detail_new_txt_expert_scor_zanwu)
    TextView mTeaDetailNewTxtExpertScorZanwu;//专家评分文字
    @BindView(R.id.tea_detail_new_txt_daren_score_star)
    TextView mTeaDetailNewTxtDarenScoreStar;//达人评分文字
    @BindView(R.id.tea_detail_new_txt_daren_score_zanwu)
    TextView mTeaDetailNewTxtDarenScoreZanwu;//达人评分文字
    @BindView(R.id.tea_detail_new_txt_user_score_star)
    TextView mTeaDetailNewTxtUserScoreStar;//用户评分文字
    @BindView(R.id.tea_detail_new_txt_user_score_zanwu)
    TextView mTeaDetailNewTxtUserScoreZanwu;//用户评分文字
    //----------兑换茶样
    @BindView(R.id.tea_detail_new_txt_nosample)
    TextView mTeaDetailNewTxtNosample;//兑换茶样
    /**
     * Favorite toggle. Its text color and top drawable show the favorite state, set from
     * is_favorate on load and from the server's do value after each toggle.
     */
    @BindView(R.id.tea_detail_txt_collection)
    TextView mTeaDetailTxtCollection;//收藏

    /**
     * Opens the customer service dialog with the service URL and phone from the last response.
     */
    @BindView(R.id.tea_detail_new_txt_service)
    TextView mTeaDetailNewTxtService;//客服
    /**
     * Share button; it does nothing until populateData has stored a ShareBean.
     */
    @BindView(R.id.tea_detail_new_txt_share)
    TextView mTeaDetailNewTxtShare;
    /**
     * Starts the comment-writing screen with request code 1 for logged-in users, and the login
     * screen otherwise.
     */
    @BindView(R.id.tea_detail_new_txt_comment)
    TextView mTeaDetailNewTxtComment;//发表点评
    /**
     * Hidden in bindViewIds and shown 300 ms after the WebView's page finishes.
     */
    @BindView(R.id.tea_detail_new_ll_bot_layout)
    LinearLayout mTeaDetailNewLlBotLayout;//底部布局
    /**
     * Its scroll callback re-runs the tab highlighting on every scroll change.
     */
    @BindView(R.id.tea_detail_new_scrollview)
    PullableScrollView mTeaDetailNewScrollView;//总体scrollview
    //我的点评
    @BindView(R.id.tea_detail_new_ll_my_comment)
    LinearLayout mTeaDetailNewLlMycomment;//我的点评整体
    /**
     * The user's own reviews; tapping an entry opens replies only when its status is "1".
     */
    @BindView(R.id.tea_detail_new_lv_my_comment)
    CustomListView mTeaDetailNewLvMyComment;//我的点评列表
    @BindView(R.id.mycomment)
    TextView mMyComment;//我的点评
    /**
     * Visible only when the user has more than one review. It opens the full list with Type "1"
     * and waits for a result.
     */
    @BindView(R.id.look_all_my_comment)
    TextView mLookAllMyComment;//查看所有我的点评
    //用户点评
    @BindView(R.id.tea_detail_new_ll_user_comment)
    LinearLayout mTeaDetailNewLlUsercomment;//用户点评
    /**
     * Its bottom edge (top plus measured height) becomes mAllCommentTop, where the comment range
     * starts.
     */
    @BindView(R.id.tea_detail_new_review_ll)
    LinearLayout mTeaDetailNewReviewLl;//点评时评论数区域
    /**
     * Latest user reviews, backed by the reused mUserReviewAdapter.
     */
    @BindView(R.id.tea_detail_new_lv_user_comment)
    CustomListView mTeaDetailNewLvUserComment;//最新品评列表
    @BindView(R.id.user_comment)
    TextView mUserComment;//用户点评
    /**
     * Visible only when review_count exceeds 3. It opens the full list with Type "0" and does not
     * wait for a result.
     */
    @BindView(R.id.look_all_user_comment)
    TextView mLookAllComment;//查看所有用户点评
    //基本信息
    @BindView(R.id.tea_detail_new_essential_info_ll)
    LinearLayout mTeaDetailNewEssentialInfoLl;//基本信息整个布局
    /**
     * Basic info rows from tea_base; the surrounding layout's top is cached as mEssentialInfoTop.
     */
    @BindView(R.id.tea_detail_new_essential_info_clv)
    CustomListView mTeaDetailNewEssentialInfoClv;//基本信息列表
    //-----------------点评提示------------------
    @BindView(R.id.tea_detail_new_prompt_ll)
    LinearLayout mTeaDetailNewPromptLl;
    @BindView(R.id.tea_detail_new_prompt_iv_contrast_left)
    ImageView mTeaDetailNewPromptIvContrastLeft;
    @BindView(R.id.tea_detail_new_prompt_iv_contrast_right)
    ImageView mTeaDetailNewPromptIvContrastRight;
    @BindView(R.id.tea_detail_new_prompt_tv_contrast_left)
    TextView mTeaDetailNewPromptTvContrastLeft;
    @BindView(R.id.tea_detail_new_prompt_tv_contrast_right)
    TextView mTeaDetailNewPromptTvContrastRight;
    @BindView(R.id.tea_detail_new_prompt_tv_tip)
    TextView mTeaDetailNewPromptTvTip;
    /**
     * Row with the two circular contrast images, shown only when the left image URL and the right
     * name are both non-empty.
     */
    @BindView(R.id.tea_detail_new_prompt_ll_contrast)
    LinearLayout mTeaDetailNewPromptLlContrast;
    //上架回顾
    @BindView(R.id.tea_detail_new_tea_source_clv)
    CustomListView mTeaDetailNewTeaSourceClv;
    //-----------------相关文章
    @BindView(R.id.tea_detail_new_ll_related_articles)
    LinearLayout mTeaDetailNewLlRelatedArticles;//相关文章
    /**
     * Related articles; each item carries jump data whose type picks the next screen.
     */
    @BindView(R.id.tea_detail_new_lv_related_articles)
    CustomListView mTeaDetailNewLvRelatedArticles;//相关文章列表
    /**
     * Loads the tea's h5_url. Its page-finished callback ends the loading state, and it carries
     * the JavaScript bridge set up in initWebViewSettings.
     */
    @BindView(R.id.tea_detail_new_webview)
    WebView mTeaDetailNewWebview;
    /**
     * Loading GIF shown from bindViewIds until the page finishes.
     */
    @BindView(R.id.tea_detail_new_iv_gif)
    ImageView mTeaDetailNewIvGif;
    /**
     * Placeholder shown instead of the user review list when review_count is 0.
     */
    @BindView(R.id.tea_detail_new_comment_ll_zanwu)
    AutoLinearLayout mTeaDetailNewCommentLlZanwu;//暂无用户点评

    /**
     * false means the abstract is collapsed to minHeight and true means expanded to maxHeight. It
     * flips right after each animation starts.
     */
    private boolean isExtend = false;//是否展开
    private boolean isAniming = false;//是否在进行动画
    /**
     * Set in initVideo; an empty or null value makes the video click do nothing.
     */
    private String mVideoUrl;//视频播放地址
    /**
     * Right-hand menu popup, created with the WebView and given share parameters in initShare.
     */
    private NavBarListPopupWindow mNavBarListPopupWindow;//更多的popwindow
    /**
     * Latest parsed response; successAndScrollTo replaces it on refresh.
     */
    private TeaDetailEntityNew mTeaDetailEntityNew;
    /**
     * Tea info from the latest response. Most init methods and several click handlers read it, and
     * it is null until the first data arrives.
     */
    private TeaDetailEntityNew.DataBean.TeaInfoBean mTeaInfo;
    /**
     * Sample info taken from mTeaInfo in initTeaSample and read by the sample button.
     */
    private TeaDetailEntityNew.DataBean.TeaInfoBean.TeaSampleBean mTeaSampleBean;
    private TeaPresenter mTeaPresenter;
    private UserCollectPresenter mUserCollectPresenter;
    private SharePresenter mSharePersenter;
    private TeaUserReviewAdapter mUserReviewAdapter;//最新点评适配器
    /**
     * initReview replaces this with the response's list rather than filling it in place.
     */
    private List<TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean> mUserReviewList = new ArrayList<>();//最新点评集合
    private TeaDetailMyReviewAdapter mMyReviewAdapter;//我的点评适配器
    private List<TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean> mMyReViewList = new ArrayList<TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean>();//我的点评集合
    /**
     * Tea review id from the launching intent's "Id" extra, sent with every detail request and to
     * the review list screens.
     */
    private String mId;//茶评id
    /**
     * Global-layout listeners refresh the five offsets below, so they follow the current layout
     * rather than a single measurement. The values come from getTop, which is relative to each
     * view's parent.
     */
    private int mTeaInfoTop;//上方详情的距离头部的距离
    private int mAllCommentTop;//点评距离头部的距离
    private int mUserCommentTop;//最新点评距离头部的距离
    private int mEssentialInfoTop;//基本信息距离头部的距离
    private int mTeaSourceTop;//往期回顾距离头部的距离
    /**
     * Subtracted from the section offsets so that scroll thresholds and jump targets agree.
     */
    private int mTabsHeight;//tab整体的高度
    /**
     * minHeight and maxHeight are the abstract's height at two lines and at full length, measured
     * in initTeaInfo and used as HeightAnim endpoints. Both stay 0 when the abstract fits in two
     * lines.
     */
    private int minHeight;//最小高度
    private int maxHeight;//最大高度
    /**
     * Share data for the share button; it stays null until populateData, which makes that button
     * do nothing.
     */
    private TeaDetailEntityNew.DataBean.ShareBean mShareBean;
    /**
     * Service URL and phone for the customer service dialog.
     */
    private TeaDetailEntityNew.DataBean.ServiceInfoBean mServiceInfoBean;


    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.tea_detail_new_activity);
        ButterKnife.bind(this);
    }

    /**
     * Reads the id, sets the title and menu icon, builds the presenters and the adapter, then
     * configures the WebView. mSharePersenter is created before initWebViewSettings because the
     * JavaScript bridge needs it.
     */
    @Override
    protected void bindViewIds() {
        mId = getIntent().getStringExtra("Id");//跳转传过来的Id
        mTxtCommonTitle.setText("茶评详情");
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
        mTeaPresenter = new TeaPresenter(this, null);
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        mSharePersenter = new SharePresenter(this);
        mUserReviewAdapter = new TeaUserReviewAdapter(this);
        initWebViewSettings();
        // The popup receives the same WebView instance configured just above.
        mNavBarListPopupWindow = new NavBarListPopupWindow(TeaDetailActivityNew.this, mBtnCommonRight, 1);
        mNavBarListPopupWindow.setWebView(mTeaDetailNewWebview);
        // Registering the offset listeners here means the values refresh on every later layout
        // pass, including after the data fills the sections.
        initScrollTops();
        // The bottom bar stays hidden and the GIF plays until onPageFinished.
        mTeaDetailNewLlBotLayout.setVisibility(View.GONE);
        mTeaDetailNewIvGif.setVisibility(View.VISIBLE);
        ImageLoaderUtil.loadLocalGif(this, R.mipmap.icon_load_gif, mTeaDetailNewIvGif);
    }

    /**
     * 计算几个需要算距离顶部距离的view的距离
     */
    private void initScrollTops() {
        // None of these listeners removes itself, so every global layout pass recomputes its
        // offset from the current positions.
        mTeaDetailNewLlTabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTeaInfoTop = mTeaDetailNewLlTabs.getTop();
                mTabsHeight = mTeaDetailNewLlTabs.getMeasuredHeight();
            }
        });
        mTeaDetailNewReviewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Uses the bottom edge rather than the top; e.g. top 1000 and height 150 give
                // 1150.
                mAllCommentTop = mTeaDetailNewReviewLl.getTop() + mTeaDetailNewReviewLl.getMeasuredHeight();
            }
        });
        mTeaDetailNewLlUsercomment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Used when handling results to scroll to the user review list.
                mUserCommentTop = mTeaDetailNewLlUsercomment.getTop();
            }
        });
        mTeaDetailNewEssentialInfoLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mEssentialInfoTop = mTeaDetailNewEssentialInfoLl.getTop();
            }
        });
        mTeaDetailNewTeaSourceLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTeaSourceTop = mTeaDetailNewTeaSourceLl.getTop();
            }
        });
    }

    /**
     * Wires the WebView, the scroll-driven tabs, and the list and button clicks. Several handlers
     * read fields that populateData fills, such as mTeaInfo, mTeaSampleBean and mServiceInfoBean.
     */
    @Override
    protected void bindListeners() {
        //处理js弹窗
        mTeaDetailNewWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Passes alerts on to the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }
        });
        mTeaDetailNewScrollView.setOnScrollChangedListener(new PullableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // With mAllCommentTop 1150 and mTabsHeight 100, offsets up to 1050 highlight the
                // detail tab. The later checks run afterwards and override at shared boundaries,
                // so t of exactly 1050 ends on the comment tab.
                if (t <= mAllCommentTop - mTabsHeight) {
                    changeStatus(mTeaDetailTxtNewDetail, mTeaDetailNewTxtUserComment, mTeaDetailNewTxtInfo, mTeaDetailNewTxtRetrospect);
                }
                if (t >= mAllCommentTop - mTabsHeight && t < mEssentialInfoTop - mTabsHeight) {
                    changeStatus(mTeaDetailNewTxtUserComment, mTeaDetailNewTxtInfo, mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail);
                }
                if (t >= mEssentialInfoTop - mTabsHeight && t < mTeaSourceTop - mTabsHeight) {
                    changeStatus(mTeaDetailNewTxtInfo, mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail, mTeaDetailNewTxtUserComment);
                }
                // Runs last, so it wins once the retrospect range starts or the content bottom is
                // reached (child height no more than scrollY plus view height), even before
                // mTeaSourceTop.
                if (t >= mTeaSourceTop - mTabsHeight || who.getChildAt(0).getHeight() <= who.getScrollY() + who.getHeight()) {
                    changeStatus(mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail, mTeaDetailNewTxtUserComment, mTeaDetailNewTxtInfo);
                }
            }
        });
        mTeaDetailNewLlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(mTeaDetailTxtNewDetail, mTeaDetailNewTxtUserComment, mTeaDetailNewTxtInfo, mTeaDetailNewTxtRetrospect);
                // Jumps to the tab row's own top without subtracting the tab height.
                mTeaDetailNewScrollView.smoothScrollTo(0, mTeaInfoTop);
            }
        });
        mTeaDetailNewLlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(mTeaDetailNewTxtUserComment, mTeaDetailNewTxtInfo, mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail);
                // Subtracting mTabsHeight lands on the same threshold the scroll listener uses, so
                // the comment tab stays highlighted after the scroll.
                mTeaDetailNewScrollView.smoothScrollTo(0, mAllCommentTop - mTabsHeight);
            }
        });
        mTeaDetailNewLlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(mTeaDetailNewTxtInfo, mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail, mTeaDetailNewTxtUserComment);
                mTeaDetailNewScrollView.smoothScrollTo(0, mEssentialInfoTop - mTabsHeight);

            }
        });
        mTeaDetailNewLlRetrospect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail, mTeaDetailNewTxtUserComment, mTeaDetailNewTxtInfo);
                mTeaDetailNewScrollView.smoothScrollTo(0, mTeaSourceTop - mTabsHeight);
            }
        });
        mTeaDetailNewLvRelatedArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from TeaDetailNewRelatedArticsAdapter, so the adapter item is cast to
                // RelatedArticlesBean. The jump type picks the screen, and the id and url travel
                // as "Id" and "Url" extras.
                TeaDetailEntityNew.DataBean.RelatedArticlesBean bean = (TeaDetailEntityNew.DataBean.RelatedArticlesBean) parent.getItemAtPosition(position);
                TeaDetailEntityNew.DataBean.RelatedArticlesBean.JumpDataBean jumpData = bean.getJumpData();
                String url = jumpData.getUrl();
                String articleId = jumpData.getId();
                String type = jumpData.getType();
                String[][] cusValues = new String[][]{{"Id", articleId}, {"Url", url}};
                CommonToNextActivityUtil.gotoNextActivity(TeaDetailActivityNew.this, type, cusValues);
            }
        });
        mLookAllMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tea id with Type "1". On RESULT_OK for request 100, onActivityResult
                // refreshes the reviews without scrolling.
                Intent intent = new Intent(TeaDetailActivityNew.this, TeaReviewListActivity.class);
                intent.putExtra("Id", mId);
                intent.putExtra("Type", "1");
                startActivityForResult(intent, 100);
            }
        });
        mLookAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same list screen with Type "0", started without a result, so nothing refreshes
                // on return.
                Intent intent = new Intent(TeaDetailActivityNew.this, TeaReviewListActivity.class);
                intent.putExtra("Id", mId);
                intent.putExtra("Type", "0");
                startActivity(intent);
            }
        });
        mTeaDetailNewLvUserComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean bean = (TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean) parent.getItemAtPosition(position);
                // Request code 3 makes a successful return scroll to the user review list.
                gotoReplyActivityForResult(bean.getId(), 3);
            }
        });
        mTeaDetailNewLvMyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean bean = (TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean) parent.getItemAtPosition(position);
                // Only entries whose status is "1" open replies, with request code 2; other
                // entries ignore the tap.
                if (bean.getStatusX().equals("1")) {
                    gotoReplyActivityForResult(bean.getId(), 2);
                }
            }
        });
        //视频播放
        mTeaDetailNewRlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty URL: nothing happens. Offline: a toast. Wi-Fi: plays at once. Other
                // networks: a confirm dialog plays only on confirm, with null passed as the cancel
                // action.
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    if (Constant.isNetworkAvailable(TeaDetailActivityNew.this)) {
                        if (Constant.isWifi(TeaDetailActivityNew.this)) {
                            playVideo(mVideoUrl);
                        } else {
                            DialogHelper.customAlert(TeaDetailActivityNew.this, "您当前在非WIFI环境下观看视频，继续使用可能产生大量流量。请问是否继续?", new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    playVideo(mVideoUrl);
                                }
                            }, null);
                        }
                    } else {
                        UIHelper.showToast(TeaDetailActivityNew.this, "当前网络不可用，请检查网络状态");
                    }
                }
            }
        });
        //监听webveiw
        mTeaDetailNewWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so pages with certificate errors are not
                // displayed.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Shows the menu button and stops the GIF, then shows the scroll view and bottom
                // bar after 300 ms. This runs for every finished page load, not only the first.
                mBtnCommonRight.setVisibility(View.VISIBLE);
                mTeaDetailNewIvGif.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTeaDetailNewScrollView.setVisibility(View.VISIBLE);
                        mTeaDetailNewLlBotLayout.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors only get the default WebViewClient handling.
                super.onReceivedError(view, request, error);
            }
        });
        //点击展开伸缩
        mTeaDetailNewRlExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When expanded it animates from maxHeight to minHeight, otherwise the other way,
                // swapping the arrow icon. The flag flips as soon as the animation starts, so the
                // next tap runs the reverse animation.
                if (v == mTeaDetailNewRlExtend) {
                    HeightAnim anim = null;
                    if (isExtend) {
                        anim = new HeightAnim(mTeaDetailNewTxtAbstract, maxHeight, minHeight);
                        mTeaDetailNewIvExtend.setImageResource(R.mipmap.arrow_bottom);
                    } else {
                        anim = new HeightAnim(mTeaDetailNewTxtAbstract, minHeight, maxHeight);
                        mTeaDetailNewIvExtend.setImageResource(R.mipmap.arrow_top);
                    }
                    anim.start(300);//设置动画时间
                    anim.setOnHeightChangeListener(new HeightAnim.OnHeightChangeListener() {
                        @Override
                        public void onHeightChange(int animatedValue) {
                        }
                    });
                    isExtend = !isExtend;
                }
            }
        });
        mTeaDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tea id with type "2" to the favorite endpoint. The server reply
                // decides the new state, and its message is toasted even when status is false.
                mUserCollectPresenter.postUserCollectFavorite(mTeaInfo.getTeaid(), "2", new BaseView() {
                    @Override
                    public void onError(String result) {
                        UIHelper.showToast(TeaDetailActivityNew.this, result);
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        DoBaseEntity doBaseEntity = (DoBaseEntity) entity;
                        if (doBaseEntity != null && doBaseEntity.isStatus()) {
                            // A do value of "1" gets the highlighted style and any other value the
                            // plain style, matching initFavorate.
                            if (doBaseEntity.getData().getDoX().equals("1")) {
                                mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                                mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                            } else {
                                mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                            }
                        }
                        UIHelper.showToast(TeaDetailActivityNew.this, entity.getMsg());
                    }
                });
            }
        });
        mTeaDetailNewTxtService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mServiceInfoBean comes from the last populateData call.
                CustomerServiceHelper.customerServiceDialog(TeaDetailActivityNew.this, mServiceInfoBean.getService_url(), mServiceInfoBean.getService_tel());
            }
        });
        mTeaDetailNewTxtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first response there is no share data, so the tap is ignored.
                if (mShareBean == null) {
                    return;
                }
                mSharePersenter.setShareParameter(mShareBean.getThumb(),
                        mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());

                mSharePersenter.showSharePopupWindow(v);
            }
        });
        mTeaDetailNewTxtNosample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only for a non-empty remaining count above zero. Login state is read
                // from the LoginEntity stored in SharedPreferences, and logged-in users go to the
                // exchange screen with the sample id.
                if (!TextUtils.isEmpty(mTeaSampleBean.getSample_remain()) && Integer.parseInt(mTeaSampleBean.getSample_remain()) > 0) {
                    LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaDetailActivityNew.this, "LoginEntity", LoginEntity.class);
                    if (loginEntity != null && loginEntity.isStatus()) {
                        Intent intent = new Intent(TeaDetailActivityNew.this, TeaSampleConvertActivity.class);
                        intent.putExtra("Id", mTeaSampleBean.getSample_id());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(TeaDetailActivityNew.this, LoginNewActivity.class));
                    }
                }
            }
        });
        mTeaDetailNewTxtComment.setOnClickListener(new View.OnClickListener() {//点评
            @Override
            public void onClick(View v) {
                // Same stored-login check as the sample button. Request code 1 makes a successful
                // return refresh the reviews and scroll to the comment section.
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaDetailActivityNew.this, "LoginEntity", LoginEntity.class);
                if (loginEntity != null && loginEntity.isStatus()) {
                    Intent intent = new Intent(TeaDetailActivityNew.this, TeaDeclareCommentActivity.class);
                    intent.putExtra("Id", mTeaInfo.getTeaid());
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(TeaDetailActivityNew.this, LoginNewActivity.class));
                }
            }
        });
    }

    /**
     * Opens the reply screen for a review id with fixed IsNomorReply and IsHot extras. The request
     * code (2 or 3 here) selects the scroll target in onActivityResult.
     */
    private void gotoReplyActivityForResult(String id, int requestCode) {//回复通用方法
        Intent intent = new Intent(TeaDetailActivityNew.this, TeaReplyActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("IsNomorReply", true);
        intent.putExtra("IsHot", 0);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initDatas() {
        // Requests version "1.0" of the detail data with the base-class callback; populateData is
        // the hook that parses a successful JSON response.
        mTeaPresenter.getTeaDetailNewData(mId, "1.0", mIOAuthCallBack, null);
    }

    @Override
    protected void populateData(String successJson) {
        // Tea info, share and service data are stored before the init calls, because initShare,
        // initTeaSample and the click handlers read them.
        Gson gson = new Gson();
        mTeaDetailEntityNew = gson.fromJson(successJson, TeaDetailEntityNew.class);
        mTeaInfo = mTeaDetailEntityNew.getData().getTeaInfo();
        mShareBean = mTeaDetailEntityNew.getData().getShare();
        mServiceInfoBean = mTeaDetailEntityNew.getData().getServiceInfo();
        // initVideo starts the WebView load whose completion reveals the page.
        initTeaInfo();
        initVideo();
        initScore();
        initReview();
        initEssentialInfo();
        initTeaSource();
        initPrompt();
        initRelatedArtics();
        initShare();
        initTeaSample();
        initFavorate();
    }

    /**
     * 加载收藏
     */
    private void initFavorate() {
        // Applies the same two styles as the favorite toggle's success handler.
        if (mTeaInfo.isIs_favorate()) {
            mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
            mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
        } else {
            mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
            mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
        }
    }

    /**
     * 加载茶样
     */
    private void initTeaSample() {
        // With an empty count the button keeps its layout text and colors. A count above zero gets
        // the exchange style, and zero or less the unavailable style.
        mTeaSampleBean = mTeaInfo.getTea_sample();
        if (!TextUtils.isEmpty(mTeaSampleBean.getSample_remain())) {//茶样剩余数量，大于0显示兑换茶样，否则显示暂无茶样
            if (Integer.parseInt(mTeaSampleBean.getSample_remain()) > 0) {
                mTeaDetailNewTxtNosample.setText("兑换茶样");
                mTeaDetailNewTxtNosample.setTextColor(Color.parseColor("#FFFFFF"));
                mTeaDetailNewTxtNosample.setBackgroundColor(Color.parseColor("#A34F2C"));
            } else {
                mTeaDetailNewTxtNosample.setText("暂无茶样");
                mTeaDetailNewTxtNosample.setTextColor(Color.parseColor("#999999"));
                mTeaDetailNewTxtNosample.setBackgroundColor(Color.parseColor("#DDDDDD"));
            }
        }

    }


    /**
     * 初始化右上角分享信息
     */
    private void initShare() {

        // Feeds the right-hand popup; the bottom share button reads mShareBean directly at click
        // time.
        mNavBarListPopupWindow.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());


    }

    /**
     * 相关文章部分
     */
    private void initRelatedArtics() {
        List<TeaDetailEntityNew.DataBean.RelatedArticlesBean> relatedArticles = mTeaDetailEntityNew.getData().getRelatedArticles();
        // A null or empty list hides the section; otherwise a new adapter is built on every call.
        if (relatedArticles != null && relatedArticles.size() > 0) {
            mTeaDetailNewLlRelatedArticles.setVisibility(View.VISIBLE);
            TeaDetailNewRelatedArticsAdapter relatedArticsAdapter = new TeaDetailNewRelatedArticsAdapter(this, relatedArticles);
            mTeaDetailNewLvRelatedArticles.setAdapter(relatedArticsAdapter);
        } else {
            mTeaDetailNewLlRelatedArticles.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点评提示
     */
    private void initPrompt() {
        // Without prompt data, the prompt block keeps whatever visibility it had.
        if (mTeaInfo == null || mTeaInfo.getPrompt() == null) {
            return;
        }
        TeaDetailEntityNew.DataBean.TeaInfoBean.PromptBean prompt = mTeaInfo.getPrompt();
        // The whole block needs all three parts non-null. Inside it, the tip and each name hide
        // individually when empty.
        if (prompt.getHot_tip() != null && prompt.getContrast_left() != null && prompt.getContrast_right() != null) {
            mTeaDetailNewPromptLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(prompt.getHot_tip())) {
                mTeaDetailNewPromptTvTip.setVisibility(View.VISIBLE);
                mTeaDetailNewPromptTvTip.setText(prompt.getHot_tip());
            } else {
                mTeaDetailNewPromptTvTip.setVisibility(View.GONE);
            }
            if (prompt.getContrast_left() != null && prompt.getContrast_right() != null) {
                String imgUrlLeft = prompt.getContrast_left().getImg();
                String nameLeft = prompt.getContrast_left().getName();

                String imgUrlRight = prompt.getContrast_right().getImg();
                String nameRight = prompt.getContrast_right().getName();
                if (!TextUtils.isEmpty(nameLeft)) {
                    mTeaDetailNewPromptTvContrastLeft.setVisibility(View.VISIBLE);
                    mTeaDetailNewPromptTvContrastLeft.setText(nameLeft);
                } else {
                    mTeaDetailNewPromptTvContrastLeft.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(nameRight)) {
                    mTeaDetailNewPromptTvContrastRight.setVisibility(View.VISIBLE);
                    mTeaDetailNewPromptTvContrastRight.setText(nameRight);
                } else {
                    mTeaDetailNewPromptTvContrastRight.setVisibility(View.GONE);

                }
                // The image row depends on the left image URL and the right name. When it is
                // shown, both circle images load with the default circle drawable in both fallback
                // slots.
                if (!TextUtils.isEmpty(imgUrlLeft) && !TextUtils.isEmpty(nameRight)) {
                    mTeaDetailNewPromptLlContrast.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadNetWorkImageCircle(this, imgUrlLeft, mTeaDetailNewPromptIvContrastLeft, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                    ImageLoaderUtil.loadNetWorkImageCircle(this, imgUrlRight, mTeaDetailNewPromptIvContrastRight, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                } else {
                    mTeaDetailNewPromptLlContrast.setVisibility(View.GONE);

                }
            }

        } else {

            mTeaDetailNewPromptLl.setVisibility(View.GONE);
        }
    }

    /**
     * 上架回顾初始化
     */
    private void initTeaSource() {
        List<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaSourceBean> teaSourceBeen = mTeaInfo.getTea_source();
        // A null or empty source list hides the whole block, which also shifts the layout
        // positions the tab offsets are read from.
        if (teaSourceBeen != null && teaSourceBeen.size() > 0) {
            mTeaDetailNewTeaSourceLl.setVisibility(View.VISIBLE);
            TeaDetailNewTeaSourceAdapter teaSourceAdapter = new TeaDetailNewTeaSourceAdapter(this, teaSourceBeen);
            mTeaDetailNewTeaSourceClv.setAdapter(teaSourceAdapter);
        } else {
            mTeaDetailNewTeaSourceLl.setVisibility(View.GONE);
        }
    }

    /**
     * 基本信息部分初始化
     */
    private void initEssentialInfo() {
        List<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaBaseBean> teaBase = mTeaInfo.getTea_base();
        // A null or empty tea_base hides the basic info block.
        if (teaBase != null && teaBase.size() > 0) {
            mTeaDetailNewEssentialInfoLl.setVisibility(View.VISIBLE);
            TeaDetailNewEssentialInfoAdapter essentialInfoAdapter = new TeaDetailNewEssentialInfoAdapter(this, teaBase);
            mTeaDetailNewEssentialInfoClv.setAdapter(essentialInfoAdapter);
        } else {
            mTeaDetailNewEssentialInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化上方产品详情
     */
    private void initTeaInfo() {
        String iv_pic = mTeaInfo.getThumb();
        String brand = mTeaInfo.getBrand();
        String title = mTeaInfo.getTitle();
        String score = mTeaInfo.getScore();
        String review_score = mTeaInfo.getReview_score();
        String best_tea = mTeaInfo.getBest_tea();
        String district = mTeaInfo.getDistrict();
        String cate = mTeaInfo.getCate();
        String recommend_score = mTeaInfo.getRecommend_score();
        String recommend_score_name = mTeaInfo.getRecommend_score_name();
        String pingjianshijian = mTeaInfo.getPingjianshijian();
        List<String> tags = mTeaInfo.getTags();
        String review = mTeaInfo.getReview();
        // A brand is bracketed before the title: brand A and title B give "[A]B". An empty title
        // leaves the view unchanged.
        if (!TextUtils.isEmpty(title)) {//title
            if (!TextUtils.isEmpty(brand)) {
                mTeaDetailNewTxtTitle.setText("[" + brand + "]" + title);
            } else {
                mTeaDetailNewTxtTitle.setText(title);

            }
        }
        // The default detail drawable is passed for both fallback arguments.
        ImageLoaderUtil.loadNetWorkImage(this, iv_pic, mTeaDetailNewIvPic, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
        mTeaDetailNewTxtExceed.setText(best_tea);
        if (!TextUtils.isEmpty(district)) {
            mTeaDetailNewTxtPlace.setText("产区：" + district);
        }
        // Empty, "0.0" and "0" all show the placeholder text, while e.g. "8.6" is shown as-is.
        if (!TextUtils.isEmpty(score) && !score.equals("0.0") && !score.equals("0")) {
            mTeaDetailNewTxtScore.setText("综合评分：" + score);
        } else {
            mTeaDetailNewTxtScore.setText("综合评分：暂无");
        }
        if (!TextUtils.isEmpty(review_score)&&!review_score.equals("0.0")&&!review_score.equals("0")) {
            mTeaDetailNewTxtObretoScore.setText("茶语评分：" + review_score);
        } else {
            mTeaDetailNewTxtObretoScore.setText("茶语评分：暂无");
        }
        if (!TextUtils.isEmpty(cate)) {
            mTeaDetailNewTxtTeatype.setText("茶类：" + cate);
        }
        if (!TextUtils.isEmpty(pingjianshijian)) {
            mTeaDetailNewTxtTime.setText("评鉴时间：" + pingjianshijian);
        }
        // "0" hides the stars and shows the name bare. Any other value, such as "4", sets that
        // many stars and wraps the name in parentheses.
        if (recommend_score.equals("0")) {
            mTeaDetailNewCrbRating.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(recommend_score_name)) {
                mTeaDetailNewTxtRecommentDesc.setText(recommend_score_name);

            }

        } else {
            mTeaDetailNewCrbRating.setVisibility(View.VISIBLE);
            mTeaDetailNewCrbRating.setStar(Integer.parseInt(recommend_score));
            if (!TextUtils.isEmpty(recommend_score_name)) {
                mTeaDetailNewTxtRecommentDesc.setText("(" + recommend_score_name + ")");

            }
        }
        if (tags != null && tags.size() > 0) {
            mTeaDetailNewFlTag.setVisibility(View.VISIBLE);
            // Clears earlier tag views first, so populating again does not stack duplicates.
            mTeaDetailNewFlTag.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                String s = tags.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.tea_detail_tag, null);
                TextView mContent = (TextView) view.findViewById(R.id.tea_detail_new_txt_tag);
                mContent.setText(s);
                mTeaDetailNewFlTag.addView(view);
            }
        } else {
            mTeaDetailNewFlTag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(review)) {
            mTeaDetailNewTxtAbstract.setVisibility(View.VISIBLE);
            mTeaDetailNewTxtAbstract.setText(review);

        } else {

            mTeaDetailNewTxtAbstract.setVisibility(View.GONE);
        }

        // Measures the abstract in up to three layout passes, each listener removing itself so it
        // runs once: first the line count, then the height clamped to two lines, then the full
        // height.
        mTeaDetailNewTxtAbstract.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //此时结果不一定是准的。因为可能ViewTree并没有铺画完，所以需要通过ViewTreeObserver
                mTeaDetailNewTxtAbstract.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Two lines or fewer need no toggle, and minHeight and maxHeight stay unchanged.
                if (mTeaDetailNewTxtAbstract.getLineCount() <= 2) {
                    mTeaDetailNewRlExtend.setVisibility(View.GONE);
                } else {
                    mTeaDetailNewRlExtend.setVisibility(View.VISIBLE);
                    //设置默认只显示2行
                    mTeaDetailNewTxtAbstract.setMaxLines(2);
                    mTeaDetailNewTxtAbstract.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mTeaDetailNewTxtAbstract.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Measured after the two-line clamp has taken effect; e.g. 40 px lines
                            // give 80.
                            minHeight = mTeaDetailNewTxtAbstract.getHeight();//2行文本的高度
                            //设置文本可以任意行数
                            mTeaDetailNewTxtAbstract.setMaxLines(Integer.MAX_VALUE);
                            mTeaDetailNewTxtAbstract.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mTeaDetailNewTxtAbstract.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // With maxLines unlimited this is the full text height; e.g. 5
                                    // lines at 40 px give 200.
                                    maxHeight = mTeaDetailNewTxtAbstract.getHeight(); //这里得到的就是全部内容时的高度.
                                    ViewGroup.LayoutParams layoutParams = mTeaDetailNewTxtAbstract.getLayoutParams();
                                    // Fixing the height at minHeight keeps the text collapsed
                                    // while maxLines stays unlimited, so HeightAnim can reveal the
                                    // rest by changing only the height.
                                    layoutParams.height = minHeight;
                                    mTeaDetailNewTxtAbstract.setLayoutParams(layoutParams);
                                }
                            });
                        }
                    });

                }
            }
        });

    }

    /**
     * 初始化视频部分
     */
    private void initVideo() {
        // The h5_url load starts here, and its onPageFinished hides the GIF and shows the content.
        if (mTeaInfo != null) {
            String h5_url = mTeaInfo.getH5_url();
            mTeaDetailNewWebview.loadUrl(h5_url);
        }
        // The video section shows only for a non-empty URL, with its thumbnail loaded over the
        // default home drawable.
        TeaDetailEntityNew.DataBean.TeaInfoBean.VideoBean videoBean = mTeaInfo.getVideo();
        mVideoUrl = videoBean.getUrl();
        String thumb = videoBean.getThumb();
        if (!TextUtils.isEmpty(mVideoUrl)) {
            mTeaDetailNewLlVideo.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadNetWorkImage(this, thumb, mTeaDetailNewIvVideo, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
        } else {
            mTeaDetailNewLlVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化分数
     */
    private void initScore() {
        //茶语评分
        double reviewScore = Double.valueOf(mTeaInfo.getReview_score_star());
        // Star strings are parsed as doubles, e.g. "3.5" gives 3.5 stars; exactly 0 shows the
        // placeholder and hides the bar.
        if (reviewScore == 0) {
            mTeaDetailNewTxtReviewScoreZanwu.setVisibility(View.VISIBLE);
            mTeaDetailNewLlReviewRating.setVisibility(View.GONE);
        } else {
            mTeaDetailNewTxtReviewScoreZanwu.setVisibility(View.GONE);
            mTeaDetailNewLlReviewRating.setVisibility(View.VISIBLE);
            mTeaDetailNewLlReviewRating.setClickable(false);
            mTeaDetailNewLlReviewRating.setStar((float) reviewScore);
        }
        //专家评分
        double expertScore = Double.valueOf(mTeaInfo.getExpert_scor_star());
        if (expertScore == 0) {
            mTeaDetailNewTxtExpertScorZanwu.setVisibility(View.VISIBLE);
            mTeaDetailNewLlExpertRating.setVisibility(View.GONE);
        } else {
            mTeaDetailNewTxtExpertScorZanwu.setVisibility(View.GONE);
            mTeaDetailNewLlExpertRating.setVisibility(View.VISIBLE);
            mTeaDetailNewLlExpertRating.setClickable(false);
            mTeaDetailNewLlExpertRating.setStar((float) expertScore);

        }

        //达人评分
        double darenScore = Double.valueOf(mTeaInfo.getDaren_score_star());
        if (darenScore == 0) {
            mTeaDetailNewTxtDarenScoreZanwu.setVisibility(View.VISIBLE);
            mTeaDetailNewLlDarenRating.setVisibility(View.GONE);
        } else {
            mTeaDetailNewTxtDarenScoreZanwu.setVisibility(View.GONE);
            mTeaDetailNewLlDarenRating.setVisibility(View.VISIBLE);
        }
        // Unlike the other bars, this one is made unclickable and given its value in both
        // branches, including 0 while hidden.
        mTeaDetailNewLlDarenRating.setClickable(false);
        mTeaDetailNewLlDarenRating.setStar((float) darenScore);

        //用户评分
        double userScore = Double.valueOf(mTeaInfo.getUser_score_star());
        if (userScore == 0) {
            mTeaDetailNewLlUserRating.setVisibility(View.GONE);
            mTeaDetailNewTxtUserScoreZanwu.setVisibility(View.VISIBLE);
        } else {
            mTeaDetailNewLlUserRating.setVisibility(View.VISIBLE);
            mTeaDetailNewTxtUserScoreZanwu.setVisibility(View.GONE);
            mTeaDetailNewLlUserRating.setClickable(false);
            mTeaDetailNewLlUserRating.setStar((float) userScore);
        }
        //综合评分
        String score = mTeaInfo.getScore();
        // Besides "0.0" and "0", the placeholder string itself maps to the placeholder, so a
        // placeholder sent by the server passes through.
        if (score.equals("0.0") || score.equals("0") || score.equals(("暂无"))) {
            mTeaDetailNewTxtSynthesizedScore.setText("暂无");
        } else {
            mTeaDetailNewTxtSynthesizedScore.setText(score);

        }
    }

    /**
     * 初始化点评
     */
    private void initReview() {
        //我的点评
        String myReviewCount = mTeaInfo.getMy_review_count();
        // Counts arrive as strings and are parsed each time they are compared.
        mMyReViewList = mTeaInfo.getMy_review_list();
        mMyComment.setText("我的品评（" + myReviewCount + "）");
        // A positive count shows the section with a fresh adapter. "Look all" appears only for
        // more than one review, e.g. "1" hides it and "2" shows it.
        if (Integer.parseInt(myReviewCount) > 0) {//如果大于0则显示
            mTeaDetailNewLlMycomment.setVisibility(View.VISIBLE);
            mMyReviewAdapter = new TeaDetailMyReviewAdapter(this, mMyReViewList);
            // After a delete, the reviews are refetched and rebuilt without scrolling.
            mMyReviewAdapter.setOnDeleteCommentSuccessListener(new TeaDetailMyReviewAdapter.OnDeleteCommentSuccessListener() {
                @Override
                public void onDeleteSuccess() {
                    successAndScrollTo(mAllCommentTop, false);
                }
            });
            mTeaDetailNewLvMyComment.setAdapter(mMyReviewAdapter);
            if (Integer.parseInt(myReviewCount) > 1) {
                mLookAllMyComment.setVisibility(View.VISIBLE);
            } else {
                mLookAllMyComment.setVisibility(View.GONE);
            }
        } else {
            mTeaDetailNewLlMycomment.setVisibility(View.GONE);
        }
        //最新点评
        String reviewCount = mTeaInfo.getReview_count();

        mUserReviewList = mTeaInfo.getReview_list();
        // A positive count hides the empty placeholder and titles the section with the count.
        if (Integer.parseInt(reviewCount) > 0) {//大于0则显示
            mTeaDetailNewCommentLlZanwu.setVisibility(View.GONE);
            mTeaDetailNewLvUserComment.setVisibility(View.VISIBLE);
            mLookAllComment.setVisibility(View.VISIBLE);
            mUserComment.setText("用户品评（" + reviewCount + "）");

            // This overrides the visibility set just above, so "look all" shows only above three
            // reviews: "3" hides it, "4" shows it.
            if (Integer.parseInt(reviewCount) > 3) {
                mLookAllComment.setVisibility(View.VISIBLE);
            } else {
                mLookAllComment.setVisibility(View.GONE);
            }
            // The shared adapter gets the new list and is set again, so refreshes reuse one
            // adapter instance.
            mUserReviewAdapter.setList(mUserReviewList);
            mTeaDetailNewLvUserComment.setAdapter(mUserReviewAdapter);
        } else {
            mTeaDetailNewLvUserComment.setVisibility(View.GONE);
            mLookAllComment.setVisibility(View.GONE);
            mTeaDetailNewCommentLlZanwu.setVisibility(View.VISIBLE);
            mUserComment.setText("用户品评");
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String videoUrl) {
        Intent mIntent = new Intent();
        mIntent.setAction("android.intent.action.VIEW");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri content_url = Uri.parse(videoUrl);
        mIntent.setDataAndType(content_url, "video/*");
        startActivity(mIntent);
    }

    /**
     * 按钮切换状态
     */

    private void changeStatus(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        // The first argument gets the underline drawable and highlight color, and the other three
        // get the no_border drawable and plain color. Only the first position matters, so callers
        // may list the remaining tabs in any order.
        tv1.setBackgroundResource(R.drawable.tea_top_list_tab_bottom_line);
        tv1.setTextColor(Color.parseColor("#893E20"));
        tv2.setBackgroundResource(R.drawable.no_border);
        tv2.setTextColor(Color.parseColor("#000000"));
        tv3.setBackgroundResource(R.drawable.no_border);
        tv3.setTextColor(Color.parseColor("#000000"));
        tv4.setBackgroundResource(R.drawable.no_border);
        tv4.setTextColor(Color.parseColor("#000000"));

    }

    /**
     * 初始化WebView 的相关属性配置
     */
    private void initWebViewSettings() {
        // File access is off and JavaScript on. Pages load without the HTTP cache, while app
        // cache, DOM storage and database storage stay enabled.
        mTeaDetailNewWebview.getSettings().setAllowFileAccess(false);
        mTeaDetailNewWebview.getSettings().setJavaScriptEnabled(true);
        mTeaDetailNewWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mTeaDetailNewWebview.getSettings().setAppCacheEnabled(true);
        mTeaDetailNewWebview.getSettings().setDomStorageEnabled(true);
        mTeaDetailNewWebview.getSettings().setDatabaseEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTeaDetailNewWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mTeaDetailNewWebview.getSettings().setBlockNetworkImage(false);
        // Wide viewport together with overview mode fits pages to the screen width.
        mTeaDetailNewWebview.getSettings().setUseWideViewPort(true);
        mTeaDetailNewWebview.getSettings().setLoadWithOverviewMode(true);
        mTeaDetailNewWebview.setVerticalScrollBarEnabled(false);
        mTeaDetailNewWebview.setDrawingCacheEnabled(true);
        // Exposes an ObreTo object to page scripts as "ObretoApp", wrapping a WebViewHandler built
        // from this activity, mSharePersenter and the WebView. mSharePersenter must already exist
        // at this point.
        mTeaDetailNewWebview.addJavascriptInterface(new ObreTo(this, new WebViewHandler(this, mSharePersenter, mTeaDetailNewWebview)), "ObretoApp");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 refresh and scroll to the comment section, and 3 to the user review list.
        // Code 100 refreshes without scrolling, and other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {//点评部分
            successAndScrollTo(mAllCommentTop, true);
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {//我的品评部分
            successAndScrollTo(mAllCommentTop, true);
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {//用户品评部分
            successAndScrollTo(mUserCommentTop, true);
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {//我的品评点击查看所有
            successAndScrollTo(mUserCommentTop, false);
        }


    }

    /**
     * 点评成功后重新获取初始化view，滚到最新点评部分
     */
    private void successAndScrollTo(final int scrollHeight, final boolean isScrollTo) {
        // Refetches with no base callback and its own BaseView. Only mTeaDetailEntityNew, mTeaInfo
        // and the review views are updated; share, service and the other sections keep the earlier
        // data.
        mTeaPresenter.getTeaDetailNewData(mId, "1.0", null, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                mTeaDetailEntityNew = (TeaDetailEntityNew) entity;
                mTeaInfo = mTeaDetailEntityNew.getData().getTeaInfo();
                initReview();
                if (isScrollTo) {
                    // Highlights the comment tab, then scrolls to the target minus the tab row
                    // height.
                    changeStatus(mTeaDetailNewTxtUserComment, mTeaDetailNewTxtRetrospect, mTeaDetailTxtNewDetail, mTeaDetailNewTxtInfo);
                    mTeaDetailNewScrollView.smoothScrollTo(0, scrollHeight - mTabsHeight);
                }
            }

            // Failures are ignored, leaving the old reviews on screen.
            @Override
            public void onError(String result) {
            }
        });
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reports the screen title set in bindViewIds.
        return mTxtCommonTitle.getText().toString();
    }

    /**
     * activity销毁时解除presenter绑定并清理WebView
     */
    @Override
    public void onDestroy() {
        // Detaches the detail presenter, then clears the WebView's cache, disk files included, and
        // its history before the base teardown.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        mTeaDetailNewWebview.clearCache(true);
        mTeaDetailNewWebview.clearHistory();
        super.onDestroy();
    }
}
