/*
 * Binds each product JSON object of a user's activity feed to a row of user_dynamic_item.
 * getViewById looks up the row's views once into a UserDynamicHolder. populateData fills those
 * views from the object's fields and makes a tap on the row open the product detail screen.
 * getLayoutId supplies the single layout, and the surrounding BaseJsonAdapter decides when these
 * three are called. The constructor's Context must be an Activity, because the tap handler starts
 * the next screen and sets its transition through that Activity.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class UserDynamicAdapter extends BaseJsonAdapter<UserDynamicAdapter.UserDynamicHolder> {

    private Activity mActivity;

    public UserDynamicAdapter(Context context) {
        super(context);
        // Casting here makes a non-Activity context fail with ClassCastException at construction
        // rather than on the first tap.
        mActivity = (Activity) mContext;
    }

    @Override
    protected UserDynamicHolder getViewById(View view, JSONObject jsonObject) {
        UserDynamicHolder holder = new UserDynamicHolder();
        holder.mUserDynamicItemIvPic = (ImageView) view.findViewById(R.id.user_dynamic_item_iv_pic);
        holder.mUserDynamicIvFlag = (ImageView) view.findViewById(R.id.user_dynamic_iv_flag);
        holder.mUserDynamicItemTvTitle = (TextView) view.findViewById(R.id.user_dynamic_item_tv_title);
        holder.mUserDynamicItemTvContent = (TextView) view.findViewById(R.id.user_dynamic_item_tv_content);
        holder.mUserDynamicItemTvType = (TextView) view.findViewById(R.id.user_dynamic_item_tv_type);
        holder.mUserDynamicItemTvPrice = (TextView) view.findViewById(R.id.user_dynamic_item_tv_price);
        holder.mUserDynamicItemTvCount = (TextView) view.findViewById(R.id.user_dynamic_item_tv_count);
        holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.user_attention_item_ll);
        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, UserDynamicHolder holder) {
        // Each field is read passing "" as the fallback, or 0 for pay_count. The thumb is loaded
        // into the picture view with icon_defult_circular as both placeholder and error image.
        String thumb = JSONUtil.get(jsonObject, "thumb", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");
        String icon = JSONUtil.get(jsonObject, "icon", "");
        String name = JSONUtil.get(jsonObject, "name", "");
        String priceSell = JSONUtil.get(jsonObject, "price_sell", "");
        String realname = JSONUtil.get(jsonObject, "realname", "");
        int payCount = JSONUtil.get(jsonObject, "pay_count", 0);

        ImageLoaderUtil.loadNetWorkImage(mContext,thumb,holder.mUserDynamicItemIvPic,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
        holder.mUserDynamicItemTvTitle.setText(name);
        holder.mUserDynamicItemTvContent.setText(desc);
        holder.mUserDynamicItemTvType.setText(realname);
        // Price and count get fixed prefixes: price_sell "128" shows as "¥128" and pay_count 35 as
        // "已售 35".
        holder.mUserDynamicItemTvPrice.setText("¥" + priceSell);
        holder.mUserDynamicItemTvCount.setText("已售 " + payCount);
        // Only the two exact icon values show the flag, each with its own image. Any other value,
        // including the "" fallback, hides it with GONE so it takes no space.
        if (icon.equals("热销")) {
            holder.mUserDynamicIvFlag.setVisibility(View.VISIBLE);
            holder.mUserDynamicIvFlag.setImageResource(R.mipmap.gz_hot);
        } else if (icon.equals("新品")) {
            holder.mUserDynamicIvFlag.setVisibility(View.VISIBLE);
            holder.mUserDynamicIvFlag.setImageResource(R.mipmap.gz_new);
        } else {
            holder.mUserDynamicIvFlag.setVisibility(View.GONE);
        }

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read when the row is tapped, from the object captured at bind time.
                // They go to ProductDetailActivity as the "Id" extra (goods_id) and the "Gid"
                // extra (gid).
                String gid = JSONUtil.get(jsonObject, "gid", "");
                String goodsId = JSONUtil.get(jsonObject, "goods_id", "");
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("Id", goodsId);
                intent.putExtra("Gid", gid);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.user_dynamic_item;
    }

    class UserDynamicHolder {
        ImageView mUserDynamicItemIvPic;
        ImageView mUserDynamicIvFlag;
        TextView mUserDynamicItemTvTitle;
        TextView mUserDynamicItemTvContent;
        TextView mUserDynamicItemTvType;
        TextView mUserDynamicItemTvPrice;
        TextView mUserDynamicItemTvCount;
        LinearLayout mLinearLayout;
    }
}
