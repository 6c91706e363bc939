/*
 * Fills each product row of a collection from a JSONObject: the product image, name and subtitle,
 * plus the realname and avatar from the nested "seller" object. getViewById stores the views in a
 * HeJiDetailHolder, populateData fills them and sets two listeners, and getLayoutId returns one
 * layout for every row. Tapping the seller avatar opens the person detail screen with the seller's
 * id. Tapping the row area opens the product detail screen with goods_id. Both send their id under
 * the extra key "Id" and cast the context to Activity for the slide-in transition.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class ShangPinHeJiDetailAdapter extends BaseJsonAdapter<ShangPinHeJiDetailAdapter.HeJiDetailHolder> {
    public ShangPinHeJiDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeJiDetailHolder getViewById(View view, JSONObject jsonObject) {
        HeJiDetailHolder holder = new HeJiDetailHolder();
        holder.mHejiDetailItemIvHeader = (ImageView) view.findViewById(R.id.heji_detail_item_iv_header);
        holder.mHejiDetailItemIvPic = (ImageView) view.findViewById(R.id.heji_detail_item_iv_pic);
        holder.mHejiDetailItemTvTitle = (TextView) view.findViewById(R.id.heji_detail_item_tv_title);
        holder.mHejiDetailItemTvDec = (TextView) view.findViewById(R.id.heji_detail_item_tv_dec);
        holder.mHejiDetailItemTvName = (TextView) view.findViewById(R.id.heji_detail_item_tv_name);
        holder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.heji_detail_item_rl);
        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, HeJiDetailHolder heJiDetailHolder) {
        String thumb = JSONUtil.get(jsonObject, "thumb", "");
        String subtitle = JSONUtil.get(jsonObject, "subtitle", "");
        String name = JSONUtil.get(jsonObject, "name", "");
        // Seller fields come from this nested object, not from the row itself. It is final so the
        // avatar listener can read the seller's id later.
        final JSONObject seller = JSONUtil.getJsonObject(jsonObject, "seller");
        String realname  = JSONUtil.get(seller, "realname", "");
        String userThumb  = JSONUtil.get(seller, "avatar", "");
        //商品图片
        ImageLoaderUtil.loadNetWorkImage(mContext, thumb, heJiDetailHolder.mHejiDetailItemIvPic
                ,R.mipmap.icon_defult_750x500,R.mipmap.icon_defult_750x500);
        //描述
        heJiDetailHolder.mHejiDetailItemTvDec.setText(subtitle);
        //名称
        heJiDetailHolder.mHejiDetailItemTvTitle.setText(name);
        //卖家名字
        heJiDetailHolder.mHejiDetailItemTvName.setText(realname);
        //头像
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, userThumb, heJiDetailHolder.mHejiDetailItemIvHeader
                , R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);


        //跳转到详细页面
        heJiDetailHolder.mHejiDetailItemIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time from the captured seller object. The person screen gets the
                // seller's id, not the product row's id.
                final String userId = JSONUtil.get(seller, "id", "");
                final String gid = JSONUtil.get(seller, "gid", "");
                //跳转到大师和明星界面
                mContext.startActivity(new Intent(mContext, MarketMasterMingXingDetailActivity.class)
                        .putExtra("Id", userId));
                ((Activity)mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });

        //跳转到商品详情页
        heJiDetailHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product screen gets "goods_id" from the row object, so rows without that key
                // send whatever fallback JSONUtil.get returns for the empty default.
                final String goodId = JSONUtil.get(jsonObject, "goods_id", "");
                //跳转商品详情页面
                mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                        .putExtra("Id", goodId));
                ((Activity)mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Every row uses the same layout, whatever its JSON content.
        return R.layout.heji_detail_item;
    }

    class HeJiDetailHolder{
        ImageView mHejiDetailItemIvPic;
        ImageView mHejiDetailItemIvHeader;
        TextView mHejiDetailItemTvTitle;
        TextView mHejiDetailItemTvDec;
        TextView mHejiDetailItemTvName;
        RelativeLayout mRelativeLayout;

    }

}
