/*
 * Binds market index entries into a list and picks one of four row layouts from each item's
 * template id: "2", "14", "16", or any other id. populateData inflates a layout and caches a
 * ViewHolder only when no recycled view is passed in. On every call it loads the thumbnail and
 * fills the fields of that template. It also sets or clears click listeners that pass a jump type,
 * url and id to CommonToNextActivityUtil. getItemViewType and populateData must map template ids
 * the same way, so a recycled view always carries the holder built for its layout.
 */
package com.android.chayu.ui.adapter.topic;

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

public class TopicAdapter extends BaseModelAdapter<MarketIndexEntity.DataBean.MasterBean> {

    /**
     * Screen width in pixels, read once and used to size every picture. The height is 0.67 of the
     * width, so a width of 1080 gives 1080 * 0.67 = 723.6, which truncates to 723.
     */
    private int mScreenWidth;

    public TopicAdapter(Context context) {
        super(context);
        // The cast requires the adapter to be built with an Activity context; any other Context
        // throws ClassCastException here.
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);

    }

    @Override
    public int getItemViewType(int position) {
        // Template "2" maps to type 0, "14" to 1 and "16" to 2, and every other id, including
        // "20", maps to 3. Each item needs a non-null template id, because equals is called on it.
        if (getItem(position).getTemplate_id().equals("2")) {
            return 0;
        } else if (getItem(position).getTemplate_id().equals("14")) {
            return 1;
        } else if (getItem(position).getTemplate_id().equals("16")) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0 to 3), so the
        // list keeps a separate recycle pool for each layout.
        return 4;
    }

    /**
     * Holds the views of all four layouts together. Only the fields found in the inflated layout
     * are set; the rest stay null, which is why the binding code checks fields for null.
     */
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtLeft;
        TextView mTxtRight;
        TextView mTxtCount;

        ImageView mIvHeader;
        TextView mTxtTitle;
        TextView mTxtInfo;

    }


    @Override
    public View populateData(final int i, View view, ViewGroup viewGroup) {
        // populateData reads mList directly, while getItemViewType reads through getItem; both
        // resolve to the same element.
        final MarketIndexEntity.DataBean.MasterBean masterBean = mList.get(i);


        ViewHolder holder;
        // A recycled view has the same view type as this item, so the holder stored in its tag
        // matches this template's layout.
        if (view == null) {
            holder = new ViewHolder();
            // Templates "2" and "16" share one layout and differ only in whether the count text is
            // shown. That visibility is set once at inflation, which holds because the two
            // templates have different view types and never share a recycled view.
            if (masterBean.getTemplate_id().equals("2")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_one, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_one_iv_picture);
                holder.mTxtCount = (TextView) view.findViewById(R.id.market_index_item_one_txt_num);
                holder.mTxtCount.setVisibility(View.GONE);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));

            } else if (masterBean.getTemplate_id().equals("14")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_two, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_two_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.market_index_item_two_txt_subtitle);
                holder.mTxtLeft = (TextView) view.findViewById(R.id.market_index_item_two_txt_left);
                holder.mTxtRight = (TextView) view.findViewById(R.id.market_index_item_two_txt_right);
                holder.mTxtCount = (TextView) view.findViewById(R.id.market_index_item_two_txt_right_num);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));

            } else if (masterBean.getTemplate_id().equals("16")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_one, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_one_iv_picture);
                holder.mTxtCount = (TextView) view.findViewById(R.id.market_index_item_one_txt_num);
                holder.mTxtCount.setVisibility(View.VISIBLE);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));

            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.market_index_item_three, null);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_three_iv_picture);
                holder.mIvHeader = (ImageView) view.findViewById(R.id.market_index_item_three_iv_header);
                holder.mTxtTitle = (TextView) view.findViewById(R.id.market_index_item_three_txt_title);
                holder.mTxtInfo = (TextView) view.findViewById(R.id.market_index_item_three_txt_info);
                holder.mTxtName = (TextView) view.findViewById(R.id.market_index_item_three_txt_name);
                UIHelper.setLayoutParams(holder.mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.67));

            }

            // Storing the holder in the tag lets later binds skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The thumbnail loads for every template, with the same placeholder used while loading and
        // on failure.
        ImageLoaderUtil.loadRGB8888Image(mContext, masterBean.getThumb(), holder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
        // Template "2" shows only the picture, so nothing else is bound for it.
        if (masterBean.getTemplate_id().equals("2")) {

        } else if (masterBean.getTemplate_id().equals("14")) {
            // Fields of template "14" are bound only when the source is present; otherwise a
            // recycled row keeps the text of its previous item.
            if (masterBean.getSource() != null) {
                if (holder.mTxtName != null) {
                    holder.mTxtName.setText(masterBean.getSource().getSubtitle());
                }
                // The left label shows the character title when there is one. INVISIBLE is used
                // instead of GONE, so the label keeps its space in the row.
                if (holder.mTxtLeft != null && masterBean.getSource().getCharactorDetail() != null
                        && !TextUtils.isEmpty(masterBean.getSource().getCharactorDetail().getTitle())) {
                    holder.mTxtLeft.setText(masterBean.getSource().getCharactorDetail().getTitle());
                    holder.mTxtLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtLeft.setVisibility(View.INVISIBLE);
                }
                if (holder.mTxtRight != null && masterBean.getSource().getGoodsDetail() != null
                        && !TextUtils.isEmpty(masterBean.getSource().getGoodsDetail().getTitle())) {
                    holder.mTxtRight.setText(masterBean.getSource().getGoodsDetail().getTitle());
                    String count = masterBean.getSource().getGoodsDetail().getGoodsNum();
                    // The count shows only when it is non-empty and not "0". For example, "3" is
                    // displayed and "0" is hidden.
                    if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                        holder.mTxtCount.setText(count);
                        holder.mTxtCount.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTxtCount.setVisibility(View.GONE);
                    }
                    holder.mTxtRight.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRight.setVisibility(View.INVISIBLE);
                    holder.mTxtCount.setVisibility(View.GONE);
                }
                // Each bind either replaces or clears the listener, so a recycled row never opens
                // the previous item's target.
                if (masterBean.getSource().getCharactorDetail() != null && masterBean.getSource().getCharactorDetail().getJumpData() != null) {
                    if (holder.mTxtLeft != null) {
                        holder.mTxtLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = masterBean.getSource().getCharactorDetail().getJumpData().getUrl();
                                String id = masterBean.getSource().getCharactorDetail().getJumpData().getId();
                                String type = masterBean.getSource().getCharactorDetail().getJumpData().getType();
                                // The destination is chosen by the type; url and id travel as the
                                // key/value pairs "Url" and "Id".
                                String[][] datas = {{"Url", url}, {"Id", id}};
                                CommonToNextActivityUtil.gotoNextActivity(mContext, type, datas);
                            }
                        });
                    }
                } else if (holder.mTxtLeft != null) {
                    holder.mTxtLeft.setOnClickListener(null);
                }
                if (masterBean.getSource().getGoodsDetail() != null && masterBean.getSource().getGoodsDetail().getJumpData() != null) {
                    if (holder.mTxtRight != null) {
                        holder.mTxtRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = masterBean.getSource().getGoodsDetail().getJumpData().getUrl();
                                String id = masterBean.getSource().getGoodsDetail().getJumpData().getId();
                                // This jump type is an int, so it is turned into a string before
                                // being passed on.
                                String type = Integer.toString(masterBean.getSource().getGoodsDetail().getJumpData().getType());
                                String[][] datas = {{"Url", url}, {"Id", id}};
                                CommonToNextActivityUtil.gotoNextActivity(mContext, type, datas);
                            }
                        });
                    }

                } else if (holder.mTxtRight != null) {
                    holder.mTxtRight.setOnClickListener(null);
                }
            }


        } else if (masterBean.getTemplate_id().equals("16")) {
            if (holder.mTxtCount != null) {
                // The comment count is concatenated with a fixed suffix label.
                holder.mTxtCount.setText(masterBean.getSource().getCommentNum() + "条评论");

            }
        } else if (masterBean.getTemplate_id().equals("20")) {
            if (holder.mIvHeader != null) {
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, masterBean.getSource().getAvatar(), holder.mIvHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }
            if (holder.mTxtTitle != null) {

                String tag = masterBean.getSource().getTag();
                if (TextUtils.isEmpty(tag)) {
                    // The title is parsed as HTML. When a tag is present, it is written in bold
                    // and colour, followed by a separator, and then the title.
                    holder.mTxtTitle.setText(Html.fromHtml("<font>" + masterBean.getTitle() + "</font>"));
                } else {
                    holder.mTxtTitle.setText(Html.fromHtml("<font color='#893E20'><b>" + tag + " | </b></font>" + "<font>" + masterBean.getTitle() + "</font>"));
                }

                // Info and name are set inside the title check, so they depend on the title view
                // having been found.
                holder.mTxtInfo.setText(masterBean.getSource().getSubtitle());
                holder.mTxtName.setText(masterBean.getSource().getRealname());
            }
            if (holder.mIvHeader != null) {
                // The listener is cleared when there is no jump data, so a recycled header does
                // not keep an old target.
                if (masterBean.getSource().getJumpData() != null && masterBean.getSource() != null) {
                    holder.mIvHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = masterBean.getSource().getJumpData().getUrl();
                            String id = masterBean.getSource().getJumpData().getId();
                            String type = Integer.toString(masterBean.getSource().getJumpData().getType());
                            String[][] datas = {{"Url", url}, {"Id", id}};
                            CommonToNextActivityUtil.gotoNextActivity(mContext, type, datas);
                        }
                    });
                } else {
                    holder.mIvHeader.setOnClickListener(null);
                }
            }
        }

        return view;
    }

    public int getCount() {
        // The count comes straight from mList.
        return mList.size();
    }

    public MarketIndexEntity.DataBean.MasterBean getItem(int i) {
        return mList.get(i);
    }

    public long getItemId(int i) {
        // Uses the position as the id.
        return i;
    }
}
