/*
 * Shows one tea review, passed in as a JSON string under the "commentInfo" intent extra, together
 * with its replies, and lets the user reply to the review or to a single reply. bindViewId fills
 * the header from that JSON and keeps the review id and author uid. initData and every successful
 * post call getTeaCommentReplyListData, whose result comes back through this activity's onSuccess
 * and rebuilds the list. A reply to the review goes through the bottom input with an empty pid;
 * tapping a list row opens a full-screen popup that posts with that row's id as pid.
 */
package com.android.chayu.ui.tea;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaCommentReplyEntity;
import com.android.chayu.mvp.entity.tea.TeaCommentReplyListEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaCommentReplyAdapter;
import com.android.chayu.views.CustomListView;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

import org.json.JSONObject;

public class TeaCommentReplyActivity extends BaseActivity implements BaseView {
    @BindView(R.id.tea_comment_reply_lv)
    CustomListView mTeaCommentReplyLv;
    /**
     * Parsed "commentInfo" extra; it is read only while bindViewId fills the header.
     */
    private JSONObject mJsonObject;
    @BindView(R.id.tea_comment_reply_ll_commit)
    LinearLayout mTeaCommentReplyLlCommit;
    @BindView(R.id.tea_comment_reply_et_content)
    EditText mTeaCommentReplyContent;
    @BindView(R.id.tea_comment_reply_txt_commit)
    TextView mTeaCommentReplyTxtCommit;
    @BindView(R.id.tea_comment_reply_txt_title_count)
    TextView mTeaCommentReplyTxtTitleCount;
    @BindView(R.id.tea_comment_reply_iv_close)
    ImageView mTeaCommentReplyIvClose;
    @BindView(R.id.tea_comment_reply_iv_picture)
    ImageView mTeaCommentReplyIvPicture;
    @BindView(R.id.tea_comment_reply_txt_name)
    TextView mTeaCommentReplyTxtName;
    @BindView(R.id.tea_comment_reply_iv_user_group)
    ImageView mTeaCommentReplyIvUserGroup;
    @BindView(R.id.tea_comment_reply_txt_zan)
    TextView mTeaCommentReplyTxtZan;
    @BindView(R.id.tea_comment_reply_txt_score)
    TextView mTeaCommentReplyTxtScore;
    @BindView(R.id.tea_comment_reply_txt_content)
    TextView mTeaCommentReplyTxtContent;
    @BindView(R.id.tea_comment_reply_txt_time)
    TextView mTeaCommentReplyTxtTime;
    @BindView(R.id.tea_comment_reply_txt_all)
    TextView mTeaCommentReplyTxtAll;
    @BindView(R.id.tea_comment_reply_ll_zanwu)
    LinearLayout mTeaCommentReplyLlZanwu;
    private TeaCommentReplyAdapter mTeaCommentReplyAdapter;
    private String mReviewId;
    /**
     * Replies from the latest list response, replaced as a whole on every load.
     */
    private List<TeaCommentReplyListEntity.DataBean.ListBean> mListBeanList;
    private TeaPresenter mTeaPresenter;
    private InputMethodManager mImm;
    /**
     * This field and mPopupWindow are replaced each time a popup is built; the popup's listeners
     * read the fields, so they act on the most recently built window.
     */
    private EditText mEditText;
    private PopupWindow mPopupWindow;
    /**
     * Uid of the review's author, sent as the reply target when posting from the bottom input.
     */
    private String mUid;
    private SuportPresenter mSuportPresenter;

    @Override
    protected void bindLayoutId() {
        // The layout must be set before ButterKnife.bind, because bind looks the bound views up in
        // it; bindViewId and bindListener need those fields filled.
        StatusBarUtil.setStatusBar(this, R.color.white,false);
        setContentView(R.layout.tea_comment_reply_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // Both presenters report to this activity, but onSuccess casts every result to
        // TeaCommentReplyListEntity, so only list responses may arrive here; posts pass their own
        // callbacks.
        mTeaPresenter = new TeaPresenter(this, this);
        mSuportPresenter = new SuportPresenter(this, this);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each later read passes a default, "" for strings and false for is_suport, so the switch
        // and equals calls below work on a string even when a key is absent.
        mJsonObject = JSONUtil.getStringToJson(getIntent().getStringExtra("commentInfo"));
        mUid = JSONUtil.get(mJsonObject, "uid", "");
        // The review id is used both to post replies and to load the list; loading parses it with
        // Integer.parseInt, so it must be numeric.
        mReviewId = JSONUtil.get(mJsonObject, "id", "");
        JSONObject userObject = JSONUtil.getJsonObject(mJsonObject, "user");
        String avatar = JSONUtil.get(userObject, "avatar", "");
        String nickname = JSONUtil.get(userObject, "nickname", "");
        String gid = JSONUtil.get(userObject, "gid", "");
        ImageLoaderUtil.loadNetWorkImageCircle(this, avatar, mTeaCommentReplyIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        mTeaCommentReplyTxtName.setText(nickname);
        // Group id "2" shows the zhuanjia badge and "3" the daren badge; any other value,
        // including the "" default, hides the badge view.
        switch (gid) {
            case "2":
                mTeaCommentReplyIvUserGroup.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadLocalImage(this, R.mipmap.zhuanjia, mTeaCommentReplyIvUserGroup, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                break;
            case "3":
                mTeaCommentReplyIvUserGroup.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadLocalImage(this, R.mipmap.daren, mTeaCommentReplyIvUserGroup, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                break;
            default:
                mTeaCommentReplyIvUserGroup.setVisibility(View.GONE);
                break;
        }
        String suports = JSONUtil.get(mJsonObject, "suports", "");
        String score = JSONUtil.get(mJsonObject, "score", "");
        String content = JSONUtil.get(mJsonObject, "content", "");
        String created = JSONUtil.get(mJsonObject, "created", "");
        String replycount = JSONUtil.get(mJsonObject, "replycount", "");
        // A count of "0" shows the fixed like label instead of a number; "5" shows 5.
        mTeaCommentReplyTxtZan.setText(suports.equals("0") ? "赞" : suports);
        // The starting like look comes from is_suport; after that, SuportPresenter is given the
        // view to update.
        if (JSONUtil.get(mJsonObject, "is_suport", false)) {
            setSupportStatus();
        } else {
            setNotSupportStatus();
        }
        mTeaCommentReplyTxtScore.setText("总分：" + score);
        mTeaCommentReplyTxtContent.setText(content);
        mTeaCommentReplyTxtTime.setText(created);
        // This heading holds only until the first list response, which replaces it with the size
        // of the loaded list.
        if (replycount.equals("0")) {
            mTeaCommentReplyTxtTitleCount.setText("暂无回复");
        } else {
            mTeaCommentReplyTxtTitleCount.setText(replycount + "条回复");
        }
    }

    /**
     * Not-liked look: the plain like icon on the left of the count and grey text; setSupportStatus
     * is the liked counterpart.
     */
    private void setNotSupportStatus() {
        Drawable icon_bot_zan = getResources().getDrawable(R.mipmap.icon_bot_zan);
        mTeaCommentReplyTxtZan.setCompoundDrawablesWithIntrinsicBounds(icon_bot_zan, null, null, null);
        mTeaCommentReplyTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }

    /**
     * Liked look: the pressed icon and the brown text colour.
     */
    private void setSupportStatus() {
        Drawable icon_bot_zan_pre = getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        mTeaCommentReplyTxtZan.setCompoundDrawablesWithIntrinsicBounds(icon_bot_zan_pre, null, null, null);
        mTeaCommentReplyTxtZan.setTextColor(Color.parseColor("#893E20"));
    }

    @Override
    protected void bindListener() {
        //关闭回复
        mTeaCommentReplyIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeaCommentReplyActivity.this.finish();
                // The exit animation is set just after finish so that this activity slides out
                // without an entry animation for the screen below.
                TeaCommentReplyActivity.this.overridePendingTransition(0, R.anim.right_out);
            }
        });
        //底部输入改变
        mTeaCommentReplyContent.addTextChangedListener(new TextWatcher() {
            // Holds the text from onTextChanged so that afterTextChanged can decide on the send
            // button.
            private CharSequence temp;//当前输入的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only for non-empty text; text of only spaces also enables it,
                // though the content sent is trimmed.
                if (temp.length() > 0) {
                    mTeaCommentReplyTxtCommit.setTextColor(getResources().getColor(R.color.main_color));
                    mTeaCommentReplyTxtCommit.setEnabled(true);
                } else {
                    mTeaCommentReplyTxtCommit.setTextColor(getResources().getColor(R.color.grey_64));
                    mTeaCommentReplyTxtCommit.setEnabled(false);
                }
            }
        });
        //点击回复列表
        mTeaCommentReplyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each row's item is a reply entity; its author's uid and its review id are turned
                // into strings, and its own id becomes the pid of the new reply.
                TeaCommentReplyListEntity.DataBean.ListBean listBean = (TeaCommentReplyListEntity.DataBean.ListBean) adapterView.getItemAtPosition(i);
                String toUid = String.valueOf(listBean.getUser().getUid());
                String reviewid = String.valueOf(listBean.getReviewid());
                String pid = listBean.getId();
                String nickname = listBean.getUser().getNickname();
                showEditPopupWindow(view, reviewid, toUid, pid, nickname);
            }
        });
        //底部发送回复评论
        mTeaCommentReplyTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is posted against the review and its author with an empty pid,
                // unlike popup replies, which carry the tapped row's id.
                String commentContent = mTeaCommentReplyContent.getText().toString().trim();
                mTeaPresenter.postTeaCommentReply(mReviewId, mUid, commentContent, "", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity result) {
                        TeaCommentReplyEntity entity = (TeaCommentReplyEntity) result;
                        // Only a successful post clears the input and reloads the list; the server
                        // message is toasted in either case.
                        if (entity.isStatus()) {
                            mTeaCommentReplyContent.setText("");
                            getTeaCommentReplyListData();
                        }
                        UIHelper.showToast(TeaCommentReplyActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        });
        //评论点赞
        mTeaCommentReplyTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like TextView and both icon ids are passed along, so SuportPresenter can
                // change the count and look; this activity keeps no like state itself.
                mSuportPresenter.postSuport("2", mReviewId, "1", (TextView) view, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false);
            }
        });
    }

    @Override
    protected void initData() {
        // First load of the reply list; later loads come only after successful posts.
        getTeaCommentReplyListData();
    }

    private void getTeaCommentReplyListData() {
        // A non-numeric or empty review id makes parseInt throw here.
        mTeaPresenter.getTeaCommentReplyList(Integer.parseInt(mReviewId));
    }

    @Override
    public void onSuccess(BaseEntity result) {
        TeaCommentReplyListEntity entity = (TeaCommentReplyListEntity) result;
        // A null list counts as empty and shows the empty view.
        mListBeanList = entity.getData().getList();
        if (mListBeanList != null && mListBeanList.size() > 0) {
            mTeaCommentReplyTxtAll.setVisibility(View.VISIBLE);
            mTeaCommentReplyLv.setVisibility(View.VISIBLE);
            mTeaCommentReplyLlZanwu.setVisibility(View.GONE);
            // A new adapter is built on each non-empty response instead of refreshing the old one
            // with the new list.
            mTeaCommentReplyAdapter = new TeaCommentReplyAdapter(this, mListBeanList);
            mTeaCommentReplyLv.setAdapter(mTeaCommentReplyAdapter);
            // The heading shows the count of loaded replies, e.g. three rows give "3条回复",
            // overriding the replycount from the intent.
            mTeaCommentReplyTxtTitleCount.setText(mListBeanList.size() + "条回复");
        } else {
            mTeaCommentReplyLv.setVisibility(View.GONE);
            mTeaCommentReplyTxtAll.setVisibility(View.GONE);
            mTeaCommentReplyLlZanwu.setVisibility(View.VISIBLE);
            mTeaCommentReplyTxtTitleCount.setText("暂无回复");
        }
        // After an empty response this still notifies an adapter left from an earlier load, while
        // the list itself stays hidden.
        if (mTeaCommentReplyAdapter != null) {
            mTeaCommentReplyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String result) {

    }

    /**
     * Builds a full-screen, focusable popup with its own input and send button, tied to one reply:
     * reviewId, toUid and pid come from the tapped row, and nikeName is shown in the hint.
     */
    public void initPopupWindow(final String reviewId, final String toUid, final String pid, final String nikeName) {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_window_edit, null);
        // The last argument makes the window focusable, so its EditText can take keyboard input.
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mEditText = (EditText) popupWindowView.findViewById(R.id.popup_window_edit_et_content);
        mEditText.setHint("回复：" + nikeName);
        final TextView mTxtCommit = (TextView) popupWindowView.findViewById(R.id.popup_window_edit_txt_commit);
        //设置窗口内部控件的事件
        mEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//当前输入的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the bottom input: send is enabled only while the popup text is
                // non-empty.
                if (temp.length() > 0) {
                    mTxtCommit.setTextColor(getResources().getColor(R.color.main_color));
                    mTxtCommit.setEnabled(true);
                } else {
                    mTxtCommit.setTextColor(getResources().getColor(R.color.grey_64));
                    mTxtCommit.setEnabled(false);
                }
            }
        });
        //发送回复
        mTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = mEditText.getText().toString().trim();
                // The pid of the tapped reply is sent, so the new reply is posted as an answer to
                // that row instead of to the review directly.
                mTeaPresenter.postTeaCommentReply(reviewId, toUid, commentContent, pid, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity result) {
                        TeaCommentReplyEntity entity = (TeaCommentReplyEntity) result;
                        // On success the list reloads and the popup closes, and the dismiss
                        // listener hides the keyboard; on failure the popup stays open with its
                        // text.
                        if (entity.isStatus()) {
                            getTeaCommentReplyListData();
                            mPopupWindow.dismiss();
                        }
                        UIHelper.showToast(TeaCommentReplyActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        });

        // A tap on this view area closes the popup.
        popupWindowView.findViewById(R.id.popup_window_edit_v_dismiss).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //设置window背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);// 使其聚集
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);// 设置允许在外点击消失
        // Asking for the input method and resizing on it keeps the popup's input above the
        // keyboard.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置窗口出现和关闭的动画效果
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The keyboard was shown for the popup's EditText, so it is hidden through that view's
        // window token when the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        });
    }

    /**
     * Builds a new popup for the tapped row and shows it at the bottom of the screen, raising the
     * keyboard first.
     */
    public void showEditPopupWindow(View view, String reviewId, String toUid, String pid, String nikeName) {
        initPopupWindow(reviewId, toUid, pid, nikeName);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // 自动弹出键盘
            mImm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached from this view once the activity is destroyed.
        super.onDestroy();
        if (mSuportPresenter != null) {
            mSuportPresenter.detachView();
        }
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // Page name given to the base class for analytics.
        return "回复评论列表";
    }
}
