/*
 * Shows one comment, passed in as a JSON string, above a paged list of its replies, and lets the
 * user reply to the comment, reply to a single reply, or like the comment. bindLayoutId reads the
 * intent extras and builds both presenters, bindViewId inflates the header view that the annotated
 * fields are bound into, and initOther fills that header from the JSON. init requests the first
 * page of replies, and populateData sets the reply count and switches between the list and the
 * empty placeholder before passing the raw result to the list callback. A successful post raises
 * mReplyCount locally and reloads replies from the first page.
 */
package com.android.chayu.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.comment.CommentListEntity;
import com.android.chayu.mvp.presenter.CommentPresenter;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.CommentItemAdapter;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ReplyActivity extends BaseScrollViewActivity implements BaseView {

    private CommentPresenter mCommentPresenter;
    private SuportPresenter mSuportPresenter;
    /**
     * Screen height in pixels, read once and used by the layout listener to size the empty
     * placeholder.
     */
    private int mScreenHeight;
    private EditText mEtContent;
    private TextView mTxtCommit;
    private View mView;

    @BindView(R.id.replay_item_ll)
    LinearLayout mReplayItemLl;
    @BindView(R.id.replay_rl_header)
    RelativeLayout mReplayRlHeader;
    @BindView(R.id.reply_txt_count)
    TextView mReplyTxtCount;
    @BindView(R.id.reply_iv_close)
    ImageView mReplyIvClose;
    @BindView(R.id.comment_item_iv_picture)
    ImageView mCommentItemIvPicture;
    @BindView(R.id.comment_item_txt_name)
    TextView mCommentItemTxtName;
    @BindView(R.id.comment_item_txt_zan)
    TextView mCommentItemTxtZan;
    @BindView(R.id.comment_item_txt_content)
    TextView mCommentItemTxtContent;
    @BindView(R.id.comment_item_txt_time)
    TextView mCommentItemTxtTime;
    @BindView(R.id.comment_item_txt_count)
    TextView mCommentItemTxtCount;
    @BindView(R.id.comment_item_point)
    TextView mCommentItemTxtPoint;
    @BindView(R.id.reply_tv_all_str)
    TextView mCommentItemTvAllstr;
    @BindView(R.id.reply_ll_no_data)
    LinearLayout mReplyLlLayout;
    @BindView(R.id.reply_lv_list)
    ListView mReplyLvList;
    /**
     * Kept in step by hand: set from the server count, then raised by one on each successful post.
     */
    private int mReplyCount;
    /**
     * mId and mType come from the intent; mPid and mUid are the shown comment's id and its
     * author's uid.
     */
    private String mId, mType, mUid, mPid, mTouid;
    private JSONObject mJSONObject;

    @Override
    protected ListView getListView() {
        return mReplyLvList;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        return new CommentItemAdapter(this, mUid);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The shown comment's id becomes the parent id for list queries, new replies and likes.
        mPid = JSONUtil.get(mJSONObject, "id", "");
        mTouid = JSONUtil.get(mJSONObject, "id", "");

        // The user block is optional; when it is absent, the avatar and name keep their layout
        // defaults.
        JSONObject object = JSONUtil.getJsonObject(mJSONObject, "user");
        if (object != null) {
            mUid = JSONUtil.get(object, "uid", "");
            String avtar = JSONUtil.get(object, "avatar", "");
            // An empty avatar URL sets the default circle icon directly instead of starting a
            // network load.
            if (!TextUtils.isEmpty(avtar)) {
                ImageLoaderUtil.loadNetWorkImageCircle(this, avtar, mCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                mCommentItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            }
            mCommentItemTxtName.setText(JSONUtil.get(object, "nickname", ""));
        }

        // The like count is read as a string: "0" shows the label 赞, "12" shows 12, and a missing
        // field shows an empty string.
        String suports = JSONUtil.get(mJSONObject, "suports", "");
        mCommentItemTxtZan.setText(suports.equals("0") ? "赞" : suports);
        boolean isSuport = JSONUtil.get(mJSONObject, "is_suport", false);
        // Only the liked state changes the text colour; both branches set the icon.
        if (isSuport) {
            mCommentItemTxtZan.setTextColor(getResources().getColor(R.color.main_color));
            mCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan_pre, 0, 0, 0);
        } else {
            mCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan, 0, 0, 0);
        }
        mCommentItemTxtContent.setText(JSONUtil.get(mJSONObject, "content", ""));
        mCommentItemTxtTime.setText(JSONUtil.get(mJSONObject, "created", ""));
        // The count and point views of the shared item layout are hidden in this header.
        mCommentItemTxtCount.setVisibility(View.GONE);
        mCommentItemTxtPoint.setVisibility(View.GONE);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("Type");
        // The "Object" extra carries the comment as a JSON string.
        mJSONObject = JSONUtil.getStringToJson(getIntent().getStringExtra("Object"));
        mCommentPresenter = new CommentPresenter(this, null);
        mSuportPresenter = new SuportPresenter(this, null);
        mScreenHeight = UIHelper.getScreenHeight(this);
        setContentView(R.layout.reply_layout);
    }

    @Override
    protected void bindViewId() {
        // The commit button and input are looked up in the activity's content view, not in mView.
        mTxtCommit = (TextView) findViewById(R.id.reply_edit_txt_commit);
        mEtContent = (EditText) findViewById(R.id.reply_edit_et_content);
        mView = getLayoutInflater().inflate(R.layout.reply, null);
        ButterKnife.bind(this, mView);
        // Gives the no-data placeholder a minimum height so that the item, the header, the 83dp
        // edit bar and the placeholder together fill the screen. For example, a 1920px screen with
        // a 400px item, a 120px header and 83dp = 249px at 3x density gives 1920 - 769 = 1151px.
        mReplayItemLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int replyItemHeight = mReplayItemLl.getMeasuredHeight();
                int replyHeaderHeight = mReplayRlHeader.getMeasuredHeight();
                int replyEditHeight = UIHelper.dip2px(ReplyActivity.this, 83.0F);
                int replyLayoutMarginTop = mScreenHeight - (replyItemHeight + replyHeaderHeight + replyEditHeight);
                // Sets the height only when it changes, so the listener does not keep requesting
                // layout with the same value.
                if (mReplyLlLayout.getMinimumHeight() != replyLayoutMarginTop) {
                    mReplyLlLayout.setMinimumHeight(replyLayoutMarginTop);
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        // The close icon reuses the base class back handler.
        mReplyIvClose.setOnClickListener(mBackClickListener);
        mTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only text posts nothing; the empty toid makes
                // the reply target the shown comment itself.
                String content = mEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    postComment("", content);
                }
            }
        });

        mReplyLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items are the adapter's JSONObject rows; the tapped reply's user nickname
                // becomes the popup input hint.
                JSONObject object = (JSONObject) parent.getItemAtPosition(position);
                JSONObject user = JSONUtil.getJsonObject(object, "user");
                if (user != null) {
                    mCommentPresenter.mEtContent.setHint("回复：" + JSONUtil.get(user, "nickname", ""));
                }
                String touid = JSONUtil.get(object, "id", "");
                // The tapped reply's id is passed as touid, and this activity is passed as the
                // callback, so a success lands in onSuccess below.
                mCommentPresenter.showEditPopupWindow(mTxtCommit);
                mCommentPresenter.setCommentParams(mType, mId, mPid, touid, "article", ReplyActivity.this);
            }
        });

        mCommentItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likes the shown comment by mPid; the presenter gets the tapped view and both
                // icons to switch, and the callbacks here ignore the result.
                mSuportPresenter.postSuport("10", mPid, "1", (TextView) view, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        });

        // Enables the commit button only while the input is non-empty. temp holds the latest text
        // from onTextChanged, which runs before afterTextChanged. Spaces count toward the length
        // here, while the click handler trims them.
        mEtContent.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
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
    }

    @Override
    protected void init() {
        // The first page goes through mIOAuthCallBack, while load-more and reloads use
        // mListCallBack.
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String result) {
        // getCount is a string parsed with Integer.parseInt, so a non-numeric count throws
        // NumberFormatException.
        CommentListEntity commentListEntity = new Gson().fromJson(result, CommentListEntity.class);
        mReplyCount = Integer.parseInt(commentListEntity.getData().getCount());
        // Zero shows 暂无回复 with only the placeholder visible; otherwise, for example, 5 shows 5条回复
        // with the list and the "all" label visible.
        if (mReplyCount == 0) {
            mReplyTxtCount.setText("暂无回复");
            mReplyLvList.setVisibility(View.GONE);
            mCommentItemTvAllstr.setVisibility(View.GONE);
            mReplyLlLayout.setVisibility(View.VISIBLE);
        } else {
            mReplyLvList.setVisibility(View.VISIBLE);
            mCommentItemTvAllstr.setVisibility(View.VISIBLE);
            mReplyLlLayout.setVisibility(View.GONE);
            mReplyTxtCount.setText(mReplyCount + "条回复");
        }
        // Hands the raw JSON to the list callback so the base class fills the adapter.
        mListCallBack.onSuccess(result);
    }

    @Override
    protected View addViewToLayout() {
        return mView;
    }

    @Override
    protected void initLoadMore() {
        // Calls super first, then requests the page that mPageIndex now holds.
        super.initLoadMore();
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mListCallBack);
    }

    private void postComment(String toid, String content) {
        // On a true status, raises the count, clears the input, shows the list and reloads from
        // the application's first page index. The server message is toasted whatever the status,
        // and errors are ignored.
        mCommentPresenter.postComment(mType, mId, mPid, toid, content, "article", new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.isStatus()) {
                    mReplyCount++;
                    mReplyTxtCount.setText(mReplyCount + "条回复");
                    mEtContent.setText("");
                    mReplyLvList.setVisibility(View.VISIBLE);
                    mCommentItemTvAllstr.setVisibility(View.VISIBLE);
                    mReplyLlLayout.setVisibility(View.GONE);
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mListCallBack);
                }
                UIHelper.showToast(ReplyActivity.this, entity.getMsg());
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        mReplyCount++;
        mReplyTxtCount.setText(mReplyCount + "条回复");
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mListCallBack);
    }

    @Override
    public void onError(String result) {

    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before the base class tears down.
        if (mCommentPresenter != null) {
            mCommentPresenter.detachView();
        }
        if (mSuportPresenter != null) {
            mSuportPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        return "回复页";
    }

}
