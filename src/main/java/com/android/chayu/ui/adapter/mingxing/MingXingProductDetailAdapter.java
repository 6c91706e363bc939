/*
 * Shows a product's album entries as full-width pictures, each with an optional caption. The
 * picture size is fixed when the cell view is created, from the screen width read once in the
 * constructor. bindData then hides the picture or the caption when it has no content.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.product.ProductDetailEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class MingXingProductDetailAdapter extends AbsBaseAdapter {

    private int mWidth;

    public MingXingProductDetailAdapter(Context context, List list) {
        super(context, list);
        // The context is cast to Activity to measure the screen, so it must be one.
        mWidth = UIHelper.getScreenWidth((Activity) context);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MingXingProductDetailHolder(mContext);
    }

    class MingXingProductDetailHolder extends BaseHolder<ProductDetailEntity.DataBean.GoodsBean.AlbumListBean> {
        private ImageView mPic;
        private TextView mDesc;

        public MingXingProductDetailHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {

            View view = LayoutInflater.from(mContext).inflate(R.layout.mingxing_product_detail_item, null);
            mPic = (ImageView) view.findViewById(R.id.mingxing_product_detail_item_iv_pic);
            mDesc = (TextView) view.findViewById(R.id.mingxing_product_detail_item_txt_desc);
            // Height is two thirds of the width in integer math: a width of 1080 gives 2160 / 3 =
            // 720, and 1000 gives 2000 / 3 = 666.
            UIHelper.setLayoutParams(mPic, mWidth, mWidth * 2 / 3);
            return view;
        }

        @Override
        public void bindData(ProductDetailEntity.DataBean.GoodsBean.AlbumListBean data) {
            String path = data.getPath();
            String desc = data.getDesc();
            // An empty or null caption hides the text view. A non-empty one is set and shown
            // again, so a rebound cell does not stay hidden.
            if (TextUtils.isEmpty(desc)) {
                mDesc.setVisibility(View.GONE);
            } else {
                mDesc.setText(desc);
                mDesc.setVisibility(View.VISIBLE);
            }
            // A null or empty path hides the picture rather than showing the placeholder.
            if (path != null && !path.equals("")) {
                ImageLoaderUtil.loadNetWorkImage(mContext, path, mPic, R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
                mPic.setVisibility(View.VISIBLE);
            } else {
                mPic.setVisibility(View.GONE);
            }
        }
    }
}
