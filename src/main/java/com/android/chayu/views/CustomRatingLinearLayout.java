/*
 * Rebuilds a row of five 12dp ImageViews on each setRating call. The first rating slots get the
 * filled icon and the rest get the empty one.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.chayu.R;

/**
 * 只读的五星评分行：setRating(n) 显示 n 颗实心星，其余为空心。
 */
public class CustomRatingLinearLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public CustomRatingLinearLayout(Context context) {
        super(context);
    }

    public CustomRatingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        // Clearing first stops repeated calls from appending another five stars.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (12 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(getContext());
            // e.g. 3 fills slots 0 to 2; 0 or less leaves all empty, and 5 or more fills all.
            star.setImageResource(i < rating ? R.mipmap.lingxing_ck : R.mipmap.lingxing_unck);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = (int) (2 * density);
            addView(star, lp);
        }
    }
}
