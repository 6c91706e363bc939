/*
 * Shows a row of module entries from UserInfoEntity, each with a name, a count and a badge, in the
 * user_module_item layout. BaseModelAdapter holds the list in mList. populateData recycles views
 * through a ViewHolder tag, picks the badge from getIconNum and hides the divider after the last
 * entry.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserInfoEntity;
import com.android.common.adapter.BaseModelAdapter;

public class UserModuleAdapter extends BaseModelAdapter<UserInfoEntity.DataBean.UserInfoBean.ModuleBean> {


    public UserModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public View populateData(int position, View view, ViewGroup viewGroup) {
        UserInfoEntity.DataBean.UserInfoBean.ModuleBean moduleBean = mList.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.user_module_item, null);

            holder.mIvRedDian = (ImageView) view.findViewById(R.id.user_module_item_iv_red_dian);
            holder.mTxtNumber = (TextView) view.findViewById(R.id.user_module_item_tv_number);
            holder.mTxtStr = (TextView) view.findViewById(R.id.user_module_item_tv_str);
            holder.mTxtRedDian = (TextView) view.findViewById(R.id.user_module_item_tv_red_dian);
            holder.mVLine = (View) view.findViewById(R.id.user_module_item_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTxtStr.setText(moduleBean.getName());
        holder.mTxtNumber.setText(moduleBean.getCount());
        // The badge follows getIconNum. A value above 0 shows the number as text, so 3 shows "3",
        // and 0 hides both badge views. -100 shows the red_dian image and -200 the new_icon image,
        // each with the text badge hidden.
        if (moduleBean.getIconNum() > 0) {
            holder.mIvRedDian.setVisibility(View.GONE);
            holder.mTxtRedDian.setVisibility(View.VISIBLE);
            holder.mTxtRedDian.setText(String.valueOf(moduleBean.getIconNum()));
        } else if (moduleBean.getIconNum() == 0) {
            holder.mIvRedDian.setVisibility(View.GONE);
            holder.mTxtRedDian.setVisibility(View.GONE);
        } else if (moduleBean.getIconNum() == -100) {
            holder.mTxtRedDian.setVisibility(View.GONE);
            holder.mIvRedDian.setVisibility(View.VISIBLE);
            holder.mIvRedDian.setImageResource(R.mipmap.red_dian);
        } else if (moduleBean.getIconNum() == -200) {
            holder.mTxtRedDian.setVisibility(View.GONE);
            holder.mIvRedDian.setVisibility(View.VISIBLE);
            holder.mIvRedDian.setImageResource(R.mipmap.new_icon);
        }
        // Only the final entry hides its divider, so with 4 modules position 3 has no line while
        // positions 0 to 2 keep it. Both branches set visibility because a recycled view may come
        // from either kind of position.
        if (position == mList.size() - 1) {
            holder.mVLine.setVisibility(View.GONE);
        } else {
            holder.mVLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public int getCount() {
        // getCount and getItem read mList directly, so the list must be set before the adapter is
        // used.
        return mList.size();
    }

    @Override
    public UserInfoEntity.DataBean.UserInfoBean.ModuleBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        ImageView mIvRedDian;
        TextView mTxtNumber;
        TextView mTxtStr;
        TextView mTxtRedDian;
        View mVLine;
    }
}
