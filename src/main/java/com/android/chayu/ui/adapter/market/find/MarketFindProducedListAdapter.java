/*
 * Shows produce categories as rows that expand into a grid of their child categories, with the
 * open row chosen by the "ProduceName" value in shared preferences. Each bind rebuilds the child
 * grid adapter, sets the expanded or collapsed look from that stored name, and attaches fresh
 * listeners. A header tap flips the row's expansion and stores its name. A child tap asks
 * MarketFindActivity to reload categories and stores the child id that
 * MarketFindProduceListChildAdapter uses for its highlight. The context must be a
 * MarketFindActivity, or the casts in the listeners throw.
 */
package com.android.chayu.ui.adapter.market.find;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.ui.CustomGridView;

import java.util.List;

public class MarketFindProducedListAdapter extends AbsBaseAdapter {
    public MarketFindProducedListAdapter(Context context, List data) {
        super(context, data);
    }
    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketFindProducedListHolder(mContext);
    }

    class MarketFindProducedListHolder extends BaseHolder<MarketFindCategoryEntity.DataBean.ProducedListBean> {
        private ImageView mPic;
        private TextView mName;
        private ImageView mUpDowmIcon;
        /**
         * Starts false, is flipped by header clicks, and is set by bindData from the stored name.
         */
        boolean isExpended = false;
        private RelativeLayout mRelativeLayout;
        private CustomGridView mChildGrideView;
        /**
         * Holds the name from the latest bind; the header listener reads it at click time.
         */
        private String mBigTypename;
        public MarketFindProducedListHolder(Context context) {
            super(context);
        }
        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mingxing_category_item, null);
            mPic = (ImageView) view.findViewById(R.id.mingxing_category_iv_pic);
            mName = (TextView) view.findViewById(R.id.mingxing_category_tv_name);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mingxing_category_rl_click);
            mUpDowmIcon = (ImageView) view.findViewById(R.id.mingxing_category_iv_up_down);
            mChildGrideView = (CustomGridView) view.findViewById(R.id.mingxing_category_gv_search);
            return view;
        }
        @Override
        public void bindData(final MarketFindCategoryEntity.DataBean.ProducedListBean data) {
             mBigTypename = data.getName();
            mName.setText(mBigTypename);
            if (mBigTypename.equals("全部")){
                mUpDowmIcon.setVisibility(View.GONE);
            }else {
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            List<MarketFindCategoryEntity.DataBean.ProducedListBean.ChildBeanX> child = data.getChild();
            // With a null or empty child list, the grid's adapter is cleared.
            if (child != null && child.size() > 0){
                mChildGrideView.setAdapter(new MarketFindProduceListChildAdapter(mContext,child));
            }else {
                mChildGrideView.setAdapter(null);
            }
            // Only the row whose name equals the stored name binds expanded. Storing a new name on
            // a header tap does not collapse other visible rows until they are bound again.
            String produceName = (String) SharedPreferencesUtils.getParameter(mContext, "ProduceName", "");
            if (mBigTypename.equals(produceName) && !data.getName().equals("全部")){
                mName.setTextColor(Color.parseColor("#893E20"));
                mChildGrideView.setVisibility(View.VISIBLE);
                mPic.setImageResource(R.mipmap.lingxing_ck);
                mUpDowmIcon.setImageResource(R.mipmap.up_cha_icon);
                isExpended = true;
            }else {
                mName.setTextColor(Color.parseColor("#666666"));
                mChildGrideView.setVisibility(View.GONE);
                mPic.setImageResource(R.mipmap.lingxing_unck);
                mUpDowmIcon.setImageResource(R.mipmap.down_icon);
                isExpended = false;
            }
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the "全部" row, the tap asks the activity for categories with an empty
                    // type id and the "出品" title. The toggle below still runs for that row.
                    if (mBigTypename.equals("全部")){
                        ((MarketFindActivity)mContext).initCategoryListFromProduced("","出品");
                    }
                    // The look is switched from the old flag value first; the flag is inverted
                    // only afterwards, so the branches read the state before the tap.
                    if (!isExpended){

                        mName.setTextColor(Color.parseColor("#893E20"));
                        mChildGrideView.setVisibility(View.VISIBLE);
                        mPic.setImageResource(R.mipmap.lingxing_ck);
                        mUpDowmIcon.setImageResource(R.mipmap.up_cha_icon);
                    }else {

                        mName.setTextColor(Color.parseColor("#666666"));
                        mChildGrideView.setVisibility(View.GONE);
                        mPic.setImageResource(R.mipmap.lingxing_unck);
                        mUpDowmIcon.setImageResource(R.mipmap.down_icon);
                    }
                    isExpended = !isExpended;
                    // The name is stored even when the tap collapses the row, so the next bind
                    // reopens this row.
                    SharedPreferencesUtils.setParameter(mContext, "ProduceName", mBigTypename);
                }
            });
            mChildGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same child list that the grid adapter was built
                    // from at bind, so the id and name belong to the tapped cell.
                    String typeid = data.getChild().get(position).getId();
                    String cname = data.getChild().get(position).getName();
                    // A child named "全部" passes the parent's name as the title instead of its own.
                    if (cname.equals("全部")){
                        ((MarketFindActivity)mContext).initCategoryListFromProduced(typeid,mBigTypename);
                    }else {
                        ((MarketFindActivity)mContext).initCategoryListFromProduced(typeid,cname);
                    }
                    // The id is stored after the activity call, for later binds of the child
                    // cells.
                    SharedPreferencesUtils.setParameter(mContext, "ProduceChildId", typeid);
                }
            });

        }
    }
}
