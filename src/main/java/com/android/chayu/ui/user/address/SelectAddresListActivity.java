/*
 * Lets the user pick a province, then a city, then a county, one list at a time. It returns their
 * area ids and a space-joined name. Each list is fetched by parent area id, with "0" for the top
 * level. populateData then replaces the list and increments mLevel. So mLevel tells which list is
 * shown: 1 provinces, 2 cities, 3 counties. Item taps and the three tab labels read it to choose
 * the next request.
 */
package com.android.chayu.ui.user.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.AddressEntity;
import com.android.chayu.mvp.presenter.GoodsAddressPresenter;
import com.android.chayu.ui.adapter.user.AddressListAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.common.base.BaseDetailActivity;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

public class SelectAddresListActivity extends BaseDetailActivity {


    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.select_address_list_txt_province)
    TextView mSelectAddressListTxtProvince;
    @BindView(R.id.select_address_list_txt_city)
    TextView mSelectAddressListTxtCity;
    @BindView(R.id.select_address_list_txt_county)
    TextView mSelectAddressListTxtCounty;
    @BindView(R.id.select_address_list_lv_list)
    ListView mSelectAddressListLvList;

    private GoodsAddressPresenter mGoodsAddressPresenter;
    private AddressListAdapter mAddressListAdapter;

    /**
     * Starts at 0, before anything has loaded. populateData adds one after each load, so a handler
     * that reloads a level first sets mLevel one below it. For example, the province tab sets 0
     * and the load ends at 1.
     */
    private int mLevel = 0;
    /**
     * "0" means no city has been chosen for the current province; the county tab checks it.
     */
    private String mCityId = "0";
    private String mProvinceId;
    private String mCityName = "";
    private String mProvinceName;

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this,R.color.white,false);
        setContentView(R.layout.select_address_list);
        mGoodsAddressPresenter = new GoodsAddressPresenter(this, null);
        mAddressListAdapter = new AddressListAdapter(this);
    }

    @Override
    protected void bindViewIds() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("选择区域");
        mSelectAddressListLvList.setAdapter(mAddressListAdapter);
    }

    @Override
    protected void bindListeners() {
        mCommonBtnBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        mSelectAddressListTxtProvince.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mLevel = 0;
                mGoodsAddressPresenter.getAddress("0",mIOAuthCallBack);
            }
        });
        mSelectAddressListTxtCity.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Ignored until the province list has loaded. Otherwise it shows the cities of the
                // chosen province again.
                if(mLevel == 0){
                    return;
                }
                mLevel = 1;
                mGoodsAddressPresenter.getAddress(mProvinceId,mIOAuthCallBack);
            }
        });
        mSelectAddressListTxtCounty.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Allowed only once a city list (2) or county list (3) is shown and a city of the
                // current province has been chosen. It reloads the counties of that city, and the
                // load sets mLevel to 3.
                if(mLevel != 0 && mLevel != 1 && !"0".equals(mCityId)) {
                    mLevel = 2;
                    mGoodsAddressPresenter.getAddress(mCityId, mIOAuthCallBack);
                }
            }
        });
        mSelectAddressListLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's meaning depends on mLevel. At 1 it picks a province and at 2 a city;
                // both fetch the children, whose load raises mLevel. At 3 it picks the county and
                // ends the choice.
                AddressEntity.DataBean.ListBean listBean = (AddressEntity.DataBean.ListBean) parent.getItemAtPosition(position);
                switch (mLevel){
                    case 1:
                        mProvinceId = listBean.getAreaid();
                        mProvinceName = listBean.getName();
                        // Clears any city of an earlier province, so the county tab cannot reload
                        // counties from the wrong province.
                        mCityId = "0";
                        mGoodsAddressPresenter.getAddress(listBean.getAreaid(),mIOAuthCallBack);
                        break;
                    case 2:
                        mCityId = listBean.getAreaid();
                        mCityName = listBean.getName();
                        mGoodsAddressPresenter.getAddress(listBean.getAreaid(),mIOAuthCallBack);
                        break;
                    case 3:
                        Intent intent = new Intent();
                        intent.putExtra("ProvinceId",mProvinceId);
                        intent.putExtra("CityId",mCityId);
                        intent.putExtra("CountyId",listBean.getAreaid());
                        // Example: province "A", city "B" and county "C" give "A B C".
                        intent.putExtra("AreaAddress",mProvinceName+" "+mCityName+" "+listBean.getName());
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Loads the top-level list with parent id "0". Its arrival moves mLevel from 0 to 1.
        mGoodsAddressPresenter.getAddress("0",mIOAuthCallBack);
    }

    @Override
    protected void populateData(String json) {
        AddressEntity addressEntity = new Gson().fromJson(json,AddressEntity.class);
        mAddressListAdapter.setList(addressEntity.getData().getList());
        mAddressListAdapter.notifyDataSetChanged();
        // Raised only after the new list is in place, so the styling below matches the list now
        // shown. The tab for that list is highlighted, and earlier tabs show the chosen names.
        mLevel++;
        switch (mLevel){
            case 1:
                mSelectAddressListTxtProvince.setText("所在省");
                mSelectAddressListTxtProvince.setTextColor(getResources().getColor(R.color.main_color));
                mSelectAddressListTxtCity.setText("所在市");
                mSelectAddressListTxtCity.setTextColor(getResources().getColor(R.color.black_33));
                mSelectAddressListTxtCounty.setText("所在区");
                mSelectAddressListTxtCounty.setTextColor(getResources().getColor(R.color.black_33));
                break;
            case 2:
                mSelectAddressListTxtProvince.setText(mProvinceName);
                mSelectAddressListTxtProvince.setTextColor(getResources().getColor(R.color.black_33));
                mSelectAddressListTxtCity.setText("所在市");
                mSelectAddressListTxtCity.setTextColor(getResources().getColor(R.color.main_color));
                mSelectAddressListTxtCounty.setText("所在区");
                mSelectAddressListTxtCounty.setTextColor(getResources().getColor(R.color.black_33));
                break;
            case 3:
                // The province label keeps the name set at level 2; only its colour changes.
                mSelectAddressListTxtProvince.setTextColor(getResources().getColor(R.color.black_33));
                mSelectAddressListTxtCity .setText(mCityName);
                mSelectAddressListTxtCity.setTextColor(getResources().getColor(R.color.black_33));
                mSelectAddressListTxtCounty.setText("所在区");
                mSelectAddressListTxtCounty.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }
}
