/*
 * Shows the search category tiles, where each row is a TextView with an icon above its label,
 * chosen from the item's numeric type. onCreateViewHolder creates a SearchTypeHolder, whose
 * initView inflates search_type_item. bindData sets the tile's visibility from the item's status,
 * then sets its icon and label from its type. setPaddingTopIcon places the icon for every matched
 * type.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchTypeEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

public class SearchTypeAdapter extends AbsBaseAdapter {


    public SearchTypeAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SearchTypeHolder(mContext);
    }


    class SearchTypeHolder extends BaseHolder<SearchTypeEntity.DataBean.ListBean> {

        private TextView mTextView;

        public SearchTypeHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_type_item, null);
            mTextView = (TextView) view.findViewById(R.id.search_type_item_tv_title);
            return view;
        }

        @Override
        public void bindData(SearchTypeEntity.DataBean.ListBean data) {

            int type = data.getType();

            // An item whose status is false is hidden with GONE, but its icon and label are still
            // set below.
            if (!data.isStatusX()) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);
            }
            // Only types 12, 11, 14, 5, 2, 8 and 6 are matched. Any other type changes neither the
            // icon nor the text, so the view keeps whatever it showed before.
            switch (type) {
                case 12:
                    // 行情
                    setPaddingTopIcon(R.mipmap.ss_hangqing);
                    mTextView.setText("行情");
                    break;

                case 11:
                    // 藏品
                    setPaddingTopIcon(R.mipmap.ss_cangpin);
                    mTextView.setText("藏品");
                    break;
                case 14:
                    // 视频
                    setPaddingTopIcon(R.mipmap.ss_shipin);
                    mTextView.setText("视频");
                    break;
                case 5:
                    // 文章
                    setPaddingTopIcon(R.mipmap.ss_wenzhang);
                    mTextView.setText("文章");
                    break;
                case 2:
                    // 茶评
                    setPaddingTopIcon(R.mipmap.ss_chapin);
                    mTextView.setText("茶评");
                    break;
                case 8:
                    // 圈子
                    setPaddingTopIcon(R.mipmap.ss_quanzi);
                    mTextView.setText("圈子");
                    break;
                case 6:
                    // 市集
                    setPaddingTopIcon(R.mipmap.ss_shiji);
                    mTextView.setText("市集");
                    break;
            }
        }

        /**
         * Places the drawable above the text. setCompoundDrawables draws with the drawable's
         * existing bounds, so setBounds must be called first. Here the bounds come from the
         * minimum width and height, so a 48 by 48 icon gets bounds 0,0 to 48,48.
         */
        private void setPaddingTopIcon(int drawableId) {
            Drawable drawable = mContext.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
