/*
 * Binds second-level category children into rows through AbsBaseAdapter's holder flow:
 * onCreateViewHolder creates a holder, initView inflates its row, and bindData fills it. The child
 * whose sid equals the int stored under the preference key "TeaSid" gets colour #893E20, and every
 * other child gets #333333.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.utils.SharedPreferencesUtils;

import java.util.List;

public class TeaListChldrenCategoriesAdapter extends AbsBaseAdapter {

    public TeaListChldrenCategoriesAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeaListChldrenCategoriesHolder(mContext);
    }

    class TeaListChldrenCategoriesHolder extends BaseHolder<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean.ChildrenBean>{


        private TextView mTextView;

        public TeaListChldrenCategoriesHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.tea_list_children_categores_item, null);
            mTextView = mView.findViewById(R.id.tea_list_children_categores_tv_context);

            return mView;
        }

        @Override
        public void bindData(TeaListTypeEntity.DataBean.FilterBean.CategoryListBean.ChildrenBean data) {
            mTextView.setText(data.getName());
            // Read on every bind, so a row shows the current stored selection whenever it is
            // rebound. With nothing stored the default is 0, so only a child with sid 0 would
            // match.
            int sid = (int) SharedPreferencesUtils.getParameter(mContext,"TeaSid",0);
            if (data.getSid() == sid) {
                mTextView.setTextColor(Color.parseColor("#893E20"));
            }else {
                mTextView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }



}
