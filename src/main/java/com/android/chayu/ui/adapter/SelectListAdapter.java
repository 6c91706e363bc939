/*
 * Shows a list of arbitrary objects as single text rows, using toString. A value of the form
 * "label,flag" is split: flag 0 greys the text, flag 1 makes it black, and only the label is
 * shown. Default text colors are captured once at inflation and restored on every bind.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Object> mList;
	
	public SelectListAdapter(Context context) {
		mContext = context;
		mList = new  ArrayList<Object>();
	}
	
	public void setList(List<Object> list){
		mList = list;
	}

	/**
	 * Empties the current list in place (the caller's list, if supplied through setList) and does
	 * not notify.
	 */
	public void clear(){
		if(null != mList){
			mList.clear();
		}
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Object data = mList.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.select_list_item, null);
			holder.mTxtName = (TextView) convertView.findViewById(R.id.select_list_item_tv_name);
			// Captured from the freshly inflated TextView, so the layout's own colors can be
			// restored on recycled rows.
			holder.mDefaultColors = holder.mTxtName.getTextColors();
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Resetting first keeps a recycled row from keeping grey or black; flag values other than
		// 0 or 1 leave this default.
		holder.mTxtName.setTextColor(holder.mDefaultColors);
		String dataStr = data.toString();
		// For example, "Oolong,0" shows "Oolong" in grey and "Oolong,1" in black. Only the first
		// two parts are used, so "a,1,b" shows "a". A non-numeric second part makes
		// Integer.parseInt throw NumberFormatException.
		if(dataStr.contains(",")){
			int append = Integer.parseInt(dataStr.split(",")[1]);
			if (append == 0) {
				holder.mTxtName.setTextColor(mContext.getResources().getColor(R.color.grey_99));
			} else if (append == 1){
				holder.mTxtName.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			dataStr = dataStr.split(",")[0];
		}
		holder.mTxtName.setText(dataStr);
		return convertView;
	}
	
	class ViewHolder{
		TextView mTxtName;
		ColorStateList mDefaultColors;
	}
}
