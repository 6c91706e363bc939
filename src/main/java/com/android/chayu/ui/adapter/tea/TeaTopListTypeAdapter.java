/*
 * Lists the tea categories of the ranking, each row showing a name and a round icon loaded from
 * the network, and marks one category as chosen. The chosen index is set at construction and only
 * drives the enabled state of the name text.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopListEntity;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class TeaTopListTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index of the chosen category. Any value outside the list leaves every row's text disabled.
     */
    private int mPosition;
    private List<TeaTopListEntity.DataBean.FilterBean.TeaCateBean> mTeaCateBeanList;

    public TeaTopListTypeAdapter(Context context, List<TeaTopListEntity.DataBean.FilterBean.TeaCateBean> teaCateBeanList, int position) {
        mPosition = position;
        mTeaCateBeanList = teaCateBeanList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTeaCateBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTeaCateBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaTopListTypeHolder teaTopListTypeHolder = null;
        if (view == null) {
            teaTopListTypeHolder = new TeaTopListTypeHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.tea_top_lv_category, null);
            teaTopListTypeHolder.mTextView = (TextView) view.findViewById(R.id.tea_top_lv_category_title);
            teaTopListTypeHolder.mImage = (ImageView) view.findViewById(R.id.tea_top_lv_category_iv_img);
            view.setTag(teaTopListTypeHolder);
        } else {
            teaTopListTypeHolder = (TeaTopListTypeHolder) view.getTag();
        }
        // Both branches are needed because a reused row may keep the enabled state of the category
        // it showed before.
        if (mPosition == i) {
            teaTopListTypeHolder.mTextView.setEnabled(true);
        } else {
            teaTopListTypeHolder.mTextView.setEnabled(false);
        }
        teaTopListTypeHolder.mTextView.setText(mTeaCateBeanList.get(i).getName());
        // The icon is reloaded on every bind, so a reused row switches to this category's icon;
        // the round placeholder covers both loading and failure.
        String iconUrl = mTeaCateBeanList.get(i).getIco();
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, iconUrl, teaTopListTypeHolder.mImage, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

        return view;
    }

    class TeaTopListTypeHolder {
        private TextView mTextView;
        private ImageView mImage;
    }
}
