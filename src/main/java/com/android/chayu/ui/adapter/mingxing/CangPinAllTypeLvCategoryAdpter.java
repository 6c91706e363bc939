/*
 * Lists the top-level collectible categories as expandable rows. Each row holds a grid of child
 * categories built with CangPinAllTypeLvCategoryChildAdpter. Tapping a row header opens or shuts
 * its grid, except for the row named 全部, which instead asks the hosting MingXingActivity to load
 * the whole list. Tapping a grid cell passes a category id and display name to
 * MingXingActivity.initCategoryList, so this adapter works only when its context is that activity.
 * The holder keeps the bound category's id and name in fields, and the click listeners read those
 * fields.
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
import com.android.chayu.mvp.entity.mingxing.CangPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.common.ui.CustomGridView;

import java.util.List;

public class CangPinAllTypeLvCategoryAdpter extends AbsBaseAdapter {
    public CangPinAllTypeLvCategoryAdpter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context passed here is later cast to MingXingActivity in both click handlers, so any
        // other kind of context throws a ClassCastException on the first tap.
        return new CaongPinAllTypeLvCategoryHolder(mContext);
    }


    /**
     * The expanded flag lives in the holder, and every bind resets the row to the collapsed state.
     */
    class CaongPinAllTypeLvCategoryHolder extends BaseHolder<CangPinListEntity.DataBean.CategortListBean> {

        private ImageView mPic;
        private TextView mName;
        private RelativeLayout mRelativeLayout;
        private ImageView mUpDowmIcon;
        private CustomGridView mChildGrideView;
        /**
         * True while the child grid is shown. Only the header click flips it, and bindData forces
         * it back to false.
         */
        private boolean isExpended = false;
        /**
         * Id and name of the bound category. The listeners read these fields when a tap happens,
         * not when the listeners are created.
         */
        private String bigCatId;
        private String bigTypename;

        public CaongPinAllTypeLvCategoryHolder(Context context) {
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
        public void bindData(CangPinListEntity.DataBean.CategortListBean data) {
            bigTypename = data.getName();
            bigCatId = data.getCatid();
            mName.setText(bigTypename);
            isExpended = false;
            mName.setTextColor(Color.parseColor("#666666"));
            mChildGrideView.setVisibility(View.GONE);
            mPic.setImageResource(R.mipmap.lingxing_unck);
            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
            // The 全部 row has no children, so its arrow is hidden. Any other name shows the down
            // arrow, even when its child list is empty.
            if (bigTypename.equals("全部")) {
                mUpDowmIcon.setVisibility(View.GONE);
            } else {
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            final List<CangPinListEntity.DataBean.CategortListBean.ChildBean> childBeanList = data.getChild();
            // A null or empty child list sets the grid's adapter to null, so no cells from a
            // previous category remain to be tapped.
            if (childBeanList != null && childBeanList.size() > 0) {
                mChildGrideView.setAdapter(new CangPinAllTypeLvCategoryChildAdpter(mContext, childBeanList));
            } else {
                mChildGrideView.setAdapter(null);
            }
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The match is on the display name, so any category whose name is exactly 全部
                    // takes this path, whatever its id.
                    if (bigTypename.equals("全部")) {
                        //点击全部藏品时只走大类的接口
                        ((MingXingActivity) mContext).initCategoryList("", "全部藏品");
                        return;//全部下面没有子类
                    }
                    // The two branches set opposite looks. Closing sets #666666 text, the
                    // unchecked icon and the down arrow. Opening sets #893E20 text, the checked
                    // icon and the up arrow.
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
                    // Flipped after the views change, so the next tap takes the other branch.
                    isExpended = !isExpended;
                }
            });

            mChildGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 loads the parent category from the stored big id and name, not
                    // from the first child's own values. For example, with children [A, B, C],
                    // tapping A requests bigCatId, while tapping C requests C's catid.
                    if (position == 0) {
                        String bigId = bigCatId;
                        String typeName = bigTypename;
                        ((MingXingActivity) mContext).initCategoryList(bigId, typeName);
                    } else {
                        // Positions index childBeanList directly, because the grid's adapter was
                        // built from this same list.
                        String catid = childBeanList.get(position).getCatid();
                        String typename = childBeanList.get(position).getName();
                        ((MingXingActivity) mContext).initCategoryList(catid, typename);
                    }

                }
            });
        }


    }
}
