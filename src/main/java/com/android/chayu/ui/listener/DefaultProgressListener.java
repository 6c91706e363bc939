/*
 * Turns byte-level upload progress into at most one Handler message per change of whole percent,
 * tagged with the row index and file count given at construction.
 */
package com.android.chayu.ui.listener;

import android.os.Handler;
import android.os.Message;

/**
 * 把上传进度发给界面的 Handler：what 为百分比，arg1 为所在行，arg2 为该行的文件数
 */
public class DefaultProgressListener implements ProgressListener {
    private Handler mHandler;
    private int mIndex;
    private int mCount;
    /**
     * -1 matches no real percent, so the first report is always sent.
     */
    private int mLastPercent = -1;

    public DefaultProgressListener(Handler handler, int index, int count) {
        mHandler = handler;
        mIndex = index;
        mCount = count;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        // A done flag or a non-positive total forces 100 and avoids dividing by zero; e.g. 512 of
        // 2048 gives 25. The multiplication is done in long, so large byte counts do not overflow
        // before the division.
        int percent = done || total <= 0 ? 100 : (int) (progress * 100 / total);
        // 同一百分比只发一次
        if (percent == mLastPercent) {
            return;
        }
        mLastPercent = percent;
        // Message.obtain ties the message to the handler with percent as what, and sendToTarget
        // queues it on that handler's thread.
        Message msg = Message.obtain(mHandler, percent);
        msg.arg1 = mIndex;
        msg.arg2 = mCount;
        msg.sendToTarget();
    }
}
