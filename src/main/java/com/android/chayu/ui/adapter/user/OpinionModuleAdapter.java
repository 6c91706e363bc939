/*
 * Lists module names from AdviceModuleEntity entries. The entry at the index fixed in the
 * constructor gets the accent color, and all others get the default text color.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.AdviceModuleEntity;

import java.util.List;

public class OpinionModuleAdapter extends BaseAdapter {
    private int mIndex;
    private Context mcontext;
    private List<AdviceModuleEntity.DataBean.ListBean> mList;
    /**
     * The raw List is stored unchecked, so its elements must be ListBean or getView throws
     * ClassCastException. An index matching no position highlights nothing.
     */
    public OpinionModuleAdapter(Context context, List list, int index){
        mcontext = context;
        mList = list;
        mIndex = index;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpinionModuleHolder holder;
        // A new row inflates the layout and keeps its holder in the view's tag. A recycled row
        // gets the holder back from that tag.
        if (convertView == null){
            holder = new OpinionModuleHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.opinion_module_item, null);
            holder.mTitle = (TextView) convertView.findViewById(R.id.opinion_module_tv_title);
            convertView.setTag(holder);
        }else{
            holder = (OpinionModuleHolder) convertView.getTag();
        }
        holder.mTitle.setText(mList.get(position).getName());
        // The color is set in both branches because a recycled row may still carry the highlight
        // color.
        if (mIndex == position){
            holder.mTitle.setTextColor(mcontext.getResources().getColor(R.color.color_893E20));
        }else{
            holder.mTitle.setTextColor(mcontext.getResources().getColor(R.color.color_333));
        }
        return convertView;
    }

    class OpinionModuleHolder{
        TextView mTitle;
    }
}
