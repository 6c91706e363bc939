/*
 * Binds a list of free tea-sample entries to list rows, showing each sample's image, title, two
 * scores, coin price, remaining stock and a redeem button. getView reuses rows through a holder
 * kept in the row's tag, then fills every field from the entry at that position, and blanks the
 * text when the entry has no source data. Tapping the redeem button when stock remains sends a
 * user who is not logged in to the login screen; otherwise it opens the redeem screen for a
 * result, passing the sample's id. The context must be an Activity, because the click handler
 * casts it to one.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.tea.TeaSampleConvertActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class TeaFragmentSampleListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is stored exactly as passed in, so the caller's later changes show through this
     * adapter. A null list makes getCount throw.
     */
    private List<TeaFragmentEntityNew.DataBean.FreeShiyinBean.ListBeanXX> mTeaSampleList;

    public TeaFragmentSampleListAdapter(Context context, List<TeaFragmentEntityNew.DataBean.FreeShiyinBean.ListBeanXX> datas) {
        mTeaSampleList = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTeaSampleList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTeaSampleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay with an entry when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TeaFragmentSampleHolder holder = null;
        // Views are looked up only when a row is inflated; a recycled row reuses the holder saved
        // in its tag.
        if (convertView == null) {
            holder = new TeaFragmentSampleHolder();
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tea_sample_list_item, null);
            holder.mTeaSampleItemAll = (LinearLayout) convertView.findViewById(R.id.tea_sample_item_all);
            holder.mTeaSampleItemPic = (ImageView) convertView.findViewById(R.id.tea_sample_item_pic);
            holder.mTeaSampleItemTvTitle = (TextView) convertView.findViewById(R.id.tea_sample_item_tv_title);
            holder.mTeaSampleItemTvObretoScore = (TextView) convertView.findViewById(R.id.tea_sample_item_tv_obreto_score);
            holder.mTeaSampleItemTvScore = (TextView) convertView.findViewById(R.id.tea_sample_item_tv_score);
            holder.mTeaSampleItemTvPrice = (TextView) convertView.findViewById(R.id.tea_sample_item_tv_price);
            holder.mTeaSampleItemTvRepertory = (TextView) convertView.findViewById(R.id.tea_sample_item_tv_repertory);
            holder.mTeaSampleItemTvConvert = (TextView) convertView.findViewById(R.id.tea_sample_item_tv_convert);
            convertView.setTag(holder);
        } else {
            holder = (TeaFragmentSampleHolder) convertView.getTag();
        }

        ImageLoaderUtil.loadNetWorkImage(mContext,
                mTeaSampleList.get(position).getThumb(),
                holder.mTeaSampleItemPic,
                R.mipmap.icon_defult_detail,
                R.mipmap.icon_defult_detail);
        //判断Source中的信息，如果有要显示的话，就进行设置
        if (mTeaSampleList.get(position).getSource() != null) {
            // A score counts as missing when it is null, empty, "0.0" or "0", and the placeholder
            // text is shown instead. For example, "8.5" is shown as given and "0" shows the
            // placeholder.
            if (TextUtils.isEmpty(mTeaSampleList.get(position).getSource().getScore()) || mTeaSampleList.get(position).getSource().getScore().equals("0.0") || mTeaSampleList.get(position).getSource().getScore().equals("0")) {
                holder.mTeaSampleItemTvScore.setText(Html.fromHtml("综合评分：<font color='#893E20'>" + "暂无" + "</font>"));
            } else {
                holder.mTeaSampleItemTvScore.setText(Html.fromHtml("综合评分：<font color='#893E20'>" + mTeaSampleList.get(position).getSource().getScore() + "</font>"));
            }
            //设置茶语评分
            if (TextUtils.isEmpty(mTeaSampleList.get(position).getSource().getReview_score()) || mTeaSampleList.get(position).getSource().getReview_score().equals("0.0") || mTeaSampleList.get(position).getSource().getReview_score().equals("0")) {
                holder.mTeaSampleItemTvObretoScore.setText(Html.fromHtml("茶语评分：<font color='#893E20'>" + "暂无" + "</font>"));
            } else {
                holder.mTeaSampleItemTvObretoScore.setText(Html.fromHtml("茶语评分：<font color='#893E20'>" + mTeaSampleList.get(position).getSource().getReview_score() + "</font>"));
            }

            // Price and remain are joined as strings, so a null value would appear as the text
            // "null".
            holder.mTeaSampleItemTvPrice.setText("所需茶币：" + mTeaSampleList.get(position).getSource().getPrice() + "个");
            holder.mTeaSampleItemTvRepertory.setText("剩余库存：" + mTeaSampleList.get(position).getSource().getRemain() + "份");
            // Only the exact string "0" marks a sample as sold out. Any other value, such as "3",
            // gets the active redeem style.
            if (!mTeaSampleList.get(position).getSource().getRemain().equals("0")) {
                holder.mTeaSampleItemTvConvert.setBackgroundResource(R.drawable.bold_main_color);
                holder.mTeaSampleItemTvConvert.setTextColor(Color.parseColor("#893e20"));
                holder.mTeaSampleItemTvConvert.setText("兑换");
            } else {
                holder.mTeaSampleItemTvConvert.setBackgroundResource(R.drawable.no_sample_bg);
                holder.mTeaSampleItemTvConvert.setTextColor(Color.parseColor("#999999"));
                holder.mTeaSampleItemTvConvert.setText("已兑完");
            }

        } else {
            // Every field is reset here because rows are recycled; without this, values from a
            // previously bound entry would remain visible.
            holder.mTeaSampleItemTvScore.setText("");
            holder.mTeaSampleItemTvObretoScore.setText("");
            holder.mTeaSampleItemTvPrice.setText("");
            holder.mTeaSampleItemTvRepertory.setText("");
            holder.mTeaSampleItemTvConvert.setBackgroundResource(R.drawable.no_sample_bg);
            holder.mTeaSampleItemTvConvert.setText("");
        }


        //设置title
        if (!TextUtils.isEmpty(mTeaSampleList.get(position).getTitle())) {
            holder.mTeaSampleItemTvTitle.setText(mTeaSampleList.get(position).getTitle());
        } else {
            holder.mTeaSampleItemTvTitle.setText("");
        }
        mTeaSampleList.get(position).getJumpData();


        // A new listener is set on each bind and captures the current position, so a recycled row
        // never acts on its old entry.
        holder.mTeaSampleItemTvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context.
                Activity activity = (Activity) mContext;
                // The login state is read from shared preferences at click time, so a login that
                // happened after the row was bound is still seen.
                final LoginEntity loginedUser = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);
                // The sold-out check is repeated here, so a tap on a sold-out row or a row without
                // source data does nothing.
                if (mTeaSampleList.get(position).getSource() != null && !mTeaSampleList.get(position).getSource().getRemain().equals("0")) {
                    //如果没有兑完，就执行样品兑换

                    if (loginedUser == null || !loginedUser.isStatus()) {//如果没登录，就进行跳转登录
                        mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                    } else {
                        //跳转到样品兑换页面
                        Intent intent = new Intent(mContext, TeaSampleConvertActivity.class);
                        //获取id传递
                        intent.putExtra("Id", mTeaSampleList.get(position).getId());
                        // Request code 1 routes the redeem screen's result back to this activity's
                        // onActivityResult.
                        activity.startActivityForResult(intent, 1);
                         // Called right after starting the activity, it plays in_from_left as the
                         // enter animation and no exit animation.
                         activity.overridePendingTransition(R.anim.in_from_left, 0);
                    }
                }
            }
        });
        return convertView;
    }


    /**
     * The holder caches one row's child views so that findViewById runs only once per inflated
     * row.
     */
    class TeaFragmentSampleHolder {
        private LinearLayout mTeaSampleItemAll;
        private ImageView mTeaSampleItemPic;
        private TextView mTeaSampleItemTvTitle;
        private TextView mTeaSampleItemTvObretoScore;
        private TextView mTeaSampleItemTvScore;
        private TextView mTeaSampleItemTvPrice;
        private TextView mTeaSampleItemTvRepertory;
        private TextView mTeaSampleItemTvConvert;
    }

}
