/*
 * Shows a list passed in by the caller and returns the item the user taps as the activity result.
 * The Type extra picks a mode from 1 to 5, which sets the title and decides how the tapped item is
 * cast and returned. The List extra fills the adapter, and the Id extra is echoed back only for
 * coupon picks. bindLayoutId reads all the extras and sets the layout that the view binding needs.
 */
package com.android.chayu.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.FreightCompanyEntity;
import com.android.chayu.mvp.entity.order.OrderDetailEntity;
import com.android.chayu.mvp.entity.order.RefundEntity;
import com.android.chayu.mvp.entity.user.UserBackGoodsTypeEntity;
import com.android.chayu.ui.adapter.SelectListAdapter;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

public class SelectListActivity extends BaseActivity {
    @BindView(R.id.select_list_lv_list)
    ListView mSelectListLvList;
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    /**
     * Id supplied by the caller, -1 when absent; it is returned only for coupon picks.
     */
    private int mId;
    /**
     * Mode from 1 to 5; any other value, including the -1 default, sets no title and makes taps do
     * nothing.
     */
    private int mType;
    private List<Object> mList;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mId = getIntent().getIntExtra("Id", -1);
        mType = getIntent().getIntExtra("Type", -1);
        // Unchecked cast: the elements must be of the class that the chosen Type casts to on
        // click, or the click handler throws ClassCastException.
        mList = (List<Object>) getIntent().getSerializableExtra("List");
        setContentView(R.layout.select_list);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        // Maps Type to a fixed screen title; the default branch leaves the layout's own title text
        // in place.
        switch (mType) {
            case 1:
                mCommonTxtTitle.setText("抵扣券");
                break;
            case 2:
                mCommonTxtTitle.setText("退款类型");
                break;
            case 3:
                mCommonTxtTitle.setText("退货原因");
                break;
            case 4:
                mCommonTxtTitle.setText("选择物流公司");
                break;
            case 5:
                mCommonTxtTitle.setText("举报原因");
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mSelectListLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                switch (mType) {
                    case 1:
                        // Type 1 items are coupon beans; only those with getUseable() == 1 are
                        // returned, together with the caller's Id, and any other tap just shows a
                        // toast and keeps the screen open.
                        OrderDetailEntity.DataBean.ListBean.CouponListBean couponListBean = (OrderDetailEntity.DataBean.ListBean.CouponListBean) adapterView.getItemAtPosition(i);
                        if (couponListBean.getUseable() == 1) {
                            intent.putExtra("Bean", couponListBean);
                            intent.putExtra("Id", mId);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            UIHelper.showToast(SelectListActivity.this, "此抵扣卷不可用");
                        }
                        break;
                    case 2:
                        // Types 2 to 5 return whatever item was tapped under the Entity key, cast
                        // to the class for that type (String for type 5).
                        intent.putExtra("Entity", (UserBackGoodsTypeEntity) adapterView.getItemAtPosition(i));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    case 3:
                        intent.putExtra("Entity", (RefundEntity.DataBean.CausesListBean) adapterView.getItemAtPosition(i));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    case 4:
                        intent.putExtra("Entity", (FreightCompanyEntity.DataBean.ListBean) adapterView.getItemAtPosition(i));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    case 5:
                        intent.putExtra("Entity", (String) adapterView.getItemAtPosition(i));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached before it gets the list, and notifyDataSetChanged then refreshes
        // the rows for that list.
        SelectListAdapter adapter = new SelectListAdapter(this);
        mSelectListLvList.setAdapter(adapter);
        adapter.setList(mList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reports the screen under its title text, so the analytics name follows Type.
        return mCommonTxtTitle.getText().toString();
    }
}
