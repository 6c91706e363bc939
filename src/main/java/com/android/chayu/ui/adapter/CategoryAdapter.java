/*
 * Adapter that shows home-page category icons from an in-memory list of IconsBean items. getView
 * reuses rows through ViewHolder and loads the icon image. It applies the text colors that come
 * with each item and a "+n" count badge. Each time a row is bound, it starts a repeating fade
 * animation on the badge.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.home.HomeIndexNewEntity;
import com.android.common.utils.ImageLoaderUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context mContext;

    private List<HomeIndexNewEntity.DataBean.IconsBean> mList;

    public CategoryAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<HomeIndexNewEntity.DataBean.IconsBean>();
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so callers must notify.
     * clear() empties this same list object, so it also empties the caller's list passed in here.
     */
    public void setList(List<HomeIndexNewEntity.DataBean.IconsBean> list) {
        mList = list;
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public int getCount() {
        // A null list set through setList counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeIndexNewEntity.DataBean.IconsBean icon = mList.get(position);
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.category_item, null);
            viewHolder.mIvPicture = view.findViewById(R.id.category_item_iv_picture);
            viewHolder.mTxtName = view.findViewById(R.id.category_item_txt_name);
            viewHolder.mTxtCount = view.findViewById(R.id.category_item_tv_count);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.loadNetWorkFitXYImage(mContext, icon.getIcon_android(), viewHolder.mIvPicture,
                R.mipmap.icon_defult_circular,
                R.mipmap.icon_defult_circular);

        viewHolder.mTxtName.setText(icon.getTitle());

        // A missing or malformed color string makes Color.parseColor throw, and the exception is
        // caught. If the name color fails, the count color is skipped too, and a reused row keeps
        // its earlier colors.
        try {
            viewHolder.mTxtName.setTextColor(Color.parseColor(icon.getIcon_color()));
            viewHolder.mTxtCount.setTextColor(Color.parseColor(icon.getNum_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        int count = icon.getNum();
        // Zero shows an empty badge; a count of 12 shows "+12".
        if (count != 0) {
            viewHolder.mTxtCount.setText("+" + count);
        } else {
            viewHolder.mTxtCount.setText("");
        }

        // Every bind creates a new animator, including when a reused row is bound again.
        startPropertyAnim(viewHolder.mTxtCount);
        return view;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtCount;
    }

    /**
     * 动画
     */
    private void startPropertyAnim(View view) {
        ObjectAnimator tra = ObjectAnimator.ofFloat(
                view,
                "alpha",
                1f, 0.3f, 1f);
        // A repeat count of -1 means repeat forever: alpha goes 1 to 0.3 to 1 over each 2.5 s
        // cycle, restarting from 1.
        tra.setDuration(2500).setRepeatCount(-1);
        tra.setRepeatMode(ObjectAnimator.RESTART);
        tra.start();
    }
}
