/*
 * Shows the replies under one comment, with that comment as a header, and lets the user post a
 * reply, answer a listed reply through a popup, or like the header comment. bindLayoutId reads the
 * launch extras and parses "Object" to JSON; its "reply" object feeds the header and the ids sent
 * with requests. CommentPresenter fetches replies page by page. init loads through mIOAuthCallBack
 * and populateData sets the count header before passing the JSON to mListCallBack, while
 * initLoadMore sends later pages to mListCallBack. A successful post resets mPageIndex to the
 * first page and reloads.
 */
package com.android.chayu.ui.user.comment;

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

//回复我的页
public class UserCommentReplyMeActivity extends BaseScrollViewActivity implements BaseView {
    private EditText mEtContent;
    private TextView mTxtCommit;
    private View mView;
    /**
     * Target id sent with every list, post and reply request, alongside mPid.
     */
    private String mId;
    private String mType;
    private String mUid;//被回复人uid
    private String mPid;//评论ID

    private CommentPresenter mCommentPresenter;
    private SuportPresenter mSuportPresenter;

    /**
     * The comment this page was opened for, parsed from the "Object" extra. Its "itemid" becomes
     * mPid, and its "isSuported" flag styles the like button.
     */
    private JSONObject mJSONObject;
    /**
     * The "reply" object inside mJSONObject. It supplies the header's avatar, name, like count,
     * text and time, and also mTouid and mUid.
     */
    private JSONObject mReplyUser;
    /**
     * Taken from the reply object's "itemid". It is the target for replies typed in the bottom box
     * and for the header's like button.
     */
    private String mTouid;

    @BindView(R.id.reply_txt_count)
    TextView mReplyTxtCount;//多少回复
    @BindView(R.id.reply_iv_close)
    ImageView mReplyIvClose;
    @BindView(R.id.comment_item_iv_picture)
    ImageView mCommentItemIvPicture;//被回复人头像
    @BindView(R.id.comment_item_txt_name)
    TextView mCommentItemTxtName;
    @BindView(R.id.comment_item_txt_zan)
    TextView mCommentItemTxtZan;
    @BindView(R.id.comment_item_txt_content)
    TextView mCommentItemTxtContent;
    @BindView(R.id.comment_item_txt_time)
    TextView mCommentItemTxtTime;
    @BindView(R.id.comment_item_txt_count)
    TextView mCommentItemTxtCount;//评论数
    @BindView(R.id.reply_tv_all_str)
    TextView mCommentItemTvAllstr;//已加载全部回复
    @BindView(R.id.reply_ll_no_data)
    LinearLayout mReplyLlLayout;//暂无回复

    @BindView(R.id.reply_lv_list)
    ListView mReplyLvList;//回复列表

    @BindView(R.id.comment_item_point)
    TextView mCommentItemPoint;

    @Override
    protected ListView getListView() {
        return mReplyLvList;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // mUid is read when the adapter is built. It stays null unless initOther has already run.
        return new CommentItemAdapter(this, mUid);
    }

    @Override
    protected void initOther() {
        // Needs mJSONObject and mReplyUser from bindLayoutId, and the header fields bound in
        // bindViewId, to be ready before it runs.
        super.initOther();
        mPid = JSONUtil.get(mJSONObject, "itemid", "");
        mTouid = JSONUtil.get(mReplyUser, "itemid", "");
        mUid = JSONUtil.get(mReplyUser, "uid", "");
        if (mReplyUser != null) {
            String avatar = JSONUtil.get(mReplyUser, "avatar", "");
            // An empty avatar URL shows the default round icon instead of starting a network load.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoaderUtil.loadNetWorkImageCircle(this, avatar, mCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                mCommentItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            }
            String name = JSONUtil.get(mReplyUser, "nickname", "");
            mCommentItemTxtName.setText(name);
        }

        String zan = JSONUtil.get(mReplyUser, "suports", "");
        // A count of "0" shows the word 赞 instead: "0" becomes 赞 while "12" stays "12".
        zan = zan.equals("0") ? "赞" : zan;
        mCommentItemTxtZan.setText(zan);
        // The liked flag comes from the outer comment while the count comes from the reply object.
        // true selects the pressed icon and the main colour.
        boolean isSuport = JSONUtil.get(mJSONObject, "isSuported", false);
        if (isSuport) {
            mCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan_pre, 0, 0, 0);
            mCommentItemTxtZan.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            mCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan, 0, 0, 0);
            mCommentItemTxtZan.setTextColor(getResources().getColor(R.color.color_9b));
        }
        String content = JSONUtil.get(mReplyUser, "content", "");
        mCommentItemTxtContent.setText(content);

        String created = JSONUtil.get(mReplyUser, "created", "");
        mCommentItemTxtTime.setText(created);
        mCommentItemTxtCount.setVisibility(View.GONE);
        mCommentItemPoint.setVisibility(View.GONE);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // mJSONObject must be parsed before mReplyUser is read from its "reply" key.
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("Type");
        mJSONObject = JSONUtil.getStringToJson(getIntent().getStringExtra("Object"));
        mReplyUser = JSONUtil.getJsonObject(mJSONObject, "reply");
        mCommentPresenter = new CommentPresenter(this, null);
        mSuportPresenter = new SuportPresenter(this, null);
        setContentView(R.layout.reply_layout);
    }

    @Override
    protected void bindViewId() {
        mTxtCommit = findViewById(R.id.reply_edit_txt_commit);
        mEtContent = findViewById(R.id.reply_edit_et_content);
        if (mReplyUser != null) {
            mEtContent.setHint("请输入回复内容");
        }
        // The header and reply list sit in a separately inflated layout, bound to mView and handed
        // over through addViewToLayout. The commit button and edit box are found in the activity's
        // own layout.
        mView = getLayoutInflater().inflate(R.layout.reply, null);
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void bindListener() {
        mReplyIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires before afterTextChanged, so temp is set by the time it is
                // read below.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even whitespace, enables the button. The click handler trims the
                // text and ignores blank input.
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
            public void onClick(View view) {
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                postComment(mTouid, content);
            }
        });

        mReplyLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is a JSONObject. Its user's nickname becomes the popup hint, for
                // example "回复：" followed by the name, and its "id" becomes the reply target.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                JSONObject userJson = JSONUtil.getJsonObject(jsonObject, "user");
                if (userJson != null) {
                    String name = JSONUtil.get(userJson, "nickname", "");
                    mCommentPresenter.mEtContent.setHint("回复：" + name);
                }
                String touid = JSONUtil.get(jsonObject, "id", "");
                mCommentPresenter.showEditPopupWindow(mTxtCommit);
                // This activity is passed as the BaseView for the popup's comment parameters, and
                // its onSuccess reloads the first page.
                mCommentPresenter.setCommentParams("1", mId, mPid, touid, "article", UserCommentReplyMeActivity.this);
            }
        });

        mCommentItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty callback means this class does nothing more with the like result.
                mSuportPresenter.postSuport("10", mTouid, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity data) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
    }

    @Override
    protected void init() {
        // Loads the page at mPageIndex. postComment resets mPageIndex to the first page before
        // calling this.
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String result) {
        CommentListEntity commentListEntity = new Gson().fromJson(result, CommentListEntity.class);
        String stringInt = commentListEntity.getData().getCount();
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric count, and
        // then the list is not updated.
        mReplyCount = Integer.parseInt(stringInt);
        //总的回复数
        if (mReplyCount == 0) {
            // Zero switches to the empty state. Otherwise, for a count of 5, the header reads
            // "5条回复" and the list and the all-loaded note are shown.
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
        // The raw JSON is forwarded so the list callback fills the adapter after the header is
        // updated.
        mListCallBack.onSuccess(result);
    }

    @Override
    protected View addViewToLayout() {
        return mView;
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        // Same request parameters as init, but the result goes to mListCallBack instead of
        // mIOAuthCallBack.
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mListCallBack);
    }

    /**
     * populateData sets this from the server count. The increment in postComment is overwritten by
     * the reload: 3 becomes 4, then whatever count the reload returns.
     */
    private int mReplyCount;

    private void postComment(String touid, String content) {
        mCommentPresenter.postComment("1", mId, mPid, touid, content, "article", new BaseView() {
            @Override
            public void onSuccess(BaseEntity data) {
                // Only a true status clears the box and reloads from the first page. The server
                // message is toasted either way.
                if (data.isStatus()) {
                    mReplyCount += 1;
                    mEtContent.setText("");
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    init();
                }
                UIHelper.showToast(UserCommentReplyMeActivity.this, data.getMsg());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    //发表评论成功的回调
    @Override
    public void onSuccess(BaseEntity data) {
        // Reloads from the first page through mIOAuthCallBack, so populateData also updates the
        // header.
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mCommentPresenter.getCommentList(mPageIndex, mPageSize, "1", mId, mPid, mIOAuthCallBack);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected String getAnalyticsTracker() {
        return "回复我的页";
    }

    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }
}
