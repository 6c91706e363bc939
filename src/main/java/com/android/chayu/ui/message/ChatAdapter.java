/*
 * Lays out a chat conversation in a list, where each ChatEntity becomes one of three rows: a
 * right-side bubble (type 1), a left-side bubble (type 2) or a goods card (type 3). A bubble shows
 * either emoji-expanded text or a network image that opens a full-screen photo viewer. A goods
 * card either offers a send button, which pushes a goods message through the shared MessageHelper,
 * or shows the product with the peer's avatar. View types drive row recycling, and a single
 * ViewHolder class caches the views of whichever layout was inflated. The peer id and goods id
 * given at construction are captured for the outgoing goods message.
 */
package com.android.chayu.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.utils.ExpressionUtil;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseModelAdapter {

    /**
     * Owned by the caller; the adapter only uses it to send the goods-card message over the web
     * socket.
     */
    private MessageHelper mMessageHelper;
    private ChatEmojiHelper mChatEmojiHelper;
    private String mToid;
    private String mGoodsId;

    /**
     * The emoji helper is built from the context held by the base adapter, which super(context)
     * sets first. Its emoji table is what getSpannableString matches tokens against.
     */
    public ChatAdapter(Context context, String toid, String goodsId, MessageHelper messageHelper) {
        super(context);
        mMessageHelper = messageHelper;
        mChatEmojiHelper = new ChatEmojiHelper(mContext);
        mToid = toid;
        mGoodsId = goodsId;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return (0, 1, 2); otherwise
        // ListView recycling breaks.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (((ChatEntity) getItem(position)).getType() == 1)
            return 0;
        if (((ChatEntity) getItem(position)).getType() == 2)
            return 1;
        return 2;
    }

    private SpannableString getSpannableString(String str) {
        // Matches bracketed emoji tokens: an optional run of 's' or ':' characters followed by
        // letters, digits, CJK characters, '_' or '-'. For example, in "hi [s:15] ok" the token
        // "[s:15]" is matched and handed to ExpressionUtil for replacement by an emoji image.
        String regex = "\\[[s:]*[a-zA-Z0-9\\u4e00-\\u9fa5\\_\\-]+\\]";
        return ExpressionUtil.getExpressionString(mContext, str, regex, mChatEmojiHelper.getEmoji());
    }

    @Override
    protected View populateData(int position, View convertView, ViewGroup parent) {

        final ChatEntity data = ((ChatEntity) (getItem(position)));
        ViewHolder holder = null;

        // A new row inflates the layout for the entry's type and caches its child views in a fresh
        // holder. A recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            if (data.getType() == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_im_right, null);
                holder.mTvRightTime = (TextView) convertView.findViewById(R.id.chat_im_right_tv_time);
                holder.mTvRightTitle = (TextView) convertView.findViewById(R.id.chat_im_right_tv_title);
                holder.mIvRightHeader = (ImageView) convertView.findViewById(R.id.chat_im_right_iv_header);
                holder.mIvRightImage = (ImageView) convertView.findViewById(R.id.chat_im_right_iv_image);

                final ChatEntity.ImgBean imgBean = data.getImgBean();
                // The image size is applied at inflation when known; the bind step below sets it
                // again for image messages, so recycled rows take the current image's size.
                if (imgBean != null)
                    holder.mIvRightImage.setLayoutParams(new LinearLayout.LayoutParams(imgBean.width, imgBean.height));
            } else if (data.getType() == 2) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_im_left, null);
                holder.mTvLeftTime = (TextView) convertView.findViewById(R.id.chat_im_left_tv_time);
                holder.mTvLeftTitle = (TextView) convertView.findViewById(R.id.chat_im_left_tv_title);
                holder.mIvLeftHeader = (ImageView) convertView.findViewById(R.id.chat_im_left_iv_header);
                holder.mIvLeftImage = (ImageView) convertView.findViewById(R.id.chat_im_left_iv_image);

                final ChatEntity.ImgBean imgBean = data.getImgBean();
                if (imgBean != null)
                    holder.mIvLeftImage.setLayoutParams(new LinearLayout.LayoutParams(imgBean.width, imgBean.height));
            } else if (data.getType() == 3) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_im_goods, null);
                holder.mRlGoodsLayout = (RelativeLayout) convertView.findViewById(R.id.chat_im_goods_rl_layout);
                holder.mTvGoodsGoodsTitle = (TextView) convertView.findViewById(R.id.chat_im_goods_tv_goods_title);
                holder.mTvGoodsGoodsPrice = (TextView) convertView.findViewById(R.id.chat_im_goods_tv_goods_price);
                holder.mTvGoodsGoodsSend = (TextView) convertView.findViewById(R.id.chat_im_goods_tv_goods_send);
                holder.mIvGoodsGoodsPicture = (ImageView) convertView.findViewById(R.id.chat_im_goods_iv_goods_picture);
                holder.mLlGoodsLayout = (LinearLayout) convertView.findViewById(R.id.chat_im_goods_ll_layout);
                holder.mTvGoodsTitle = (TextView) convertView.findViewById(R.id.chat_im_goods_tv_title);
                holder.mTvGoodsPrice = (TextView) convertView.findViewById(R.id.chat_im_goods_tv_price);
                holder.mIvGoodsPicture = (ImageView) convertView.findViewById(R.id.chat_im_goods_iv_picture);
                holder.mIvGoodsHeader = (ImageView) convertView.findViewById(R.id.chat_im_goods_iv_header);
            }
            // The tag is what lets a recycled row skip the findViewById lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (data.getType() == 1) {
            // A holder only has the fields of the layout it was inflated from, so a non-null
            // right-side field shows the row really is the right bubble layout.
            if (holder.mTvRightTime != null) {
                // A text message shows the emoji-expanded content and hides the image view; an
                // image message does the reverse.
                if (data.getMsg().equals("msg")) {
                    holder.mTvRightTitle.setText(getSpannableString(data.getContent()));
                    holder.mTvRightTitle.setVisibility(View.VISIBLE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                } else if (data.getMsg().equals("image")) {
                    holder.mTvRightTitle.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.VISIBLE);

                    // width and height come straight from the entry, so an image message's image
                    // view is sized before loading starts and the row height stays stable.
                    final ChatEntity.ImgBean imgBean = data.getImgBean();
                    holder.mIvRightImage.setLayoutParams(new LinearLayout.LayoutParams(imgBean.width, imgBean.height));
                    ImageLoaderUtil.loadNetWorkImage(mContext, imgBean.getSrc(),
                            holder.mIvRightImage, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                    // A new listener is set on every bind and captures this entry's image. A
                    // recycled row therefore opens the image currently shown, not the one from an
                    // earlier bind.
                    holder.mIvRightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<String> list = new ArrayList();
                            list.add(imgBean.getSrc());
                            Intent intent = new Intent(mContext,
                                    ProductPhotoViewActivity.class);
                            // The photo viewer gets a one-item list holding this image's source
                            // and starts at index 0.
                            intent.putStringArrayListExtra("PhotoList",
                                    (ArrayList<String>) list);
                            intent.putExtra("Position", 0);
                            mContext.startActivity(intent);
                        }
                    });
                }

                // Time and avatar are set for both text and image messages; the avatar is loaded
                // cropped to a circle.
                holder.mTvRightTime.setText(data.getStime());
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getAvatar(),
                        holder.mIvRightHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }
        } else if (data.getType() == 2) {
            // Mirrors the right-side branch for messages from the other party, using the
            // left-layout fields.
            if (holder.mTvLeftTime != null) {
                if (data.getMsg().equals("msg")) {
                    holder.mTvLeftTitle.setText(getSpannableString(data.getContent()));
                    holder.mTvLeftTitle.setVisibility(View.VISIBLE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                } else if (data.getMsg().equals("image")) {
                    holder.mTvLeftTitle.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.VISIBLE);

                    final ChatEntity.ImgBean imgBean = data.getImgBean();
                    holder.mIvLeftImage.setLayoutParams(new LinearLayout.LayoutParams(imgBean.width, imgBean.height));
                    ImageLoaderUtil.loadNetWorkImage(mContext, imgBean.getSrc(),
                            holder.mIvLeftImage, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                    holder.mIvLeftImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<String> list = new ArrayList();
                            list.add(imgBean.getSrc());
                            Intent intent = new Intent(mContext,
                                    ProductPhotoViewActivity.class);
                            intent.putStringArrayListExtra("PhotoList",
                                    (ArrayList<String>) list);
                            intent.putExtra("Position", 0);
                            mContext.startActivity(intent);
                        }
                    });
                }

                holder.mTvLeftTime.setText(data.getStime());
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getAvatar(),
                        holder.mIvLeftHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }
        } else if (data.getType() == 3) {
            // The goods layout is the only one that fills this field, so it confirms the holder
            // belongs to a goods row.
            if (holder.mTvGoodsGoodsTitle != null) {
                // Without product data the recycled row is returned as is, keeping whatever it
                // showed before.
                if (data.getProductBean() == null)
                    return convertView;

                // Product type 1 shows the card with a send button and hides the other goods
                // block. Any other product type hides the card and shows the product block with
                // the avatar.
                if (data.getProductBean().getType() == 1) {
                    holder.mTvGoodsGoodsTitle.setText(data.getProductBean().getTitle());
                    // The price is shown after a yuan sign; a price of "128" displays as "￥128".
                    holder.mTvGoodsGoodsPrice.setText("￥" + data.getProductBean().getPrice());
                    ImageLoaderUtil.loadNetWorkImage(mContext, data.getProductBean().getImageUrl(),
                            holder.mIvGoodsGoodsPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                    holder.mTvGoodsGoodsSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the goods message by string concatenation: with mToid "42"
                            // and mGoodsId "7" it is {"type":"goods","cuid":"42","goodsid":"7"}.
                            // The helper then sends it over the web socket.
                            String msg = "{\"type\":\"goods\",\"cuid\":\"" + mToid + "\",\"goodsid\":\"" + mGoodsId + "\"}";
                            mMessageHelper.sendWebSocketWorker(msg);
                        }
                    });
                    // Only one of the two goods blocks is visible at a time, and each branch sets
                    // both so a recycled row cannot show both.
                    holder.mRlGoodsLayout.setVisibility(View.VISIBLE);
                    holder.mLlGoodsLayout.setVisibility(View.GONE);
                } else {
                    holder.mTvGoodsTitle.setText(data.getProductBean().getTitle());
                    holder.mTvGoodsPrice.setText("￥" + data.getProductBean().getPrice());
                    ImageLoaderUtil.loadNetWorkImage(mContext, data.getProductBean().getImageUrl(),
                            holder.mIvGoodsPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                    ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getAvatar(),
                            holder.mIvGoodsHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                    holder.mRlGoodsLayout.setVisibility(View.GONE);
                    holder.mLlGoodsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * One holder type serves all three layouts. Only the fields of the inflated layout are filled;
     * the rest stay null, and the bind code relies on that.
     */
    class ViewHolder {
        TextView mTvLeftTitle, mTvLeftTime;
        TextView mTvRightTitle, mTvRightTime;
        ImageView mIvRightImage, mIvRightHeader;
        ImageView mIvLeftImage, mIvLeftHeader;
        RelativeLayout mRlGoodsLayout;
        TextView mTvGoodsGoodsTitle;
        TextView mTvGoodsGoodsPrice;
        TextView mTvGoodsGoodsSend;
        ImageView mIvGoodsGoodsPicture;
        LinearLayout mLlGoodsLayout;
        TextView mTvGoodsTitle;
        TextView mTvGoodsPrice;
        ImageView mIvGoodsPicture, mIvGoodsHeader;
    }
}
