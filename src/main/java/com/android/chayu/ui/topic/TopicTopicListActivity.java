/*
 * Shows the paged topic list with a category filter and a newest/popular sort, and opens a topic's
 * detail screen on tap. bindLayoutId creates the presenter and bindViewId finds the header, select
 * menu and share popup. initOthers builds the two filter menus from category data cached in
 * SharedPreferences. Every filter change or resume resets mPageIndex to the first page and calls
 * initList, which sends the current mCatid and mType to the presenter. onSuccess only feeds the
 * response's share data into the popup.
 */
package com.android.chayu.ui.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.topic.TopicGroupCategory;
import com.android.chayu.mvp.entity.topic.TopicTopicEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.topic.TopicListAdapter;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.base.BaseListViewActivity;
import com.android.common.ui.selectmenu.SelectMenuView;
import com.android.common.ui.selectmenu.holder.SingleLevelHolder;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopicTopicListActivity extends BaseListViewActivity implements BaseView {

    private SelectMenuView mSelectMenuView;

    private TopicPersenter mTopicPersenter;
    private SingleLevelHolder mAllSingleLevelHolder;
    private SingleLevelHolder mPopularitySingleLevelHolder;

    private TextView mCommonTxtTitle;
    private ImageButton mCommonBtnBack;
    private ImageButton mBtnCommonRight;

    private NavBarListPopupWindow mNavBarListPopupWindow;

    /**
     * Both filters stay null until the user picks a value and are passed unchanged to the
     * presenter, so the first request carries no category or sort set by this class.
     */
    private String mCatid;
    private String mType;

    @Override
    protected TopicListAdapter getBaseJsonAdapter() {
        return new TopicListAdapter(this);
    }

    /**
     * Requests page mPageIndex of size mPageSize with the current filters; results go to the
     * inherited mIOAuthCallBack, not to onSuccess directly.
     */
    @Override
    protected void initList() {
        mTopicPersenter.getTopicTopic(mPageIndex, mPageSize, mCatid, mType, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        // Category names come only from the object cached under "getGroupCategory"; if nothing is
        // cached, neither holder is created and the select menu is never initialised.
        TopicGroupCategory mTopicGroupCategory = (TopicGroupCategory) SharedPreferencesUtils.getObject(TopicTopicListActivity.this, "getGroupCategory", TopicGroupCategory.class);
        if (mTopicGroupCategory != null) {
            // Kept final so the category listener can map a chosen name back to its catid.
            final List<TopicGroupCategory.DataBean.ListBean> mList = mTopicGroupCategory.getData().getList();
            List<String> mAllClassifies = new ArrayList<>();

            for (int i = 0; i < mList.size(); i++) {
                mAllClassifies.add(mList.get(i).getName());
            }

            mAllSingleLevelHolder = new SingleLevelHolder(this, mSelectMenuView);
            mAllSingleLevelHolder.setTitle("全部分类");
            mAllSingleLevelHolder.refreshData(mAllClassifies);
            mAllSingleLevelHolder.setOnSingleLevelSelectedListener(new SingleLevelHolder.OnSingleLevelSelectedListener() {
                @Override
                public void onSingleLevelSelected(String info) {
                    // Finds the first category whose name equals the selection; duplicate names
                    // resolve to the first match, and an unmatched name leaves mCatid at its
                    // previous value.
                    for (int i = 0; i < mList.size(); i++) {
                        if (info.equals(mList.get(i).getName())) {
                            mCatid = mList.get(i).getCatid();
                            break;
                        }
                    }
                    // Restarts from the first page so the new filter's results are not requested
                    // at the page reached under the old filter.
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    initList();
                }
            });

            List<String> popularitys = new ArrayList<>();
            popularitys.add("最新");
            popularitys.add("人气");

            mPopularitySingleLevelHolder = new SingleLevelHolder(this, mSelectMenuView);
            mPopularitySingleLevelHolder.setTitle("最新");
            mPopularitySingleLevelHolder.refreshData(popularitys);

            mPopularitySingleLevelHolder.setOnSingleLevelSelectedListener(new SingleLevelHolder.OnSingleLevelSelectedListener() {
                @Override
                public void onSingleLevelSelected(String info) {
                    // "最新" sends "created" and "人气" sends "hot"; any other string leaves mType
                    // unchanged but still reloads.
                    switch (info) {
                        case "最新"://排序：created（默认）人气：hot
                            mType = "created";
                            break;
                        case "人气"://排序：created（默认）人气：hot
                            mType = "hot";
                            break;
                    }

                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    initList();
                }
            });
            // Registers both holders with the menu, category first, then sort.
            mSelectMenuView.initLevelHolder(mAllSingleLevelHolder, mPopularitySingleLevelHolder);
            mSelectMenuView.postInvalidateView();
        }
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // The presenter is created before the content view and must exist before initList runs.
        mTopicPersenter = new TopicPersenter(this, this);
        setContentView(R.layout.topic_coterie_list);
    }

    @Override
    protected void bindViewId() {

        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mBtnCommonRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);

        mCommonTxtTitle.setText("话题");
        mBtnCommonRight.setVisibility(View.VISIBLE);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);

        mCommonBtnBack.setOnClickListener(mBackClickListener);

        mSelectMenuView = (SelectMenuView) findViewById(R.id.topic_coterie_list_selectmenu);

        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 3);
    }

    @Override
    protected void bindListener() {
        //点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject mJsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (mJsonObject != null) {
                    Intent intent = new Intent(TopicTopicListActivity.this, TopicDetailActivity.class);
                    intent.putExtra("Id", JSONUtil.get(mJsonObject, "tid", ""));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reloads from the first page on resume while keeping the chosen category and sort.
     */
    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        mPageIndex = mBaseApplication.getFirstPageIndex();
        initList();
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {

        // Casts to TopicTopicEntity and uses only the share section (thumb, title, description,
        // url) to configure the popup's share action; list rows are not touched here.
        TopicTopicEntity.DataBean.ShareBean mShareBean = ((TopicTopicEntity) baseEntity).getData().getShare();
        mNavBarListPopupWindow.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());

    }

    /**
     * Errors are ignored; the list keeps whatever it already shows.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics label is the header title text set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before bindLayoutId created the presenter; detaching
        // happens before the base class tears down.
        if (mTopicPersenter != null) {
            mTopicPersenter.detachView();
        }
        super.onDestroy();
    }

}
