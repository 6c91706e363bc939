/*
 * Builds the outer list of tea rankings. Each row shows a ranking's title and year, embeds a
 * CustomListView whose rows come from TeaTypeListCostomListViewDetailAdapter, and offers a "more"
 * link. Tapping an embedded entry opens that tea's detail screen. The link opens TeaTopActivity
 * for the whole ranking and passes the ranking's bid, a name cut from the title, a fixed order
 * label and the year.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopEntity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.tea.TeaTopActivity;
import com.android.chayu.views.CustomListView;

import java.util.List;

public class TeaTypeListCostomListViewAdapter extends BaseAdapter {
    /**
     * One element per ranking; each element holds its own list of entries for the embedded list.
     */
    private List<TeaTopEntity.DataBean.TopListBean> mTopListBeanList;
    private Context mContext;

    public TeaTypeListCostomListViewAdapter(Context context, List data) {
        mContext = context;
        mTopListBeanList = data;
    }


    @Override
    public int getCount() {
        return mTopListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTopListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaTypeListCostomListViewHolder teaTypeListCostomListViewHolder = null;
        if (view == null) {
            teaTypeListCostomListViewHolder = new TeaTypeListCostomListViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tea_type_list_custom, null);
            teaTypeListCostomListViewHolder.mTeaTypeListCostomTvTitle = (TextView) view.findViewById(R.id.tea_type_list_costom_tv_title);
            teaTypeListCostomListViewHolder.mTeaTypeListCostomYear = (TextView) view.findViewById(R.id.tea_type_list_costom_tv_year);
            teaTypeListCostomListViewHolder.mTeaTypeListCostomGrade = (CustomListView) view.findViewById(R.id.tea_type_list_costom_grade);
            teaTypeListCostomListViewHolder.mTvMore = (TextView) view.findViewById(R.id.tea_type_list_costom_tv_more);
            view.setTag(teaTypeListCostomListViewHolder);
        } else {
            teaTypeListCostomListViewHolder = (TeaTypeListCostomListViewHolder) view.getTag();
        }
        // These values are captured as finals so the listeners below see this row's data when
        // tapped, not the data of a later bind.
        final String title = mTopListBeanList.get(i).getTitle();
        final String bid = mTopListBeanList.get(i).getBid();
        // Keeps the text before the first "评" character. A title "AB评CD" gives "AB", a title
        // without that character is kept whole, and a title that starts with it gives an empty
        // name.
        final String mTitle = title.split("评")[0];
        final String year = mTopListBeanList.get(i).getYear();
        teaTypeListCostomListViewHolder.mTeaTypeListCostomTvTitle.setText(title);
        // The year is shown in parentheses next to the title.
        teaTypeListCostomListViewHolder.mTeaTypeListCostomYear.setText("(" + year + ")");
        final List mListBeanList = mTopListBeanList.get(i).getList();
        // A new inner adapter is set on every bind, so a reused row shows this ranking's entries.
        teaTypeListCostomListViewHolder.mTeaTypeListCostomGrade.setAdapter(new TeaTypeListCostomListViewDetailAdapter(mContext, mListBeanList));
        teaTypeListCostomListViewHolder.mTeaTypeListCostomGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here i is the position inside the embedded list, not the outer row index, so it
                // picks the entry tapped within this ranking.
                String id = ((TeaTopEntity.DataBean.TopListBean.ListBean) mListBeanList.get(i)).getId();
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id", id);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });
        teaTypeListCostomListViewHolder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "order" extra is the same fixed label for every row; only bid, name and Year
                // vary with the ranking.
                Intent intent = new Intent(mContext, TeaTopActivity.class);
                intent.putExtra("bid", bid);
                intent.putExtra("name", mTitle);
                intent.putExtra("order", "茶语评分榜");
                intent.putExtra("Year", year);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });
        return view;
    }

    public class TeaTypeListCostomListViewHolder {
        TextView mTeaTypeListCostomTvTitle;
        TextView mTeaTypeListCostomYear;
        CustomListView mTeaTypeListCostomGrade;


        private TextView mTvMore;
    }
}
