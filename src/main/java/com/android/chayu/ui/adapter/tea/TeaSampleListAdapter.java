/*
 * Renders each JSON tea-sample record as a list row and lets the user start a redemption from it.
 * The base adapter asks getLayoutId for the row layout, getViewById to collect the row's views
 * into a TeaSampleViewHolder, and populateData to fill them from the item's JSON fields.
 * populateData also styles the redeem button from the "remain" field. It attaches a click handler
 * that checks the stored login state, then opens either the redemption screen or the login screen.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.tea.TeaSampleConvertActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * @description:茶样列表
 */
public class TeaSampleListAdapter extends BaseJsonAdapter<TeaSampleListAdapter.TeaSampleViewHolder> {

    public TeaSampleListAdapter(Context context) {
        super(context);
    }

    /**
     * Collects the row's seven child views once so populateData can fill them without more
     * lookups; the json argument is not consulted.
     */
    @Override
    protected TeaSampleViewHolder getViewById(View view, JSONObject json) {
        TeaSampleViewHolder teaSampleViewHolder =   new TeaSampleViewHolder();
        teaSampleViewHolder.mTeaSampleItemPic =  view.findViewById(R.id.tea_sample_item_pic);
        teaSampleViewHolder.mTeaSampleItemTvTitle =  view.findViewById(R.id.tea_sample_item_tv_title);
        teaSampleViewHolder.mTeaSampleItemTvObretoScore =  view.findViewById(R.id.tea_sample_item_tv_obreto_score);
        teaSampleViewHolder.mTeaSampleItemTvScore =  view.findViewById(R.id.tea_sample_item_tv_score);
        teaSampleViewHolder.mTeaSampleItemTvPrice =  view.findViewById(R.id.tea_sample_item_tv_price);
        teaSampleViewHolder.mTeaSampleItemTvRepertory =  view.findViewById(R.id.tea_sample_item_tv_repertory);
        teaSampleViewHolder.mTeaSampleItemTvConvert =  view.findViewById(R.id.tea_sample_item_tv_convert);
        return teaSampleViewHolder;
    }

    /**
     * Every item uses the same row layout, whatever its JSON holds.
     */
    @Override
    protected int getLayoutId(JSONObject json) {
        return R.layout.tea_sample_list_item;
    }
    @Override
    protected void populateData(int pos, final JSONObject jsonItem, TeaSampleViewHolder teaSampleViewHolder) {
        // Loads the "thumb" URL, read with an empty default, and uses the same default drawable as
        // placeholder and error image.
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(jsonItem, "thumb", ""), teaSampleViewHolder.mTeaSampleItemPic, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
        // A score counts as present only if it is non-empty and not exactly "0" or "0.0". For
        // example, "4.5" is shown in the accent color, while "0" shows the fixed placeholder text.
        // Other zero spellings such as "0.00" are displayed as they are.
        if (!TextUtils.isEmpty(JSONUtil.get(jsonItem, "score", "")) && !JSONUtil.get(jsonItem, "score", "").equals("0.0") && !JSONUtil.get(jsonItem, "score", "").equals("0")) {
            teaSampleViewHolder.mTeaSampleItemTvScore.setText(Html.fromHtml("综合评分：<font color='#893E20'>" + JSONUtil.get(jsonItem, "score", "") + "</font>"));
        } else {
            teaSampleViewHolder.mTeaSampleItemTvScore.setText(Html.fromHtml("综合评分：<font color='#893E20'>暂无</font>"));
        }
        // Same presence rule as the overall score, applied to "review_score".
        if (!TextUtils.isEmpty(JSONUtil.get(jsonItem, "review_score", "")) && !JSONUtil.get(jsonItem, "review_score", "").equals("0.0") && !JSONUtil.get(jsonItem, "review_score", "").equals("0")) {
            teaSampleViewHolder.mTeaSampleItemTvObretoScore.setText(Html.fromHtml("茶语评分：<font color='#893E20'>" + JSONUtil.get(jsonItem, "review_score", "") + "</font>"));
        } else {
            teaSampleViewHolder.mTeaSampleItemTvObretoScore.setText(Html.fromHtml("茶语评分：<font color='#893E20'>暂无</font>"));
        }
        teaSampleViewHolder.mTeaSampleItemTvPrice.setText("所需茶币：" + JSONUtil.get(jsonItem, "price", "") + "个");
        teaSampleViewHolder.mTeaSampleItemTvRepertory.setText("剩余库存：" + JSONUtil.get(jsonItem, "remain", "") + "份");
        // When "title" is empty the title view is left untouched. Otherwise a non-empty "brand" is
        // prefixed in brackets, so brand "A" and title "B" give "[A]B".
        if (!TextUtils.isEmpty(JSONUtil.get(jsonItem, "title", ""))){
            if (!TextUtils.isEmpty(JSONUtil.get(jsonItem, "brand", ""))){
                teaSampleViewHolder.mTeaSampleItemTvTitle.setText("[" + JSONUtil.get(jsonItem, "brand", "") + "]" + JSONUtil.get(jsonItem, "title", ""));
            }else {
                teaSampleViewHolder.mTeaSampleItemTvTitle.setText(JSONUtil.get(jsonItem, "title", ""));
            }
        }
        final String sampleid = JSONUtil.get(jsonItem, "sampleid", "");
        final String teaid = JSONUtil.get(jsonItem, "teaid", "");
        // Only the exact string "0" marks the sample as used up; any other value, including an
        // empty one, gets the active style and text.
        if (!JSONUtil.get(jsonItem, "remain", "").equals("0")){
            teaSampleViewHolder.mTeaSampleItemTvConvert.setBackgroundResource(R.drawable.bold_main_color);
            teaSampleViewHolder.mTeaSampleItemTvConvert.setTextColor(Color.parseColor("#893e20"));
            teaSampleViewHolder.mTeaSampleItemTvConvert.setClickable(true);
            teaSampleViewHolder.mTeaSampleItemTvConvert.setText("兑换");
        }else {
            teaSampleViewHolder.mTeaSampleItemTvConvert.setBackgroundResource(R.drawable.no_sample_bg);
            teaSampleViewHolder.mTeaSampleItemTvConvert.setTextColor(Color.parseColor("#999999"));
            teaSampleViewHolder.mTeaSampleItemTvConvert.setText("已兑完");
            teaSampleViewHolder.mTeaSampleItemTvConvert.setClickable(false);
        }
        // The listener is attached in both branches, so the handler repeats the "remain" check
        // itself and does nothing for a used-up sample.
        teaSampleViewHolder.mTeaSampleItemTvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the adapter to have been built with an Activity context, since the
                // handler starts activities and overrides transitions.
                Activity activity = (Activity) mContext;
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext,"LoginEntity", LoginEntity.class);
                if (!JSONUtil.get(jsonItem, "remain", "").equals("0")) {
                    // Login comes from the "LoginEntity" object stored in shared preferences; a
                    // missing object or a false status opens the login screen instead.
                    if (loginEntity != null && loginEntity.isStatus()) {
                        Intent   intent = new Intent(mContext, TeaSampleConvertActivity.class);
                        intent.putExtra("Id", sampleid);
                        // Passes the sample id under "Id" with request code 1, which reaches the
                        // host Activity's onActivityResult.
                        activity.startActivityForResult(intent, 1);
                        activity.overridePendingTransition(R.anim.in_from_left, 0);
                    } else {
                        activity.startActivity(new Intent(mContext, LoginNewActivity.class));
                    }
                }
            }
        });
    }
    /**
     * Per-row cache of views, filled by getViewById and read by populateData.
     */
    class TeaSampleViewHolder {
        ImageView mTeaSampleItemPic;
        TextView mTeaSampleItemTvTitle;
        TextView mTeaSampleItemTvObretoScore;
        TextView mTeaSampleItemTvScore;
        TextView  mTeaSampleItemTvPrice;
        TextView mTeaSampleItemTvRepertory;
        TextView mTeaSampleItemTvConvert;
    }
}
