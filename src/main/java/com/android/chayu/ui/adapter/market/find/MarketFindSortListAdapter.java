/*
 * Lists sort entries as plain text rows and highlights the one whose id equals the "SortId" value
 * in shared preferences. Tapping a row asks MarketFindActivity to load categories for that sort id
 * and name, then stores the id so that rows bound later show it as selected. The context must be a
 * MarketFindActivity for the cast in the listener to succeed.
 */
package com.android.chayu.ui.adapter.market.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.utils.SharedPreferencesUtils;

import java.util.List;

public class MarketFindSortListAdapter extends AbsBaseAdapter {
    public MarketFindSortListAdapter(Context context, List data) {
        super(context, data);
    }
    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketFindSortListHolder(mContext);
    }

    class MarketFindSortListHolder extends BaseHolder<MarketFindCategoryEntity.DataBean.SortListBean> {
        private TextView mTitleName;
        /**
         * The name and id from the latest bind are kept as holder fields so the click listener
         * sends the values of the row it sits on.
         */
        private String mTypeName;
        private String mSortId;
        public MarketFindSortListHolder(Context context) {
            super(context);
        }
        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.market_category_list_item, null);
            mTitleName = (TextView) view.findViewById(R.id.market_find_category_tv_name);
            return view;
        }

        @Override
        public void bindData(MarketFindCategoryEntity.DataBean.SortListBean data) {
             mTypeName = data.getName();
            mTitleName.setText(mTypeName);
             mSortId = data.getId();
            // The stored id is read on every bind; a recycled holder gets the default colour back
            // when it does not match.
            String SortId = (String) SharedPreferencesUtils.getParameter(mContext, "SortId", "");
            if (mSortId.equals(SortId)){
                mTitleName.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }else {
                mTitleName.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }
            // The listener is set on the name text view, so only taps on the text select the
            // entry.
            mTitleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MarketFindActivity)mContext).initCategoryListFromSort(mSortId,mTypeName);
                    SharedPreferencesUtils.setParameter(mContext, "SortId", mSortId);
                }
            });
        }
    }
}
