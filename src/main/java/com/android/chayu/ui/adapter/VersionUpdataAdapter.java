/*
 * Shows each release-note string as one TextView row, created in code by VersionUpdataHolder and
 * filled by bindData.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

/**
 * 版本更新弹窗里的更新说明，每条一行文字
 */
public class VersionUpdataAdapter extends AbsBaseAdapter<String> {

    public VersionUpdataAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new row gets its own holder; AbsBaseAdapter rebinds recycled rows.
        return new VersionUpdataHolder(mContext);
    }

    class VersionUpdataHolder extends BaseHolder<String> {
        private TextView mTxtContent;

        VersionUpdataHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            mTxtContent = new TextView(mContext);
            mTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTxtContent.setTextColor(mContext.getResources().getColor(R.color.color_333));
            // setPadding takes pixels, so the 6 above and below does not scale with screen
            // density, unlike the 14sp text size.
            mTxtContent.setPadding(0, 6, 0, 6);
            return mTxtContent;
        }

        @Override
        public void bindData(String data) {
            mTxtContent.setText(data);
        }
    }
}
