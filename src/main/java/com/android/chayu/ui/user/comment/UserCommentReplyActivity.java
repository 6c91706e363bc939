/*
 * Shows a single comment, passed as a JSON string in the "Object" extra, in a header above a paged
 * list of its replies. From this screen the user can reply to the comment, reply to a listed reply
 * through CommentPresenter's popup editor, or like the comment. bindLayoutId reads the extras and
 * creates two presenters with no view. bindViewId inflates the header and binds the @BindView
 * fields into it. initOther fills the header from the JSON. init fetches the first page through
 * mIOAuthCallBack. populateData updates the reply count and no-data state, then hands the raw
 * result to mListCallBack. After a successful post, or a reply-to-reply reported through
 * onSuccess, the list is reloaded from the first page.
 */
package com.android.chayu.ui.user.comment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.comment.CommentListEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.presenter.CommentPresenter;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.CommentItemAdapter;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class UserCommentReplyActivity extends BaseScrollViewActivity implements BaseView {
    @BindView(R.id.comment_item_iv_picture)
    ImageView mCommentItemIvPicture;
    @BindView(R.id.comment_item_txt_name)
    TextView mCommentItemTxtName;
    @BindView(R.id.comment_item_point)
    TextView mCommentItemPoint;
    @BindView(R.id.comment_item_txt_time)
    TextView mCommentItemTxtTime;
    @BindView(R.id.comment_item_txt_content)
    TextView mCommentItemTxtContent;
    @BindView(R.id.reply_ll_no_data)
    LinearLayout mReplyLlLayout;
    @BindView(R.id.reply_iv_close)
    ImageView mReplyIvClose;
    @BindView(R.id.reply_txt_count)
    TextView mReplyTxtCount;
    @BindView(R.id.comment_item_txt_count)
    TextView mCommentItemTxtCount;
    @BindView(R.id.comment_item_txt_zan)
    TextView mCommentItemTxtZan;
    @BindView(R.id.reply_lv_list)
    ListView mReplyLvList;
    private View mView;
    @BindView(R.id.reply_tv_all_str)
    TextView mCommentItemTvAllstr;

    /**
     * Id of the commented item, from the "Id" extra. It is sent with every list and post request.
     */
    private String mId;
    private String mType;
    private JSONObject mJSONObject;
    /**
     * The displayed comment's own id. It is used as the parent for listing replies, posting
     * replies and liking.
     */
    private String mPid;
    /**
     * Uid of the comment's author. It is given to CommentItemAdapter.
     */
    private String mUid;
    /**
     * Recipient of a reply typed in the bottom editor. It is set from the comment's id, the same
     * value as mPid.
     */
    private String mTouid;
    private CommentPresenter mCommentPresenter;
    private SuportPresenter mSuportPresenter;
    private EditText mEtContent;
    private LoginEntity mLoginEntity;
    private TextView mTxtCommit;
    /**
     * Total reply count parsed from each list response. It is incremented after a successful post.
     */
    private int mReplyCount;

    @Override
    protected void initOther() {
        super.initOther();

        // Both values come from the comment's "id" key, so a reply from the bottom editor targets
        // the comment itself.
        mPid = JSONUtil.get(mJSONObject, "id", "");
        mTouid = JSONUtil.get(mJSONObject, "id", "");
        // Without a "user" object, the avatar, the name and mUid are left as they were.
        JSONObject jsonObject = JSONUtil.getJsonObject(mJSONObject, "user");
        if (jsonObject != null) {
            mUid = JSONUtil.get(jsonObject, "uid", "");
            String avatar = JSONUtil.get(jsonObject, "avatar", "");
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoaderUtil.loadNetWorkImageCircle(UserCommentReplyActivity.this, avatar, mCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                mCommentItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            }
            mCommentItemTxtName.setText(JSONUtil.get(jsonObject, "nickname", ""));
        }
        String suports = JSONUtil.get(mJSONObject, "suports", "");
        // A count of "0" shows the word "赞" instead of the number. Any other string, such as "12",
        // is shown as is.
        mCommentItemTxtZan.setText(suports.equals("0") ? "赞" : suports);
        boolean isSuported = JSONUtil.get(mJSONObject, "isSuported", false);
        // The liked state chooses the filled icon with the main colour; otherwise the plain icon
        // with grey.
        if (isSuported) {
            mCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan_pre, 0, 0, 0);
            mCommentItemTxtZan.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            mCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan, 0, 0, 0);
            mCommentItemTxtZan.setTextColor(getResources().getColor(R.color.color_9b));
        }
        mCommentItemTxtContent.setText(JSONUtil.get(mJSONObject, "content", ""));
        mCommentItemTxtTime.setText(JSONUtil.get(mJSONObject, "created", ""));
        // The header hides the per-comment reply count; the total is shown in mReplyTxtCount
        // instead.
        mCommentItemTxtCount.setVisibility(View.GONE);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("Type");
        // The comment arrives as a JSON string and is parsed here, before any view exists.
        // initOther reads it later.
        String stringExtra = getIntent().getStringExtra("Object");
        mJSONObject = JSONUtil.getStringToJson(stringExtra);
        // Both presenters get a null view; results come back through the callbacks passed to each
        // call.
        mCommentPresenter = new CommentPresenter(this, null);
        mSuportPresenter = new SuportPresenter(this, null);
        setContentView(R.layout.reply_layout);
    }

    @Override
    protected void bindViewId() {
        mTxtCommit = (TextView) findViewById(R.id.reply_edit_txt_commit);
        mEtContent = (EditText) findViewById(R.id.reply_edit_et_content);
        mEtContent.setHint("请输入回复内容");
        mView = getLayoutInflater().inflate(R.layout.reply, null);
        // Binds the @BindView fields to views inside the inflated header, not to the activity's
        // content view.
        ButterKnife.bind(UserCommentReplyActivity.this, mView);
        mCommentItemPoint.setVisibility(View.GONE);

        // The logged-in user's avatar and nickname go into the same header views that initOther
        // fills with the comment author. getData and getUserInfo are dereferenced without a null
        // check.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity != null) {
            ImageLoaderUtil.loadNetWorkImageCircle(this, mLoginEntity.getData().getUserInfo().getAvatar(), mCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            mCommentItemTxtName.setText(mLoginEntity.getData().getUserInfo().getNickname());
        }
    }

    @Override
    protected void bindListener() {
        mReplyIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // Keeps the commit button enabled only while the editor has text. onTextChanged stores the
        // latest text in temp, and afterTextChanged checks its length. That check uses the
        // untrimmed text, while the click handler trims it.
        mEtContent.addTextChangedListener(new TextWatcher() {

            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    mTxtCommit.setTextColor(getResources().getColor(R.color.main_color));
                    mTxtCommit.setEnabled(true);
                } else {
                    mTxtCommit.setTextColor(getResources().getColor(R.color.grey_64));
                    mTxtCommit.setEnabled(false);
                }
            }
        });

        mTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is posted to mTouid, which is the comment's own id.
                String comment = mEtContent.getText().toString().trim();
                postComment(mTouid, comment);
            }
        });
        mReplyLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List items are JSONObjects. Clicking one addresses the next post to that reply's
                // id, not to the comment.
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
                JSONObject objectContent = JSONUtil.getJsonObject(jsonObject, "user");
                if (objectContent != null) {
                    String hint = "回复：" + JSONUtil.get(objectContent, "nickname", "");
                    // The hint is set on the presenter's popup editor, not on this screen's bottom
                    // editor.
                    mCommentPresenter.mEtContent.setHint(hint);
                }
                String id = JSONUtil.get(jsonObject, "id", "");
                mCommentPresenter.showEditPopupWindow(mTxtCommit);
                // Passing this activity as the BaseView means a successful reply-to-reply reaches
                // onSuccess below, which reloads the list.
                mCommentPresenter.setCommentParams(mType, mId, mPid, id,
                        "article", UserCommentReplyActivity.this);
            }
        });
        mCommentItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped label and both icon ids are handed to the presenter. The callback
                // does nothing, so this activity never updates the like label itself.
                mSuportPresenter.postSuport("10", mPid, "1", (TextView) view,
                        R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity entity) {

                            }

                            @Override
                            public void onError(String result) {

                            }
                        });
            }
        });
    }

    @Override
    protected void init() {
        // The first page goes through mIOAuthCallBack; load-more and reloads use mListCallBack
        // directly.
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String result) {
        CommentListEntity commentListEntity = new Gson().fromJson(result, CommentListEntity.class);
        // The count arrives as a string; a non-numeric value makes parseInt throw. For example,
        // "0" shows "暂无回复" with the no-data layout, and "3" shows "3条回复" with the list.
        mReplyCount = Integer.parseInt(commentListEntity.getData().getCount());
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
        // The raw response is forwarded so the base list logic fills the adapter after the header
        // is updated.
        mListCallBack.onSuccess(result);
    }

    @Override
    protected String getAnalyticsTracker() {
        return "我的评论回复";
    }

    @Override
    protected ListView getListView() {
        return mReplyLvList;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // The adapter receives the comment author's uid, taken from the comment JSON in initOther.
        return new CommentItemAdapter(this, mUid);
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Enables paging; further pages are requested in initLoadMore.
        return true;
    }

    @Override
    protected View addViewToLayout() {
        return mView;
    }

    @Override
    protected void initLoadMore() {
        // The base step runs first, then the page at the current mPageIndex is requested into
        // mListCallBack.
        super.initLoadMore();
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mListCallBack);
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // Reached after a reply-to-reply succeeds. It resets to the first page so the new reply
        // shows, rather than appending to the current page.
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mListCallBack);
    }

    private void postComment(String touid, String comment) {
        mCommentPresenter.postComment(mType, mId, mPid, touid, comment, "article", new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Only a true status bumps the count, clears the editor and reloads from the first
                // page. The server's message is shown as a toast in both cases.
                if (entity.isStatus()) {
                    mReplyCount++;
                    mEtContent.setText("");
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    init();
                }
                UIHelper.showToast(UserCommentReplyActivity.this, entity.getMsg());
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Both presenters are detached before the base teardown.
        if (mCommentPresenter != null) {
            mCommentPresenter.detachView();
        }
        if (mSuportPresenter != null) {
            mSuportPresenter.detachView();
        }
        super.onDestroy();
    }
}
