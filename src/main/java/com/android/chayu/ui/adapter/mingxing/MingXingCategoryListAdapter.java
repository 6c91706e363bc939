/*
 * Binds category entries to rows that expand to show a grid of their child categories, and reports
 * the chosen category id and name to the hosting MingXingActivity through initCategoryList. Every
 * bind resets a row to collapsed. Tapping the header of an ordinary category toggles its grid,
 * while the category named "全部" has no arrow and is selected at once. The child grid is filled by
 * MingXingCategoryListChildAdapter, and its item clicks also report to the activity, so the
 * context passed in must be a MingXingActivity.
 */
package com.android.chayu.ui.adapter.mingxing;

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
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.common.ui.CustomGridView;

import java.util.List;

public class MingXingCategoryListAdapter extends AbsBaseAdapter {
    public MingXingCategoryListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MingXingCategoryListHolder(mContext);
    }

    /**
     * Keeps the bound category's name and id in fields, and the click listeners created in
     * bindData read those fields when a click happens.
     */
    class MingXingCategoryListHolder extends BaseHolder<MarketMasterEntity.DataBean.CategoryListBean> {
        private ImageView mPic;
        private TextView mName;
        private RelativeLayout mRelativeLayout;
        private ImageView mUpDowmIcon;
        private CustomGridView mChildGrideView;
        /**
         * Tracks whether the child grid is shown. Only the header click flips it, and bindData
         * sets it back to false.
         */
        private boolean isExpended = false;
        private String bigTypename;
        private String bigCatId;

        public MingXingCategoryListHolder(Context context) {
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
        public void bindData(final MarketMasterEntity.DataBean.CategoryListBean data) {
            bigTypename = data.getName();
            bigCatId = data.getCatid();
            mName.setText(bigTypename);
            // Resetting the flag and every styled view here means a holder bound again always
            // starts grey and collapsed with the down arrow, whatever state it was left in.
            isExpended = false;
            mName.setTextColor(Color.parseColor("#666666"));
            mChildGrideView.setVisibility(View.GONE);
            mPic.setImageResource(R.mipmap.lingxing_unck);
            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
            // The "全部" entry is never expanded, so its arrow is hidden and its click selects it
            // directly.
            if (bigTypename.equals("全部")) {
                mUpDowmIcon.setVisibility(View.GONE);
            } else {
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            final List<MarketMasterEntity.DataBean.CategoryListBean.ChildBean> childBeanList = data.getChild();
            // With a null or empty child list the grid is cleared.
            if (childBeanList != null && childBeanList.size() > 0) {
                mChildGrideView.setAdapter(new MingXingCategoryListChildAdapter(mContext, childBeanList));
            } else {
                mChildGrideView.setAdapter(null);
            }

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting "全部" passes an empty id with the label "全部品类". The cast fails
                    // unless the context is a MingXingActivity.
                    if (bigTypename.equals("全部")) {
                        ((MingXingActivity) mContext).initCategoryList("", "全部品类");
                    } else {
                        // The two branches mirror each other: grey text, hidden grid and down
                        // arrow against highlighted text, visible grid and up arrow. The flag
                        // flips after the views change, so the next click takes the other branch.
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
                        isExpended = !isExpended;
                    }
                }
            });

            mChildGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 selects the parent category with its own id and name. Any other
                    // position reports the child at that same index, so tapping position 2 sends
                    // the catid and name of childBeanList.get(2).
                    if (position == 0) {
                        ((MingXingActivity) mContext).initCategoryList(bigCatId, bigTypename);
                    } else {
                        String catid = childBeanList.get(position).getCatid();
                        String name = childBeanList.get(position).getName();
                        ((MingXingActivity) mContext).initCategoryList(catid, name);
                    }
                }
            });

        }
    }
}
