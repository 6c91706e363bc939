/*
 * Turns a list of strings into styled TextView chips that FlowLayout wraps into rows, each chip
 * with a 5dp margin on every side. Taps are reported through one listener with the tapped view and
 * its list index.
 */
package com.android.chayu.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.chayu.R;

import java.util.List;

/**
 * 一组可点击的文字标签（搜索热词），自动换行。
 */
public class MultipleTextViewGroup extends FlowLayout {

    /**
     * Read when a click happens, so a listener set after setTextViews still receives clicks, and
     * while it is null taps are ignored.
     */
    private OnMultipleTVItemClickListener mOnMultipleTVItemClickListener;

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position);
    }

    public MultipleTextViewGroup(Context context) {
        super(context);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        mOnMultipleTVItemClickListener = listener;
    }

    /**
     * 每个词一个 TextView，点击时回调其在列表中的位置。
     */
    public void setTextViews(List<String> texts) {
        // Each call replaces the whole set of chips; null or an empty list leaves the group empty.
        removeAllViews();
        if (texts == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density), padV = (int) (5 * density), margin = (int) (5 * density);
        for (int i = 0; i < texts.size(); i++) {
            // A final copy of the loop index is captured by the click handler; e.g. the third word
            // reports position 2.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            // The unit is scaled pixels, the default unit for setTextSize.
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_round_grey_cc);
            textView.setPadding(padH, padV, padH, padV);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMultipleTVItemClickListener != null) {
                        mOnMultipleTVItemClickListener.onMultipleTVItemClick(v, position);
                    }
                }
            });
            // Explicit margins are counted by FlowLayout's measuring, so they create the gaps
            // between chips.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(textView, lp);
        }
    }
}
