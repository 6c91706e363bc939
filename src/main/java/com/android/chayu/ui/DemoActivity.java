/*
 * Lays out a demo screen through BaseActivity's hooks. It wires a button that opens a web page in
 * WebViewActivity. It fills a SelectMenuView drop-down with two holders: a two-level condition
 * list and a single-level sort list, each reporting selections as a toast. When launched by an
 * ACTION_VIEW intent carrying a data URI, it also forwards to WebViewActivity, using the URI's
 * type parameter as the title. bindListener and initData use views looked up in bindViewId, so
 * that hook has to run before them.
 */
package com.android.chayu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.selectmenu.SelectMenuView;
import com.android.common.ui.selectmenu.bean.Region;
import com.android.common.ui.selectmenu.bean.RegionInfo;
import com.android.common.ui.selectmenu.holder.MultiLevelHolder;
import com.android.common.ui.selectmenu.holder.SingleLevelHolder;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseActivity {
    private Button mBtnRequest;
    /**
     * Assigned by ButterKnife.bind; the same view id is also looked up by hand into mTxtName.
     */
    @BindView(R.id.demo_txt_name) TextView mDemoTxtName;


    private TextView mTxtName;

    private MultiLevelHolder mMultiLevelHolder;
    private SingleLevelHolder mSingleLevelHolder;
    private SelectMenuView mSelectMenuView;

    @Override
    protected void bindLayoutId() {
        setContentView(R.layout.demo);
    }

    @Override
    protected void bindViewId() {
        // Has to come before mDemoTxtName is touched, since this call is what assigns that field.
        ButterKnife.bind(this);

        mDemoTxtName.setText("54644645645464");

        mTxtName = (TextView) findViewById(R.id.demo_txt_name);
        mBtnRequest = (Button) findViewById(R.id.demo_btn_request);
        // Hosts both holders that initData builds and attaches.
        mSelectMenuView = (SelectMenuView) findViewById(R.id.select_menu_view_layout);


    }

    @Override
    protected void bindListener() {
        mBtnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(v);
            }
        });
    }

    @Override
    protected void initData() {
        // Builds five groups, group0 to group4, each given the same list of ten regions, item0 to
        // item9 with ids 0 to 9. That single list instance backs every group.
        List<String> mParent = new ArrayList<>();
        List<String> mChild = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mChild.add("item" + i);
        }
        for (int i = 0; i < 5; i++) {
            mParent.add("group" + i);
        }
        List<RegionInfo> regionInfos = new ArrayList<>();
        List<Region> regionList = new ArrayList<>();
        for (int i =0 ; i < mChild.size(); i++){
            regionList.add(new Region(i, mChild.get(i)));
        }

        for (int i =0 ; i < mParent.size(); i++){
            regionInfos.add(i, new RegionInfo(i, "", mParent.get(i), regionList));
        }

        mMultiLevelHolder = new MultiLevelHolder(this, mSelectMenuView);
        mMultiLevelHolder.setTitle("条件");
        //默认显示第一个左边列表
        mMultiLevelHolder.refreshData(regionInfos, 0, -1);
        mMultiLevelHolder.setOnRightListViewItemSelectedListener(new MultiLevelHolder.OnRightListViewItemSelectedListener() {
            @Override
            public void OnRightListViewItemSelected(RegionInfo rightRegionInfo, Region right) {
                // A group or region named 全部 is shown as an empty string, so picking 全部 in both
                // columns toasts just " : ".
                String left = rightRegionInfo.getGroupName();
                if (left.equals("全部")) {
                    left = "";
                }

                String right2 = right.getRegionName();
                if (right2.equals("全部")) {
                    right2 = "";
                }
                UIHelper.showToast(DemoActivity.this, left + " : " + right2);
            }
        });

        // The sort holder offers two fixed options and toasts the chosen text unchanged.
        List<String> mSingleSortList = new ArrayList<>();
        mSingleSortList.add("人气最高");
        mSingleSortList.add("离我最近");
        mSingleLevelHolder = new SingleLevelHolder(this, mSelectMenuView);
        mSingleLevelHolder.setTitle("排序");
        mSingleLevelHolder.refreshData(mSingleSortList);
        mSingleLevelHolder.setOnSingleLevelSelectedListener(new SingleLevelHolder.OnSingleLevelSelectedListener() {
            @Override
            public void onSingleLevelSelected(String sort) {
                UIHelper.showToast(DemoActivity.this, sort);
            }
        });

        //将holder添加到下拉菜单中
        mSelectMenuView.initLevelHolder(mMultiLevelHolder, mSingleLevelHolder);

        //刷新下拉菜单布局
        mSelectMenuView.postInvalidateView();

    }

    @Override
    protected void initOther() {
        super.initOther();

        //处理外部调用
        Intent intent = getIntent();
        // ACTION_VIEW is a static constant read through the instance. The branch runs only for
        // view intents, and a view intent without data does nothing.
        if (intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // getQueryParameter returns null when the URI has no type parameter, so the title
                // extra may be null.
                String title = uri.getQueryParameter("type");
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("Url", "http://dev.example:8080/app-event-support.html");
                intent2.putExtra("Title", title);
                startActivity(intent2);
            }
        }
    }

    public void request(View view) {
        // The clicked View is not used; this opens the event page with an empty title.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Url", "http://dev.example:4000/webview/app3.0event.html");
        intent.putExtra("Title", "");
        startActivity(intent);
    }

}
