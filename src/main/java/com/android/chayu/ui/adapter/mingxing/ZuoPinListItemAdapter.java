/*
 * Renders each cell of the small-item grid nested in a ZuoPinListAdapter card: a thumbnail, a
 * price, and a title that may carry a colored tag prefix. ZuoPinListAdapter creates it with one
 * entry's XiaotuList and handles the cell taps itself through the grid's item listener, so this
 * adapter only binds data.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.ZuoPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 作品汇 列表项
 */

public class ZuoPinListItemAdapter extends AbsBaseAdapter {


    public ZuoPinListItemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored, and every cell uses the same holder built with the
        // adapter's context.
        return new ZuoPinListItemHolder(mContext);
    }

    class ZuoPinListItemHolder extends BaseHolder<ZuoPinListEntity.DataBean.ListBean.XiaotuListBean>{

        private ImageView mImageView;
        private TextView mPrice;
        private TextView mDes;

        public ZuoPinListItemHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // The cell layout is inflated with a null root, and initView must run before bindData
            // because bindData writes to the three views cached here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.cangpin_list_item_info_item, null);
            mImageView = (ImageView) view.findViewById(R.id.cangpin_list_item_info_iv_pic);
            mPrice = (TextView) view.findViewById(R.id.cangpin_list_item_info_tv_price);
            mDes = (TextView) view.findViewById(R.id.cangpin_list_item_info_tv_title);
            return view;
        }

        @Override
        public void bindData(ZuoPinListEntity.DataBean.ListBean.XiaotuListBean data) {
            String thumb = data.getThumb();
            String title = data.getTitle();
            String tags = data.getTags();
            // The price is written only when source and goods exist. Otherwise mPrice is
            // cleared.
            if(data.getSource()!=null&& data.getSource().getGoods()!=null){
                String price_sell = data.getSource().getGoods().getPrice_sell();
                if(price_sell!=null&&!price_sell.equals("")){
                    // A price of "120" shows as "￥120", with the full-width yen sign.
                    mPrice.setText("￥"+price_sell);
                }else {
                    mPrice.setText("");
                }

            }else {
                mPrice.setText("");
            }
            // The 750x500 default image is passed for both image-resource arguments of the loader.
            ImageLoaderUtil.loadNetWorkImage(mContext,thumb,mImageView,R.mipmap.icon_defult_750x500,R.mipmap.icon_defult_750x500);
            if(tags!=null&&!tags.equals("")){
                // With tags "A" and title "B", the HTML is "<font color='#893E20'>A | </font>B",
                // so the tag and separator take that color and the title stays in the default
                // color. Both strings are parsed as HTML here.
                mDes.setText(Html.fromHtml("<font color='#893E20'>"+tags+" | "+"</font>"+title));
            }else{
                // Without tags the title is set as plain text, not parsed as HTML, so markup
                // characters in it show as they are.
                mDes.setText(title);
            }

        }
    }
}
