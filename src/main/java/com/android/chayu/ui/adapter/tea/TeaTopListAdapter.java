/*
 * Ranked tea list built on BaseJsonAdapter. getLayoutId supplies the row layout, getViewById
 * creates the holder, and populateData fills each row from its JSON object. Each row shows the
 * rank number, "[brand]title" and the review score, and tapping the row opens TeaDetailActivityNew
 * for that tea's id.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class TeaTopListAdapter extends BaseJsonAdapter<TeaTopListAdapter.TeaTopListHolder> {

    public TeaTopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected TeaTopListHolder getViewById(View view, JSONObject json) {
        TeaTopListHolder detailHolder = new TeaTopListHolder();
        detailHolder.mTeaTopListItemTvNum = (TextView) view.findViewById(R.id.tea_top_list_item_tv_num);
        detailHolder.mTeaTopListItemTvTitle = (TextView) view.findViewById(R.id.tea_top_list_item_tv_title);
        detailHolder.mTeaTopListItemTvScore = (TextView) view.findViewById(R.id.tea_top_list_item_tv_score);
        detailHolder.mTeaTopListItemRl = (RelativeLayout) view.findViewById(R.id.tea_top_list_item_rl);

        return detailHolder;
    }

    @Override
    protected void populateData(int position, final JSONObject json, TeaTopListHolder holder) {

        // Read once per bind and held in a final local so the click listener below opens this
        // row's tea.
        final String teaId = JSONUtil.get(json,"id","");//获取茶的id

        // Positions 0 to 2, the first three ranks, use the main colour, and every later rank uses
        // grey_66.
        if (position <= 2) {
            holder.mTeaTopListItemTvNum.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.mTeaTopListItemTvNum.setTextColor(mContext.getResources().getColor(R.color.grey_66));
        }

        // Ranks are 1-based, so position 0 shows "1".
        holder.mTeaTopListItemTvNum.setText("" + (position+1));
        // A brand "X" with title "Y" is shown as "[X]Y".
        holder.mTeaTopListItemTvTitle.setText("[" + JSONUtil.get(json, "brand", "") + "]" + JSONUtil.get(json, "title", ""));
        holder.mTeaTopListItemTvScore.setText(JSONUtil.get(json, "review_score", ""));

        holder.mTeaTopListItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //打开相应的茶
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id",teaId);
                mContext.startActivity(intent);
                // The context must be an Activity so the slide-in transition can be applied after
                // starting the detail screen.
                Activity activity = (Activity) mContext;
                activity.overridePendingTransition(R.anim.right_in, 0);

            }
        });

    }

    @Override
    protected int getLayoutId(JSONObject json) {
        return R.layout.tea_top_list_item;
    }

    class TeaTopListHolder{
        TextView mTeaTopListItemTvNum, mTeaTopListItemTvTitle, mTeaTopListItemTvScore;
        RelativeLayout mTeaTopListItemRl;
    }
}
