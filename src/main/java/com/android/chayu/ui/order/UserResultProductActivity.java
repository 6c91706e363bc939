/*
 * Lets the user send a returned item back by picking a shipping company and entering a waybill
 * number. initData loads the company list into mList. Tapping the company label opens
 * SelectListActivity with that list, and the choice comes back through onActivityResult into
 * listBean and the label. Submit checks both inputs and then calls putRefundPostBack with mBackSn,
 * the chosen company id and the waybill. The screen closes only when the server reports success.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.order.FreightCompanyEntity;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 邮寄退回商品
 */
public class UserResultProductActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_result_product_tv_company)
    TextView mUserResultProductTvCompany;
    @BindView(R.id.user_result_product_rl_code)
    CustomEditText mUserResultProductRlCode;
    @BindView(R.id.user_result_product_btn_submit)
    Button mUserResultProductBtnSubmit;
    private String mBackSn;
    private OrderPresenter mOrderPresenter;
    /**
     * Stays null until the company fetch succeeds; while it is null or empty the company picker
     * does nothing.
     */
    private List<FreightCompanyEntity.DataBean.ListBean> mList;
    /**
     * Set only by a picker result; its id is what submit sends as the company.
     */
    private FreightCompanyEntity.DataBean.ListBean listBean;


    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // The return order number, passed in unchanged as the first argument of putRefundPostBack.
        mBackSn = getIntent().getStringExtra("BackSn");
        // Created here, so it exists before initData and the submit handler use it.
        mOrderPresenter = new OrderPresenter(this, null);
        setContentView(R.layout.user_result_product);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("寄回商品");
        mUserResultProductRlCode.setLayout(0, "请填写快递单号");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mUserResultProductTvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before the list has loaded, or after an empty or failed load, is
                // silently ignored.
                if (mList != null && mList.size() > 0) {
                    Intent intent = new Intent(UserResultProductActivity.this, SelectListActivity.class);
                    // The cast satisfies putExtra's Serializable overload; the list object itself
                    // must be serializable at runtime for the extra to be written.
                    intent.putExtra("List", (Serializable) mList);
                    intent.putExtra("Type", 4);
                    // Request code 1 is the value onActivityResult checks for; type 4 is passed
                    // through to SelectListActivity as is.
                    startActivityForResult(intent, 1);
                }

            }
        });

        mUserResultProductBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mUserResultProductTvCompany.getText().toString();
                // The label still showing its prompt text counts as no selection, the same as
                // empty text.
                if (TextUtils.isEmpty(text) || text.equals("请选择物流公司")) {
                    UIHelper.showToast(UserResultProductActivity.this, "请选择物流公司");
                    return;
                }
                // Trimmed, so input made only of spaces is rejected like empty input.
                String waybillNo = mUserResultProductRlCode.getEtText().getText().toString().trim();
                if (TextUtils.isEmpty(waybillNo)) {
                    UIHelper.showToast(UserResultProductActivity.this, "请填写快递单号");
                    return;
                }
                mOrderPresenter.putRefundPostBack(mBackSn, String.valueOf(listBean.getId()), waybillNo, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // The activity finishes only on a success status, but any non-null
                        // response still shows its message, so success shows a toast too.
                        if (entity != null && entity.isStatus()) {
                            UserResultProductActivity.this.finish();
                        }
                        if (entity != null) {
                            UIHelper.showToast(UserResultProductActivity.this, entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(String result) {
                        UIHelper.showToast(UserResultProductActivity.this, result);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // An error is ignored, which leaves mList null and the picker inert for the life of the
        // screen.
        mOrderPresenter.getFreightCompany(new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                FreightCompanyEntity freightCompanyEntity = (FreightCompanyEntity) entity;
                if (freightCompanyEntity != null && freightCompanyEntity.isStatus()) {
                    mList = freightCompanyEntity.getData().getList();
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves listBean and the label as
        // they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            listBean = (FreightCompanyEntity.DataBean.ListBean) data.getSerializableExtra("Entity");
            mUserResultProductTvCompany.setText(listBean.getName());
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before bindLayoutId has created the presenter.
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        super.onDestroy();
    }
}
