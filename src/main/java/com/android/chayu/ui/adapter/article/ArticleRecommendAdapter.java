/*
 * Shows recommended article beans in four layouts, choosing one by each bean's template id.
 * getItemViewType maps the ids to view types so a reused row always has a layout that fits its
 * template. getView inflates the layout and builds the holder on first use, then binds the fields
 * of that template. The screen width read at construction sizes the big images and the
 * three-column thumbnails. setList swaps in a new list without notifying the view, so a refresh is
 * up to the caller.
 */
package com.android.chayu.ui.adapter.article;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.article.ArticleListEntity;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章推荐列表
 *
 */
public class ArticleRecommendAdapter extends BaseAdapter {

    /**
     * May be replaced, even by null, through setList; getCount and getItem check for null.
     */
    private List<ArticleListEntity.DataBean.RecommendBean> mList;
    private Context mContext;
    private int mWidth;

    public ArticleRecommendAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        // The context is cast to Activity, so the adapter must be created with an Activity.
        mWidth = UIHelper.getScreenWidth((Activity) context);//获取屏幕宽度
    }

    /**
     * The list is kept by reference and no refresh is triggered here.
     */
    public void setList(List<ArticleListEntity.DataBean.RecommendBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Four known templates plus one fallback type for any other id.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: "2"→0, "47"→1, "48"→2, "49"→3, anything else→4. The branches in getView must
        // test the same ids, or a recycled view could lack the fields its new item needs.
        String templateId = mList.get(position).getTemplate_id();
        if ("2".equals(templateId)) {
            return 0;
        } else if ("47".equals(templateId)) {
            return 1;
        } else if ("48".equals(templateId)) {
            return 2;
        } else if ("49".equals(templateId)) {
            return 3;
        }
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleListEntity.DataBean.RecommendBean objList = mList.get(position);
        ViewHolder viewHolder = null;
        View view = null;
        // A new view is built only when there is nothing to reuse; otherwise the holder stored in
        // the tag is taken back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (objList.getTemplate_id().equals("2")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.article_list_one, null);
                // The image fills the screen width at 0.55 of that height, so a width of 1080
                // gives a height of 594.
                viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.article_list_one_iv_picture);
                //图片适配
                UIHelper.setLayoutParams(viewHolder.mIvPicture, mWidth, (int) (mWidth * 0.55));
            } else if (objList.getTemplate_id().equals("47")) {//列表模版
                view = LayoutInflater.from(mContext).inflate(R.layout.article_list, null);
                viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.article_list_iv_picture);
                viewHolder.mTxtName = (TextView) view.findViewById(R.id.article_list_txt_title);
                viewHolder.mTxtZan = (TextView) view.findViewById(R.id.article_list_txt_zan);
                viewHolder.mTxtScan = (TextView) view.findViewById(R.id.article_list_txt_scan);
            } else if (objList.getTemplate_id().equals("48")) {//三列模版
                view = LayoutInflater.from(mContext).inflate(R.layout.article_list_three, null);
                viewHolder.mTxtName = (TextView) view.findViewById(R.id.article_list_three_txt_title);
                viewHolder.mTxtZan = (TextView) view.findViewById(R.id.article_list_three_txt_zan);
                viewHolder.mTxtScan = (TextView) view.findViewById(R.id.article_list_three_txt_scan);
                // Container that receives the thumbnails added during binding.
                viewHolder.mLlLayout = (LinearLayout) view.findViewById(R.id.article_list_three_three_ll_layout);
            } else if (objList.getTemplate_id().equals("49")) {//大图模版
                view = LayoutInflater.from(mContext).inflate(R.layout.article_list_two, null);
                // Sized the same way as template "2": full width, height 0.55 of the width.
                viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.article_list_two_iv_picture);
                viewHolder.mTxtName = (TextView) view.findViewById(R.id.article_list_two_txt_title);
                viewHolder.mTxtZan = (TextView) view.findViewById(R.id.article_list_two_txt_zan);
                viewHolder.mTxtScan = (TextView) view.findViewById(R.id.article_list_two_txt_scan);

                //图片适配
                UIHelper.setLayoutParams(viewHolder.mIvPicture, mWidth, (int) (mWidth * 0.55));
            } else {
                // An unknown template gets an empty plain View and an empty holder, and none of
                // the binding branches below touch it.
                view = new View(mContext);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Template "2" binds only its image; it has no title or counts.
        if (objList.getTemplate_id().equals("2")) {
            ImageLoaderUtil.loadNetWorkImage(mContext, objList.getThumb(),
                    viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
        } else if (objList.getTemplate_id().equals("47")) {
            ImageLoaderUtil.loadNetWorkImage(mContext, objList.getThumb(),
                    viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

            viewHolder.mTxtName.setText(objList.getTitle());
            viewHolder.mTxtZan.setText(StringHelper.isEmptyStr(objList.getSource().getSuports(), "0"));
            viewHolder.mTxtScan.setText(StringHelper.isEmptyStr(objList.getSource().getClicks(), "0"));
        } else if (objList.getTemplate_id().equals("48")) {
            //清除上次绑定时添加的缩略图
            if (viewHolder.mLlLayout != null) {
                viewHolder.mLlLayout.removeAllViews();
            }
            // One recommend_item view is inflated and added for each thumbnail URL, so a bean with
            // three thumbs yields three cells.
            for (int i = 0; i < objList.getThumbs().size(); i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.recommend_item, null);
                ImageView ivPic = (ImageView) itemView.findViewById(R.id.recommend_item_iv_picture);
                View viewLine = itemView.findViewById(R.id.recommend_item_view_right);
                ImageLoaderUtil.loadNetWorkImage(mContext, objList.getThumbs().get(i),
                        ivPic, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

                //计算剪切大小
                int width = (mWidth - UIHelper.dip2px(mContext, 40)) / 3;
                // The cell width is the screen width less UIHelper.dip2px(mContext, 40), split
                // three ways, at three-quarters height. If dip2px gives 120 on a 1080-wide screen,
                // each image is 320 by 240.
                UIHelper.setLayoutParams(ivPic, width, (int) (width * 0.75));

                // Each cell but the last shows its right divider: with three thumbs the first two
                // show it and the third hides it.
                if (i != objList.getThumbs().size() - 1) {
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    viewLine.setVisibility(View.GONE);
                }

                // If the container is missing, the cells are still built but never shown.
                if (viewHolder.mLlLayout != null) {
                    viewHolder.mLlLayout.addView(itemView);
                }
            }

            viewHolder.mTxtName.setText(objList.getTitle());
            viewHolder.mTxtZan.setText(StringHelper.isEmptyStr(objList.getSource().getSuports(), "0"));
            viewHolder.mTxtScan.setText(StringHelper.isEmptyStr(objList.getSource().getClicks(), "0"));
        } else if (objList.getTemplate_id().equals("49")) {
            ImageLoaderUtil.loadNetWorkImage(mContext, objList.getThumb(),
                    viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

            viewHolder.mTxtName.setText(objList.getTitle());
            viewHolder.mTxtZan.setText(StringHelper.isEmptyStr(objList.getSource().getSuports(), "0"));
            viewHolder.mTxtScan.setText(StringHelper.isEmptyStr(objList.getSource().getClicks(), "0"));
        }
        return view;
    }

    /**
     * Which fields are filled depends on the template; the rest stay null, for example mLlLayout
     * outside template "48".
     */
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtZan;
        TextView mTxtScan;
        LinearLayout mLlLayout;
    }
}
