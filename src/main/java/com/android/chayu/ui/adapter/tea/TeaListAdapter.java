/*
 * Binds each tea JSON object to one row of a tea list: thumbnail, bracketed brand and title,
 * review and overall scores with a 暂无 placeholder, category, price per weight, and sample stock
 * with an exchange button. It overrides the same three BaseJsonAdapter hooks, with
 * TeaCommentaryListViewHolder carrying views from getViewById to populateData. An exchange tap
 * checks the saved login, then opens TeaSampleConvertActivity with the tea's sampleid or the login
 * screen.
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

public class TeaListAdapter extends BaseJsonAdapter<TeaListAdapter.TeaCommentaryListViewHolder> {
    private LoginEntity mLoginEntity;
    private Activity mActivity;
    public TeaListAdapter(Activity context) {
        super(context);
        // The cast reads mContext after super(context), so it holds only while the base adapter
        // stores the passed Activity there.
        mActivity = (Activity)mContext;

    }

    @Override
    protected TeaCommentaryListViewHolder getViewById(View view, JSONObject jsonObject) {
        TeaCommentaryListViewHolder viewHolder = new TeaCommentaryListViewHolder();
        viewHolder.mTeaListIvImg = (ImageView) view.findViewById(R.id.tea_list_iv_img);
        viewHolder.mTeaListTvTitle = (TextView) view.findViewById(R.id.tea_list_tv_title);
        viewHolder.mTeaListTvObretoScore = (TextView) view.findViewById(R.id.tea_list_tv_obreto_score);
        viewHolder.mTeaListTvZongheScore = (TextView) view.findViewById(R.id.tea_list_tv_zonghe_score);
        viewHolder.mTeaListTvCatename = (TextView) view.findViewById(R.id.tea_list_tv_catename);
        viewHolder.mTeaListTvPrice = (TextView) view.findViewById(R.id.tea_list_tv_price);
        viewHolder.mTeaListTvZanwuChayang = (TextView) view.findViewById(R.id.tea_list_tv_zanwu_chayang);
        viewHolder.mTeaListTvDuihuanChayang = (TextView) view.findViewById(R.id.tea_list_tv_duihuan_chayang);
        return viewHolder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, TeaCommentaryListViewHolder viewHolder) {
        String url = JSONUtil.get(jsonObject, "thumb", "");
        ImageLoaderUtil.loadNetWorkImage(mContext,url,viewHolder.mTeaListIvImg,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
        // A missing brand still keeps the brackets, e.g. title "B" alone shows []B.
        viewHolder.mTeaListTvTitle.setText("["+JSONUtil.get(jsonObject, "brand", "")+"]"+JSONUtil.get(jsonObject, "title", ""));
        //鉴定分数
        if(TextUtils.isEmpty(JSONUtil.get(jsonObject, "review_score", ""))||JSONUtil.get(jsonObject, "review_score", "").equals("0")||JSONUtil.get(jsonObject, "review_score", "").equals("0.0")||JSONUtil.get(jsonObject, "review_score", "").equals("暂无")){
            // Only exact matches count as no score: empty, "0", "0.0" or "暂无" show 暂无, while "8.5"
            // and even "0.00" are shown as given.
            viewHolder.mTeaListTvObretoScore.setText("暂无");
        }else{
            viewHolder.mTeaListTvObretoScore.setText(JSONUtil.get(jsonObject, "review_score", ""));
        }
        //综合分数
        if(TextUtils.isEmpty(JSONUtil.get(jsonObject, "score", ""))||JSONUtil.get(jsonObject, "score", "").equals("0")||JSONUtil.get(jsonObject, "score", "").equals("0.0")||JSONUtil.get(jsonObject, "score", "").equals("暂无")){
            // The overall score follows the same placeholder rule as the review score above.
            viewHolder.mTeaListTvZongheScore.setText("暂无");
        }else{
            viewHolder.mTeaListTvZongheScore.setText(JSONUtil.get(jsonObject, "score", ""));
        }
        viewHolder.mTeaListTvCatename.setText(JSONUtil.get(jsonObject, "catename", ""));

        String price = JSONUtil.get(jsonObject, "price", "");
        String size = JSONUtil.get(jsonObject, "size", "");
        // E.g. price "120" with size "357" shows ¥120/357g, size empty or "0" shows ¥120, and
        // price empty or "0" shows 暂无 whatever the size.
        if (TextUtils.isEmpty(price)||price.equals("0")) {
            viewHolder.mTeaListTvPrice.setText("暂无");
        } else {
            if (TextUtils.isEmpty(size)|| size.equals("0")) {
                viewHolder.mTeaListTvPrice.setText("¥"+price );
            } else {
                viewHolder.mTeaListTvPrice.setText("¥"+price + "/" + JSONUtil.get(jsonObject, "size", "") + "g");
            }
        }

        // Only the exact string "0" hides the button; a missing remain reads as "" and falls to
        // the else branch, showing 茶样库存：份 with the button visible.
        if ("0".equals(JSONUtil.get(jsonObject, "remain", ""))) {
            viewHolder.mTeaListTvZanwuChayang.setText("暂无茶样");
            viewHolder.mTeaListTvDuihuanChayang.setVisibility(View.GONE);
        } else {
            viewHolder.mTeaListTvZanwuChayang.setText("茶样库存：" + JSONUtil.get(jsonObject, "remain", "") + "份");
            viewHolder.mTeaListTvDuihuanChayang.setVisibility(View.VISIBLE);
        }
        viewHolder.mTeaListTvDuihuanChayang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The login state is read from SharedPreferences on each tap rather than at bind
                // time, so a login after the row was drawn still counts.
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);
                // A missing saved entry or a false status sends the user to the login screen
                // instead.
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    intent = new Intent(mActivity, TeaSampleConvertActivity.class);
                    // The sample id is read from this row's JSON at tap time and passed under
                    // "Id".
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "sampleid", ""));
                } else {
                    intent = new Intent(mActivity, LoginNewActivity.class);
                }
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Every row uses the same tea_list_item layout.
        return R.layout.tea_list_item;
    }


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
