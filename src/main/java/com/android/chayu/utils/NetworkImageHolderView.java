/*
 * Supplies banner pages: createView inflates one item layout and keeps references to its image and
 * text views, then UpdateUI loads each ImageBean's URL into the kept image view.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.common.utils.ImageLoaderUtil;
import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkImageHolderView implements Holder<ImageBean> {
    public ImageView mIvPicture;
    private TextView mTxtName;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_recommend_item, null);
        mIvPicture = view.findViewById(R.id.banner_recomend_item_iv_picture);
        mTxtName = view.findViewById(R.id.banner_recomend_txt_name);
        return view;
    }

    /**
     * Relies on createView having run first on this same instance, since mIvPicture is only
     * assigned there.
     */
    @Override
    public void UpdateUI(Context context, int position, ImageBean data) {
        ImageLoaderUtil.loadNetWorkImageBanner(context, data.getUrl(), mIvPicture);
    }
}
