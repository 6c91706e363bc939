/*
 * Shows the order list for one status inside the order pager. It loads pages through UserPresenter
 * and receives the results as a BaseView. newInstance stores the status in the arguments, and
 * bindViewId reads it back and creates the presenter. initList then uses both to request the list
 * with the base class's page index and size. Tapping an order, or an action button in a row, opens
 * another screen for a result, and a RESULT_OK from it fires the shared refresh listener. An empty
 * result shows a status-specific message and a button that opens another page.
 */
package com.android.chayu.ui.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserOrderEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserOrderListAdapter;
import com.android.chayu.ui.listener.OrderPageRefreshListener;
import com.android.chayu.ui.order.OrderInfoDetailActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONObject;

public class UserOrderTabFragment extends BaseListViewFragment implements BaseView {


    private UserPresenter mUserPresenter;

    private UserOrderListAdapter mAdapter;

    private String mStatus;

    /**
     * The status travels in the arguments Bundle under "Status", which lets it survive the system
     * recreating the fragment.
     */
    public static UserOrderTabFragment newInstance(String status) {

        UserOrderTabFragment userOrderTabFragment = new UserOrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Status", status);
        userOrderTabFragment.setArguments(bundle);
        return userOrderTabFragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.user_order_tab_fragment;
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void initList() {

        getOrderList();
    }

    private void getOrderList() {

        // Needs bindViewId to have set mUserPresenter and mStatus; mStatus is parsed as the
        // numeric status, so "3" asks for the awaiting-receipt orders.
        mUserPresenter.getUserOrderListInfo(Integer.parseInt(mStatus), mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {

        // The adapter is kept in a field because bindListener attaches its button listener to it,
        // so this method must run before bindListener.
        mAdapter = new UserOrderListAdapter(getActivity());

        return mAdapter;
    }

    @Override
    protected void bindViewId() {

        mUserPresenter = new UserPresenter(getActivity(), this);

        Bundle bundle = getArguments();

        if (bundle != null) {

            mStatus = bundle.getString("Status");
        }

    }

    @Override
    protected void bindListener() {


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list item is the raw JSON object for one order, held by the adapter.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (jsonObject != null) {
                    Intent intent = new Intent(getActivity(), OrderInfoDetailActivity.class);
                    // The detail screen receives the order number (an empty string if "order_sn"
                    // is absent) and the whole order as JSON text; request code 1 marks a return
                    // from it.
                    intent.putExtra("OrderId", JSONUtil.get(jsonObject, "order_sn", ""));
                    intent.putExtra("OrderDetail", jsonObject.toString());
                    startActivityForResult(intent, 1);
                }
            }
        });

        mTxtNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty Id and Url pairs are passed, together with page code "1003", to the shared
                // navigation helper.
                String arr[][] = {{"Id", ""}, {"Url", ""}};
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1003", arr);
            }
        });

        mAdapter.setOnGotoNextActivityListener(new UserOrderListAdapter.OnGotoNextActivityListener() {
            @Override
            public void OnGotoNextActivity(Class clazz, String data, String buttonId) {

                Intent intent = new Intent(getActivity(), clazz);

                // Button id "6" passes the data as OrderDetail and "7" passes it as OrderId; any
                // other id opens the target screen with no extra. All of them use request code 2.
                switch (buttonId) {

                    case "6":
                        intent.putExtra("OrderDetail", data);
                        break;

                    case "7":
                        intent.putExtra("OrderId", data);
                        break;
                }

                startActivityForResult(intent, 2);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code with RESULT_OK notifies the pager adapter through the listener that
        // UserOrderNewActivity registered; any other result, such as a cancelled screen, changes
        // nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            OrderPageRefreshListener.getInstance().mOnOrderPageRefreshListener.OnOrderPageRefresh();
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            OrderPageRefreshListener.getInstance().mOnOrderPageRefreshListener.OnOrderPageRefresh();
        }
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {

        UserOrderEntity userOrderEntity = (UserOrderEntity) baseEntity;

        List<UserOrderEntity.DataBean.ListBean> listBeans = userOrderEntity.getData().getList();

        // A null or empty list counts as no orders, and the no-data view becomes a tappable button
        // styled in the main color.
        if (listBeans == null || listBeans.size() == 0) {

            mTxtNoData.setVisibility(View.VISIBLE);
            mTxtNoData.setText("去市集逛逛");
            mTxtNoData.setTextColor(getResources().getColor(R.color.main_color));
            mTxtNoData.setBackground(getResources().getDrawable(R.drawable.brown_tran_null_btn_click));

            // The message follows the tab's status; for example, status 1 reports no orders
            // awaiting payment, and a value outside 0–4 leaves the message text unchanged.
            int status = Integer.parseInt(mStatus);

            switch (status) {
                case 0:

                    mTxtNoDataStr.setText("您暂无订单");
                    break;
                case 1:

                    mTxtNoDataStr.setText("您暂无待付款的订单");
                    break;
                case 2:

                    mTxtNoDataStr.setText("您暂无待发货的订单");
                    break;

                case 3:

                    mTxtNoDataStr.setText("您暂无待收货的订单");
                    break;

                case 4:
                    mTxtNoDataStr.setText("您暂无待评价的订单");
                    break;
            }


        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroy() {

        // The presenter exists only if bindViewId ran, so it is detached only when it was created.
        if (mUserPresenter != null) {

            mUserPresenter.detachView();
        }

        super.onDestroy();
    }
}
