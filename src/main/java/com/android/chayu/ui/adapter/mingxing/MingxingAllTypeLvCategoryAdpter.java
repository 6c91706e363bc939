/*
 * Shows the top-level star categories as rows, each able to expand a grid of its child categories.
 * onCreateViewHolder gives each row a holder. initView inflates the row layout and keeps its
 * views, and bindData resets the row to collapsed, builds the child grid adapter and sets two
 * listeners. Tapping the header either opens the full list (the "全部" row) or expands or collapses
 * the grid. Tapping a grid cell calls initCategoryList on the hosting MingXingActivity, so the
 * adapter's context must be that activity, or the cast fails.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.MingXingListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.common.ui.CustomGridView;

import java.util.List;

/**
 * 描述：大分类适配器
 */

public class MingxingAllTypeLvCategoryAdpter extends AbsBaseAdapter {
    public MingxingAllTypeLvCategoryAdpter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MingxingAllTypeLvCategoryHolder(mContext);
    }

    class MingxingAllTypeLvCategoryHolder extends BaseHolder<MingXingListEntity.DataBean.CategortListBean>{

        private ImageView mPic;
        private TextView mName;
        private CustomGridView mChildGrideView;
        private ImageView mUpDowmIcon;
        private RelativeLayout mRelativeLayout;
        /**
         * The expanded flag lives on the holder, not on the category bean, and bindData resets it
         * to collapsed.
         */
        private boolean isExpended = false;// 标记当前状态
        /**
         * Copied from the bound bean because the click listeners read these fields only when
         * tapped, so they act on the row most recently bound to this holder.
         */
        private String bigTypename = "";
        private String bigCatId = "";//最顶部大分类的id

        public MingxingAllTypeLvCategoryHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = View.inflate(mContext, R.layout.mingxing_category_item,null);
            mPic = (ImageView) view.findViewById(R.id.mingxing_category_iv_pic);
            mName = (TextView) view.findViewById(R.id.mingxing_category_tv_name);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mingxing_category_rl_click);
            mUpDowmIcon = (ImageView) view.findViewById(R.id.mingxing_category_iv_up_down);
            mChildGrideView = (CustomGridView) view.findViewById(R.id.mingxing_category_gv_search);
            return view;
        }

        @Override
        public void bindData(MingXingListEntity.DataBean.CategortListBean data) {
            bigTypename = data.getName();
            bigCatId = data.getCatid();
            mName.setText(bigTypename);
            // Resetting here makes the flag and the visuals agree. The next four lines give the
            // same look as the collapse branch of the click handler, so a holder bound again
            // always starts collapsed, whatever was tapped before.
            isExpended = false;
            mName.setTextColor(Color.parseColor("#666666"));
            mChildGrideView.setVisibility(View.GONE);
            mPic.setImageResource(R.mipmap.lingxing_unck);
            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
            // The "全部" row goes straight to a list when tapped and never expands, so its arrow is
            // hidden.
            if (bigTypename.equals("全部")){
                mUpDowmIcon.setVisibility(View.GONE);
            } else {
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            // Final so the grid's item listener below can capture the same list the child adapter
            // was built from, which keeps grid positions and list indices aligned.
            final List<MingXingListEntity.DataBean.CategortListBean.ChildBean> childBeanList = data.getChild();
            // An adapter is set only when the child list is non-null and non-empty. Otherwise the
            // grid's adapter is cleared.
            if (childBeanList != null && childBeanList.size() > 0){
                mChildGrideView.setAdapter(new MingXingAllTypeCategoryChildAdapter(mContext,childBeanList));
            } else {
                mChildGrideView.setAdapter(null);
            }

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For "全部" the header tap sends an empty category id with the title "全部茶星" and
                    // leaves the expanded state unchanged.
                    if (bigTypename.equals("全部")){//全部的跳转
                        ((MingXingActivity)mContext).initCategoryList("","全部茶星");
                    }else{
                        // Toggle example: on the first tap isExpended is false, so the grid shows,
                        // the name takes the highlight colour, the icons switch to their selected
                        // versions and the flag becomes true. A second tap restores the collapsed
                        // look and sets it back to false.
                        if (isExpended) {
                            mName.setTextColor(Color.parseColor("#666666"));
                            mChildGrideView.setVisibility(View.GONE);
                            mPic.setImageResource(R.mipmap.lingxing_unck);
                            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
                        }else{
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
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 stands for the parent category itself, so it sends bigCatId and
                    // bigTypename. Any other position sends that child's own values; tapping
                    // position 2, for example, sends the catid and name of childBeanList.get(2).
                    if(position == 0){
                        ((MingXingActivity)mContext).initCategoryList(bigCatId,bigTypename);
                    }else{
                        String catid = childBeanList.get(position).getCatid();
                        String childname  =childBeanList.get(position).getName();
                        ((MingXingActivity)mContext).initCategoryList(catid,childname);
                    }
                }
            });

        }
    }
}
