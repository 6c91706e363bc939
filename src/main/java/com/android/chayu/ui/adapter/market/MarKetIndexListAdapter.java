/*
 * Turns a list of JSON rows into market-feed list items. Each row gets one of seven layouts,
 * chosen from its template_id string and, for ids not handled, from whether desc is empty. The
 * same classification appears in getItemViewType, getLayoutId, getViewById and populateData, so a
 * row's layout, view lookups and binding code belong together. populateData first fills
 * template-specific views from the row's source object, then initData fills the shared picture,
 * tag strip and title from the row itself. Taps on cells pass the matching jumpData object, as a
 * JSON string, to PageJumpUtil.jumpToNextPage.
 */
package com.android.chayu.ui.adapter.market;

import android.app.Activity;
import android.content.Context;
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
import com.android.chayu.ui.adapter.home.HomeIndexListItemAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.utils.PageJumpUtil;
import com.android.chayu.views.CustomListView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each override keys on template_id and desc in the same way. Adding a template means changing
 * getViewTypeCount, getItemViewType, getLayoutId, getViewById and populateData together, or a
 * reused row view may be bound with a holder that does not match its layout.
 */
public class MarKetIndexListAdapter extends BaseJsonAdapter<MarKetIndexListAdapter.MarketIndexListHolder> {
    /**
     * Width in pixels of each secondary cell in a template 80 row. It is computed once in the
     * constructor and is not recomputed afterwards.
     */
    private int mitem80SubImgWidth;
    public MarKetIndexListAdapter(Context context) {
        super(context);
        // The context must be an Activity or the cast throws ClassCastException. Example: a 1080
        // pixel screen and a 90 pixel result from dip2px(30) give (1080 - 90) / 3 = 330 pixels,
        // and integer division drops any remainder.
        mitem80SubImgWidth =(UIHelper.getScreenWidth((Activity) mContext)-UIHelper.dip2px(mContext,30))/3;

    }

    /**
     * Must equal the number of distinct values getItemViewType can return. ListView expects types
     * from 0 up to this count minus one and reuses a row view only for a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        // Seven types: five template groups plus the two generic layouts split on desc.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Ids are compared as strings. A missing template_id reads as the empty string and falls
        // through to the desc check.
        JSONObject jsonObject = getItem(position);
        String template_id = JSONUtil.get(jsonObject, "template_id", "");
        if (template_id.equals("74")) {
            return 0;
        }
        if (template_id.equals("73")) {
            return 1;
        }
        if (template_id.equals("14")) {//推荐好物
            return 2;
        }
        // These three ids share one layout and therefore one view type.
        if (template_id.equals("59") //图片-H插件
                || template_id.equals("64") //图片-H插件
                || template_id.equals("65") //图片-H插件
                ) {
            return 3;
        }
        // Template 80 has its own layout, so it needs its own type rather than the generic ones
        // below.
        if (template_id.equals("80")) {
            return 4;
        }

        // Only rows whose id matched none of the cases above reach here, and desc picks between
        // the two generic layouts. For example, template_id 12 with desc x gives 5, and the same
        // row with an empty desc gives 6.
        String desc = JSONUtil.get(jsonObject, "desc", "");
        if (!TextUtils.isEmpty(desc)) {
            return 5;
        }

        return 6;
    }

    @Override
    protected MarketIndexListHolder getViewById(View view, JSONObject jsonObject) {
        // A new holder starts with every field null. Each branch fills only the views its layout
        // contains, which is why populateData and initData null-check each field before using it.
        MarketIndexListHolder allViewHolder = new MarketIndexListHolder();
        String template_id = JSONUtil.get(jsonObject, "template_id", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");
        // These branches must match getLayoutId, because findViewById returns null when an id is
        // not in the inflated view's hierarchy.
        switch (template_id) {
            case "14"://推荐好物
                // Template 14 is the only layout that provides tv_left, tv_right and tv_right_num.
                allViewHolder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_recommend_iv_pic);
                allViewHolder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_recommend_tag);
                allViewHolder.ll_tag=(LinearLayout)view.findViewById(R.id.home_fragment_new_recommend_ll_tag);
                allViewHolder.tv_top_title = (TextView) view.findViewById(R.id.home_fragment_new_recommend_tv_top_title);
                allViewHolder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_recommend_title);
                allViewHolder.tv_left = (TextView) view.findViewById(R.id.home_fragment_new_recommend_txt_left);
                allViewHolder.tv_right = (TextView) view.findViewById(R.id.home_fragment_new_recommend_txt_right);
                allViewHolder.tv_right_num = (TextView) view.findViewById(R.id.home_fragment_new_recommend_txt_right_num);
                break;
            case "59": //图片-H插件
            case "64": //图片-H插件
            case "65": //图片-H插件
                // Only this layout provides iv_photo, tv_name and rl_desc.
                allViewHolder.ll_tag=(LinearLayout)view.findViewById(R.id.home_fragment_new_market_ll_tag);
                allViewHolder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_market_iv_pic);
                allViewHolder.iv_photo=(ImageView)view.findViewById(R.id.home_fragment_new_market_photo);
                allViewHolder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_market_tag);
                allViewHolder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_market_title);
                allViewHolder.tv_desc = (TextView) view.findViewById(R.id.home_fragment_new_market_describe);
                allViewHolder.rl_desc = (RelativeLayout) view.findViewById(R.id.home_fragment_new_market_rl_desc);
                allViewHolder.tv_name = (TextView) view.findViewById(R.id.home_fragment_new_market_name);
                allViewHolder.tv_assist = (TextView) view.findViewById(R.id.home_fragment_new_market_assist);
                break;
            case "73": //描述+标题+横向list

                // Template 73 keeps just the nested list. Its cells are drawn by a separate
                // adapter at bind time.
                allViewHolder.clv = (CustomListView) view.findViewById(R.id.home_fragment_new_item_73_clv);
                break;
            case "74": //横向三图
                // Only the container is looked up here. Its cells are inflated afresh in
                // populateData.
                allViewHolder.ll_hsv = (LinearLayout) view.findViewById(R.id.home_fragment_new_item_ll_hsv);
                break;
            case "80"://集市横向三图，第一张大图
                // Only the large first image, its tag strip and the container for the other cells
                // are looked up. The cells themselves are inflated during binding.
                allViewHolder.firstImg = (ImageView) view.findViewById(R.id.market_fragment_new_item_80_img);
                allViewHolder.item_80_tags = (LinearLayout) view.findViewById(R.id.market_fragment_new_item_80_ll_tag);
                allViewHolder.threeImgLl = (LinearLayout) view.findViewById(R.id.market_fragment_new_item_80_ll);
                break;

            default:
                // desc picks the layout the same way as getLayoutId. Both layouts fill ll_tag,
                // iv_pic, tv_tag, tv_title, tv_assist and tv_author, and only the desc layout adds
                // tv_desc and rl_assist.
                if (!TextUtils.isEmpty(desc)) {//items有描述
                    allViewHolder.ll_tag = (LinearLayout) view.findViewById(R.id.home_fragment_new_market_item2_ll_tag);
                    allViewHolder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_market_item2_iv_pic);
                    allViewHolder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_tag);
                    allViewHolder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_title);
                    allViewHolder.tv_desc = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_describe);
                    allViewHolder.rl_assist=(RelativeLayout) view.findViewById(R.id.home_fragment_new_market_item2_ll_assist);
                    allViewHolder.tv_assist = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_assist);
                    allViewHolder.tv_author = (TextView) view.findViewById(R.id.home_fragment_new_market_item2_name);
                } else {//items无描述
                    allViewHolder.ll_tag = (LinearLayout) view.findViewById(R.id.home_fragment_new_article_ll_tag);
                    allViewHolder.iv_pic = (ImageView) view.findViewById(R.id.home_fragment_new_article_iv_pic);
                    allViewHolder.tv_tag = (TextView) view.findViewById(R.id.home_fragment_new_article_tag);
                    allViewHolder.tv_title = (TextView) view.findViewById(R.id.home_fragment_new_article_title);
                    allViewHolder.tv_assist = (TextView) view.findViewById(R.id.home_fragment_new_article_assist);
                    allViewHolder.tv_author = (TextView) view.findViewById(R.id.home_fragment_new_article_name);
                }
                break;
        }

        return allViewHolder;
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Same classification as getItemViewType, returning the layout resource for the row. Types
        // 5 and 6 map to the havedesc and no_desc layouts.
        String template_id = JSONUtil.get(jsonObject, "template_id", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");

        int id;
        switch (template_id) {
            case "14":
            	id=R.layout.home_fragment_new_recommend;//推荐好物
            	break;
            case "59": //图片-H插件
            case "64": //图片-H插件
            case "65": //图片-H插件
                id = R.layout.home_fragment_new_market_item;
                break;
            case "73":
                id = R.layout.home_fragment_new_item_73;
                break;
            case "74": //横向三图
                id = R.layout.home_fragment_new_item_74;
                break;
            case "80"://集市横向三图，第一张大图
                id = R.layout.market_fragment_new_item_80;
                break;
            default:
                if (!TextUtils.isEmpty(desc)) {//items有描述
                    id = R.layout.home_fragment_new_item_havedesc;
                } else {//items无描述
                    id = R.layout.home_fragment_new_item_no_desc;
                }
                break;
        }
        return id;
    }

    /**
     * Binds one row. The switch fills template-specific views from the row's source object, then
     * initData fills the shared fields from the row itself. The 14 and 59/64/65 branches
     * null-check source, and the others pass it straight to JSONUtil calls.
     */
    @Override
    protected void populateData(int position, JSONObject jsonObject, MarketIndexListHolder viewHolder) {
        String template_id = JSONUtil.get(jsonObject, "template_id", "");
        String desc = JSONUtil.get(jsonObject, "desc", "");
        JSONObject source = JSONUtil.getJsonObject(jsonObject, "source");
        switch (template_id) {
            case "14"://推荐好物
                /**
                 * 模板ID:14
                 "source": {
                 "goodsId": 38938,
                 "goodsNum": 30,
                 "topicId": 51,	//试喝报告跳转专题id
                 "jumpData": {//试喝报告跳转数据
                 "params": {
                 "topicId": 51
                 },
                 "type": "topic_detail",
                 "url": ""
                 },
                 "charactorDetail": {//风格详情
                 "title": "风格",
                 "jumpData": {
                 "params": {
                 "mid": 2
                 },
                 "type": "charactor_detail",
                 "url": ""
                 }
                 },
                 "goodsDetail": {//商品详情
                 "title": "生活馆&nbsp;&nbsp;±310",
                 "jumpData": {
                 "params": {
                 "id": 38704
                 },
                 "type": "product_detail",
                 "url": ""
                 }
                 },
                 "collectionTime": "刚刚",
                 "collectionType": "风格"
                 },
                 */
                if(source!=null){
                    // Both detail objects are optional, and a missing one leaves its text view as
                    // it was. Each jumpData object is captured at bind time and turned into a
                    // string only when tapped.
                    final JSONObject charactorDetail=JSONUtil.getJsonObject(source,"charactorDetail");
                    JSONObject goodsDetail=JSONUtil.getJsonObject(source,"goodsDetail");
                    if(charactorDetail!=null&&viewHolder.tv_left!=null){
                        final JSONObject charactorJump=JSONUtil.getJsonObject(charactorDetail,"jumpData");
                        viewHolder.tv_left.setText(JSONUtil.get(charactorDetail,"title",""));
                        viewHolder.tv_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageJumpUtil.jumpToNextPage(mContext, charactorJump.toString());
                            }
                        });
                    }
                    if(goodsDetail!=null&&viewHolder.tv_right!=null){
                        final JSONObject goodsJump=JSONUtil.getJsonObject(goodsDetail,"jumpData");
                        viewHolder.tv_right.setText(JSONUtil.get(goodsDetail,"title",""));
                        if(viewHolder.tv_right_num!=null){
                            // The count appears only when goodsDetail.goodsNum is neither empty
                            // nor exactly the string 0. A value such as 00 would still be shown,
                            // and otherwise the view is GONE.
                            if(!JSONUtil.get(goodsDetail,"goodsNum","").equals("0")&&!JSONUtil.get(goodsDetail,"goodsNum","").equals("")){
                                viewHolder.tv_right_num.setVisibility(View.VISIBLE);
                                viewHolder.tv_right_num.setText(JSONUtil.get(goodsDetail,"goodsNum",""));
                            }else{
                                viewHolder.tv_right_num.setVisibility(View.GONE);
                            }
                        }
                        viewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageJumpUtil.jumpToNextPage(mContext, goodsJump.toString());
                            }
                        });
                    }

                }
                break;
            case "59": //图片-H插件
            case "64": //图片-H插件
            case "65": //图片-H插件
                // desc is read from the top-level row, not from source. It is bound before the
                // source check, so it updates even when source is absent.
                if (viewHolder.tv_desc != null) {
                    if (!TextUtils.isEmpty(desc)) {
                        viewHolder.tv_desc.setVisibility(View.VISIBLE);
                        viewHolder.tv_desc.setText(desc);
                    } else {
                        viewHolder.tv_desc.setVisibility(View.GONE);
                    }
                }

                if (source != null) {
                    /**

                     * "source":{"jumpData":{},"originIds":[13],"subLeft":"","subRight":""}}]
                     */
                    JSONObject jumpData = JSONUtil.getJsonObject(source, "jumpData");
                    // realname controls both the name and the circular avatar. With a name, both
                    // are shown and the avatar URL from source is loaded. Without one, both are
                    // hidden.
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

                    // Clearing the listener when jumpData is missing stops a reused avatar view
                    // from opening the page of the row it showed before.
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
                        // The description area stays visible while either realname or desc has
                        // text. For example, an empty desc with a realname still shows the area
                        // for the name.
                        if (TextUtils.isEmpty(realname) && TextUtils.isEmpty(desc)) {
                            viewHolder.rl_desc.setVisibility(View.GONE);
                        } else {
                            viewHolder.rl_desc.setVisibility(View.VISIBLE);

                        }
                    }

                    // subLeft is the only secondary text shown for these ids; subRight is not read
                    // in this branch.
                    String sub_left = JSONUtil.get(source, "subLeft", "");
                    if (viewHolder.tv_assist != null) {
                        if (!TextUtils.isEmpty(sub_left)) {
                            viewHolder.tv_assist.setVisibility(View.VISIBLE);
                            viewHolder.tv_assist.setText(sub_left);
                        } else {
                            viewHolder.tv_assist.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case "73":
                // A new inner adapter is built on every bind, so the nested list always shows this
                // row's source.list.
                List<JSONObject> list = JSONUtil.getList(JSONUtil.getArray(source, "list"));
                HomeIndexListItemAdapter homeIndexListItemAdapter = new HomeIndexListItemAdapter(mContext, list);
                if (viewHolder.clv != null) {
                    viewHolder.clv.setAdapter(homeIndexListItemAdapter);
                    viewHolder.clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped item is cast to JSONObject, so the inner adapter's items
                            // must be the list entries themselves. Its jumpData is then opened.
                            JSONObject jsonObject1 = (JSONObject) parent.getItemAtPosition(position);
                            JSONObject json = JSONUtil.getJsonObject(jsonObject1, "jumpData");
                            PageJumpUtil.jumpToNextPage(mContext, json.toString());
                        }
                    });
                }

                break;
            case "74": //横向三图
                // The row's cells are rebuilt on each bind: removeAllViews first, then one
                // inflated cell per entry of source.list, in list order.
                List<JSONObject> list2 = JSONUtil.getList(JSONUtil.getArray(source, "list"));
                if (viewHolder.ll_hsv != null) {
                    viewHolder.ll_hsv.removeAllViews();
                    for (int i = 0; i < list2.size(); i++) {
                        // Cells are inflated with a null parent, so their layout params come only
                        // from the params set below before addView.
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_tempid_74_item, null);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.home_tempid_74_iv_pic);
                        LinearLayout ll_tag = (LinearLayout) inflate.findViewById(R.id.home_tempid_74_ll_tag);
                        TextView tv_des = (TextView) inflate.findViewById(R.id.home_tempid_74_tv_des);
                        TextView tv_title = (TextView) inflate.findViewById(R.id.home_tempid_74_tv_titlt);
                        TextView tv_tag = (TextView) inflate.findViewById(R.id.home_tempid_74_tv_tag);
                        // The corner tag is always hidden in these cells.
                        tv_tag.setVisibility(View.GONE);
                        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(list2.get(i), "thumb", ""), imageView, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                        if (!TextUtils.isEmpty(JSONUtil.get(list2.get(i), "desc", ""))) {
                            tv_des.setVisibility(View.VISIBLE);
                            tv_des.setText(JSONUtil.get(list2.get(i), "desc", ""));
                        } else {
                            // INVISIBLE rather than GONE keeps the description's space in the cell
                            // layout when desc is empty.
                            tv_des.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(JSONUtil.get(list2.get(i), "prefix", ""))) {
                            // A title with a prefix is rendered as the prefix, a separator and the
                            // title, with only the prefix and separator coloured; prefix A and
                            // title B show as A | B. The text goes through Html.fromHtml, so
                            // markup in either field is interpreted.
                            tv_title.setText(Html.fromHtml("<font color='#893E20'>" + JSONUtil.get(list2.get(i), "prefix", "") + " | </font>" + JSONUtil.get(list2.get(i), "title", "")));
                        } else {
                            tv_title.setText(JSONUtil.get(list2.get(i), "title", ""));
                        }
                        JSONArray tag = JSONUtil.getArray(list2.get(i), "tag");
                        // The tag strip holds one inflated label per non-empty string in tag.
                        // Empty strings are skipped, and a missing or empty array hides the strip.
                        if (tag != null && tag.length() > 0) {
                            ll_tag.setVisibility(View.VISIBLE);
                            List<String> tagNames = JSONUtil.getStrings(tag);
                            if (ll_tag.getChildCount() > 0) {
                                ll_tag.removeAllViews();
                            }
                            for (String str : tagNames) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                                TextView txt_type = (TextView) view.findViewById(R.id.product_item_txt_type);
                                if (!TextUtils.isEmpty(str)) {
                                    txt_type.setText(str);
                                    ll_tag.addView(view);
                                }
                            }
                        } else {
                            ll_tag.setVisibility(View.GONE);
                        }
                        // jumpData is read once at bind time, and a cell without one ignores taps.
                        final JSONObject json = JSONUtil.getJsonObject(list2.get(i), "jumpData");
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (json == null) {
                                    return;
                                }
                                PageJumpUtil.jumpToNextPage(mContext, json.toString());
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only the last cell gets a right margin of dip2px(10); all other cells
                        // use plain wrap_content params.
                        if (i == list2.size() - 1) {
                            layoutParams.setMargins(0, 0, UIHelper.dip2px(mContext, 10), 0);
                        }
                        inflate.setLayoutParams(layoutParams);
                        viewHolder.ll_hsv.addView(inflate);
                    }
                }

                break;
            case "80"://集市横向三图，第一张大图
                // Entry 0 fills the large first image and its tag strip, and entries 1 onward
                // become cells in threeImgLl. With a null or empty list, nothing in the row is
                // changed.
                final List<JSONObject> sourceObjList = JSONUtil.getList(source, "list");
                if (sourceObjList != null && sourceObjList.size() > 0) {
                    //第一张加载图片
                    if (viewHolder.firstImg != null) {
                        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(sourceObjList.get(0), "thumb", ""), viewHolder.firstImg, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                        // The handler reads jumpData from the list at tap time, not at bind time.
                        // sourceObjList is final so the listener can capture it.
                        viewHolder.firstImg.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                JSONObject jumpObj = JSONUtil.getJsonObject(sourceObjList.get(0), "jumpData");
                                if (jumpObj == null) {
                                    return;
                                }
                                PageJumpUtil.jumpToNextPage(mContext, jumpObj.toString());
                            }
                        });
                    }
                    //第一张加载Tag
                    if (viewHolder.item_80_tags != null) {
                        JSONArray tags = JSONUtil.getArray(sourceObjList.get(0), "tag");
                        if (tags != null && tags.length() > 0) {
                            viewHolder.item_80_tags.setVisibility(View.VISIBLE);
                            List<String> tagNames = JSONUtil.getStrings(tags);


                            // Earlier labels are cleared before adding new ones, because the strip
                            // belongs to a row view that may be reused.
                            if (viewHolder.item_80_tags.getChildCount() > 0) {
                                viewHolder.item_80_tags.removeAllViews();
                            }

                            for (String str : tagNames) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                                TextView txt_type = (TextView) view.findViewById(R.id.product_item_txt_type);
                                if (!TextUtils.isEmpty(str)) {
                                    txt_type.setText(str);
                                    viewHolder.item_80_tags.addView(view);
                                }
                            }

                        } else {
                            viewHolder.item_80_tags.setVisibility(View.GONE);
                        }
                    }
                    // threeImgLl is emptied before cells are added, so a reused row does not
                    // collect cells from earlier binds. A one-entry list leaves it empty.
                    viewHolder.threeImgLl.removeAllViews();
                    for (int i = 0; i < sourceObjList.size(); i++) {
                        // The loop starts at 0 but skips index 0, which the large image already
                        // shows. With three entries, indexes 1 and 2 become two cells.
                        if (i > 0) {//此处为第二、三张图片
                            View mSubView = LayoutInflater.from(mContext).inflate(R.layout.item_80_subitem, null);
                            LinearLayout allLl = (LinearLayout) mSubView.findViewById(R.id.item_80_sub_ll_all);
                            LinearLayout tagLl = (LinearLayout) mSubView.findViewById(R.id.item_80_sub_ll_tags);
                            ImageView subImg = (ImageView) mSubView.findViewById(R.id.item_80_sub_iv_pic);
                            TextView tv_tittle = (TextView) mSubView.findViewById(R.id.item_80_sub_tv_titlt);
                            TextView tv_Price = (TextView) mSubView.findViewById(R.id.item_80_sub_tv_price);
                            //标题
                            if (!TextUtils.isEmpty(JSONUtil.get(sourceObjList.get(i), "prefix", ""))) {
                                // Same coloured prefix format as the template 74 cells. The price
                                // line below always prefixes a currency sign, even when price is
                                // empty.
                                tv_tittle.setText(Html.fromHtml("<font color='#893E20'>" + JSONUtil.get(sourceObjList.get(i), "prefix", "") + " | </font>" + JSONUtil.get(sourceObjList.get(i), "title", "")));
                            } else {
                                tv_tittle.setText(JSONUtil.get(sourceObjList.get(i), "title", ""));
                            }
                            //价格
                            tv_Price.setText("¥ " + JSONUtil.get(sourceObjList.get(i), "price", ""));

                            //图片
                            ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(sourceObjList.get(i), "thumb", ""), subImg, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                            // Each cell's outer layout gets the width computed in the constructor,
                            // so every secondary cell has the same fixed width.
                            UIHelper.setLayoutParams(allLl, mitem80SubImgWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                            //Tag
                            if (tagLl != null) {
                                JSONArray tags = JSONUtil.getArray(sourceObjList.get(i), "tag");
                                if (tags != null && tags.length() > 0) {
                                    tagLl.setVisibility(View.VISIBLE);

                                    List<String> tagNames = JSONUtil.getStrings(tags);
                                    // The sub-view was just inflated, so this clear only matters
                                    // if the layout itself declares children in the tag strip.
                                    if (tagLl.getChildCount() > 0) {
                                        tagLl.removeAllViews();
                                    }

                                    for (String str : tagNames) {
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                                        TextView txt_type = (TextView) view.findViewById(R.id.product_item_txt_type);
                                        if (!TextUtils.isEmpty(str)) {
                                            txt_type.setText(str);
                                            tagLl.addView(view);
                                        }
                                    }

                                } else {
                                    tagLl.setVisibility(View.GONE);
                                }
                            }
                            // index copies the loop variable so each listener reads its own entry
                            // when tapped.
                            final int index = i;
                            mSubView.setOnClickListener(new OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {
                                    JSONObject jumpObj = JSONUtil.getJsonObject(sourceObjList.get(index), "jumpData");
                                    if (jumpObj == null) {
                                        return;
                                    }
                                    PageJumpUtil.jumpToNextPage(mContext, jumpObj.toString());
                                }
                            });
                            viewHolder.threeImgLl.addView(mSubView);
                        }
                    }
                }
                break;

            default:
                // Uses the same desc split as getLayoutId, so the holder fields used here exist in
                // the chosen layout. tv_desc needs no hide branch because desc is known to be
                // non-empty here.
                if (!TextUtils.isEmpty(desc)) {//items有描述
                    if (viewHolder.tv_desc != null) {
                        viewHolder.tv_desc.setText(desc);
                    }
                    String sub_left = JSONUtil.get(source, "subLeft", "");
                    String sub_right = JSONUtil.get(source, "subRight", "");
                    if (viewHolder.rl_assist != null) {
                        // rl_assist hides only when both subLeft and subRight are empty. With
                        // either present it stays visible, and the two text views below hide
                        // individually.
                        if (TextUtils.isEmpty(sub_right) && TextUtils.isEmpty(sub_left)) {
                            viewHolder.rl_assist.setVisibility(View.GONE);
                        } else {
                            viewHolder.rl_assist.setVisibility(View.VISIBLE);

                        }
                    }
                    if (viewHolder.tv_assist != null) {
                        if (!TextUtils.isEmpty(sub_left)) {
                            viewHolder.tv_assist.setVisibility(View.VISIBLE);
                            viewHolder.tv_assist.setText(sub_left);
                        } else {
                            viewHolder.tv_assist.setVisibility(View.GONE);

                        }
                    }
                    if (viewHolder.tv_author != null) {
                        if (!TextUtils.isEmpty(sub_right)) {
                            viewHolder.tv_author.setVisibility(View.VISIBLE);
                            viewHolder.tv_author.setText(JSONUtil.get(source, "subRight", ""));
                        } else {
                            viewHolder.tv_author.setVisibility(View.GONE);
                        }
                    }

                } else {//items无描述

                    // The no-desc layout has no tv_desc or rl_assist, so only subLeft and subRight
                    // are bound.
                    String sub_left = JSONUtil.get(source, "subLeft", "");
                    String sub_right = JSONUtil.get(source, "subRight", "");
                    if (viewHolder.tv_assist != null) {
                        if (!TextUtils.isEmpty(sub_left)) {
                            viewHolder.tv_assist.setVisibility(View.VISIBLE);
                            viewHolder.tv_assist.setText(sub_left);
                        } else {
                            viewHolder.tv_assist.setVisibility(View.GONE);
                        }
                    }
                    if (viewHolder.tv_author != null) {
                        if (!TextUtils.isEmpty(sub_right)) {
                            viewHolder.tv_author.setVisibility(View.VISIBLE);
                            viewHolder.tv_author.setText(JSONUtil.get(source, "subRight", ""));
                        } else {
                            viewHolder.tv_author.setVisibility(View.GONE);

                        }
                    }
                }
                break;
        }

        // Runs after every branch. For templates 73, 74 and 80 the holder has none of the fields
        // initData uses, so it changes nothing for them.
        initData(jsonObject, viewHolder);
    }

    /**
     * Fills the thumbnail, tag strip and title from the top-level row for the layouts that have
     * them. Each step is skipped when its field was not found in the layout.
     */
    private void initData(JSONObject jsonObject, MarketIndexListHolder viewHolder) {
        if (viewHolder.iv_pic != null) {
            ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(jsonObject, "thumb", ""), viewHolder.iv_pic, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
        }
        if (viewHolder.tv_tag != null) {
            // The corner tag is hidden on every bind, whatever the row's data.
            viewHolder.tv_tag.setVisibility(View.GONE);
        }
        if (viewHolder.ll_tag != null) {
            // Tags come from the row's own tag array, not from source. Each non-empty string gets
            // an inflated label, and a missing or empty array hides the strip.
            JSONArray tag = JSONUtil.getArray(jsonObject, "tag");
            if (tag != null && tag.length() > 0) {
                viewHolder.ll_tag.setVisibility(View.VISIBLE);
                List<String> tagNames = JSONUtil.getStrings(tag);
                if (viewHolder.ll_tag.getChildCount() > 0) {
                    viewHolder.ll_tag.removeAllViews();
                }
                viewHolder.ll_tag.removeAllViews();
                for (String s : tagNames) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                    TextView txt_type = (TextView) inflate.findViewById(R.id.product_item_txt_type);
                    if (!TextUtils.isEmpty(s)) {
                        txt_type.setText(s);
                        viewHolder.ll_tag.addView(inflate);
                    }
                }
            } else {
                viewHolder.ll_tag.setVisibility(View.GONE);
            }
        }

        if (viewHolder.tv_title != null) {
            // Same prefix rendering as the cells: prefix A and title B produce a coloured A |
            // followed by B, and without a prefix only the plain title is set.
            if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "prefix", ""))) {
                viewHolder.tv_title.setText(Html.fromHtml("<font color='#893E20'>" + JSONUtil.get(jsonObject, "prefix", "") + " | </font>" + JSONUtil.get(jsonObject, "title", "")));
            } else {
                viewHolder.tv_title.setText(JSONUtil.get(jsonObject, "title", ""));
            }
        }
    }

    /**
     * One holder per row view. Which fields are set depends on the layout chosen in getViewById,
     * and the rest stay null.
     */
    class MarketIndexListHolder {
    	LinearLayout ll_tag;    // tag 标签 图片上
        ImageView iv_pic;       // 主图
        TextView tv_tag;        // tag 左上角
        TextView tv_title;      // 标题
        TextView tv_assist;     // 辅助desc_副标题
        TextView tv_desc;       // desc_辅助内容 -根据需求使用
        RelativeLayout rl_desc;  // desc rl
        TextView tv_top_title;  // desc_辅助内容 - 上方标题
        TextView tv_author;     // desc_作者
        LinearLayout ll_hsv;    // 横向三图

        RelativeLayout rl_assist;   // 辅助desc_副标题
        
        //item 73
        CustomListView clv;//横向

        //item 80
        ImageView firstTopImg;//第一张集市图片
        /**
         * Large first image of a template 80 row, bound from list entry 0.
         */
        ImageView firstImg;
        /**
         * Tag strip for entry 0 only; the other cells carry their own strips.
         */
        LinearLayout item_80_tags;
        /**
         * Container for the template 80 cells built from entries 1 onward.
         */
        LinearLayout threeImgLl;
        
        //item (59,65,64)
        ImageView iv_photo;
        /**
         * Set only for 59, 64 and 65. It shows source.realname, and iv_photo shows the matching
         * avatar and handles the jumpData tap.
         */
        TextView tv_name;
        
        
        //popular_recommendations
        TextView tv_left;
        /**
         * Template 14 only: shows the goodsDetail title and opens its jumpData.
         */
        TextView tv_right;
        /**
         * Template 14 only: shows the goods count, or is GONE when it is empty or 0.
         */
        TextView tv_right_num;
        
        

    }
}
