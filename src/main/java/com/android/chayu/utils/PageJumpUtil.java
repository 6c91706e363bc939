/*
 * Turns a JSON navigation command into a screen change or a system action. jumpToNextPage parses
 * the string and reads flat fields, an optional seller object and a nested order string into a
 * fixed table of name/value pairs. It then branches on the text of the type code. Codes 1001 to
 * 1005 select a tab of the main screen and finish the activities AppManager tracks. Most other
 * codes build an Intent that gets every pair as a string extra and start it with a slide-in
 * animation, falling back to a new task when the context is not an Activity. A few codes only act
 * (toast, dial, video prompt), and unknown codes do nothing.
 */
package com.android.chayu.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.chayu.R;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.article.ArticleTopicActivity;
import com.android.chayu.ui.article.ArticleTopicDetailActivity;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.ui.market.MarketMasterFamousActivity;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.market.MarketProductListActivity;
import com.android.chayu.ui.message.ChatActivity;
import com.android.chayu.ui.mingxing.HeJiDetailActivity;
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.android.chayu.ui.order.OrderInfoDetailActivity;
import com.android.chayu.ui.order.UserBackGoodsListActivity;
import com.android.chayu.ui.order.WuLiuInfoActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.product.ProductLevelListActivity;
import com.android.chayu.ui.product.ProductTopListActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.ui.tea.TeaDeclareCommentActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.tea.TeaHotCommentListActivity;
import com.android.chayu.ui.tea.TeaListActivity;
import com.android.chayu.ui.tea.TeaReplyActivity;
import com.android.chayu.ui.tea.TeaSampleDetailNewActivity;
import com.android.chayu.ui.tea.TeaSampleListActivity;
import com.android.chayu.ui.tea.TeaSelectionTopListActivity;
import com.android.chayu.ui.topic.TopicCoterieListActivity;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.chayu.ui.topic.TopicTopicListActivity;
import com.android.chayu.ui.user.SettingActivity;
import com.android.chayu.ui.user.UserBindPhoneNoActivity;
import com.android.chayu.ui.user.UserCollectActivity;
import com.android.chayu.ui.user.UserMessageActivity;
import com.android.chayu.ui.user.UserNewActivity;
import com.android.chayu.ui.user.UserVoucherActivity;
import com.android.chayu.ui.user.address.GoodsAddressListActivity;
import com.android.chayu.ui.user.attention.UserAttentionNewActivity;
import com.android.chayu.ui.user.comment.UserCommentNewActivity;
import com.android.chayu.ui.user.complain.OpinionAndComplaintNewActivity;
import com.android.chayu.ui.user.gift.UserGiftActivity;
import com.android.chayu.ui.user.order.UserOrderNewActivity;
import com.android.chayu.ui.user.teacomment.UserTeaCommentActivity;
import com.android.chayu.ui.user.topic.UserGroupActivity;
import com.android.chayu.ui.zhongchou.ZhongChouActivity;
import com.android.chayu.ui.zhongchou.ZhongChouDtailNewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.AppManager;
import com.android.common.utils.JSONUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Holds no fields; each call depends only on its arguments and on the MainListener and AppManager
 * singletons.
 */
public class PageJumpUtil {

    /**
     * Returns without any effect when the JSON does not parse, the type is "0", or the type
     * matches no case. The context should be an Activity: the video dialog casts it directly, and
     * other routes fall back only inside the final try block.
     */
    public static void jumpToNextPage(final Context context, String json) {
        // A null result here stands for a string the helper could not parse, so bad input ends the
        // call quietly.
        JSONObject obj = JSONUtil.getStringToJson(json);
        if (null == obj) {
            return;
        }
        // An empty or missing type passes this check but matches no switch case below, so it also
        // ends with no navigation.
        String type = JSONUtil.get(obj, "type", "");
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            return;
        }
        String url = JSONUtil.get(obj, "url", "");
        String id = JSONUtil.get(obj, "id", "");
        String slug = JSONUtil.get(obj, "slug", "");
        // The literal text "null" is skipped because a JSON null read as a string produces it.
        // Routes that end by starting an Intent report the slug once more at the end.
        if (!TextUtils.isEmpty(slug) && !slug.equals("null")) {
            MobclickAgent.onEvent(context, slug);
        }
        String msg = JSONUtil.get(obj, "msg", "");
        String tel = JSONUtil.get(obj, "tel", "");
        String status = JSONUtil.get(obj, "status", "");
        String title = JSONUtil.get(obj, "title", "");
        String orderSn = JSONUtil.get(obj, "orderSn", "");
        String freightParentid = JSONUtil.get(obj, "freight_parentid", "");
        // These stay empty when there is no seller object, so non-chat routes simply receive empty
        // Avatar, Name and Toid extras.
        String avatar = "", name = "", toid = "";
        JSONObject seller = JSONUtil.getJsonObject(obj, "seller");
        if (null != seller) {
            avatar = JSONUtil.get(seller, "avatar", "");
            name = JSONUtil.get(seller, "nickname", "");
            // The nickname is preferred and realname is used only when the nickname comes back
            // empty.
            if (TextUtils.isEmpty(name)) {
                name = JSONUtil.get(seller, "realname", "");
            }
            // uid is read as an int defaulting to 0, so toid is "0" rather than empty when the
            // seller has no uid, and then falls back to id.
            toid = String.valueOf(JSONUtil.get(seller, "uid", 0));
            if (TextUtils.isEmpty(toid) || toid.equals("0")) {
                toid = JSONUtil.get(seller, "id", "");
            }
        }
        // The order field holds JSON encoded as a string, so it needs a second parse; without it,
        // or if it fails to parse, type and param stay empty while isLipin and source stay "0".
        String order = JSONUtil.get(obj, "order", "");
        String orderType = "", orderIsLipin = "0", orderParam = "", orderSource = "0";
        if (!TextUtils.isEmpty(order)) {
            JSONObject o = JSONUtil.getStringToJson(order);
            if (null != o) {
                orderType = JSONUtil.get(o, "orderType", "");
                orderSource = JSONUtil.get(o, "source", "0");
                //1本地有货带地址的0不带地址
                orderIsLipin = JSONUtil.get(o, "isLipin", "0");
                orderParam = JSONUtil.get(o, "param", "");
            }
        }
        // Each row is {extra key, value}, and the same keys are copied into every routed Intent.
        // Id and OrderId both carry id. The array is final so the anonymous dialog callback for
        // code 1039 can read it.
        final String[][] info = {{"Id", id},
                {"Url", url},
                {"Slug", slug},
                {"Title", title},
                {"Tel", tel},
                {"Msg", msg},
                {"Status", status},
                {"OrderId", id},
                {"OrderSn", orderSn},
                {"FreightParentid", freightParentid},
                {"Avatar", avatar},
                {"Name", name},
                {"Toid", toid},
                {"OrderType", orderType},
                {"OrderParam", orderParam},//订单参数
                {"OrderSource", orderSource},//订单参数
                {"OrderIsLipin", orderIsLipin},//订单参数
                };
        // The regex keeps parseInt from throwing on non-digits, and nine digits always fit in an
        // int. For example, "01003" passes because it parses to 1003, but the string switch then
        // matches no case and the tab index stays 0.
        if (type.matches("\\d{1,9}") && Integer.parseInt(type) < 1006 && Integer.parseInt(type) > 1000) {
            // Zero is the fallback tab for any code in range whose text has no case, as in the
            // "01003" example.
            int startMainIndex = 0;
            switch (type) {
                case "1001"://话題
                    startMainIndex = 0;
                    break;
                case "1002"://明星
                    startMainIndex = 1;
                    break;
                case "1003"://茶友圈
                    startMainIndex = 2;
                    break;
                // Tab numbers do not follow code order: 1004 maps to 4 and 1005 to 3.
                case "1004"://茶市场
                    startMainIndex = 4;
                    break;
                case "1005"://我的
                    startMainIndex = 3;
                    break;
            }
            // With no registered listener a new MainActivity receives the tab through the Index
            // extra; otherwise the listener switches tabs and no activity is started here.
            if (MainListener.getInstance().mOnMainListener == null) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("Index", startMainIndex);
                context.startActivity(intent);
            } else {
                MainListener.getInstance().mOnMainListener.jump(startMainIndex);
            }
            // Runs in both branches, after the start request or tab switch has been issued.
            AppManager.getAppManager().finishAllActivity();
        } else {
            // Stays null for action-only codes (9999, 10001, the 1039 dialog and offline paths)
            // and for unknown codes, and the null check after the switch then ends the call.
            Intent intent = null;
            switch (type) {
                case "1006"://1006-茶博士文章
                    intent = new Intent(context, ArticleDetailActivity.class);
                    break;
                case "1007"://1007-新众筹详情
                    intent = new Intent(context, ZhongChouActivity.class);
                    break;
                case "1008"://1008-新众筹带评论更新版
                    intent = new Intent(context, ZhongChouDtailNewActivity.class);
                    break;
                case "1013":
                    intent = new Intent(context, TeaDetailActivityNew.class);
                    break;
                case "1014":
                    intent = new Intent(context, TeaSampleListActivity.class);
                    break;
                case "1015":
                    intent = new Intent(context, TeaSampleDetailNewActivity.class);
                    break;
                case "1016":
                    intent = new Intent(context, MarketFindActivity.class);
                    break;
                case "1017":
                    intent = new Intent(context, ProductDetailActivity.class);
                    break;
                case "1018":
                    intent = new Intent(context, TopicCoterieListActivity.class);
                    break;
                case "1019"://1019-发布话题
                    intent = new Intent(context, TopicCoterieNewActivity.class);
                    // Extras set inside a case survive the later copy of the info table because no
                    // info key repeats GroupType, Gid, Type, Param, Source, IsBook, HasAddress,
                    // IsManager or PagePosition.
                    intent.putExtra("GroupType", "1");
                    break;
                case "1020"://1020-话题列表
                    intent = new Intent(context, TopicTopicListActivity.class);
                    break;
                case "1021"://1021-话题详情页
                    intent = new Intent(context, TopicDetailActivity.class);
                    break;
                case "1022"://1022-订单列表
                    intent = new Intent(context, UserOrderNewActivity.class);
                    break;
                case "1023"://1023-订单详情
                    intent = new Intent(context, OrderInfoDetailActivity.class);
                    break;
                case "1024":
                    intent = new Intent(context, MarketMasterFamousActivity.class);
                    // Codes 1024 and 1044 open the same screen and differ only in this fixed Gid
                    // value.
                    intent.putExtra("Gid", "9");
                    break;
                // Codes 1025, 1026, 1027 and 1050 reach the same screen with the same extras,
                // because the type code itself is not in the info table.
                case "1025":
                case "1026":
                    intent = new Intent(context, MarketMasterMingXingDetailActivity.class);
                    break;
                case "1027":
                    intent = new Intent(context, MarketMasterMingXingDetailActivity.class);
                    break;
                case "1028"://1028-话题帖子详情
                    intent = new Intent(context, ArticleTopicDetailActivity.class);
                    break;
                case "1029":
                    intent = new Intent(context, HeJiDetailActivity.class);
                    break;
                case "1030":
                    intent = new Intent(context, HeJiDetailActivity.class);
                    break;
                case "1031"://1031-物流信息
                    intent = new Intent(context, WuLiuInfoActivity.class);
                    break;
                case "1038"://聊天页面
                    intent = new Intent(context, ChatActivity.class);
                    break;
                case "1039"://播放视频
                    // Offline: toast only, intent stays null and the call returns at the null
                    // check.
                    if (!Constant.isNetworkAvailable(context)) {
                        UIHelper.showToast(context, "当前网络不可用，请检查网络状态");
                        break;
                    }
                    // On a non-Wi-Fi network, confirming the dialog builds and starts a separate
                    // WebViewActivity intent from the info table. The break leaves intent null, so
                    // nothing else starts now. On Wi-Fi the normal WebViewActivity route below is
                    // used.
                    if (!Constant.isWifi(context)) {
                        DialogHelper.customAlert(context, "您当前在非WIFI环境下观看视频，继续使用可能产生大量流量。请问是否继续?", new DialogHelper.OnAlertConfirmClick() {
                            @Override
                            public void OnClick() {
                                Intent intent = new Intent(context,
                                        WebViewActivity.class);
                                for (String[] newInfo : info) {
                                    intent.putExtra(newInfo[0], newInfo[1]);
                                }
                                ((Activity) context).startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.right_in, 0);
                            }
                        }, null);
                        break;
                    }
                    intent = new Intent(context, WebViewActivity.class);
                    break;
                case "1040":
                    intent = new Intent(context, UserNewActivity.class);
                    break;
                case "1041"://登录/注册页
                    intent = new Intent(context, LoginNewActivity.class);
                    // PagePosition is an int extra, unlike the string extras copied from the info
                    // table.
                    intent.putExtra("PagePosition", 1);
                    break;
                case "1042"://完善手机号页
                    intent = new Intent(context, UserBindPhoneNoActivity.class);
                    break;
                case "1043"://茶种类
                    intent = new Intent(context, TeaListActivity.class);
                    // Fixed category browse: Bid and Sid are the string "0" and travel alongside
                    // the copied info extras.
                    intent.putExtra("TypeName", "茶类");
                    intent.putExtra("SearchType", "category");
                    intent.putExtra("Bid", "0");
                    intent.putExtra("Sid", "0");
                    break;
                case "1044":
                    intent = new Intent(context, MarketMasterFamousActivity.class);
                    intent.putExtra("Gid", "10");
                    break;
                case "1045":
                    intent = new Intent(context, MingXingActivity.class);
                    break;
                case "1048":
                case "1049":
                    intent = new Intent(context, MarketProductListActivity.class);
                    break;
                case "1050":
                    intent = new Intent(context, MarketMasterMingXingDetailActivity.class);
                    break;
                case "1054":
                    intent = new Intent(context, TeaDeclareCommentActivity.class);
                    break;
                case "1059"://文章话题页
                    intent = new Intent(context, ArticleTopicActivity.class);
                    break;
                case "1060"://订单详情
                    intent = new Intent(context, OrderDetailActivity.class);
                    // IsLipin starts empty, but the info table always has an OrderIsLipin row, so
                    // it ends up holding orderIsLipin.
                    String param = "", orderTypeValue = "", source = "0";
                    String IsLipin = "";
                    // The scan has no break; each key occurs once in the table, so the results
                    // equal orderIsLipin, orderType, orderParam and orderSource.
                    for (String[] value : info) {
                        if (value[0].equals("OrderIsLipin")) {
                            IsLipin = value[1];
                        }
                        if (value[0].equals("OrderType")) {
                            orderTypeValue = value[1];
                        }
                        if (value[0].equals("OrderParam")) {
                            param = value[1];
                        }
                        if (value[0].equals("OrderSource")) {
                            source = value[1];
                        }
                    }
                    // HasAddress is set only when isLipin is "1" and the order type is "0". For
                    // example, isLipin "1" with type "5" leaves it unset and makes IsBook true
                    // instead.
                    if (IsLipin.equals("1") && !orderTypeValue.equals("13") && orderTypeValue.equals("0")) {//本地有货
                        intent.putExtra("HasAddress", true);
                    }
                    intent.putExtra("Type", orderTypeValue);
                    intent.putExtra("Param", param);
                    intent.putExtra("Source", source);
                    // IsBook is a boolean extra, true only for order type "5".
                    intent.putExtra("IsBook", orderTypeValue.equals("5"));
                    break;
                case "1061"://评论回复页
                    intent = new Intent(context, TeaReplyActivity.class);
                    break;
                case "1062"://热门评论页
                    intent = new Intent(context, TeaHotCommentListActivity.class);
                    break;
                case "1063":
                    intent = new Intent(context, TeaSelectionTopListActivity.class);
                    break;
                case "1064":
                    intent = new Intent(context, ProductTopListActivity.class);
                    break;
                case "1065"://上架等级列表页
                    intent = new Intent(context, ProductLevelListActivity.class);
                    break;
//-------------我的-------------------------------------------------------------------------------------------------
                case "2000":
                    intent = new Intent(context, UserMessageActivity.class);
                    break;
                case "2001"://2001-收藏
                    intent = new Intent(context, UserCollectActivity.class);
                    break;
                case "2002"://2002-评论
                    intent = new Intent(context, UserCommentNewActivity.class);
                    break;
                case "2003"://2003-收货地址
                    intent = new Intent(context, GoodsAddressListActivity.class);
                    // Cases 2003 and 2005 both pass IsManager as a boolean true.
                    intent.putExtra("IsManager", true);
                    break;
                case "2004"://2004-真相评论
                    intent = new Intent(context, UserTeaCommentActivity.class);
                    break;
                case "2005"://2005-购物车
                    intent = new Intent(context, ShoppingCartActivity.class);
                    intent.putExtra("IsManager", true);
                    break;
                case "2006"://2006-好茶券
                    intent = new Intent(context, UserVoucherActivity.class);
                    break;
                case "2007"://2007-关注
                    intent = new Intent(context, UserAttentionNewActivity.class);
                    break;
                case "2008"://2008-我的茶友圈
                    intent = new Intent(context, UserGroupActivity.class);
                    break;
                case "2009"://2009-我的话题
                    // Codes 2008 and 2009 open the same screen with identical extras.
                    intent = new Intent(context, UserGroupActivity.class);
                    break;
                case "2010"://2010-建议与投诉
                    intent = new Intent(context, OpinionAndComplaintNewActivity.class);
                    break;
                case "2011":
                    intent = new Intent(context, UserBackGoodsListActivity.class);
                    break;
                case "2012"://2012-设置
                    intent = new Intent(context, SettingActivity.class);
                    break;
                case "2013"://2013-赠好茶
                    intent = new Intent(context, UserGiftActivity.class);
                    break;
//-------------action-------------------------------------------------------------------------------------------------
                case "9999":// 9999-toast msg
                    // Toast-only action: no intent is built, and an empty message shows nothing.
                    String alertMsg = "";
                    for (String[] value : info) {
                        if (value[0].equals("Msg")) {
                            alertMsg = value[1];
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(alertMsg)) {
                        UIHelper.showToast(context, alertMsg);
                    }
                    break;
                case "10000":// 10000-内容跳转
                // Codes 10000 and 20000 both load the web screen, which receives Url and the rest
                // of the table as extras.
                case "20000":
                    intent = new Intent(context, WebViewActivity.class);
                    break;
                case "10001":// 10001-打电话
                    // The dial intent is started right away from the plain context, without the
                    // animation or the fallback below. intent stays null, so the call returns
                    // afterwards. An empty tel gives the URI "tel:". ACTION_DIAL only opens the
                    // dialer with the number filled in.
                    String saleTel = "";
                    for (String[] value : info) {
                        if (value[0].equals("Tel")) {
                            saleTel = value[1];
                            break;
                        }
                    }
                    Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + saleTel));
                    context.startActivity(in);
                    break;
                case "10002": //跳转系统播放器
                    String videoUrl = "";
                    for (String[] value : info) {
                        if (value[0].equals("Url")) {
                            videoUrl = value[1];
                            break;
                        }
                    }
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                    break;
                case "10003": //交给系统打开链接
                    String url0 = "";
                    for (String[] value : info) {
                        if (value[0].equals("Url")) {
                            url0 = value[1];
                            break;
                        }
                    }
                    // Android picks the handler from the URL's scheme. When no app can handle it,
                    // ActivityNotFoundException is caught below and ignored.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url0);
                    intent.setData(content_url);
                    break;
            }
            // Every route that has already acted or has nothing to open stops here.
            if (null == intent) {
                return;
            }
            String slug0 = "";
            // Copies every row as a string extra, overwriting nothing that a case set, and
            // captures the slug for the analytics call.
            for (String[] newInfo : info) {
                if (newInfo[0].equals("Slug")) {
                    slug0 = newInfo[1];
                }
                intent.putExtra(newInfo[0], newInfo[1]);
            }
            // If context is not an Activity, the cast throws ClassCastException at the first cast
            // reached, and the catch takes over.
            try {
                if (!TextUtils.isEmpty(slug0)) {
                    // Unlike the earlier check, this one does not filter out the text "null", so
                    // such a slug is sent here as an event.
                    MobclickAgent.onEvent(((Activity) context), slug0);
                }
                ((Activity) context).startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.right_in, 0);
            } catch (Exception e) {
                // No app can handle the intent, for example a 10003 URL with an unknown scheme;
                // the call ends quietly with no message.
                if (e instanceof ActivityNotFoundException) {
                    return;
                }
                // context is not an Activity: start in a new task
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When the slug is non-empty, the cast at the earlier event call is what failed,
                // so the event was not sent yet and is sent here exactly once.
                if (!TextUtils.isEmpty(slug0)) {
                    MobclickAgent.onEvent(context, slug0);
                }
                // setFlags above replaced all flags, so the CLEAR_TOP flag of code 10002 is
                // dropped. No slide-in animation applies on this path. Any exception thrown here
                // reaches the caller, because it is outside the try.
                context.startActivity(intent);
            }
        }
    }
}
