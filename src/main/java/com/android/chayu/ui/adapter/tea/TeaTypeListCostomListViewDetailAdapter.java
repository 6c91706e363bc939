/*
 * Supplies the rows of one ranking embedded in the outer ranking list. Each row shows a rank
 * number, "[brand]title" and the review score. The first three ranks get a filled badge with white
 * text, and the rest get a plain badge with dark text.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopEntity;

import java.util.List;

public class TeaTypeListCostomListViewDetailAdapter extends BaseAdapter {
    /**
     * Entries are held in rank order. The rank shown is the index plus one, not a value taken from
     * the entry.
     */
    private List<TeaTopEntity.DataBean.TopListBean.ListBean> mListBeanList;
    private Context mContext;

    public TeaTypeListCostomListViewDetailAdapter(Context context, List data) {
        mListBeanList = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaTypeListCostomListViewDetailHolder teaTypeListCostomListViewDetailHolder = null;
        if (view == null) {
            teaTypeListCostomListViewDetailHolder = new TeaTypeListCostomListViewDetailHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tea_type_list_costom_detail, null);
            teaTypeListCostomListViewDetailHolder.mNumPaihang = (TextView) view.findViewById(R.id.tv_num);
            teaTypeListCostomListViewDetailHolder.mtitle = (TextView) view.findViewById(R.id.tv_title);
            teaTypeListCostomListViewDetailHolder.mPingfen = (TextView) view.findViewById(R.id.tv_score);
            view.setTag(teaTypeListCostomListViewDetailHolder);
        } else {
            teaTypeListCostomListViewDetailHolder = (TeaTypeListCostomListViewDetailHolder) view.getTag();
        }
        // Indexes 0 to 2 take the filled badge, so index 2 shows "3" highlighted and index 3 shows
        // "4" plain. Each branch sets both background and text colour because a reused row may
        // still carry the other style.
        if (i <= 2) {
            teaTypeListCostomListViewDetailHolder.mNumPaihang.setBackgroundResource(R.drawable.tea_type_list_custom_text);
            teaTypeListCostomListViewDetailHolder.mNumPaihang.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            teaTypeListCostomListViewDetailHolder.mNumPaihang.setBackgroundResource(R.drawable.tea_type_list_custom_text_normal);
            teaTypeListCostomListViewDetailHolder.mNumPaihang.setTextColor(Color.parseColor("#333333"));
        }
        teaTypeListCostomListViewDetailHolder.mNumPaihang.setText((i + 1) + "");
        teaTypeListCostomListViewDetailHolder.mPingfen.setText(mListBeanList.get(i).getReview_score());
        // Uses brand in brackets followed by the title, the same format as the ranking rows of
        // TeaTopListAdapterNew.
        teaTypeListCostomListViewDetailHolder.mtitle.setText("[" + mListBeanList.get(i).getBrand() + "]" + mListBeanList.get(i).getTitle());
        return view;
    }

    /**
     * Looked up once per inflated row and kept in that row's tag.
     */
    public class TeaTypeListCostomListViewDetailHolder {
        private TextView mNumPaihang;
        private TextView mPingfen;
        private TextView mtitle;

    }
}
