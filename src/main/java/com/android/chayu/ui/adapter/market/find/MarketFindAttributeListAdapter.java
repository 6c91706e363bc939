/*
 * Shows a list of attributes and highlights in main_color the one whose id equals the
 * "Attributeid" value saved in SharedPreferences. Tapping a row asks MarketFindActivity to reload
 * its category list for that attribute, then saves the row's id as the new selection. The next
 * bind of each row checks its id against the saved value, so the chosen row stays highlighted.
 */
package com.android.chayu.ui.adapter.market.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.utils.SharedPreferencesUtils;

import java.util.List;

public class MarketFindAttributeListAdapter extends AbsBaseAdapter {

    public MarketFindAttributeListAdapter(Context context, List data) {
        super(context, data);

    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketFindAttributeListHolder(mContext);
    }


    class MarketFindAttributeListHolder extends BaseHolder<MarketFindCategoryEntity.DataBean.AttributeListBean> {
        private TextView mTitleName;
        /**
         * Set on every bind and read by the click listener at tap time, so a tap uses the name and
         * id of the row this holder was last bound to.
         */
        private String mTypeName;
        private String mAttributeid;

        public MarketFindAttributeListHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {

            View convertView = LayoutInflater.from(mContext).inflate(R.layout.market_category_list_item,
                    null);

            mTitleName = convertView.findViewById(R.id.market_find_category_tv_name);
            return convertView;
        }

        @Override
        public void bindData(final MarketFindCategoryEntity.DataBean.AttributeListBean data) {

            mTypeName = data.getName();
            mTitleName.setText(mTypeName);
            mAttributeid = data.getId();
            // Selection rule: the row whose id equals the saved "Attributeid" gets main_color and
            // every other row gets color_333. With nothing saved, the default "" matches only a
            // row whose id is empty. getId() must not be null, because equals is called on it.
            String attributeid = (String) SharedPreferencesUtils.getParameter(mContext, "Attributeid", "");
            if (mAttributeid.equals(attributeid)){
                mTitleName.setTextColor(mContext.getResources().getColor(R.color.main_color));

            }else {
                mTitleName.setTextColor(mContext.getResources().getColor(R.color.color_333));

            }

            mTitleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "全部" row sends an empty id and the fixed title "全部类型" instead of its own
                    // id and name. The cast needs mContext to be a MarketFindActivity.
                    if (mTypeName.equals("全部")){
                        ((MarketFindActivity) mContext).initCategoryListFromAttribute("","全部类型");
                    }else{
                        ((MarketFindActivity) mContext).initCategoryListFromAttribute(mAttributeid,mTypeName);
                    }
                    // Saved after the reload call, so the next bind of each row recolours it
                    // against this id.
                    SharedPreferencesUtils.setParameter(mContext,"Attributeid",mAttributeid);
                }
            });

        }
    }
}
