/*
 * Shows logistics tracking entries in a list, one row per element of the list given to the
 * constructor. getView writes each entry's text and time, then styles the row at position 0 apart
 * from the others. Position 0 gets green text and a 20dp icon, and every other row gets grey text
 * and an 8dp icon.
 */
package com.android.chayu.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.WuLiuInfoEntity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class WuLiuDetailAdapter extends BaseAdapter{

	private Context mContext;

	private List<WuLiuInfoEntity.DataBean.ListBean> mListBeenList;
	private int width;

	/**
	 * Keeps the caller's raw list by reference without copying it; getCount calls size() on it
	 * directly, so the list must not be null.
	 */
	public WuLiuDetailAdapter(Context context, List list) {
		mContext = context;
		mListBeenList = list;
	}

	@Override
	public int getCount() {
		return mListBeenList.size();
	}

	@Override
	public Object getItem(int i) {
		return mListBeenList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		WuLiuDetailHolder wuLiuDetailHolder = null;
		// A new holder is built only when there is no view to recycle; otherwise the holder comes
		// back from the view's tag.
		if(view == null){
			wuLiuDetailHolder = new WuLiuDetailHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.wuliu_detail_item,null);
			wuLiuDetailHolder.mContent = (TextView) view.findViewById(R.id.wuliu_detail_content);
			wuLiuDetailHolder.mTime = (TextView) view.findViewById(R.id.wuliu_detail_time);
			wuLiuDetailHolder.lineView = view.findViewById(R.id.wuliu_detail_line);
			wuLiuDetailHolder.mImageView = (ImageView) view.findViewById(R.id.wuliu_detail_image);
			wuLiuDetailHolder.mRelativeLayout = (RelativeLayout)
					view.findViewById(R.id.wuliu_detail_tag);
			view.setTag(wuLiuDetailHolder);
		}else{
			wuLiuDetailHolder = (WuLiuDetailHolder) view.getTag();
		}
		wuLiuDetailHolder.mContent.setText(mListBeenList.get(i).getContext());
		wuLiuDetailHolder.mTime.setText(mListBeenList.get(i).getTime());
		// Colour, icon size and icon image are all set in both branches, because a recycled view
		// may have last shown position 0.
		if (i==0) {
			wuLiuDetailHolder.mContent.setTextColor(Color.parseColor("#09bb07"));
			wuLiuDetailHolder.mTime.setTextColor(Color.parseColor("#09bb07"));
			// Both sizes go through UIHelper.dip2px, so the icon is 20dp square on the first row
			// and 8dp square elsewhere, at any screen density.
			UIHelper.setLayoutParams(wuLiuDetailHolder.mImageView,UIHelper.dip2px(mContext,20),
					UIHelper.dip2px(mContext,20));
			ImageLoaderUtil.loadLocalImage(mContext,R.mipmap.wuliu_wc,wuLiuDetailHolder.mImageView,
					R.mipmap.wuliu_wc,R.mipmap.wuliu_wc);
		}else{
			wuLiuDetailHolder.mContent.setTextColor(Color.parseColor("#999999"));
			wuLiuDetailHolder.mTime.setTextColor(Color.parseColor("#999999"));
			UIHelper.setLayoutParams(wuLiuDetailHolder.mImageView,UIHelper.dip2px(mContext,8),
					UIHelper.dip2px(mContext,8));
			ImageLoaderUtil.loadLocalImage(mContext,R.mipmap.wuliu_moren,wuLiuDetailHolder.mImageView,
					R.mipmap.wuliu_moren,R.mipmap.wuliu_moren);
		}
		return view;
	}
	class WuLiuDetailHolder{
		private TextView mContent;
		private TextView mTime;
		private View lineView;
		private ImageView mImageView;
		private RelativeLayout mRelativeLayout;
	}
}
