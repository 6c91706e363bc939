/*
 * Builds the category sidebar shown by MarketMasterFamousActivity; each row is a top-level
 * category that can expand into a grid of child categories. Choosing the "全部" row, the grid's
 * first cell or any other child cell calls initCategoryList on the hosting activity with a
 * category id and name. For that call to work, the context passed in must be that activity.
 * Holders are reused, so bindData resets the collapsed look and the expansion flag before wiring
 * listeners for the new item.
 */
package com.android.chayu.ui.adapter.market;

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
import com.android.chayu.mvp.entity.market.MarketMasterEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.adapter.mingxing.MingXingCategoryListChildAdapter;
import com.android.chayu.ui.market.MarketMasterFamousActivity;
import com.android.common.ui.CustomGridView;

import java.util.List;

/**
 * 类描述：品鉴师页侧边栏列表栏
 */

public class MarketCategoryListAdapter extends AbsBaseAdapter {

    public MarketCategoryListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored and each holder inflates its own
        // view in initView.
        return new MarketCateGoryListHolder(mContext);
    }

    class MarketCateGoryListHolder extends BaseHolder<MarketMasterEntity.DataBean.CategoryListBean> {

        private RelativeLayout mRelativeLayout;
        private ImageView mPic;
        private ImageView mUpDowmIcon;
        private CustomGridView mChildGrideView;
        private TextView mName;
        /**
         * Name and id of the bound category, overwritten on each bindData; the click listeners
         * read these fields, so they act on the item the holder was last bound to.
         */
        private String bigTypename;
        private String bigCatId;
        /**
         * Per-holder expansion flag, reset to collapsed on every bind so a recycled row never
         * starts out expanded.
         */
        private boolean isExpended = false;

        public MarketCateGoryListHolder(Context context) {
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
        public void bindData(MarketMasterEntity.DataBean.CategoryListBean data) {
            bigTypename = data.getName();
            bigCatId = data.getCatid();
            mName.setText(bigTypename);
            // Collapsed look: grey name, hidden grid, unchecked icon and down arrow. The row click
            // toggles between this and the expanded look.
            isExpended = false;
            mName.setTextColor(Color.parseColor("#666666"));
            mChildGrideView.setVisibility(View.GONE);
            mPic.setImageResource(R.mipmap.lingxing_unck);
            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
            //全部逻辑
            if (bigTypename.equals("全部")){
                // The "全部" row has no arrow, and clicking it loads all categories directly instead
                // of expanding.
                mUpDowmIcon.setVisibility(View.GONE);
            } else {
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            final List<MarketMasterEntity.DataBean.CategoryListBean.ChildBean> childBeanList = data.getChild();
            // A null or empty child list clears the grid's adapter, so a recycled row doesn't show
            // the previous category's children.
            if (null != childBeanList && childBeanList.size() > 0) {
                MingXingCategoryListChildAdapter adapter = new MingXingCategoryListChildAdapter(mContext, childBeanList);
                mChildGrideView.setAdapter(adapter);
            } else {
                mChildGrideView.setAdapter(null);
            }

            // A new listener is set on every bind, so it always works with this item's name, id
            // and views.
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //全部时直接加载全部品类
                    if (bigTypename.equals("全部")) {
                        ((MarketMasterFamousActivity) mContext).initCategoryList("","全部品类");

                    } else {
                        //判断是否展开
                        if (isExpended) {
                            mName.setTextColor(Color.parseColor("#666666"));
                            mChildGrideView.setVisibility(View.GONE);
                            mPic.setImageResource(R.mipmap.lingxing_unck);
                            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
                        } else {
                            mName.setTextColor(Color.parseColor("#893E20"));
                            mChildGrideView.setVisibility(View.VISIBLE);
                            mPic.setImageResource(R.mipmap.lingxing_ck);
                            mUpDowmIcon.setImageResource(R.mipmap.up_cha_icon);
                        }
                        // Flipped after the styling above, so two taps bring the row back to the
                        // collapsed look.
                        isExpended = !isExpended;
                    }
                }
            });

            mChildGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //刷新大类时
                    if (i == 0){
                            ((MarketMasterFamousActivity) mContext).initCategoryList(bigCatId,
                                    bigTypename);
                    }else{
                        // Cell i maps straight to childBeanList index i. Index 0 is handled above
                        // with the parent's own id and name, so the child at index 0 is never read
                        // here.
                        String id = childBeanList.get(i).getCatid();
                        String name = childBeanList.get(i).getName();
                        ((MarketMasterFamousActivity) mContext).initCategoryList(id,name);
                    }
                }
            });
        }
    }
}
