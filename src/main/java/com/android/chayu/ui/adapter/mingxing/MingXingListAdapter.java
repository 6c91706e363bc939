/*
 * Binds master entries held as JSON objects to rows with a picture, a description line and a
 * follow label. Tapping the picture area or the intro text opens
 * MarketMasterMingXingDetailActivity with the entry's id. Tapping the follow label hands the id
 * and that label to the adapter-wide UserPresenter through getUserAttend. The listeners are set
 * again on each populateData call, so a row always acts on the entry it currently shows.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class MingXingListAdapter extends BaseJsonAdapter<MingXingListAdapter.MingXingListHolder> {

    /**
     * One presenter is shared by every row. It is built from mContext as it stands when field
     * initializers run, which is after the super constructor call.
     */
    private UserPresenter mUserPresenter = new UserPresenter(mContext, null);

    public MingXingListAdapter(Context mContext) {
        super(mContext);
    }

    class MingXingListHolder {
        private RelativeLayout mRelativeLayout;
        private ImageView mPic;
        private TextView mGuanzhu;
        private TextView mTitle;
        private TextView mJieshao;
        private UserPresenter mUserPresenter;
    }

    @Override
    protected MingXingListHolder getViewById(View convertView, JSONObject data) {
        MingXingListHolder holder = new MingXingListHolder();
        holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mingxing_list_item_rl_img);
        holder.mPic = (ImageView) convertView.findViewById(R.id.mingxing_list_item_iv_pic);
        holder.mGuanzhu = (TextView) convertView.findViewById(R.id.mingxing_list_item_tv_guanzhu);
        holder.mJieshao = (TextView) convertView.findViewById(R.id.mingxing_list_item_tv_mingxing_jieshao);
        holder.mTitle = (TextView) convertView.findViewById(R.id.mingxing_list_item_tv_title);
        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject data, MingXingListHolder holder) {
        String thumb = JSONUtil.get(data, "thumb", "");
        // An is_attend of 1 shows the followed label. Any other value, including a missing field
        // read as 0, shows the follow prompt.
        int isAttend = JSONUtil.get(data, "is_attend", 0);
        if (isAttend == 1) {
            holder.mGuanzhu.setText("已关注");
        } else {
            holder.mGuanzhu.setText("关注TA");
        }
        String title = JSONUtil.get(data, "desc", "");
        holder.mTitle.setText(title);

        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the row's JSON at click time, defaults to an empty string
                // and travels under the key "Id". The cast for the slide-in transition needs the
                // context to be an Activity.
                String id = JSONUtil.get(data, "id", "");
                Intent intent = new Intent(mContext, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", id);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });

        holder.mJieshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = JSONUtil.get(data, "id", "");
                Intent intent = new Intent(mContext, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", id);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });

        holder.mGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = JSONUtil.get(data, "id", "");
                // Casting the clicked view to TextView works because this listener is set only on
                // mGuanzhu.
                mUserPresenter.getUserAttend(id, (TextView) view);
            }
        });

        ImageLoaderUtil.loadNetWorkImage(mContext, thumb, holder.mPic, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.mingxing_list_item;
    }
}
