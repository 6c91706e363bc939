/*
 * Shows a list of user-menu entries as rows, each with a title, an icon and at most one badge. The
 * list handed to the constructor is kept as is and read again on every getCount, getItem and
 * getView call. getView inflates a row only when there is no recycled view, caches its child views
 * in a UserListHolder stored as the row's tag, and then refills that holder from the entry at the
 * given position. A numeric field on each entry picks the badge. Entries flagged as local take a
 * bundled icon chosen by their title, and all other entries load their thumbnail from a URL.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserInfoEntity;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Base adapter over a list of module entries, where each row shows one entry's badge, title and
 * icon.
 */
public class UserNewSubListAdapter extends BaseAdapter {
    /**
     * May be null, in which case the adapter reports no rows.
     */
    private List<UserInfoEntity.DataBean.ListBean.ModuleBeanX> mListBeanList;
    private Context mContext;

    public UserNewSubListAdapter(Context context, List<UserInfoEntity.DataBean.ListBean.ModuleBeanX> listBeanList) {
        mContext = context;
        mListBeanList = listBeanList;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list view never asks getView for a row and the
        // unguarded get in getView is not reached.
        if (mListBeanList != null) {
            return mListBeanList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mListBeanList != null) {
            return mListBeanList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserListHolder holder;
        // The row layout and its view lookups are done only for a new row; a recycled row reuses
        // the holder saved in its tag.
        if (convertView == null) {
            holder = new UserListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_new_sub_item, null);
            holder.mIvNew = (ImageView) convertView.findViewById(R.id.user_new_sub_item_iv_new);
            holder.mIvRedDian = (ImageView) convertView.findViewById(R.id.user_new_sub_item_iv_dian);
            holder.mIvPic = (ImageView) convertView.findViewById(R.id.user_new_sub_item_iv_pic);
            holder.mTvRedNumber = (TextView) convertView.findViewById(R.id.user_new_sub_item_tv_red);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.user_new_sub_item_tv_title);
            convertView.setTag(holder);
        } else {
            holder = (UserListHolder) convertView.getTag();
        }
        // getIconNum selects the badge: a positive value shows it as text in mTvRedNumber, for
        // example 3 shows "3" and hides the two images.
        UserInfoEntity.DataBean.ListBean.ModuleBeanX mBeanX = mListBeanList.get(position);
        // 设置数字
        if (mBeanX.getIconNum() > 0) {
            holder.mIvNew.setVisibility(View.GONE);
            holder.mIvRedDian.setVisibility(View.GONE);
            holder.mTvRedNumber.setVisibility(View.VISIBLE);
            holder.mTvRedNumber.setText(String.valueOf(mBeanX.getIconNum()));
        } else if (mBeanX.getIconNum() == 0) {
            holder.mIvRedDian.setVisibility(View.GONE);
            holder.mTvRedNumber.setVisibility(View.GONE);
            holder.mIvNew.setVisibility(View.GONE);
        } else if (mBeanX.getIconNum() == -100) {
            holder.mTvRedNumber.setVisibility(View.GONE);
            holder.mIvNew.setVisibility(View.GONE);
            holder.mIvRedDian.setVisibility(View.VISIBLE);
        } else if (mBeanX.getIconNum() == -200) {
            holder.mIvNew.setVisibility(View.VISIBLE);
            holder.mIvRedDian.setVisibility(View.GONE);
            holder.mTvRedNumber.setVisibility(View.GONE);
        }
        // 设置标题
        String title = mBeanX.getName();
        // The same name is also the key that picks the bundled icon below when the entry is
        // flagged as local.
        holder.mTvTitle.setText(title);
        // 设置图标
        if (mBeanX.isThumbLocal()) {
            // 已知条目使用本地图标，其余加载网络图片
            switch (title) {
                case "待付款":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_dfk);
                    break;
                case "待发货":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_dfh);
                    break;
                case "待收货":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_dsh);
                    break;
                case "待评价":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_dpj);
                    break;
                case "退款/退货":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_th);
                    break;
                case "我的众筹":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdzc);
                    break;
                case "我的圈子":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdqz);
                    break;
                case "我的拍卖":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdpm);
                    break;
                case "我的礼品":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdlp);
                    break;
                case "我的茶样":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdwdcy);
                    break;
                case "我的茶评":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdcp);
                    break;
                case "我的课程":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdkc);
                    break;
                case "我的评论":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdpl);
                    break;
                case "我的试饮":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdsy);
                    break;
                case "我的话题":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdht);
                    break;
                case "礼卡兑换":
                    holder.mIvPic.setImageResource(R.mipmap.icon_user_wdkdf);
                    break;
                default:
                    // A local entry whose title matches none of the cases falls back to the
                    // network thumbnail, using the same placeholder and error image as non-local
                    // entries.
                    String thumbUrl = mBeanX.getThumbUrl();
                    ImageLoaderUtil.loadNetWorkImage(mContext, thumbUrl, holder.mIvPic, R.mipmap.icon_defult_head, R.mipmap.icon_defult_head);
                    break;
            }
        } else {
            // Entries not flagged as local always load from their thumbnail URL, with the default
            // head image as placeholder and on failure.
            String thumbUrl = mBeanX.getThumbUrl();
            ImageLoaderUtil.loadNetWorkImage(mContext, thumbUrl, holder.mIvPic, R.mipmap.icon_defult_head, R.mipmap.icon_defult_head);
        }
        return convertView;
    }

    /**
     * Caches the five child views of one row so a recycled row skips the findViewById calls.
     */
    private class UserListHolder {
        ImageView mIvNew, mIvRedDian, mIvPic;
        TextView mTvRedNumber, mTvTitle;
    }
}
