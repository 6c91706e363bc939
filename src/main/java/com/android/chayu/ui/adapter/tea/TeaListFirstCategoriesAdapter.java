/*
 * Lists top-level tea categories, each row showing a circular network icon and a name. The row
 * whose bid equals the int stored under "TeaBid" is coloured #893E20 and all others #333333.
 * setTeaListTeatypeLvSecond stores a second ListView and its children list and builds a
 * TeaListChldrenCategoriesAdapter over that list.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class TeaListFirstCategoriesAdapter extends BaseAdapter {

    private List<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean> mCategoryListBeanList;
    private Context mContext;
    private List<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean.ChildrenBean> mChildrenBeanList;
    private TeaListChldrenCategoriesAdapter mAdapter;
    private ListView mTeaListView;

    public TeaListFirstCategoriesAdapter(Context context, List<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean> list){
        this.mCategoryListBeanList = list;
        this.mContext = context;
    }

    /**
     * Each call replaces the stored list view, the children list and the child adapter, creating a
     * new adapter instance over the given list.
     */
    public void setTeaListTeatypeLvSecond(ListView listView, List<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean.ChildrenBean> mChildrenBeanList) {
        this.mTeaListView = listView;
        this.mChildrenBeanList = mChildrenBeanList;
        mAdapter = new TeaListChldrenCategoriesAdapter(mContext, this.mChildrenBeanList);
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list gives zero rows; the list passed to
        // the constructor must not be null.
        return mCategoryListBeanList.size() == 0 ? 0:mCategoryListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaListFirstCategoriesHolder mHolder;
        View mView;
        if (view == null){
            mHolder = new TeaListFirstCategoriesHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.tea_list_first_categories_item,null);
            mHolder.mTeaListFirstCategoriesIvImg = mView.findViewById(R.id.tea_list_first_categories_iv_img);
            mHolder.mTeaListFirstCategoriesTvTitle = mView.findViewById(R.id.tea_list_first_categories_tv_title);
            mHolder.mLinearLayout = mView.findViewById(R.id.tea_list_first_categories_ll);
            mView.setTag(mHolder);
        } else {
            mView = view;
            mHolder = (TeaListFirstCategoriesHolder) mView.getTag();
        }

        // The same default circular icon is passed for both fallback image arguments.
        ImageLoaderUtil.loadNetWorkImageCircle(mContext,mCategoryListBeanList.get(i).getIco(),mHolder.mTeaListFirstCategoriesIvImg,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);

        mHolder.mTeaListFirstCategoriesTvTitle.setText(mCategoryListBeanList.get(i).getName());


        // Read per row, defaulting to 0 when nothing is stored. Both branches set a colour
        // explicitly, so a reused row never keeps the highlight of the row it showed before. For
        // example, with bid 5 stored, only the category with bid 5 gets #893E20.
        int bid = (int) SharedPreferencesUtils.getParameter(mContext,"TeaBid",0);
        if (mCategoryListBeanList.get(i).getBid() == bid) {
            mHolder.mTeaListFirstCategoriesTvTitle.setTextColor(Color.parseColor("#893E20"));
        } else {
            mHolder.mTeaListFirstCategoriesTvTitle.setTextColor(Color.parseColor("#333333"));

        }





        return mView;
    }



    /**
     * Caches the three views looked up at inflation, so reused rows skip findViewById.
     */
    class TeaListFirstCategoriesHolder{
        ImageView mTeaListFirstCategoriesIvImg;
        TextView mTeaListFirstCategoriesTvTitle;
        LinearLayout mLinearLayout;
    }
}
