/*
 * Builds the recommendation rows of an article page inside a caller-supplied LinearLayout. The
 * constructor stores the context and reads the screen width once. doArticle then picks one of four
 * row layouts for each entry by its template id and loads its images at sizes derived from that
 * width. It fills the title and counts, and attaches a click handler that logs an analytics event
 * and opens whatever the entry's jump data points to. The context must be an Activity, because the
 * constructor casts it to read the width.
 */
package com.android.chayu.ui.article;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.article.ArticleListEntity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.CenterAlignImageSpan;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 文章帮助类
 */
public class ArticleHelper {
    /**
     * Screen width in pixels, read once at construction; every image size in doArticle is derived
     * from it, so a later width change is not picked up.
     */
    private int mScreenWidth;
    private Context mContext;

    /**
     * The cast to Activity means passing a non-Activity Context fails here with
     * ClassCastException.
     */
    public ArticleHelper(Context context) {
        mContext = context;
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
    }

    /**
     * Clears llRecommend and adds one row per entry, choosing the layout by template id: "2",
     * "47", "48" or "49". Entries with any other id are skipped, and later entries are still
     * added.
     */
    public void doArticle(LinearLayout llRecommend, List<ArticleListEntity.DataBean.RecommendBean> recommendBeanList) {
        // Clearing first makes each call replace the previous rows instead of appending to them.
        llRecommend.removeAllViews();
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < recommendBeanList.size(); i++) {
            ArticleListEntity.DataBean.RecommendBean recommendBean = recommendBeanList.get(i);
            View itemView = null;
            if (recommendBean.getTemplate_id().equals("2")) {
                //单图
                itemView = mInflater.inflate(R.layout.article_list_one, null);
                ImageView mIvPicture = itemView.findViewById(R.id.article_list_one_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(mContext, recommendBean.getThumb(), mIvPicture, R.mipmap.icon_default_b, R.mipmap.icon_default_b);
                // Single image spans the screen minus 20dp with a 67:29 aspect, using integer
                // division; e.g. 1080px at density 3 gives width 1080-60=1020 and height
                // 1020*29/67=441.
                int width = mScreenWidth - UIHelper.dip2px(mContext, 20);
                int height = width * 29 / 67;
                UIHelper.setLayoutParams(mIvPicture, width, height);
            } else if (recommendBean.getTemplate_id().equals("47")) {
                //文章列表
                itemView = mInflater.inflate(R.layout.article_list, null);
                ImageView mIvPicture = itemView.findViewById(R.id.article_list_iv_picture);
                TextView mTxtTitle = itemView.findViewById(R.id.article_list_txt_title);
                TextView mTxtZan = itemView.findViewById(R.id.article_list_txt_zan);
                TextView mTxtScan = itemView.findViewById(R.id.article_list_txt_scan);
                ImageLoaderUtil.loadNetWorkImage(mContext, recommendBean.getThumb(), mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                if (!TextUtils.isEmpty(recommendBean.getTags())) {
                    //有文章标签时标题前加标签
                    if (recommendBean.getTags().equals("头条")) {
                        String str = "头条" + recommendBean.getTitle();
                        SpannableString spannableString = new SpannableString(str);
                        //用imageSpan帮助类来处理
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mContext, R.mipmap.icon_article_top);
                        spannableString.setSpan(imageSpan, 0, "头条".length(), 1);
                        mTxtTitle.setText(spannableString);
                    } else {
                        // Any other tag is shown as bold brown text followed by " | " ahead of the
                        // title, parsed as HTML.
                        String txt = "<font color='#893E20'><b>" + recommendBean.getTags() + " | " + "</b></font>" + recommendBean.getTitle();
                        mTxtTitle.setText(Html.fromHtml(txt));
                    }
                } else {
                    mTxtTitle.setText(recommendBean.getTitle());
                }
                // Without source data the like and view counts are left untouched, showing
                // whatever the layout defines; with it, "0" is passed as the fallback for each
                // count.
                if (recommendBean.getSource() != null) {
                    mTxtZan.setText(StringHelper.isEmptyStr(recommendBean.getSource().getSuports(), "0"));
                    mTxtScan.setText(StringHelper.isEmptyStr(recommendBean.getSource().getClicks(), "0"));
                }
            } else if (recommendBean.getTemplate_id().equals("48")) {

                //三图推荐
                itemView = mInflater.inflate(R.layout.article_list_three, null);
                TextView mTxtTitle = itemView.findViewById(R.id.article_list_three_txt_title);
                TextView mTxtZan = itemView.findViewById(R.id.article_list_three_txt_zan);
                TextView mTxtScan = itemView.findViewById(R.id.article_list_three_txt_scan);
                LinearLayout llIcon = itemView.findViewById(R.id.article_list_three_three_ll_layout);
                // One image cell is inflated per thumbnail URL, so the row shows as many images as
                // the entry supplies.
                for (int j = 0; j < recommendBean.getThumbs().size(); j++) {
                    View recommendItemView = mInflater.inflate(R.layout.recommend_item, null);
                    ImageView mIvIcon = recommendItemView.findViewById(R.id.recommend_item_iv_picture);
                    View view = recommendItemView.findViewById(R.id.recommend_item_view_right);
                    ImageLoaderUtil.loadNetWorkImage(mContext, recommendBean.getThumbs().get(j), mIvIcon, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                    // Three cells share the screen width minus 40dp, with a 4:3 aspect truncated
                    // to int; e.g. 1080px at density 3 gives (1080-120)/3=320 by 240.
                    int width = (mScreenWidth - UIHelper.dip2px(mContext, 40)) / 3;
                    int height = (int) (width * 0.75);
                    UIHelper.setLayoutParams(mIvIcon, width, height);
                    // The right-hand spacer is shown on every cell but the last, so there is no
                    // gap after the final image.
                    if (j != recommendBean.getThumbs().size() - 1) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    // If the layout lacks the container, the inflated cells are simply dropped.
                    if (llIcon != null) {
                        llIcon.addView(recommendItemView);
                    }
                }
                mTxtTitle.setText(recommendBean.getTitle());
                if (recommendBean.getSource() != null) {
                    mTxtZan.setText(StringHelper.isEmptyStr(recommendBean.getSource().getSuports(), "0"));
                    mTxtScan.setText(StringHelper.isEmptyStr(recommendBean.getSource().getClicks(), "0"));
                }
            } else if (recommendBean.getTemplate_id().equals("49")) {
                //大图
                itemView = mInflater.inflate(R.layout.article_list_two, null);
                ImageView mIvPicture = itemView.findViewById(R.id.article_list_two_iv_picture);
                TextView mTxtTitle = itemView.findViewById(R.id.article_list_two_txt_title);
                TextView mTxtZan = itemView.findViewById(R.id.article_list_two_txt_zan);
                TextView mTxtScan = itemView.findViewById(R.id.article_list_two_txt_scan);
                // Large image is full screen width and 55% as tall, truncated; e.g. 1080px gives
                // 594.
                int width = mScreenWidth;
                int height = (int) (width * 0.55);
                UIHelper.setLayoutParams(mIvPicture, width, height);
                ImageLoaderUtil.loadNetWorkImage(mContext, recommendBean.getThumb(), mIvPicture, R.mipmap.icon_default_b, R.mipmap.icon_default_b);
                mTxtTitle.setText(recommendBean.getTitle());
                if (recommendBean.getSource() != null) {
                    mTxtZan.setText(StringHelper.isEmptyStr(recommendBean.getSource().getSuports(), "0"));
                    mTxtScan.setText(StringHelper.isEmptyStr(recommendBean.getSource().getClicks(), "0"));
                }
            }

            // An unrecognised template leaves itemView null, so the entry gets no row and no
            // listener.
            if (itemView == null) {
                continue;
            }
            // The index counts skipped entries too, so the event suffix reflects the position in
            // the data list, not in the container; e.g. if entry 0 is skipped, the first visible
            // row logs "_2".
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "article_recommend_list_" + (position + 1));
                    // Jump data is read at click time; its id and URL are passed as name/value
                    // pairs, and its type selects the destination.
                    String[][] array = {{"Id", recommendBean.getJumpData().getId()}, {"Url", recommendBean.getJumpData().getUrl()}};
                    CommonToNextActivityUtil.gotoNextActivity(mContext, recommendBean.getJumpData().getType(), array);
                }
            });
            llRecommend.addView(itemView);
        }
    }
}
