/*
 * Caches a row's inflated view and its child views. A new holder inflates the layout and stores
 * itself as the row's tag, so get can recover it from a recycled row. getView looks each id up
 * once and then serves it from the SparseArray.
 */
package com.android.chayu.selectorphoto;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * CommonAdapter 的行缓存：挂在行 View 的 tag 上，按 id 缓存子 View
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes the recycled row was created by this class; any other tag makes this cast fail.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    /**
     * 加载本地图片（url 为文件路径）
     */
    public void setImageByUrl(int viewId, String url) {
        // The url goes to the local-file ImageLoader, which decodes it as a file path.
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(url, (ImageView) getView(viewId));
    }
}
