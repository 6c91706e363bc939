/*
 * Binds shipping-address JSON objects to rows and handles the actions on each row. populateData
 * marks the row whose id matches the constructor's address id and shows name, phone and full
 * address. It shows the management panel only in manager mode and wires three buttons. Setting a
 * default and deleting go through GoodsAddressPresenter, and on success ask the shared
 * GoodsAddressListener to reload the list. Editing opens AddGoodsAddressActivity for a result. No
 * action changes the local JSON, so rows only change when that listener refreshes the list.
 */
package com.android.chayu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.GoodsAddressPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.GoodsAddressListener;
import com.android.chayu.ui.user.address.AddGoodsAddressActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class GoodsAddressAdapter extends BaseJsonAdapter<GoodsAddressAdapter.ViewHolder> {

    private GoodsAddressPresenter mGoodsAddressPresenter;
    /**
     * When true, every row shows the panel holding the default, edit and delete buttons.
     */
    private boolean mIsManager;
    /**
     * Id of the address to mark as selected; empty or null marks no row.
     */
    private String mAddressId;

    /**
     * Takes an Activity because the edit button casts mContext to Activity to call
     * startActivityForResult.
     */
    public GoodsAddressAdapter(Activity activity, boolean isManager, String addressId) {
        super(activity);
        mIsManager = isManager;
        mAddressId = addressId;
        mGoodsAddressPresenter = new GoodsAddressPresenter(mContext, null);
    }

    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mTxtName = convertView.findViewById(R.id.goods_address_tv_name);
        viewHolder.mTxtInfo = convertView.findViewById(R.id.goods_address_tv_info);
        viewHolder.mTxtChecked = convertView.findViewById(R.id.goods_address_tv_checked);
        viewHolder.mTxtEdit = convertView.findViewById(R.id.goods_address_tv_edit);
        viewHolder.mTxtDelete = convertView.findViewById(R.id.goods_address_tv_delete);
        viewHolder.mLlManager = convertView.findViewById(R.id.goods_address_ll_manager);
        viewHolder.mGoodsAddressIvSelected = convertView.findViewById(R.id.goods_address_iv_selected);
        return viewHolder;
    }

    @Override
    protected void populateData(int position, final JSONObject object, ViewHolder viewHolder) {

        // TextUtils.isEmpty also covers null, in which case no row is marked. Otherwise only the
        // row whose id string matches is marked, and every other row hides the marker so reused
        // rows do not keep it.
        if (!TextUtils.isEmpty(mAddressId)) {
            if (mAddressId.equals(JSONUtil.get(object, "id", ""))) {
                viewHolder.mGoodsAddressIvSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mGoodsAddressIvSelected.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mGoodsAddressIvSelected.setVisibility(View.GONE);
        }

        /**
         * 姓名  电话
         */
        viewHolder.mTxtName.setText(JSONUtil.get(object, "name", "")
                + "      " + JSONUtil.get(object, "mobile", ""));

        /**
         *  地址
         */
        viewHolder.mTxtInfo.setText(JSONUtil.get(object, "provinceName", "")
                + " " + JSONUtil.get(object, "cityName", "")
                + " " + JSONUtil.get(object, "areaName", "")
                + " " + JSONUtil.get(object, "address", ""));

        /**
         * 管理
         */
        if (mIsManager) {
            viewHolder.mLlManager.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLlManager.setVisibility(View.GONE);
        }

        /**
         * 设为默认 1：默认  0：非默认
         */
        if (JSONUtil.get(object, "isDefault", 0) == 1) {
            // isDefault is read as an int: 1 marks the default address, and any other value or a
            // missing key (read as 0) shows the empty box.
            viewHolder.mTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
        } else {
            viewHolder.mTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
        }

        viewHolder.mTxtChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address that is already the default sends no request.
                if (JSONUtil.get(object, "isDefault", 0) == 1) {
                    return;
                }

                String id = JSONUtil.get(object, "id", "");

                mGoodsAddressPresenter.putAddress(id, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // The refresh runs only when the status is true and a listener is
                        // registered. The server message is shown as a toast either way.
                        if (entity.isStatus()) {
                            if (GoodsAddressListener.getInstance().mOnGoodsAddressListener != null) {
                                GoodsAddressListener.getInstance().mOnGoodsAddressListener.refersh();
                            }
                        }
                        UIHelper.showToast(mContext, entity.getMsg());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        UIHelper.showToast(mContext, errorMsg);
                    }
                });
            }
        });


        /**
         * 编辑地址
         */
        viewHolder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole address object goes over as a JSON string under "Json", and the result
                // comes back to the hosting activity with request code 1.
                Intent intent = new Intent(mContext, AddGoodsAddressActivity.class);
                intent.putExtra("Json", object.toString());
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });

        /**
         * 删除地址
         */
        viewHolder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only after the user confirms in the alert.
                DialogHelper.customAlert(mContext, "确定要删除吗？", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        String id = JSONUtil.get(object, "id", "");
                        // Handles the result the same way as setting the default: refresh through
                        // the listener on success, and a toast with the message or error either
                        // way.
                        mGoodsAddressPresenter.deleteAddress(id, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                if (entity.isStatus()) {
                                    if (GoodsAddressListener.getInstance().mOnGoodsAddressListener != null) {
                                        GoodsAddressListener.getInstance().mOnGoodsAddressListener.refersh();
                                    }
                                }
                                UIHelper.showToast(mContext, entity.getMsg());
                            }

                            @Override
                            public void onError(String errorMsg) {
                                UIHelper.showToast(mContext, errorMsg);
                            }
                        });
                    }
                }, null);

            }
        });

    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.goods_address_item;
    }

    class ViewHolder {
        TextView mTxtName;
        TextView mTxtInfo;
        TextView mTxtChecked;
        TextView mTxtEdit;
        TextView mTxtDelete;
        LinearLayout mLlManager;
        ImageView mGoodsAddressIvSelected;
    }
}
