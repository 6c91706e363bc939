/*
 * Shows video search results from JSON objects in one of two layouts, chosen per item by "is_fee".
 * Free items use the article_list layout with picture, title, likes and hits. Paid items use
 * search_video_rechargeable with picture, title, an episode and subscriber line, and a price.
 * getViewById looks up the views of both layouts, and populateData fills whichever set belongs to
 * the item.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class SearchVideoAdapter extends BaseJsonAdapter<SearchVideoAdapter.SearchVideoHolder> {


    public SearchVideoAdapter(Context context) {
        super(context);
    }

    @Override
    protected SearchVideoAdapter.SearchVideoHolder getViewById(View convertView, JSONObject item) {
        SearchVideoAdapter.SearchVideoHolder holder = new SearchVideoAdapter.SearchVideoHolder();
        // Views from the other layout are absent from this one, so findViewById returns null for
        // their ids; populateData checks for that.
        holder.mIvPicture = (ImageView) convertView.findViewById(R.id.article_list_iv_picture);
        holder.mTxtName = (TextView) convertView.findViewById(R.id.article_list_txt_title);
        holder.mTxtZan = (TextView) convertView.findViewById(R.id.article_list_txt_zan);
        holder.mTxtScan = (TextView) convertView.findViewById(R.id.article_list_txt_scan);

        holder.mIvPic = (ImageView) convertView.findViewById(R.id.search_video_iv_pic);
        holder.mTxtTitle = (TextView) convertView.findViewById(R.id.search_video_tv_title);
        holder.mTxtContent = (TextView) convertView.findViewById(R.id.search_video_tv_content);
        holder.mTxtPrice = (TextView) convertView.findViewById(R.id.search_video_tv_price);
        return holder;
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        int is_fee = JSONUtil.get(item, "is_fee", 0);
        // A missing "is_fee" reads as 0 and gets the free layout; any nonzero value gets the paid
        // layout.
        return is_fee == 0 ? R.layout.article_list : R.layout.search_video_rechargeable;
    }

    @Override
    protected void populateData(int position, JSONObject item, SearchVideoAdapter.SearchVideoHolder holder) {
        int isFee = JSONUtil.get(item, "is_fee", 0);
        int id =JSONUtil.get(item,"id",0);
        String url= JSONUtil.get(item,"url","");
        if (isFee == 0) {

            // Only a holder built from the free layout has mIvPicture; for any other holder this
            // branch fills nothing.
            if(holder.mIvPicture!=null) {
                ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(item, "thumb", ""), holder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                holder.mTxtName.setText(JSONUtil.get(item, "title", ""));
                holder.mTxtZan.setText(JSONUtil.get(item, "suports", ""));
                holder.mTxtScan.setText(JSONUtil.get(item, "hits", ""));
            }

        } else {
            if(holder.mIvPic !=null) {
                ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(item, "thumb", ""), holder.mIvPic, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                holder.mTxtTitle.setText(JSONUtil.get(item, "title", ""));
                // For example, item_num 12 and auth_count 30 give "已更新12期 | 30人订阅"; missing keys
                // leave the numbers empty.
                holder.mTxtContent.setText("已更新" + JSONUtil.get(item, "item_num", "") + "期 | " + JSONUtil.get(item, "auth_count", "") + "人订阅");
                holder.mTxtPrice.setText("￥" + JSONUtil.get(item, "price", ""));
            }
        }
    }


        class SearchVideoHolder {
            ImageView mIvPicture;

            TextView mTxtName;

            TextView mTxtZan;

            TextView mTxtScan;

            ImageView mIvPic;

            TextView mTxtTitle;

            TextView mTxtContent;

            TextView mTxtPrice;


        }



}
