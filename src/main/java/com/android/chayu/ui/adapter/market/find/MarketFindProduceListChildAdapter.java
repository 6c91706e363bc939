/*
 * Shows the child categories of one produce category as text-only grid cells and highlights the
 * child whose id equals the "ProduceChildId" value in shared preferences.
 * MarketFindProducedListAdapter builds this adapter for an expanded row's grid and stores that id
 * when a child is tapped, so the highlight follows the last tapped child whenever cells are bound
 * again.
 */
package com.android.chayu.ui.adapter.market.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 描述 :出品类型下面的子类型
 */
public class MarketFindProduceListChildAdapter extends AbsBaseAdapter {
    public MarketFindProduceListChildAdapter(Context context, List data) {
        super(context, data);
    }
    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketFindProduceListListChildHlder(mContext);
    }

    class MarketFindProduceListListChildHlder extends BaseHolder<MarketFindCategoryEntity.DataBean.ProducedListBean.ChildBeanX> {
        private ImageView mPic;
        private TextView mName;
        public MarketFindProduceListListChildHlder(Context context) {
            super(context);
        }
        @Override
        protected View initView() {
            // The layout is inflated without a parent, and the holder keeps the image and name
            // views for every later bind.
            View view = LayoutInflater.from(mContext).inflate(R.layout.mingxing_all_type_category_child_item, null);
            mPic = (ImageView) view.findViewById(R.id.mingxing_all_type_category_child_iv_pic);
            mName = (TextView) view.findViewById(R.id.mingxing_all_type_category_child_tv_name);
            return view;
        }
        @Override
        public void bindData(MarketFindCategoryEntity.DataBean.ProducedListBean.ChildBeanX data) {
            String name = data.getName();
            // The shared layout has a picture slot, but child cells show only their name, so the
            // picture is hidden on each bind.
            mPic.setVisibility(View.GONE);
            mName.setText(name);
            // The stored id is read on every bind rather than cached, so a child tapped since the
            // last bind is seen as soon as the cell is bound again.
            String produceChildId = (String) SharedPreferencesUtils.getParameter(mContext, "ProduceChildId", "");
            // A match gets the main colour. Any other cell is reset to the default colour, which
            // matters because a recycled holder may carry an earlier highlight.
            if (data.getId().equals(produceChildId)){
                mName.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }else {
                mName.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }
        }
    }
}
