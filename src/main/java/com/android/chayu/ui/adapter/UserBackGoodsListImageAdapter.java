/*
 * Grid adapter that shows one network image per URL in its list. It inflates image_item for new
 * cells and loads the URL into the cell on every bind.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.chayu.R;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货协商记录里的凭证图片网格
 */
public class UserBackGoodsListImageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setList is called. The list passed to setList must not
     * be null.
     */
    private List<String> mList = new ArrayList<>();

    public UserBackGoodsListImageAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<String> list) {
        // Only swaps the reference; the caller must call notifyDataSetChanged for the grid to
        // redraw.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the layout_ attributes on image_item's root view are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.image_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_item_iv_picture);
        // The image is loaded on every bind, so a recycled cell gets the URL of its new position.
        ImageLoaderUtil.loadNetWorkImage(mContext, mList.get(position), imageView,
                R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
        return convertView;
    }
}
