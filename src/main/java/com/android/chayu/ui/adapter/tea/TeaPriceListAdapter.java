/*
 * Renders tea entries held as JSONObjects through BaseJsonAdapter: getLayoutId picks the row
 * layout, getViewById builds the holder, and populateData fills it. Missing or zero scores and
 * prices show a placeholder string, and the price is formatted with an optional per-gram size. The
 * sample stock value decides whether the redeem button is shown. Clicking it reads the stored
 * login entity at that moment and opens either the login screen or the sample conversion screen
 * with the entry's sampleid.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Intent;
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

public class TeaPriceListAdapter extends BaseJsonAdapter<TeaPriceListAdapter.TeaCommentaryListViewHolder> {

    private Activity mActivity;
    private LoginEntity mLoginEntity;

    public TeaPriceListAdapter(Activity activity) {
        super(activity);
        // The base class keeps the activity as mContext; it is cast back because
        // overridePendingTransition exists only on Activity.
        mActivity = (Activity) mContext;
    }


    @Override
    protected void populateData(int position, final JSONObject jsonObject, TeaCommentaryListViewHolder viewHolder) {

        // Every lookup in this method passes an empty string as its fallback argument.
        String path = JSONUtil.get(jsonObject, "thumb", "");

        ImageLoaderUtil.loadNetWorkImage(mContext, path, viewHolder.mTeaListIvImg, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

        // The brand is wrapped in square brackets in front of the title, so brand "A" and title
        // "B" give "[A]B".
        viewHolder.mTeaListTvTitle.setText("[" + JSONUtil.get(jsonObject, "brand", "") + "]" + JSONUtil.get(jsonObject, "title", ""));
        viewHolder.mTeaListTvCatename.setText(JSONUtil.get(jsonObject, "catename", ""));


        // Empty, "0", "0.0" and the placeholder string itself all show the placeholder; any other
        // value is shown as given, such as "8.5", while "0.00" would appear unchanged.
        if (TextUtils.isEmpty(JSONUtil.get(jsonObject, "review_score", ""))
                || JSONUtil.get(jsonObject, "review_score", "").equals("0")
                || JSONUtil.get(jsonObject, "review_score", "").equals("0.0")
                || JSONUtil.get(jsonObject, "review_score", "").equals("暂无")) {

            viewHolder.mTeaListTvObretoScore.setText("暂无");
        } else {
            viewHolder.mTeaListTvObretoScore.setText(JSONUtil.get(jsonObject, "review_score", ""));
        }


        // Same rule as the score above: empty, "0", "0.0" or the placeholder show the placeholder.
        if (TextUtils.isEmpty(JSONUtil.get(jsonObject, "score", ""))
                || JSONUtil.get(jsonObject, "score", "").equals("0")
                || JSONUtil.get(jsonObject, "score", "").equals("0.0")
                || JSONUtil.get(jsonObject, "score", "").equals("暂无")) {

            viewHolder.mTeaListTvZongheScore.setText("暂无");
        } else {
            viewHolder.mTeaListTvZongheScore.setText(JSONUtil.get(jsonObject, "score", ""));
        }



        String price = JSONUtil.get(jsonObject, "price", "");
        String size = JSONUtil.get(jsonObject, "size", "");
        // An empty price or "0" shows the placeholder. Otherwise size picks the suffix: price
        // "120" with size "357" gives "¥120/357g", and with size "0" or empty it gives "¥120".
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            viewHolder.mTeaListTvPrice.setText("暂无");
        } else {
            if (TextUtils.isEmpty(size) || size.equals("0")) {
                viewHolder.mTeaListTvPrice.setText("¥" + price);
            } else {
                viewHolder.mTeaListTvPrice.setText("¥" + price + "/" + JSONUtil.get(jsonObject, "size", "") + "g");

            }
        }


        // Only the exact string "0" hides the redeem button. Any other value, including an empty
        // one, shows the stock label followed by that value and keeps the button visible.
        if ("0".equals(JSONUtil.get(jsonObject, "remain", ""))) {
            viewHolder.mTeaListTvZanwuChayang.setText("暂无茶样");
            viewHolder.mTeaListTvDuihuanChayang.setVisibility(View.GONE);
        } else {
            viewHolder.mTeaListTvZanwuChayang.setText("茶样库存：" + JSONUtil.get(jsonObject, "remain", ""));
            viewHolder.mTeaListTvDuihuanChayang.setVisibility(View.VISIBLE);
        }

        // Set again on every bind, so a reused row's button acts on the jsonObject of the row it
        // currently shows.
        viewHolder.mTeaListTvDuihuanChayang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than at bind time, so logging in or out after the row
                // was drawn still counts. A null entity or a false status sends the user to login.
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);
                Intent intent;
                if (mLoginEntity == null || !mLoginEntity.isStatus()) {
                    intent = new Intent(mActivity, LoginNewActivity.class);
                } else {
                    intent = new Intent(mActivity, TeaSampleConvertActivity.class);
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "sampleid", ""));
                }

                mActivity.startActivity(intent);
                // Applies the right_in enter animation and no exit animation (0).
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });

    }

    @Override
    protected TeaCommentaryListViewHolder getViewById(View convertView, JSONObject jsonObject) {
        TeaCommentaryListViewHolder holder = new TeaCommentaryListViewHolder();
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
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.tea_list_item;
    }

    /**
     * Caches the eight row views found once per inflated layout in getViewById.
     */
    class TeaCommentaryListViewHolder {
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
