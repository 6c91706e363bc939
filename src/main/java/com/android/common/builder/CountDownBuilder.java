package com.android.common.builder;

import android.os.Handler;
import android.os.Looper;

/**
 * 秒级倒计时：Run(n) 立即回调 n，之后每秒回调 n-1 … 1，再过一秒回调 onFinished。再次 Run 会重新开始。
 */
public class CountDownBuilder {
    private final OnCountRunning mOnCountRunning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSecond;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSecond > 0) {
                mOnCountRunning.onRuning(mSecond--);
                mHandler.postDelayed(this, 1000);
            } else {
                mOnCountRunning.onFinished();
            }
        }
    };

    public CountDownBuilder(OnCountRunning onCountRunning) {
        mOnCountRunning = onCountRunning;
    }

    public void Run(int second) {
        mHandler.removeCallbacks(mTick);
        mSecond = second;
        mTick.run();
    }

    /**
     * 停止倒计时，之后不再回调
     */
    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }

    public interface OnCountRunning {
        void onRuning(long second);

        void onFinished();
    }
}
