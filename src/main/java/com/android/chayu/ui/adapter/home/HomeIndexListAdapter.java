/*
 * Binds the home feed list, where each JSON item is drawn by a layout picked from its
 * "template_id" and, for other ids, by whether "desc" is empty. getItemViewType, getLayoutId and
 * getViewById apply the same mapping, so a recycled row of one view type carries the views its
 * holder expects, and changing a template in one of them means changing all three. populateData
 * then fills the holder in a per-template branch, and initData finishes every row with the shared
 * image, tag and title. Taps read an entry's "jumpData" id, url and type and pass them to
 * CommonToNextActivityUtil.gotoNextActivity.
 */
package com.android.chayu.ui.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.CustomListView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 茶余之家列表
 */
public class HomeIndexListAdapter extends BaseJsonAdapter<HomeIndexListAdapter.ViewHolder> {
    public HomeIndexListAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Seven types, 0 through 6, cover every value getItemViewType can return; the list requires
     * each type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 7;//返回布局数量
    }

    /**
     * Maps template ids to view types: 82 gives 0, 74 gives 1, 73 gives 2, 14 gives 3, and 59, 64
     * or 65 give 4. Any other id gives 5 when "desc" is non-empty and 6 otherwise. For example, an
     * item with template_id "99" and desc "abc" is type 5, the same row that getLayoutId draws
     * with the havedesc layout.
     */
    @Override
    public int getItemViewType(int position) {
        JSONObject json=getItem(position);
        // 6 is only a starting value; every branch of the switch assigns the type.
        int type = 6;
        String templateId = JSONUtil.get(json, "template_id", "");
        String desc = JSONUtil.get(json,"desc","");
        switch (templateId){
            case "73"://滚动
                type = 2;
                break;
            case "82"://气质之选  单
                type = 0;
                break;
            case "74"://新鲜滚动
                type = 1;
                break;
            case "14"://双列
                type = 3;
                break;
            case "59" :
            case "64" :
            case "65" :
                type = 4;
                break;
            default:
                if(!TextUtils.isEmpty(desc)){
                    type = 5;
                }else{
                    type = 6;
                }
        }
        return type;
    }

    /**
     * Looks up only the views that exist in the layout getLayoutId chose for the same template and
     * leaves the other holder fields null, so populateData checks each field for null before use.
     */
    @Override
    protected ViewHolder getViewById(View v, JSONObject json) {
        ViewHolder holder=new ViewHolder();
        String tmplId = JSONUtil.get(json, "template_id", "");
        String desc = JSONUtil.get(json,"desc","");
        switch (tmplId){
            case "59" :
            case "64" :
            case "65" :
                // The market layout is the only one with an avatar view and the rl_desc block.
                holder.iv_pic = (ImageView) v.findViewById(R.id.home_fragment_new_market_iv_pic);
                holder.iv_photo = (ImageView) v.findViewById(R.id.home_fragment_new_market_photo);
                holder.tv_tag = (TextView) v.findViewById(R.id.home_fragment_new_market_tag);
                holder.tv_title = (TextView) v.findViewById(R.id.home_fragment_new_market_title);
                holder.tv_desc = (TextView) v.findViewById(R.id.home_fragment_new_market_describe);
                holder.rl_desc = (RelativeLayout) v.findViewById(R.id.home_fragment_new_market_rl_desc);
                holder.tv_name = (TextView) v.findViewById(R.id.home_fragment_new_market_name);
                holder.tv_assist = (TextView) v.findViewById(R.id.home_fragment_new_market_assist);
                break;
            case "14":
                // Only the two-column layout provides tv_left, tv_right and tv_right_num.
                holder.iv_pic = (ImageView) v.findViewById(R.id.home_fragment_new_recommend_iv_pic);
                holder.tv_tag = (TextView) v.findViewById(R.id.home_fragment_new_recommend_tag);
                holder.tv_title = (TextView) v.findViewById(R.id.home_fragment_new_recommend_title);
                holder.tv_left= (TextView) v.findViewById(R.id.home_fragment_new_recommend_txt_left);
                holder.tv_right= (TextView) v.findViewById(R.id.home_fragment_new_recommend_txt_right);
                holder.tv_right_num= (TextView) v.findViewById(R.id.home_fragment_new_recommend_txt_right_num);
                break;
            case "73":
                // Templates 73 and 74 each need just one container; their contents are built in
                // populateData.
                holder.clv = (CustomListView) v.findViewById(R.id.home_fragment_new_item_73_clv);
                break;
            case "74":
                holder.ll_hsv = (LinearLayout) v.findViewById(R.id.home_fragment_new_item_ll_hsv);
                break;
            case "82":
                holder.iv_pic = (ImageView) v.findViewById(R.id.home_tempid_82_iv_pic);
                holder.tv_title = (TextView) v.findViewById(R.id.home_tempid_82_tv_title);
                holder.tv_desc = (TextView) v.findViewById(R.id.home_tempid_82_tv_desc);
                break;
            // This desc test must match the one in getLayoutId and getItemViewType, because it
            // decides between the havedesc and no-desc layouts, whose view ids differ.
            default:
                if(!TextUtils.isEmpty(desc)){
                    holder.iv_pic = (ImageView) v.findViewById(R.id.home_fragment_new_market_item2_iv_pic);
                    holder.tv_tag = (TextView) v.findViewById(R.id.home_fragment_new_market_item2_tag);
                    holder.tv_title = (TextView) v.findViewById(R.id.home_fragment_new_market_item2_title);
                    holder.tv_desc = (TextView) v.findViewById(R.id.home_fragment_new_market_item2_describe);
                    holder.rl_assist = (RelativeLayout) v.findViewById(R.id.home_fragment_new_market_item2_ll_assist);
                    holder.tv_assist = (TextView) v.findViewById(R.id.home_fragment_new_market_item2_assist);
                    holder.tv_author = (TextView) v.findViewById(R.id.home_fragment_new_market_item2_name);
                }else{
                    holder.iv_pic = (ImageView) v.findViewById(R.id.home_fragment_new_article_iv_pic);
                    holder.tv_tag = (TextView) v.findViewById(R.id.home_fragment_new_article_tag);
                    holder.tv_title = (TextView) v.findViewById(R.id.home_fragment_new_article_title);
                    holder.tv_assist = (TextView) v.findViewById(R.id.home_fragment_new_article_assist);
                    holder.tv_author = (TextView) v.findViewById(R.id.home_fragment_new_article_name);
                }
        }
        return holder;
    }

    /**
     *  类型ID
     *  73  滚动轮播模块
     *  74  新鲜滚动模块
     *  14  双列布局模块
     *  59,64,65  图片布局
     *  82  气质之选
     */
    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Uses the same template ids and desc rule as getItemViewType, so rows that share a view
        // type also share a layout.
        String tmplId = JSONUtil.get(jsonObject, "template_id", "");
        int layoutId = -1;
        switch (tmplId){
            case "59" :
            case "64" :
            case "65" :
                layoutId = R.layout.home_fragment_new_market_item;//有名字 有头像 有图片
                break;
            case "73" ://滚动轮播模块
                layoutId = R.layout.home_fragment_new_item_73;
                break;
            case "74" ://新鲜滚动模块
                layoutId = R.layout.home_fragment_new_item_74;
                break;
            case "14" ://双列布局模块
                layoutId = R.layout.home_fragment_new_recommend;
                break;
            case "82" ://气质之选
                layoutId = R.layout.home_fragment_new_item_82;
                break;
            default:
                String desc = JSONUtil.get(jsonObject,"desc","");
                // An empty desc gives the no-desc layout, matching type 6 in getItemViewType.
                if(null!=desc&&!desc.equals("")){
                    layoutId = R.layout.home_fragment_new_item_havedesc;//有描述 有图片
                }else{
                    layoutId = R.layout.home_fragment_new_item_no_desc; //都没有
                }
        }
        return layoutId;
    }

    /**
     * Fills the holder for one item by template id, and each branch touches only the holder fields
     * its layout provides. initData runs last for every template, so its image, tag and title
     * settings are applied after the branch ones.
     */
    @Override
    protected void populateData(final int position, final JSONObject json, final ViewHolder holder) {
        String tmplId = JSONUtil.get(json, "template_id", "");
        String description = JSONUtil.get(json,"desc","");
        // The "source" object carries most template-specific data: the subLeft and subRight texts,
        // the list for templates 73 and 74, the two-column details for 14, and the author data for
        // 59, 64 and 65.
        final JSONObject source = JSONUtil.getJsonObject(json,"source");
        // Template 82 shows the thumbnail, the title and the source's subLeft as its description.
        if(tmplId.equals("82")){ //气质之选
            if(null!=holder.iv_pic){
                ImageLoaderUtil.loadNetWorkImage(
                        mContext, JSONUtil.get(json, "thumb", ""),
                        holder.iv_pic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }
            if(null!=holder.tv_title){
                holder.tv_title.setText(JSONUtil.get(json,"title",""));
            }
            if(null!=holder.tv_desc){
                holder.tv_desc.setText(JSONUtil.get(source, "subLeft",""));
            }
        }else if(tmplId.equals("74")){//滚动
            final List<JSONObject> listjson = JSONUtil.getList(JSONUtil.getArray(source, "list"));
            if(null!=holder.ll_hsv) {
                // A recycled row still holds the cards of the item it showed before, so they are
                // cleared before one card is added per list entry.
                holder.ll_hsv.removeAllViews();
                for (int i = 0; i < listjson.size(); i++) {
                    // l copies the loop index for the jump lookup and the last-card check.
                    int l = i;
                    final JSONObject jumpObject;
                    // Each card is inflated without a parent, so its layout params are set
                    // explicitly before it is added.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.home_tempid_74_item, null);
                    ImageView iv_pic = (ImageView) view.findViewById(R.id.home_tempid_74_iv_pic);
                    TextView tv_desc = (TextView) view.findViewById(R.id.home_tempid_74_tv_des);
                    TextView tv_title = (TextView) view.findViewById(R.id.home_tempid_74_tv_titlt);
                    TextView tv_tag = (TextView) view.findViewById(R.id.home_tempid_74_tv_tag);

                    ImageLoaderUtil.loadNetWorkImage(mContext,
                            JSONUtil.get(listjson.get(i), "thumb", ""), iv_pic,
                            R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                    // An empty desc hides the text with INVISIBLE, so the card keeps its height,
                    // while an empty tag below uses GONE and frees the space.
                    if (!TextUtils.isEmpty(JSONUtil.get(listjson.get(i), "desc", ""))) {
                        tv_desc.setVisibility(View.VISIBLE);
                        tv_desc.setText(JSONUtil.get(listjson.get(i), "desc", ""));
                    } else {
                        tv_desc.setVisibility(View.INVISIBLE);
                    }
                    // A non-empty prefix is shown ahead of the title in colour #893E20 and
                    // followed by " | "; prefix "A" with title "B" shows "A | B".
                    if (!TextUtils.isEmpty(JSONUtil.get(listjson.get(i), "prefix", ""))) {
                        tv_title.setText(Html.fromHtml("<font color='" + "#893E20" + "'>"
                                + JSONUtil.get(listjson.get(i), "prefix", "") + " | " + "</font>"
                                + JSONUtil.get(listjson.get(i), "title", "")));
                    } else {
                        tv_title.setText(JSONUtil.get(listjson.get(i), "title", ""));
                    }
                    if (!TextUtils.isEmpty(JSONUtil.get(listjson.get(i), "tag", ""))) {
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(JSONUtil.get(listjson.get(i), "tag", ""));
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }
                    // Read per card and held final, so each card's click opens its own entry and
                    // not the last one built.
                    jumpObject = JSONUtil.getJsonObject(listjson.get(l), "jumpData");
                    // The listener passes the entry's jumpData type plus an Id/Url pair array to
                    // gotoNextActivity, the same shape every tap in this adapter uses.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String type = JSONUtil.get(jumpObject, "type", "");
                            String Id = JSONUtil.get(jumpObject, "id", "");
                            String url = JSONUtil.get(jumpObject, "url", "");
                            String[][] strings = new String[][]{
                                    {"Id", Id},
                                    {"Url", url}};
                            CommonToNextActivityUtil.gotoNextActivity(mContext, type, strings);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only the last card gets a 10dp right margin; with three entries, index 2
                    // gets it and indices 0 and 1 get none.
                    if (l == listjson.size() - 1) {
                        layoutParams.setMargins(0, 0, UIHelper.dip2px(mContext, 10), 0);
                    }
                    view.setLayoutParams(layoutParams);
                    holder.ll_hsv.addView(view);
                }
            }
        }else if(tmplId.equals("73")){ //滚动轮播
            // Template 73 builds a new item adapter from the source list on every bind and routes
            // taps through the clicked entry's jumpData.
            final List<JSONObject> listjson = JSONUtil.getList(JSONUtil.getArray(source, "list"));
            HomeIndexListItemAdapter adapter = new HomeIndexListItemAdapter(mContext,listjson);
            if(null!=holder.clv){
                // setAdapter replaces whatever adapter the recycled list held for the previous
                // item.
                holder.clv.setAdapter(adapter);
                holder.clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The cast requires the item adapter to return each entry as a JSONObject.
                        JSONObject j = (JSONObject) parent.getItemAtPosition(position);
                        JSONObject jumpObject = JSONUtil.getJsonObject(j,"jumpData");
                        String type = JSONUtil.get(jumpObject, "type", "");
                        String Id = JSONUtil.get(jumpObject, "id", "");
                        String url = JSONUtil.get(jumpObject, "url", "");
                        String[][] strings = new String[][]{
                                {"Id", Id},
                                {"Url",url}
                        };
                        CommonToNextActivityUtil.gotoNextActivity(mContext,type,strings);
                    }
                });
            }
        }else if(tmplId.equals("14")){//双列
            // Template 14 fills the left text from charactorDetail and the right text from
            // goodsDetail, and each side opens its own jumpData on tap; a missing detail leaves
            // that side untouched.
            if(null !=source){
                JSONObject charactorDetail = JSONUtil.getJsonObject(source,"charactorDetail");
                JSONObject goodsDetail = JSONUtil.getJsonObject(source,"goodsDetail");
                if(null!=charactorDetail&&null!=holder.tv_left){
                    final JSONObject charactorJump = JSONUtil.getJsonObject(charactorDetail,"jumpData");
                    holder.tv_left.setText(JSONUtil.get(charactorDetail,"title",""));
                    holder.tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = JSONUtil.get(charactorJump,"id","");
                            String url = JSONUtil.get(charactorJump,"url","");
                            String type = JSONUtil.get(charactorJump,"type","");
                            String[][] strings = new String[][]{
                                    {"Id", id},
                                    {"Url",url}
                            };
                            CommonToNextActivityUtil.gotoNextActivity(mContext,type,strings);
                        }
                    });
                }
                if(null!=goodsDetail&&null!=holder.tv_right) {
                    final JSONObject goodsJump = JSONUtil.getJsonObject(goodsDetail, "jumpData");
                    holder.tv_right.setText(JSONUtil.get(goodsDetail, "title", ""));
                    if (null != holder.tv_right_num) {
                        // The goods count is hidden when goodsNum is "0" or empty, so "12" is
                        // shown but "0" is not.
                        if (JSONUtil.get(goodsDetail, "goodsNum","").equals("0") ||
                                JSONUtil.get(goodsDetail, "goodsNum","").equals("")) {
                            holder.tv_right_num.setVisibility(View.GONE);
                        } else {
                            holder.tv_right_num.setVisibility(View.VISIBLE);
                            holder.tv_right_num.setText(JSONUtil.get(goodsDetail, "goodsNum",""));
                        }
                    }
                    holder.tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = JSONUtil.get(goodsJump, "id", "");
                            String url = JSONUtil.get(goodsJump, "url", "");
                            String type = JSONUtil.get(goodsJump, "type", "");
                            String[][] strings = new String[][]{
                                    {"Id", id},
                                    {"Url", url}
                            };
                            CommonToNextActivityUtil.gotoNextActivity(mContext, type, strings);
                        }
                    });
                }
            }
        }else if(tmplId.equals("59")||tmplId.equals("64")||tmplId.equals("65")) {//有名字 有头像 有图片
            // For templates 59, 64 and 65, the description shows only when it is non-empty, and
            // the author name and avatar appear or hide together depending on realname.
            if (null != holder.tv_desc) {
                if (!TextUtils.isEmpty(description)) {
                    holder.tv_desc.setVisibility(View.VISIBLE);
                    holder.tv_desc.setText(description);
                } else {
                    holder.tv_desc.setVisibility(View.GONE);
                }
            }
            // The author, jump and helper views all depend on source; with no source object, only
            // the description is updated.
            if (null != source) {
                final JSONObject jumpObject = JSONUtil.getJsonObject(source, "jumpData");
                String name = JSONUtil.get(source, "realname", "");
                if (null != holder.tv_name) {
                    if (!TextUtils.isEmpty(name)) {
                        holder.tv_name.setVisibility(View.VISIBLE);
                        holder.tv_name.setText(name);
                        String photoUrl = JSONUtil.get(source, "avatar", "");
                        // The avatar is made visible along with the name and loaded in a circle
                        // from the source's avatar url.
                        if (null != holder.iv_photo) {
                            holder.iv_photo.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.loadNetWorkImageCircle(
                                    mContext, photoUrl, holder.iv_photo,
                                    R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                        }
                    } else {
                        holder.tv_name.setVisibility(View.GONE);
                        if (null != holder.iv_photo) {
                            holder.iv_photo.setVisibility(View.GONE);
                        }
                    }
                }
                // Taps on the avatar follow the source's jumpData; without jumpData the listener
                // is cleared, so a recycled row does not keep the previous item's target.
                if (null != jumpObject) {
                    final String type = JSONUtil.get(jumpObject, "type", "");
                    final String Id = JSONUtil.get(jumpObject, "id", "");
                    final String url = JSONUtil.get(jumpObject, "url", "");
                    holder.iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[][] strings = new String[][]{
                                    {"Id", Id},
                                    {"Url", url}};
                            CommonToNextActivityUtil.gotoNextActivity(mContext, type, strings);
                        }
                    });
                } else {
                    holder.iv_photo.setOnClickListener(null);
                }
                // The description block hides only when both the name and the description are
                // empty.
                if (null != holder.rl_desc) {
                    if (TextUtils.isEmpty(name) && TextUtils.isEmpty(description)) {
                        holder.rl_desc.setVisibility(View.GONE);
                    } else {
                        holder.rl_desc.setVisibility(View.VISIBLE);
                    }
                }
                // subLeft fills the helper text, which is hidden when subLeft is empty.
                String assist = JSONUtil.get(source, "subLeft", "");
                if (null != holder.tv_assist) {
                    if (!TextUtils.isEmpty(assist)) {
                        holder.tv_assist.setVisibility(View.VISIBLE);
                        holder.tv_assist.setText(assist);
                    } else {
                        holder.tv_assist.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            // The remaining templates use the havedesc or no-desc layout; tv_desc exists only in
            // havedesc, which is chosen only when desc is non-empty.
            if (null != holder.tv_desc && !TextUtils.isEmpty(description)) {
                holder.tv_desc.setText(description);
            }

            String subLeft = JSONUtil.get(source, "subLeft", "");
            String subRight = JSONUtil.get(source, "subRight", "");

            // The helper row hides only when both subLeft and subRight are empty; subLeft then
            // fills tv_assist and subRight fills tv_author, each hidden when empty.
            if (null != holder.rl_assist) {
                if (TextUtils.isEmpty(subRight) && TextUtils.isEmpty(subLeft))
                    holder.rl_assist.setVisibility(View.GONE);
                else
                    holder.rl_assist.setVisibility(View.VISIBLE);
            }

            if(null !=holder.tv_assist){
                if(!TextUtils.isEmpty(subLeft)){
                    holder.tv_assist.setVisibility(View.VISIBLE);
                    holder.tv_assist.setText(subLeft);
                }else {
                    holder.tv_assist.setVisibility(View.GONE);
                }
            }
            if(null!= holder.tv_author){
                if(!TextUtils.isEmpty(subRight)){
                    holder.tv_author.setVisibility(View.VISIBLE);
                    holder.tv_author.setText(JSONUtil.get(source, "subRight", ""));
                }else {
                    holder.tv_author.setVisibility(View.GONE);
                }
            }
        }
        initData(json,holder);
    }

    /**
     * Shared final step for every template: loads the "thumb" image with the large home
     * placeholder, shows the tag or hides it when empty, and sets the title with the same prefix
     * styling used for template 74 cards.
     */
    private void initData(JSONObject json, ViewHolder holder) {
        if(null!=holder.iv_pic){
            ImageLoaderUtil.loadNetWorkImage(
                    mContext, JSONUtil.get(json, "thumb", ""),
                    holder.iv_pic, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
        }
        if(null!=holder.tv_tag){
            if(!TextUtils.isEmpty(JSONUtil.get(json,"tag",""))) {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(JSONUtil.get(json,"tag",""));
            }else{
                holder.tv_tag.setVisibility(View.GONE);
            }
        }
        /**
         * 标题
         * 如果有prefix,则以“prefix | ”开头，前缀字体颜色 #893E20
         * 如果没有prefix,则只显示标题
         */
        if(null!=holder.tv_title) {
            if (!TextUtils.isEmpty(JSONUtil.get(json, "prefix", ""))) {
                holder.tv_title.setText(Html.fromHtml("<font color='" + "#893E20" + "'>"
                        + JSONUtil.get(json, "prefix", "") + " | " + "</font>"
                        + JSONUtil.get(json, "title", "")));
            } else {
                holder.tv_title.setText(JSONUtil.get(json, "title", ""));
            }
        }
    }

    /**
     * Holds every view that any template might use; getViewById sets only those in the current
     * layout and the rest stay null, which is why populateData and initData test each field before
     * use.
     */
    class ViewHolder {
        TextView tv_tag;
        ImageView iv_pic;
        TextView tv_title;

        ImageView iv_photo;
        RelativeLayout rl_desc;
        TextView tv_desc;
        TextView tv_name;

        /**
         * 其他布局
         */
        RelativeLayout rl_assist;
        TextView tv_assist;
        TextView tv_author;

        /**
         * 双列
         */
        TextView tv_left;
        TextView tv_right;
        TextView tv_right_num;

        CustomListView clv;//滚动轮播模块

        LinearLayout ll_hsv;//新鲜滚动模块
    }
}
