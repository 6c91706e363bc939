/*
 * Shows one tea sample's detail screen, which has a score summary, an H5 review page, a paged list
 * of user comments, and buttons for favorite, share, comment, sample exchange and customer
 * service. bindLayoutId binds the ButterKnife views, and bindViewId then inflates the header
 * layout holding the WebView, rating bars and comment list; the base class receives that layout
 * through addViewToLayout. init requests the sample detail, and populateData parses it and stores
 * the tea id, sample id, remaining sample count and service contacts. The click handlers read
 * those fields later. Comment pages are then requested by tea id, and this activity's onSuccess
 * switches between the comment header and the empty-state block.
 */
package com.android.chayu.ui.tea;

import android.annotation.SuppressLint;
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
import com.android.chayu.helper.CustomerServiceHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.TeaSampleDetailEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailCommentEntity;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.adapter.tea.TeaDetailCommentAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.CustomRatingBar;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONObject;

/**
 * Implements BaseView because TeaPresenter is built with this activity as its view, so the
 * comment-count result lands in onSuccess and onError below.
 */
public class TeaSampleDetailActivity extends BaseScrollViewActivity implements BaseView {

    /**
     * Sample id read from the "Id" intent extra; it keys the detail request and the favorite
     * toggle.
     */
    private String mId;
    private String mTeaId;//茶款ID
    /**
     * Converted from the sample's int id and passed as the "Id" extra to TeaSampleConvertActivity.
     */
    private String mSampleId;//试用ID
    private TeaPresenter mTeaPresenter;
    private UserCollectPresenter mUserCollectPresenter;
    private WebView mTeaDetailReviewListWv;//茶款评测
    private RelativeLayout mRlCommentTitle;
    private AutoLinearLayout mLlZanwu;
    private LinearLayout mTeaDetailReviewLl;
    private TextView mTeaDetailTxtCommentInfo;
    /**
     * Cached login state; it is set in bindViewId and read again on every onClick.
     */
    private LoginEntity mLoginEntity;

    private TextView mTeaDetailTxtSynthesizedScore,//综合评分
            mTeaDetailTxtReviewScoreZanwu,//试用品评分 暂无
            mTeaDetailTxtExpertScoreZanwu,//专家评分 暂无
            mTeaDetailTxtDarenScoreZanwu,//达人评分 暂无
            mTeaDetailTxtUserZanwu;

    private CustomRatingBar mTeaDetailLlReviewRating,//TRP
            mTeaDetailLlExpertRating,
            mTeaDetailLlDarenRating,
            mTeaDetailLlUserRating;
    private NavBarListPopupWindow mNavBarListPopupWindow;

    private ListView mCommentListView;
    private TeaDetailCommentEntity mTeaDetailCommentEntity;

    /**
     * Customer-service URL and phone number, plus the composite score string; all stay null until
     * populateData runs.
     */
    private String mServiceUrl, mServiceTel, mSynthesizedScore;
    /**
     * Stays 0 until the detail arrives, so the exchange button does nothing before then.
     */
    private int mSampleRemain;

    /**
     * Header layout inflated from tea_detail_review_list; it owns the WebView, rating views and
     * comment ListView.
     */
    private View mTeaDetailWvLayout;
    private SharePresenter mSharePersenter;

    @Override
    public ListView getListView() {
        // The ListView lives inside the inflated header, so this returns null until bindViewId has
        // run.
        return mCommentListView;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // Comment rows are JSON items; the item click handler casts them back to JSONObject.
        return new TeaDetailCommentAdapter(this);
    }

    private boolean mIs_favorate;

    @Override
    protected void init() {
        // Starts the detail request; its response goes through the base class callback
        // mIOAuthCallBack.
        mTeaPresenter.getTeaSampleDetail(mId, mIOAuthCallBack);
    }

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;

    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;//分享按钮

    @BindView(R.id.tea_detail_txt_nosample)
    TextView mTeaDetailTxtNosample;//试用茶样

    @BindView(R.id.tea_detail_txt_collection)
    TextView mTeaDetailTxtCollection;//收藏

    @BindView(R.id.tea_detail_txt_service)
    TextView mTeaDetailTxtService;//联系客服

    @BindView(R.id.tea_detail_txt_comment)
    TextView mTeaDetailTxtComment;//我要评价

    @BindView(R.id.tea_detail_txt_share)
    TextView mTeaDetailTxtShare;//分享

    @BindView(R.id.tea_detail_ll_bot_layout)
    LinearLayout mTeaDetailLlBotLayout;//底部布局

    @Override
    protected View addViewToLayout() {
        // Hands the inflated review and comment header to the base scroll layout.
        return mTeaDetailWvLayout;
    }

    @Override
    protected void populateData(String success) {
        // Service info is read before the sample-info null check, so the response must always
        // carry data and service_info.
        TeaSampleDetailEntity mTeaSampleDetailEntity = new Gson().fromJson(success, TeaSampleDetailEntity.class);
        TeaSampleDetailEntity.DataBean.SampleInfoBean mSampleInfo = mTeaSampleDetailEntity.getData().getSampleInfo();
        mServiceUrl = mTeaSampleDetailEntity.getData().getServiceInfo().getService_url();
        mServiceTel = mTeaSampleDetailEntity.getData().getServiceInfo().getService_tel();

        // If sample info is missing, nothing below runs: no ratings, no WebView load and no
        // comment request.
        if (mSampleInfo != null) {
            mCommonBtnRight.setVisibility(View.VISIBLE);
            mCommonBtnRight.setImageResource(R.mipmap.icon_more);
            mSampleInfo.getId();
            mTeaId = mSampleInfo.getTeaid();//String
            mSampleId = String.valueOf(mSampleInfo.getSample_id());//int
            mSampleRemain = mSampleInfo.getSample_remain();//茶样剩余数量

            mSampleRemain = mSampleInfo.getSample_remain();//茶样剩余数量

            //TRP
            double review_score_star = Double.valueOf(mSampleInfo.getReview_score_star());
            if (review_score_star == 0.0) {
                mTeaDetailTxtReviewScoreZanwu.setVisibility(View.VISIBLE);
                mTeaDetailLlReviewRating.setVisibility(View.GONE);
            } else {
                mTeaDetailTxtReviewScoreZanwu.setVisibility(View.GONE);
                mTeaDetailLlReviewRating.setVisibility(View.VISIBLE);
                mTeaDetailLlReviewRating.setClickable(false);
                mTeaDetailLlReviewRating.setStar((float) review_score_star);
            }
            //rai专家评分
            double expert_scor_star = Double.valueOf(mSampleInfo.getExpert_scor_star());
            if (expert_scor_star == 0.0) {
                mTeaDetailTxtExpertScoreZanwu.setVisibility(View.VISIBLE);
                mTeaDetailLlExpertRating.setVisibility(View.GONE);
            } else {
                mTeaDetailTxtExpertScoreZanwu.setVisibility(View.GONE);
                mTeaDetailLlExpertRating.setVisibility(View.VISIBLE);
                mTeaDetailLlExpertRating.setClickable(false);
                mTeaDetailLlExpertRating.setStar((float) expert_scor_star);
            }
            //rai达人评分

            double zh_score_star = Double.valueOf(mSampleInfo.getDaren_score_star());
            if (zh_score_star == 0.0) {
                mTeaDetailTxtDarenScoreZanwu.setVisibility(View.VISIBLE);
                mTeaDetailLlDarenRating.setVisibility(View.GONE);
            } else {
                mTeaDetailTxtDarenScoreZanwu.setVisibility(View.GONE);
                mTeaDetailLlDarenRating.setVisibility(View.VISIBLE);
            }
            mTeaDetailLlDarenRating.setClickable(false);
            mTeaDetailLlDarenRating.setStar((float) zh_score_star);

            // User score follows the same pattern; the bar is only filled when the score is
            // nonzero.
            double user_score_star = Double.valueOf(mSampleInfo.getUser_score_star());
            if (user_score_star == 0.0) {
                mTeaDetailLlUserRating.setVisibility(View.GONE);
                mTeaDetailTxtUserZanwu.setVisibility(View.VISIBLE);
            } else {
                mTeaDetailLlUserRating.setVisibility(View.VISIBLE);
                mTeaDetailTxtUserZanwu.setVisibility(View.GONE);
                mTeaDetailLlUserRating.setClickable(false);
                mTeaDetailLlUserRating.setStar((float) user_score_star);
            }
            //综合评分
            mSynthesizedScore = mSampleInfo.getScore();
            // Compared as text, so "0.0", "0" and "暂无" all render "暂无", while "8.6" is shown as
            // is. A null score throws on equals.
            if (mSynthesizedScore.equals("0.0") || mSynthesizedScore.equals("0") || mSynthesizedScore.equals("暂无")) {
                mTeaDetailTxtSynthesizedScore.setText("暂无");
            } else {
                mTeaDetailTxtSynthesizedScore.setText(mSynthesizedScore);
            }

            //判断是否要试用
            if (mSampleRemain > 0) {
                mTeaDetailTxtNosample.setText("兑换茶样");
                mTeaDetailTxtNosample.setTextColor(Color.parseColor("#FFFFFF"));
                mTeaDetailTxtNosample.setBackgroundColor(Color.parseColor("#A34F2C"));
            } else {
                mTeaDetailTxtNosample.setText("暂无茶样");
                mTeaDetailTxtNosample.setTextColor(Color.parseColor("#999999"));
                mTeaDetailTxtNosample.setBackgroundColor(Color.parseColor("#DDDDDD"));
            }

            String review_score_url = mSampleInfo.getH5_url();
            // The encoding is set before loadUrl so it applies to this page.
            mTeaDetailReviewListWv.getSettings().setDefaultTextEncodingName("UTF-8");
            mTeaDetailReviewListWv.loadUrl(review_score_url);

            // Initial favorite highlight; later toggles are handled by the collection click
            // listener.
            mIs_favorate = mSampleInfo.is_favorate();
            if (mIs_favorate) {
                mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
            } else {
                mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
            }

            TeaSampleDetailEntity.DataBean.ShareBean share = mTeaSampleDetailEntity.getData().getShare();
            // Share data goes to the popup behind the right title button, which populateData has
            // just made visible.
            mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());

            // The review section and bottom bar, hidden in bindViewId, are revealed 1500 ms after
            // the detail is bound.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTeaDetailReviewLl.setVisibility(View.VISIBLE);
                    mTeaDetailLlBotLayout.setVisibility(View.VISIBLE);
                }
            }, 1500);

            // The first comment page is requested only here, because the comment API is keyed by
            // the tea id that this response supplies.
            mTeaPresenter.getTeaDetailCommentData(mTeaId, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
        }
    }

    /**
     * Created when the activity is constructed, so posted runnables run on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void bindLayoutId() {
        // Must run before bindViewId, which uses the ButterKnife-bound title and bottom layout.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.tea_detail_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // Only TeaPresenter reports to this activity. UserCollectPresenter gets no view, and
        // favorite results come through the BaseView passed with each call.
        mTeaPresenter = new TeaPresenter(this, this);
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        mSharePersenter = new SharePresenter(this);
        // Login state is read here and again on each click in onClick(), so signing in through
        // LoginNewActivity is picked up while the screen is alive.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaSampleDetailActivity.this, "LoginEntity", LoginEntity.class);
        mId = getIntent().getStringExtra("Id");

        mCommonTxtTitle.setText("茶样详情");

        // Inflated with a null parent, because the base class attaches it through addViewToLayout.
        mTeaDetailWvLayout = LayoutInflater.from(this).inflate(R.layout.tea_detail_review_list, null);
        mTeaDetailReviewListWv = (WebView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_review_list_wv);//茶款评测
        mTeaDetailReviewLl = (LinearLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_review_ll);//茶款评测

        mTeaDetailTxtCommentInfo = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_comment_info);//用户品评条数
        mRlCommentTitle = (RelativeLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_rl_comment_title);
        mLlZanwu = (AutoLinearLayout) mTeaDetailWvLayout.findViewById(R.id.tea_detail_comment_ll_zanwu);//暂无评论
        //评分
        mTeaDetailTxtSynthesizedScore = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_synthesized_score);//综合评分
        mTeaDetailLlReviewRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_review_rating);//TRP
        mTeaDetailTxtReviewScoreZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_review_score_zanwu);//TRP暂无

        mTeaDetailLlExpertRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_expert_rating);//专家评分
        mTeaDetailTxtExpertScoreZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_expert_scor_zanwu);//专家评分暂无

        mTeaDetailLlDarenRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_daren_rating);//达人评分
        mTeaDetailTxtDarenScoreZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_daren_score_zanwu);//达人评分暂无

        mTeaDetailLlUserRating = (CustomRatingBar) mTeaDetailWvLayout.findViewById(R.id.tea_detail_ll_user_rating);//用户评分
        mTeaDetailTxtUserZanwu = (TextView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_txt_user_score_zanwu);//用户评分暂无

        // Kept hidden until the delayed runnable in populateData shows them.
        mTeaDetailReviewLl.setVisibility(View.GONE);
        mTeaDetailLlBotLayout.setVisibility(View.GONE);
        mCommentListView = (ListView) mTeaDetailWvLayout.findViewById(R.id.tea_detail_comment_lv);//listview评论

        initWebViewSettings();
        // The popup is anchored to the right title button and is given the review WebView.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 1);
        mNavBarListPopupWindow.setWebView(mTeaDetailReviewListWv);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        mTeaDetailReviewListWv.getSettings().setAllowFileAccess(false);
        mTeaDetailReviewListWv.getSettings().setJavaScriptEnabled(true);// WebView当前是否支持运行JS
        mTeaDetailReviewListWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络获取数据
        // App cache and DOM/database storage are enabled, while the cache mode forces network
        // loads.
        mTeaDetailReviewListWv.getSettings().setAppCacheEnabled(true);// 启动缓存机制
        mTeaDetailReviewListWv.getSettings().setDomStorageEnabled(true);
        mTeaDetailReviewListWv.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            mTeaDetailReviewListWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 允许HTTPS页面加载HTTP图片等资源
        }
        mTeaDetailReviewListWv.getSettings().setBlockNetworkImage(false); // 网络图片是否暂时不加载
        mTeaDetailReviewListWv.getSettings().setUseWideViewPort(true);//自动适应屏幕宽度。
        mTeaDetailReviewListWv.getSettings().setLoadWithOverviewMode(true);//自动适应屏幕宽度。
        mTeaDetailReviewListWv.setVerticalScrollBarEnabled(false); //去掉滚动轴，APP可设置
        mTeaDetailReviewListWv.setDrawingCacheEnabled(true);

        // 供网页JS调用的本地接口
        mTeaDetailReviewListWv.addJavascriptInterface(new ObreTo(TeaSampleDetailActivity.this, new WebViewHandler(this)), "ObretoApp");
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void bindListener() {
        // Setting a WebViewClient keeps link navigation inside this WebView. On any SSL error the
        // load is cancelled, so a page with a certificate error does not display.
        mTeaDetailReviewListWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // [1]点击首行评论跳转 [2]点击回复跳转
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter items are JSONObjects; the whole comment is passed as a string extra
                // so the reply screen can rebuild it.
                JSONObject commentInfo = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(TeaSampleDetailActivity.this, TeaCommentReplyActivity.class);
                intent.putExtra("commentInfo", commentInfo.toString());
                startActivity(intent);
            }
        });

        mTeaDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the favorite for mId. A response with status true and do = "1" shows the
                // highlighted icon, and any other do value shows the plain one. The toast always
                // shows the server message, even when the status is false.
                mUserCollectPresenter.postUserCollectFavorite(mId, "6", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity t) {
                        DoBaseEntity doBaseEntity = (DoBaseEntity) t;
                        if (doBaseEntity != null) {
                            if (doBaseEntity.isStatus()) {
                                if (doBaseEntity.getData().getDoX().equals("1")) {
                                    mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                                    mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                                } else {
                                    mTeaDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                    mTeaDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                                }
                            }
                        }
                        UIHelper.showToast(TeaSampleDetailActivity.this, t.getMsg());
                    }

                    @Override
                    public void onError(String result) {
                        UIHelper.showToast(TeaSampleDetailActivity.this, result);
                    }
                });
            }
        });
    }

    @OnClick({R.id.common_btn_back, R.id.tea_detail_txt_share, R.id.tea_detail_txt_comment, R.id.tea_detail_txt_nosample, R.id.tea_detail_txt_service})
    public void onClick(View view) {
        // Login is re-read on each click, so signing in through LoginNewActivity counts on the
        // next tap without recreating the screen.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaSampleDetailActivity.this, "LoginEntity", LoginEntity.class);
        switch (view.getId()) {
            case R.id.common_btn_back:
                finish();
                break;
            case R.id.tea_detail_txt_share:
                mSharePersenter.showSharePopupWindow(view);
                break;
            case R.id.tea_detail_txt_comment:
                // Without a valid login the user is sent to LoginNewActivity and must tap again
                // after signing in.
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    Intent intentcomment = new Intent(this, TeaDeclareCommentActivity.class);
                    intentcomment.putExtra("Id", mTeaId);
                    startActivity(intentcomment);
                } else {
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            case R.id.tea_detail_txt_nosample://茶样兑换
                //  判断是否登录
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    // A logged-in user with no stock left gets no response to the tap.
                    if (mSampleRemain > 0) {
                        Intent intent = new Intent(this, TeaSampleConvertActivity.class);
                        intent.putExtra("Id", mSampleId);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            case R.id.tea_detail_txt_service://联系客服
                // Before the detail loads, the dialog receives null URL and phone values.
                CustomerServiceHelper.customerServiceDialog(TeaSampleDetailActivity.this, mServiceUrl, mServiceTel);
                break;
        }
    }

    @Override
    protected void initLoadMore() {
        // The base class manages the page index; this only issues the request for the current
        // mPageIndex.
        super.initLoadMore();
        mTeaPresenter.getTeaDetailCommentData(mTeaId, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
    }

    @Override
    public void onSuccess(BaseEntity t) {
        // Expects the comment response. An empty or "0" count hides the header and list and shows
        // the "暂无" block.
        mTeaDetailCommentEntity = (TeaDetailCommentEntity) t;
        if (mTeaDetailCommentEntity != null) {
            String count = mTeaDetailCommentEntity.getData().getCount();
            if (TextUtils.isEmpty(count) || count.equals("0")) {
                mRlCommentTitle.setVisibility(View.GONE);
                mCommentListView.setVisibility(View.GONE);
                mLlZanwu.setVisibility(View.VISIBLE);

            } else {
                mRlCommentTitle.setVisibility(View.VISIBLE);
                mLlZanwu.setVisibility(View.GONE);
                mCommentListView.setVisibility(View.VISIBLE);
                // For example, a count of "12" renders as "用户品评  (12)".
                mTeaDetailTxtCommentInfo.setText("用户品评  (" + count + ")");
            }
        }
    }

    /**
     * Errors leave the comment section's visibility as it was.
     */
    @Override
    public void onError(String result) {
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Turns on paging, which drives initLoadMore.
        return true;
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // The page index is reset to the application's first page before re-requesting. mTeaId is
        // null if this runs before the detail has been bound.
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mTeaPresenter.getTeaDetailCommentData(mTeaId, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and the WebView destroyed before super.onDestroy; the field is
        // then set to null.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        mTeaDetailReviewListWv.destroy();
        mTeaDetailReviewListWv = null;
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reports the title text set in bindViewId ("茶样详情") as the analytics screen name.
        return mCommonTxtTitle.getText().toString();
    }
}
