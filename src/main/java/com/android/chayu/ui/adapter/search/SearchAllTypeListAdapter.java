/*
 * Builds the rows of the "all types" search result list, one row per result category. Each row has
 * a header with the category name, the hit count and a "more" link, plus a content area filled
 * with one inflated sub-view per result. getView reads the row's map and hides the whole row when
 * its total is 0. It hides "more" when the total is 3 or less, then switches on the "type" string
 * to pick the layout and fields for each entry. Result clicks and "more" clicks start other
 * screens through the hosting SearchAllTypeActivity, which was given at construction together with
 * the keyword and seller total. Views are never reused: each call inflates everything fresh.
 */
package com.android.chayu.ui.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.search.SearchAllTypeEntity;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.search.SearchAllTypeActivity;
import com.android.chayu.ui.search.SearchMarketTypeActivity;
import com.android.chayu.ui.search.SearchTeaTypeActivity;
import com.android.chayu.ui.search.SearchTopicTypeActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.tea.TeaSampleConvertActivity;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;
import java.util.Map;

// 搜索全部页面的listview适配器
public class SearchAllTypeListAdapter extends BaseAdapter {
    /**
     * Used to inflate layouts, load images, read colors and the stored login, and as the Activity
     * that starts the sample exchange screen.
     */
    private Context mContext; // 上下文对象
    /**
     * One map per category row. The adapter keeps the caller's list reference and never modifies
     * it, so getCount reads its current size on each call.
     */
    private List<Map<String, Object>> mSearchDatas; // 数据
    /**
     * The same object as mContext, cast once so that category and detail screens are started
     * through the search activity.
     */
    private final SearchAllTypeActivity mActivity;
    /**
     * Forwarded as the "KeyWord" extra whenever "more" opens a per-category search, so that screen
     * can run the same query.
     */
    String mKeyWord; // 关键词
    /**
     * Only compared with 0: zero sends the goods "more" link to the goods search with Type 5, and
     * any other value sends it to the seller screen.
     */
    private int mSellerTotal;

    /**
     * Each element of datas must be a Map with a String "type" and an Integer "total". The list
     * for that type sits under "teaList", "puerHangqingList", "goodsList", "shequList",
     * "articList" or "videoList". sellerTotal decides where the goods "more" button leads.
     */
    public SearchAllTypeListAdapter(Context context, List datas, String keyWord, int sellerTotal) {
        mSearchDatas = datas;
        mContext = context;
        mKeyWord = keyWord;
        mSellerTotal = sellerTotal;
        // Throws ClassCastException here, before any row is drawn, if the adapter is built with a
        // context that is not a SearchAllTypeActivity.
        mActivity = (SearchAllTypeActivity) mContext;
    }

    @Override
    public int getCount() {
        // Counts every category map, including those with total 0; such rows are still created but
        // collapsed in getView.
        return mSearchDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw Map for the row, not a typed entity, so callers must cast its values
        // themselves.
        return mSearchDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id because rows carry no stable key of their own.
        return i;
    }

    /**
     * Builds the row from scratch on every call. The recycled view argument is overwritten, so
     * scrolling back to a row re-inflates its header and all sub-views and requests their images
     * again.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A holder is made per call and not stored as a view tag; it only groups this pass's
        // header views.
        final SearchAllTypeListHolder holder = new SearchAllTypeListHolder();
        // Inflated with a null parent, so the layout params of the root in XML are not resolved
        // against the list.
        view = LayoutInflater.from(mContext).inflate(R.layout.search_all_type_item, null);
        // 布局
        holder.mSearchAllTypeItemLl = (LinearLayout) view.findViewById(R.id.search_all_type_item_ll);
        // 类型名
        holder.mSearchAllTypeItemTvTypeName = (TextView) view.findViewById(R.id.search_all_type_item_tv_type_name);
        // 搜索数量
        holder.mSearchAllTypeItemTvSearchCount = (TextView) view.findViewById(R.id.search_all_type_item_tv_search_count);
        // 更多
        holder.mSearchAllTypeItemTvMore = (TextView) view.findViewById(R.id.search_all_type_item_tv_more);
        // 内容
        holder.mSearchAllTypeItemLlContent = (LinearLayout) view.findViewById(R.id.search_all_type_item_ll_content);

        // 类型
        final String searchType = (String) mSearchDatas.get(i).get("type");
        // 数量
        int total = (int) mSearchDatas.get(i).get("total");

        // Hiding the inner layout keeps the position count intact. For example, a category with
        // total 0 still occupies its index but shows nothing.
        if (total == 0) {
            //用于根据类型的搜索结果的数量，来判断类型item的显示和隐藏
            holder.mSearchAllTypeItemLl.setVisibility(View.GONE);
        } else {
            //总数不为0的时候显示
            holder.mSearchAllTypeItemLl.setVisibility(View.VISIBLE);
        }
        // The "more" link is offered only when total exceeds 3. For example, total 3 hides it and
        // total 4 shows it.
        if (total <= 3) {
            // 当查询的结果不足3条时， 把查看更多按钮隐藏
            holder.mSearchAllTypeItemTvMore.setVisibility(View.GONE);
        } else {
            //总数大于3的时候显示
            holder.mSearchAllTypeItemTvMore.setVisibility(View.VISIBLE);
        }
        // 包含的数量
        String searchCount = String.valueOf(total);
        // Shows the full total from the map, not the size of the list shown inline, so a row with
        // three sub-views may read 25.
        holder.mSearchAllTypeItemTvSearchCount.setText(searchCount);

        // 查看更多
        holder.mSearchAllTypeItemTvMore.setOnClickListener(new View.OnClickListener() {
            // The listener captures searchType, so each row's "more" link keeps its own category
            // even though every row is built by this same method.
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Maps the category to a target screen and a numeric Type extra for the tea search
                // screen: tea 1, puerHangqing 3, goods 5, article 7, video 9. Only the goods case
                // can pick a different screen, depending on mSellerTotal.
                switch (searchType) {
                    case "tea":
                        intent = new Intent(mActivity, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 1);
                        break;
                    case "puerHangqing":
                        intent = new Intent(mActivity, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 3);
                        break;
                    case "goods":
                        // 判断是否有商家
                        if (mSellerTotal == 0) {
                            // 没有商家，跳商品搜索
                            intent = new Intent(mActivity, SearchTeaTypeActivity.class);
                            // Seller total 0 means only goods matched, so the goods search opens
                            // with Type 5; with sellers, the seller screen opens with no Type
                            // extra.
                            intent.putExtra("Type", 5);
                        } else {
                            // 有商家，跳商家界面
                            intent = new Intent(mActivity, SearchMarketTypeActivity.class);
                        }
                        break;
                    case "video":
                        intent = new Intent(mActivity, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 9);
                        break;
                    case "article":
                        intent = new Intent(mActivity, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 7);
                        break;
                    case "shequ":
                        // Community results open the topic search screen, which receives only the
                        // keyword.
                        intent = new Intent(mActivity, SearchTopicTypeActivity.class);
                        break;
                }
                // Set after the switch so that every branch passes the same keyword.
                intent.putExtra("KeyWord", mKeyWord);
                mActivity.startActivity(intent);
                // Slides the new screen in from the right with no exit animation. Most result
                // clicks below use the same pair; the sample exchange screen and the login screen
                // do not.
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });

        // 根据类型判断加载哪种样式
        switch (searchType) {
            // Tea reviews fill the content area only when teaList has entries; the header's
            // visibility and count were already set above.
            case "tea":
                // 茶评
                holder.mSearchAllTypeItemTvTypeName.setText("茶评");// 类型名
                // 获取数据
                final List<SearchAllTypeEntity.DataBean.TeaBean.ListBeanXXXX> teaList = (List<SearchAllTypeEntity.DataBean.TeaBean.ListBeanXXXX>) mSearchDatas.get(i).get("teaList");
                // 根据数据判断加载样式
                if (teaList != null && teaList.size() > 0) {
                    //清空之前添加的item样式
                    holder.mSearchAllTypeItemLlContent.removeAllViews();
                    // One tea_list_item per review. listBean is final, so both click listeners
                    // below read this entry rather than the last one in the loop.
                    for (final SearchAllTypeEntity.DataBean.TeaBean.ListBeanXXXX listBean : teaList) {
                        // Each entry adds one child to the content area, so a list of 3 reviews
                        // yields 3 stacked item views.
                        View teaView = LayoutInflater.from(mContext).inflate(R.layout.tea_list_item, null);
                        ImageView mTeaListItemIvImg = (ImageView) teaView.findViewById(R.id.tea_list_iv_img); // 图片
                        TextView mTeaListItemTvTitle = (TextView) teaView.findViewById(R.id.tea_list_tv_title); // 标题
                        TextView mTeaListItemTvObretoScore = (TextView) teaView.findViewById(R.id.tea_list_tv_obreto_score); // 茶渝分
                        TextView mTeaListItemTvZongheScore = (TextView) teaView.findViewById(R.id.tea_list_tv_zonghe_score); // 综合评分
                        TextView mTeaListItemTvCatename = (TextView) teaView.findViewById(R.id.tea_list_tv_catename); // 标签
                        TextView mTeaListItemTvPrice = (TextView) teaView.findViewById(R.id.tea_list_tv_price); // 均价数
                        TextView mTeaListTvZanwuChayang = (TextView) teaView.findViewById(R.id.tea_list_tv_zanwu_chayang); // 暂无茶样
                        TextView mTeaListTvDuihuanChayang = (TextView) teaView.findViewById(R.id.tea_list_tv_duihuan_chayang); // 兑换茶样

                        //图片
                        ImageLoaderUtil.loadNetWorkImage(mContext, listBean.getThumb(), mTeaListItemIvImg, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                        // 标题
                        mTeaListItemTvTitle.setText("[" + listBean.getBrand() + "]" + listBean.getTitle());
                        // 茶渝分
                        mTeaListItemTvObretoScore.setText(listBean.getReview_score());
                        // 综合评分
                        mTeaListItemTvZongheScore.setText(listBean.getScore());
                        // 标签
                        mTeaListItemTvCatename.setText(listBean.getCatename());

                        // 均价数
                        if (listBean.getPrice() != null && !listBean.getPrice().equals("0")) {
                            // A price of "0" is treated the same as a missing one. For example,
                            // null and "0" both show 暂无, while "128" shows 128.
                            mTeaListItemTvPrice.setText(listBean.getPrice());
                        } else {
                            mTeaListItemTvPrice.setText("暂无");
                        }

                        // 暂无茶样
                        if (listBean.getRemain() == 0) {
                            // 剩余为0
                            mTeaListTvZanwuChayang.setText("暂无茶样");
                            // With no sample stock left, the exchange button is hidden; its click
                            // handler still checks the stock again.
                            mTeaListTvDuihuanChayang.setVisibility(View.GONE);
                        } else {
                            // For example, remain 5 shows 茶样库存：5份 and makes the exchange button
                            // visible.
                            mTeaListTvZanwuChayang.setText("茶样库存：" + listBean.getRemain() + "份");
                            mTeaListTvDuihuanChayang.setVisibility(View.VISIBLE);
                        }
                        //添加当个item布局
                        holder.mSearchAllTypeItemLlContent.addView(teaView);
                        // Tapping the whole item opens the review detail; the exchange button
                        // inside it has its own listener.
                        teaView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击进入茶评详情页面
                                int teaId = listBean.getId();
                                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                                // The detail screen receives the numeric review id as a String
                                // under "Id".
                                intent.putExtra("Id", String.valueOf(teaId));
                                // Started through mActivity even though the intent was built with
                                // mContext; both refer to the same activity.
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                            }
                        });
                        //兑换茶样
                        mTeaListTvDuihuanChayang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 兑换茶样
                                Activity activity = (Activity) mContext;
                                // The login is read from SharedPreferences at tap time, so a login
                                // or logout elsewhere affects the next tap without rebuilding the
                                // list.
                                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);
                                // Zero remaining stock makes the tap do nothing at all.
                                if (listBean.getRemain() != 0) {
                                    // 已登录
                                    if (loginEntity != null && loginEntity.isStatus()) {
                                        // A logged-in user passes only when the stored entity
                                        // exists and its status flag is true.
                                        Intent intent = new Intent(mContext, TeaSampleConvertActivity.class);
                                        intent.putExtra("Id", String.valueOf(listBean.getSampleid()));
                                        // Uses the sample id, not the review id. The screen is
                                        // started for a result with request code 1 on the hosting
                                        // activity, so the outcome arrives in that activity's
                                        // onActivityResult, not in this adapter.
                                        activity.startActivityForResult(intent, 1);
                                        // Slides in from the left, unlike the right_in transition
                                        // used for the other result clicks.
                                        activity.overridePendingTransition(R.anim.in_from_left, 0);
                                    } else {
                                        // 未登录
                                        Intent intent = new Intent(mContext, LoginNewActivity.class);
                                        // Opens login with no transition and no result; nothing
                                        // here retries the exchange after the user logs in.
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        });

                    }
                }
                break;
            // Market quotes: unlike tea, the content area is cleared before the list is checked
            // for null.
            case "puerHangqing":
                // 普洱行情
                holder.mSearchAllTypeItemTvTypeName.setText("行情");// 类型名
                //清空之前添加的item样式
                holder.mSearchAllTypeItemLlContent.removeAllViews();
                // 获取数据
                final List<SearchAllTypeEntity.DataBean.PuerHangqingBean.ListBeanXX> puerHangqingList = (List<SearchAllTypeEntity.DataBean.PuerHangqingBean.ListBeanXX>) mSearchDatas.get(i).get("puerHangqingList");
                // 根据数据判断加载样式
                if (puerHangqingList != null && puerHangqingList.size() > 0) {
                    // Each quote shows the product name as its title and the product code on its
                    // second line.
                    for (final SearchAllTypeEntity.DataBean.PuerHangqingBean.ListBeanXX puerHangqingListBean : puerHangqingList) {
                        // 行情的URL
                        String hangqingUrl = puerHangqingListBean.getUrl();
                        View puerHangqingView = LayoutInflater.from(mContext).inflate(R.layout.search_puer_hangqing, null);
                        TextView mSearchPuerTitle = (TextView) puerHangqingView.findViewById(R.id.search_puer_title); // 普洱价
                        TextView mSearchPuerContent = (TextView) puerHangqingView.findViewById(R.id.search_puer_content); // 普洱价日期

                        mSearchPuerTitle.setText(puerHangqingListBean.getProdName());// 普洱价
                        mSearchPuerContent.setText(puerHangqingListBean.getProdCode());// 普洱价日期

                        //添加当个item布局
                        holder.mSearchAllTypeItemLlContent.addView(puerHangqingView);
                        // Opens the quote's URL in the in-app web view under the "Url" extra; the
                        // URL is read from the bean again when the item is tapped.
                        puerHangqingView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String hangqingUrl = puerHangqingListBean.getUrl();
                                Intent intent = new Intent(mActivity, WebViewActivity.class);
                                intent.putExtra("Url", hangqingUrl);
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                            }
                        });
                    }
                }
                break;
            // Market goods: each result becomes a product card with an image, several text fields
            // and a tag area.
            case "goods":
                // 市集
                holder.mSearchAllTypeItemTvTypeName.setText("市集");// 类型名
                // 获取数据
                final List<SearchAllTypeEntity.DataBean.GoodsBean.ListBeanX> goodsList = (List<SearchAllTypeEntity.DataBean.GoodsBean.ListBeanX>) mSearchDatas.get(i).get("goodsList");
                // 根据数据判断加载样式
                if (goodsList != null && goodsList.size() > 0) {
                    //清空之前添加的item样式
                    holder.mSearchAllTypeItemLlContent.removeAllViews();
                    // Each card shows the thumbnail, name prefix, name, title, seller name, price
                    // with a ￥ prefix and sales count; the price value is concatenated exactly as
                    // returned.
                    for (final SearchAllTypeEntity.DataBean.GoodsBean.ListBeanX goodsListBean : goodsList) {
                        View goodsView = LayoutInflater.from(mContext).inflate(R.layout.search_all_type_goods, null);
                        ImageView mSearchAllTypeGoodsImg = (ImageView) goodsView.findViewById(R.id.search_all_type_goods_img); // 图
                        TextView mSearchAllTypeLlTag = (TextView) goodsView.findViewById(R.id.search_all_type_tv_tag); // 类型
                        LinearLayout mSearchAllTypeLlTags = (LinearLayout) goodsView.findViewById(R.id.search_all_type_ll_tag);
                        TextView mSearchAllTypeTvTags = (TextView) goodsView.findViewById(R.id.search_all_type_goods_tv_tags); // 茶场
                        TextView mSearchAllTypeTvTitle = (TextView) goodsView.findViewById(R.id.search_all_type_goods_tv_title); // 标题
                        TextView mSearchAllTypeTvInfo = (TextView) goodsView.findViewById(R.id.search_all_type_goods_tv_info); // 信息
                        TextView mSearchAllTypeTvSeller = (TextView) goodsView.findViewById(R.id.search_all_type_goods_tv_seller); // 商家
                        TextView mSearchAllTypeTvPrice = (TextView) goodsView.findViewById(R.id.search_all_type_goods_tv_price);// 源价
                        TextView mSearchAllTypeTvSold = (TextView) goodsView.findViewById(R.id.search_all_type_goods_tv_sold); // 销量
                        LinearLayout mSearchAllTypeGoodsLl = (LinearLayout) goodsView.findViewById(R.id.search_all_type_goods_ll); // 布局
                        //图
                        ImageLoaderUtil.loadNetWorkImage(mContext, goodsListBean.getThumb(), mSearchAllTypeGoodsImg, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                        mSearchAllTypeTvTags.setText(goodsListBean.getName_prefix());
                        mSearchAllTypeTvTitle.setText(goodsListBean.getName());
                        mSearchAllTypeTvInfo.setText(goodsListBean.getTitle());
                        mSearchAllTypeTvSeller.setText(goodsListBean.getRealname());
                        mSearchAllTypeTvPrice.setText("￥" + goodsListBean.getPrice());
                        mSearchAllTypeTvSold.setText("已售：" + goodsListBean.getSales_count());

                        // Tags use one of two modes. A non-empty icon array fills the multi-tag
                        // row and hides the single tag; otherwise the single icon text is used if
                        // it is present.
                        if (goodsListBean.getIconArr() != null && goodsListBean.getIconArr().size() > 0) {
                            mSearchAllTypeLlTag.setVisibility(View.GONE);
                            mSearchAllTypeLlTags.setVisibility(View.VISIBLE);
                            // 多个标签
                            mSearchAllTypeLlTags.removeAllViews();
                            for (String s : goodsListBean.getIconArr()) {
                                View view1 = LayoutInflater.from(mContext)
                                        .inflate(R.layout.product_img_tag, null);
                                TextView textView = (TextView) view1
                                        .findViewById(R.id.product_item_txt_type);
                                // Empty strings are skipped: their tag view is inflated but never
                                // attached. For example, ["A", ""] yields one visible tag.
                                if (!TextUtils.isEmpty(s)) {
                                    textView.setText(s);
                                    mSearchAllTypeLlTags.addView(view1);
                                }
                            }
                        } else {
                            // In single-tag mode the multi-tag row is hidden, and the single tag
                            // is hidden too when the icon is null or empty, so an item may show no
                            // tag at all.
                            mSearchAllTypeLlTags.setVisibility(View.GONE);
                            // 类型
                            if (!TextUtils.isEmpty(goodsListBean.getIcon())) {
                                mSearchAllTypeLlTag.setText(goodsListBean.getIcon());
                                mSearchAllTypeLlTag.setVisibility(View.VISIBLE);
                            } else {
                                mSearchAllTypeLlTag.setVisibility(View.GONE);
                            }
                        }

                        //添加当个item布局
                        holder.mSearchAllTypeItemLlContent.addView(goodsView);
                        // The product detail screen gets both the numeric goods id as a String
                        // under "Id" and the gid string under "Gid".
                        goodsView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 商品ID
                                String mGoodsId = Integer.toString(goodsListBean.getGoods_id());
                                // 商品gid
                                String GoodGid = goodsListBean.getGid();
                                Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                                intent.putExtra("Id", mGoodsId);
                                intent.putExtra("Gid", GoodGid);
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                            }
                        });
                    }
                }
                break;
            // Community results mix circles and topic posts in one list, told apart per entry by
            // dataType.
            case "shequ":
                // 圈子
                holder.mSearchAllTypeItemTvTypeName.setText("圈子");// 类型名
                // 获取数据
                final List<SearchAllTypeEntity.DataBean.ShequBean.ListBeanXXX> shequList = (List<SearchAllTypeEntity.DataBean.ShequBean.ListBeanXXX>) mSearchDatas.get(i).get("shequList");
                // 根据数据判断加载样式
                if (shequList != null && shequList.size() > 0) {
                    //清空之前添加的item样式
                    holder.mSearchAllTypeItemLlContent.removeAllViews();
                    for (final SearchAllTypeEntity.DataBean.ShequBean.ListBeanXXX shequListBean : shequList) {
                        View shequView;
                        // "group" entries render as circle cards, and any other dataType is
                        // treated as a topic post. The same test is repeated in the click
                        // listener, so layout and destination always agree.
                        if (shequListBean.getDataType().equals("group")) {
                            shequView = LayoutInflater.from(mContext).inflate(R.layout.search_coterie_list_item, null);
                            ImageView mTopicCoterieListItemIvPicture = (ImageView) shequView.findViewById(R.id.topic_coterie_list_item_iv_picture); // 头像
                            TextView mTopicCoterieListItemTxtType = (TextView) shequView.findViewById(R.id.topic_coterie_list_item_txt_type); // 类型
                            TextView mTopicCoterieListItemTxtName = (TextView) shequView.findViewById(R.id.topic_coterie_list_item_txt_name); // 名称
                            TextView mTopicCoterieListItemTxtAttention = (TextView) shequView.findViewById(R.id.topic_coterie_list_item_txt_attention); // 关注 ---- 数字
                            TextView mTopicCoterieListItemTxtTopic = (TextView) shequView.findViewById(R.id.topic_coterie_list_item_txt_topic); // 话题 ---- 数字
                            TextView mTopicCoterieListItemTxtCoterie = (TextView) shequView.findViewById(R.id.topic_coterie_list_item_txt_coterie); // 圈主 ---- 名字
                            TextView mTopicCoterieListItemTxtAddAttention = (TextView) shequView.findViewById(R.id.topic_coterie_list_item_txt_add_attention); // 加关注按钮

                            String shequGid = shequListBean.getGid();
                            // 头像
                            ImageLoaderUtil.loadNetWorkImage(mContext, shequListBean.getLogo(), mTopicCoterieListItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                            // 名称
                            mTopicCoterieListItemTxtName.setText(shequListBean.getName());
                            // 全部，已关注
                            if (shequListBean.getIsattention() == 1) {
                                // 默认灰色，已加入
                                mTopicCoterieListItemTxtAddAttention.setText("已关注");
                                // The followed state (isattention equal to 1) uses grey text and a
                                // grey outline background; every other value falls to the dark
                                // 关注TA style below.
                                mTopicCoterieListItemTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.grey_99));
                                mTopicCoterieListItemTxtAddAttention.setBackgroundResource(R.drawable.grey_null_btn_click);
                            } else {
                                // 默认黑色，关注TA
                                mTopicCoterieListItemTxtAddAttention.setText("关注TA");
                                mTopicCoterieListItemTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                mTopicCoterieListItemTxtAddAttention.setBackgroundResource(R.drawable.brack_null_btn_click);
                            }
                            // 数量
                            mTopicCoterieListItemTxtAttention.setText("关注：" + shequListBean.getAttentionnum()); // 关注
                            // Counts are shown after fixed labels. For example, 12 topics shows
                            // 话题：12.
                            mTopicCoterieListItemTxtTopic.setText("话题：" + shequListBean.getTopics()); // 话题
                            mTopicCoterieListItemTxtCoterie.setText("圈主：" + shequListBean.getCreated_nickname()); // 圈主
                        } else {
                            shequView = LayoutInflater.from(mContext).inflate(R.layout.search_topic_list, null);
                            ImageView mTopicListIvPicture = (ImageView) shequView.findViewById(R.id.topic_list_iv_picture); // 图片
                            TextView mTopicListTxtType = (TextView) shequView.findViewById(R.id.topic_list_txt_type); // 圈子
                            TextView mTopicListTxtTitle = (TextView) shequView.findViewById(R.id.topic_list_txt_title); // 标题
                            TextView mTopicListTxtContent = (TextView) shequView.findViewById(R.id.topic_list_txt_content); // 内容
                            TextView mTopicListTxtMessage = (TextView) shequView.findViewById(R.id.topic_list_txt_message); // 回复数
                            TextView mTopicListTxtScan = (TextView) shequView.findViewById(R.id.topic_list_txt_scan); // 浏览数

                            // A null or empty thumb hides the image so the text takes the whole
                            // row; otherwise the image is loaded with the circular placeholder.
                            if (shequListBean.getThumb() == null || shequListBean.getThumb().equals("")) {
                                mTopicListIvPicture.setVisibility(View.GONE);
                            } else {
                                mTopicListIvPicture.setVisibility(View.VISIBLE);
                                ImageLoaderUtil.loadNetWorkImage(mContext, shequListBean.getThumb(), mTopicListIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                            }
                            mTopicListTxtTitle.setText(shequListBean.getSubject());
                            mTopicListTxtContent.setText(shequListBean.getContent());
                            mTopicListTxtMessage.setText(shequListBean.getReplies());
                            mTopicListTxtScan.setText(shequListBean.getHits());
                        }

                        //添加当个item布局
                        holder.mSearchAllTypeItemLlContent.addView(shequView);
                        // Circles open by gid in the circle screen, and posts open by tid in the
                        // topic detail screen; both pass the value under the "Id" extra.
                        shequView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (shequListBean.getDataType().equals("group")) {
                                    //点击进入圈子页面
                                    String shequGid = shequListBean.getGid();
                                    Intent intent = new Intent(mActivity, TopicCoterieNewActivity.class);
                                    intent.putExtra("Id", shequGid);
                                    mActivity.startActivity(intent);
                                    mActivity.overridePendingTransition(R.anim.right_in, 0);
                                } else {
                                    //点击进入社区详情页面
                                    String shequTid = shequListBean.getTid();
                                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                                    intent.putExtra("Id", shequTid);
                                    mActivity.startActivity(intent);
                                    mActivity.overridePendingTransition(R.anim.right_in, 0);
                                }
                            }
                        });
                    }
                }
                break;
            // Articles: the map key is "articList", which differs from the type string "article".
            case "article":
                // 文章
                holder.mSearchAllTypeItemTvTypeName.setText("文章");// 类型名
                //清空之前添加的item样式
                holder.mSearchAllTypeItemLlContent.removeAllViews();
                // 获取数据
                final List<SearchAllTypeEntity.DataBean.ArticleBean.ListBean> articList = (List<SearchAllTypeEntity.DataBean.ArticleBean.ListBean>) mSearchDatas.get(i).get("articList");
                // 根据数据判断加载样式
                if (articList != null && articList.size() > 0) {
                    // Each article shows its thumbnail with the list placeholder, its title, its
                    // support count and its click count.
                    for (final SearchAllTypeEntity.DataBean.ArticleBean.ListBean listBean : articList) {
                        View articleView = LayoutInflater.from(mContext).inflate(R.layout.search_artic_list, null);
                        ImageView mSearchArticlePicture = (ImageView) articleView.findViewById(R.id.article_list_iv_picture); // 图片
                        TextView mSearchArticleTxtTitle = (TextView) articleView.findViewById(R.id.article_list_txt_title); // 标题
                        TextView mSearchArticleTxtZan = (TextView) articleView.findViewById(R.id.article_list_txt_zan); // 赞
                        TextView mSearchArticleTxtScan = (TextView) articleView.findViewById(R.id.article_list_txt_scan); // 浏览数
                        ImageLoaderUtil.loadNetWorkImage(mContext, listBean.getThumb(), mSearchArticlePicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

                        mSearchArticleTxtTitle.setText(listBean.getTitle());
                        mSearchArticleTxtZan.setText(listBean.getSuports());
                        mSearchArticleTxtScan.setText(listBean.getClicks());

                        //添加当个item布局
                        holder.mSearchAllTypeItemLlContent.addView(articleView);
                        articleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 文章id
                                int mArticleId = listBean.getId();

                                Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                                // The int id is converted to a String under "Id", as for tea
                                // reviews.
                                intent.putExtra("Id", String.valueOf(mArticleId));
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                            }
                        });
                    }
                }
                break;
            // Videos are either free or paid, and each kind uses its own layout.
            case "video":
                // 视频
                holder.mSearchAllTypeItemTvTypeName.setText("视频");// 类型名
                //清空之前添加的item样式
                holder.mSearchAllTypeItemLlContent.removeAllViews();
                // 获取数据
                final List<SearchAllTypeEntity.DataBean.VideoBean.ListBeanXXXXX> videoList = (List<SearchAllTypeEntity.DataBean.VideoBean.ListBeanXXXXX>) mSearchDatas.get(i).get("videoList");
                // 根据数据判断加载样式
                if (videoList != null && videoList.size() > 0) {
                    for (final SearchAllTypeEntity.DataBean.VideoBean.ListBeanXXXXX listBean : videoList) {
                        View videoView;
                        // is_fee 0 marks a free video, which reuses the article row layout with
                        // hits in the view-count slot. Any other value uses the paid layout, which
                        // shows the issue count, subscriber count and price.
                        if (listBean.getIs_fee() == 0) {
                            //免费视频样式
                            videoView = LayoutInflater.from(mContext).inflate(R.layout.search_artic_list, null);
                            ImageView mSearchArticlePicture = (ImageView) videoView.findViewById(R.id.article_list_iv_picture); // 图片
                            TextView mSearchArticleTxtTitle = (TextView) videoView.findViewById(R.id.article_list_txt_title); // 标题
                            TextView mSearchArticleTxtZan = (TextView) videoView.findViewById(R.id.article_list_txt_zan); // 赞
                            TextView mSearchArticleTxtScan = (TextView) videoView.findViewById(R.id.article_list_txt_scan); // 浏览数
                            ImageLoaderUtil.loadNetWorkImage(mContext, listBean.getThumb(), mSearchArticlePicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

                            mSearchArticleTxtTitle.setText(listBean.getTitle());
                            mSearchArticleTxtZan.setText(listBean.getSuports());
                            mSearchArticleTxtScan.setText(listBean.getHits());

                            //添加当个item布局
                            holder.mSearchAllTypeItemLlContent.addView(videoView);
                        } else {

                            //收费视频样式
                            videoView = LayoutInflater.from(mContext).inflate(R.layout.search_video_rechargeable, null);
                            // The paid layout has its own view ids. The local names reuse the
                            // article names, but here the "zan" view holds the update line and the
                            // "scan" view holds the price.
                            ImageView mSearchArticlePicture = (ImageView) videoView.findViewById(R.id.search_video_iv_pic); // 图片
                            TextView mSearchArticleTxtTitle = (TextView) videoView.findViewById(R.id.search_video_tv_title); // 标题
                            TextView mSearchArticleTxtZan = (TextView) videoView.findViewById(R.id.search_video_tv_content); // 更新期数和订阅人数
                            TextView mSearchArticleTxtScan = (TextView) videoView.findViewById(R.id.search_video_tv_price); // 价格
                            ImageLoaderUtil.loadNetWorkImage(mContext, listBean.getThumb(), mSearchArticlePicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                            mSearchArticleTxtTitle.setText(listBean.getTitle());
                            // 已更新八期 | 8768人订阅
                            mSearchArticleTxtZan.setText("已更新" + listBean.getItem_num() + "期 | " + listBean.getAuth_count() + "人订阅");
                            // ￥29.9
                            mSearchArticleTxtScan.setText("￥" + listBean.getPrice());

                            //添加当个item布局
                            holder.mSearchAllTypeItemLlContent.addView(videoView);
                        }
                        // Free and paid videos both open their URL in the web view. The listener
                        // is attached after either branch has added the view.
                        videoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转地址
                                String mVideoUrl = listBean.getUrl();

                                Intent intent = new Intent(mActivity, WebViewActivity.class);
                                intent.putExtra("Url", mVideoUrl);
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                            }
                        });
                    }
                }
                break;
        }
        // A type string that matches none of the cases returns a row whose visibility and count
        // are set but whose type name and content are not filled in here.
        return view;
    }

    /**
     * A plain group of one row's header views, created fresh in each getView call and not kept
     * afterwards.
     */
    class SearchAllTypeListHolder {
        LinearLayout mSearchAllTypeItemLl; // 布局
        TextView mSearchAllTypeItemTvTypeName;// 类型名
        TextView mSearchAllTypeItemTvSearchCount;// 搜索包含多少条数量
        TextView mSearchAllTypeItemTvMore;// 查看更多
        LinearLayout mSearchAllTypeItemLlContent;// 内容布局
    }
}
