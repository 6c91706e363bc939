/*
 * Turns a server-supplied jump description into navigation inside the app. A JSON string is
 * unwrapped to data.jumpParam. The jump object's fields and its nested seller and order values are
 * flattened into a fixed table of key/value pairs, and a numeric type code decides the action.
 * Codes 1001 to 1005 switch the main screen's tab. Most other codes build an Intent, copy every
 * pair into it as string extras and start it with a slide-in animation. A few codes show a toast,
 * open the dialer, or open a URL or video in another app. The three entry points chain string to
 * JSONObject to type code plus table.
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

import org.json.JSONObject;

/**
 * Holds only static helpers with no fields; everything comes from the arguments and the
 * MainListener singleton.
 */
public class CommonToNextActivityUtil {
	/**
	 * Expects a response shaped like {"data":{"jumpParam":{...}}} and hands the inner jumpParam
	 * object on. The JSONObject overload returns without acting when it receives null.
	 */
	public static void gotoNext(final Context context, String jsonParam) {
		if (jsonParam == null || TextUtils.isEmpty(jsonParam)) {
			return;
		}
		JSONObject jsonOBJ = JSONUtil.getStringToJson(jsonParam);
		JSONObject jsonOBJData = JSONUtil.getJsonObject(jsonOBJ, "data");
		JSONObject jsonOBJJumpParam = JSONUtil.getJsonObject(jsonOBJData,
				"jumpParam");
		gotoNext(context, jsonOBJJumpParam);
	}

	public static void gotoNext(final Context context, JSONObject jsonOBJ) {
		if (jsonOBJ == null) {
			return;
		}
		// A missing type defaults to 0, which gotoNextActivity treats as no jump. Every string
		// field defaults to "", so a missing key still becomes an extra holding "".
		int jumpType = JSONUtil.get(jsonOBJ, "type", 0);
		String title = JSONUtil.get(jsonOBJ, "title", "");
		String id = JSONUtil.get(jsonOBJ, "id", "");
		String url = JSONUtil.get(jsonOBJ, "url", "");
		String msg = JSONUtil.get(jsonOBJ, "msg", "");
		String tel = JSONUtil.get(jsonOBJ, "tel", "");
		String status = JSONUtil.get(jsonOBJ, "status", "");
		String orderSn = JSONUtil.get(jsonOBJ, "orderSn", "");
		String freightParentId =JSONUtil.get(jsonOBJ, "freight_parentid", "");

		String avatar = "";
		String name = "";
		String toId = "";
		// The display name prefers nickname and falls back to realname. The chat target prefers
		// the seller's uid over its id.
		JSONObject jsonOBJSeller = JSONUtil.getJsonObject(jsonOBJ, "seller");
		if (jsonOBJSeller != null) {
			avatar = JSONUtil.get(jsonOBJSeller, "avatar", "");
			name = JSONUtil.get(jsonOBJSeller, "nickname", "");
			if (TextUtils.isEmpty(name)) {
				name = JSONUtil.get(jsonOBJSeller, "realname", "");
			}
			// uid defaults to 0, so a seller without uid yields toId "0", which falls back to id.
			toId = String.valueOf(JSONUtil.get(jsonOBJSeller, "uid", 0));
			if (TextUtils.isEmpty(toId) || "0".equals(toId)) {
				toId = JSONUtil.get(jsonOBJSeller, "id", "");
			}
		}

		String orderType = "";
		String orderParam = "";
		String orderIsLiPin = "0";
		String orderSource = "0";
		JSONObject jsonOBJOrder = null;
		// The order value is itself a JSON string, so it is parsed a second time. For example,
		// {"orderType":"5","param":"x"} gives orderType "5", orderParam "x", and "0" for both
		// isLipin and source.
		String order = JSONUtil.get(jsonOBJ, "order", "");
		if (!TextUtils.isEmpty(order)) {
			jsonOBJOrder = JSONUtil.getStringToJson(order);
			if (jsonOBJOrder != null) {
				orderType = JSONUtil.get(jsonOBJOrder, "orderType", "");
				orderIsLiPin = JSONUtil.get(jsonOBJOrder, "isLipin", "0");
				orderParam = JSONUtil.get(jsonOBJOrder, "param", "");
				orderSource = JSONUtil.get(jsonOBJOrder, "source", "0");
			}
		}
		// The first element of each pair becomes an Intent extra name. Id and OrderId both carry
		// the same id, so target screens may read either name. Cases 1039, 1060, 9999 and 10001 to
		// 10003 look pairs up by these exact key strings, so renaming a key here changes what
		// those cases find.
		String[][] keyvalues = {
				{"Id", id },
				{"Url",  url },
				{"Title",title},
				{"Tel",tel},
				{"Msg",msg},
				{"Status",status},
				{"OrderId",  id },
				{"OrderSn",  orderSn },
				{"FreightParentid",  freightParentId },
				{"Avatar",  avatar },
				{"Name",  name },
				{"Toid",  toId },
				{"OrderType",  orderType },
				{"OrderParam",  orderParam },
				{"OrderSource",  orderSource },
				{"OrderIsLipin",  orderIsLiPin }
		};
		// The int code is turned into a string because the dispatcher switches on strings; for
		// example, 1017 becomes "1017".
		gotoNextActivity(context,String.valueOf(jumpType),keyvalues);
	}

	/**
	 * Can also be called directly with any table. The general path tolerates a null table, but
	 * cases 1039, 1060, 9999 and 10001 to 10003 loop over it directly and need a non-null one.
	 */
	public static void gotoNextActivity(final Context context, String type,final String[][] keyvalues) {
		// "0" is what a missing type produces, and it means no navigation at all.
		if (!TextUtils.isEmpty(type) && type.equals("0")) {
			return;
		}
		// An empty or non-numeric type matches no code and opens nothing. Codes 1001 to 1005
		// switch a tab on the main screen instead of opening a screen.
		if (type.matches("\\d{1,9}") && Integer.parseInt(type) < 1006 && Integer.parseInt(type) > 1000) {
			//转到主页
			int mainIndex = 0;
			// The tab indexes are not in code order: 1004 selects index 4 and 1005 selects index
			// 3.
			switch (type) {
				case "1001":
					mainIndex = 0;
					break;
				case "1002":
					mainIndex = 1;
					break;
				case "1003":
					mainIndex = 2;
					break;
				case "1004":
					mainIndex = 4;
					break;
				case "1005":
					mainIndex = 3;
					break;
			}
			// If a main screen has registered a listener, the tab is switched in place. Otherwise
			// a new MainActivity is started with the Index extra. In both branches, every activity
			// tracked by AppManager is finished afterwards.
			if (MainListener.getInstance().mOnMainListener == null) {
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("Index", mainIndex);
				context.startActivity(intent);
			} else {
				MainListener.getInstance().mOnMainListener
						.jump(mainIndex);
			}
			AppManager.getAppManager().finishAllActivity();
		} else {

			Intent intent = null;
			// Each case chooses only the target and any fixed extras; the shared table is copied
			// in after the switch. Cases that leave intent null (unknown codes, 9999, 10001, and
			// 1039 when off WiFi or offline) stop at the null check below.
			switch (type) {
				case "1006":
					intent = new Intent(context, ArticleDetailActivity.class);
					break;
				case "1007":
					intent = new Intent(context,
							ZhongChouActivity.class);
					break;
				case "1008":
					intent = new Intent(context,
							ZhongChouDtailNewActivity.class);
					break;
				case "1013":
					intent = new Intent(context,TeaDetailActivityNew.class);
				    break;
				case "1014":
					intent = new Intent(context,TeaSampleListActivity.class);
					break;
				case "1015":
					intent = new Intent(context,TeaSampleDetailNewActivity.class);

					break;
				case "1016":
					intent = new Intent(context,MarketFindActivity.class);
					break;
				case "1017":
					intent = new Intent(context,ProductDetailActivity.class);
					break;
				case "1018":
					intent =  new Intent(context,TopicCoterieListActivity.class);
					break;
				case "1019"://创建部落或话题
					intent =  new Intent(context,TopicCoterieNewActivity.class);
					// The fixed GroupType extra "1" is set before the table is copied, so no key
					// in the table overwrites it.
					intent.putExtra("GroupType","1");
					break;
				case  "1020":
					intent =  new Intent(context,TopicTopicListActivity.class);
					break;
				case "1021":
					intent =  new Intent(context,TopicDetailActivity.class);
					break;
				case  "1022":
					intent =  new Intent(context,UserOrderNewActivity.class);
					break;
				case  "1023":
					intent =  new Intent(context,OrderInfoDetailActivity.class);
					break;
				case  "1024":
					intent =  new Intent(context, MarketMasterFamousActivity.class);
					// The same screen is opened by 1044 with Gid "10"; the Gid value is what tells
					// the two codes apart.
					intent.putExtra("Gid","9");
					break;
				case "1025":
				case "1026":
					// Codes 1025, 1026, 1027 and 1050 all open this detail screen; any difference
					// between them comes only from the table extras.
					intent =  new Intent(context,MarketMasterMingXingDetailActivity.class);
					break;
				case "1027":
					intent =  new Intent(context,MarketMasterMingXingDetailActivity.class);

					break;
				case "1028":
					intent =  new Intent(context,ArticleTopicDetailActivity.class);
					break;
				case "1029":
					intent =  new Intent(context,HeJiDetailActivity.class);
					break;
				case  "1030":
					intent =  new Intent(context,HeJiDetailActivity.class);
					break;
				case  "1031":
					intent = new Intent(context, WuLiuInfoActivity.class);
					break;
				case  "1038":
					intent =  new Intent(context, ChatActivity.class);
					break;
				case  "1039":
					// On WiFi the intent is set and the common path below starts it. On mobile
					// data a confirm dialog is shown instead, intent stays null so the method
					// returns at once, and the callback later builds and starts its own intent.
					// With no network, only a toast is shown.
					if (Constant.isNetworkAvailable(context)) {
						if (Constant.isWifi(context))
							intent = new Intent(context,
									WebViewActivity.class);
						else {
							DialogHelper
									.customAlert(
											context,
											"您当前在非WIFI环境下观看视频，继续使用可能产生大量流量。请问是否继续?",
											new DialogHelper.OnAlertConfirmClick() {
												@Override
												public void OnClick() {
													// The callback casts context to Activity with no
													// fallback, unlike the common path, so this case
													// needs an Activity context.
													Intent intent = new Intent(
															context,
															WebViewActivity.class);
													for (String[] keyvalue : keyvalues) {
														intent.putExtra(keyvalue[0], keyvalue[1]);
													}
													((Activity) context)
															.startActivity(intent);
													((Activity) context)
															.overridePendingTransition(
																	R.anim.right_in,
																	0);
												}
											}, null);
						}
					} else {
						UIHelper.showToast(context, "当前网络不可用，请检查网络状态");
					}
					break;
				case  "1040":
					intent = new Intent(context, UserNewActivity.class);
					break;
				case  "1041":
					intent =  new Intent(context, LoginNewActivity.class);
					// PagePosition is put as an int, unlike the string extras copied from the
					// table.
					intent.putExtra("PagePosition", 1);
					break;
				case  "1042":
					intent =  new Intent(context, UserBindPhoneNoActivity.class);
					break;
				case "1043":
					intent = new Intent(context,
							TeaListActivity.class);
					// Opens the tea list as a category search, with fixed Bid and Sid values of
					// "0".
					intent.putExtra("TypeName","茶类");
					intent.putExtra("SearchType", "category");
					intent.putExtra("Bid","0");
					intent.putExtra("Sid","0");
					break;
				case "1044": //名茶专柜
					intent =  new Intent(context, MarketMasterFamousActivity.class);
					intent.putExtra("Gid","10");
					break;
				case  "1045":
					intent =  new Intent(context,MingXingActivity.class);
					break;
				case  "1048":
				case "1049":
					intent = new Intent(context,
							MarketProductListActivity.class);
					break;
				case "1050":
					intent =  new Intent(context,MarketMasterMingXingDetailActivity.class);
					break;
				case "1054":
					intent = new Intent(context,
							TeaDeclareCommentActivity.class);
					break;
				case "1059":
					intent = new Intent(context,
							ArticleTopicActivity.class);
					break;
				case "1060":
					intent = new Intent(context,
							OrderDetailActivity.class);
					// Reads the order fields back out of the table by key name. These local
					// defaults apply only to a table that lacks the key; a table built by gotoNext
					// always supplies them.
					String orderIsLiPin = "";
					String orderType = "";
					String orderParam = "";
					String source = "0";
					for (String[] keyvalue : keyvalues) {
						if (keyvalue[0].equals("OrderIsLipin")) {
							orderIsLiPin = keyvalue[1];
						}
						if (keyvalue[0].equals("OrderType")) {
							orderType = keyvalue[1];
						}
						if (keyvalue[0].equals("OrderParam")) {
							orderParam = keyvalue[1];
						}
						if (keyvalue[0].equals("OrderSource")) {
							source = keyvalue[1];
						}
					}
					// HasAddress is set only when the gift flag is "1" and orderType is "0".
					if (orderIsLiPin.equals("1") && !orderType.equals("13") && orderType.equals("0")) {
						intent.putExtra("HasAddress", true);
					}
					intent.putExtra("Type", orderType);
					intent.putExtra("Param", orderParam);
					intent.putExtra("Source", source);
					// IsBook is true only for orderType "5". For example, orderType "5" with
					// isLipin "0" gives Type "5", IsBook true and no HasAddress.
					intent.putExtra("IsBook", orderType.equals("5") ? true : false);
					break;
				case "1061":
					intent = new Intent(context,TeaReplyActivity.class);
					break;
				case "1062":
					intent =   new Intent(context,TeaHotCommentListActivity.class);
					break;
				case "1063":
					intent =   new Intent(context,TeaSelectionTopListActivity.class);
					break;
				case "1064":
					intent =   new Intent(context,ProductTopListActivity.class);
					break;
				case "1065":
					intent =   new Intent(context,ProductLevelListActivity.class);
					break;

				case  "2000":
					intent =   new Intent(context,UserMessageActivity.class);
					break;
				case "2001":
					intent = new Intent(context, UserCollectActivity.class);
					break;
				case "2002":
					intent = new Intent(context, UserCommentNewActivity.class);
					break;
				case "2003":
					intent = new Intent(context, GoodsAddressListActivity.class);
					intent.putExtra("IsManager", true);
					break;
				case "2004":
					intent = new Intent(context, UserTeaCommentActivity.class);
					break;

				case "2005":
					intent = new Intent(context, ShoppingCartActivity.class);
					intent.putExtra("IsManager", true);
					break;

				case "2006":
					intent = new Intent(context, UserVoucherActivity.class);
					break;

				case "2007":
					intent = new Intent(context, UserAttentionNewActivity.class);
					break;

				case "2008":
					intent = new Intent(context, UserGroupActivity.class);
					break;

				case "2009":
					intent = new Intent(context, UserGroupActivity.class);
					break;

				case "2010":
					intent = new Intent(context, OpinionAndComplaintNewActivity.class);
					break;
				case "2011":
					intent = new Intent(context, UserBackGoodsListActivity.class);
					break;
				case "2012":
					intent = new Intent(context, SettingActivity.class);
					break;
				case "2013":
					intent =   new Intent(context,UserGiftActivity.class);
					break;
				case "9999":
					// Shows the Msg entry as a toast and opens no screen; an empty message does
					// nothing.
					String message = "";
					for (String[] keyvalue : keyvalues) {
						if (keyvalue[0].equals("Msg")) {
							message = keyvalue[1];
							break;
						}
					}
					if (!TextUtils.isEmpty(message)) 
						UIHelper.showToast(context, message);
					break;
				case "20000":
				// Both codes open the in-app web view, which receives Url and Title through the
				// copied table.
				case "10000":
					intent = new Intent(context,
							WebViewActivity.class);
					break;
				case "10001":
					// Opens the dialer prefilled with the Tel entry; for example, tel "123" gives
					// the URI tel:123. It is started directly, without the animation or the
					// exception fallback, and intent stays null, so the method returns afterwards.
					String tel = "";
					for (String[] keyvalue : keyvalues) {
						if (keyvalue[0].equals("Tel")) {
							tel = keyvalue[1];
							break;
						}
					}
					Intent clickPhone = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + tel));
					context.startActivity(clickPhone);
					break;
				case "10002":
					// Asks any app that plays video to open the Url entry. The table extras are
					// still added to this implicit intent below.
					String uri="";
					for (String[] keyvalue : keyvalues) {
						if (keyvalue[0].equals("Url")) {
							uri = keyvalue[1];
							break;
						}
					}
					intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setDataAndType(Uri.parse(uri), "video/*");
					break;
				case "10003":
					// Hands the Url entry to whichever app handles viewing that URI, such as a
					// browser.
					String url1 = "";
					for (String[] keyvalue : keyvalues) {
						if (keyvalue[0].equals("Url")) {
							url1 = keyvalue[1];
							break;
						}
					}
					intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(url1);
					intent.setData(content_url);
					break;



			}
			// Null means no target matched, or the case already acted on its own.
			if (intent == null) {
				return;
			}
			// Copying happens after the switch, so a table key with the same name as a fixed extra
			// set in a case would overwrite it.
			if (keyvalues!=null) {
				for (String[] keyvalue : keyvalues) {
					intent.putExtra(keyvalue[0], keyvalue[1]);
				}
			}
			// The activity is started through the Activity so the slide-in animation can be
			// applied. If context is not an Activity, the cast throws and the catch retries
			// without the animation. If no activity can handle the intent, the
			// ActivityNotFoundException is swallowed and nothing opens.
			try {
				((Activity)context).startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.right_in, 0);
			} catch (Exception ex) {
				if (ex instanceof ActivityNotFoundException) {
					return;
				}
				// NEW_TASK is needed when starting from a non-Activity context. setFlags replaces
				// all existing flags, so the CLEAR_TOP set for 10002 is dropped on this retry.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);//不是在activinty中，没有缓动效果
			}
		}
	}
}
