/*
 * Shows top-level categories as expandable rows, and each row holds a grid of its child categories
 * filled by MarketFindCategoryListChildAdapter. Selection is kept in SharedPreferences:
 * "ClassifyId" holds the catid of the last row tapped and is written on every row tap.
 * "ClassifyChildId" holds the chosen child and is written on every grid tap; the child adapter
 * reads it to colour that child. Taps on the "全部" row or on a child call
 * MarketFindActivity.initCategoryList with a category id and a title, while taps on other parent
 * rows only open or close their grid.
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

public class MarketFindCategoryListAdapter extends AbsBaseAdapter {
    public MarketFindCategoryListAdapter(Context context, List data) {
        super(context, data);

    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketFindCategoryListHolder(mContext);
    }


    class MarketFindCategoryListHolder extends BaseHolder<MarketFindCategoryEntity.DataBean.CategoryListBean> {
        private ImageView mPic;
        private TextView mName;
        private ImageView mUpDowmIcon;
        private CustomGridView mChildGrideView;
        private RelativeLayout mRelativeLayout;
        /**
         * Whether this row's child grid is shown. It is reset from the saved "ClassifyId" on every
         * bind and flipped by each tap on a row other than "全部".
         */
        private boolean isExpended = false;
        private String bigTypename="";
        private String bigCatId = "";

        public MarketFindCategoryListHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {

            View convertView = LayoutInflater.from(mContext).inflate(R.layout.mingxing_category_item,
                    null);

            mPic = convertView.findViewById(R.id.mingxing_category_iv_pic);
            mName = convertView.findViewById(R.id.mingxing_category_tv_name);
            mRelativeLayout = convertView.findViewById(R.id.mingxing_category_rl_click);
            mUpDowmIcon = convertView.findViewById(R.id.mingxing_category_iv_up_down);
            mChildGrideView = convertView.findViewById(R.id.mingxing_category_gv_search);
            return convertView;
        }

        @Override
        public void bindData(final MarketFindCategoryEntity.DataBean.CategoryListBean data) {

            bigTypename = data.getName();
            bigCatId = data.getCatid();
            // The "全部" row has no arrow because it never expands.
            if (bigTypename.equals("全部")){
                mUpDowmIcon.setVisibility(View.GONE);
            }else {
                mUpDowmIcon.setVisibility(View.VISIBLE);
            }
            mName.setText(bigTypename);
             List<MarketFindCategoryEntity.DataBean.CategoryListBean.ChildBean> child = data.getChild();
            // A null or empty child list clears the grid's adapter, so a rebound holder does not
            // keep showing the previous row's children.
            if (child!=null&&child.size()>0){
                MarketFindCategoryListChildAdapter adapter = new MarketFindCategoryListChildAdapter(mContext,child);
                mChildGrideView.setAdapter(adapter);
            }else {
                mChildGrideView.setAdapter(null);
            }

            String ClassifyId = (String) SharedPreferencesUtils.getParameter(mContext, "ClassifyId", "");

            // A row opens on bind only when its catid equals the saved "ClassifyId" and its name
            // is not "全部". For example, a saved "12" opens the row with catid "12" and closes all
            // others, while a saved catid belonging to the "全部" row opens none.
            if (bigCatId.equals(ClassifyId)&&!data.getName().equals("全部")){

                isExpended = true;
                mName.setTextColor(Color.parseColor("#893E20"));
                mChildGrideView.setVisibility(View.VISIBLE);
                mPic.setImageResource(R.mipmap.lingxing_ck);
                mUpDowmIcon.setImageResource(R.mipmap.up_cha_icon);

            }else{

                isExpended = false;
                mName.setTextColor(Color.parseColor("#666666"));
                mChildGrideView.setVisibility(View.GONE);
                mPic.setImageResource(R.mipmap.lingxing_unck);
                mUpDowmIcon.setImageResource(R.mipmap.down_icon);
            }

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String catid = data.getCatid();
                    // The "全部" row loads its own catid with the title "分类" at once. Any other row
                    // only opens or closes its grid and loads nothing until a child is picked.
                    if (data.getName().equals("全部")){
                        ((MarketFindActivity) mContext).initCategoryList(catid,"分类");
                    }else {
                        if (isExpended){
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

                        // Flipped after the views are changed, so the branch above reads the state
                        // from before this tap.
                        isExpended = !isExpended;
                    }

                    // Written on every row tap, including one that closes a row, so the tapped row
                    // is the one opened on the next bind.
                    SharedPreferencesUtils.setParameter(mContext,"ClassifyId",catid);

                }
            });

            mChildGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the same child list the grid adapter was built from. A
                    // child named "全部" passes the parent's name as the title, so the screen is
                    // labelled with the parent category.
                    String catid = data.getChild().get(i).getCatid();
                    String name = data.getChild().get(i).getName();
                    if (name.equals("全部")){
                        ((MarketFindActivity) mContext).initCategoryList(catid,bigTypename);
                    }else {
                        ((MarketFindActivity) mContext).initCategoryList(catid,name);
                    }
                    // Only the child id is saved here; "ClassifyId" keeps whatever the last row
                    // tap stored.
                    SharedPreferencesUtils.setParameter(mContext,"ClassifyChildId",catid);

                }
            });

        }
    }
}
