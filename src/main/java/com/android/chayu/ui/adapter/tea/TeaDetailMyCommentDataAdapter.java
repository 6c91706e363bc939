/*
 * Shows each ready-made score string as a small grey single-line cell; the strings are displayed
 * as given, with no parsing or formatting.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

/**
 * 点评里的分项评分（score_data），每格一条，如 "香气：9.0"
 */
public class TeaDetailMyCommentDataAdapter extends AbsBaseAdapter<String> {

    public TeaDetailMyCommentDataAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreDataHolder(mContext);
    }

    class ScoreDataHolder extends BaseHolder<String> {
        private TextView mTxtScore;

        ScoreDataHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            mTxtScore = new TextView(mContext);
            // 12sp text in the grey colour resource, with no padding or layout params set, so the
            // container decides the cell size.
            mTxtScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTxtScore.setTextColor(mContext.getResources().getColor(R.color.color_9b));
            // Single line keeps every cell one row high; text wider than the cell does not wrap
            // onto a second line.
            mTxtScore.setSingleLine(true);
            return mTxtScore;
        }

        @Override
        public void bindData(String data) {
            mTxtScore.setText(data);
        }
    }
}
