/*
 * Adapter for the top-chart screen that always shows a single row, with getItem returning the
 * whole map passed in. getView reads two lists from that map. Category entries become a horizontal
 * row of tappable icons, and the ranking entries go to a nested CustomListView through
 * TeaTypeListCostomListViewAdapter. Tapping a category opens TeaTopActivity when its type is 1 and
 * WebViewActivity with the category's data otherwise.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopEntity;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.tea.TeaTopActivity;
import com.android.chayu.views.CustomListView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;
import java.util.Map;

public class TeaTopAdapter extends BaseAdapter {

    /**
     * Expected to hold "topCateBeanList" and "topListBeanList"; getView casts each value to a List
     * without checking.
     */
    private Map<String, Object> mTopMap;
    private Context mContext;

    public TeaTopAdapter(Context context, Map<String, Object> topMap) {
        mContext = context;
        mTopMap = topMap;
    }

    @Override
    public int getCount() {
        // Always one row, whatever the map holds; both sections live inside that single row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mTopMap;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeaTopHolder holder = null;
        // Standard holder pattern: views are looked up once when the row is first inflated, then
        // recovered from the tag on reuse.
        if (convertView == null) {
            holder = new TeaTopHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_type_list, null);
            holder.mHsvTeaTypeList = (LinearLayout) convertView.findViewById(R.id.tea_top_hsv);
            holder.mCustomLvTeaTypeList = (CustomListView) convertView.findViewById(R.id.customlv_tea_type_list);
            convertView.setTag(holder);
        } else {
            holder = (TeaTopHolder) convertView.getTag();
        }

        // A missing key gives null, and the size checks below then skip that section.
        final List<TeaTopEntity.DataBean.TopCateBean> topCateBeanList = (List<TeaTopEntity.DataBean.TopCateBean>) mTopMap.get("topCateBeanList");
        final List topListBeanList = (List) mTopMap.get("topListBeanList");

        if (topCateBeanList != null && topCateBeanList.size() > 0){
            // Clears the icons already in the row so a reused view does not show duplicate
            // categories.
            holder.mHsvTeaTypeList.removeAllViews();
            for (int i = 0 ; i< topCateBeanList.size();i++){
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tea_type_list_h,null);
                ImageView ivImg = (ImageView) view.findViewById(R.id.tea_type_list_h_iv_img);
                TextView tvType = (TextView) view.findViewById(R.id.tea_type_list_h_tv_type);
                TextView tvTitle = (TextView) view.findViewById(R.id.tea_type_list_h_tv_title);
                ImageLoaderUtil.loadNetWorkImageCircle(mContext,topCateBeanList.get(i).getIco(),ivImg,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
                tvType.setText(topCateBeanList.get(i).getTitle());
                tvTitle.setText(topCateBeanList.get(i).getTitles());

                // Final copy of the index so each listener reads its own category when tapped.
                final int temp = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //打开相应的分类
                        String title = topCateBeanList.get(temp).getTitle();
                        String titles = topCateBeanList.get(temp).getTitles();
                        String data = topCateBeanList.get(temp).getData();
                        int type = topCateBeanList.get(temp).getType();//type 1 跳转到list，其他跳转到html
                        // For type 1 the "order" extra is title concatenated with titles, so title
                        // "A" and titles "B" give "AB". Any other type passes the category's data
                        // string as "Url".
                        if (type == 1){
                            Intent intent = new Intent(mContext, TeaTopActivity.class);
                            intent.putExtra("order",title + titles);//拼接title和titles
                            mContext.startActivity(intent);
                            // The cast requires the adapter's context to be an Activity for the
                            // transition call.
                            Activity activity = (Activity) mContext;
                            activity.overridePendingTransition(R.anim.right_in, 0);
                        }else {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("Url",data);
                            mContext.startActivity(intent);
                            Activity activity = (Activity) mContext;
                            activity.overridePendingTransition(R.anim.right_in, 0);
                        }

                    }
                });
                holder.mHsvTeaTypeList.addView(view);
            }
        }

        // The nested list gets a new adapter only when there are entries; otherwise any adapter
        // set earlier stays in place.
        if (topListBeanList != null && topListBeanList.size() > 0){
            holder.mCustomLvTeaTypeList.setAdapter(new TeaTypeListCostomListViewAdapter(mContext,topListBeanList));
        }


        return convertView;
    }

    public class TeaTopHolder {
        LinearLayout mHsvTeaTypeList;
        CustomListView mCustomLvTeaTypeList;
    }
}
