/*
 * Shows service messages as list rows. Each JSON item's body and created strings go into the two
 * text views of its row, and a missing key shows empty text. getViewById finds the views once per
 * row, and populateData fills them on every bind. Rows have no click handling.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.views.DragMessageView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.JSONUtil;

import java.util.HashSet;

import org.json.JSONObject;

public class UserServiceAdapter extends BaseJsonAdapter<UserServiceAdapter.UserServiceHolder> {


    private View mView;
    private HashSet<DragMessageView> set = new HashSet<>();
    private UserPresenter mUserPresenter = new UserPresenter(mContext, null);

    public UserServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected UserServiceHolder getViewById(View convertView, JSONObject item) {
        UserServiceHolder userServiceHolder = new UserServiceHolder();
        userServiceHolder.mUserServiceItemTvContent = (TextView) convertView.findViewById(R.id.user_service_item_tv_content);
        userServiceHolder.mUserServiceItemTvTime = (TextView) convertView.findViewById(R.id.user_service_item_tv_time);
        userServiceHolder.frontview = (LinearLayout) convertView.findViewById(R.id.frontview);

        mView = convertView;
        return userServiceHolder;
    }


    @Override
    protected void populateData(final int position, JSONObject jsonObject, final UserServiceHolder viewHolder) {
        // Both values are read as strings with an empty default, so an item without them still
        // binds, just with blank text.
        String body = JSONUtil.get(jsonObject, "body", "");
        String created = JSONUtil.get(jsonObject, "created", "");

        viewHolder.mUserServiceItemTvContent.setText(body);
        viewHolder.mUserServiceItemTvTime.setText(created);

    }


    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.user_service_list_item;
    }

    /**
     * Keeps the row views found in getViewById so that populateData can set text without searching
     * the layout again.
     */
    class UserServiceHolder {

        LinearLayout frontview;

        TextView mUserServiceItemTvContent;
        TextView mUserServiceItemTvTime;

    }

}
