/*
 * Provides progress dialog variants that show themselves when constructed; most inflate the same
 * layout and differ only in text and cancelability. The upload constructor starts a background
 * thread that posts sorted random percentages ending at 89, every 500 ms, to a Handler that writes
 * the percentage into the text view. Reaching 89 starts a 45-step countdown that shows a failure
 * toast and dismisses, unless upLoadingDismiss has been called by then. upLoadingDismiss either
 * dismisses at once on failure or, on success, posts rising values from the last shown number up
 * to 100. At 100 the handler dismisses the dialog and calls the OnLoadingListener.
 */
package com.android.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OnLoadingDialog extends Dialog {

    /**
     * Set by upLoadingDismiss. It stops the first progress thread, and together with
     * mIsUpCompleted it lets the handler tell a failed end from a successful one.
     */
    private boolean mIsUpLoadingEnd;
    private boolean mIsUpCompleted;
    private TextView mTxtStr;

    /**
     * 上传图片使用
     */
    public OnLoadingDialog(Context context, final String string, boolean isCanExit, final int number, int myDialog) {
        super(context, myDialog);
        View cancelView = LayoutInflater.from(context).inflate(R.layout.onload_layout, null);
        mTxtStr = (TextView) cancelView.findViewById(R.id.onload_txt_str);
        mTxtStr.setText(string);

        // mHandler is assigned by its field initializer, which runs after super() and before this
        // body, so it already exists when the thread posts.
        new Thread(new Runnable() {

            @Override
            public void run() {

                List<Integer> list = new ArrayList<Integer>();
                // Posts number*3-1 random values in 0..87, plus 89, in sorted order. For example,
                // number=2 gives 5 random values and then 89, six steps over about 3 seconds. If
                // number is 0 or less, only 89 is sent.
                for (int i = 0; i < number * 3 - 1; i++) {
                    list.add(new Random().nextInt(88));
                }
                list.add(89);
                Collections.sort(list);
                for (int i = 0; i < list.size(); i++) {
                    try {
                        // Checked before each step, so upLoadingDismiss stops any further posts
                        // from this thread.
                        if (mIsUpLoadingEnd) return;
                        // Records the value just posted; the success run in upLoadingDismiss
                        // starts from it.
                        mLastNumber = list.get(i);
                        Message message = new Message();
                        message.what = list.get(i);
                        mHandler.sendMessage(message);
                        // An interruption is caught and printed, and the loop goes on to the next
                        // value.
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

        // isCanExit sets both flags, but outside touches are then forced off, so only the back key
        // follows isCanExit.
        setCanceledOnTouchOutside(isCanExit);
        setCancelable(isCanExit);
        setContentView(cancelView);
        // 用户操作无效
        setCanceledOnTouchOutside(false);
        show();
    }

    /*** 上传起始动画 **/
    public OnLoadingDialog(Context context, boolean isCanExit, int myDialog) {
        super(context, myDialog);
        View cancelView = LayoutInflater.from(context).inflate(R.layout.load_layout, null);
        setCanceledOnTouchOutside(isCanExit);
        setCancelable(isCanExit);
        setContentView(cancelView);
        show();
    }

    /**
     * 最后一次显示的进度
     */
    private int mLastNumber;

    /**
     * 上传图片成功 使用
     */
    public void upLoadingDismiss(final boolean isCompleted, OnLoadingListener onLoadingListener) {
        // The flag is set first so the first thread stops at its next check.
        mIsUpLoadingEnd = true;
        mIsUpCompleted = isCompleted;
        if (isCompleted) {//成功
            try {
                mOnLoadingListener = onLoadingListener;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<Integer> list = new ArrayList<Integer>();
                        for (int i = 0; i < 4; i++) {
                            // nextInt(100 - mLastNumber) gives 0..99-mLastNumber, so each value
                            // lies between mLastNumber and 99. For example, a last value of 60
                            // gives four values in 60..99, then 100, sent 400 ms apart. If nothing
                            // was posted yet, the range is 0..99. A value of exactly 89 starts the
                            // countdown again, but its onFinished returns because the end flag is
                            // set.
                            list.add(mLastNumber + (new Random().nextInt(100 - mLastNumber)));
                        }
                        list.add(100);
                        Collections.sort(list);
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                Message message = new Message();
                                message.what = list.get(i);
                                mHandler.sendMessage(message);
                                Thread.sleep(400);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        } else {
            // On failure the dialog closes at once, and the handler drops any messages still
            // queued.
            dismiss();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * handleMessage runs there and can update the TextView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 上传已结束但没有成功时不再更新进度
            if (mIsUpLoadingEnd && !mIsUpCompleted) {
                return;
            }
            mTxtStr.setText("图片上传中，" + msg.what + "%");
            // Values up to 89 only matter when they are exactly 89, and values above it only when
            // they are 100.
            if (msg.what <= 89) { // 图片还没有上传完
                if (msg.what == 89) {
                    CountDownBuilder countDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
                        @Override
                        public void onRuning(long second) {
                        }

                        @Override
                        public void onFinished() {
                            if (mIsUpLoadingEnd) return;
                            UIHelper.showToast(getContext(), "网络不佳，上传失败，请重新上传！");
                            dismiss();
                        }
                    });
                    // onFinished does nothing if upLoadingDismiss has already been called, whether
                    // the upload succeeded or failed.
                    countDownBuilder.Run(45);
                }
            } else {
                if (msg.what > 89) {
                    if (msg.what == 100) {
                        // The dialog is dismissed before the listener is told the upload is
                        // complete.
                        dismiss();
                        if (mOnLoadingListener != null)
                            mOnLoadingListener.onComplete();
                    }
                }
            }
        }
    };
    private OnLoadingListener mOnLoadingListener;

    /**
     * 上传图片完成  跳转使用
     */
    public OnLoadingDialog(Context context, String string, boolean isCanExit, int myDialog) {
        super(context, myDialog);
        // Shows the given text with no progress thread; like the upload variant, outside touches
        // are forced off.
        View cancelView = LayoutInflater.from(context).inflate(R.layout.onload_layout, null);
        TextView textStr = (TextView) cancelView.findViewById(R.id.onload_txt_str);
        textStr.setText(string);
        setCanceledOnTouchOutside(isCanExit);
        setCancelable(isCanExit);
        setContentView(cancelView);
        // 用户操作无效
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * 带文字的加载动画
     */
    public OnLoadingDialog(Context context, final String string, int myDialog) {
        // Shows the given text and can always be cancelled by the back key or an outside touch.
        super(context, myDialog);
        View cancelView = LayoutInflater.from(context).inflate(R.layout.onload_layout, null);
        TextView textStr = (TextView) cancelView.findViewById(R.id.onload_txt_str);
        textStr.setText(string);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(cancelView);
        show();

    }

    /**
     * 可设置是否可取消的正常动画
     */
    public OnLoadingDialog(Context context, int myDialog, boolean isCanExit) {
        // Plain loading layout, with isCanExit controlling both back-key and outside-touch
        // cancellation.
        super(context, myDialog);
        View cancelView = LayoutInflater.from(context).inflate(R.layout.onload_layout, null);
        setCanceledOnTouchOutside(isCanExit);
        setCancelable(isCanExit);
        setContentView(cancelView);
        show();
    }

    /**
     * 正常的动画
     */
    public OnLoadingDialog(Context context, int myDialog) {
        // Plain loading layout that can always be cancelled.
        super(context, myDialog);
        View cancelView = LayoutInflater.from(context).inflate(R.layout.onload_layout, null);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(cancelView);
        show();
    }

    /**
     * Called once, when the handler processes the final value of 100 after a successful
     * upLoadingDismiss.
     */
    public interface OnLoadingListener {
        public void onComplete();
    }
}
