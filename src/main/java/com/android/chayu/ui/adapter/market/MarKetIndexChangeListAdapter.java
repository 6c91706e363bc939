/*
 * Binds a mixed list of JSON rows for a market index screen, choosing one of seven row layouts by
 * each row's "template_id" string and, for ids that match no template, by whether the row's "desc"
 * is non-empty. getItemViewType, getLayoutId and getViewById run the same branch tests in the same
 * order, so a row always gets a layout and a holder whose filled fields belong to that layout.
 * populateData fills the template-specific views first, then resets and may show a header chosen
 * by the row's "firstTitle" string, and finally calls initData for the picture, tag chips and
 * title that several layouts share. The famous and master header strips read the entity stored by
 * setMarketIndexEntityNew rather than the row JSON, so that setter has to run before such rows are
 * bound.
 */
package com.android.chayu.ui.adapter.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketIndexEntityNew;
import com.android.chayu.ui.adapter.home.HomeIndexListItemAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.market.MarketMasterFamousActivity;
import com.android.chayu.utils.PageJumpUtil;
import com.android.chayu.views.CustomListView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The holder type parameter caches each row's looked-up views; a field left null means the current
 * layout has no such view, which is what the null checks further down test.
 */
public class MarKetIndexChangeListAdapter extends BaseJsonAdapter<MarKetIndexChangeListAdapter.MarketIndexListHolder> {
    private MarketIndexEntityNew mMarketIndexEntityNew;
    /**
     * Field initializers run after the super constructor, so these depend on mContext being set by
     * it; the cast means the adapter has to be built with an Activity context, and all three
     * widths are computed once per adapter instance.
     */
    private int mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
    /**
     * Width of each sub item in a template 80 row: screen width minus 30dp, split in three. For
     * example, on a 1080-pixel screen where dip2px(30) returns 90, each sub item is (1080 - 90) /
     * 3 = 330 pixels; integer division drops any remainder.
     */
    private int mitem80SubImgWidth = (mScreenWidth - UIHelper.dip2px(mContext, 30)) / 3;
    /**
     * Width of each card in the famous or master strip: screen width minus 40dp, halved. With a
     * 1080-pixel screen and dip2px(40) returning 120, each card is (1080 - 120) / 2 = 480 pixels.
     */
    private int mMasterWidth = (mScreenWidth - UIHelper.dip2px(mContext, 40)) / 2;

    /**
     * Stores the entity whose famous and master lists feed the header strips; it is only read
     * during binding, so a new value affects rows bound afterwards. It has to be set before any
     * row whose firstTitle selects one of those strips is bound.
     */
    public void setMarketIndexEntityNew(MarketIndexEntityNew MarketIndexEntityNew) {
        mMarketIndexEntityNew = MarketIndexEntityNew;
    }

    /**
     * Mapping: 74 to 0, 73 to 1, 14 to 2, 59/64/65 to 3, 80 to 4, any other id with a non-empty
     * desc to 5, and the rest to 6. It has to stay in step with getLayoutId and getViewTypeCount
     * so a recycled view is only handed back for rows with the same layout.
     */
    @Override
    //根据数据源的position返回需要显示的的layout的type
    //type的值必须从0开始
    public int getItemViewType(int position) {
        JSONObject jsonObject = getItem(position);
        // The default passed for a missing template_id is the empty string, which matches none of
        // the listed ids and so ends in type 5 or 6.
        String templateId = JSONUtil.get(jsonObject, "template_id", "");
        if (templateId.equals("74")) {
            return 0;
        } else if (templateId.equals("73")) {
            return 1;
        } else if (templateId.equals("14")) {
            return 2;
        } else if (templateId.equals("59") || templateId.equals("64") || templateId.equals("65")) {
            return 3;
        } else if (templateId.equals("80")) {
            return 4;
        } else {
            // The leftover templates share two layouts chosen by content: text in desc picks the
            // layout that has a description line.
            String desc = JSONUtil.get(jsonObject, "desc", "");
            if (!TextUtils.isEmpty(desc)) {
                return 5;
            } else {
                return 6;
            }
        }
    }


    /**
     * Seven types, one per distinct layout returned by getLayoutId; a new template needs this
     * count raised and a branch with the next free type number in getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    public MarKetIndexChangeListAdapter(Context context) {
        super(context);
    }

    /**
     * Looks up the views of the layout getLayoutId returned for the same JSON, using the same
     * branch order; fields for other layouts stay null. The 14, 59/64/65 and both fallback
     * branches all fill iv_pic, ll_tag, tv_tag and tv_title, each from its own resource ids, which
     * lets initData treat those layouts alike.
     */
    @Override
    protected MarketIndexListHolder getViewById(View view, JSONObject jsonObject) {
        MarketIndexListHolder holder = new MarketIndexListHolder();
        String templateId = JSONUtil.get(jsonObject, "template_id", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");

        // Templates 74 and 73 need only one container each, the horizontal strip or the nested
        // list; populateData builds their contents.
        if (templateId.equals("74")) {
            holder.ll_hsv = (LinearLayout) view.findViewById(R.id.home_fragment_new_item_ll_hsv);
        } else if (templateId.equals("73")) {
            holder.clv = (CustomListView) view.findViewById(R.id.home_fragment_new_item_73_clv);
        } else if (templateId.equals("14")) {
            holder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_recommend_iv_pic);
            holder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_recommend_tag);
            holder.ll_tag = (LinearLayout) view.findViewById(R.id.home_fragment_new_recommend_ll_tag);
            holder.tv_top_title = (TextView) view.findViewById(R.id.home_fragment_new_recommend_tv_top_title);
            holder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_recommend_title);
            holder.tv_left = (TextView) view.findViewById(R.id.home_fragment_new_recommend_txt_left);
            holder.tv_right = (TextView) view.findViewById(R.id.home_fragment_new_recommend_txt_right);
            holder.tv_right_num = (TextView) view.findViewById(R.id.home_fragment_new_recommend_txt_right_num);
        } else if (templateId.equals("59") || templateId.equals("64") || templateId.equals("65")) {
            // Only this layout has the header strip views, so the famous and master header cases
            // in populateData take effect only on template 59, 64 and 65 rows.
            holder.ll_top_master = (LinearLayout) view.findViewById(R.id.home_fragment_new_market_ll_top_master);
            holder.ll_top_master_list = (LinearLayout) view.findViewById(R.id.home_fragment_new_market_ll_top_master_list);
            holder.rl_top_title = (RelativeLayout) view.findViewById(R.id.home_fragment_new_market_rl_top_title);
            holder.rl_bot_more = (RelativeLayout) view.findViewById(R.id.home_fragment_new_market_master_pro_more);

            holder.tv_master_top_title_text = (TextView) view.findViewById(R.id.home_fragment_new_market_tv_top_title_text);
            holder.tv_master_top_text = (TextView) view.findViewById(R.id.home_fragment_new_market_rl_top_text);
            holder.tv_master_more_tag = (TextView) view.findViewById(R.id.home_fragment_new_market_master_more_tag);

            holder.ll_tag = (LinearLayout) view.findViewById(R.id.home_fragment_new_market_ll_tag);
            holder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_market_iv_pic);
            holder.iv_photo = (ImageView) view.findViewById(R.id.home_fragment_new_market_photo);
            holder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_market_tag);
            holder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_market_title);
            holder.tv_desc = (TextView) view.findViewById(R.id.home_fragment_new_market_describe);
            holder.rl_desc = (RelativeLayout) view.findViewById(R.id.home_fragment_new_market_rl_desc);
            holder.tv_name = (TextView) view.findViewById(R.id.home_fragment_new_market_name);
            holder.tv_assist = (TextView) view.findViewById(R.id.home_fragment_new_market_assist);
        } else if (templateId.equals("80")) {
            // firstTopImg is the header image shown for one firstTitle case; only template 80 rows
            // can show it.
            holder.firstTopImg = (ImageView) view.findViewById(R.id.market_fragment_new_item_80_top_img);
            holder.firstImg = (ImageView) view.findViewById(R.id.market_fragment_new_item_80_img);
            holder.item_80_tags = (LinearLayout) view.findViewById(R.id.market_fragment_new_item_80_ll_tag);
            holder.threeImgLl = (LinearLayout) view.findViewById(R.id.market_fragment_new_item_80_ll);

        } else {
            // Same desc test as getItemViewType, so these ids belong to the description layout
            // picked there; rl_assist is set only in this sub-branch, and tv_desc only here and in
            // the 59/64/65 branch.
            if (!TextUtils.isEmpty(desc)) {
                holder.ll_tag = (LinearLayout) view.findViewById(R.id.home_fragment_new_market_item2_ll_tag);
                holder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_market_item2_iv_pic);
                holder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_tag);
                holder.tv_top_title = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_top_title);
                holder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_title);
                holder.tv_desc = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_describe);
                holder.rl_assist = (RelativeLayout) view.findViewById(R.id.home_fragment_new_market_item2_ll_assist);
                holder.tv_assist = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_assist);
                holder.tv_author = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_name);
            } else {
                holder.ll_tag = (LinearLayout) view.findViewById(R.id.home_fragment_new_article_ll_tag);
                holder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_article_iv_pic);
                holder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_article_tag);
                holder.tv_top_title = (TextView) view.findViewById(R.id.home_fragment_new_article_tv_top_title);
                holder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_article_title);
                holder.tv_assist = (TextView) view.findViewById(R.id.home_fragment_new_article_assist);
                holder.tv_author = (TextView) view.findViewById(R.id.home_fragment_new_article_name);
            }
        }
        return holder;
    }

    /**
     * Returns the layout resource with branch conditions mirroring getItemViewType; the
     * written-out desc check gives the same result as TextUtils.isEmpty for both null and empty
     * strings.
     */
    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        String templateId = JSONUtil.get(jsonObject, "template_id", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");
        if (templateId.equals("74")) {
            return R.layout.home_fragment_new_item_74;
        } else if (templateId.equals("73")) {
            return R.layout.home_fragment_new_item_73;
        } else if (templateId.equals("14")) {
            return R.layout.home_fragment_new_recommend;
        } else if (templateId.equals("59") || templateId.equals("64") || templateId.equals("65")) {
            return R.layout.market_fragment_new_market_item;
        } else if (templateId.equals("80")) {
            return R.layout.market_fragment_new_item_80;
        } else {
            if (desc != null && !desc.equals("")) {
                return R.layout.home_fragment_new_item_havedesc;
            } else {
                return R.layout.home_fragment_new_item_no_desc;
            }
        }

    }

    /**
     * Reads template_id, desc, firstTitle and the nested "source" object once, fills the
     * template-specific views, then the header section, then initData. Because rows are recycled,
     * the branches hide a view on its empty path and clear a container before re-adding children,
     * so a reused row does not keep another row's content.
     */
    @Override
    protected void populateData(int position, JSONObject jsonObject, MarketIndexListHolder viewHolder) {
        String templateId = JSONUtil.get(jsonObject, "template_id", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");
        String firstTitle = JSONUtil.get(jsonObject, "firstTitle", "");
        JSONObject source = JSONUtil.getJsonObject(jsonObject, "source");
        if (templateId.equals("74")) {
            // Template 74: a horizontal strip with one inflated card per entry in source.list.
            JSONArray sourceArray = JSONUtil.getArray(source, "list");
            List<JSONObject> sourceObjList = JSONUtil.getList(sourceArray);
            if (viewHolder.ll_hsv != null) {
                // Clearing first matters because rebinding a recycled row would otherwise append a
                // second set of cards after the old ones.
                viewHolder.ll_hsv.removeAllViews();
                for (int i = 0; i < sourceObjList.size(); i++) {
                    // Inflating with a null parent ignores the root layout attributes from the
                    // XML, which is why LayoutParams are built and set explicitly below.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.home_tempid_74_item, null);

                    ImageView iv_pic = (ImageView) view.findViewById(R.id.home_tempid_74_iv_pic);
                    LinearLayout ll_tag = (LinearLayout) view.findViewById(R.id.home_tempid_74_ll_tag);
                    TextView tv_des = (TextView) view.findViewById(R.id.home_tempid_74_tv_des);
                    TextView tv_title = (TextView) view.findViewById(R.id.home_tempid_74_tv_titlt);
                    TextView tv_tag = (TextView) view.findViewById(R.id.home_tempid_74_tv_tag);
                    // The corner tag text is always hidden on strip cards; tags appear only as
                    // chips in ll_tag.
                    tv_tag.setVisibility(View.GONE);

                    ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(sourceObjList.get(i), "thumb", ""), iv_pic, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                    if (!TextUtils.isEmpty(JSONUtil.get(sourceObjList.get(i), "desc", ""))) {
                        tv_des.setVisibility(View.VISIBLE);
                        tv_des.setText(JSONUtil.get(sourceObjList.get(i), "desc", ""));
                    } else {
                        // INVISIBLE keeps the space of the description line, so the card layout
                        // does not collapse where the description would be.
                        tv_des.setVisibility(View.INVISIBLE);
                    }

                    if (!TextUtils.isEmpty(JSONUtil.get(sourceObjList.get(i), "prefix", ""))) {
                        // The prefix is rendered colored and followed by " | ", then the plain
                        // title; prefix "A" and title "B" show as a colored "A | " then "B".
                        // Html.fromHtml also interprets any markup inside the prefix or title
                        // text.
                        String prefix = "<font color='#893E20'>" + JSONUtil.get(sourceObjList.get(i), "prefix", "") + " | " + "</font>" + JSONUtil.get(sourceObjList.get(i), "title", "");
                        tv_title.setText(Html.fromHtml(prefix));
                    } else {
                        tv_title.setText(JSONUtil.get(sourceObjList.get(i), "title", ""));
                    }

                    JSONArray tagArray = JSONUtil.getArray(sourceObjList.get(i), "tag");
                    if (tagArray != null && tagArray.length() > 0) {
                        ll_tag.setVisibility(View.VISIBLE);
                        List<String> strings = JSONUtil.getStrings(tagArray);
                        if (ll_tag.getChildCount() > 0) {
                            ll_tag.removeAllViews();
                        }
                        for (String string : strings) {
                            View view1 = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                            TextView textView = (TextView) view1.findViewById(R.id.product_item_txt_type);
                            // Empty tag strings are skipped, so ["x", ""] adds one chip while the
                            // container stays visible, and an array of only empty strings leaves a
                            // visible but empty row.
                            if (!TextUtils.isEmpty(string)) {
                                textView.setText(string);
                                ll_tag.addView(view1);
                            }
                        }
                    } else {
                        ll_tag.setVisibility(View.GONE);
                    }

                    // jumpData is read during binding and captured for the click; a card without
                    // it stays clickable but the tap does nothing.
                    final JSONObject jumpDataObj = JSONUtil.getJsonObject(sourceObjList.get(i), "jumpData");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (jumpDataObj == null) {
                                return;
                            }
                            PageJumpUtil.jumpToNextPage(mContext, jumpDataObj.toString());
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only the last card gets a 10dp right margin; with three cards only index 2
                    // gets it, giving space after the final card.
                    if (i == sourceObjList.size() - 1) {
                        params.setMargins(0, 0, UIHelper.dip2px(mContext, 10), 0);
                    }
                    view.setLayoutParams(params);
                    viewHolder.ll_hsv.addView(view);
                }
            }
        } else if (templateId.equals("73")) {
            // Template 73: a nested list backed by a new HomeIndexListItemAdapter on each bind, so
            // it always shows this row's source.list.
            JSONArray sourceArray = JSONUtil.getArray(source, "list");
            final List<JSONObject> sourceObjList = JSONUtil.getList(sourceArray);
            HomeIndexListItemAdapter adapter = new HomeIndexListItemAdapter(mContext, sourceObjList);
            if (viewHolder.clv != null) {
                viewHolder.clv.setAdapter(adapter);
                viewHolder.clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is taken from the parent at the tapped position, and its
                        // jumpData is passed on as a JSON string.
                        JSONObject jumpData = JSONUtil.getJsonObject((JSONObject) parent.getItemAtPosition(position), "jumpData");
                        PageJumpUtil.jumpToNextPage(mContext, jumpData.toString());
                    }
                });

            }
        } else if (templateId.equals("14")) {
            // Template 14: a left label from source.charactorDetail and a right label from
            // source.goodsDetail, each filled only when its object and view exist; each tap opens
            // the matching jumpData.
            if (source != null) {
                final JSONObject charactorDetailObj = JSONUtil.getJsonObject(source, "charactorDetail");
                final JSONObject goodsDetailObj = JSONUtil.getJsonObject(source, "goodsDetail");
                if (charactorDetailObj != null && viewHolder.tv_left != null) {
                    final JSONObject jumpDataObj = JSONUtil.getJsonObject(charactorDetailObj, "jumpData");
                    viewHolder.tv_left.setText(JSONUtil.get(charactorDetailObj, "title", ""));
                    viewHolder.tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpToNextPage(mContext, jumpDataObj.toString());
                        }
                    });
                }
                if (goodsDetailObj != null && viewHolder.tv_right != null) {
                    final JSONObject jumpDataObj = JSONUtil.getJsonObject(goodsDetailObj, "jumpData");
                    viewHolder.tv_right.setText(JSONUtil.get(goodsDetailObj, "title", ""));

                    if (viewHolder.tv_right_num != null) {
                        // A goods count of "0" or an empty string hides the number; any other
                        // string, for example "12", is shown as it is.
                        if ((JSONUtil.get(goodsDetailObj, "goodsNum", "")).equals("0") || (JSONUtil.get(goodsDetailObj, "goodsNum", "")).equals("")) {
                            viewHolder.tv_right_num.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv_right_num.setVisibility(View.VISIBLE);
                            viewHolder.tv_right_num.setText(JSONUtil.get(goodsDetailObj, "goodsNum", ""));
                        }
                    }

                    viewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpToNextPage(mContext, jumpDataObj.toString());
                        }
                    });
                }


            }
        } else if (templateId.equals("59") || templateId.equals("64") || templateId.equals("65")) {
            // Templates 59, 64 and 65: desc comes from the row itself, while the author name,
            // round avatar, tap target and subLeft line come from source; the bottom more bar
            // comes from the row's botTitle.
            if (viewHolder.tv_desc != null) {
                if (!TextUtils.isEmpty(desc)) {
                    viewHolder.tv_desc.setVisibility(View.VISIBLE);
                    viewHolder.tv_desc.setText(desc);
                } else {
                    viewHolder.tv_desc.setVisibility(View.GONE);
                }
            }
            if (source != null) {
                JSONObject jumpData = JSONUtil.getJsonObject(source, "jumpData");
                // realname decides both the name and the avatar: with a name the avatar loads from
                // source.avatar as a circle, without one both are hidden.
                String realname = JSONUtil.get(source, "realname", "");
                if (viewHolder.tv_name != null) {
                    if (!TextUtils.isEmpty(realname)) {
                        viewHolder.tv_name.setVisibility(View.VISIBLE);
                        viewHolder.tv_name.setText(realname);
                        String avatar = JSONUtil.get(source, "avatar", "");
                        viewHolder.iv_photo.setVisibility(View.GONE);
                        if (viewHolder.iv_photo != null) {
                            viewHolder.iv_photo.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, viewHolder.iv_photo, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                        }
                    } else {
                        viewHolder.tv_name.setVisibility(View.GONE);
                        viewHolder.iv_photo.setVisibility(View.GONE);
                    }
                }
                // The avatar listener is cleared when source has no jumpData, so a recycled avatar
                // cannot open a previous row's target.
                if (jumpData != null) {
                    final String jumpJson = jumpData.toString();
                    viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpToNextPage(mContext, jumpJson);
                        }
                    });
                } else {
                    viewHolder.iv_photo.setOnClickListener(null);
                }

                if (viewHolder.rl_desc != null) {
                    // The description block is hidden only when both the author name and desc are
                    // empty; either one alone keeps it visible.
                    if (TextUtils.isEmpty(realname) && TextUtils.isEmpty(desc)) {
                        viewHolder.rl_desc.setVisibility(View.GONE);
                    } else {
                        viewHolder.rl_desc.setVisibility(View.VISIBLE);
                    }
                }

                // subLeft fills the assist line; an empty value hides it.
                String subLeft = JSONUtil.get(source, "subLeft", "");
                if (viewHolder.tv_assist != null) {
                    if (!TextUtils.isEmpty(subLeft)) {
                        viewHolder.tv_assist.setVisibility(View.VISIBLE);
                        viewHolder.tv_assist.setText(subLeft);
                    } else {
                        viewHolder.tv_assist.setVisibility(View.GONE);
                    }
                }
            }
            // When botTitle is present the bar shows that text and its tap opens
            // MarketMasterFamousActivity with the fixed arguments "9" and 2, whatever the row's
            // content.
            String botTitle = JSONUtil.get(jsonObject, "botTitle", "");
            if (!TextUtils.isEmpty(botTitle)) {
                viewHolder.tv_master_more_tag.setText(botTitle);
                viewHolder.rl_bot_more.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        gotoMasterOrFamousActivity("9", 2);
                    }
                });
                viewHolder.rl_bot_more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_bot_more.setVisibility(View.GONE);
            }

        } else if (templateId.equals("80")) {
            // Template 80: the first entry of source.list fills the large image and its tag chips,
            // and the remaining entries become sub items in threeImgLl. An empty or absent list
            // skips all of this.
            final List<JSONObject> sourceObjList = JSONUtil.getList(source, "list");
            if (sourceObjList != null && sourceObjList.size() > 0) {
                if (viewHolder.firstImg != null) {
                    ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(sourceObjList.get(0), "thumb", ""), viewHolder.firstImg, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                    viewHolder.firstImg.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // jumpData is read from the captured list at tap time; a first entry
                            // without it makes the tap do nothing.
                            JSONObject jumpDataObj = JSONUtil.getJsonObject(sourceObjList.get(0), "jumpData");
                            if (jumpDataObj == null) {
                                return;
                            }
                            PageJumpUtil.jumpToNextPage(mContext, jumpDataObj.toString());
                        }
                    });
                }
                if (viewHolder.item_80_tags != null) {
                    // These tags come from the first list entry, not from the row, and are rebuilt
                    // into item_80_tags on each bind.
                    JSONArray tagArray = JSONUtil.getArray(sourceObjList.get(0), "tag");
                    if (tagArray != null && tagArray.length() > 0) {
                        viewHolder.item_80_tags.setVisibility(View.VISIBLE);
                        List<String> strings = JSONUtil.getStrings(tagArray);
                        if (viewHolder.item_80_tags.getChildCount() > 0) {
                            viewHolder.item_80_tags.removeAllViews();
                        }
                        for (String string : strings) {
                            View view1 = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                            TextView textView = (TextView) view1.findViewById(R.id.product_item_txt_type);
                            if (!TextUtils.isEmpty(string)) {
                                textView.setText(string);
                                viewHolder.item_80_tags.addView(view1);
                            }
                        }
                    } else {
                        viewHolder.item_80_tags.setVisibility(View.GONE);
                    }

                }
                // Cleared on every bind so recycled rows do not pile up sub items; entries are
                // then added in list order.
                viewHolder.threeImgLl.removeAllViews();
                for (int i = 0; i < sourceObjList.size(); i++) {
                    // Index 0 is skipped because it is already the large image; with four entries,
                    // indices 1 to 3 become three sub items.
                    if (i > 0) {
                        View subView = LayoutInflater.from(mContext).inflate(R.layout.item_80_subitem, null);
                        LinearLayout sAll_ll = (LinearLayout) subView.findViewById(R.id.item_80_sub_ll_all);
                        LinearLayout sTag_ll = (LinearLayout) subView.findViewById(R.id.item_80_sub_ll_tags);
                        ImageView iv_pic = (ImageView) subView.findViewById(R.id.item_80_sub_iv_pic);
                        TextView tv_titlt = (TextView) subView.findViewById(R.id.item_80_sub_tv_titlt);
                        TextView tv_price = (TextView) subView.findViewById(R.id.item_80_sub_tv_price);

                        if (!TextUtils.isEmpty(JSONUtil.get(sourceObjList.get(i), "prefix", ""))) {
                            String prefix = "<font color='#893E20'>" + JSONUtil.get(sourceObjList.get(i), "prefix", "") + " | " + "</font>" + JSONUtil.get(sourceObjList.get(i), "title", "");
                            tv_titlt.setText(Html.fromHtml(prefix));
                        } else {
                            tv_titlt.setText(JSONUtil.get(sourceObjList.get(i), "title", ""));
                        }

                        // The price is shown after the currency sign and a space, for example "¥
                        // 128" for a price of "128"; an empty price leaves just "¥ ".
                        tv_price.setText("¥ " + JSONUtil.get(sourceObjList.get(i), "price", ""));

                        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(sourceObjList.get(i), "thumb", ""), iv_pic, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                        // Each sub item is set to the precomputed third of the row width, so three
                        // of them fill the screen width less 30dp.
                        UIHelper.setLayoutParams(sAll_ll, mitem80SubImgWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

                        if (sTag_ll != null) {

                            JSONArray tagArray = JSONUtil.getArray(sourceObjList.get(i), "tag");
                            if (tagArray != null && tagArray.length() > 0) {
                                sTag_ll.setVisibility(View.VISIBLE);
                                List<String> strings = JSONUtil.getStrings(tagArray);
                                if (sTag_ll.getChildCount() > 0) {
                                    sTag_ll.removeAllViews();
                                }
                                for (String string : strings) {
                                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                                    TextView textView = (TextView) view1.findViewById(R.id.product_item_txt_type);
                                    if (!TextUtils.isEmpty(string)) {
                                        textView.setText(string);
                                        sTag_ll.addView(view1);
                                    }
                                }
                            } else {
                                sTag_ll.setVisibility(View.GONE);
                            }

                        }


                        // A copy of the loop index, because the anonymous listener can only
                        // capture effectively final locals.
                        final int index = i;
                        subView.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                JSONObject jumpDataObj = JSONUtil.getJsonObject(sourceObjList.get(index), "jumpData");
                                if (jumpDataObj == null) {
                                    return;
                                }
                                PageJumpUtil.jumpToNextPage(mContext, jumpDataObj.toString());
                            }
                        });

                        viewHolder.threeImgLl.addView(subView);
                    }
                }

            }
        } else {
            // Fallback templates: the description, plus an assist row built from source.subLeft in
            // tv_assist and source.subRight in tv_author.
            String subLeft;
            String subRight;
            if (!TextUtils.isEmpty(desc)) {
                if (viewHolder.tv_desc != null) {
                    viewHolder.tv_desc.setText(desc);
                }
            }
            // Both values are read whether or not desc is set, since both fallback layouts have
            // the assist and author views.
            subLeft = JSONUtil.get(source, "subLeft", "");
            subRight = JSONUtil.get(source, "subRight", "");

            if (viewHolder.rl_assist != null) {
                // The assist row is hidden only when both sides are empty; each side then hides
                // itself on its own when empty.
                if (TextUtils.isEmpty(subRight) && TextUtils.isEmpty(subLeft)) {
                    viewHolder.rl_assist.setVisibility(View.GONE);
                } else {
                    viewHolder.rl_assist.setVisibility(View.VISIBLE);
                }
            }

            if (viewHolder.tv_assist != null) {
                if (!TextUtils.isEmpty(subLeft)) {
                    viewHolder.tv_assist.setVisibility(View.VISIBLE);
                    viewHolder.tv_assist.setText(subLeft);
                } else {
                    viewHolder.tv_assist.setVisibility(View.GONE);
                }
            }

            if (viewHolder.tv_author != null) {
                if (!TextUtils.isEmpty(subRight)) {
                    viewHolder.tv_author.setVisibility(View.VISIBLE);
                    viewHolder.tv_author.setText(JSONUtil.get(source, "subRight", ""));
                } else {
                    viewHolder.tv_author.setVisibility(View.GONE);
                }
            }
        }


        // All four header views are reset first, so a recycled view that showed a header does not
        // show it again for a row with no firstTitle or one matching no case.
        if (viewHolder.tv_top_title != null) {
            viewHolder.tv_top_title.setVisibility(View.GONE);
        }

        if (viewHolder.rl_top_title != null) {
            viewHolder.rl_top_title.setVisibility(View.GONE);

        }
        if (viewHolder.ll_top_master != null) {
            viewHolder.ll_top_master.setVisibility(View.GONE);
        }
        if (viewHolder.firstTopImg != null) {
            viewHolder.firstTopImg.setVisibility(View.GONE);
        }
        // firstTitle is matched by exact string, and a title matching no case leaves every header
        // hidden. The first case shows tv_top_title (layouts 14 and fallback), the next two build
        // the strip in the 59/64/65 layout from the entity's famous or master list, and the last
        // shows firstTopImg in template 80 rows.
        if (!TextUtils.isEmpty(firstTitle)) {
            switch (firstTitle) {
                case "今日主推":
                    if (viewHolder.tv_top_title != null) {
                        viewHolder.tv_top_title.setText(firstTitle);
                        viewHolder.tv_top_title.setVisibility(View.VISIBLE);
                    }
                    break;
                case "名家作品":
                    if (viewHolder.ll_top_master != null) {
                        viewHolder.tv_master_top_title_text.setText("入驻名家");
                        viewHolder.tv_master_top_text.setText(firstTitle);

                        // The list comes from the stored entity, not the row JSON, so every row
                        // carrying this title shows the same set of cards.
                        final List<MarketIndexEntityNew.DataBean.FamousBean> famous = mMarketIndexEntityNew.getData().getFamous();
                        if (famous != null && famous.size() > 0) {
                            // Cleared before rebuilding so a recycled strip does not gain
                            // duplicate cards; an empty list hides the strip instead.
                            viewHolder.ll_top_master_list.removeAllViews();
                            for (int i1 = 0; i1 < famous.size(); i1++) {
                                final MarketIndexEntityNew.DataBean.FamousBean famousBean = famous.get(i1);
                                //根据索引加载布局
                                View v = LayoutInflater.from(mContext).inflate(R.layout.market_index_master_item, null);
                                LinearLayout item_ll = (LinearLayout) v.findViewById(R.id.market_index_master_item_ll);
                                ImageView iv_photo = (ImageView) v.findViewById(R.id.market_index_master_item_photo);
                                TextView tv_name = (TextView) v.findViewById(R.id.market_index_master_item_name);
                                TextView tv_desc = (TextView) v.findViewById(R.id.market_index_master_item_desc);
                                //设置数据
                                ImageLoaderUtil.loadNetWorkImageCircle(mContext, famousBean.getThumb(), iv_photo, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                                tv_name.setText(famousBean.getTitle());
                                tv_desc.setText(famousBean.getDesc());
                                //设置宽高
                                UIHelper.setLayoutParams(item_ll, mMasterWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // As in the 74 strip, only the last card gets a trailing 10dp
                                // margin.
                                if (i1 == famous.size() - 1) {
                                    params.setMargins(0, 0, UIHelper.dip2px(mContext, 10), 0);
                                }
                                v.setLayoutParams(params);

                                v.setOnClickListener(new OnMultiClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        // The jump data is a Gson bean here, so it is serialized
                                        // back to a JSON string for PageJumpUtil, which other rows
                                        // feed with JSONObject.toString().
                                        MarketIndexEntityNew.DataBean.FamousBean.JumpDataBeanXXXXXXXXX jumpDataObj = famousBean.getJumpData();
                                        PageJumpUtil.jumpToNextPage(mContext, new Gson().toJson(jumpDataObj));
                                    }
                                });
                                viewHolder.ll_top_master_list.addView(v);
                                viewHolder.ll_top_master.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.ll_top_master.setVisibility(View.GONE);
                        }
                        // The title bar is shown even when the list is empty and the strip is
                        // hidden.
                        viewHolder.rl_top_title.setVisibility(View.VISIBLE);
                    }
                    break;
                case "大师作品":
                    if (viewHolder.ll_top_master != null) {
                        // Same steps as the previous case, differing only in the label, the master
                        // list and the bean types.
                        viewHolder.tv_master_top_title_text.setText("入驻大师");
                        viewHolder.tv_master_top_text.setText(firstTitle);

                        final List<MarketIndexEntityNew.DataBean.MasterBean> masters = mMarketIndexEntityNew.getData().getMaster();
                        if (masters != null && masters.size() > 0) {
                            viewHolder.ll_top_master_list.removeAllViews();
                            for (int i1 = 0; i1 < masters.size(); i1++) {
                                final MarketIndexEntityNew.DataBean.MasterBean masterBean = masters.get(i1);
                                //根据索引加载布局
                                View v = LayoutInflater.from(mContext).inflate(R.layout.market_index_master_item, null);
                                LinearLayout item_ll = (LinearLayout) v.findViewById(R.id.market_index_master_item_ll);
                                ImageView iv_photo = (ImageView) v.findViewById(R.id.market_index_master_item_photo);
                                TextView tv_name = (TextView) v.findViewById(R.id.market_index_master_item_name);
                                TextView tv_desc = (TextView) v.findViewById(R.id.market_index_master_item_desc);
                                //设置数据
                                ImageLoaderUtil.loadNetWorkImageCircle(mContext, masterBean.getThumb(), iv_photo, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                                tv_name.setText(masterBean.getTitle());
                                tv_desc.setText(masterBean.getDesc());
                                //设置宽高
                                UIHelper.setLayoutParams(item_ll, mMasterWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                if (i1 == masters.size() - 1) {
                                    params.setMargins(0, 0, UIHelper.dip2px(mContext, 10), 0);
                                }
                                v.setLayoutParams(params);

                                v.setOnClickListener(new OnMultiClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        MarketIndexEntityNew.DataBean.MasterBean.JumpDataBeanXXXXXX jumpDataObj = masterBean.getJumpData();
                                        PageJumpUtil.jumpToNextPage(mContext, new Gson().toJson(jumpDataObj));
                                    }
                                });
                                viewHolder.ll_top_master_list.addView(v);
                                viewHolder.ll_top_master.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.ll_top_master.setVisibility(View.GONE);
                        }
                        viewHolder.rl_top_title.setVisibility(View.VISIBLE);
                    }
                    break;
                case "当日精选":
                    if (viewHolder.firstTopImg != null) {
                        viewHolder.firstTopImg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // initData runs last for every template; it touches only non-null holder fields, which for
        // templates 74, 73 and 80 means none.
        initData(jsonObject, viewHolder);
    }


    /**
     * One holder type serves all seven layouts; each getViewById branch fills only the fields of
     * its layout and leaves the rest null.
     */
    class MarketIndexListHolder {
        TextView tv_name;//名称（名家）
        TextView tv_author;//作者（作品）
        TextView tv_title;//主题
        TextView tv_desc;//详情描述
        TextView tv_right;
        TextView tv_assist;
        TextView tv_tag;//角标
        ImageView iv_pic;//插图
        ImageView iv_photo;//作者头像
        CustomListView clv;
        RelativeLayout rl_desc;
        RelativeLayout rl_assist;
        RelativeLayout rl_bot_more;
        LinearLayout ll_tag;
        LinearLayout ll_hsv;
        LinearLayout item_80_tags;
        LinearLayout threeImgLl;
        ImageView firstImg;
        ImageView firstTopImg;
        TextView tv_top_title;

        RelativeLayout rl_top_title;

        TextView tv_master_top_title_text;
        TextView tv_master_top_text;
        TextView tv_master_more_tag;


        TextView tv_left;
        TextView tv_right_num;
        LinearLayout ll_top_master;
        LinearLayout ll_top_master_list;
    }

    /**
     * Fills the views shared by templates 14, 59/64/65 and the fallback from the row's own thumb,
     * tag and title keys, not from source.
     */
    private void initData(JSONObject jsonObject, MarketIndexListHolder holder) {
        //设置背景
        if (holder.iv_pic != null) {
            ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(jsonObject, "thumb", ""), holder.iv_pic, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
        }
        //设置标签

        if (holder.tv_tag != null) {
            // The corner tag view is hidden on every row that has it; tags appear only as chips in
            // ll_tag.
            holder.tv_tag.setVisibility(View.GONE);
        }

        if (holder.ll_tag != null) {
            JSONArray tagArray = JSONUtil.getArray(jsonObject, "tag");
            if (tagArray != null && tagArray.length() > 0) {
                holder.ll_tag.setVisibility(View.VISIBLE);
                List<String> strings = JSONUtil.getStrings(tagArray);
                if (holder.ll_tag.getChildCount() > 0) {
                    holder.ll_tag.removeAllViews();
                }
                holder.ll_tag.removeAllViews();
                for (String string : strings) {
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                    TextView textView = (TextView) view1.findViewById(R.id.product_item_txt_type);
                    if (!TextUtils.isEmpty(string)) {
                        textView.setText(string);
                        holder.ll_tag.addView(view1);
                    }
                }
            } else {
                holder.ll_tag.setVisibility(View.GONE);
            }
        }

        //设置主题
        if (holder.tv_title != null) {
            // Same prefix formatting as the strip cards: a colored "prefix | " followed by the
            // plain title.
            if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "prefix", ""))) {
                String prefix = "<font color='#893E20'>" + JSONUtil.get(jsonObject, "prefix", "") + " | " + "</font>" + JSONUtil.get(jsonObject, "title", "");
                holder.tv_title.setText(Html.fromHtml(prefix));
            } else {
                holder.tv_title.setText(JSONUtil.get(jsonObject, "title", ""));
            }

        }
    }

    /**
     * Opens MarketMasterFamousActivity with a string extra under "Gid" and an int extra under
     * "Flag"; the receiving activity has to read them under those exact keys and types.
     */
    private void gotoMasterOrFamousActivity(String gid, int flag) {
        Intent intent = new Intent(mContext, MarketMasterFamousActivity.class);
        intent.putExtra("Gid", gid);
        intent.putExtra("Flag", flag);
        mContext.startActivity(intent);
    }


}
