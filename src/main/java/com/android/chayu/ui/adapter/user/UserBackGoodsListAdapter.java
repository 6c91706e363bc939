/*
 * Shows the user's refund and return requests, one JSON record per row, with goods details,
 * amounts and a row of action buttons built from the record's "button" array. Each button's id
 * picks its action. Cancelling goes through a confirm dialog and then OrderPresenter.deleteRefund,
 * which removes the row on success. Editing, entering return shipping details and chatting each
 * open another screen. Contacting customer service falls back to a dial dialog when the record has
 * no seller.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.message.ChatActivity;
import com.android.chayu.ui.order.UserBackGoodsApplyActivity;
import com.android.chayu.ui.order.UserResultProductActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserBackGoodsListAdapter extends BaseJsonAdapter<UserBackGoodsListAdapter.ViewHolder> {

    /**
     * Field initializers run after super(context) returns, so the presenter gets whatever mContext
     * the base constructor set. One presenter serves every delete request from this adapter.
     */
    private OrderPresenter mOrderPresenter = new OrderPresenter(mContext, null);

    public UserBackGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getViewById(View v, JSONObject obj) {
        ViewHolder holder = new ViewHolder();
        holder.mIvPicture = (ImageView) v.findViewById(R.id.user_back_goods_list_item_iv_picture);
        holder.mTvNum = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_num);
        holder.mTvState = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_state);
        holder.mTvTitle = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_title);
        holder.mTvInfo = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_info);
        holder.mTvPrice = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_price);
        holder.mTvCount = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_count);
        holder.mTvTotalPrice = (TextView) v.findViewById(R.id.user_back_goods_list_item_tv_total_price);
        holder.mLlButton = (LinearLayout) v.findViewById(R.id.user_back_goods_list_item_ll_button);

        return holder;
    }

    @Override
    protected void populateData(final int i, final JSONObject jsonObject, ViewHolder viewHolder) {
        // These values are final because the button listeners capture them. Whether sellerObject
        // is null decides between opening chat and offering the phone number.
        final JSONObject kefuObject = JSONUtil.getJsonObject(jsonObject, "kefu");
        final JSONObject sellerObject = JSONUtil.getJsonObject(kefuObject, "seller");
        final String kefuTel = JSONUtil.get(jsonObject, "kefu_tel", "");

        String backSn = JSONUtil.get(jsonObject, "back_sn", "");
        viewHolder.mTvNum.setText("退款编号：" + backSn);

        String backStatus = JSONUtil.get(jsonObject, "back_status", "");
        viewHolder.mTvState.setText(backStatus);

        String thumb = JSONUtil.get(jsonObject, "thumb", "");
        ImageLoaderUtil.loadNetWorkImage(mContext, thumb, viewHolder.mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

        String namePrefix = JSONUtil.get(jsonObject, "name_prefix", "");
        String name = JSONUtil.get(jsonObject, "name", "");

        // When a name prefix exists it is shown in bold black before the name. Both branches
        // render the name in the same grey.
        if (!TextUtils.isEmpty(namePrefix)) {
            viewHolder.mTvTitle.setText(Html.fromHtml("<font color=\'#000\'><b>" + namePrefix + "</b></font>" + "<font color=\'#323232\'>" + name + "</font>"));

        } else {
            viewHolder.mTvTitle.setText(Html.fromHtml("<font color=\'#323232\'>" + name + "</font>"));
        }

        String spec = JSONUtil.get(jsonObject, "spec", "");
        viewHolder.mTvInfo.setText(spec);

        String price = JSONUtil.get(jsonObject, "price", "");
        viewHolder.mTvPrice.setText("￥" + price);

        String num = JSONUtil.get(jsonObject, "num", "");
        viewHolder.mTvCount.setText("x" + num);

        String orderAmount = JSONUtil.get(jsonObject, "order_amount", "");
        String applyAmount = JSONUtil.get(jsonObject, "apply_amount", "");
        // One line shows both the amount paid and the refund amount, each after its label in the
        // accent colour.
        viewHolder.mTvTotalPrice.setText(Html.fromHtml("<font color=\'#000\'>实付款：</font><font color=\'#893E20\'>￥" + orderAmount + "</font>" + "      <font color=\'#000\'>退款金额：</font><font color=\'#893E20\'>￥" + applyAmount + "</font>"));

        JSONArray jsonArray = JSONUtil.getArray(jsonObject, "button");
        final List<JSONObject> listButton = JSONUtil.getList(jsonArray);

        // size stays 0 when the array is missing or empty, so the loop below adds nothing and the
        // container is hidden. Otherwise old buttons are removed first, so rebinding a row does
        // not stack duplicates.
        int size = 0;
        if (listButton != null && listButton.size() > 0) {
            size = listButton.size();
            viewHolder.mLlButton.setVisibility(View.VISIBLE);
            viewHolder.mLlButton.removeAllViews();

        } else {
            viewHolder.mLlButton.setVisibility(View.GONE);
        }

        for (int j = 0; j < size; j++) {
            final JSONObject jsonButton = listButton.get(j);
            // Each button is inflated from text_item, and its action id is stored as the view's
            // tag. The click handler reads the tag back to choose an action.
            View textView = LayoutInflater.from(mContext).inflate(R.layout.text_item, null);
            TextView button = (TextView) textView.findViewById(R.id.user_order_list_tv_btn);
            button.setText(JSONUtil.get(jsonButton, "text", ""));
            button.setTag(JSONUtil.get(jsonButton, "id", ""));

            String type = JSONUtil.get(jsonButton, "type", "");

            // Only type "0" gets the grey style. Any other value, including a missing type (read
            // as ""), gets the main-colour style.
            if (type.equals("0")) {
                button.setBackgroundResource(R.drawable.back_round);
                button.setTextColor(mContext.getResources().getColor(R.color.grey_66));

            } else {
                button.setBackgroundResource(R.drawable.cancle_back_radius_back);
                button.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();

                    // Ids that match no case, including a missing id (read as ""), do nothing.
                    // Cases "1" and "4" both confirm and then delete, "2" and "6" both call
                    // update, "3" contacts service and "5" opens the return shipping form.
                    switch (id) {
                        case "1":
                            //取消申请
                            DialogHelper.customAlert(mContext, "取消退款后将关闭退款申请，\n确认取消？", new DialogHelper.OnAlertConfirmClick() {
                                        @Override
                                        public void OnClick() {
                                            //取消退单
                                            delete(jsonObject);
                                        }

                                    },
                                    null);
                            break;


                        case "2":
                            //修改
                            update(jsonObject);
                            break;

                        case "3":
                            //联系客服
                            if (sellerObject != null) {
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("GoodsId", JSONUtil.get(jsonObject, "goods_id", ""));
                                intent.putExtra("Toid", JSONUtil.get(kefuObject, "id", ""));
                                // The title joins the prefix and the name as plain text, without
                                // the markup used in the row.
                                intent.putExtra("Title", JSONUtil.get(jsonObject, "name_prefix", "") + JSONUtil.get(jsonObject, "name", ""));
                                intent.putExtra("Price", JSONUtil.get(jsonObject, "order_amount", ""));
                                intent.putExtra("Image", JSONUtil.get(jsonObject, "thumb", ""));
                                mContext.startActivity(intent);

                            } else {
                                DialogHelper.customAlert(mContext, kefuTel, "呼叫", "取消", new DialogHelper.OnAlertConfirmClick() {

                                    @Override
                                    public void OnClick() {
                                        Uri uri = Uri.parse("tel:" + kefuTel);
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in. It does not place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                            break;

                        case "4":
                            //撤销退货申请
                            DialogHelper.customAlert(mContext, "取消退货后将关闭退货申请，\n确认取消？", new DialogHelper.OnAlertConfirmClick() {
                                        @Override
                                        public void OnClick() {
                                            //取消退货
                                            delete(jsonObject);
                                        }

                                    },
                                    null);

                            break;

                        case "5":
                            //填写退货物流信息
                            resultProduct(jsonObject);
                            break;

                        case "6":
                            //修改申请
                            update(jsonObject);
                            break;
                    }
                }
            });
            viewHolder.mLlButton.addView(textView);
        }
    }

    /**
     * 填写退货物流信息
     */
    private void resultProduct(JSONObject jsonObject) {
        // The request is identified to the next screen by its back_sn, sent as the "BackSn" extra.
        // update does the same.
        String backSn = JSONUtil.get(jsonObject, "back_sn", "");
        Intent intent = new Intent(mContext, UserResultProductActivity.class);
        intent.putExtra("BackSn", backSn);
        mContext.startActivity(intent);
    }

    /**
     * 修改
     */
    private void update(JSONObject jsonObject) {
        String backSn = JSONUtil.get(jsonObject, "back_sn", "");
        Intent intent = new Intent(mContext, UserBackGoodsApplyActivity.class);
        intent.putExtra("BackSn", backSn);
        mContext.startActivity(intent);
    }

    /**
     * 删除
     */

    private void delete(final JSONObject jsonObject) {
        String backSn = JSONUtil.get(jsonObject, "back_sn", "");

        // The result arrives through the BaseView callback. On a true status the same JSONObject
        // instance is removed from mList and the list is refreshed. The server message is shown
        // whatever the status, and a null entity shows nothing.
        mOrderPresenter.deleteRefund(backSn, new BaseView() {

            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity != null) {
                    if (entity.isStatus() == true) {
                        mList.remove(jsonObject);
                        notifyDataSetChanged();

                    }

                    UIHelper.showToast(mContext, entity.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // A failed request leaves the row in place and only shows the error text.
                UIHelper.showToast(mContext, error);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.user_back_goods_list_item;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTvNum;
        TextView mTvState;
        TextView mTvTitle;
        TextView mTvInfo;
        TextView mTvPrice;
        TextView mTvCount;
        TextView mTvTotalPrice;
        LinearLayout mLlButton;
    }
}
