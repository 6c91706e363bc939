/*
 * Lists sellers from a market search result as search_market_seller rows, each with a wide
 * picture, a description, a group heading and a follow button. The constructor measures the screen
 * width once, and every holder sizes its picture from that value in initView. bindData fills the
 * row from one ListBeanX. Following is handed to UserPresenter, which receives the seller id and
 * the clicked button.
 */
package com.android.chayu.ui.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchMarketEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class SearchMarketSellerAdapter extends AbsBaseAdapter {

    /**
     * Read once in the constructor and shared by every holder.
     */
    private int mScreenWidth;
    private UserPresenter mUserPresenter;

    public SearchMarketSellerAdapter(Context context, List mDatas) {
        super(context, mDatas);
        // The adapter's context must be an Activity; any other Context type throws
        // ClassCastException here.
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
        mUserPresenter = new UserPresenter(mContext, null);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMarketSellerHolder(mContext);
    }

    class SearchMarketSellerHolder extends BaseHolder<SearchMarketEntity.DataBean.SellerBean.ListBeanX> {
        ImageView mIvPicture;
        TextView mTxtName, mTxtDashi, mTxtAttention;

        public SearchMarketSellerHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.search_market_seller, null);
            mIvPicture = (ImageView) convertView.findViewById(R.id.market_master_item_dashi_iv_picture);
            mTxtName = (TextView) convertView.findViewById(R.id.market_master_item_dashi_txt_title);
            mTxtDashi = (TextView) convertView.findViewById(R.id.market_master_item_dashi_txt_dashi);
            mTxtAttention = (TextView) convertView.findViewById(R.id.market_master_item_dashi_txt_attention);
            // The picture is sized to the full screen width, with a height of 0.55 of that width
            // truncated to int. A 1080-pixel-wide screen gives 1080 by 594.
            UIHelper.setLayoutParams(mIvPicture, mScreenWidth, (int) (mScreenWidth * 0.55));
            return convertView;
        }

        @Override
        public void bindData(SearchMarketEntity.DataBean.SellerBean.ListBeanX item) {
            // Loaded through loadRGB8888Image rather than loadNetWorkImage, with the list default
            // mipmap for both placeholders.
            ImageLoaderUtil.loadRGB8888Image(mContext, item.getThumb(), mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
            mTxtName.setText(item.getDesc());
            // Only 0 counts as not followed; any other is_attend value shows the followed label.
            if (item.getIs_attend() == 0) {
                mTxtAttention.setText("关注TA");
            } else {
                mTxtAttention.setText("已关注");
            }
            // The listener is replaced on every bind so it carries the current seller's id. The id
            // goes to the presenter as a decimal string along with the tapped TextView, and this
            // adapter never updates is_attend itself.
            final int id = item.getId();
            mTxtAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUserPresenter.getUserAttend(Integer.toString(id), (TextView) v);
                }
            });
            // Only gid 9, 10 and 11 set the heading. Other values clear the text.
            int gid = item.getGid();
            // 按卖家分组显示介绍标题
            switch (gid) {
                case 9:
                    mTxtDashi.setText("大师介绍");
                    break;
                case 10:
                    mTxtDashi.setText("名家介绍");
                    break;
                case 11:
                    mTxtDashi.setText("茶星介绍");
                    break;
                default:
                    mTxtDashi.setText("");
                    break;
            }
        }

    }
}
