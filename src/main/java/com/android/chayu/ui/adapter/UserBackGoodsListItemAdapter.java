/*
 * Renders a list of entries as chat-style rows: user_type 1 uses a right-side layout with white
 * detail text, and user_type 2 a left-side layout with dark text. Each row shows an avatar, a
 * title, and a time-and-name line whose order depends on the side. Below that come the entry's
 * name/value pairs built as TextViews in a LinearLayout, and its images in a GridView via
 * UserBackGoodsListImageAdapter. Tapping an image opens ProductPhotoViewActivity at that index.
 * Two view types ensure a recycled view is only reused for an entry of the same side.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.RefundResultDetail;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class UserBackGoodsListItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<RefundResultDetail.DataBean.ListBeanX> mList;

    public UserBackGoodsListItemAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<RefundResultDetail.DataBean.ListBeanX>();
    }

    public void setList(List<RefundResultDetail.DataBean.ListBeanX> list) {
        mList = list;
    }

    public void clear() {
        if (null != mList) {
            mList.clear();
        }
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public RefundResultDetail.DataBean.ListBeanX getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the two values getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // user_type 1 maps to view type 0 (right layout); every other value maps to 1.
        if (getItem(position).getUser_type() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        RefundResultDetail.DataBean.ListBeanX data = mList.get(position);
        // The holder fields point into whichever layout was inflated, so the binding code below
        // can use them regardless of side.
        if (convertView == null) {
            holder = new ViewHolder();
            if (data.getUser_type() == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.user_back_goods_list_im_right, null);
                holder.mIvPicture = (ImageView) convertView.findViewById(R.id.ubgli_right_iv_header);
                holder.mTvTitle = (TextView) convertView.findViewById(R.id.ubgli_right_tv_title);
                holder.mTvInfo = (TextView) convertView.findViewById(R.id.ubgli_right_tv_info);
                holder.mLlList = (LinearLayout) convertView.findViewById(R.id.ubgli_right_ll_List);
                holder.mGvList = (GridView) convertView.findViewById(R.id.ubgli_right_gv_List);
                holder.mVLine = convertView.findViewById(R.id.ubgli_right_view);
            }
            if (data.getUser_type() == 2) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.user_back_goods_list_im_left, null);
                holder.mIvPicture = (ImageView) convertView.findViewById(R.id.ubgli_left_iv_header);
                holder.mTvTitle = (TextView) convertView.findViewById(R.id.ubgli_left_tv_title);
                holder.mTvInfo = (TextView) convertView.findViewById(R.id.ubgli_left_tv_info);
                holder.mLlList = (LinearLayout) convertView.findViewById(R.id.ubgli_left_ll_List);
                holder.mGvList = (GridView) convertView.findViewById(R.id.ubgli_left_gv_List);
                holder.mVLine = convertView.findViewById(R.id.ubgli_left_view);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // On the right the time comes first. For time T and name N, this gives "T    N", while the
        // left side gives "N    T".
        if (data.getUser_type() == 1) {
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getAvatar(), holder.mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            holder.mTvInfo.setText(data.getCreated() + "    " + data.getName());
            holder.mTvTitle.setText(data.getTitle());
        }

        if (data.getUser_type() == 2) {
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getAvatar(), holder.mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            holder.mTvInfo.setText(data.getName() + "    " + data.getCreated());
            holder.mTvTitle.setText(data.getTitle());
        }

        // A recycled row still holds the previous entry's lines; without clearing, the lines would
        // pile up.
        holder.mLlList.removeAllViews();
        // One TextView per pair, colored by side. Only the first line lacks top padding, so three
        // pairs get 0, 13 and 13 px.
        for (int i = 0; i < data.getList().size(); i++) {
            RefundResultDetail.DataBean.ListBeanX.ListBean dataInside = data.getList().get(i);
            TextView textView = new TextView(mContext);
            if (data.getUser_type() == 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            if (data.getUser_type() == 2) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }
            if (i != 0) {
                textView.setPadding(0, 13, 0, 0);
            }
            // Size is fixed at 14sp so the lines scale with the user's font setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(dataInside.getName() + ": " + dataInside.getValue());
            holder.mLlList.addView(textView);
        }
        // The divider shows only when there is at least one pair above it.
        if (data.getList().size() == 0) {
            holder.mVLine.setVisibility(View.GONE);
        } else {
            holder.mVLine.setVisibility(View.VISIBLE);
        }

        // A new image adapter is set on every bind, so a recycled grid never shows the previous
        // entry's images.
        final UserBackGoodsListImageAdapter imageAdapter = new UserBackGoodsListImageAdapter(mContext);
        holder.mGvList.setAdapter(imageAdapter);
        final List<String> imgsArr = data.getImgs();
        // The grid and its click listener are set up only when there are images; otherwise the
        // grid is hidden.
        if (imgsArr != null && imgsArr.size() > 0) {
            imageAdapter.setList(data.getImgs());
            imageAdapter.notifyDataSetChanged();
            holder.mGvList.setVisibility(View.VISIBLE);
            holder.mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                    Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                    // The cast requires getImgs to return an ArrayList instance; any other List
                    // type throws ClassCastException. "Position" carries the tapped grid index.
                    intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imgsArr);
                    intent.putExtra("Position", index);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mGvList.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one side's views; they are filled from whichever layout the row was inflated with.
     */
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTvTitle;
        TextView mTvInfo;
        LinearLayout mLlList;
        GridView mGvList;
        View mVLine;
    }
}
