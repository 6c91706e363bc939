/*
 * Builds each entry as a vertical LinearLayout created in code, a 15sp dark title over a 13sp grey
 * content line. bindData fills both and collapses the content line when it is empty, so title-only
 * entries take no extra height.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.text.TextUtils;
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
 * 茶评详情"往期回顾"：每条一个标题和一段说明
 */
public class TeaDetailNewTeaSourceAdapter extends AbsBaseAdapter<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaSourceBean> {

    public TeaDetailNewTeaSourceAdapter(Context context, List<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaSourceBean> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeaSourceHolder(mContext);
    }

    class TeaSourceHolder extends BaseHolder<TeaDetailEntityNew.DataBean.TeaInfoBean.TeaSourceBean> {
        private TextView mTxtTitle;
        private TextView mTxtContent;

        TeaSourceHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // 8dp in pixels, truncated, used as top and bottom padding; e.g. 8 × 1.5 = 12 px.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout item = new LinearLayout(mContext);
            // Vertical orientation stacks the content line under the title instead of beside it.
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(0, padding, 0, padding);
            mTxtTitle = new TextView(mContext);
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTxtTitle.setTextColor(mContext.getResources().getColor(R.color.color_333));
            mTxtContent = new TextView(mContext);
            mTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mTxtContent.setTextColor(mContext.getResources().getColor(R.color.color_9b));
            item.addView(mTxtTitle);
            item.addView(mTxtContent);
            return item;
        }

        @Override
        public void bindData(TeaDetailEntityNew.DataBean.TeaInfoBean.TeaSourceBean data) {
            mTxtTitle.setText(data.getTitle());
            mTxtContent.setText(data.getContent());
            // Set both ways on every call, so a later entry with content shows the line again
            // after an empty one hid it; TextUtils.isEmpty counts both null and "" as empty, which
            // gives GONE.
            mTxtContent.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        }
    }
}
