/*
 * Binds sample items, each a JSONObject, into rows of the tea_fragment_new_tea_drink_item layout.
 * Each row shows an image, a title, an optional tag and, from a nested source object, a progress
 * bar with total and remaining portions. getViewById caches the views in a holder, and
 * populateData fills them per position. It mirrors TeaFragmentNewTryDrinkAdapter, but reads JSON
 * keys instead of bean getters.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class TeaDrinkLoadMoreAdapter extends BaseJsonAdapter<TeaDrinkLoadMoreAdapter.TeaDrinkLoadMoreViewHolder> {

    public TeaDrinkLoadMoreAdapter(Context context) {
        super(context);
    }

    @Override
    protected void populateData(int position, JSONObject object, TeaDrinkLoadMoreViewHolder holder) {

        //显示图片
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(object, "thumb", ""), holder.mTeaSampleItemImg, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

        // A missing title shows as empty text, because the lookup falls back to "".
        holder.mTeaSampleItemTitle.setText(JSONUtil.get(object, "title", ""));

        //如果tag为空，则tag隐藏，反之显示
        if (!TextUtils.isEmpty(JSONUtil.get(object, "tag", ""))) {
            holder.mTeaSampleItemTag.setText(JSONUtil.get(object, "tag", ""));
            holder.mTeaSampleItemTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTeaSampleItemTag.setVisibility(View.GONE);
        }

        //source节点为空， 则一下全为空
        JSONObject sourceObject = JSONUtil.getJsonObject(object, "source");
        // stock_original falls back to an empty string and remain falls back to 0. Stock "50" with
        // remain 12 gives 限量50份 and 剩余12份, while a missing stock gives 限量份.
        if (sourceObject != null) {
            //显示 进度
            String progress = JSONUtil.get(sourceObject, "progress", "");
            // An empty progress is read as 0. Any other value must be a decimal integer string;
            // for example, "35" sets the bar to 35.
            holder.mTeaSampleItemProgress.setProgress(Integer.parseInt(progress.equals("") ? "0" : progress));
            //显示 最大 摄样份数
            holder.mTeaSampleItemMax.setText("限量" + JSONUtil.get(sourceObject, "stock_original", "") + "份");
            //显示 剩余
            holder.mTeaSampleItemSurplus.setText("剩余" + String.valueOf(JSONUtil.get(sourceObject, "remain", 0)) + "份");
        }
    }

    /**
     * Only looks up views and changes no visibility, so the tag's visibility is decided on each
     * bind in populateData.
     */
    @Override
    protected TeaDrinkLoadMoreViewHolder getViewById(View view, JSONObject object) {
        TeaDrinkLoadMoreViewHolder teaDrinkLoadMoreViewHolder = new TeaDrinkLoadMoreViewHolder();
        teaDrinkLoadMoreViewHolder.mTeaSampleItemImg = (ImageView) view.findViewById(R.id.tea_sample_item_iv);
        teaDrinkLoadMoreViewHolder.mTeaSampleItemTag = (TextView) view.findViewById(R.id.tea_sample_item_tv_tag);
        teaDrinkLoadMoreViewHolder.mTeaSampleItemTitle = (TextView) view.findViewById(R.id.tea_sample_item_tv_title);
        teaDrinkLoadMoreViewHolder.mTeaSampleItemProgress = (ProgressBar) view.findViewById(R.id.tea_sample_item_progress);
        teaDrinkLoadMoreViewHolder.mTeaSampleItemMax = (TextView) view.findViewById(R.id.tea_sample_item_tv_max);
        teaDrinkLoadMoreViewHolder.mTeaSampleItemSurplus = (TextView) view.findViewById(R.id.tea_sample_item_tv_surplus);
        return teaDrinkLoadMoreViewHolder;
    }

    /**
     * Uses the same row layout as TeaFragmentNewTryDrinkAdapter, whatever the item.
     */
    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.tea_fragment_new_tea_drink_item;
    }

    class TeaDrinkLoadMoreViewHolder {
        private ImageView mTeaSampleItemImg;
        private TextView mTeaSampleItemTag;
        private TextView mTeaSampleItemTitle;
        private ProgressBar mTeaSampleItemProgress;
        private TextView mTeaSampleItemMax;
        private TextView mTeaSampleItemSurplus;
    }
}
