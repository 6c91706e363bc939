/*
 * Lets the user add a new shipping address or edit an existing one. If the starting intent carries
 * a "Json" extra, that parsed address switches the screen into edit mode: initData fills the form
 * and records the address id and region ids. bindViewId must run first, because initData writes
 * into the EditTexts it pulls out of the CustomEditText wrappers. The region comes from a separate
 * list activity (request code 100), and on Android 6.0 and later the in-place picker is prepared
 * only after the storage permission check. commit validates the form and sends it through the
 * presenter. On a successful status, the screen returns the saved address as Gson JSON in the
 * "Json" result extra.
 */
package com.android.chayu.ui.user.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserAddAddressEntity;
import com.android.chayu.mvp.presenter.GoodsAddressPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.OnNegativeButtonClickListener;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.ui.user.PickerHelper;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddGoodsAddressActivity extends BaseActivity {
    @BindView(R.id.common_btn_back)
    ImageButton         mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView            mCommonTxtTitle;
    @BindView(R.id.add_goods_address_rl_name)
    CustomEditText      mAddGoodsAddressRlName;
    @BindView(R.id.add_goods_address_rl_phone)
    CustomEditText      mAddGoodsAddressRlPhone;
    @BindView(R.id.add_goods_address_rl_area)
    CustomEditText      mAddGoodsAddressRlArea;
    @BindView(R.id.add_goods_address_txt_area)
    TextView            mAddGoodsAddressTxtArea;
    @BindView(R.id.add_goods_address_rl_address)
    CustomEditText      mAddGoodsAddressRlAddress;
    @BindView(R.id.add_goods_address_rl_zipcode)
    CustomEditText      mAddGoodsAddressRlZipcode;
    @BindView(R.id.add_goods_address_tv_checked)
    TextView            mAddGoodsAddressTvChecked;
    @BindView(R.id.add_goods_address_btn_submit)
    Button              mAddGoodsAddressBtnSubmit;

    private EditText                   mEtName;
    private EditText                   mEtPhone;
    private EditText                   mEtArea;
    private EditText                   mEtAddress;
    private EditText                   mEtZipcode;
    /**
     * Address being edited, parsed from the "Json" extra. initData treats a null value as add
     * mode.
     */
    private JSONObject                 mJSONObject;
    private PermissionsChecker         mPermissionsChecker;
    private PermissionUtil             mPermissionUtil;
    private PickerHelper               mRegionHelper;
    private InputMethodManager         mInputMethodManager;
    private GoodsAddressPresenter      mGoodsAddressPresenter;
    /**
     * Fields used when hiding the keyboard before the region picker opens. The non-focusable area
     * field is deliberately left out.
     */
    private List<EditText>             mAllEdit      = new ArrayList<>();
    /**
     * Stays empty for a new address. In edit mode it holds the "id" value, and it is passed to
     * updateAddress in both cases.
     */
    private String                     mAddressId    = "";
    /**
     * The three region ids sent on submit. They change only in initData, where they default to "0"
     * if a key is missing, or when the region list activity returns a result.
     */
    private String                     mProvinceId   = "";
    private String                     mCityId       = "";
    private String                     mCountyId     = "";

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Read before setContentView, so the edit or add decision is made before any view exists.
        mJSONObject = JSONUtil.getStringToJson(getIntent().getStringExtra("Json"));
        mGoodsAddressPresenter = new GoodsAddressPresenter(this, null);
        mPermissionsChecker = new PermissionsChecker(this);
        mPermissionUtil = new PermissionUtil(this);

        setContentView(R.layout.add_goods_address);
    }

    @Override
    protected void bindViewId() {
        // Must run before the lines below, since every one of them uses a bound field.
        ButterKnife.bind(this);
        mAddGoodsAddressRlName.setLayout(0, "请输入收货人姓名");
        mEtName = mAddGoodsAddressRlName.getEtText();
        mAddGoodsAddressRlPhone.setLayout(0, "请输入手机号");
        mEtPhone = mAddGoodsAddressRlPhone.getEtText();
        // Only the keyboard type is set here; commit checks the phone number for emptiness and
        // nothing else.
        mEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mAddGoodsAddressRlArea.setLayout(0, "请选择收货人所在区域");
        mAddGoodsAddressRlArea.setShowClose(false);
        mEtArea = mAddGoodsAddressRlArea.getEtText();
        // With focus disabled, a tap fires the click listener that opens the picker, and no
        // keyboard appears.
        mEtArea.setFocusable(false);
        mEtArea.setFocusableInTouchMode(false);
        mAddGoodsAddressRlAddress.setLayout(0, "请输入收货人详细地址");
        mEtAddress = mAddGoodsAddressRlAddress.getEtText();
        mAddGoodsAddressRlZipcode.setLayout(0, "请输入邮政编码");
        mEtZipcode = mAddGoodsAddressRlZipcode.getEtText();

        mRegionHelper = new PickerHelper(this);

        // Runtime permissions exist only from Android 6.0 on. Older versions initialise the picker
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndApplyPermission();
        } else {
            mRegionHelper.initOptionsPickerView();
        }

        mAllEdit.add(mEtName);
        mAllEdit.add(mEtPhone);
        mAllEdit.add(mEtAddress);
        mAllEdit.add(mEtZipcode);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        // Opens the region list with request code 100. onActivityResult stores the chosen ids and
        // label.
        mAddGoodsAddressTxtArea.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                startActivityForResult(new Intent(AddGoodsAddressActivity.this, SelectAddresListActivity.class), 100);
            }
        });
        mEtArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard using each text field's window token before the picker is
                // shown.
                if (mInputMethodManager.isActive()) {
                    for (int i = 0; i < mAllEdit.size(); i++) {
                        mInputMethodManager.hideSoftInputFromWindow(mAllEdit.get(i).getApplicationWindowToken(), 0);
                    }
                }
                mRegionHelper.showOptionsPickerView(mEtArea);
            }
        });
        mAddGoodsAddressTvChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selected state and swaps the tick icon to match. commit reads the
                // selected state to decide isDefault.
                mAddGoodsAddressTvChecked.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mAddGoodsAddressTvChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
                } else {
                    mAddGoodsAddressTvChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
                }
            }
        });
        mAddGoodsAddressBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    /**
     * Checks name, phone, area and address in that order, after trimming. The first empty one
     * shows a toast and stops without a request, so a name of "  " becomes "" and is rejected. The
     * zip code is optional and may be sent empty.
     */
    private void commit() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIHelper.showToast(this, "收货人姓名不能为空");
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showToast(this, "手机号不能为空");
            return;
        }

        // The area comes from the text label that initData or the region list result fills in, not
        // from mEtArea.
        String area = mAddGoodsAddressTxtArea.getText().toString().trim();
        if (TextUtils.isEmpty(area)) {
            UIHelper.showToast(this, "收货人地区不能为空");
            return;
        }

        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            UIHelper.showToast(this, "收货人地址不能为空");
            return;
        }

        String zipCode = mEtZipcode.getText().toString().trim();

        // The checkbox state maps to 1 for default and 0 otherwise.
        int isDefault = 0;
        if (mAddGoodsAddressTvChecked.isSelected()) {
            isDefault = 1;
        }

        // One call serves both add and edit. It carries the stored id, which stays empty for a new
        // address, and the current region ids.
        mGoodsAddressPresenter.updateAddress(mAddressId, name, phone, zipCode, address, mProvinceId, mCityId, mCountyId, isDefault, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                UserAddAddressEntity addAddressEntity = (UserAddAddressEntity) entity;
                // Only a true status returns RESULT_OK with the saved data and closes the screen.
                // The server message is shown as a toast either way.
                if (addAddressEntity.isStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("Json", new Gson().toJson(addAddressEntity.getData()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                UIHelper.showToast(AddGoodsAddressActivity.this, entity.getMsg());
            }

            @Override
            public void onError(String result) {
                UIHelper.showToast(AddGoodsAddressActivity.this, result);
            }
        });
    }

    @Override
    protected void initData() {
        // Edit mode. With provinceName "A", cityName "B" and areaName "C" the label reads "A B C".
        // Missing names leave only the separating spaces.
        if (mJSONObject != null) {
            mCommonTxtTitle.setText("编辑收货地址");
            mAddressId = JSONUtil.get(mJSONObject, "id", "");
            mEtName.setText(JSONUtil.get(mJSONObject, "name", ""));
            mEtPhone.setText(JSONUtil.get(mJSONObject, "mobile", ""));
            mAddGoodsAddressTxtArea.setText(JSONUtil.get(mJSONObject, "provinceName", "") + " "
                    + JSONUtil.get(mJSONObject, "cityName", "") + " " + JSONUtil.get(mJSONObject, "areaName", ""));
            mEtAddress.setText(JSONUtil.get(mJSONObject, "address", ""));
            mEtZipcode.setText(JSONUtil.get(mJSONObject, "postcode", ""));
            // These ids default to "0", while the text fields default to "".
            mProvinceId = JSONUtil.get(mJSONObject, "province", "0");
            mCityId = JSONUtil.get(mJSONObject, "city", "0");
            mCountyId = JSONUtil.get(mJSONObject, "areaid", "0");
            // Only the integer 1 marks the address as default. Any other value or a missing key
            // leaves the box unchecked.
            if (JSONUtil.get(mJSONObject, "isDefault", 0) == 1) {
                mAddGoodsAddressTvChecked.setSelected(true);
                mAddGoodsAddressTvChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
            } else {
                mAddGoodsAddressTvChecked.setSelected(false);
                mAddGoodsAddressTvChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
            }
        } else {
            mCommonTxtTitle.setText("添加收货地址");
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics label is the title text, so it reads "add" or "edit" only after initData
        // has set it.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mGoodsAddressPresenter != null) {
            // Detaches this screen from the presenter before the activity is torn down. The null
            // check covers a destroy before bindLayoutId created it.
            mGoodsAddressPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After request 10001 returns, the permission check runs again whatever the result code.
        if (requestCode == 10001) {
            checkAndApplyPermission();
        }

        // The result code is not checked; only a null intent is skipped. Any missing extra sets
        // its field to null.
        if (requestCode == 100) {
            if (data != null) {
                mProvinceId = data.getStringExtra("ProvinceId");
                mCityId = data.getStringExtra("CityId");
                mCountyId = data.getStringExtra("CountyId");
                mAddGoodsAddressTxtArea.setText(data.getStringExtra("AreaAddress"));
            }
        }
    }

    private void checkAndApplyPermission() {
        // If the permission is already held, the picker is built at once. Otherwise it is built in
        // the granted callback, and the negative button closes the whole screen.
        if (!mPermissionsChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPermissionUtil.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    mRegionHelper.initOptionsPickerView();
                }
            });
            mPermissionUtil.setOnNegativeButtonClickListener(new OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClick() {
                    finish();
                }
            });
        } else {
            mRegionHelper.initOptionsPickerView();
        }
    }

}
