/*
 * Binds the rows of an order's review detail list. Each row shows the bought item (a thumbnail, a
 * bold prefix with the name, the spec and the price) and up to four review layers below it: the
 * buyer's first review (fir) with stars, score, text, photos and time, then the seller's reply,
 * the buyer's follow-up (sec) and the seller's reply to that. getView reuses convertView through
 * the ViewHolder stored in its tag and rebinds every field on each call, hiding any layer that has
 * no content. A tap on the item goes through CommonToNextActivityUtil using the row's jump data,
 * and a tap on a photo opens ProductPhotoViewActivity at that photo's index.
 */
package com.android.chayu.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.OrderCommentInfoEntity;
import com.android.chayu.ui.order.OrderCommentDetailActivity;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.CustomRatingBar;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评论详情适配器
 */

public class OrderCommentDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list passed to the constructor is stored as it is, and getCount reads its size on every
     * call.
     */
    private List<OrderCommentInfoEntity.DataBean.ListBean> mListBeanList;

    /**
     * The raw List is expected to hold OrderCommentInfoEntity.DataBean.ListBean items, which
     * getView reads by index.
     */
    public OrderCommentDetailAdapter(Context context, List list){
        this.mContext=context;
        this.mListBeanList=list;
    }
    @Override
    public int getCount() {
        return mListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder either comes from a newly inflated row or from the tag of a recycled
        // convertView.
        ViewHolder mHolder=null;
        if(convertView==null){
            mHolder = new ViewHolder();
            // The row is inflated with a null root, so the layout parameters on its root element
            // are not resolved against the parent ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_comment_detail_item, null);
            mHolder.mUserOrderListSubItemImg= (ImageView) convertView.findViewById(R.id.user_order_list_sub_item_img);
            mHolder.mUserOrderListSubItemTvTitle= (TextView) convertView.findViewById(R.id.user_order_list_sub_item_tv_title);
            mHolder.mUserOrderListSubItemInfo= (TextView) convertView.findViewById(R.id.user_order_list_sub_item_info);
            mHolder.mUserOrderListSubItemPrice= (TextView) convertView.findViewById(R.id.user_order_list_sub_item_price);
            mHolder.mUserOrderListSubItemCount= (TextView) convertView.findViewById(R.id.user_order_list_sub_item_count);
            mHolder.mUserOrderListSubItemLl= (LinearLayout) convertView.findViewById(R.id.user_order_list_sub_item_ll);

            //评分评论
            mHolder.mOrderCommentRating = (CustomRatingBar) convertView.findViewById(R.id.order_comment_customrating);
            mHolder.mUserCommentScore = (TextView) convertView.findViewById(R.id.order_comment_score);
            mHolder.mCommentComment = (TextView) convertView.findViewById(R.id.order_comment_comment);
            mHolder.mCommentContent= (TextView) convertView.findViewById(R.id.order_comment_content);
            mHolder.mImageViewLL= (LinearLayout) convertView.findViewById(R.id.order_comment_item_ll_list);
            mHolder.mCommentTime= (TextView) convertView.findViewById(R.id.order_comment_time);

            //商家回复
            mHolder.morderCommentFirSellerReply= (LinearLayout) convertView.findViewById(R.id.order_comment_ll_seller_reply);
            mHolder.mOrderCommentTvFirSellerReply= (TextView) convertView.findViewById(R.id.order_comment_tv_sellder_reply);

            //追加评论
            mHolder.mOrderCommentLlSecendComment= (LinearLayout) convertView.findViewById(R.id.order_comment_ll_secend_comment);
            mHolder.mOrderCommentTvSecendComment= (TextView) convertView.findViewById(R.id.order_comment_tv_secend_comment);

            //商家回复追加评论
            mHolder.mOrderCommentLlSecendReply= (LinearLayout) convertView.findViewById(R.id.order_comment_ll_secend_reply);
            mHolder.mOrderCommentTvSecendReply= (TextView) convertView.findViewById(R.id.order_comment_tv_secend_reply);
            // Storing the holder in the tag lets a recycled row skip every findViewById lookup
            // above.
            convertView.setTag(mHolder);
        }else{
            mHolder= (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.loadNetWorkImage(mContext,mListBeanList.get(position).getThumb(),mHolder.mUserOrderListSubItemImg, R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
        // The name prefix is wrapped in bold black and the name is set in gray. Both values are
        // inserted into HTML and parsed with Html.fromHtml.
        mHolder.mUserOrderListSubItemTvTitle.setText(Html.fromHtml("<font color='#000'><b>"+mListBeanList.get(position).getName_prefix() +"</b></font><font color='#5F5F5F'>"+mListBeanList.get(position).getName()+"</font>"));
        mHolder.mUserOrderListSubItemInfo.setText(mListBeanList.get(position).getSpec());
        mHolder.mUserOrderListSubItemPrice.setText("￥"+mListBeanList.get(position).getPrice());
        // The quantity view is hidden on every row of this screen.
        mHolder.mUserOrderListSubItemCount.setVisibility(View.GONE);
        // position is final so the listener can read it. The jump data is fetched from the list
        // when the tap happens, not when the row is bound.
        mHolder.mUserOrderListSubItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCommentInfoEntity.DataBean.ListBean.JumpDataBean jumpData = mListBeanList.get(position).getJumpData();

                String url = jumpData.getUrl(); //商品详情H5
                String id = jumpData.getId(); //商品ID
                String type = jumpData.getType(); //商品类型
                // The extras are passed as key and value pairs, Id with the product id and Url
                // with the H5 URL, together with type, to
                // CommonToNextActivityUtil.gotoNextActivity.
                String[][] data={{"Id",id},{"Url",url}};
                CommonToNextActivityUtil.gotoNextActivity(mContext,type,data);
            }
        });

        //评分评论
        final OrderCommentInfoEntity.DataBean.ListBean.FirBean fir = mListBeanList.get(position).getFir();
        // The rating bar only displays a value and does not react to clicks.
        mHolder.mOrderCommentRating.setClickable(false);
        if(fir!=null){
            //        评分
            if (fir.getScore() != null && !fir.getScore().equals("")) {
                // The score must be an integer string, or Integer.parseInt throws
                // NumberFormatException. A score of "7" becomes 7.0, times 0.5 gives the double
                // 3.5, and "3.5" is parsed into 3.5 stars. A score of "10" gives 5 stars.
                float score = Integer.parseInt(fir.getScore());
                float stars = Float.parseFloat(String.valueOf(score * 0.5));
                mHolder.mOrderCommentRating.setStar(stars);
            }else{
                // A null or empty score shows zero stars; a null score leaves the label below
                // empty.
                mHolder.mOrderCommentRating.setStar(0.00F);
            }
            // A score of "8" shows as "8分".
            mHolder.mUserCommentScore.setText(fir.getScore()!=null?fir.getScore()+"分":"");

//        评论内容
            mHolder.mCommentComment.setText(fir.getContent());
//        口味描述
            mHolder.mCommentContent.setText(fir.getScore_text());
            // The cast requires getAttach to return an ArrayList, which putStringArrayListExtra
            // also needs. Any other List type throws ClassCastException.
            final ArrayList<String> attachList = (ArrayList<String>) fir.getAttach();
            if(attachList!=null&&attachList.size()>0){
                // Old photo views are cleared first so that rebinding a recycled row does not add
                // this row's photos onto the previous row's.
                mHolder.mImageViewLL.removeAllViews();
                for(int i=0;i<attachList.size();i++){
                    View commentIteImage = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                    ImageView imageViewPicture = (ImageView) commentIteImage.findViewById(R.id.image_item_iv_picture);
                    ImageLoaderUtil.loadNetWorkImage(mContext,attachList.get(i),imageViewPicture,R.mipmap.icon_defult_detail,R.mipmap.icon_defult_detail);
                    mHolder.mImageViewLL.addView(commentIteImage);
                    // temp holds the loop index in a final local, so tapping photo i opens the
                    // viewer at position i of the full attachList.
                    final int temp=i;
                    commentIteImage.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                                    intent.putStringArrayListExtra("PhotoList",attachList);
                                    intent.putExtra("Position",temp);
                                    ((OrderCommentDetailActivity)mContext).startActivity(intent);
                                    ((OrderCommentDetailActivity)mContext).overridePendingTransition(R.anim.right_in,0);
                                }
                            }
                    );
                }
                mHolder.mImageViewLL.setVisibility(View.VISIBLE);
            }else{
                mHolder.mImageViewLL.setVisibility(View.GONE);
            }
            // This is set only inside the fir branch. Rows without fir clear every comment field
            // in the else branch below.
            mHolder.mCommentTime.setText(fir.getCreated());

//        商家回复

            OrderCommentInfoEntity.DataBean.ListBean.FirReplyBean firReply = mListBeanList.get(position).getFirReply();

            // The reply section is hidden when firReply is null or has no content. The same holds
            // for sec and secReply below.
            if(firReply!=null){
                if(firReply.getContent()!=null&&!firReply.getContent().equals("")){
                    mHolder.morderCommentFirSellerReply.setVisibility(View.VISIBLE);
                    mHolder.mOrderCommentTvFirSellerReply.setText(firReply.getContent());
                }else{
                    mHolder.morderCommentFirSellerReply.setVisibility(View.GONE);
                }
            }else{
                mHolder.morderCommentFirSellerReply.setVisibility(View.GONE);
            }
//            用户追加评论
            OrderCommentInfoEntity.DataBean.ListBean.SecBean sec = mListBeanList.get(position).getSec();


            if(sec!=null){
                if(sec.getContent()!=null&&!sec.getContent().equals("")){
                    mHolder.mOrderCommentLlSecendComment.setVisibility(View.VISIBLE);
                    mHolder.mOrderCommentTvSecendComment.setText(sec.getContent());
                }else{
                    mHolder.mOrderCommentLlSecendComment.setVisibility(View.GONE);
                }
            }else{
                mHolder.mOrderCommentLlSecendComment.setVisibility(View.GONE);
            }
//       商家追加回复
            OrderCommentInfoEntity.DataBean.ListBean.SecReplyBean secReply = mListBeanList.get(position).getSecReply();
            if(secReply!=null){
                if(secReply.getContent()!=null&&!secReply.getContent().equals("")){
                    mHolder.mOrderCommentLlSecendReply.setVisibility(View.VISIBLE);
                    mHolder.mOrderCommentTvSecendReply.setText(secReply.getContent());
                }else{
                    mHolder.mOrderCommentLlSecendReply.setVisibility(View.GONE);
                }
            }else{
                mHolder.mOrderCommentLlSecendReply.setVisibility(View.GONE);
            }
        }else{
            // This branch resets every review view for rows without fir, so a recycled row shows
            // no rating, text, photos or replies from the row it last displayed.
            mHolder.mOrderCommentRating.setStar(0.00F);
            mHolder.mUserCommentScore.setText("");
            mHolder.mCommentComment.setText("");
            mHolder.mCommentContent.setText("");
            mHolder.mImageViewLL.setVisibility(View.GONE);
            mHolder.mCommentTime.setText("");
            mHolder.morderCommentFirSellerReply.setVisibility(View.GONE);
            mHolder.mOrderCommentLlSecendComment.setVisibility(View.GONE);
            mHolder.mOrderCommentLlSecendReply.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The holder caches the row's child views, grouped as the item summary, the first review, the
     * seller's reply, the follow-up review and the seller's follow-up reply.
     */
    class ViewHolder{
        ImageView mUserOrderListSubItemImg;
        TextView mUserOrderListSubItemTvTitle;
        TextView mUserOrderListSubItemInfo;
        TextView mUserOrderListSubItemPrice;
        TextView mUserOrderListSubItemCount;
        LinearLayout mUserOrderListSubItemLl;

        CustomRatingBar mOrderCommentRating;
        TextView mUserCommentScore;
        TextView mCommentComment;
        TextView mCommentContent;
        LinearLayout mImageViewLL;
        TextView mCommentTime;



        LinearLayout morderCommentFirSellerReply;
        TextView mOrderCommentTvFirSellerReply;

        LinearLayout mOrderCommentLlSecendComment;
        TextView mOrderCommentTvSecendComment;

        LinearLayout mOrderCommentLlSecendReply;
        TextView mOrderCommentTvSecendReply;


    }
}
