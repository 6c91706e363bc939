/*
 * Sends comment and topic-reply requests through the CommentModel Retrofit service, and owns a
 * full-screen edit popup built once in the constructor. setCommentParams or setReplyParams must
 * run before the popup's commit button is pressed, because the click handler reads the stored
 * fields and mIsReply to choose which postComment overload to call. Results that come back with a
 * true status are then forwarded to mCommentBaseView. The two list loaders report to an optional
 * IOAuthCallBack as Gson JSON; getCommentList also notifies the inherited mBaseView.
 */
package com.android.chayu.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.CommentModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

public class CommentPresenter extends Presenter<BaseView, CommentModel> {
    private Context mContext;
    private String mType;
    private String mItemid;
    private String mPid;
    private String mTouid;
    private String mModule;

    /**
     * Switches the popup to plain-comment mode and stores every request field, replacing any
     * earlier target view.
     */
    public void setCommentParams(String type, String itemid, String pid, String touid, String module, BaseView commentBaseView) {
        mIsReply = false;
        mType = type;
        mItemid = itemid;
        mPid = pid;
        mTouid = touid;
        mModule = module;
        mCommentBaseView = commentBaseView;
    }

    /**
     * Reply mode reuses mItemid and mPid to hold the topic id and reply id. mType, mTouid and
     * mModule keep their old values, but the reply branch never reads them.
     */
    public void setReplyParams(String tid, String rpid, BaseView baseView) {
        mIsReply = true;
        mItemid = tid;
        mPid = rpid;
        mCommentBaseView = baseView;
    }

    /**
     * mContext must be set before initPopupWindow, which uses it for the input service, the
     * inflater and colours. hideSoftInput later casts it to Activity, so an Activity context is
     * required there.
     */
    public CommentPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
        this.mContext = context;
        initPopupWindow();
    }

    /**
     * The page numbers go out as strings. On success the entity is serialised with Gson for the
     * callback and also passed unchanged to mBaseView. Both receivers are null-checked, so either
     * may be absent.
     */
    public void getCommentList(final int pageNo, int pageSize, String type, String itemid, String pid, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(CommentModel.class).getCommentList(String.valueOf(pageNo), String.valueOf(pageSize), type, itemid, pid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity t) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(t));
                }
                if (mBaseView != null) {
                    mBaseView.onSuccess(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(e.getMessage());
                }

                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }


    /**
     * A loading dialog opens at start. On completion the entity goes to baseView whatever its
     * status, and only then is the dialog hidden. baseView is called without a null check, so
     * callers must pass one.
     */
    public void postComment(String type, String itemid, String pid, String touid, String content, String module, final BaseView baseView) {
        addCompositeSubscription(getRetrofit(CommentModel.class).postComment(type, itemid, pid, touid, content, module), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, "加载中，请稍后...",false);
            }

            @Override
            public void onCompleted(BaseEntity t) {
                baseView.onSuccess(t);
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                UIHelper.showToast(mContext, e.getMessage());
                UIHelper.hideOnLoadingDialog();
            }
        });
    }



    /**
     * This overload opens no dialog in onStart, yet both outcomes call
     * hideOnUpLoadingDialog(false, null), closing an upload dialog shown elsewhere. The error path
     * toasts the message and does not call baseView.
     */
    public void postComment(String tid, String rpid, String text, String[] images,final BaseView baseView) {
        addCompositeSubscription(getRetrofit(CommentModel.class).postTopicReply(tid, rpid, text, images), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity t) {
                UIHelper.hideOnUpLoadingDialog(false, null);
                baseView.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideOnUpLoadingDialog(false, null);
                UIHelper.showToast(mContext, e.getMessage());
            }
        });
    }


    /**
     * Unlike getCommentList, only the callback is notified here; mBaseView never receives topic
     * replies.
     */
    public void getTopicReply(final int pageNo, int pageSize, String id, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(CommentModel.class).getTopicReply(String.valueOf(pageNo), String.valueOf(pageSize), id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity t) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(t));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(e.getMessage());
                }

            }
        });
    }


    //-----------------------------评论弹框----------------------------------------
    public PopupWindow mPopupWindow;
    public EditText mEtContent;
    private InputMethodManager mInputManager;
    /**
     * Set by the two set...Params methods; it picks the branch in the commit click handler.
     */
    private boolean mIsReply;
    /**
     * Receives only entities whose status is true from popup submissions, in either mode.
     */
    private BaseView mCommentBaseView;

    //PopupWindow 初始化
    private void initPopupWindow() {

//获取键盘管理器
        mInputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
//实例化popupWindow布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_edit, null);
//实例化popupWindow
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mEtContent = (EditText) view.findViewById(R.id.popup_window_edit_et_content);
        final TextView mTxtCommit = (TextView) view.findViewById(R.id.popup_window_edit_txt_commit);

        // onTextChanged runs before afterTextChanged for each edit, so temp always holds the
        // current text when it is read. Any non-empty text enables the commit button in the main
        // colour; clearing it greys the button out and disables it.
        mEtContent.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    mTxtCommit.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    mTxtCommit.setEnabled(true);
                } else {
                    mTxtCommit.setTextColor(mContext.getResources().getColor(R.color.grey_64));
                    mTxtCommit.setEnabled(false);
                }
            }
        });

        mTxtCommit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The trimmed length is checked, so "  abcd " counts as 4 characters and is
                // rejected with a toast, while the popup stays open with its text intact.
                String text = mEtContent.getText().toString().trim();
                if (text.length() < 5) {
                    UIHelper.showToast(mContext, "内容不能少于5个字");
                    return;
                }
                // The field is cleared and the popup closed before the request is sent. From then
                // on the outcome is visible only through toasts and mCommentBaseView.
                mEtContent.setText("");
                mPopupWindow.dismiss();
                if (!mIsReply) {
                    postComment(mType, mItemid, mPid, mTouid, text, mModule, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity t) {
                            // In comment mode the server message is toasted on both success and
                            // refusal. onError stays empty because the request's own error path
                            // already shows a toast.
                            if (t.isStatus()) {
                                mCommentBaseView.onSuccess(t);
                            }
                            UIHelper.showToast(mContext, t.getMsg());
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                } else {
                    // Reply mode sends no images; a refused reply shows the server message.
                    postComment(mItemid, mPid, text, null, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity t) {
                            if (t.isStatus()) {
                                mCommentBaseView.onSuccess(t);
                            } else UIHelper.showToast(mContext, t.getMsg());
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }

            }
        });


        // A tap on this dismiss view closes the popup; the typed text is kept for the next show.
        view.findViewById(R.id.popup_window_edit_v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });


/* 设置弹出窗口特征(点击返回键的时候是否隐藏窗口) */
// 视置触屏位置在窗口外部时，窗口消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    //显示Popupwindow
    public void showEditPopupWindow(View v) {
        // Toggles the popup: a second call while it is showing closes it instead of opening it
        // again at the bottom of v's window.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Takes focus away from the edit field and hides the keyboard using the Activity decor view's
     * window token.
     */
    public void hideSoftInput(){
        mEtContent.setFocusable(false);
        mEtContent.setFocusableInTouchMode(false);
        mInputManager.hideSoftInputFromWindow(((Activity)mContext).getWindow().getDecorView().getWindowToken(),0);
    }

}
