/*
 * Draws five stars and fills each one with its share of the rating, so 3.5 shows three full stars
 * and one half star. Star size follows the measured height, and the width follows from the star
 * size. A touch turns the x position into a rating rounded up to the step size, then notifies the
 * listener.
 */
package com.android.chayu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.chayu.R;

/**
 * 五星评分条：setStar 显示分数（可含半星）；可点击时按触摸位置改分并回调
 * OnRatingChangeListener，setClickable(false) 后只读。
 */
public class CustomRatingBar extends View {

    private static final int STAR_COUNT = 5;

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private final Drawable mStarEmpty;
    private final Drawable mStarFill;
    private final int mDefaultSize;
    private final int mGap;
    /**
     * Recomputed on every measure pass; onDraw and onTouchEvent divide and position by it, so they
     * rely on a measure pass having run.
     */
    private int mStarSize;
    /**
     * Only setStar writes this, so it stays within 0 to 5.
     */
    private float mStar;
    private StepSize mStepSize = StepSize.Half;
    private OnRatingChangeListener mOnRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDefaultSize = (int) (15 * density);
        mGap = (int) (4 * density);
        mStarEmpty = ContextCompat.getDrawable(context, R.mipmap.lingxing_unck);
        mStarFill = ContextCompat.getDrawable(context, R.mipmap.lingxing_ck);
        setClickable(true);
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        mStepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mDefaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The floor of 1 keeps the division in onTouchEvent away from zero when the padding takes
        // the whole height.
        mStarSize = Math.max(1, height - getPaddingTop() - getPaddingBottom());
        // e.g. at density 2 with no padding: stars are 30px and gaps 8px, so the width is
        // 5*30+4*8=182.
        int width = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mGap + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mGap);
            mStarEmpty.setBounds(left, top, left + mStarSize, top + mStarSize);
            mStarEmpty.draw(canvas);
            // With mStar 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and star 4 gets -0.5, which
            // draws no fill.
            float fill = Math.min(1f, mStar - i);
            if (fill > 0) {
                // 只画实心星的 fill 部分（半星）
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mStarFill.setBounds(left, top, left + mStarSize, top + mStarSize);
                mStarFill.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        int index = (int) (x / (mStarSize + mGap));
        // The fraction is clamped to 0..1, so a touch in the gap after a star counts as that whole
        // star; e.g. with a 30px star and 8px gap, x=50 gives index 1 and 1.4.
        float value = index + Math.max(0f, Math.min(1f, (x - index * (mStarSize + mGap)) / mStarSize));
        // Continuing the example, Half gives ceil(2.8)/2 = 1.5 and Full gives 2.
        value = mStepSize == StepSize.Full ? (float) Math.ceil(value) : (float) Math.ceil(value * 2) / 2;
        // The minimum is one step, so a touch left of the first star yields 0.5 or 1, never 0.
        value = Math.max(mStepSize == StepSize.Full ? 1f : 0.5f, Math.min(STAR_COUNT, value));
        // The listener fires only on a real change, but the event is consumed either way.
        if (value != mStar) {
            setStar(value);
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChange(value);
            }
        }
        return true;
    }
}
