/*
 * Builds each name/value row as a LinearLayout created in code: a grey name column with a minimum
 * width followed by a value column that takes the remaining width. bindData copies the bean's name
 * and value into the two TextViews.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

/**
 * 茶评详情"基本信息"：每行左边名称、右边内容，如 "产地  云南勐海"
 */
public class TeaDetailNewEssentialInfoAdapter extends AbsBaseAdapter<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaBaseBean> {

    public TeaDetailNewEssentialInfoAdapter(Context context, List<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaBaseBean> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EssentialInfoHolder(mContext);
    }

    class EssentialInfoHolder extends BaseHolder<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaBaseBean> {
        private TextView mTxtName;
        private TextView mTxtValue;

        EssentialInfoHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // 8dp in pixels, truncated; used both as the row's vertical padding and as the unit
            // for the name column's minimum width.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            // LinearLayout defaults to horizontal orientation, so name and value sit side by side.
            LinearLayout row = new LinearLayout(mContext);
            row.setPadding(0, padding, 0, padding);
            mTxtName = new TextView(mContext);
            mTxtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTxtName.setTextColor(mContext.getResources().getColor(R.color.color_9b));
            // Minimum width is ten times the padding, i.e. 80dp; at density 2 the padding is 16 px
            // and the name column is at least 160 px, so short names still line the values up.
            mTxtName.setMinWidth(padding * 10);
            mTxtValue = new TextView(mContext);
            mTxtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTxtValue.setTextColor(mContext.getResources().getColor(R.color.color_333));
            row.addView(mTxtName);
            // Width 0 with weight 1 makes the value fill whatever space the name column leaves, so
            // a long value wraps inside that space instead of pushing past the row edge.
            row.addView(mTxtValue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }

        @Override
        public void bindData(TeaDetailEntityNew.DataBean.TeaInfoBean.TeaBaseBean data) {
            mTxtName.setText(data.getName());
            // Name and value are set together on each call, so a reused row never keeps text from
            // an earlier bean.
            mTxtValue.setText(data.getValue());
        }
    }
}
