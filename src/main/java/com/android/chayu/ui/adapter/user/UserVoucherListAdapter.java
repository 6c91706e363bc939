/*
 * Shows a user's vouchers from JSON objects, one row per object, using a single voucher list
 * layout. getViewById caches the row's views in a holder. populateData fills the title, validity
 * dates and amount from the item and picks a background by status. It also makes the row open
 * UserVoucherDetailActivity with the voucher's id, status and source.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.user.UserVoucherActivity;
import com.android.chayu.ui.user.UserVoucherDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.JSONUtil;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class UserVoucherListAdapter extends BaseJsonAdapter<UserVoucherListAdapter.UserVoucherListHolder> {

    public UserVoucherListAdapter(Context context) {
        super(context);
    }

    @Override
    protected UserVoucherListHolder getViewById(View convertview, JSONObject item) {
        UserVoucherListHolder holder = new UserVoucherListHolder();
        holder.mUserVoucherLayout = convertview.findViewById(R.id.user_vouvher_rl);
        holder.mUserVouvherTvPrice = convertview.findViewById(R.id.user_vouvher_tv_price);
        holder.mUserVouvherTvTimeLimit = convertview.findViewById(R.id.user_vouvher_tv_time_limit);
        holder.mUserVouvherTvContent = convertview.findViewById(R.id.user_vouvher_tv_content);
        holder.mRlLayout = convertview.findViewById(R.id.rl_layout);
        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, UserVoucherListHolder holder) {
        holder.mUserVouvherTvContent.setText(JSONUtil.get(jsonObject, "title", ""));
        // A missing start or end becomes an empty string, so the text may end up as just the
        // prefix and a lone dash.
        holder.mUserVouvherTvTimeLimit.setText("使用期限" + JSONUtil.get(jsonObject, "start", "") + "-" + JSONUtil.get(jsonObject, "end", ""));
        // The pattern "0" drops the fraction with half-even rounding: "12.50" becomes "12" and
        // "12.6" becomes "13". A non-empty money value that is not a number makes parseDouble
        // throw.
        DecimalFormat df = new DecimalFormat("0");
        if (!JSONUtil.get(jsonObject, "money", "").equals("")) {
            holder.mUserVouvherTvPrice.setText(df.format(Double.parseDouble(JSONUtil.get(jsonObject, "money", ""))));
        }else{
            holder.mUserVouvherTvPrice.setText(JSONUtil.get(jsonObject, "money", ""));
        }
        // Status 1 selects one background. Every other value, including a missing status read as
        // 0, selects the other.
        if (JSONUtil.get(jsonObject, "status", 0) == 1) {
            holder.mRlLayout.setBackgroundResource(R.mipmap.dkq_ksy);
        } else {
            holder.mRlLayout.setBackgroundResource(R.mipmap.dkq_ysy);
        }
        holder.mUserVoucherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read from the captured object on each tap, and missing ones
                // default to 0.
                int id = JSONUtil.get(jsonObject, "id", 0);
                int status = JSONUtil.get(jsonObject, "status",0);
                int from = JSONUtil.get(jsonObject, "from", 0);
                Intent intent = new Intent(mContext, UserVoucherDetailActivity.class);
                intent.putExtra("Id", id);
                intent.putExtra("Status", status);
                intent.putExtra("From", from);

                // The cast requires the adapter to be created with a UserVoucherActivity as its
                // context.
                UserVoucherActivity activity = (UserVoucherActivity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.user_voucher_list_item;
    }

    class UserVoucherListHolder {
        RelativeLayout mUserVoucherLayout;
        TextView mUserVouvherTvPrice;
        TextView mUserVouvherTvTimeLimit;
        TextView mUserVouvherTvContent;
        RelativeLayout mRlLayout;
    }
}
