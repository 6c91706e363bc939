/*
 * Shows each followed person, given as a JSON record, as a list row, and opens that person's
 * detail screen when the row is tapped. getViewById looks up the row's views once and keeps them
 * in a UserAttentionHolder. populateData then fills that holder with the name, the description and
 * a circular avatar, and attaches the click handler. getLayoutId returns the same row layout for
 * every record.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class UserAttentionAdapter extends BaseJsonAdapter<UserAttentionAdapter.UserAttentionHolder> {

    private Activity mActivity;

    public UserAttentionAdapter(Context ctx) {
        super(ctx);
        // mContext has already been set by super(ctx), so the context passed in must be an
        // Activity or construction fails with a ClassCastException. The Activity is kept so the
        // click handler can call overridePendingTransition.
        mActivity = (Activity) mContext;
    }

    @Override
    protected UserAttentionHolder getViewById(View v, JSONObject obj) {
        UserAttentionHolder holder = new UserAttentionHolder();

        holder.mUserAttentionItemIvPhoto = (ImageView) v.findViewById(R.id.user_attention_item_iv_photo);
        holder.mUserAttentionItemTvTitle = (TextView) v.findViewById(R.id.user_attention_item_tv_title);
        holder.mUserAttentionItemTvContent = (TextView) v.findViewById(R.id.user_attention_item_tv_content);
        holder.mLinearLayout = (LinearLayout) v.findViewById(R.id.user_attention_item_ll);

        return holder;
    }

    @Override
    protected void populateData(int pos, final JSONObject jsonObject, UserAttentionHolder holder) {
        // Each read passes "" as the fallback value, so a missing key gives blank text rather than
        // an error.
        String realname = JSONUtil.get(jsonObject, "realname", "");
        String avatar = JSONUtil.get(jsonObject, "avatar", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");

        holder.mUserAttentionItemTvTitle.setText(realname);
        holder.mUserAttentionItemTvContent.setText(desc);
        // The same default circle image is passed twice, once for the placeholder and once for the
        // error image.
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, holder.mUserAttentionItemIvPhoto, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read from the captured record only when the row is tapped. uid goes
                // into the "Id" extra and gid into the "Gid" extra.
                String gid = JSONUtil.get(jsonObject, "gid", "");
                String uid = JSONUtil.get(jsonObject, "uid", "");
                Intent intent = new Intent(mContext, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", uid);
                intent.putExtra("Gid", gid);
                mActivity.startActivity(intent);
                // The new screen slides in with right_in, and 0 means no exit animation for this
                // screen.
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.user_attention_item;
    }

    class UserAttentionHolder {
        ImageView mUserAttentionItemIvPhoto;
        TextView mUserAttentionItemTvTitle;
        TextView mUserAttentionItemTvContent;
        LinearLayout mLinearLayout;
    }
}
