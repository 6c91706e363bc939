/*
 * Binds one master or notable-person card per JSON object into the market_master_item_dashi
 * layout. getLayoutId names the layout, getViewById looks up its views into a ViewHolder and sizes
 * the picture, and populateData fills that holder from the object and wires its two taps. The gid
 * given at construction is shared by both steps: it picks the heading text and is forwarded to the
 * detail screen. A single UserPresenter built in the constructor serves every follow tap.
 */
package com.android.chayu.ui.adapter.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 大师介绍显示
 *
 */
public class MarketMasterAdapter extends BaseJsonAdapter<MarketMasterAdapter.ViewHolder> {

    private String mGid;
    private UserPresenter mUserPresenter;
    private int mScreenWidth;
    /**
     * The context must be an Activity, since it is cast to one to read the screen width; the width
     * is read once here and reused for every row.
     */
    public MarketMasterAdapter(Context context, String gid) {
        super(context);
        mGid = gid;
        mUserPresenter = new UserPresenter(mContext, null);
        mScreenWidth =  UIHelper.getScreenWidth((Activity) mContext);
    }

    @Override
    protected ViewHolder getViewById (View view, JSONObject mJsonChild) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.market_master_item_dashi_iv_picture);
        viewHolder.mTxtName = (TextView) view.findViewById(R.id.market_master_item_dashi_txt_title);
        viewHolder.mTxtDashi = (TextView) view.findViewById(R.id.market_master_item_dashi_txt_dashi);
        // Switching on a String throws if mGid is null, and a gid other than "9" or "10" leaves
        // the heading with whatever text the layout supplies.
        switch (mGid){
            case "9":
                viewHolder.mTxtDashi.setText("大师介绍");
                break;
            case "10":
                viewHolder.mTxtDashi.setText("名家介绍");
                break;
        }
        viewHolder.mTxtAttention = (TextView) view.findViewById(R.id.market_master_item_dashi_txt_attention);
        // Picture height is 55% of screen width, truncated to an int: a 1080-pixel-wide screen
        // gives 1080 × 0.55 = 594.
        UIHelper.setLayoutParams(viewHolder.mIvPicture, mScreenWidth, (int)(mScreenWidth*0.55));
        return viewHolder;
    }

    @Override
    protected void populateData (int position, final JSONObject mJsonChild, ViewHolder viewHolder) {
        final String id = JSONUtil.get(mJsonChild, "id", "");
        ImageLoaderUtil.loadRGB8888Image(mContext, JSONUtil.get(mJsonChild, "thumb", ""), viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
        viewHolder.mTxtName.setText(JSONUtil.get(mJsonChild, "desc", ""));
        // A missing is_attend reads as 0, so the label then shows the not-yet-followed text.
        if (JSONUtil.get(mJsonChild, "is_attend", 0) == 0) {
            viewHolder.mTxtAttention.setText("关注TA");
        }else{
            viewHolder.mTxtAttention.setText("已关注");
        }
        viewHolder.mTxtDashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", JSONUtil.get(mJsonChild, "id", ""));
                intent.putExtra("Gid", mGid);
                mContext.startActivity(intent);
            }
        });
        viewHolder.mTxtAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped TextView itself is handed to the presenter, together with the item id
                // captured when this row was bound.
                mUserPresenter.getUserAttend(id,(TextView)view);
            }
        });
    }

    @Override
    protected int getLayoutId (JSONObject mJsonChild) {
        return R.layout.market_master_item_dashi;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtDashi;
        TextView mTxtAttention;
    }
}
