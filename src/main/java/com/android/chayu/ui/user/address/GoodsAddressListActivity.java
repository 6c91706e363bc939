/*
 * Lists the user's saved delivery addresses in one of two modes set by the launching intent. In
 * select mode, tapping a row returns it as JSON to the caller. In manager mode, rows are not
 * selectable. initList asks the presenter for the list. populateListData then toggles the empty
 * prompt and the bottom bar. Child screens for managing (request 1) and adding (request 2) report
 * back to onActivityResult. Every exit returns RESULT_OK with a "Json" extra, which is empty when
 * nothing was chosen.
 */
package com.android.chayu.ui.user.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.GoodsAddressPresenter;
import com.android.chayu.ui.adapter.GoodsAddressAdapter;
import com.android.chayu.ui.listener.GoodsAddressListener;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

import org.json.JSONObject;

public class GoodsAddressListActivity extends BaseListViewActivity {


    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.goods_address_list_ll_bottom)
    LinearLayout mGoodsAddressListLlBottom;
    @BindView(R.id.goods_address_list_tv_manager)
    TextView mGoodsAddressListTvManager;
    @BindView(R.id.goods_address_list_tv_add)
    TextView mGoodsAddressListTvAdd;
    private GoodsAddressPresenter mGoodsAddressPresenter;
    private GoodsAddressAdapter mGoodsAddressAdapter;

    /**
     * Id of the caller's current address. bindLayoutId replaces it with the "AddressId" extra,
     * which is null when that extra is absent. It is handed to the adapter and matched in
     * finishActivity.
     */
    private String mAddressId = "";
    //是否是订单
    private boolean mIsOrder;
    //是否是收货地址管理标识
    private boolean mIsManager;

    @Override
    protected void initOthers() {

    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this,R.color.white,false);
        // Extras are read here so that the mode flags and mAddressId hold the launch values before
        // getBaseJsonAdapter and bindViewId read them.
        mAddressId = getIntent().getStringExtra("AddressId");
        mIsOrder = getIntent().getBooleanExtra("IsOrder", false);
        mIsManager = getIntent().getBooleanExtra("IsManager", false);
        mGoodsAddressPresenter = new GoodsAddressPresenter(this, null);
        setContentView(R.layout.goods_address_list);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        if(!mIsManager) {
            mCommonTxtTitle.setText("选择收货地址");
            mGoodsAddressListTvManager.setVisibility(View.VISIBLE);
        }else {
            mCommonTxtTitle.setText("收货地址管理");
            mGoodsAddressListTvManager.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        mGoodsAddressAdapter = new GoodsAddressAdapter(this, mIsManager, mAddressId);
        return mGoodsAddressAdapter;
    }

    @Override
    protected void bindListener() {


        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through finishActivity so the caller gets fresh data for its chosen
                // address, not only the empty default from onStart.
                finishActivity();
            }
        });
        mGoodsAddressListTvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a second copy of this screen in manager mode. Because its onStart always
                // sets RESULT_OK, closing it reloads this list through request 1.
                Intent intent = new Intent(GoodsAddressListActivity.this, GoodsAddressListActivity.class);
                intent.putExtra("IsManager", true);
                startActivityForResult(intent, 1);
            }
        });
        mGoodsAddressListTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GoodsAddressListActivity.this, AddGoodsAddressActivity.class), 2);
            }
        });
        mTxtNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state text doubles as an add button, using the same request code 2 as
                // the bottom add button.
                startActivityForResult(new Intent(GoodsAddressListActivity.this, AddGoodsAddressActivity.class), 2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only select mode answers a tap. The row's JSON goes back under "Json" and the
                // screen closes.
                if (!mIsManager) {
                    JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                    if (jsonObject != null) {
                        Intent intent = new Intent();
                        intent.putExtra("Json", jsonObject.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        // Registers on a shared singleton so other screens can ask for a reload. Assigning
        // replaces the earlier listener, so with a manager screen opened on top of a select
        // screen, only the manager screen (bound last) reloads on refersh.
        GoodsAddressListener.getInstance().mOnGoodsAddressListener = new GoodsAddressListener.OnGoodsAddressListener() {
            @Override
            public void refersh() {
                initList();
            }
        };
    }

    @Override
    protected void initList() {
        //刷新list
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();

        mGoodsAddressPresenter.getGoodsAddress(mIOAuthCallBack);
    }

    @Override
    protected List<JSONObject> populateListData(List mList) {
        // A non-empty list shows the manager link and the bottom bar. A null or empty list clears
        // the adapter rows, turns the no-data text into an add prompt and hides the bottom bar.
        if (mList != null) {
            if (mList.size() > 0) {
                mGoodsAddressListTvManager.setVisibility(View.VISIBLE);
                mGoodsAddressListLlBottom.setVisibility(View.VISIBLE);
            } else {
                mGoodsAddressAdapter.getList().clear();
                mTxtNoDataStr.setText("暂无收货地址");
                mTxtNoData.setText("+ 新增收货地址");
                mTxtNoData.setTextColor(getResources().getColor(R.color.main_color));
                mTxtNoData.setBackground(getResources().getDrawable(R.drawable.brown_tran_null_btn_click));
                mTxtNoData.setVisibility(View.VISIBLE);
                mGoodsAddressListLlBottom.setVisibility(View.GONE);
            }
        } else {
            mGoodsAddressAdapter.getList().clear();
            mTxtNoDataStr.setText("暂无收货地址");
            mTxtNoData.setText("+ 新增收货地址");
            mTxtNoData.setVisibility(View.VISIBLE);
            mTxtNoData.setTextColor(getResources().getColor(R.color.main_color));
            mTxtNoData.setBackground(getResources().getDrawable(R.drawable.brown_tran_null_btn_click));
            mGoodsAddressListLlBottom.setVisibility(View.GONE);
        }
        // Runs after both branches, so manager mode never shows the manager link, even right after
        // the non-empty branch made it visible.
        if (mIsManager) {
            mGoodsAddressListTvManager.setVisibility(View.GONE);
        }
        return super.populateListData(mList);
    }


    /**
     * Returns the JSON of the row whose "id" equals mAddressId, or "" when the list is empty or
     * nothing matches. Example: rows with ids "5" and "7" and mAddressId "7" return the second
     * row; if "7" was deleted in manager mode, the caller gets "".
     */
    private void finishActivity() {
        Intent intent = new Intent();
        List<JSONObject> list = mGoodsAddressAdapter.getList();
        if(list != null && list.size() > 0){
            JSONObject itemJsonObject = null;
            for(JSONObject jsonObject : list){
                String id = JSONUtil.get(jsonObject,"id","");
                if(id.equals(mAddressId)){
                    itemJsonObject = jsonObject;
                    break;
                }
            }

            if(itemJsonObject != null){
                intent.putExtra("Json",itemJsonObject.toString());
            }else{
                intent.putExtra("Json", "");
            }
        }else {
            intent.putExtra("Json", "");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                initList();
            }
            // Request 2 is the add screen. In order mode the new address goes straight to this
            // screen's caller; otherwise the list is reloaded to show it.
            if (requestCode == 2) {
                if (data != null) {
                    if (mIsOrder) {
                        Intent intent = new Intent();
                        intent.putExtra("Json", data.getStringExtra("Json"));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        initList();
                    }
                }
            }
        }
    }

    /**
     * Runs on every start, so a close that sets no other result, such as the system back key,
     * still gives RESULT_OK with an empty "Json".
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent();
        intent.putExtra("Json", "");
        setResult(RESULT_OK, intent);
    }

    @Override
    protected String getAnalyticsTracker() {
        // The title from bindViewId differs by mode, so the two modes are tracked under separate
        // names.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mGoodsAddressPresenter != null) {
            mGoodsAddressPresenter.detachView();
        }
        super.onDestroy();
    }
}
