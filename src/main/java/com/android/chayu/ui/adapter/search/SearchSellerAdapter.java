/*
 * Shows seller search results as rows built from JSON objects. getViewById finds the picture,
 * name, label and follow views and sizes the picture to the screen. populateData then loads the
 * thumbnail, writes the description, sets the follow text and label, and wires the follow button.
 * Tapping that button hands the item's id and the tapped view to one UserPresenter shared by the
 * whole adapter. The label's layout text is saved per holder so rows whose "gid" matches no case
 * can show it again.
 */
package com.android.chayu.ui.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class SearchSellerAdapter extends BaseJsonAdapter<SearchSellerAdapter.SearchSellerHolder> {


    /**
     * Read once in the constructor and used to size every row's picture.
     */
    private int mScreenWidth;
    private UserPresenter mUserPresenter;

    public SearchSellerAdapter(Context context) {
        super(context);
        // The context is cast to Activity, so building this adapter with any other kind of context
        // throws ClassCastException.
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
        mUserPresenter = new UserPresenter(mContext, null);
    }

    @Override
    protected SearchSellerHolder getViewById(View convertView, JSONObject item) {
        SearchSellerHolder holder = new SearchSellerHolder();
        holder.mIvPicture = (ImageView) convertView.findViewById(R.id.market_master_item_dashi_iv_picture);
        holder.mTxtName = (TextView) convertView.findViewById(R.id.market_master_item_dashi_txt_title);
        holder.mTxtDashi = (TextView) convertView.findViewById(R.id.market_master_item_dashi_txt_dashi);
        // Captured right after lookup and before populateData has changed the label, so it holds
        // the text set in the layout.
        holder.mDashiDefault = holder.mTxtDashi.getText();
        holder.mTxtAttention = (TextView) convertView.findViewById(R.id.market_master_item_dashi_txt_attention);
        // The picture spans the full screen width, and its height is 55% of that width; on a
        // 1080-pixel-wide screen that gives 1080 by 594.
        UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.55));
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject item, SearchSellerHolder holder) {
        ImageLoaderUtil.loadRGB8888Image(mContext, JSONUtil.get(item, "thumb", ""), holder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

        holder.mTxtName.setText(JSONUtil.get(item, "desc", ""));
        // An "is_attend" of 0, or a missing key, shows the follow prompt; any other value shows
        // the already-followed text.
        if (JSONUtil.get(item, "is_attend", 0) == 0) {
            holder.mTxtAttention.setText("关注TA");
        } else {
            holder.mTxtAttention.setText("已关注");
        }
        // Declared final so the click listener can capture it; a missing "id" yields 0, which is
        // still sent as "0".
        final int id = JSONUtil.get(item, "id", 0);
        holder.mTxtAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserPresenter.getUserAttend(Integer.toString(id), (TextView) v);
            }
        });
        // "gid" values other than 9, 10 and 11 show the label text from the layout.
        switch (JSONUtil.get(item, "gid", 0)) {
            case 9:
                holder.mTxtDashi.setText("大师介绍");
                break;
            case 10:
                holder.mTxtDashi.setText("名家介绍");
                break;
            case 11:
                holder.mTxtDashi.setText("茶星介绍");
                break;
            default:
                holder.mTxtDashi.setText(holder.mDashiDefault);
                break;
        }
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.search_market_seller;
    }


    class SearchSellerHolder {
        ImageView mIvPicture;

        TextView mTxtName;

        TextView mTxtDashi;

        CharSequence mDashiDefault;

        TextView mTxtAttention;
    }

}
