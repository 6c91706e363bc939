/*
 * Shows the top-level works categories as rows, each able to expand a grid of its child
 * categories. It uses the same row layout and the same expand and collapse visuals as the star
 * category adapter, but fills the grid with ZuoPinAllTypeCategoryChildAdapter cells. bindData
 * resets each row to collapsed, keeps the category's name and id, and sets the header and grid
 * listeners. The header tap for "全部" calls initCategoryList with an empty id and the title "全部作品"
 * and then also runs the toggle. The context must be a MingXingActivity for the casts in both
 * listeners.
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
import com.android.chayu.mvp.entity.mingxing.ZuoPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.common.ui.CustomGridView;

import java.util.List;

/**
 * 描述：大分类适配器
 */

public class ZuoPinAllTypeLvCategoryAdapter extends AbsBaseAdapter {
    public ZuoPinAllTypeLvCategoryAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZuoPinAllTypeLvCategoryHolder(mContext);
    }

    class ZuoPinAllTypeLvCategoryHolder extends BaseHolder<ZuoPinListEntity.DataBean.CategortListBean>{

        private ImageView mPic;
        private TextView mName;
        private CustomGridView mChildGrideView;
        private ImageView mUpDowmIcon;
        private RelativeLayout mRelativeLayout;
        /**
         * The expanded flag lives on the holder and bindData resets it to collapsed.
         */
        private boolean isExpended = false;// 标记当前状态
        /**
         * Kept on the holder so the listeners, which run later, read the name and id of the
         * category most recently bound here.
         */
        private String mBigTypeName = "";
        private String mBigCatId = "";//最顶部大分类的id

        public ZuoPinAllTypeLvCategoryHolder(Context context) {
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
        public void bindData(ZuoPinListEntity.DataBean.CategortListBean data) {
             mBigTypeName = data.getName();
             mBigCatId = data.getCatid();
            mName.setText(mBigTypeName);
            // Sets the flag and the visuals to the same collapsed state the click handler's
            // collapse branch produces, so the toggle starts from a known state after each bind.
            isExpended = false;
            mName.setTextColor(Color.parseColor("#666666"));
            mChildGrideView.setVisibility(View.GONE);
            mPic.setImageResource(R.mipmap.lingxing_unck);
            mUpDowmIcon.setImageResource(R.mipmap.down_icon);
            // The "全部" row has its arrow hidden. Other rows show it.
            if (mBigTypeName.equals("全部")){
                mUpDowmIcon.setVisibility(View.GONE);
            }else{
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            // Final so the grid's item listener can capture it. It is the same list the child
            // adapter shows, so grid position N is list index N.
            final List<ZuoPinListEntity.DataBean.CategortListBean.ChildBean> childBeanList = data.getChild();
            if (childBeanList != null && childBeanList.size() > 0){
                mChildGrideView.setAdapter(new ZuoPinAllTypeCategoryChildAdapter(mContext,childBeanList));
            }else{
                mChildGrideView.setAdapter(null);
            }

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBigTypeName.equals("全部")){//全部的跳转
                        ((MingXingActivity)mContext).initCategoryList("","全部作品");
                    }
                        // Toggle example: the first tap sees false, so the grid shows, the text
                        // takes the highlight colour, the icons switch and the flag becomes true.
                        // The next tap reverses all four and sets it to false.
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
            });

            mChildGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 sends the parent's mBigCatId and mBigTypeName rather than this
                    // child's values. Any other position sends the tapped child's own catid and
                    // name; position 3, for example, sends those of childBeanList.get(3).
                    String catid = childBeanList.get(position).getCatid();
                    String childName = childBeanList.get(position).getName();
                    if(position == 0){
                        ((MingXingActivity)mContext).initCategoryList(mBigCatId,mBigTypeName);
                    }else{
                        ((MingXingActivity)mContext).initCategoryList(catid,childName);
                    }
                }
            });

        }
    }
}
