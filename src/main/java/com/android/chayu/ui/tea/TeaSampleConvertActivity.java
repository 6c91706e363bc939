/*
 * Shows a tea sample with its price and the user's score, lets the user pick a shipping address,
 * and submits the sample's conversion order. The presenter loads the order for the id passed in
 * the "Id" extra, and populateData fills in the sample, the score and the default address.
 * mAddressId is the state that decides the flow. When it is empty, both the address row and the
 * submit button lead to adding an address; when it is set, the row opens the address list and
 * submit sends the order. Both address screens report back through onActivityResult with request
 * code 1, which updates the shown address and mAddressId.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.TeaSampleEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.user.address.AddGoodsAddressActivity;
import com.android.chayu.ui.user.address.GoodsAddressListActivity;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TeaSampleConvertActivity extends BaseDetailActivity {
    @BindView(R.id.tea_sample_txt_user_name)
    TextView mTeaSampleTxtUserName;
    @BindView(R.id.tea_sample_txt_phone)
    TextView mTeaSampleTxtPhone;
    @BindView(R.id.tea_sample_txt_address)
    TextView mTeaSampleTxtAddress;
    @BindView(R.id.tv_to_add)
    TextView mTvToAdd;
    @BindView(R.id.rl_addr)
    RelativeLayout mRlAddr;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tea_sample_txt_title)
    TextView mTeaSampleTxtTitle;
    @BindView(R.id.tea_sample_txt_baozhuang)
    TextView mTeaSampleTxtBaozhuang;
    @BindView(R.id.tea_sample_txt_guige)
    TextView mTeaSampleTxtGuige;
    @BindView(R.id.tea_sample_txt_chabi)
    TextView mTeaSampleTxtChabi;
    @BindView(R.id.rl_chayang)
    RelativeLayout mRlChayang;
    @BindView(R.id.tea_sample_txt_mine_chabi)
    TextView mTeaSampleTxtMineChabi;
    @BindView(R.id.tea_sample_btn_submit)
    Button mTeaSampleBtnSubmit;
    @BindView(R.id.tea_sample_rl_get_info)
    RelativeLayout mTeaSampleRlGetInfo;
    /**
     * Created in bindViewIds; every request below and the detachView call in onDestroy go through
     * it.
     */
    private TeaPresenter mTeaPresenter;
    /**
     * Sample id taken from the launching intent's "Id" extra; it is sent with the order query and
     * the conversion, and passed on to the detail screen.
     */
    private String mId;
    /**
     * Id of the chosen shipping address; null or empty means none yet, which sends both the
     * address row and the submit button towards adding one.
     */
    private String mAddressId;
    /**
     * Address from the last loaded order; onActivityResult reads it to decide what to show while a
     * reload is pending.
     */
    private TeaSampleEntity.DataBean.AddressBean mAddressBean;

    @Override
    protected void bindLayoutIds() {
        // ButterKnife.bind must follow setContentView so that the @BindView lookups find the
        // inflated views.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.tea_sample_convert_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        // The presenter and mId must exist before initDatas runs, since it uses both.
        mTeaPresenter = new TeaPresenter(this, null);
        mId = getIntent().getStringExtra("Id");
        mTxtCommonTitle.setText("兑换茶样");
    }

    @Override
    protected void bindListeners() {
        mBtnCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With an address already known the user picks from the list; otherwise they go straight
        // to creating one.
        mRlAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAddressId)) {
                    gotoSelectAddress();
                } else {
                    gotoAddAddress();
                }

            }
        });
        mRlChayang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaSampleConvertActivity.this, TeaSampleDetailNewActivity.class);
                intent.putExtra("Id", mId);
                startActivity(intent);
            }
        });
        mTeaSampleBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAddressId)) {
                    mTeaPresenter.convertTeasample(mId, mAddressId, new BaseView<BaseEntity>() {
                        @Override
                        public void onSuccess(BaseEntity result) {
                            // A false status keeps the screen open; the server message is shown as
                            // a toast in both cases.
                            if (result.isStatus()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            UIHelper.showToast(TeaSampleConvertActivity.this, result.getMsg());
                        }

                        // A failed request leaves the screen unchanged and shows nothing to the
                        // user.
                        @Override
                        public void onError(String errMsg) {

                        }
                    });
                } else {
                    // The dialog's confirm action opens the add-address screen; no cancel action
                    // is passed.
                    DialogHelper.customAlert(TeaSampleConvertActivity.this, "您还没有收货地址，请先设置收货地址", new DialogHelper.OnAlertConfirmClick() {

                        @Override
                        public void OnClick() {
                            gotoAddAddress();
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * 打开选择收货地址
     */
    private void gotoSelectAddress() {
        Intent intent = new Intent(this, GoodsAddressListActivity.class);
        // The list gets the current address id and IsManager false; its reply arrives in
        // onActivityResult with request code 1.
        intent.putExtra("IsManager", false);
        intent.putExtra("AddressId", mAddressId);
        startActivityForResult(intent, 1);
    }

    /**
     * 打开添加收货地址
     */
    private void gotoAddAddress() {
        Intent intent = new Intent(this, AddGoodsAddressActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initDatas() {
        // Requests the order details for mId, using the callback inherited from the base class.
        mTeaPresenter.getTeaSampleOrder(mId, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String result) {
        // getData() must be non-null here, because each of the next three lines calls it directly.
        TeaSampleEntity teaSampleEntity = new Gson().fromJson(result, TeaSampleEntity.class);
        mAddressBean = teaSampleEntity.getData().getAddress();
        TeaSampleEntity.DataBean.SampleBean sampleBean = teaSampleEntity.getData().getSample();
        TeaSampleEntity.DataBean.UserBean userBean = teaSampleEntity.getData().getUser();
        if (sampleBean != null) {
            ImageLoaderUtil.loadNetWorkImage(this, sampleBean.getThumb(),
                    mIvPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            // The brand is prefixed in brackets when present; for example, brand "A" and title "B"
            // give "[A]B".
            if (!TextUtils.isEmpty(sampleBean.getBrand())) {
                mTeaSampleTxtTitle.setText("[" + sampleBean.getBrand() + "]" + sampleBean.getTitle());
            } else {
                mTeaSampleTxtTitle.setText(sampleBean.getTitle());
            }
            mTeaSampleTxtBaozhuang.setText(sampleBean.getBaozhuang());
            mTeaSampleTxtGuige.setText(sampleBean.getGuige());
            mTeaSampleTxtChabi.setText(sampleBean.getPrice());
        }
        if (userBean != null) {
            // String.valueOf makes setText receive text whatever type getScore returns.
            String score = String.valueOf(userBean.getScore());
            mTeaSampleTxtMineChabi.setText(score);
        }
        // The address counts as present only when its area is non-null, and only then is
        // mAddressId set; a missing area leaves the previous id in place.
        if (mAddressBean != null && mAddressBean.getArea() != null) {
            mTeaSampleRlGetInfo.setVisibility(View.VISIBLE);
            mTvToAdd.setVisibility(View.GONE);
            mTeaSampleTxtUserName.setText(mAddressBean.getName());
            mTeaSampleTxtPhone.setText(mAddressBean.getMobile());
            mTeaSampleTxtAddress.setText(mAddressBean.getArea() + ","
                    + mAddressBean.getAddress());
            mAddressId = mAddressBean.getId();
        } else {
            mTeaSampleRlGetInfo.setVisibility(View.GONE);
            mTvToAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address screens use request code 1, so this one handler covers picking an address
        // and adding one.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The address comes back as a JSON string in the "Json" extra, and each missing key
            // defaults to an empty string.
            JSONObject jo = JSONUtil.toJsonObject(data.getStringExtra("Json"));
            // Joins province, city, area and street with spaces; when all four are empty the
            // result is three spaces, which trims to "" and takes the reload branch.
            String address = JSONUtil.get(jo, "provinceName", "") + " " + JSONUtil.get(jo, "cityName", "") +
                    " " + JSONUtil.get(jo, "areaName", "") + " " + JSONUtil.get(jo, "address", "");
            if (address.trim().equals("")) {
                initDatas();
                // Shows the last known state until populateData applies the reloaded address.
                if (mAddressBean == null || mAddressBean.getArea() == null) {
                    mTvToAdd.setVisibility(View.VISIBLE);
                    mTeaSampleRlGetInfo.setVisibility(View.GONE);
                    mTeaSampleTxtAddress.setText("");
                } else {
                    mTvToAdd.setVisibility(View.GONE);
                    mTeaSampleRlGetInfo.setVisibility(View.VISIBLE);
                }
            } else {
                mTvToAdd.setVisibility(View.GONE);
                mTeaSampleTxtAddress.setText(address);
                mTeaSampleRlGetInfo.setVisibility(View.VISIBLE);
            }
            // This runs after either branch, so the reply's id, or "" when the reply has none,
            // replaces mAddressId.
            mAddressId = JSONUtil.get(jo, "id", "");
            mTeaSampleTxtUserName.setText(JSONUtil.get(jo, "name", ""));
            mTeaSampleTxtPhone.setText(JSONUtil.get(jo, "mobile", ""));
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the title text set in bindViewIds.
        return mTxtCommonTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown; the null check covers the activity
        // being destroyed before bindViewIds created it.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }
}
