/*
 * Binds a list of JSON objects to rows of the home_tempid_73 layout. Each row shows a network
 * thumbnail, then either a single text tag or a row of inflated tag chips, then a title with an
 * optional colored prefix and a description. getView reuses recycled rows through the ViewHolder
 * kept in the view's tag. It then rewrites every widget from the current item's JSON, so nothing
 * shown for the previous item stays behind.
 */
package com.android.chayu.ui.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeIndexListItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and indexed directly by position in getView, so the caller's list and the
     * shown rows are the same data.
     */
    private List<JSONObject> mJSONObjects;

    public HomeIndexListItemAdapter(Context context,List<JSONObject> jsonObjectList){
        this.mContext = context;
        this.mJSONObjects = jsonObjectList;
    }

    @Override
    public int getCount() {
        return mJSONObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mJSONObjects!=null?mJSONObjects.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HomeIndexListItemAdapter.ViewHolder mHolder;
        // A null convertView means a new row: inflate it, cache its child views in a holder and
        // store the holder as the tag; recycled rows take the else branch and just read the tag
        // back.
        if (convertView == null) {
            mHolder = new HomeIndexListItemAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_tempid_73_item, null);
            mHolder.mImageView = (ImageView) convertView.findViewById(R.id.home_tempid_73_iv_pic);
            mHolder.mTagLayout = (LinearLayout) convertView.findViewById(R.id.home_tempid_73_ll_tag);
            mHolder.mTvTag = (TextView) convertView.findViewById(R.id.home_tempid_73_tv_tag);
            mHolder.mTvTitle = (TextView) convertView.findViewById(R.id.home_tempid_73_tv_title);
            mHolder.mTvDesc = (TextView) convertView.findViewById(R.id.home_tempid_73_tv_desc);
            convertView.setTag(mHolder);
            //自适应-----
            AutoUtils.autoSize(convertView);
        } else {
            mHolder = (HomeIndexListItemAdapter.ViewHolder) convertView.getTag();
        }

        JSONObject objectItem = mJSONObjects.get(position);

        // A missing "thumb" falls back to an empty URL, and the circular default image is passed
        // for both image slots.
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(objectItem,"thumb",""), mHolder.mImageView, R.mipmap.icon_defult_circular,
                R.mipmap.icon_defult_circular);
        // The "tag" key may hold either a string or an array. The single text tag shows only for a
        // non-empty value that is not an array, e.g. "tag":"New" shows it, while "tag":["A","B"]
        // hides it and fills the chip row below instead.
        if (!TextUtils.isEmpty(JSONUtil.get(objectItem,"tag","")) && objectItem.optJSONArray("tag") == null){
            mHolder.mTvTag.setVisibility(View.VISIBLE);
            mHolder.mTvTag.setText(JSONUtil.get(objectItem,"tag",""));
        }else{
            mHolder.mTvTag.setVisibility(View.GONE);
        }
        JSONArray jsonArray = JSONUtil.getArray(objectItem,"tag");
        if (jsonArray!=null && jsonArray.length()>0){
            mHolder.mTagLayout.setVisibility(View.VISIBLE);
            List<String> lists = JSONUtil.getStrings(jsonArray);
            //防止重复添加标签
            if (mHolder.mTagLayout.getChildCount()>0){
                mHolder.mTagLayout.removeAllViews();
            }
            // One product_img_tag view is inflated per string, so after the clear above a recycled
            // row that held three chips ends up with exactly as many chips as the current item
            // has.
            for (String str :lists){
                View view = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                TextView tagName = (TextView) view.findViewById(R.id.product_item_txt_type);
                tagName.setText(str);
                mHolder.mTagLayout.addView(view);
            }
        }else{
            mHolder.mTagLayout.setVisibility(View.GONE);
        }
        // A non-empty prefix goes through Html.fromHtml as colored text followed by " | ". For
        // example, prefix "Hot" and title "Tea" give "Hot | Tea" with only "Hot | " colored.
        if (!TextUtils.isEmpty(JSONUtil.get(objectItem,"prefix",""))){
            mHolder.mTvTitle.setText(Html.fromHtml("<font color='#893E20'>" +JSONUtil.get(objectItem,"prefix","") + " | "
                    +"</font>" + JSONUtil.get(objectItem,"title","")));
        }else{
            mHolder.mTvTitle.setText(JSONUtil.get(objectItem,"title",""));
        }

        if (!TextUtils.isEmpty(JSONUtil.get(objectItem,"desc",""))){
            mHolder.mTvDesc.setVisibility(View.VISIBLE);
            mHolder.mTvDesc.setText(JSONUtil.get(objectItem,"desc",""));
        }else{
            // INVISIBLE rather than GONE, so the empty description still takes up its space in the
            // layout.
            mHolder.mTvDesc.setVisibility(View.INVISIBLE);
        }

        return  convertView;
    }


    private class ViewHolder{
        ImageView mImageView;

        LinearLayout mTagLayout;

        TextView mTvTag;
        TextView mTvTitle;
        TextView mTvDesc;
    }
}
