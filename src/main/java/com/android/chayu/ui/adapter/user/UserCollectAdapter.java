/*
 * Shows collection categories or collected items in a list. Every row uses a UserCollectHolder,
 * which inflates user_collect_item and binds one UserCollectEntity.DataBean.ListBean to it. An
 * entry marked as local gets a bundled icon chosen by its name, and other entries load their
 * thumbnail from a URL. A count badge appears only for positive counts.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.collect.UserCollectEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class UserCollectAdapter extends AbsBaseAdapter {

    public UserCollectAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new UserCollectHolder(mContext);
    }

    class UserCollectHolder extends BaseHolder<UserCollectEntity.DataBean.ListBean> {

        ImageView mUserCollectItemIcon;
        TextView mUserCollectItemTvName;
        TextView mUserCollectItemCollectNum;

        public UserCollectHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_item, null);

            mUserCollectItemIcon = (ImageView) view.findViewById(R.id.user_collect_item_icon);
            mUserCollectItemTvName = (TextView) view.findViewById(R.id.user_collect_item_tv_name);
            mUserCollectItemCollectNum = (TextView) view.findViewById(R.id.user_collect_item_collect_num);

            return view;
        }

        @Override
        public void bindData(UserCollectEntity.DataBean.ListBean dataBean) {
            int iconNum = dataBean.getIconNum();
            String thumbUrl = dataBean.getThumbUrl();
            String name = dataBean.getName();

            // For local entries the name alone selects the icon. For example, "视频" maps to
            // sc_shipin. A name that is not listed leaves icon at 0 before it is passed to the
            // loader.
            if (dataBean.isThumbLocal()) {
                int icon = 0;
                String typeName = dataBean.getName();

                switch (typeName) {
                    case "商品":
                        icon = R.mipmap.sc_shangpin;
                        break;

                    case "文章":
                        icon = R.mipmap.sc_wenzhang;
                        break;

                    case "茶样":
                        icon = R.mipmap.sc_chayang;
                        break;

                    case "茶评":
                        icon = R.mipmap.sc_chaping;
                        break;

                    case "视频":
                        icon = R.mipmap.sc_shipin;
                        break;

                    case "课程":
                        icon = R.mipmap.sc_kechen;
                        break;

                    case "话题":
                        icon = R.mipmap.sc_huati;
                        break;
                }

                ImageLoaderUtil.loadLocalImage(mContext, icon, mUserCollectItemIcon, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

            } else {
                ImageLoaderUtil.loadNetWorkImage(mContext, thumbUrl, mUserCollectItemIcon, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }
            mUserCollectItemTvName.setText(name);

            // The badge shows only when iconNum is positive, so 5 displays "5" and 0 hides it.
            // Both branches set visibility, so a reused row cannot keep an old badge.
            if (iconNum > 0) {
                mUserCollectItemCollectNum.setVisibility(View.VISIBLE);
                mUserCollectItemCollectNum.setText(String.valueOf(iconNum));
            } else {
                mUserCollectItemCollectNum.setVisibility(View.GONE);
            }
        }
    }
}
