/*
 * Shows a paged list of topic groups with two filter menus, category and sort order, built from a
 * category list cached in shared preferences. Each menu choice updates mCatid or mType, resets to
 * the first page and reloads through initList, which sends the page, size and both filters to the
 * presenter. Tapping a row opens the group screen for its gid. onSuccess feeds the share block of
 * a TopicGroupEntity into the top-right popup.
 */
package com.android.chayu.ui.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.topic.TopicGroupCategory;
import com.android.chayu.mvp.entity.topic.TopicGroupEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.topic.TopicCoterieListAdapter;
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

/**
 * 圈子
 */
public class TopicCoterieListActivity extends BaseListViewActivity implements BaseView {

    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_btn_right)
    ImageButton mBtnCommonRight;
    @BindView(R.id.topic_coterie_list_selectmenu)
    SelectMenuView mSelectMenuView;

    private TopicPersenter mTopicPersenter;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    private SingleLevelHolder mAllSingleLevelHolder;
    private SingleLevelHolder mPopularitySingleLevelHolder;
    /**
     * Filter values passed to getTopicGroup; both stay null until the user picks a menu entry.
     */
    private String mCatid, mType;

    @Override
    protected TopicCoterieListAdapter getBaseJsonAdapter() {
        return new TopicCoterieListAdapter(this, mTopicPersenter);
    }

    @Override
    protected void initList() {
        // Called for each page load; mPageIndex, mPageSize and mIOAuthCallBack come from the base
        // list activity.
        mTopicPersenter.getTopicGroup(mPageIndex, mPageSize, mCatid, mType, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        TopicGroupCategory category = (TopicGroupCategory) SharedPreferencesUtils.getObject(this, "getGroupCategory", TopicGroupCategory.class);
        // Without a cached category object no filter menus are set up, and mCatid and mType stay
        // null.
        if (category != null) {
            final List<TopicGroupCategory.DataBean.ListBean> mList = category.getData().getList();
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                strings.add(mList.get(i).getName());
            }
            mAllSingleLevelHolder = new SingleLevelHolder(this, mSelectMenuView);
            mAllSingleLevelHolder.setTitle("全部分类");
            mAllSingleLevelHolder.refreshData(strings);
            mAllSingleLevelHolder.setOnSingleLevelSelectedListener(new SingleLevelHolder.OnSingleLevelSelectedListener() {
                @Override
                public void onSingleLevelSelected(String singleLevelContent) {
                    // Maps the chosen name back to its catid by the first matching entry; with
                    // duplicate names the first wins, and with no match mCatid keeps its previous
                    // value.
                    for (int i = 0; i < mList.size(); i++) {
                        if (singleLevelContent.equals(mList.get(i).getName())) {
                            mCatid = mList.get(i).getCatid();
                            break;
                        }
                    }
                    // Every filter change resets the page index to the app's first page before
                    // reloading.
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    initList();
                }
            });

            List<String> limitList = new ArrayList<>();
            limitList.add("最新");
            limitList.add("人气");

            mPopularitySingleLevelHolder = new SingleLevelHolder(this, mSelectMenuView);
            // Setting the title does not set mType; it stays null until an entry is picked.
            mPopularitySingleLevelHolder.setTitle("人气");
            mPopularitySingleLevelHolder.refreshData(limitList);
            mPopularitySingleLevelHolder.setOnSingleLevelSelectedListener(new SingleLevelHolder.OnSingleLevelSelectedListener() {
                @Override
                public void onSingleLevelSelected(String singleLevelContent) {
                    // Menu labels map to sort keys: 人气 to hot, 最新 to created; any other label
                    // leaves mType unchanged.
                    switch (singleLevelContent) {
                        case "人气":
                            mType = "hot";
                            break;
                        case "最新":
                            mType = "created";
                            break;
                    }
                    mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                    initList();
                }
            });

            // Both holders go into the menu view in this order, category first, then sort.
            mSelectMenuView.initLevelHolder(mAllSingleLevelHolder, mPopularitySingleLevelHolder);
            mSelectMenuView.postInvalidateView();

        }
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);

        // The activity is its own BaseView, so presenter responses sent to the view arrive in
        // onSuccess; getBaseJsonAdapter and initList also read this presenter.
        mTopicPersenter = new TopicPersenter(this, this);

        setContentView(R.layout.topic_coterie_list);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);

        mCommonTxtTitle.setText("圈子");
        mBtnCommonRight.setVisibility(View.VISIBLE);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
        // Share popup anchored to the right-hand more button; its share data is filled in later by
        // onSuccess.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 3);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are JSONObject items from the adapter; a null item is ignored.
                JSONObject item = (JSONObject) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(TopicCoterieListActivity.this, TopicCoterieNewActivity.class);
                    // Opens the group screen with the row's gid (empty-string default) and a fixed
                    // GroupType of 1.
                    intent.putExtra("Id", JSONUtil.get(item, "gid", ""));
                    intent.putExtra("GroupType", "1");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // Casts any delivered entity to TopicGroupEntity and copies its share thumb, title,
        // description and URL into the popup.
        TopicGroupEntity mEntity = (TopicGroupEntity) entity;
        if (mEntity != null) {
            TopicGroupEntity.DataBean.ShareBean share = mEntity.getData().getShare();
            mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onError(String result) {

    }

    @Override
    protected void onDestroy() {
        if (mTopicPersenter != null) {
            mTopicPersenter.detachView();
        }
        super.onDestroy();
    }
}
