/*
 * Binds each JSON item of a tea ranking list into one shared row layout that holds two alternative
 * containers. An item with a "source" object is drawn as an image card with up to three text
 * lines; tapping it opens a destination chosen from its "jumpData". An item without one is drawn
 * as a numbered ranking row with brand, title and score, and tapping it opens the tea detail
 * screen. getLayoutId picks the layout, getViewById looks its views up into a holder, and
 * populateData fills that holder for one position.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONObject;

public class TeaTopListAdapterNew extends BaseJsonAdapter<TeaTopListAdapterNew.TeaTopListViewHolder> {
    private int mTag;

    public TeaTopListAdapterNew(Context context) {



        super(context);
    }




    /**
     * Looks up the views of both containers every time, whatever kind the item is, so populateData
     * can switch a row between them by visibility alone.
     */
    @Override
    protected TeaTopListViewHolder getViewById(View view, JSONObject jsonObject) {
        TeaTopListViewHolder teaTopListViewHolder = new TeaTopListViewHolder();
        teaTopListViewHolder.mTeaTopListItemLl = (AutoLinearLayout) view.findViewById(R.id.tea_top_list_item_ll);
        teaTopListViewHolder.mTeaTopListItemNewPic = (ImageView) view.findViewById(R.id.tea_top_list_item_new_pic);
        teaTopListViewHolder.mTeaTopListItemNewTvTitle = (TextView) view.findViewById(R.id.tea_top_list_item_new_tv_title);
        teaTopListViewHolder.mTeaTopListItemNewTvDesc = (TextView) view.findViewById(R.id.tea_top_list_item_new_tv_desc);
        teaTopListViewHolder.mTeaTopListItemNewTvAssist = (TextView) view.findViewById(R.id.tea_top_list_item_new_tv_assist);
        teaTopListViewHolder.mTeaTopListItemTvNum = (TextView) view.findViewById(R.id.tea_top_list_item_tv_num);
        teaTopListViewHolder.mTeaTopListItemTvTitle = (TextView) view.findViewById(R.id.tea_top_list_item_tv_title);
        teaTopListViewHolder.mTeaTopListItemTvScore = (TextView) view.findViewById(R.id.tea_top_list_item_tv_score);
        teaTopListViewHolder.mTeaTopListItemRl = (RelativeLayout) view.findViewById(R.id.tea_top_list_item_rl);
        return teaTopListViewHolder;
    }

    @Override
    protected void populateData(int position, JSONObject jsonObject, TeaTopListViewHolder teaTopListViewHolder) {
        // Whether "source" is present is the only thing that chooses the branch; its content is
        // read just once, for the third text line.
        JSONObject jsonObjectSource = JSONUtil.getJsonObject(jsonObject, "source");
        if (jsonObjectSource != null) {
            // Both containers sit in the same layout, so each branch shows one and hides the
            // other; otherwise both would appear at once.
            teaTopListViewHolder.mTeaTopListItemLl.setVisibility(View.VISIBLE);
            teaTopListViewHolder.mTeaTopListItemRl.setVisibility(View.GONE);
            final String id = JSONUtil.get(jsonObject, "id", "");
            String templateId = JSONUtil.get(jsonObject, "template_id", "");
            // Final because the click listener reads it only when the card is tapped, not while
            // binding.
            final JSONObject jumpDataObject = JSONUtil.getJsonObject(jsonObject, "jumpData");

            //图片
            String thumb = JSONUtil.get(jsonObject, "thumb", "");
            // The same placeholder is shown while the image loads and if loading fails.
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, teaTopListViewHolder.mTeaTopListItemNewPic, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
            //主标题
            if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "title", ""))) {
                teaTopListViewHolder.mTeaTopListItemNewTvTitle.setVisibility(View.VISIBLE);
                teaTopListViewHolder.mTeaTopListItemNewTvTitle.setText(JSONUtil.get(jsonObject, "title", ""));
            } else {
                teaTopListViewHolder.mTeaTopListItemNewTvTitle.setVisibility(View.GONE);
            }
            //副标题
            if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "desc", ""))) {
                teaTopListViewHolder.mTeaTopListItemNewTvDesc.setVisibility(View.VISIBLE);
                teaTopListViewHolder.mTeaTopListItemNewTvDesc.setText(JSONUtil.get(jsonObject, "desc", ""));
            } else {
                teaTopListViewHolder.mTeaTopListItemNewTvDesc.setVisibility(View.GONE);
            }
            //三级标题
            if (!TextUtils.isEmpty(JSONUtil.get( jsonObjectSource, "subLeft", ""))) {
                teaTopListViewHolder.mTeaTopListItemNewTvAssist.setVisibility(View.VISIBLE);
                teaTopListViewHolder.mTeaTopListItemNewTvAssist.setText(JSONUtil.get( jsonObjectSource, "subLeft", ""));
            } else {
                teaTopListViewHolder.mTeaTopListItemNewTvAssist.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a tap always uses this item's jumpData.
            teaTopListViewHolder.mTeaTopListItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = JSONUtil.get(jumpDataObject, "url", "");
                    String jumpId = JSONUtil.get(jumpDataObject, "id", "");
                    String type = JSONUtil.get(jumpDataObject, "type", "");
                    // Id and Url are passed as key/value pairs, and the jump type picks the
                    // destination.
                    String[][] params = {{"Id", jumpId}, {"Url", url}};
                    CommonToNextActivityUtil.gotoNextActivity(mContext, type, params);
                }
            });
        } else {
            teaTopListViewHolder.mTeaTopListItemLl.setVisibility(View.GONE);
            teaTopListViewHolder.mTeaTopListItemRl.setVisibility(View.VISIBLE);
            final String teaId = JSONUtil.get(jsonObject, "id", "");
            // Positions 0 to 2 get the highlight colour: position 2 shows rank 3 in main_color,
            // and position 3 shows rank 4 in grey_66.
            if (position <= 2) {
                teaTopListViewHolder.mTeaTopListItemTvNum.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                teaTopListViewHolder.mTeaTopListItemTvNum.setTextColor(mContext.getResources().getColor(R.color.grey_66));
            }
            // The rank is the list position plus one, so any source items placed earlier in the
            // list also count toward the number.
            teaTopListViewHolder.mTeaTopListItemTvNum.setText((position + 1) + "");
            // Shown as "[brand]title"; a missing brand leaves "[]" in front of the title.
            teaTopListViewHolder.mTeaTopListItemTvTitle.setText("[" + JSONUtil.get(jsonObject, "brand", "") + "]" + JSONUtil.get(jsonObject, "title", ""));
            teaTopListViewHolder.mTeaTopListItemTvScore.setText(JSONUtil.get(jsonObject, "review_score", ""));
            teaTopListViewHolder.mTeaTopListItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the tea detail screen with the item id under "Id" and slides it in
                    // from the right.
                    Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                    intent.putExtra("Id", teaId);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
                }
            });
        }




    }

    /**
     * Every item uses the same layout; the JSON only decides which container inside it is visible.
     */
    @Override
    protected int getLayoutId(JSONObject jsonObject) {

        return R.layout.tea_top_list_item_new;
    }

    /**
     * The first five fields belong to the card container and the last four to the ranking row.
     */
    class TeaTopListViewHolder{
        AutoLinearLayout mTeaTopListItemLl;
        ImageView mTeaTopListItemNewPic;
        TextView mTeaTopListItemNewTvTitle;
        TextView mTeaTopListItemNewTvDesc;
        TextView mTeaTopListItemNewTvAssist;

        TextView mTeaTopListItemTvNum;
        TextView mTeaTopListItemTvTitle;
        TextView mTeaTopListItemTvScore;
        RelativeLayout mTeaTopListItemRl;
    }


}
