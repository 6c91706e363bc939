/*
 * Shows the user's menu entries from a list of UserEntity.DataBean.ListBean objects.
 * AbsBaseAdapter asks onCreateViewHolder for a UserSubListHolder for each row. Each holder
 * inflates its own layout in initView and keeps its views. bindData then sets the entry's name,
 * loads its thumbnail, and picks one badge from the entry's icon type and count.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class UserSubListAdapter extends AbsBaseAdapter {

    public UserSubListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and the same layout.
        return new UserSubListHolder(mContext);
    }

    class UserSubListHolder extends BaseHolder<UserEntity.DataBean.ListBean> {

        private ImageView mPic;
        private TextView mTitle;
        private TextView redTxt;
        private ImageView redPoint;
        private ImageView iconNew;


        public UserSubListHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {

            // The layout is inflated with no parent, so the layout parameters declared on its root
            // are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.user_list_sub_item, null);
            mPic = (ImageView) view.findViewById(R.id.user_sub_item_iv_pic);
            mTitle = (TextView) view.findViewById(R.id.user_sub_item_tv_title);
            redTxt = (TextView) view.findViewById(R.id.user_sub_item_tv_red);
            redPoint = (ImageView) view.findViewById(R.id.user_sub_item_iv_dian);
            iconNew = (ImageView) view.findViewById(R.id.user_sub_item_iv_new);

            return view;
        }


        @Override
        public void bindData(UserEntity.DataBean.ListBean data) {

            // Names of six or more characters drop to 11sp, and shorter names use 12sp. A
            // five-character name shows at 12sp and a six-character name at 11sp. Because a size
            // is set on every bind, a recycled holder never keeps the smaller size by mistake.
            String name = data.getName();
            if (name.length() >= 6) {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            mTitle.setText(name);
            String thumbUrl = data.getThumbUrl();
            ImageLoaderUtil.loadNetWorkImage(mContext, thumbUrl, mPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

            // iconType picks the badge: 0 hides all, 1 shows a dot, 2 shows a count, and 3 shows
            // the "new" icon. Types 1 to 3 apply only when iconNum > 0; a count of zero or less hides
            // all. For any other type no branch runs and the badge views keep their visibility.
            int iconType = data.getIconType();
            int iconNum = data.getIconNum();
            if (iconType == 0 || iconNum <= 0) {
                redTxt.setVisibility(View.GONE);
                redPoint.setVisibility(View.GONE);
                iconNew.setVisibility(View.GONE);
            }
            if (iconType == 1 && iconNum > 0) {
                redTxt.setVisibility(View.GONE);
                redPoint.setVisibility(View.VISIBLE);
                iconNew.setVisibility(View.GONE);
            }
            if (iconType == 2 && iconNum > 0) {
                redTxt.setVisibility(View.VISIBLE);
                redPoint.setVisibility(View.GONE);
                iconNew.setVisibility(View.GONE);
                // The count text is capped. A count of 150 shows "99+", while a count of 99 shows
                // "99".
                if (iconNum > 99) {
                    redTxt.setText("99+");
                } else {
                    redTxt.setText(String.valueOf(iconNum));
                }
            }
            if (iconType == 3 && iconNum > 0) {
                redTxt.setVisibility(View.GONE);
                redPoint.setVisibility(View.GONE);
                iconNew.setVisibility(View.VISIBLE);
            }
        }
    }
}
