/*
 * Fills each person row of a collection from a JSONObject: a thumbnail, the "content" text as the
 * title, a follow label taken from is_attend, and an intro label chosen by gid. getViewById stores
 * the row's views in a RenWuHeJiDetailHolder, populateData fills them and sets the listeners, and
 * getLayoutId returns one layout for every row. Tapping the image area or the intro label goes
 * through gotoRenWuDetail to the detail screen for the row's id. Tapping the follow label passes
 * that id and the tapped label view to the UserPresenter built in the constructor.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 描述：人物合集--大师和明星界面
 */

public class RenWuHeJiDetailAdapter extends BaseJsonAdapter<RenWuHeJiDetailAdapter.RenWuHeJiDetailHolder> {

    /**
     * One presenter per adapter, shared by the follow buttons of every row.
     */
    private UserPresenter mUserPresenter;

    public RenWuHeJiDetailAdapter(Context context) {
        super(context);
        mUserPresenter = new UserPresenter(mContext,null);
    }

    @Override
    protected RenWuHeJiDetailHolder getViewById(View view, JSONObject jsonObject) {
        RenWuHeJiDetailHolder holder = new RenWuHeJiDetailHolder();
        holder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mingxing_list_item_rl_img);
        holder.mPic = (ImageView) view.findViewById(R.id.mingxing_list_item_iv_pic);
        holder.mGuanzhu = (TextView) view.findViewById(R.id.mingxing_list_item_tv_guanzhu);
        holder.mJieshao = (TextView) view.findViewById(R.id.mingxing_list_item_tv_mingxing_jieshao);
        holder.mTitle = (TextView) view.findViewById(R.id.mingxing_list_item_tv_title);
        holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.mingxing_list_item_ll_msg);
        return holder;
    }

    @Override
    protected void populateData(final int position, final JSONObject jsonObject
            , RenWuHeJiDetailHolder heJiDetailHolder) {
        String thumb = JSONUtil.get(jsonObject,"thumb","");
        ImageLoaderUtil.loadNetWorkImage(mContext,thumb,heJiDetailHolder.mPic
                ,R.mipmap.icon_defult_750x500,R.mipmap.icon_defult_750x500);

        String title = JSONUtil.get(jsonObject,"content","");
        heJiDetailHolder.mTitle.setText(title);
        // Only a value of 1 shows "已关注". Any other value, including the 0 passed as the fallback
        // argument, shows "关注TA".
        int guanzhu = JSONUtil.get(jsonObject,"is_attend",0);
        if (guanzhu == 1){
            heJiDetailHolder.mGuanzhu.setText("已关注");
        }else{
            heJiDetailHolder.mGuanzhu.setText("关注TA");
        }
        // gid picks the intro label: "10" shows 名家, "11" shows 茶星, "9" shows 大师. Any other gid
        // clears the label text.
        final String gid = JSONUtil.get(jsonObject,"gid","");
        //哪种用户类型
        switch (gid){
            case "10":
                heJiDetailHolder.mJieshao.setText("名家介绍");
                break;
            case "11":
                heJiDetailHolder.mJieshao.setText("茶星介绍");
                break;
            case "9":
                heJiDetailHolder.mJieshao.setText("大师介绍");
                break;
            default:
                heJiDetailHolder.mJieshao.setText("");
                break;
        }

        //跳转到大师和明星界面
        heJiDetailHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image area and the intro label call the same helper, so both taps open the
                // same screen for the same row.
                gotoRenWuDetail(jsonObject,gid);
            }
        });
        heJiDetailHolder.mJieshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoRenWuDetail(jsonObject,gid);
            }
        });

        //关注
        heJiDetailHolder.mGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the button is tapped, from the JSONObject this row captured.
                // The tapped view is passed as a TextView, so the listener must stay on mGuanzhu.
                final String userId = JSONUtil.get(jsonObject,"id","");
                mUserPresenter.getUserAttend(userId, (TextView) view);
            }
        });

    }

    /**
     * Reads the row's "id" and sends it under the extra key "Id". overridePendingTransition runs
     * right after startActivity, with a slide-in enter animation and no exit animation, and needs
     * mContext to be an Activity.
     */
    private void gotoRenWuDetail(JSONObject jsonObject,String gid){
        String h5Id = JSONUtil.get(jsonObject,"id","");
        //跳转到大师和明星界面
        mContext.startActivity(new Intent(mContext, MarketMasterMingXingDetailActivity.class).putExtra("Id", h5Id));
        ((Activity)mContext).overridePendingTransition(R.anim.right_in, 0);
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.mingxing_list_item;
    }

    /**
     * Plain view cache filled once in getViewById. Its fields are package-private so populateData
     * can set them directly.
     */
    class RenWuHeJiDetailHolder{
        RelativeLayout mRelativeLayout;
        ImageView mPic;
        TextView mGuanzhu;
        TextView mJieshao;
        LinearLayout mLinearLayout;
        TextView mTitle;
    }
}
