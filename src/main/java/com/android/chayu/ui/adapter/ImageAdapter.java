/*
 * Backs an image picker grid: one cell per chosen image, followed by a "plus" cell for adding more
 * until the list reaches mLimitLength. getCount reports the extra slot, and getView decides per
 * position whether it is an image or the add cell. Image cells are bound by the subclass's
 * OnBindItem and get a minus icon. The minus icon removes the entry from mList in place, reports
 * (mIndex, position) to the ReducePicListener singleton's listener if one is set, and refreshes.
 * The add cell calls the subclass's OnNewClick.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.chayu.R;
import com.android.chayu.ui.listener.ReducePicListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageAdapter<TModel> extends BaseAdapter {

    private Context mContext;
    private List<TModel> mList;
    /**
     * Only exact equality with the list size hides the add cell. With a limit of 9, 9 items give a
     * count of 9, 8 items give 9, and 10 items give 11.
     */
    private int mLimitLength;
    /**
     * Set only by the two-argument setList and otherwise 0. It is passed back unchanged in the
     * remove callback.
     */
    private int mIndex;

    public ImageAdapter(Context context, int limitLength) {
        mContext = context;
        mLimitLength = limitLength;
        mList = new ArrayList<TModel>();
    }

    /**
     * The caller's list itself is kept, so removals through the minus icon also change that list.
     */
    public void setList(List<TModel> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    public void setList(List<TModel> list, int index) {
        mList = list;
        mIndex = index;
        this.notifyDataSetChanged();
    }

    public List<TModel> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list still yields one cell: the add cell alone.
        if (mList != null) {
            if (mList.size() == mLimitLength) {
                return mList.size();
            } else {
                return mList.size() + 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public TModel getItem(int position) {
        // The position just past the list is the add cell, which has no model, so it returns null.
        if (position < mList.size()) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates fresh, so the position captured by the
        // listeners below always belongs to this call.
        View img = LayoutInflater.from(mContext).inflate(R.layout.image_item_layout, null);

        ImageAdapterViewHolder holder = new ImageAdapterViewHolder();
        holder.mImgPicture = (ImageView) img.findViewById(R.id.image_item_img_picture);
        holder.mImgReduce = (ImageView) img.findViewById(R.id.image_item_img_reduce);

        // Positions inside the list are image cells; anything else (including every position when
        // mList is null) is the add cell.
        if (mList != null && position < mList.size()) {
            holder.mImgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });

            // 由子类实现实体类与界面元素的绑定
            OnBindItem(holder.mImgPicture, mList.get(position));

            // 设置减号的可见
            holder.mImgReduce.setVisibility(View.VISIBLE);
            holder.mImgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the pre-removal position. notifyDataSetChanged then
                    // rebuilds all cells, so later cells shift down and capture their new
                    // positions.
                    mList.remove(position);

                    if (ReducePicListener.getInstance().mOnReducePicListener != null) {
                        ReducePicListener.getInstance().mOnReducePicListener.onReducePic(mIndex, position);
                    }

                    notifyDataSetChanged();
                }
            });
        } else {
            // 设置减号不可见
            holder.mImgReduce.setVisibility(View.GONE);

            // The add cell shows the plus icon and hides the minus icon, since there is nothing to
            // remove.
            holder.mImgPicture.setImageResource(R.mipmap.icon_picture_plus);
            holder.mImgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 由子类实现“加号”元素自定义
                    OnNewClick();
                }
            });
        }

        return img;
    }

    /**
     * 绑定实体类与界面元素
     *
     * @param imageView
     * @param data
     */
    public abstract void OnBindItem(ImageView imageView, TModel data);

    /**
     * 自定义 “加号” 元素
     */
    public abstract void OnNewClick();

    /**
     * 自定义图片被点击时的 点击事件
     */
    public void onItemClick() {

    }

    /**
     * Only groups the two views for the current getView call; it is never stored as a tag.
     */
    class ImageAdapterViewHolder {
        ImageView mImgPicture;
        ImageView mImgReduce;
    }
}
