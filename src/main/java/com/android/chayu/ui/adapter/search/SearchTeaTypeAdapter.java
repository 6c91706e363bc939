/*
 * Shows tea search results from JSON objects in the tea_list_item layout. getViewById gathers the
 * row's image and TextViews into a holder. populateData loads the thumbnail, writes the title,
 * scores, category, price and sample stock, and wires the sample-redeem button. Tapping that
 * button checks the stored login state, then opens either the sample redemption screen or the
 * login screen. Both screens are started from the adapter's context, which must be an Activity.
 */
package com.android.chayu.ui.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class SearchTeaTypeAdapter extends BaseJsonAdapter<SearchTeaTypeAdapter.SearchTeaTypeHolder> {

    public SearchTeaTypeAdapter(Context context) {
        super(context);
    }


    @Override
    protected SearchTeaTypeHolder getViewById(View convertView, JSONObject item) {
        SearchTeaTypeHolder holder = new SearchTeaTypeHolder();

        holder.mTeaListIvImg = (ImageView) convertView.findViewById(R.id.tea_list_iv_img);
        holder.mTeaListTvTitle = (TextView) convertView.findViewById(R.id.tea_list_tv_title);
        holder.mTeaListTvObretoScore = (TextView) convertView.findViewById(R.id.tea_list_tv_obreto_score);
        holder.mTeaListTvZongheScore = (TextView) convertView.findViewById(R.id.tea_list_tv_zonghe_score);
        holder.mTeaListTvCatename = (TextView) convertView.findViewById(R.id.tea_list_tv_catename);
        holder.mTeaListTvPrice = (TextView) convertView.findViewById(R.id.tea_list_tv_price);
        holder.mTeaListTvZanwuChayang = (TextView) convertView.findViewById(R.id.tea_list_tv_zanwu_chayang);
        holder.mTeaListTvDuihuanChayang = (TextView) convertView.findViewById(R.id.tea_list_tv_duihuan_chayang);

        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject item, SearchTeaTypeHolder holder) {

        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(item, "thumb", ""), holder.mTeaListIvImg, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

        // The brand is wrapped in brackets before the title, so brand "X" and title "Y" give
        // "[X]Y"; if both keys are missing the row shows "[]".
        holder.mTeaListTvTitle.setText("[" + JSONUtil.get(item, "brand", "") + "]" + JSONUtil.get(item, "title", ""));
        holder.mTeaListTvObretoScore.setText(JSONUtil.get(item, "review_score", ""));
        holder.mTeaListTvZongheScore.setText(JSONUtil.get(item, "score", ""));

        holder.mTeaListTvCatename.setText(JSONUtil.get(item, "catename", ""));

        String price = JSONUtil.get(item, "price", "");
        // Only the exact string "0" counts as no price; an empty or missing price still becomes
        // "¥" with nothing after it.
        if (price.equals("0")) {
            holder.mTeaListTvPrice.setText("暂无");
        } else {
            holder.mTeaListTvPrice.setText("¥" + price);
        }

        int remain = JSONUtil.get(item, "remain", 0);

        // With no stock the redeem button is hidden, so the click handler below can only fire when
        // remain was nonzero at bind time. For example, remain 3 shows the stock text with 3 and
        // makes the button visible.
        if (remain == 0) {
            holder.mTeaListTvZanwuChayang.setText("暂无茶样");
            holder.mTeaListTvDuihuanChayang.setVisibility(View.GONE);
        } else {
            holder.mTeaListTvZanwuChayang.setText("茶样库存：" + remain + "份");
            holder.mTeaListTvDuihuanChayang.setVisibility(View.VISIBLE);
        }
        int id = JSONUtil.get(item, "id", 0);

        // Declared final so the listener can capture it; a missing "sampleid" yields 0, which is
        // then sent as "0".
        final int sampleId = JSONUtil.get(item, "sampleid", 0);
        holder.mTeaListTvDuihuanChayang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity activity = (Activity) mContext;

                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);

                // Stock is read again from the same item when the button is tapped, so an item
                // whose "remain" is 0 does nothing even if its button is showing.
                int surplus = JSONUtil.get(item, "remain", 0);

                if (surplus != 0) {
                    // A null entity means nothing was saved under "LoginEntity". Both that case
                    // and a false status send the user to the login screen instead.
                    if (loginEntity != null && loginEntity.isStatus()) {
                        Intent it = new Intent(mContext, TeaSampleConvertActivity.class);
                        it.putExtra("Id", String.valueOf(sampleId));
                        // The result comes back to the hosting Activity's onActivityResult with
                        // request code 1.
                        activity.startActivityForResult(it, 1);
                        activity.overridePendingTransition(R.anim.in_from_left, 0);
                    } else {
                        Intent intent2 = new Intent(mContext, LoginNewActivity.class);
                        activity.startActivity(intent2);
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.tea_list_item;
    }


    class SearchTeaTypeHolder {
        ImageView mTeaListIvImg;
        TextView mTeaListTvTitle;
        TextView mTeaListTvObretoScore;
        TextView mTeaListTvZongheScore;
        TextView mTeaListTvCatename;
        TextView mTeaListTvPrice;
        TextView mTeaListTvZanwuChayang;
        TextView mTeaListTvDuihuanChayang;


    }
}
