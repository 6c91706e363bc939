/*
 * Lists the user's complaints through AbsBaseAdapter, which gets a new UserComplaintHolder from
 * onCreateViewHolder. Each holder inflates its row in initView and fills it from one complaint
 * ListBean in bindData. The row shows time, complaint number, status name and content, and the
 * reply block stays hidden.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserComplaintEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

public class UserComplaintAdapter extends AbsBaseAdapter {



    public UserComplaintAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * viewType is ignored, so every row gets the same kind of holder and layout.
     */
    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserComplaintHolder(mContext);
    }


    /**
     * 投诉Holder
     */
    class UserComplaintHolder extends BaseHolder<UserComplaintEntity.DataBean.ListBean> {
        /**
         * 时间
         */
        TextView mUserComplaintTvTime;
        /**
         * 状态
         */
        TextView mUserComplaintTvStatus;
        /**
         * 编号
         */
        TextView mUserComplaintTvNum;
        /**
         * 内容
         */
        TextView mUserComplaintTvContent;
        /**
         * 回复
         */
        private LinearLayout mReply;

        public UserComplaintHolder(Context context) {
            super(context);

        }


        @Override
        protected View initView() {
            // The row is inflated without a parent, and the four text views and the reply block
            // are looked up once here for reuse in bindData.
            View view = LayoutInflater.from(mContext).inflate(R.layout.user_complaint_item, null);
            mUserComplaintTvTime = (TextView) view.findViewById(R.id.user_complaint_tv_time);
            mUserComplaintTvStatus = (TextView) view.findViewById(R.id.user_complaint_tv_status);
            mUserComplaintTvNum = (TextView) view.findViewById(R.id.user_complaint_tv_num);
            mUserComplaintTvContent = (TextView) view.findViewById(R.id.user_complaint_tv_content);
            mReply = (LinearLayout) view.findViewById(R.id.user_complaint_ll_reply);

            return view;
        }


        /**
         * Copies the four fields straight into their views without formatting.
         */
        @Override
        public void bindData(UserComplaintEntity.DataBean.ListBean ListBean) {
            // The reply block is hidden on every bind, so no row shows a reply, even on a holder
            // that has been used before.
            mReply.setVisibility(View.GONE);
            mUserComplaintTvTime.setText(ListBean.getCreated_time());
            mUserComplaintTvNum.setText(ListBean.getRights_sn());
            mUserComplaintTvStatus.setText(ListBean.getStatus_name());
            mUserComplaintTvContent.setText(ListBean.getRights_content());


        }
    }


}
