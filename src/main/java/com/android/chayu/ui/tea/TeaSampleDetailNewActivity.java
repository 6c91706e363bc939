/*
 * Shows a tea sample's detail screen. It fetches the detail data through TeaPresenter, parses it
 * with Gson in populateData, and then fills three parts: the sample section (an H5 page in the web
 * view, the favorite state and the redeem button), the tea section (my and user review lists, four
 * star ratings and a synthesized score) and the share settings. The scroll view and bottom bar are
 * hidden until the web page finishes loading. Adding a comment or deleting one of my reviews calls
 * successAndRefresh, which re-fetches the data and re-runs only initTeaInfo. Click handlers read
 * mTeaId, mSampleId, mShareBean and mServiceInfoBean, which are filled from the response.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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
import com.android.chayu.helper.CustomerServiceHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaSampleMyReviewAdapter;
import com.android.chayu.ui.adapter.tea.TeaSampleUserReviewAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingBar;
import com.android.chayu.views.MyWebView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 描述：新试用详情
 */
public class TeaSampleDetailNewActivity extends BaseDetailActivity {
    @BindView(R.id.tea_sample_detail_review_list_wv)
    MyWebView mTeaSampleDetailReviewListWv;
    @BindView(R.id.tea_sample_detail_ll_review_rating)
    CustomRatingBar mTeaSampleDetailLlReviewRating;
    @BindView(R.id.tea_sample_detail_txt_review_score_zanwu)
    TextView mTeaSampleDetailTxtReviewScoreZanwu;
    @BindView(R.id.tea_sample_detail_ll_expert_rating)
    CustomRatingBar mTeaSampleDetailLlExpertRating;
    @BindView(R.id.tea_sample_detail_txt_expert_scor_zanwu)
    TextView mTeaSampleDetailTxtExpertScorZanwu;
    @BindView(R.id.tea_sample_detail_ll_daren_rating)
    CustomRatingBar mTeaSampleDetailLlDarenRating;
    @BindView(R.id.tea_sample_detail_txt_daren_score_zanwu)
    TextView mTeaSampleDetailTxtDarenScoreZanwu;
    @BindView(R.id.tea_sample_detail_txt_daren_score_star)
    TextView mTeaSampleDetailTxtDarenScoreStar;
    @BindView(R.id.tea_sample_detail_ll_user_rating)
    CustomRatingBar mTeaSampleDetailLlUserRating;
    @BindView(R.id.tea_sample_detail_txt_user_score_zanwu)
    TextView mTeaSampleDetailTxtUserScoreZanwu;
    @BindView(R.id.tea_sample_detail_txt_synthesized_score)
    TextView mTeaSampleDetailTxtSynthesizedScore;
    @BindView(R.id.tea_sample_detail_review_ll)
    LinearLayout mTeaSampleDetailReviewLl;
    @BindView(R.id.tea_sample_detail_txt_review_score_star)
    TextView mTeaSampleDetailTxtReviewScoreStar;
    @BindView(R.id.tea_sample_detail_txt_expert_scor_star)
    TextView mTeaSampleDetailTxtExpertScorStar;
    @BindView(R.id.tea_sample_detail_txt_user_score_star)
    TextView mTeaSampleDetailTxtUserScoreStar;
    @BindView(R.id.tea_sample_detail_new_lv_my_comment)
    CustomListView mTeaSampleDetailNewLvMyComment;
    @BindView(R.id.tea_sample_detail_new_lv_user_comment)
    CustomListView mTeaSampleDetailNewLvUserComment;
    @BindView(R.id.tea_sample_detail_scrollview)
    ScrollView mTeaSampleDetailScrollView;
    @BindView(R.id.tea_sample_detail_new_txt_convert)
    TextView mTeaSampleDetailNewTxtConvert;
    @BindView(R.id.tea_sample_detail_new_txt_comment)
    TextView mTeaSampleDetailNewTxtComment;
    @BindView(R.id.tea_sample_detail_new_txt_service)
    TextView mTeaSampleDetailNewTxtService;
    @BindView(R.id.tea_sample_detail_new_txt_share)
    TextView mTeaSampleDetailNewTxtShare;
    @BindView(R.id.tea_sample_detail_new_ll_bot_layout)
    LinearLayout mTeaSampleDetailNewLlBotLayout;
    @BindView(R.id.tea_sample_detail_new_ll_my_comment)
    AutoLinearLayout mTeaSampleDetailNewLlMyComment;
    @BindView(R.id.tea_sample_detail_new_ll_user_comment)
    AutoLinearLayout mTeaSampleDetailNewLlUserComment;

    @BindView(R.id.tea_sample_detail_new_comment_ll_zanwu)
    AutoLinearLayout mTeaSampleDetailNewCommentLlZanwu;
    @BindView(R.id.tea_sample_detail_txt_comment_info)
    TextView mTeaSampleDetailTxtCommentInfo;
    @BindView(R.id.tea_sample_detail_rl_comment_title)
    RelativeLayout mTeaSampleDetailRlCommentTitle;
    @BindView(R.id.look_all_user_comment)
    TextView mLookAllUserComment;
    @BindView(R.id.tea_sample_detail_look_all_my_comment)
    TextView mLookAllMyComment;
    @BindView(R.id.mycomment)
    TextView mMycomment;
    @BindView(R.id.user_comment)
    TextView mUserComment;
    @BindView(R.id.tea_sample_detail_txt_collection)
    TextView mTeaSampleDetailTxtCollection;
    @BindView(R.id.tea_sample_detail_new_iv_gif)
    ImageView mTeaSampleDetailNewIvGif;
    /**
     * Sample detail id from the "Id" intent extra. Both detail fetches and the favorite toggle
     * send it.
     */
    private String mId;
    /**
     * Fetches the detail data. It is detached in onDestroy.
     */
    private TeaPresenter mTeaPresenter;
    /**
     * Latest parsed response. It is replaced by populateData and again by each successAndRefresh.
     */
    private TeaSampleDetailNewEntity mTeaSampleDetailNewEntity;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    private String mSampleId;
    /**
     * Tea id from teaInfo, refreshed on every initTeaInfo. The review list screens and the comment
     * screen receive this id, not mId.
     */
    private String mTeaId;
    /**
     * Share data kept for the share button. The button does nothing while this is null.
     */
    private TeaSampleDetailNewEntity.DataBean.ShareBean mShareBean;
    private SharePresenter mSharePersenter;
    private TeaSampleDetailNewEntity.DataBean.ServiceInfoBean mServiceInfoBean;
    /**
     * Top of the comment title row in pixels, relative to its parent. Updated on every layout pass
     * and used as the scroll target after a new comment.
     */
    private int mAllCommentTop;
    private UserCollectPresenter mUserCollectPresenter;

    @Override
    protected void bindLayoutIds() {
        // The base class may call these setup methods in a set order. ButterKnife.bind must run
        // before any @BindView field is read, and bindViewIds and bindListeners both read those
        // fields.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.tea_sample_detail_new_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        // Read once here, so the screen shows the same sample for its whole life, including
        // refreshes.
        mId = getIntent().getStringExtra("Id");
        mTeaPresenter = new TeaPresenter(this, null);
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        mSharePersenter = new SharePresenter(this);
        mTxtCommonTitle.setText("茶样详情");
        mBtnCommonRight.setVisibility(View.VISIBLE);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
        //添加弹窗
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 1);
        mNavBarListPopupWindow.setWebView(mTeaSampleDetailReviewListWv);
        //记录评论标题的位置，用于滚动定位
        mTeaSampleDetailRlCommentTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAllCommentTop = mTeaSampleDetailRlCommentTitle.getTop();
            }
        });
        // Hidden until onPageFinished shows it, so the redeem, comment and share buttons cannot be
        // pressed before the page has loaded.
        mTeaSampleDetailNewLlBotLayout.setVisibility(View.GONE);
        // Loading animation. onPageStarted shows it and onPageFinished hides it.
        ImageLoaderUtil.loadLocalGif(this, R.mipmap.icon_load_gif, mTeaSampleDetailNewIvGif);
    }

    @Override
    protected void bindListeners() {
        // Both "look all" links open TeaReviewListActivity with the tea id. Type "1" is sent for
        // my reviews and "0" for user reviews.
        mLookAllMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaSampleDetailNewActivity.this, TeaReviewListActivity.class);
                intent.putExtra("Id", mTeaId);
                intent.putExtra("Type", "1");
                startActivity(intent);
            }
        });
        mLookAllUserComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaSampleDetailNewActivity.this, TeaReviewListActivity.class);
                intent.putExtra("Id", mTeaId);
                intent.putExtra("Type", "0");
                startActivity(intent);
            }
        });
        mTeaSampleDetailNewTxtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the stored LoginEntity. A missing entity or a false
                // status sends the user to login instead.
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaSampleDetailNewActivity.this, "LoginEntity", LoginEntity.class);
                if (loginEntity != null && loginEntity.isStatus()) {
                    Intent intent = new Intent(TeaSampleDetailNewActivity.this, TeaDeclareCommentActivity.class);
                    intent.putExtra("Id", mTeaId);
                    // Request code 1 is the one onActivityResult checks for, so a successful
                    // comment triggers a refresh that scrolls to the comments.
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(TeaSampleDetailNewActivity.this, LoginNewActivity.class));
                }
            }
        });
        mTeaSampleDetailNewTxtService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mServiceInfoBean is set at the end of populateData, so the URL and phone passed
                // here come from the latest full load.
                CustomerServiceHelper.customerServiceDialog(TeaSampleDetailNewActivity.this, mServiceInfoBean.getService_url(), mServiceInfoBean.getService_tel());
            }
        });
        mTeaSampleDetailNewTxtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareBean == null) return;
                // The share presenter gets the same four fields that initShare gave the popup.
                mSharePersenter.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());
                mSharePersenter.showSharePopupWindow(v);
            }
        });
        mTeaSampleDetailReviewListWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts loading of a page that has a certificate error instead of
                // continuing.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mTeaSampleDetailNewIvGif.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The scroll view, loading animation and bottom bar change together here, so the
                // whole screen appears only once the H5 page is ready.
                mTeaSampleDetailScrollView.setVisibility(View.VISIBLE);
                mTeaSampleDetailNewIvGif.setVisibility(View.GONE);
                mTeaSampleDetailNewLlBotLayout.setVisibility(View.VISIBLE);
            }
        });
        mTeaSampleDetailReviewListWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Delegates to the default handling, so JavaScript alerts behave as if no override
                // existed.
                return super.onJsAlert(view, url, message, result);
            }
        });

        mTeaSampleDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a toggle request for mId with type "6". The icon and color are
                // then set from the server's reply, not flipped locally.
                mUserCollectPresenter.postUserCollectFavorite(mId, "6", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        DoBaseEntity doBaseEntity = (DoBaseEntity) entity;
                        if (doBaseEntity != null && doBaseEntity.isStatus()){
                            // A doX of "1" means the item is now a favorite and gets the
                            // highlighted icon. Any other value gets the grey one, matching
                            // initSampleInfo.
                            if (doBaseEntity.getData().getDoX().equals("1")){
                                mTeaSampleDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                                mTeaSampleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                            }else {
                                mTeaSampleDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                mTeaSampleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                            }
                        }
                        // The server message is shown whether or not the status was true.
                        UIHelper.showToast(TeaSampleDetailNewActivity.this, entity.getMsg());
                    }
                    @Override
                    public void onError(String result) {
                        UIHelper.showToast(TeaSampleDetailNewActivity.this, result);
                    }
                });
            }
        });
        mTeaSampleDetailNewLvMyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TeaSampleDetailNewEntity.DataBean.TeaInfoBean.MyReviewListBean myReviewListBean = (TeaSampleDetailNewEntity.DataBean.TeaInfoBean.MyReviewListBean) adapterView.getItemAtPosition(i);
                // Only reviews whose statusX is "1" open the reply screen. Taps on other reviews
                // do nothing.
                if (myReviewListBean.getStatusX().equals("1")){
                    Intent intent = new Intent(TeaSampleDetailNewActivity.this, TeaReplyActivity.class);
                    intent.putExtra("Id", myReviewListBean.getId());
                    intent.putExtra("IsNomorReply", true);
                    intent.putExtra("IsHot", 0);
                    startActivity(intent);
                }
            }
        });
        mTeaSampleDetailNewLvUserComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike my reviews, every user review opens the reply screen, with the same
                // extras.
                TeaSampleDetailNewEntity.DataBean.TeaInfoBean.ReviewListBean userReviewListBean = (TeaSampleDetailNewEntity.DataBean.TeaInfoBean.ReviewListBean) adapterView.getItemAtPosition(i);

                Intent intent = new Intent(TeaSampleDetailNewActivity.this, TeaReplyActivity.class);
                intent.putExtra("Id", userReviewListBean.getId());
                intent.putExtra("IsNomorReply", true);
                intent.putExtra("IsHot", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        //初始化数据
        mTeaPresenter.getTeaSampleDetailNewData(mId, "1.0", mIOAuthCallBack, null);
    }

    @Override
    protected void populateData(String result) {
        // Gson throws on malformed JSON. The init methods below then call getData() and its parts
        // without null checks, so each of those parts must be present.
        mTeaSampleDetailNewEntity = new Gson().fromJson(result, TeaSampleDetailNewEntity.class);
        // The sample section runs first, so the H5 page starts loading before the tea section is
        // filled.
        initSampleInfo();
        initTeaInfo();
        initShare();
        // Stored last, for the service button to read on click.
        mServiceInfoBean = mTeaSampleDetailNewEntity.getData().getServiceInfo();
    }

    private void initShare() {
        // The popup and the share button both use this bean: the popup gets its fields here, and
        // the share button reads mShareBean on click.
        mShareBean = mTeaSampleDetailNewEntity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());
    }

    /**
     * 设置茶品信息
     */
    private void initTeaInfo() {
        // Also re-run by successAndRefresh with a fresh entity, so every view it touches is set in
        // both branches and old content does not remain.
        TeaSampleDetailNewEntity.DataBean.TeaInfoBean teaInfo = mTeaSampleDetailNewEntity.getData().getTeaInfo();
        mTeaId = teaInfo.getTeaid();
        String synthesizedScore = teaInfo.getScore();
        String reviewScore = teaInfo.getReview_score_star();
        String expertScore = teaInfo.getExpert_scor_star();
        String darenScore = teaInfo.getDaren_score_star();
        String userScore = teaInfo.getUser_score_star();
        String myReviewCount = teaInfo.getMy_review_count();
        String userReviewCount = teaInfo.getReview_count();
        List<TeaSampleDetailNewEntity.DataBean.TeaInfoBean.MyReviewListBean> myReviewListBean = teaInfo.getMy_review_list();
        List<TeaSampleDetailNewEntity.DataBean.TeaInfoBean.ReviewListBean> userReviewListBean = teaInfo.getReview_list();

        //第一条我的品评
        if (Integer.parseInt(myReviewCount) > 0) {
            mMycomment.setText("我的品评（" + myReviewCount + "）");
            mTeaSampleDetailNewLlMyComment.setVisibility(View.VISIBLE);
            if (Integer.parseInt(myReviewCount) > 1) {
                mLookAllMyComment.setVisibility(View.VISIBLE);
            } else {
                mLookAllMyComment.setVisibility(View.GONE);
            }
            TeaSampleMyReviewAdapter adapter = new TeaSampleMyReviewAdapter(this, myReviewListBean);
            adapter.setOnDeleteSampleCommentSuccessListener(new TeaSampleMyReviewAdapter.OnDeleteSampleCommentSuccessListener() {
                @Override
                public void deleteSampleComment() {
                    successAndRefresh(false);
                }
            });
            mTeaSampleDetailNewLvMyComment.setAdapter(adapter);
        } else {
            mTeaSampleDetailNewLlMyComment.setVisibility(View.GONE);
        }
        // For user reviews the "look all" threshold is 3. A count of "3" hides the link, "4" shows
        // it and "0" shows the empty placeholder instead of the list.
        if (Integer.parseInt(userReviewCount) > 0) {
            mUserComment.setText("用户品评（" + userReviewCount + "）");
            mLookAllUserComment.setVisibility(View.VISIBLE);
            mTeaSampleDetailNewLlUserComment.setVisibility(View.VISIBLE);
            mTeaSampleDetailNewCommentLlZanwu.setVisibility(View.GONE);
            if (Integer.parseInt(userReviewCount) > 3) {
                mLookAllUserComment.setVisibility(View.VISIBLE);
            } else {
                mLookAllUserComment.setVisibility(View.GONE);
            }
            TeaSampleUserReviewAdapter adapter = new TeaSampleUserReviewAdapter(this, userReviewListBean);
            mTeaSampleDetailNewLvUserComment.setAdapter(adapter);
        } else {
            mLookAllUserComment.setVisibility(View.GONE);
            mTeaSampleDetailNewCommentLlZanwu.setVisibility(View.VISIBLE);
            mTeaSampleDetailNewLlUserComment.setVisibility(View.GONE);
            // Without a count, the title shows no number in parentheses.
            mUserComment.setText("用户品评");
        }

        // Star scores are parsed with Double.valueOf. A value of exactly 0 shows the placeholder
        // text. Any other value shows a star bar, which is made non-clickable and set to the value
        // as a float, so "3.5" gives 3.5f.
        double reviewScoreDouble = Double.valueOf(reviewScore);
        if (reviewScoreDouble == 0) {
            mTeaSampleDetailTxtReviewScoreZanwu.setVisibility(View.VISIBLE);
            mTeaSampleDetailLlReviewRating.setVisibility(View.GONE);
        } else {
            mTeaSampleDetailTxtReviewScoreZanwu.setVisibility(View.GONE);
            mTeaSampleDetailLlReviewRating.setVisibility(View.VISIBLE);
            mTeaSampleDetailLlReviewRating.setClickable(false);
            mTeaSampleDetailLlReviewRating.setStar((float) reviewScoreDouble);
        }

        double expertScoreDouble = Double.valueOf(expertScore);
        if (expertScoreDouble == 0) {
            mTeaSampleDetailTxtExpertScorZanwu.setVisibility(View.VISIBLE);
            mTeaSampleDetailLlExpertRating.setVisibility(View.GONE);
        } else {
            mTeaSampleDetailTxtExpertScorZanwu.setVisibility(View.GONE);
            mTeaSampleDetailLlExpertRating.setVisibility(View.VISIBLE);
            mTeaSampleDetailLlExpertRating.setClickable(false);
            mTeaSampleDetailLlExpertRating.setStar((float) expertScoreDouble);
        }

        // For this rating, setClickable and setStar are called after the if/else, so the star bar
        // is configured even when its score is 0 and it is hidden.
        double darenScoreDouble = Double.valueOf(darenScore);
        if (darenScoreDouble == 0) {
            mTeaSampleDetailTxtDarenScoreZanwu.setVisibility(View.VISIBLE);
            mTeaSampleDetailLlDarenRating.setVisibility(View.GONE);
        } else {
            mTeaSampleDetailTxtDarenScoreZanwu.setVisibility(View.GONE);
            mTeaSampleDetailLlDarenRating.setVisibility(View.VISIBLE);
        }
        mTeaSampleDetailLlDarenRating.setClickable(false);
        mTeaSampleDetailLlDarenRating.setStar((float) darenScoreDouble);

        double userScoreDouble = Double.valueOf(userScore);
        if (userScoreDouble == 0) {
            mTeaSampleDetailLlUserRating.setVisibility(View.GONE);
            mTeaSampleDetailTxtUserScoreZanwu.setVisibility(View.VISIBLE);
        } else {
            mTeaSampleDetailLlUserRating.setVisibility(View.VISIBLE);
            mTeaSampleDetailTxtUserScoreZanwu.setVisibility(View.GONE);
            mTeaSampleDetailLlUserRating.setClickable(false);
            mTeaSampleDetailLlUserRating.setStar((float) userScoreDouble);
        }
        // This is a string comparison, so only these three exact values show the placeholder. For
        // example, "0.00" or "4.2" is shown as given.
        if (synthesizedScore.equals("0.0") || synthesizedScore.equals("0") || synthesizedScore.equals("暂无")) {
            mTeaSampleDetailTxtSynthesizedScore.setText("暂无");
        } else {
            mTeaSampleDetailTxtSynthesizedScore.setText(synthesizedScore);
        }
    }

    /**
     * 设置茶样信息
     */
    private void initSampleInfo() {
        // Runs only from populateData, never from successAndRefresh, so the page, favorite state
        // and redeem button keep their first-load values after a refresh.
        TeaSampleDetailNewEntity.DataBean.SampleInfoBean sampleInfo = mTeaSampleDetailNewEntity.getData().getSampleInfo();
        String h5Url = sampleInfo.getH5_url();
        mSampleId = sampleInfo.getId();
        int sampleRemain = sampleInfo.getSample_remain();
        sampleInfo.getTitle();
        boolean is_favorate = sampleInfo.isIs_favorate();
        // Starting the load here triggers the web view client callbacks that reveal the screen.
        mTeaSampleDetailReviewListWv.loadUrl(h5Url);
        if (is_favorate){
            mTeaSampleDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
            mTeaSampleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
        }else {
            mTeaSampleDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
            mTeaSampleDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
        }
        // The stock count decides the redeem button. At 0 or below, the sold-out label is shown in
        // grey and no click listener is attached here.
        if (sampleRemain > 0) {
            mTeaSampleDetailNewTxtConvert.setText("立即兑换");
            mTeaSampleDetailNewTxtConvert.setTextColor(Color.parseColor("#FFFFFF"));
            mTeaSampleDetailNewTxtConvert.setBackgroundColor(Color.parseColor("#893E20"));
            mTeaSampleDetailNewTxtConvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same stored-login check as the comment button. Logged-in users open the
                    // redeem screen with the sample id, and others go to login.
                    LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaSampleDetailNewActivity.this, "LoginEntity", LoginEntity.class);
                    if (loginEntity != null && loginEntity.isStatus()) {
                        Intent intent = new Intent(TeaSampleDetailNewActivity.this, TeaSampleConvertActivity.class);
                        intent.putExtra("Id", mSampleId);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(TeaSampleDetailNewActivity.this, LoginNewActivity.class));
                    }
                }
            });
        } else {
            mTeaSampleDetailNewTxtConvert.setText("已兑完");
            mTeaSampleDetailNewTxtConvert.setTextColor(Color.parseColor("#999999"));
            mTeaSampleDetailNewTxtConvert.setBackgroundColor(Color.parseColor("#DDDDDD"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment screen started with request code 1 and finished with RESULT_OK triggers
        // the refresh.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            successAndRefresh(true);
        }
    }

    /**
     * Re-fetches the detail and re-runs only initTeaInfo. isScrollTo is true after adding a
     * comment, which scrolls to the comment title, and false after a deletion.
     */
    private void successAndRefresh(final boolean isScrollTo) {
        // Passes a BaseView instead of the inherited callback. Its onSuccess receives an
        // already-typed entity, so no Gson parsing is done here.
        mTeaPresenter.getTeaSampleDetailNewData(mId, "1.0", null, new BaseView() {
            @Override
            public void onSuccess(BaseEntity result) {
                mTeaSampleDetailNewEntity = (TeaSampleDetailNewEntity) result;
                initTeaInfo();
                if (isScrollTo) {
                    // Scrolls to the value last recorded by the layout listener. It is relative to
                    // the title's parent, so it matches the scroll position only if that parent
                    // starts at the top of the scroll content.
                    mTeaSampleDetailScrollView.smoothScrollTo(0, mAllCommentTop);
                }
            }

            @Override
            public void onError(String result) {
            }
        });
    }

    @Override
    protected String getAnalyticsTracker() {
        // Uses the title text set in bindViewIds as the analytics screen name.
        return mTxtCommonTitle.getText().toString();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy. The null check covers an activity destroyed before
        // bindViewIds created the presenter.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }
}
