/*
 * Shows one tea review as a scrolling header with its paged replies below, and lets the user post
 * replies to the review or to a single reply. bindLayoutId sets the content view and creates both
 * presenters, so it has to run before bindViewId, which looks up views and binds the inflated
 * header mView. init fetches the first page, and populateData parses it into the header fields and
 * hands the same JSON to mListCallBack. The fields mUid, mPid and mNikeName hold the current reply
 * target. Header taps and list-item taps set these fields, and postComment sends them.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaCommentReplyEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.mvp.entity.tea.TeaReplyListEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaDetailMyCommentDataAdapter;
import com.android.chayu.ui.adapter.tea.TeaDetailUserReviewJsonAdapter;
import com.android.chayu.ui.listener.KeyboardChangeListener;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the review header from the "review" object of the reply-list response, and the replies
 * through TeaDetailUserReviewJsonAdapter.
 */
public class TeaReplyActivity extends BaseScrollViewActivity {

    @BindView(R.id.reply_iv_close)
    ImageView mReplyIvClose;
    @BindView(R.id.reply_tv_all_str)
    TextView mCommentItemTvAllstr;
    @BindView(R.id.reply_txt_count)
    TextView mReplyTxtCount;
    @BindView(R.id.reply_lv_list)
    ListView mReplyLvList;
    @BindView(R.id.reply_ll_no_data)
    LinearLayout mReplyLlLayoutNoData;
    @BindView(R.id.tea_reply_header)
    AutoRelativeLayout mReplyHeader;

    @BindView(R.id.tea_detail_review_item_iv_picture)
    ImageView mTeaDetailReviewItemIvPicture;
    @BindView(R.id.tea_detail_review_item_txt_name)
    TextView mTeaDetailReviewItemTxtName;
    @BindView(R.id.tea_detail_review_item_txt_shenhe)
    TextView mTeaDetailReviewItemTxtShenhe;
    @BindView(R.id.tea_detail_review_item_txt_zan)
    TextView mTeaDetailReviewItemTxtZan;
    @BindView(R.id.tea_detail_review_item_txt_context)
    TextView mTeaDetailReviewItemTxtContext;
    @BindView(R.id.tea_detail_review_item_grideview)
    CustomGridView mTeaDetailReviewItemGrideview;
    @BindView(R.id.tea_detail_review_item_ll_pic_list)
    LinearLayout mTeaDetailReviewItemLlPicList;
    @BindView(R.id.tea_detail_review_item_hsv_pic)
    HorizontalScrollView mTeaDetailReviewItemHsvPic;
    @BindView(R.id.tea_detail_review_item_text_time)
    TextView mTeaDetailReviewItemTextTime;
    @BindView(R.id.tea_detail_review_item_ll)
    LinearLayout mTeaDetailReviewItemLl;// 最外层布局
    @BindView(R.id.tea_detail_review_item_txt_point)
    TextView mTeaDetailReviewItemTxtPoint;
    @BindView(R.id.tea_detail_review_item_txt_count)
    TextView mTeaDetailReviewItemTxtCount;
    @BindView(R.id.tea_detail_review_item_txt_report)
    TextView mTeaDetailReviewItemTxtReport;
    @BindView(R.id.tea_detail_review_item_ll_score)
    LinearLayout mTeaDetailReviewItemLlScore;
    @BindView(R.id.tea_detail_review_ll_hot)
    LinearLayout mTeaDetailReviewLlHot;
    @BindView(R.id.tea_detail_review_item_txt_tag)
    TextView mTeaDetailReviewItemTxtTag;
    @BindView(R.id.tea_detail_review_item_txt_score)
    TextView mTeaDetailReviewItemTxtScore;

    @BindView(R.id.tea_detail_review_item_txt_hot_score)
    TextView mTeaDetailReviewItemTxtTotScore;
    @BindView(R.id.tea_detail_review_item_txt_tea)
    TextView mTeaDetailReviewItemTxtTea;
    @BindView(R.id.tea_detail_review_item_txt_abstract)
    TextView mTeaDetailReviewItemTxtAbstract;
    /**
     * Overlay shown while the keyboard is up, both by the keyboard listener and by the tap
     * handlers; tapping it resets the reply target to the review itself.
     */
    private View mHideKeyBoardView;
    /**
     * From the "IsNomorReply" extra, default false; when true the common title bar is hidden, the
     * heading omits the count, and the keyboard opens by itself if the review has no replies.
     */
    private boolean mIsNomorReply;//判断是否是一般的回复
    /**
     * Review id from the "Id" extra; it is sent with every list fetch, every reply post and the
     * support request.
     */
    private String mId;
    /**
     * Id of the reply being answered; an empty string means the reply targets the review itself.
     */
    private String mPid;
    /**
     * User id the next reply is addressed to; populateData resets it to the review author, and
     * tapping a list item replaces it.
     */
    private String mUid;
    /**
     * Nickname of the current reply target; postComment compares it with the nickname captured at
     * send time.
     */
    private String mNikeName;
    private TeaPresenter mTeaPresenter;
    /**
     * Parsed from the response "count", and raised by one after each successful post without a
     * refetch of the count.
     */
    private int mReplyCount;// 回复条数
    private TextView mCommonTitle;
    private ImageButton mCommonBtnRight;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Share data from the response, pushed into the popup window when present.
     */
    private TeaReplyListEntity.DataBean.ShareBean mShareBean;
    private EditText mEtContent;
    private TextView mTxtCommit;
    private LinearLayout mRootView;
    private KeyboardChangeListener mKeyboardChangeListener;

    private ImageButton mCommonBtnLeft;
    private SuportPresenter mSuportPresenter;
    /**
     * Review shown in the header; it is null until the first populateData, so the header tap
     * handler returns early before then.
     */
    private TeaReplyListEntity.DataBean.ReviewBean mReviewBean;
    /**
     * From the "IsHot" extra, default -1; only 0 selects the plain score layout, and every other
     * value, -1 included, tries the hot layout first.
     */
    private int mIsHot;
    private View mView;
    private RelativeLayout mRlHeader;
    /**
     * Full screen height in pixels, used to size the empty-reply placeholder.
     */
    private int mScreenHeight;
    /**
     * Keyboard service; both keyboard helpers do nothing while it is null.
     */
    private InputMethodManager mImm;

    /**
     * mReplyLvList is bound from mView, so this returns null until bindViewId has run ButterKnife.
     */
    @Override
    protected ListView getListView() {
        return mReplyLvList;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // Each call builds a new adapter; it is fed the JSON list pages that arrive through
        // mListCallBack.
        return new TeaDetailUserReviewJsonAdapter(this);
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    @Override
    protected void bindLayoutId() {
        // White status bar; the false flag is passed through to StatusBarUtil unchanged.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // Presenters get a null view; every request passes its own callback instead.
        mTeaPresenter = new TeaPresenter(this, null);
        mSuportPresenter = new SuportPresenter(this, null);
        // The views looked up by id in bindViewId exist only after this call.
        setContentView(R.layout.tea_reply_layout);
        // Read once here; it is not refreshed on rotation or resize.
        mScreenHeight = UIHelper.getScreenHeight(this);

    }

    @Override
    protected void bindViewId() {
        mRootView = (LinearLayout) findViewById(R.id.rootView);
        mRlHeader = (RelativeLayout) findViewById(R.id.common_rl_header);
        mCommonTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonBtnLeft = (ImageButton) findViewById(R.id.common_btn_back);
        mTxtCommit = (TextView) findViewById(R.id.reply_edit_txt_commit);
        mEtContent = (EditText) findViewById(R.id.reply_edit_et_content);
        mHideKeyBoardView = findViewById(R.id.hide_keybroad_view);
        // Inflated with no parent, so the root's XML layout params are not applied; the base class
        // places it through addViewToLayout.
        mView = getLayoutInflater().inflate(R.layout.tea_reply, null);
        // Binds every @BindView field against mView; any use of those fields before this line
        // finds null.
        ButterKnife.bind(this, mView);
        mId = getIntent().getStringExtra("Id");
        mIsNomorReply = getIntent().getBooleanExtra("IsNomorReply", false);
        // -1 is the default when the caller omits "IsHot", which then takes the non-zero branch in
        // populateData.
        mIsHot = getIntent().getIntExtra("IsHot", -1);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        // Normal-reply mode swaps the common title bar for the reply header; the other mode shows
        // the title bar and hides the reply header.
        if (mIsNomorReply){
            mRlHeader.setVisibility(View.GONE);
            mReplyHeader.setVisibility(View.VISIBLE);
        }else{
            mRlHeader.setVisibility(View.VISIBLE);
            mReplyHeader.setVisibility(View.GONE);
        }
        mCommonTitle.setText("品评详情");
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        // Share parameters are filled in later by populateData, once the response carries them.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight,3);

        // Runs on every layout pass and is never removed, so the placeholder height follows
        // changes in the review block's height.
        mTeaDetailReviewItemLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured sizes are used, so before the first measure they are 0 and the
                // placeholder may take almost the whole screen.
                int linHeight = mTeaDetailReviewItemLl.getMeasuredHeight();
                int replyHeight = mReplyHeader.getMeasuredHeight();
                int headerHeigt = mRlHeader.getMeasuredHeight();
                int noDataMinHeight = 0;
                // When the title bar is hidden its height is not subtracted; it is subtracted
                // only in the other branch.
                if (mRlHeader.getVisibility() != View.VISIBLE) {
                    // Example with a hidden title bar: screen 1920, review block 600, reply header
                    // 150, and dip2px(83) giving 249, so the minimum height is
                    // 1920-(600+150+249)=921.
                    noDataMinHeight = mScreenHeight - (linHeight + replyHeight + UIHelper.dip2px(TeaReplyActivity.this,83.0F));
                } else {
                    noDataMinHeight = mScreenHeight - (headerHeigt + linHeight + replyHeight + UIHelper.dip2px(TeaReplyActivity.this, 83.0F));
                }
                // Set only on a change: setMinimumHeight always asks for a new layout pass.
                if (mReplyLlLayoutNoData.getMinimumHeight() != noDataMinHeight) {
                    mReplyLlLayoutNoData.setMinimumHeight(noDataMinHeight);
                }
            }
        });

    }

    @Override
    protected void bindListener() {
        // Finishes without setting a result here; onStart has already set RESULT_OK.
        mCommonBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Close icon in the reply header, shown only in normal-reply mode.
        mReplyIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // Sends to whatever target the last tap chose; it passes mNikeName as it is at this
        // moment, which postComment later compares.
        mTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHideKeyBoardView.setVisibility(View.GONE);
                String content = mEtContent.getText().toString().trim();
                // Whitespace-only input enables the button through the watcher, but after trimming
                // it is dropped here without a request.
                if (!TextUtils.isEmpty(content)) {
                    postComment(content, mNikeName);
                }
            }
        });

        // Targets one reply: its user id, its id as the parent id, and its nickname in the hint,
        // then opens the keyboard.
        mReplyLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's string form is parsed as JSON into a review-list bean, so the
                // adapter's items have to serialise to that shape.
                String rep = parent.getItemAtPosition(position).toString();
                Gson gson = new Gson();
                TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean teaReviewBean = gson.fromJson(rep, TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean.class);
                mUid = String.valueOf(teaReviewBean.getUser().getUid());
                mPid = teaReviewBean.getId();
                mNikeName = teaReviewBean.getUser().getNickname();
                mEtContent.setHint("回复: " + mNikeName);
                mHideKeyBoardView.setVisibility(View.VISIBLE);
                toggleInput();
            }
        });

        // Tapping the header targets the review itself: the author's uid and an empty parent id.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReviewBean == null) {
                    return;
                }
                mUid = mReviewBean.getUid();
                // Clearing mPid here is what turns a reply-to-reply back into a reply to the
                // review.
                mPid = "";
                mNikeName = mReviewBean.getUser().getNickname() != null ? mReviewBean.getUser().getNickname() : "";
                mEtContent.setHint("请输入回复内容");
                mHideKeyBoardView.setVisibility(View.VISIBLE);
                toggleInput();
            }
        });
        // Resets the target like the header tap, then toggles the keyboard, which hides it when it
        // is already shown, and hides the overlay.
        mHideKeyBoardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUid = mReviewBean.getUid();
                mPid = "";
                mNikeName = mReviewBean.getUser().getNickname() != null ? mReviewBean.getUser().getNickname() : "";
                mEtContent.setHint("请输入回复内容");
                toggleInput();
                mHideKeyBoardView.setVisibility(View.GONE);
            }
        });
        // The presenter receives the tapped TextView and both icon ids so it can restyle the view
        // itself; both callbacks here are empty.
        mTeaDetailReviewItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSuportPresenter.postSuport("2", mId, "1",
                        (TextView) view, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity entity) {

                            }

                            @Override
                            public void onError(String result) {

                            }
                        });
            }
        });
        // Turns the commit button on or off from whether the box holds any characters, spaces
        // included.
        mEtContent.addTextChangedListener(new TextWatcher() {
            // Holds the text from the latest onTextChanged so afterTextChanged can check its
            // length.
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (temp.length() > 0) {
                    mTxtCommit.setTextColor(getResources().getColor(R.color.main_color));
                    mTxtCommit.setEnabled(true);
                } else {
                    mTxtCommit.setTextColor(getResources().getColor(R.color.grey_64));
                    mTxtCommit.setEnabled(false);
                }

            }
        });
        // Keeps the overlay in step with the keyboard: shown while the keyboard is open, gone once
        // it closes.
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    mHideKeyBoardView.setVisibility(View.VISIBLE);
                } else {
                    mHideKeyBoardView.setVisibility(View.GONE);
                }
            }
        });
        // Opens the tea detail page for the tea this review belongs to.
        mTeaDetailReviewLlHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaReplyActivity.this, TeaDetailActivityNew.class);
                // Uses the review's tea id, so the row only makes sense after populateData has set
                // mReviewBean.
                intent.putExtra("Id", mReviewBean.getTeaid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {
        // The first page goes through mIOAuthCallBack, while load-more and the refresh after a
        // post use mListCallBack directly.
        mTeaPresenter.getTeaCommentReplyList(String.valueOf(mPageIndex),String.valueOf(mPageSize), mId, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String success) {
        // The whole response is parsed again on every call; the header is rebuilt each time and
        // the list data is passed on at the end.
        Gson gson = new Gson();
        TeaReplyListEntity teaReplyListEntity = gson.fromJson(success, TeaReplyListEntity.class);
        mReviewBean = teaReplyListEntity.getData().getReview();
        TeaReplyListEntity.DataBean.ReviewBean.TeaInfoBean teaInfo = mReviewBean.getTeaInfo();
        TeaReplyListEntity.DataBean.ReviewBean.UserBean user = mReviewBean.getUser();
        List<TeaReplyListEntity.DataBean.ListBean> list = teaReplyListEntity.getData().getList();
        // The keyboard is hidden when replies exist or outside normal-reply mode; only a normal
        // reply with an empty list opens it.
        if ((list != null && list.size() > 0) || !mIsNomorReply) {// 有回复信息
            keyBoardCancle();
        } else {
            // Posted with a 100 ms delay on the decor view instead of running at once; the
            // runnable checks mImm again before toggling.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mImm != null) {
                        // 显示输入框
                        toggleInput();
                    }
                }
            }, 100);
        }
        // The review author's nickname becomes the default reply target when it is present.
        if (mReviewBean.getUser() != null && !TextUtils.isEmpty(mReviewBean.getUser().getNickname())) {
            mNikeName = mReviewBean.getUser().getNickname();
        }
        // Score tags fill the grid; an empty list hides it.
        List<String> scoreTag = mReviewBean.getScore_data();
        if (scoreTag.size() > 0) {
            mTeaDetailReviewItemGrideview.setVisibility(View.VISIBLE);
            TeaDetailMyCommentDataAdapter teaDetailMyCommentDataAdapter = new TeaDetailMyCommentDataAdapter(this, scoreTag);
            mTeaDetailReviewItemGrideview.setAdapter(teaDetailMyCommentDataAdapter);
        } else {
            mTeaDetailReviewItemGrideview.setVisibility(View.GONE);
        }
        // 判断是否是热门点评
        if (mIsHot == 0) {
            mTeaDetailReviewLlHot.setVisibility(View.GONE);
            mTeaDetailReviewItemLlScore.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mReviewBean.getScore())) {
                mTeaDetailReviewItemTxtScore.setText("品评分数：" + mReviewBean.getScore());
            }
            if (mReviewBean.is_report()) {
                mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
            } else {
                mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
            }
        } else {
            // The hot layout needs brand, title and tea id all non-empty; if any is missing it
            // falls back to the score block with the "总分" label.
            if (teaInfo != null && !TextUtils.isEmpty(teaInfo.getBrand()) && !TextUtils.isEmpty(teaInfo.getTitle()) && !TextUtils.isEmpty(teaInfo.getTeaid())) {
                mTeaDetailReviewLlHot.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemLlScore.setVisibility(View.GONE);
                // Html.fromHtml colours the bracketed brand and title in the link colour inside
                // one TextView.
                mTeaDetailReviewItemTxtTea.setText(Html.fromHtml("品评茶叶：<font color='#576b95'>[" + teaInfo.getBrand() + "]" + teaInfo.getTitle() + "</font>"));
                if (!TextUtils.isEmpty(mReviewBean.getScore())) {
                    mTeaDetailReviewItemTxtTotScore.setText(Html.fromHtml("品评分数：<font color='#893E20'>" + mReviewBean.getScore() + "</font>"));
                }
                if (user != null && !TextUtils.isEmpty(user.getIntro())) {
                    mTeaDetailReviewItemTxtAbstract.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtAbstract.setText(user.getIntro());
                } else {
                    mTeaDetailReviewItemTxtAbstract.setVisibility(View.GONE);
                }
            } else {
                // Hot fallback: the same score block as the mIsHot==0 case, but with a different
                // label and the report marker left unchanged.
                mTeaDetailReviewLlHot.setVisibility(View.GONE);
                mTeaDetailReviewItemLlScore.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mReviewBean.getScore())) {
                    mTeaDetailReviewItemTxtScore.setText("总分：" + mReviewBean.getScore());
                }
            }
        }
        // Resets the reply target to the review author on every load; mPid is not touched here.
        mUid = mReviewBean.getUid();
        // Starts as an empty string so the switch below never sees null; only gid "2" and "3" show
        // a tag.
        String gid = "";
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar())) {
                ImageLoaderUtil.loadNetWorkImageCircle(this, user.getAvatar(), mTeaDetailReviewItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }
            if (!TextUtils.isEmpty(user.getNickname())) {
                mTeaDetailReviewItemTxtName.setText(user.getNickname());
            }
            if (!TextUtils.isEmpty(user.getGid())) {
                gid = user.getGid();
            }
        }
        // Example: gid "3" shows the "达人" tag; a missing gid stays "" and takes default, which
        // hides the tag.
        switch (gid) {
            case "2":// 专家
                mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemTxtTag.setText("专家");
                break;
            case "3":// 达人
                mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemTxtTag.setText("达人");
                break;
            default:
                mTeaDetailReviewItemTxtTag.setVisibility(View.GONE);
                break;
        }
        // A count of "0" shows the placeholder "赞"; any other non-empty value shows the number; an
        // empty value leaves the text as it was.
        if (!TextUtils.isEmpty(mReviewBean.getSuports())) {
            if (!mReviewBean.getSuports().equals("0")) {
                mTeaDetailReviewItemTxtZan.setText(mReviewBean.getSuports());
            } else {
                mTeaDetailReviewItemTxtZan.setText("赞");
            }
        }
        // Sets the icon and colour from whether the current user has already supported the review.
        if (mReviewBean.isIs_suport()) {
            setSupportStatus(mTeaDetailReviewItemTxtZan);
        } else {
            setNotSupportStatus(mTeaDetailReviewItemTxtZan);
        }
        // Status "1" shows the support button; "0", "2" and "3" hide it and show an audit text
        // instead.
        switch (mReviewBean.getStatusX()) {
            case "0":
                mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                break;
            case "1":
                mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                break;
            case "2":
                mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                break;
            case "3":
                mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                break;
            // Any other status leaves both views exactly as the layout or the previous load left
            // them.
            default:
                break;
        }
        if (!TextUtils.isEmpty(mReviewBean.getContent())) {
            mTeaDetailReviewItemTxtContext.setText(mReviewBean.getContent());
        }
        if (!TextUtils.isEmpty(mReviewBean.getCreated())) {
            mTeaDetailReviewItemTextTime.setText(mReviewBean.getCreated());
        }
        if (!TextUtils.isEmpty(mReviewBean.getReplycount())) {
            mTeaDetailReviewItemTxtCount.setText(mReviewBean.getReplycount() + "回复");
        }
        // Both are hidden no matter what, even though the count text is set above and again
        // further down.
        mTeaDetailReviewItemTxtPoint.setVisibility(View.GONE);
        mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
        // Final so the click handlers can share the list; each image opens the photo viewer at its
        // own index.
        final List<String> imageList = mReviewBean.getAttach();
        if (imageList.size() > 0) {
            mTeaDetailReviewItemHsvPic.setVisibility(View.VISIBLE);
            // Cleared first, so a second populateData does not add the images twice.
            mTeaDetailReviewItemLlPicList.removeAllViews();
            for (int i = 0; i < imageList.size(); i++) {
                String imageStr = imageList.get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.tea_comment_item_image, null);
                ImageView itemImageIv = (ImageView) itemView.findViewById(R.id.image_item_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(this, imageStr, itemImageIv, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                // Copies the loop index into a final local for the anonymous listener.
                final int temp = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TeaReplyActivity.this, ProductPhotoViewActivity.class);
                        // Gson builds List fields as ArrayList, and this cast relies on that.
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                        intent.putExtra("Position", temp);
                        startActivity(intent);
                    }
                });
                mTeaDetailReviewItemLlPicList.addView(itemView);
            }
        } else {
            mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);
        }
        // Share data is optional; without it the popup keeps whatever it had.
        mShareBean = teaReplyListEntity.getData().getShare();
        // parseInt throws NumberFormatException if "count" is missing or not numeric.
        mReplyCount = Integer.parseInt(teaReplyListEntity.getData().getCount());
        if (mShareBean != null) {
            mNavBarListPopupWindow.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());
        }
        // Zero replies hides the list and shows the placeholder, whose minimum height the layout
        // listener sets.
        if (mReplyCount == 0) {
            mReplyTxtCount.setText("暂无回复");
            mReplyLvList.setVisibility(View.GONE);
            mReplyLlLayoutNoData.setVisibility(View.VISIBLE);
            mCommentItemTvAllstr.setText("全部回复");
        } else {
            // In normal-reply mode the heading leaves out the count; otherwise it reads e.g.
            // "全部回复(5)".
            if (mIsNomorReply) {
                mCommentItemTvAllstr.setText("全部回复");
            }else {
                mCommentItemTvAllstr.setText("全部回复" + "(" + mReplyCount + ")");
            }
            mReplyLvList.setVisibility(View.VISIBLE);
            mReplyLlLayoutNoData.setVisibility(View.GONE);
            mReplyTxtCount.setText(mReplyCount + "条回复");
            mTeaDetailReviewItemTxtCount.setText(mReplyCount + "回复");
        }
        // The same JSON is forwarded so the base class can fill the reply list from it.
        mListCallBack.onSuccess(success);
    }


    @Override
    protected View addViewToLayout() {
        // The header view the base class adds above the list.
        return mView;
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Load-more is on, and initLoadMore supplies the next pages.
        return true;
    }

    @Override
    protected void initLoadMore() {
        // The base class's step runs before the fetch, so the request uses mPageIndex as it stands
        // after that step.
        super.initLoadMore();
        // Pages after the first go straight to mListCallBack, so the header is not rebuilt.
        mTeaPresenter.getTeaCommentReplyList(String.valueOf(mPageIndex),String.valueOf(mPageSize), mId, mListCallBack);
    }

    private void postComment(String content, final String nikeName) {
        // Sends the review id, the target uid, the trimmed text and the parent id; an empty mPid
        // means a reply to the review.
        mTeaPresenter.postTeaCommentReply(mId, mUid, content, mPid, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                TeaCommentReplyEntity replyEntity = (TeaCommentReplyEntity) entity;
                // Only a true status clears the box and refreshes; a false status only shows the
                // server message.
                if (replyEntity.isStatus()) {
                    mEtContent.setText("");
                    // The hint resets only if the target is unchanged since sending, or if no
                    // nickname was captured; a newer target's hint is kept.
                    if (TextUtils.isEmpty(nikeName) || nikeName.equals(mNikeName)) {
                        mEtContent.setHint("请输入回复内容 ");
                    }
                    // Raises the local count by one instead of refetching it, e.g. 4 becomes
                    // "5条回复".
                    mReplyTxtCount.setText((++mReplyCount) + "条回复");
                    mTeaDetailReviewItemTxtCount.setText(mReplyCount + "回复");
                    mReplyLvList.setVisibility(View.VISIBLE);
                    mCommentItemTvAllstr.setVisibility(View.VISIBLE);
                    mReplyLlLayoutNoData.setVisibility(View.GONE);
                    // Jumps back to the first page so the new reply appears in the refetched list.
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    mTeaPresenter.getTeaCommentReplyList(String.valueOf(mPageIndex),String.valueOf(mPageSize), mId, mListCallBack);
                }
                // The toast shows the server message whether the post succeeded or not.
                UIHelper.showToast(TeaReplyActivity.this, replyEntity.getMsg());
            }

            // Network errors are ignored: no toast, and the typed text stays in the box.
            @Override
            public void onError(String result) {

            }
        });

    }

    private void setNotSupportStatus(TextView textView) {
        // Not-supported style: the plain icon with grey text.
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bot_zan), null, null, null);
        textView.setTextColor(Color.parseColor("#9b9b9b"));
    }

    private void setSupportStatus(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bot_zan_pre), null, null, null);
        textView.setTextColor(Color.parseColor("#893E20"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the back button and the close icon both
        // return RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void onDestroy() {
        if (mTeaPresenter != null) {
            // Detaching the presenters before super.onDestroy keeps late responses from reaching
            // this screen's views.
            mTeaPresenter.detachView();
        }
        if (mSuportPresenter != null) {
            mSuportPresenter.detachView();
        }
        // Focus is cleared and the keyboard listener destroyed so the listener stops reporting
        // after the screen is gone.
        mEtContent.clearFocus();
        mKeyboardChangeListener.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping focus on pause keeps the edit box from holding the keyboard when the user
        // leaves the screen.
        mEtContent.clearFocus();
    }

    /**
     * 弹出输入框
     */
    private void toggleInput() {
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is open
        // closes it; focus is requested first so the keyboard targets the edit box.
        if (mImm != null) {
            mEtContent.requestFocus();
            mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 取消输入框
     */
    private void keyBoardCancle() {
        // Needs a focused view for its window token; with no focus, nothing is hidden.
        if (mImm != null && getCurrentFocus() != null) {
            //隐藏键盘
            mImm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    @Override
    protected String getAnalyticsTracker() {
        // Page name passed to the analytics tracker.
        return "茶评评论回复页";
    }
}
