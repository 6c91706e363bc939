/*
 * Shows search keywords as plain list rows, one string per row; each holder builds a single
 * TextView in code, sized in dp and sp, and bindData only sets its text.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.Arrays;

/**
 * 搜索历史列表，每行一个历史关键词（getItem 返回关键词本身）
 */
public class SearchHisAdapter extends AbsBaseAdapter<String> {

    public SearchHisAdapter(Context context, String[] words) {
        // Arrays.asList wraps the array without copying, so the list has a fixed size and a null
        // array throws here.
        super(context, Arrays.asList(words));
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHisHolder(mContext);
    }

    class SearchHisHolder extends BaseHolder<String> {
        private TextView mTxtWord;

        SearchHisHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            mTxtWord = new TextView(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            // Row height is 48dp turned into pixels by the screen density and truncated, e.g. 48 ×
            // 3.0 = 144 px; AbsListView.LayoutParams is the params type a list row expects.
            mTxtWord.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            mTxtWord.setGravity(Gravity.CENTER_VERTICAL);
            // 15dp side padding converted the same way, e.g. 45 px at density 3, with no vertical
            // padding so the fixed height and centre gravity place the text.
            mTxtWord.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            mTxtWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTxtWord.setTextColor(mContext.getResources().getColor(R.color.color_333));
            return mTxtWord;
        }

        @Override
        public void bindData(String word) {
            mTxtWord.setText(word);
        }
    }
}
