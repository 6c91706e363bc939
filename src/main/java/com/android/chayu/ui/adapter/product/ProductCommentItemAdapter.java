/*
 * Builds product review rows from JSON through BaseJsonAdapter. The avatar and nickname come from
 * "user", and the score, text, time, attached pictures and spec come from "fir". Up to three
 * follow-up texts come from "firReply", "sec" and "secReply". Tapping a picture thumbnail opens
 * ProductPhotoViewActivity with the full URL list and the tapped index. Each follow-up pair shows
 * only when its text is non-empty, and the whole reply area hides when all three are empty.
 */
package com.android.chayu.ui.adapter.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.views.CustomRatingLinearLayout;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCommentItemAdapter extends BaseJsonAdapter<ProductCommentItemAdapter.ViewHolder> {

    public ProductCommentItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getViewById(View view, JSONObject item) {
        ViewHolder holder = new ViewHolder();
        holder.mIvPicture = (ImageView) view.findViewById(R.id.product_comment_item_iv_picture);
        holder.mTxtTitle = (TextView) view.findViewById(R.id.product_comment_txt_title);
        holder.mLlRating = (CustomRatingLinearLayout) view.findViewById(R.id.product_comment_ll_rating);
        holder.mTxtTime = (TextView) view.findViewById(R.id.product_comment_txt_time);
        holder.mTxtContent = (TextView) view.findViewById(R.id.product_comment_txt_content);
        holder.mLlPicture = (LinearLayout) view.findViewById(R.id.product_comment_ll_picture);
        holder.mTxtSpec = (TextView) view.findViewById(R.id.product_comment_txt_spec);
        holder.mLlReply = (LinearLayout) view.findViewById(R.id.product_comment_ll_reply);
        holder.mTxtReplyInfo1 = (TextView) view.findViewById(R.id.product_comment_txt_reply_info1);
        holder.mTxtReplyContent1 = (TextView) view.findViewById(R.id.product_comment_txt_reply_content1);
        holder.mTxtReplyInfo2 = (TextView) view.findViewById(R.id.product_comment_txt_reply_info2);
        holder.mTxtReplyContent2 = (TextView) view.findViewById(R.id.product_comment_txt_reply_content2);
        holder.mTxtReplyInfo3 = (TextView) view.findViewById(R.id.product_comment_txt_reply_info3);
        holder.mTxtReplyContent3 = (TextView) view.findViewById(R.id.product_comment_txt_reply_content3);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject item, ViewHolder holder) {
        JSONObject userJson = JSONUtil.getJsonObject(item, "user");
        final String avatar = JSONUtil.get(userJson, "avatar", "");
        // The avatar is loaded as a circle, and the circular placeholder covers both loading and
        // failure.
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, holder.mIvPicture,
                R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        holder.mTxtTitle.setText(JSONUtil.get(userJson, "nickname", ""));
        JSONObject firJson=JSONUtil.getJsonObject(item,"fir");
        // The score comes in as a string and is halved with integer division, so "9" gives 4 and a
        // missing score gives 0.
        int rating = Integer.parseInt(JSONUtil.get(firJson, "score", "0")) / 2;
        String content=JSONUtil.get(firJson, "content", "");
        holder.mTxtContent.setText(content);
        // The rating layout is cleared before the rating is set, so a recycled row starts over for
        // this item.
        holder.mLlRating.removeAllViews();
        holder.mLlRating.setRating(rating);
        holder.mTxtTime.setText(JSONUtil.get(firJson, "created", ""));
        final JSONArray sjcArray=JSONUtil.getArray(firJson,"attach");
        // Thumbnails from the previous item are removed before new ones are inflated, because rows
        // are recycled.
        holder.mLlPicture.removeAllViews();
        // Built from the same array as the thumbnails, so list indices match thumbnail positions;
        // the cast to ArrayList below requires getStrings to return an ArrayList.
        final List<String> picList = JSONUtil.getStrings(sjcArray);
        if(sjcArray!=null && sjcArray.length()>0){
            for(int i=0;i<sjcArray.length();i++){
                View mView= LayoutInflater.from(mContext).inflate(R.layout.image_item, null);
                ImageView ivImage=(ImageView) mView.findViewById(R.id.image_item_iv_picture);
                View vRight =mView. findViewById(R.id.image_item_v_right);
                ImageLoaderUtil.loadNetWorkImage(mContext,sjcArray.optString(i),ivImage,R.mipmap.icon_defult_detail,R.mipmap.icon_defult_detail);
                // Only the last thumbnail shows its right spacer; with three pictures, just index
                // 2 has it.
                if(i==sjcArray.length()-1){
                    vRight.setVisibility(View.VISIBLE);
                }else{
                    vRight.setVisibility(View.GONE);
                }
                // The loop index is copied into a final local so each anonymous listener keeps its
                // own picture position.
                final int tempIndex=i;
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) picList);
                        intent.putExtra("Position",tempIndex);
                        // The context is cast to Activity so that overridePendingTransition can
                        // run: right_in animates the new screen in, and 0 gives the closing screen
                        // no animation.
                        Activity activity=(Activity)mContext;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                holder.mLlPicture.addView(mView);
            }
            holder.mLlPicture.setVisibility(View.VISIBLE);
        }else{
            holder.mLlPicture.setVisibility(View.GONE);
        }
        String spec =JSONUtil.get(firJson, "spec", "");
        if(!TextUtils.isEmpty(spec)){
            holder.mTxtSpec.setText(spec);
            holder.mTxtSpec.setVisibility(View.VISIBLE);
        }else{
            holder.mTxtSpec.setVisibility(View.GONE);
        }
        //回复内容
        String replyFirStr=JSONUtil.get(JSONUtil.getJsonObject(item,"firReply"),
                "content","");
        holder.mTxtReplyContent1.setText(replyFirStr);
        String secContent=JSONUtil.get(JSONUtil.getJsonObject(item,"sec"),
                "content","");
        holder.mTxtReplyContent2.setText(secContent);
        String secReplyContent=JSONUtil.get(JSONUtil.getJsonObject(item,"secReply"),
                "content","");
        holder.mTxtReplyContent3.setText(secReplyContent);
        //回复内容显示
        if(TextUtils.isEmpty(replyFirStr) && TextUtils.isEmpty(secContent)
                && TextUtils.isEmpty(secReplyContent)){
            holder.mLlReply.setVisibility(View.GONE);
        }else{
            holder.mLlReply.setVisibility(View.VISIBLE);
            // Each label/content pair is toggled by its own text; for example, if only "sec" has
            // content, just the second pair shows.
            if(TextUtils.isEmpty(replyFirStr)){
                holder.mTxtReplyInfo1.setVisibility(View.GONE);
                holder.mTxtReplyContent1.setVisibility(View.GONE);
            }else{
                holder.mTxtReplyInfo1.setVisibility(View.VISIBLE);
                holder.mTxtReplyContent1.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(secContent)){
                holder.mTxtReplyInfo2.setVisibility(View.GONE);
                holder.mTxtReplyContent2.setVisibility(View.GONE);
            }else{
                holder.mTxtReplyInfo2.setVisibility(View.VISIBLE);
                holder.mTxtReplyContent2.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(secReplyContent)){
                holder.mTxtReplyInfo3.setVisibility(View.GONE);
                holder.mTxtReplyContent3.setVisibility(View.GONE);
            }else{
                holder.mTxtReplyInfo3.setVisibility(View.VISIBLE);
                holder.mTxtReplyContent3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.product_comment_item;
    }

    /**
     * One holder per recycled row; the three Info/Content pairs match "firReply", "sec" and
     * "secReply" in that order.
     */
    class ViewHolder {
        ImageView mIvPicture;  //用户图像
        TextView mTxtTitle;  //用户名
        CustomRatingLinearLayout mLlRating; //评分
        TextView mTxtTime;    //时间
        TextView mTxtContent;   //内容
        LinearLayout mLlPicture;  //晒图
        TextView mTxtSpec;  //规格
        LinearLayout mLlReply;  //回复区域
        TextView mTxtReplyInfo1;
        TextView mTxtReplyContent1;
        TextView mTxtReplyInfo2;
        TextView mTxtReplyContent2;
        TextView mTxtReplyInfo3;
        TextView mTxtReplyContent3;
    }
}
