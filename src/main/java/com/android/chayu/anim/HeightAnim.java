/*
 * Animates a view's layout height between two pixel values. The constructor builds an int
 * ValueAnimator; on every frame it writes the value into the view's LayoutParams and passes it to
 * an optional listener. start sets the duration and runs the animation. The listener field is read
 * on each frame, so it can be set before or during the run.
 */
package com.android.chayu.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度动画：把 View 的高度从 fromHeight 渐变到 toHeight
 */
public class HeightAnim {
    private View mView;
    private ValueAnimator mAnimator;
    private OnHeightChangeListener mOnHeightChangeListener;

    public HeightAnim(View view, int fromHeight, int toHeight) {
        mView = view;
        mAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                // Calling setLayoutParams again, rather than only editing params, is what requests
                // a new layout so the height change shows on screen.
                params.height = height;
                mView.setLayoutParams(params);
                if (mOnHeightChangeListener != null) {
                    mOnHeightChangeListener.onHeightChange(height);
                }
            }
        });
    }

    public void start(long duration) {
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        mOnHeightChangeListener = listener;
    }

    public interface OnHeightChangeListener {
        void onHeightChange(int animatedValue);
    }
}
