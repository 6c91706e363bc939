/*
 * Shows a paged ranking list that can be narrowed by three filters: ranking order, tea category
 * and year. bindViewId takes the starting filter values from intent extras, and getListData sends
 * the current filters and page to the presenter. onSuccess fills the three filter lists and the
 * share menu from the response. A tab click in onClick opens that tab's dropdown panel in place of
 * the list or closes it again, tracked by flag and isSelected, and picking an item updates the
 * filter, closes the panel and refetches from the first page.
 */
package com.android.chayu.ui.tea;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaTopListEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaTopListAdapter;
import com.android.chayu.ui.adapter.tea.TeaTopListScoreAdapter;
import com.android.chayu.ui.adapter.tea.TeaTopListTypeAdapter;
import com.android.chayu.ui.adapter.tea.TeaTopListYearAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

public class TeaTopActivity extends BaseListViewActivity implements BaseView {

    /**
     * Query parameters for getListData. bindViewId overwrites mBid and mYear with intent extras,
     * which are null when an extra is absent.
     */
    private String mBid = "";
    private String mOrder = "";
    private String mYear = "";
    /**
     * Display name of the chosen ranking; only the two fixed names map mOrder to "1" or "2", and
     * any other name leaves mOrder unchanged.
     */
    private String mOrderName = "";
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Filter options from the latest onSuccess. They are null until the first response arrives,
     * and the item listeners index into them by clicked position.
     */
    private List<TeaTopListEntity.DataBean.FilterBean.OrderBean> mOrderBeanList;
    private List<TeaTopListEntity.DataBean.FilterBean.TeaCateBean> mTeaCateBeanList;
    private List<TeaTopListEntity.DataBean.FilterBean.YearBean> mYearBeanList;
    private TeaPresenter mTeaPresenter;
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.common_txt_right_text)
    TextView mCommonTxtRightText;
    @BindView(R.id.common_rl_header)
    RelativeLayout mCommonRlHeader;
    @BindView(R.id.tea_top_ll_list)
    LinearLayout mTeaTopLlList;
    @BindView(R.id.tea_top_txt_score)
    TextView mTeaTopTxtScore;
    @BindView(R.id.tea_top_txt_type)
    TextView mTeaTopTxtType;
    @BindView(R.id.tea_top_txt_year)
    TextView mTeaTopTxtYear;
    @BindView(R.id.tea_top_ll_score)
    LinearLayout mTeaTopLlScore;
    @BindView(R.id.tea_top_ll_type)
    LinearLayout mTeaTopLlType;
    @BindView(R.id.tea_top_ll_year)
    LinearLayout mTeaTopLlYear;
    @BindView(R.id.tea_top_lv_score)
    ListView mTeaTopLvScore;
    @BindView(R.id.tea_top_lv_type)
    ListView mTeaTopLvType;
    @BindView(R.id.tea_top_lv_year)
    ListView mTeaTopLvYear;
    /**
     * Last tab clicked: 1 ranking, 2 category, 3 year. Together with isSelected it decides whether
     * a tab click opens or closes that tab's panel.
     */
    private int flag = 1;
    /**
     * Set on every tab click to whether that tab's panel is now open.
     */
    private boolean isSelected = false;
    /**
     * Positions picked in each filter list, -1 before any pick; they are handed to the adapters
     * rebuilt in onSuccess so the new lists receive the last choice.
     */
    private int mTopPos = -1;//榜单类型
    private int mTypePos = -1;//茶种
    private int mYearPos = -1;//评鉴年代

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        mBaseJsonAdapter = new TeaTopListAdapter(this);
        return mBaseJsonAdapter;
    }

    @Override
    protected void initList() {
        getListData();
    }

    private void getListData() {
        // Every filter change resets mPageIndex to the first page before calling this, so a new
        // filter never continues from a later page of the old results.
        mTeaPresenter.getTopListData(String.valueOf(mPageIndex), String.valueOf(mPageSize), mBid,
                mOrder, mYear, mIOAuthCallBack);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // Passes this activity as the presenter's BaseView, matching the onSuccess and onError
        // implemented below.
        mTeaPresenter = new TeaPresenter(this, this);
        setContentView(R.layout.tea_top_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {

        mCommonTxtTitle.setText("评分榜");
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);

        mYear = getIntent().getStringExtra("Year");
        mOrderName = getIntent().getStringExtra("order");
        // Maps the incoming ranking name to its order code; a name matching neither leaves mOrder
        // empty, and the ranking tab then keeps its layout text.
        if (mOrderName.equals("茶语评分榜")) {
            mOrder = "1";
        }
        if (mOrderName.equals("综合评分榜")) {
            mOrder = "2";
        }
        mBid = getIntent().getStringExtra("bid");
        String name = getIntent().getStringExtra("name");
        if (mOrder.equals("1")) {
            mTeaTopTxtScore.setText("茶语评分榜");
        }
        if (mOrder.equals("2")) {
            mTeaTopTxtScore.setText("综合评分榜");
        }
        // The category and year tabs show the passed-in value when there is one, the year with a
        // suffix appended; otherwise each tab shows its default label.
        if (mBid != null && !mBid.equals("")) {
            mTeaTopTxtType.setText(name);
        } else {
            mTeaTopTxtType.setText("茶类");
        }
        if (mYear != null && !mYear.equals("")) {
            mTeaTopTxtYear.setText(mYear + "年");
        } else {
            mTeaTopTxtYear.setText("评鉴年份");
        }
    }

    @Override
    protected void bindListener() {
        // All three panels follow the same steps: store the chosen value, show its name on the
        // tab, close the panel and show the list, restore the tab style, clear isSelected so the
        // next tab click opens a panel, remember the position, and refetch from the first page.
        mTeaTopLvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOrderName = mOrderBeanList.get(position).getName();
                if (mOrderName.equals("茶语评分榜")) {
                    mOrder = "1";
                }
                if (mOrderName.equals("综合评分榜")) {
                    mOrder = "2";
                }
                mTeaTopTxtScore.setText(mOrderName);
                mTeaTopLlScore.setVisibility(View.GONE);
                mTeaTopLlList.setVisibility(View.VISIBLE);
                setNotSelectedStatus(mTeaTopTxtScore);
                isSelected = false;
                mTopPos = position;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getListData();
            }
        });

        mTeaTopLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mBid = mTeaCateBeanList.get(position).getBid();
                String name = mTeaCateBeanList.get(position).getName();
                mTeaTopTxtType.setText(name);
                mTeaTopLlType.setVisibility(View.GONE);
                mTeaTopLlList.setVisibility(View.VISIBLE);
                setNotSelectedStatus(mTeaTopTxtType);
                isSelected = false;
                mTypePos = position;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getListData();
            }
        });

        mTeaTopLvYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The year filter sends the item's id while the tab shows its name, so the two
                // values can differ.
                mYear = mYearBeanList.get(position).getId();
                String name = mYearBeanList.get(position).getName();
                mTeaTopTxtYear.setText(name);
                mTeaTopLlYear.setVisibility(View.GONE);
                mTeaTopLlList.setVisibility(View.VISIBLE);
                setNotSelectedStatus(mTeaTopTxtYear);
                isSelected = false;
                mYearPos = position;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getListData();
            }
        });
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        TeaTopListEntity entity = (TeaTopListEntity) baseEntity;
        // Each response replaces the three option lists and their adapters, so the panels show the
        // options from the last reply; the stored positions carry the user's picks across
        // rebuilds.
        mOrderBeanList = entity.getData().getFilter().getOrder();
        mTeaCateBeanList = entity.getData().getFilter().getTeaCate();
        mYearBeanList = entity.getData().getFilter().getYear();
        TeaTopListEntity.DataBean.ShareBean share = entity.getData().getShare();
        //评分、茶类、年代三个筛选列表
        mTeaTopLvScore.setAdapter(new TeaTopListScoreAdapter(this, mOrderBeanList, mTopPos));
        mTeaTopLvType.setAdapter(new TeaTopListTypeAdapter(this, mTeaCateBeanList, mTypePos));
        mTeaTopLvYear.setAdapter(new TeaTopListYearAdapter(this, mYearBeanList, mYearPos));
        // Share data from the same response feeds the right-button menu.
        mNavBarListPopupWindow.setShareParameter(share.getThumb(),
                share.getTitle(), share.getDesc(), share.getUrl());
    }

    @Override
    public void onError(String result) {

    }

    @OnClick({R.id.common_btn_back, R.id.tea_top_txt_score, R.id.tea_top_txt_type, R.id.tea_top_txt_year})
    public void onClick(View view) {
        // Each tab case hides the other two panels and then toggles its own: if this same tab was
        // clicked last and its panel is open, the panel closes and the list returns; otherwise the
        // panel opens in place of the list. Example: the ranking panel is open (flag 1, isSelected
        // true); clicking category finds flag == 2 false, so the category panel opens and flag
        // becomes 2 with isSelected true; clicking category again closes it.
        switch (view.getId()) {
            case R.id.tea_top_txt_score: //榜单类型的设置
                mTeaTopLlYear.setVisibility(View.GONE);
                mTeaTopLlType.setVisibility(View.GONE);
                if (isSelected && flag == 1) {
                    setNotSelectedStatus(mTeaTopTxtScore);
                    mTeaTopLlScore.setVisibility(View.GONE);
                    mTeaTopLlList.setVisibility(View.VISIBLE);
                } else {
                    setSelectedStatus(mTeaTopTxtScore);
                    mTeaTopLlScore.setVisibility(View.VISIBLE);
                    mTeaTopLlList.setVisibility(View.GONE);
                }
                flag = 1;
                setNotSelectedStatus(mTeaTopTxtType);
                setNotSelectedStatus(mTeaTopTxtYear);
                // isSelected is read back from the panel's visibility so it matches whichever
                // branch just ran.
                isSelected = mTeaTopLlScore.getVisibility() == View.VISIBLE;
                break;
            case R.id.tea_top_txt_type: //茶类的设置
                mTeaTopLlScore.setVisibility(View.GONE);
                mTeaTopLlYear.setVisibility(View.GONE);
                if (isSelected && flag == 2) {
                    setNotSelectedStatus(mTeaTopTxtType);
                    mTeaTopLlType.setVisibility(View.GONE);
                    mTeaTopLlList.setVisibility(View.VISIBLE);
                } else {
                    setSelectedStatus(mTeaTopTxtType);
                    mTeaTopLlType.setVisibility(View.VISIBLE);
                    mTeaTopLlList.setVisibility(View.GONE);
                }
                flag = 2;
                setNotSelectedStatus(mTeaTopTxtScore);
                setNotSelectedStatus(mTeaTopTxtYear);
                isSelected = mTeaTopLlType.getVisibility() == View.VISIBLE;
                break;
            case R.id.tea_top_txt_year: //  评鉴年代的设置
                mTeaTopLlScore.setVisibility(View.GONE);
                mTeaTopLlType.setVisibility(View.GONE);
                if (isSelected && flag == 3) {
                    setNotSelectedStatus(mTeaTopTxtYear);
                    mTeaTopLlYear.setVisibility(View.GONE);
                    mTeaTopLlList.setVisibility(View.VISIBLE);
                } else {
                    setSelectedStatus(mTeaTopTxtYear);
                    mTeaTopLlYear.setVisibility(View.VISIBLE);
                    mTeaTopLvYear.setVisibility(View.VISIBLE);
                    mTeaTopLlList.setVisibility(View.GONE);
                }
                flag = 3;
                setNotSelectedStatus(mTeaTopTxtType);
                setNotSelectedStatus(mTeaTopTxtScore);
                isSelected = mTeaTopLlYear.getVisibility() == View.VISIBLE;
                break;
            case R.id.common_btn_back:
                // Called right after finish, so this exit uses no animation for the returning
                // screen and R.anim.right_out for this one.
                this.finish();
                this.overridePendingTransition(0, R.anim.right_out);
                break;
        }
    }

    private void setSelectedStatus(TextView textView) {
        // Highlight colour plus the hover arrow on the right. setBounds is required because
        // setCompoundDrawables uses the drawable's existing bounds; without it the arrow would
        // have zero size and not show.
        textView.setTextColor(Color.parseColor("#893E20"));
        Drawable sl_sj_hover = getResources().getDrawable(R.mipmap.sl_sj_hover);
        sl_sj_hover.setBounds(0, 0, sl_sj_hover.getMinimumWidth(), sl_sj_hover.getMinimumHeight());
        textView.setCompoundDrawables(null, null, sl_sj_hover, null);
    }

    private void setNotSelectedStatus(TextView textView) {
        // Normal colour and the plain arrow, with the same bounds step as setSelectedStatus so the
        // arrow stays visible.
        textView.setTextColor(Color.parseColor("#333333"));
        Drawable sl_sj = getResources().getDrawable(R.mipmap.sl_sj);
        sl_sj.setBounds(0, 0, sl_sj.getMinimumWidth(), sl_sj.getMinimumHeight());
        textView.setCompoundDrawables(null, null, sl_sj, null);
    }

    @Override
    protected void onDestroy(){
        // The check covers a destroy before bindLayoutId has created the presenter.
        if(mTeaPresenter != null){
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }

}
