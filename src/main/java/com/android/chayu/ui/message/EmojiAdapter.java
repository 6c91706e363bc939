/*
 * Shows emoji entries in a grid of TextViews. Each cell looks up a mipmap resource named by the
 * entry's key; when one exists it is drawn above empty text, otherwise the entry's val is shown as
 * the label. Views are reused through convertView, so every getView call resets both drawable and
 * text.
 */
package com.android.chayu.ui.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.common.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 聊天表情面板。每项是 ChatEmojiHelper 的表情 {"key","val"}：有名为 key 的图片资源时显示图片，否则显示表情名
 */
public class EmojiAdapter extends BaseAdapter {

    private Context mContext;
    private List<JSONObject> mDatas = new ArrayList<>();

    public EmojiAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<JSONObject> datas) {
        // A null list becomes an empty one so getCount and getItem never see null; a non-null list
        // is held by reference.
        mDatas = datas != null ? datas : new ArrayList<JSONObject>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast straight to TextView; only TextViews are ever returned by this
        // adapter.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        JSONObject emoji = mDatas.get(position);
        String key = JSONUtil.get(emoji, "key", "");
        // getIdentifier returns 0 when no mipmap with that name exists, which is what an empty key
        // gives; that 0 picks the text fallback below.
        int resId = mContext.getResources().getIdentifier(key, "mipmap", mContext.getPackageName());
        // Passing 0 removes the top drawable, which clears the image from a reused cell that
        // showed one before.
        view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        // Text is cleared whenever an image shows, so a reused cell never keeps an older label.
        view.setText(resId == 0 ? JSONUtil.get(emoji, "val", "") : "");
        return view;
    }
}
