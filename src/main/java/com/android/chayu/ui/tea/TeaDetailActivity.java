/*
 * Shows a tea review detail screen. bindLayoutId sets the content view and binds the bottom bar.
 * bindViewId reads the "Id" extra and inflates a second layout holding a WebView, score rows,
 * related articles and the comment list, which addViewToLayout hands to the scroll-view base
 * class. init requests the detail; populateData parses it with Gson, fills scores, the sample
 * button and the favorite state, loads the H5 page, then asks for the first comment page. mTeaId,
 * mSampleId, the service fields and mShareBean are set only in populateData, so paging and the
 * click handlers that read them depend on the detail having loaded first.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.helper.CustomerServiceHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailCommentEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailEntity;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.adapter.tea.TeaDetailCommentAdapter;
import com.android.chayu.ui.adapter.tea.TeaRelatedAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingBar;
import com.android.chayu.views.MyWebView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the BaseView for TeaPresenter, so responses delivered to that view arrive in onSuccess
 * and onError below; comment paging and load-more come from BaseScrollViewActivity through
 * mListCallBack, getListView and getBaseListAdapter.
 */
public class TeaDetailActivity extends BaseScrollViewActivity implements BaseView {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.tea_detail_txt_nosample)
    TextView mTeaDetailTxtNosample;
    @BindView(R.id.tea_detail_txt_comment)
    TextView mTeaDetailTxtComment;
    @BindView(R.id.tea_detail_txt_service)
    TextView mTeaDetailTxtService;
    @BindView(R.id.tea_detail_txt_collection)
    TextView mTeaDetailTxtCollection;
    @BindView(R.id.tea_detail_txt_share)
    TextView mTeaDetailTxtShare;
    @BindView(R.id.tea_detail_ll_bot_layout)
    LinearLayout mTeaDetailLlBotLayout;

    /**
     * Read again from SharedPreferences on every tap that needs a login, so a login made in
     * another screen takes effect without recreating this activity.
     */
    private LoginEntity mLoginEntity;

    //以下均为 mTeaDetailWvLayout控件
    private View mTeaDetailWvLayout;
    /**
     * Shows the H5 review page from the detail's h5_url; the same instance is handed to the
     * nav-bar popup and is destroyed and nulled in onDestroy.
     */
    private MyWebView mTeaDetailReviewListWv;
    private LinearLayout mTeaDetailReviewLl;
    private TextView mTeaDetailTxtCommentInfo;              //评论
    private RelativeLayout mRlCommentTitle;          //用户评论标题
    private AutoLinearLayout mLlZanwu; //暂无数据
    private TextView mTeaDetailTxtSynthesizedScore; //综合评分
    private TextView mTeaDetailTxtExpertScoreZanwu;  //专家评分暂无评价
    private CustomRatingBar mTeaDetailLlExpertRating;
    private TextView mTeaDetailTxtReviewScoreZanwu;  //评测专家评分暂无评价
    private CustomRatingBar mTeaDetailLlReviewRating;
    private TextView mTeaDetailTxtDarenScoreZanwu;   //达人评分暂无评价
    private CustomRatingBar mTeaDetailLlDarenRating;
    private TextView mTeaDetailTxtUserZanwu;         //用户评分暂无评价
    private CustomRatingBar mTeaDetailLlUserRating;
    private LinearLayout mTeaDetailLlRecommend;
    private CustomListView mTeaDetailLvRecommend;
    private CustomListView mCommentListView;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity; used only for the delayed reveal in populateData.
     */
    private Handler mHandler = new Handler();
    private TeaPresenter mTeaPresenter;
    private UserCollectPresenter mUserCollectPresenter;
    private List<ImageBean> mMoreInfos = new ArrayList<>();
    private NavBarListPopupWindow mNavBarListPopupWindow;
    private SharePresenter mSharePersenter;
    /**
     * Whole parsed detail response; populateData reads teaInfo, share, relatedArticles and
     * serviceInfo from its data.
     */
    private TeaDetailEntity mTeaDetailEntity;
    private TeaDetailEntity.DataBean.TeaInfoBean mTeaInfoBean;
    /**
     * Stays null until populateData runs, which is why the share click returns early on null.
     */
    private TeaDetailEntity.DataBean.ShareBean mShareBean;
    private TeaDetailCommentEntity mTeaDetailCommentEntity;

    /**
     * Raw "Id" extra from the launching intent, used both for the detail request and for the
     * favorite toggle; comments use mTeaId instead.
     */
    private String mId;
    private String mSynthesizedScore;
    private String mTeaId;
    private String mSampleId;
    private String mServiceTel; //客服电话
    private String mServiceUrl; //客服地址
    /**
     * Kept as the server's string; an empty value leaves the sample button as the layout defines
     * it, and any other value must parse as an int.
     */
    private String mSampleRemain; //可兑换
    /**
     * Set once from the detail; the favorite toggle only restyles the text view and does not
     * update this field.
     */
    private boolean mIs_favorate;

    @Override
    protected void init() {
        // Starts the detail request for mId; the second argument is passed through unchanged and
        // the result goes to mIOAuthCallBack.
        mTeaPresenter.getTeaDetailData(mId, "0.4", mIOAuthCallBack);
    }

    @Override
    protected void populateData(String data) {
        Gson gson = new Gson();
        // Assumes the JSON has a data object; getData() is dereferenced for every section below
        // without a null check.
        mTeaDetailEntity = gson.fromJson(data, TeaDetailEntity.class);
        mTeaInfoBean = mTeaDetailEntity.getData().getTeaInfo();
        mShareBean = mTeaDetailEntity.getData().getShare();
        List<TeaDetailEntity.DataBean.RelatedArticlesBean> relatedArticles = mTeaDetailEntity.getData().getRelatedArticles();
        // The adapter is built even for an empty list but attached only when there is at least one
        // article; otherwise the whole recommend block is hidden.
        TeaRelatedAdapter teaRelatedAdapter = new TeaRelatedAdapter(this, relatedArticles);
        if (relatedArticles != null && relatedArticles.size() > 0) {
            mTeaDetailLlRecommend.setVisibility(View.VISIBLE);
            mTeaDetailLvRecommend.setAdapter(teaRelatedAdapter);
        } else {
            mTeaDetailLlRecommend.setVisibility(View.GONE);
        }

        String id = mTeaInfoBean.getId();
        mTeaId = mTeaInfoBean.getTeaid();
        mSampleId = mTeaInfoBean.getSample_id();
        mServiceUrl = mTeaDetailEntity.getData().getServiceInfo().getService_url();
        mServiceTel = mTeaDetailEntity.getData().getServiceInfo().getService_tel();

        mSampleRemain = mTeaInfoBean.getSample_remain();

        //评测专家评分
        String review_score_star = mTeaInfoBean.getReview_score_star();
        // Double.valueOf throws on a null or non-numeric string. A parsed 0 (e.g. "0" or "0.0")
        // shows the no-rating text; e.g. "3.5" hides it and draws 3.5 stars.
        double reviewScore = Double.valueOf(review_score_star);
        if (reviewScore == 0) {
            mTeaDetailTxtReviewScoreZanwu.setVisibility(View.VISIBLE);
            mTeaDetailLlReviewRating.setVisibility(View.GONE);
        } else {
            mTeaDetailTxtReviewScoreZanwu.setVisibility(View.GONE);
            mTeaDetailLlReviewRating.setVisibility(View.VISIBLE);
            // Disabling clicks makes the bar display-only so the user cannot change the shown star
            // count.
            mTeaDetailLlReviewRating.setClickable(false);
            mTeaDetailLlReviewRating.setStar((float) reviewScore);
        }

        //专家评分
        String expert_scor_star = mTeaInfoBean.getExpert_scor_star();
        double expertScore = Double.valueOf(expert_scor_star);
        if (expertScore == 0) {
            mTeaDetailTxtExpertScoreZanwu.setVisibility(View.VISIBLE);
            mTeaDetailLlExpertRating.setVisibility(View.GONE);
        } else {
            mTeaDetailTxtExpertScoreZanwu.setVisibility(View.GONE);
            mTeaDetailLlExpertRating.setVisibility(View.VISIBLE);
            mTeaDetailLlExpertRating.setClickable(false);
            mTeaDetailLlExpertRating.setStar((float) expertScore);
        }

        //达人评分
        String daren_score_star = mTeaInfoBean.getDaren_score_star();
        double darenScore = Double.valueOf(daren_score_star);
        if (darenScore == 0) {
            mTeaDetailTxtDarenScoreZanwu.setVisibility(View.VISIBLE);
            mTeaDetailLlDarenRating.setVisibility(View.GONE);
        } else {
            mTeaDetailTxtDarenScoreZanwu.setVisibility(View.GONE);
            mTeaDetailLlDarenRating.setVisibility(View.VISIBLE);
        }
        // Unlike the other three bars, clickability and stars are set outside the if, so a zero
        // score still writes 0 stars into the hidden bar.
        mTeaDetailLlDarenRating.setClickable(false);
        mTeaDetailLlDarenRating.setStar((float) darenScore);


        //用户评分
        String user_score_star = mTeaInfoBean.getUser_score_star();
        double userScore = Double.valueOf(user_score_star);
        if (userScore == 0) {
            mTeaDetailLlUserRating.setVisibility(View.GONE);
            mTeaDetailTxtUserZanwu.setVisibility(View.VISIBLE);
        } else {
            mTeaDetailLlUserRating.setVisibility(View.VISIBLE);
            mTeaDetailTxtUserZanwu.setVisibility(View.GONE);
            mTeaDetailLlUserRating.setClickable(false);
            mTeaDetailLlUserRating.setStar((float) userScore);
        }

        //综合
        mSynthesizedScore = mTeaInfoBean.getScore();
        // Exact string comparison: "0.0", "0" and the placeholder itself all show the placeholder,
        // while any other text such as "8.5" or "0.00" is shown verbatim.
        if (mSynthesizedScore.equals("0.0") || mSynthesizedScore.equals("0") || mSynthesizedScore.equals("暂无")) {
            mTeaDetailTxtSynthesizedScore.setText("暂无");
        } else {
            mTeaDetailTxtSynthesizedScore.setText(mSynthesizedScore);
        }

        // Empty string skips the block entirely; e.g. "3" gives the active exchange style, "0" the
        // grey no-sample style, and "2.0" would throw NumberFormatException.
        if (!mSampleRemain.equals("")) {
            if (Integer.parseInt(mSampleRemain) > 0) {
                mTeaDetailTxtNosample.setText("兑换茶样");
                mTeaDetailTxtNosample.setTextColor(Color.parseColor("#FFFFFF"));
                mTeaDetailTxtNosample.setBackgroundColor(Color.parseColor("#A34F2C"));
            } else {
                mTeaDetailTxtNosample.setText("暂无茶样");
                mTeaDetailTxtNosample.setTextColor(Color.parseColor("#999999"));
                mTeaDetailTxtNosample.setBackgroundColor(Color.parseColor("#DDDDDD"));
            }
        }
        String h5_url = mTeaInfoBean.getH5_url();
        // Loads the review page into the WebView configured in initWebViewSettings.
        mTeaDetailReviewListWv.loadUrl(h5_url);
        mIs_favorate = mTeaInfoBean.is_favorate();
        if (mIs_favorate) {
            // Same two styles the collection click applies later, keyed here on the detail's
            // is_favorate instead of the toggle response.
            mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
            mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
        } else {
            mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
            mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
        }
        TeaDetailEntity.DataBean.ShareBean shareBean = mTeaDetailEntity.getData().getShare();
        // The popup gets the same share data that the share button later passes to SharePresenter.
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());

        // The review section and bottom bar were hidden in bindViewId; they appear 1500 ms after
        // the detail is filled in.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTeaDetailReviewLl.setVisibility(View.VISIBLE);
                mTeaDetailLlBotLayout.setVisibility(View.VISIBLE);
            }
        }, 1500);

        // Must run after mTeaId is assigned above; requests the page at the base class's current
        // mPageIndex and mPageSize, and results go to mListCallBack.
        mTeaPresenter.getTeaDetailCommentData(mTeaId, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
    }

    @Override
    protected View addViewToLayout() {
        // The base class inserts this inflated view into its scroll layout, so bindViewId must
        // have inflated it before this is called.
        return mTeaDetailWvLayout;
    }

    @Override
    protected void bindLayoutId() {
        // ButterKnife.bind has to follow setContentView so the @BindView fields resolve to views
        // in tea_detail_activity; the collect presenter gets a null view because each call passes
        // its own BaseView.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        setContentView(R.layout.tea_detail_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        Intent intent = getIntent();
        // Null when the extra is missing; it is passed on to the detail request and the favorite
        // toggle without a check.
        mId = intent.getStringExtra("Id");
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonTxtTitle.setText("茶评详情");

        // Passes the activity as both context and view, so this presenter's results reach this
        // class's onSuccess and onError.
        mTeaPresenter = new TeaPresenter(this, this);

        //--------------------------------mTeaDetailWvLayout控件
        mTeaDetailWvLayout = LayoutInflater.from(this).inflate(R.layout.tea_detail_review_list, null);
        mTeaDetailReviewListWv = (MyWebView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_review_list_wv);
        mTeaDetailReviewLl = (LinearLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_review_ll);
        mTeaDetailTxtCommentInfo = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_comment_info);
        mRlCommentTitle = (RelativeLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_rl_comment_title);
        mLlZanwu = (AutoLinearLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_comment_ll_zanwu);
        mTeaDetailTxtSynthesizedScore = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_synthesized_score);

        mTeaDetailLlReviewRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_review_rating);
        mTeaDetailTxtReviewScoreZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_review_score_zanwu);

        mTeaDetailLlExpertRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_expert_rating);
        mTeaDetailTxtExpertScoreZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_expert_scor_zanwu);

        mTeaDetailLlDarenRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_daren_rating);
        mTeaDetailTxtDarenScoreZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_daren_score_zanwu);

        mTeaDetailLlUserRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_user_rating);
        mTeaDetailTxtUserZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_user_score_zanwu);
        mTeaDetailLlRecommend = (LinearLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_recommend);
        mTeaDetailLvRecommend = (CustomListView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_lv_recommend);

        mCommentListView = (CustomListView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_comment_lv);

        //------------------------------------------

        mTeaDetailReviewLl.setVisibility(View.GONE);
        // Both stay hidden until the delayed runnable in populateData shows them.
        mTeaDetailLlBotLayout.setVisibility(View.GONE);
        mSharePersenter = new SharePresenter(this);
        // Must follow the findViewById for the WebView above, since it configures that instance.
        initWebViewSettings();
        // Anchored to the right title button; the third argument is passed through unchanged.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 1);
        mNavBarListPopupWindow.setWebView(mTeaDetailReviewListWv);
    }

    private void initWebViewSettings() {
        mTeaDetailReviewListWv.getSettings().setAllowFileAccess(true);
        mTeaDetailReviewListWv.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        mTeaDetailReviewListWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mTeaDetailReviewListWv.getSettings().setAppCacheEnabled(true);
        mTeaDetailReviewListWv.getSettings().setDomStorageEnabled(true);//打开h5，localStorage
        mTeaDetailReviewListWv.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version guard.
            mTeaDetailReviewListWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置不阻塞图片
        mTeaDetailReviewListWv.getSettings().setBlockNetworkImage(false);
        // Wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the screen.
        mTeaDetailReviewListWv.getSettings().setUseWideViewPort(true);
        mTeaDetailReviewListWv.getSettings().setLoadWithOverviewMode(true);
        //设置滚动条风格
        mTeaDetailReviewListWv.setVerticalScrollBarEnabled(false);
        mTeaDetailReviewListWv.setDrawingCacheEnabled(true);

        //设置本地调用对象及其接口 , 访问chayu
        mTeaDetailReviewListWv.addJavascriptInterface(new ObreTo(this, new WebViewHandler(this)), "ObretoApp");
    }

    @Override
    protected void bindListener() {
        // Overrides only SSL errors: the load is cancelled, so a page with a certificate error is
        // not shown.
        mTeaDetailReviewListWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //拒绝无效证书
                handler.cancel();
            }
        });

        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //评论标题信息
                JSONObject itemAtPosition = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(TeaDetailActivity.this, TeaCommentReplyActivity.class);
                intent.putExtra("commentInfo", itemAtPosition.toString());
                startActivity(intent);
            }
        });
        mTeaDetailLvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TeaDetailEntity.DataBean.RelatedArticlesBean articlesBean = (TeaDetailEntity.DataBean.RelatedArticlesBean) adapterView.getItemAtPosition(position);
                TeaDetailEntity.DataBean.RelatedArticlesBean.JumpDataBean jumpData = articlesBean.getJumpData();

                String id1 = jumpData.getId();
                String type = jumpData.getType();
                String url = jumpData.getUrl();
                // Key/value pairs given to CommonToNextActivityUtil, where the jump type picks the
                // destination screen.
                String[][] bundleParam = {{"Id", id1}, {"Url", url}};
                CommonToNextActivityUtil.gotoNextActivity(TeaDetailActivity.this, type, bundleParam);
            }
        });
        mTeaDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tea id and the literal "2" go to the collect endpoint; the callback is an
                // inline BaseView, not this activity.
                mUserCollectPresenter.postUserCollectFavorite(mId, "2", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        DoBaseEntity userCollectEntity = (DoBaseEntity) data;
                        if (userCollectEntity != null && userCollectEntity.isStatus()) {
                            String doX = userCollectEntity.getData().getDoX();
                            // "1" from the toggle means now collected and gets the highlighted
                            // style; any other value gets the grey style.
                            if (doX.equals("1")) {
                                mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                                mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                            } else {
                                mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                            }
                        }
                        // The toast shows the server message whether or not the status was true.
                        UIHelper.showToast(TeaDetailActivity.this, data.getMsg());
                    }

                    @Override
                    public void onError(String error) {
                        UIHelper.showToast(TeaDetailActivity.this, error);
                    }
                });
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity data) {
        // Casts whatever reaches this view to the comment entity; a count that is empty or "0"
        // shows the empty block, otherwise e.g. "12" shows the title as 用户品评  (12).
        mTeaDetailCommentEntity = (TeaDetailCommentEntity) data;
        if (mTeaDetailCommentEntity != null) {
            String comment_count = mTeaDetailCommentEntity.getData().getCount();
            if (TextUtils.isEmpty(comment_count) || comment_count.equals("0")) {
                mRlCommentTitle.setVisibility(View.GONE);
                mCommentListView.setVisibility(View.GONE);
                mLlZanwu.setVisibility(View.VISIBLE);
            } else {
                mRlCommentTitle.setVisibility(View.VISIBLE);
                mLlZanwu.setVisibility(View.GONE);
                mCommentListView.setVisibility(View.VISIBLE);
                mTeaDetailTxtCommentInfo.setText("用户品评  (" + comment_count + ")");
            }
        }
    }

    /**
     * Errors from TeaPresenter are ignored here, so a failed request leaves the screen in its
     * current state.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // Rows for mCommentListView, which getListView hands to the base class.
        return new TeaDetailCommentAdapter(this);
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // Resets to the app's first page index before requesting again, so a resume reloads from
        // the start rather than continuing from the last page.
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mTeaPresenter.getTeaDetailCommentData(mTeaId, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Turns on the base class's load-more handling for the comment list.
        return true;
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        // Requests with whatever mPageIndex holds after the base class's initLoadMore has run.
        mTeaPresenter.getTeaDetailCommentData(mTeaId, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
    }

    @Override
    public ListView getListView() {
        return mCommentListView;
    }

    @OnClick({R.id.common_btn_back, R.id.tea_detail_txt_nosample, R.id.tea_detail_txt_comment, R.id.tea_detail_txt_service, R.id.tea_detail_txt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_btn_back:
                finish();
                break;
            case R.id.tea_detail_txt_nosample:
                // The remain check is repeated so a tap on the no-sample state does nothing; with
                // samples left, a logged-out user goes to login instead of the exchange screen.
                if (!TextUtils.isEmpty(mSampleRemain) && Integer.parseInt(mSampleRemain) > 0) {
                    mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
                    if (mLoginEntity != null && mLoginEntity.isStatus()) {
                        Intent intent = new Intent(this, TeaSampleConvertActivity.class);
                        intent.putExtra("Id", mSampleId);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
                break;
            case R.id.tea_detail_txt_comment:
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
                // Posting a comment requires a stored login with a true status; otherwise the
                // login screen opens.
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    Intent intent = new Intent(this, TeaDeclareCommentActivity.class);
                    intent.putExtra("Id", mTeaId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            case R.id.tea_detail_txt_service:
                // Service URL and phone come from the detail, so they are still null if the detail
                // has not loaded.
                CustomerServiceHelper.customerServiceDialog(this, mServiceUrl, mServiceTel);
                break;
            case R.id.tea_detail_txt_share:
                // Guards a tap made before populateData has set the share data.
                if (mShareBean == null) return;
                mSharePersenter.setShareParameter(mShareBean.getThumb(),
                        mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());
                mSharePersenter.showSharePopupWindow(view);
                break;
        }

    }

    @Override
    protected void onPause() {
        // Only delegates; no state is saved or paused here.
        super.onPause();
    }

    /**
     * 解除 TeaPresenter 绑定并销毁 WebView
     */
    @Override
    protected void onDestroy() {
        // Detaches the presenter and destroys the WebView before the base class's teardown.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        mTeaDetailReviewListWv.destroy();
        mTeaDetailReviewListWv = null;
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Uses the title text set in bindViewId as the analytics screen name.
        return mCommonTxtTitle.getText().toString();
    }

}
