/*
 * Builds the contact-support choice list from whichever of the two contact values is non-empty and
 * shows it through DialogHelper.customAlert. A tap on the online entry opens ChatActivity with a
 * chat id taken from the URL; any other entry starts the dialer. The tapped entry is recognized by
 * comparing its text with the two label constants.
 */
package com.android.chayu.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.chayu.ui.message.ChatActivity;
import com.android.common.helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的联系客服：在线客服进入聊天页，电话客服打开拨号盘
 */
public class CustomerServiceHelper {
    private static final String ONLINE = "在线客服";
    private static final String PHONE = "电话客服";

    /**
     * serviceUrl 是客服的聊天地址，聊天对象取自其 uid 参数(没有时取最后一段路径)；
     * 两项都为空时不弹出。
     */
    public static void customerServiceDialog(final Context context, final String serviceUrl, final String serviceTel) {
        List<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(serviceUrl)) {
            items.add(ONLINE);
        }
        if (!TextUtils.isEmpty(serviceTel)) {
            items.add(PHONE);
        }
        if (items.isEmpty()) {
            return;
        }
        DialogHelper.customAlert(context, new DialogHelper.OnAlertConfirmItemClick() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching on the label text instead of the position still works when only the
                // phone entry is shown and sits at position 0.
                if (ONLINE.equals(parent.getItemAtPosition(position))) {
                    Uri uri = Uri.parse(serviceUrl);
                    String toid = uri.isHierarchical() ? uri.getQueryParameter("uid") : null;
                    if (TextUtils.isEmpty(toid)) {
                        toid = uri.getLastPathSegment();
                    }
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("Name", ONLINE);
                    intent.putExtra("Toid", toid);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceTel)));
                }
            }
        }, items.toArray(new String[items.size()]));
    }
}
