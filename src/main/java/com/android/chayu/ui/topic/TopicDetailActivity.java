/*
 * Displays one topic: its header, an H5 body in a WebView, "guess you like" links, a paged reply
 * list and a bottom bar for like, collect, share, customer service, posting and replying.
 * bindLayoutId reads the "Id" extra, creates the presenters and loads the cached login. bindViewId
 * must run before any data arrives, because it inflates the content view that the ButterKnife
 * fields point into. init requests the detail, and populateData turns the JSON into views; when
 * replies exist it starts reply paging through mListCallBack. Reply and refresh requests reuse
 * mTid, and the reply action is routed through the shared CommentReplyListener singleton, which
 * onDestroy clears again.
 */
package com.android.chayu.ui.topic;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.topic.TopicTopicDetail;
import com.android.chayu.mvp.presenter.CommentPresenter;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.adapter.topic.TopicReplyAdapter;
import com.android.chayu.ui.listener.CommentReplyListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * The topic content comes from addViewToLayout and the reply rows from getListView; both are hooks
 * of BaseScrollViewActivity, with replies filled by TopicReplyAdapter.
 */
public class TopicDetailActivity extends BaseScrollViewActivity {
    @BindView(R.id.topic_detail_iv_type_picture)
    ImageView mTopicDetailIvTypePicture;
    @BindView(R.id.topic_detail_iv_txt_type_title)
    TextView mTopicDetailIvTxtTypeTitle;
    @BindView(R.id.topic_detail_iv_txt_type_into)
    TextView mTopicDetailIvTxtTypeInto;
    @BindView(R.id.topic_detail_txt_title)
    TextView mTopicDetailTxtTitle;
    @BindView(R.id.topic_detail_txt_info)
    TextView mTopicDetailTxtInfo;
    @BindView(R.id.topic_detail_txt_clicks)
    TextView mTopicDetailTxtClicks;
    @BindView(R.id.topic_detail_txt_zan)
    TextView mTopicDetailTxtZan;
    @BindView(R.id.topic_detail_wv_web)
    WebView mTopicDetailWvWeb;
    @BindView(R.id.topic_detail_ll_center_layout)
    LinearLayout mTopicDetailLlCenterLayout;
    @BindView(R.id.topic_detail_lv_comment)
    ListView mTopicDetailLvComment;
    @BindView(R.id.topic_detail_txt_edit)
    TextView mTopicDetailTxtEdit;
    @BindView(R.id.topic_detail_txt_comment_info)
    TextView mTopicDetailTxtCommentInfo;
    @BindView(R.id.topic_detail_ll_no_data)
    LinearLayout mTopicDetailLlNoData;
    @BindView(R.id.topic_detail_ll_layout)
    LinearLayout mTopicDetailLlLayout;
    @BindView(R.id.topic_detail_progress_bar)
    ProgressBar mTopicDetailProgressBar;

    private View mVTopicDetail;

    /**
     * These views, and the bottom-bar views below, are looked up with findViewById on the activity
     * layout because they are outside mVTopicDetail.
     */
    TextView mCommonTvTitle;
    ImageButton mCommonBtnBack;
    ImageButton mBtnCommonRight;
    /**
     * Topic id from the "Id" extra; it keys the detail, reply, like, collect and reply-post
     * requests.
     */
    private String mTid;

    private LoginEntity mLoginEntity;
    private TopicPersenter mTopicPersenter;
    private CommentPresenter mCommentPresenter;
    private SuportPresenter mSuportPresenter;
    private SharePresenter mSharePersenter;
    private UserCollectPresenter mUserCollectPresenter;
    /**
     * Stays null until the first populateData call, which is why the share and group click
     * handlers check it first.
     */
    private TopicTopicDetail detailEntity;
    /**
     * Group id of the current topic, sent as "Id" when opening TopicArticleActivity in push mode.
     */
    private String mGid;
    /**
     * Replaced on every detail response; the customer service button reads its URL and phone
     * number.
     */
    private TopicTopicDetail.DataBean.ServiceInfoBean mServiceInfoBean;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    LinearLayout mLlBotLayout;
    TextView mTopicDetailTxtCustomerService;
    TextView mTopicDetailTxtCollection;
    TextView mTopicDetailTxtShare;
    TextView mTopicDetailTxtPush;
    TextView mTopicDetailTxtReply;
    private String mType;
    /**
     * Set after the first successful response so that later refreshes through resumeRefreshData do
     * not reload the H5 page.
     */
    private boolean mIsFirstInto;
    /**
     * Keeps the listener this instance put into the singleton, so onDestroy can tell whether it is
     * still the installed one.
     */
    private CommentReplyListener.OnCommentReplyListener mCommentReplyListener;

    @Override
    protected void init() {
        // The detail response is delivered to mIOAuthCallBack from the base class; mTopicPersenter
        // must already exist, so bindLayoutId has to run first.
        mTopicPersenter.topicTopicDetail(mTid, mIOAuthCallBack);
    }

    @Override
    public void populateData(String json) {
        detailEntity = new Gson().fromJson(json, TopicTopicDetail.class);

        // Service info is stored before the topic null check, so the customer service data is kept
        // even when the response has no topic.
        mServiceInfoBean = detailEntity.getData().getServiceInfo();

        // With no topic, the method returns before the bottom bar and content layout are shown, so
        // both stay hidden.
        if (detailEntity.getData().getTopic() == null) {
            return;
        }

        mGid = detailEntity.getData().getTopic().getGid();

        final TopicTopicDetail.DataBean.TopicBean topic = detailEntity.getData().getTopic();
        TopicTopicDetail.DataBean.TopicBean.UserBean user = detailEntity.getData().getTopic().getUser();
        mTopicDetailTxtTitle.setText(topic.getTitle());
        // Falls back to a fixed site label when the topic has no user, then adds two spaces and
        // the creation time.
        mTopicDetailTxtInfo.setText((user != null ? user.getNickname() : "星桥网") + "  " + topic.getCreated_time());
        mTopicDetailTxtClicks.setText("阅读量：" + topic.getHits());
        ImageLoaderUtil.loadNetWorkImageRound(this, detailEntity.getData().getGroup().getLogo(), mTopicDetailIvTypePicture);
        mTopicDetailIvTxtTypeTitle.setText(detailEntity.getData().getGroup().getName());

        // A response whose status is false does not set the flag, so the next response tries the
        // web load again.
        if (!mIsFirstInto && detailEntity.isStatus()) {
            mIsFirstInto = true;
            if (mLoginEntity != null && mLoginEntity.isStatus()) {
                // The session id is appended with "&", so the H5 URL must already carry a query
                // string for this to form a valid parameter.
                mTopicDetailWvWeb.loadUrl(topic.getH5_url() + "&sessionid=" + mLoginEntity.getData().getSessionid());

            } else {
                mTopicDetailWvWeb.loadUrl(topic.getH5_url());
            }
        }

        // Only the value 1 shows the highlighted collect icon and main colour; any other value
        // shows the grey state.
        if (detailEntity.getData().getTopic().getIs_favorate() == 1) {
            mTopicDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
            mTopicDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
        } else {
            mTopicDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
            mTopicDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
        }

        if (detailEntity.getData().getTopic().isIs_suported()) {
            mTopicDetailTxtZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_black_zan_pre), null, null, null);
        } else {
            mTopicDetailTxtZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_black_zan), null, null, null);
        }


        // "0" shows the bare label; a count such as "12" becomes "12赞".
        String suports = detailEntity.getData().getTopic().getSuports();
        mTopicDetailTxtZan.setText(suports.equals("0") ? "赞" : suports + "赞");

        // Cleared first because populateData runs again on every refresh, and the rows would
        // otherwise pile up.
        mTopicDetailLlCenterLayout.removeAllViews();
        List<TopicTopicDetail.DataBean.GuessLikeBean> guess_like = detailEntity.getData().getGuessLike();

        if (guess_like != null) {
            for (final TopicTopicDetail.DataBean.GuessLikeBean guessLikeBean : guess_like) {
                View view = LayoutInflater.from(this).inflate(R.layout.topic_detail_guess_like, null);
                ((TextView) view.findViewById(R.id.topic_detail_guess_like_txt_content)).setText(guessLikeBean.getSubject());
                // Each row opens a new instance of this activity with the suggested topic's tid as
                // "Id".
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TopicDetailActivity.this, TopicDetailActivity.class);
                        intent.putExtra("Id", guessLikeBean.getTid());
                        startActivity(intent);
                    }
                });
                mTopicDetailLlCenterLayout.addView(view);
            }
        }
        // A reply count of "0" shows the empty state and sends no request. Otherwise paging
        // restarts from the application's first page index, so a refresh reloads replies from the
        // top.
        if (!topic.getReplies().equals("0")) {
            mTopicDetailTxtCommentInfo.setText("精彩回复 (" + topic.getReplies() + ")");
            mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
            mCommentPresenter.getTopicReply(mPageIndex, mPageSize, mTid, mListCallBack);
            mTopicDetailLlNoData.setVisibility(View.GONE);
        } else {
            mTopicDetailTxtCommentInfo.setText("暂无回复");
            mTopicDetailLlNoData.setVisibility(View.VISIBLE);
        }

        TopicTopicDetail.DataBean.ShareBean share = detailEntity.getData().getShare();

        // The nav-bar popup gets the same share data as the bottom share button.
        mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());

        mLlBotLayout.setVisibility(View.VISIBLE);

        mBtnCommonRight.setVisibility(View.VISIBLE);

        // The content layout, hidden in bindViewId, is revealed 1500 ms later. Each call to
        // populateData posts another such runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTopicDetailLlLayout.setVisibility(View.VISIBLE);
            }
        }, 1500);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
    }

    @Override
    protected void bindLayoutId() {

        // Presenters and the login are prepared here, before setContentView, so they exist when
        // bindViewId and bindListener use them.
        StatusBarUtil.setStatusBar(this, R.color.white, false);

        mTid = getIntent().getStringExtra("Id");
        mTopicPersenter = new TopicPersenter(this, null);
        mCommentPresenter = new CommentPresenter(this, null);
        mSuportPresenter = new SuportPresenter(this, null);
        mSharePersenter = new SharePresenter(this);
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        // Null when no login has been saved; the push and reply buttons read it again on each
        // click.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);

        setContentView(R.layout.topic_detail_layout);
    }

    @Override
    protected void bindViewId() {
        mCommonTvTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mBtnCommonRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonTvTitle.setText("话题详情");

        mTopicDetailTxtCustomerService = (TextView) findViewById(R.id.topic_detail_txt_customer_service);
        mTopicDetailTxtCollection = (TextView) findViewById(R.id.topic_detail_txt_collection);
        mTopicDetailTxtShare = (TextView) findViewById(R.id.topic_detail_txt_share);
        mTopicDetailTxtPush = (TextView) findViewById(R.id.topic_detail_txt_push);
        mTopicDetailTxtReply = (TextView) findViewById(R.id.topic_detail_txt_reply);
        mLlBotLayout = (LinearLayout) findViewById(R.id.topic_detail_ll_bot_layout);
        mLlBotLayout.setVisibility(View.GONE);

        // The content layout is inflated on its own and bound with ButterKnife. This must come
        // before initWebViewSettings and the popup setup, which both use mTopicDetailWvWeb.
        mVTopicDetail = LayoutInflater.from(this).inflate(R.layout.topic_detail_new, null);
        ButterKnife.bind(this, mVTopicDetail);

        initWebViewSettings();
        mTopicDetailLlLayout.setVisibility(View.GONE);

        // The popup is anchored to the right title button, which stays hidden until data has
        // loaded.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 1);
        mNavBarListPopupWindow.setWebView(mTopicDetailWvWeb);

    }


    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        // Any SSL error cancels the page load rather than continuing.
        mTopicDetailWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        mTopicDetailTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the text view and both icon ids, so it updates the like
                // state itself without a detail reload.
                mSuportPresenter.postSuport("4", mTid, "1", mTopicDetailTxtZan, R.mipmap.icon_black_zan, R.mipmap.icon_black_zan_pre, true);
            }
        });


        mTopicDetailTxtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing before the first detail response has arrived.
                if (detailEntity != null) {
                    TopicTopicDetail.DataBean.ShareBean share = detailEntity.getData().getShare();
                    mSharePersenter.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
                    mSharePersenter.showSharePopupWindow(v);
                }
            }
        });

        mTopicDetailTxtCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceHelper.customerServiceDialog(TopicDetailActivity.this, mServiceInfoBean.getService_url(), mServiceInfoBean.getService_tel());
            }
        });
        mTopicDetailLvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        mTopicDetailTxtPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login is re-read from SharedPreferences on every click, so a login made
                // after the screen opened is seen; without it the user is sent to
                // LoginNewActivity.
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TopicDetailActivity.this, "LoginEntity", LoginEntity.class);
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    Intent intent = new Intent(TopicDetailActivity.this, TopicArticleActivity.class);
                    // Push mode passes the group id with IsPush true, while the reply button
                    // passes the topic id with IsPush false.
                    intent.putExtra("Id", mGid);
                    intent.putExtra("IsPush", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(TopicDetailActivity.this, LoginNewActivity.class));
                }

            }
        });
        mTopicDetailTxtReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TopicDetailActivity.this, "LoginEntity", LoginEntity.class);

                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    Intent intent = new Intent(TopicDetailActivity.this, TopicArticleActivity.class);
                    intent.putExtra("Id", mTid);
                    intent.putExtra("IsPush", false);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(TopicDetailActivity.this, LoginNewActivity.class));
                }
            }
        });
        // The singleton holds one listener, so the most recently bound TopicDetailActivity
        // receives the reply taps.
        CommentReplyListener.getInstance().mOnCommentReplyListener = new CommentReplyListener.OnCommentReplyListener() {
            @Override
            public void reply(JSONObject object) {
                // pid defaults to "" when absent; the hint shows the nickname only when a user
                // object is present.
                String pid = JSONUtil.get(object, "pid", "");
                JSONObject user = JSONUtil.getJsonObject(object, "user");
                if (user != null) {
                    mCommentPresenter.mEtContent.setHint("回复：" + JSONUtil.get(user, "nickname", ""));
                }

                mCommentPresenter.showEditPopupWindow(mTopicDetailTxtReply);
                // A successful reply triggers resumeRefreshData, which reloads the detail and,
                // through populateData, the first reply page. The message is shown as a toast
                // whether the reply succeeded or not.
                mCommentPresenter.setReplyParams(mTid, pid, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity.isStatus()) {
                            resumeRefreshData();
                        }
                        UIHelper.showToast(TopicDetailActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            }
        };
        mCommentReplyListener = CommentReplyListener.getInstance().mOnCommentReplyListener;

        mTopicDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserCollectPresenter.postUserCollectFavorite(mTid, "4", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // The response is cast to DoBaseEntity; a doX of "1" means the topic is
                        // now collected and gets the highlighted style, and any other value
                        // restores the grey style.
                        DoBaseEntity baseEntity = (DoBaseEntity) entity;

                        if (baseEntity != null && baseEntity.isStatus()) {

                            if (baseEntity.getData().getDoX().equals("1")) {
                                mTopicDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));

                                mTopicDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                            } else {
                                mTopicDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                mTopicDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                            }
                        }
                        UIHelper.showToast(TopicDetailActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        UIHelper.showToast(TopicDetailActivity.this, errorMessage);
                    }
                });
            }
        });

        mTopicDetailIvTxtTypeInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the group screen only when the detail and its group are loaded, passing
                // the group id with GroupType "1".
                if (detailEntity != null && detailEntity.getData().getGroup() != null) {
                    TopicTopicDetail.DataBean.GroupBean group = detailEntity.getData().getGroup();
                    Intent intent = new Intent(TopicDetailActivity.this, TopicCoterieNewActivity.class);
                    intent.putExtra("Id", group.getGid());
                    intent.putExtra("GroupType","1");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * JavaScript is enabled and the page gets an ObreTo bridge named "ObretoApp". That bridge's
     * WebViewHandler uses mSharePersenter, so bindLayoutId must have created the presenter first.
     */
    private void initWebViewSettings() {

        mTopicDetailWvWeb.getSettings().setAllowFileAccess(true);
        mTopicDetailWvWeb.getSettings().setJavaScriptEnabled(true);
        mTopicDetailWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        mTopicDetailWvWeb.getSettings().setAppCacheEnabled(true);
        mTopicDetailWvWeb.getSettings().setDomStorageEnabled(true);
        mTopicDetailWvWeb.getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Available only from Lollipop; this mode lets HTTPS pages load some HTTP content.
            mTopicDetailWvWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mTopicDetailWvWeb.getSettings().setBlockNetworkImage(false);
        mTopicDetailWvWeb.getSettings().setUseWideViewPort(true);
        mTopicDetailWvWeb.getSettings().setLoadWithOverviewMode(true);

        mTopicDetailWvWeb.setVerticalScrollBarEnabled(false);
        mTopicDetailWvWeb.setDrawingCacheEnabled(true);
        mTopicDetailWvWeb.addJavascriptInterface(new ObreTo(this, new WebViewHandler(this, mSharePersenter, mTopicDetailWvWeb)), "ObretoApp");
    }

    @Override
    protected View addViewToLayout() {
        return mVTopicDetail;
    }

    @Override
    protected ListView getListView() {
        return mTopicDetailLvComment;
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Always true, so the base list keeps offering load-more for replies.
        return true;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        return new TopicReplyAdapter(this);
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        // Requests the reply page at whatever mPageIndex the base class left after its own
        // initLoadMore.
        mCommentPresenter.getTopicReply(mPageIndex, mPageSize, mTid, mListCallBack);
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // The detail request goes out again, and its populateData resets reply paging to the first
        // page.
        mTopicPersenter.topicTopicDetail(mTid, mIOAuthCallBack);
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the title text set in bindViewId.
        return mCommonTvTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {

        if (mTopicPersenter != null) {
            mTopicPersenter.detachView();
        }
        if (mCommentPresenter != null) {
            mCommentPresenter.detachView();
        }
        if (mSuportPresenter != null) {
            mSuportPresenter.detachView();
        }

        if (mSharePersenter != null) {
            mSharePersenter.detachView();
        }

        // The listener is cleared only if it is still this instance's own, so a newer detail
        // screen opened from the suggested topics keeps its own.
        if (CommentReplyListener.getInstance().mOnCommentReplyListener == mCommentReplyListener) {
            CommentReplyListener.getInstance().mOnCommentReplyListener = null;
        }

        super.onDestroy();
    }
}
