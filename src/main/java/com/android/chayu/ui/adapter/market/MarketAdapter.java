/*
 * Renders the market index feed, choosing one of four row layouts from each item's template id.
 * The ids map as follows: "2" is a single picture, "14" a picture with two buttons, "16" a single
 * picture with a comment count, and any other id a card with avatar, title and info.
 * getItemViewType and populateData must map template ids the same way, because a recycled view
 * only comes back for the same type and the holder fields that exist depend on the layout that
 * created it. Button and avatar clicks call CommonToNextActivityUtil.gotoNextActivity with the
 * jump type plus "Url" and "Id" pairs.
 */
package com.android.chayu.ui.adapter.market;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketIndexEntity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

public class MarketAdapter extends BaseModelAdapter<MarketIndexEntity.DataBean.MasterBean> {

    /**
     * Read once in the constructor, which casts the context to Activity, so the adapter must be
     * built with an Activity context.
     */
    private int mScreenWidth;

    public MarketAdapter(Context context) {
        super(context);
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // Template ids are compared as strings; anything other than "2", "14" or "16", for example
        // "20", becomes type 3.
        if ((getItem(position)).getTemplate_id().equals("2")) {
            //单张图片型
            return 0;
        } else if ((getItem(position)).getTemplate_id().equals("14")) {
            //双条型
            return 1;
        } else if ((getItem(position)).getTemplate_id().equals("16")) {
            return 2;
        } else {
            //微信卡片型
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 through 3.
        return 4;
    }

    @Override
    public View populateData(int i, View view, ViewGroup viewGroup) {
        // Final so the click listeners created further down can capture this item.
        final MarketIndexEntity.DataBean.MasterBean masterBean = mList.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            //单张图片型
            if (masterBean.getTemplate_id().equals("2")) {
                //单张图片
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_one, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_one_iv_picture);
                holder.mTxtCount = (TextView) view.findViewById(R.id.market_index_item_one_txt_num);
                // Templates "2" and "16" share one layout. The count label is hidden for "2" and
                // shown for "16", and this is set only once because their view types
                // differ.
                holder.mTxtCount.setVisibility(View.GONE);
                // The picture is as wide as the screen and 0.67 of that tall, e.g. a 1080 px
                // screen gives 1080 × 723 after the int cast.
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));
                //双条型
            } else if (masterBean.getTemplate_id().equals("14")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_two, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_two_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.market_index_item_two_txt_subtitle);
                holder.mTxtLeft = (TextView) view.findViewById(R.id.market_index_item_two_txt_left);
                holder.mTxtRight = (TextView) view.findViewById(R.id.market_index_item_two_txt_right);
                holder.mTxtCount = (TextView) view.findViewById(R.id.market_index_item_two_txt_right_num);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));
                //单图+评论数
            } else if(masterBean.getTemplate_id().equals("16")){
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_one, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_one_iv_picture);
                holder.mTxtCount = (TextView) view.findViewById(R.id.market_index_item_one_txt_num);
                holder.mTxtCount.setVisibility(View.VISIBLE);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));
            } else {
                //微信卡片型
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_three, null);
                // Card layout, used for every template id not handled above.
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_three_iv_picture);
                holder.mIvHeader = (ImageView) view.findViewById(R.id.market_index_item_three_iv_header);
                holder.mTxtTitle = (TextView) view.findViewById(R.id.market_index_item_three_txt_title);
                holder.mTxtInfo = (TextView) view.findViewById(R.id.market_index_item_three_txt_info);
                holder.mTxtName = (TextView) view.findViewById(R.id.market_index_item_three_txt_name);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //公共图片
        ImageLoaderUtil.loadRGB8888Image(mContext, masterBean.getThumb(), holder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
        //单张图片不用赋值
        if (!masterBean.getTemplate_id().equals("2")) {
            //双条型赋值
            if (masterBean.getTemplate_id().equals("14")) {
                if (masterBean.getSource() != null) {
                    //底部title
                    if (holder.mTxtName != null) {
                        holder.mTxtName.setText(masterBean.getSource().getSubtitle());
                    }
                    //左边button
                    if (holder.mTxtLeft != null && masterBean.getSource().getCharactorDetail() != null
                            && !TextUtils.isEmpty(masterBean.getSource().getCharactorDetail().getTitle())) {
                        holder.mTxtLeft.setText(masterBean.getSource().getCharactorDetail().getTitle());

                        holder.mTxtLeft.setVisibility(View.VISIBLE);
                    }else {
                        holder.mTxtLeft.setVisibility(View.INVISIBLE);
                    }
                    //右边button
                    if (holder.mTxtRight != null && masterBean.getSource().getGoodsDetail() != null
                            && !TextUtils.isEmpty(masterBean.getSource().getGoodsDetail().getTitle())) {
                        holder.mTxtRight.setText(masterBean.getSource().getGoodsDetail().getTitle());
                        //产品数量标识
                        String num = masterBean.getSource().getGoodsDetail().getGoodsNum();
                        if (!TextUtils.isEmpty(num) && !num.equals("0")) {
                            holder.mTxtCount.setText(num);
                            holder.mTxtCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.mTxtCount.setVisibility(View.GONE);
                        }
                        holder.mTxtRight.setVisibility(View.VISIBLE);
                    }else {
                        holder.mTxtRight.setVisibility(View.INVISIBLE);
                        holder.mTxtCount.setVisibility(View.GONE);
                    }
                    //双条左边跳
                    if (masterBean.getSource().getCharactorDetail() != null && masterBean.getSource().getCharactorDetail().getJumpData() != null) {
                        // Listeners are replaced on every bind and set to null when there is no
                        // jump data, so a recycled button never opens the previous item's target.
                        if (holder.mTxtLeft != null) {
                            holder.mTxtLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The jump fields are read when the click happens, not when
                                    // the row is bound.
                                    String target_url = masterBean.getSource().getCharactorDetail().getJumpData().getUrl();
                                    String target_id = masterBean.getSource().getCharactorDetail().getJumpData().getId();
                                    String jump_type = masterBean.getSource().getCharactorDetail().getJumpData().getType();
                                    String[][] ids = new String[][]{{"Url", target_url},
                                            {"Id", target_id}};
                                    CommonToNextActivityUtil.gotoNextActivity(mContext, jump_type, ids);
                                }
                            });
                        }
                    } else if (holder.mTxtLeft != null) {
                        holder.mTxtLeft.setOnClickListener(null);
                    }
                    //双条右边跳
                    if (masterBean.getSource().getGoodsDetail() != null && masterBean.getSource().getGoodsDetail().getJumpData() != null) {
                        if (holder.mTxtRight != null) {
                            holder.mTxtRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String target_url = masterBean.getSource().getGoodsDetail().getJumpData().getUrl();
                                    String target_id = masterBean.getSource().getGoodsDetail().getJumpData().getId();
                                    // The goods jump type is an int and is turned into a string
                                    // here, while the left button's jump type is already a string.
                                    String jump_type = Integer.toString(masterBean.getSource().getGoodsDetail().getJumpData().getType());
                                    String[][] ids = new String[][]{{"Url", target_url},
                                            {"Id", target_id}};
                                    CommonToNextActivityUtil.gotoNextActivity(mContext, jump_type, ids);
                                }
                            });
                        }
                    } else if (holder.mTxtRight != null) {
                        holder.mTxtRight.setOnClickListener(null);
                    }
                }
                //文章评论数
            } else if(masterBean.getTemplate_id().equals("16")){
                if (holder.mTxtCount != null){
                    // Shows the comment number followed by the "条评论" suffix, e.g. 12 gives
                    // "12条评论".
                    holder.mTxtCount.setText(masterBean.getSource().getCommentNum()+"条评论");
                }
            } else if (masterBean.getTemplate_id().equals("20")) {
                //卡片型赋值
                //header
                if (holder.mIvHeader != null) {
                    // Card fields are filled only for template "20"; other ids that land in the
                    // card layout show just the picture. The avatar is loaded as a circle.
                    ImageLoaderUtil.loadNetWorkImageCircle(mContext, masterBean.getSource().getAvatar(), holder.mIvHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                }
                //中间部分
                if (holder.mTxtTitle != null) {
                    String tag = masterBean.getSource().getTag();
                    if (TextUtils.isEmpty(tag)) {
                        // Without a tag, the title still goes through Html.fromHtml inside a plain
                        // font element. With a tag, the tag and " | " come first in bold colored
                        // text.
                        holder.mTxtTitle.setText(Html.fromHtml("<font" + ">" + masterBean.getTitle() + "</font>"));
                    } else {
                        holder.mTxtTitle.setText(Html.fromHtml("<font color='#893E20'><b>" + tag + " | " + "</b></font>" + "<font" + ">" + masterBean.getTitle() + "</font>"));
                    }
                    holder.mTxtInfo.setText(masterBean.getSource().getSubtitle());
                    holder.mTxtName.setText(masterBean.getSource().getRealname());
                }
                //跳
                if (holder.mIvHeader != null && masterBean.getSource().getJumpData() != null && masterBean.getSource() != null) {
                    // The click reads the source's jump data again at click time and passes its
                    // int type as a string.
                    holder.mIvHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String target_url = masterBean.getSource().getJumpData().getUrl();
                            String target_id = masterBean.getSource().getJumpData().getId();
                            String jump_type = Integer.toString(masterBean.getSource().getJumpData().getType());
                            String[][] ids = new String[][]{{"Url", target_url},
                                    {"Id", target_id}};
                            CommonToNextActivityUtil.gotoNextActivity(mContext, jump_type, ids);
                        }
                    });
                } else if (holder.mIvHeader != null) {
                    holder.mIvHeader.setOnClickListener(null);
                }
            }
        }
        return view;
    }

    /**
     * One holder class serves all four layouts. Fields that a layout lacks stay null, which is why
     * the binding code checks several of them, while mIvPicture exists in every layout and
     * receives the thumbnail for all rows.
     */
    class ViewHolder {
        //公共部分
        ImageView mIvPicture;
        //双条
        TextView mTxtName;
        TextView mTxtLeft;
        TextView mTxtRight;

        TextView mTxtCount;
        //卡片型
        ImageView mIvHeader;
        TextView mTxtTitle;
        TextView mTxtInfo;

    }
}
