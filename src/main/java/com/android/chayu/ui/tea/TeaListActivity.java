/*
 * Shows a paged tea list narrowed by category or brand, grade, year and stock order, on top of
 * BaseListViewActivity. Intent extras give the starting search type and ids. Each filter change
 * stores its value in a field, moves mPageIndex back to the first page and calls initList, which
 * sends every filter field to TeaPresenter.getTeaListData. onSuccess casts the response to
 * TeaListTypeEntity and rebuilds the category, brand, grade and year panel adapters. Four header
 * TextViews open overlay panels that hide the result list; isSelected and flag track which panel
 * is open, and the chosen category ids go to SharedPreferences until onDestroy resets them to -1.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaListAdapter;
import com.android.chayu.ui.adapter.tea.TeaListBrandAdapter;
import com.android.chayu.ui.adapter.tea.TeaListBrandChildrenAdapter;
import com.android.chayu.ui.adapter.tea.TeaListChldrenCategoriesAdapter;
import com.android.chayu.ui.adapter.tea.TeaListFirstCategoriesAdapter;
import com.android.chayu.ui.adapter.tea.TeaListViewAdapter;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * @desc 茶单列表
 */
public class TeaListActivity extends BaseListViewActivity implements BaseView {

	@BindView(R.id.tea_list_ll_grade)
	LinearLayout mTeaListLlGrade;//评分
	@BindView(R.id.common_btn_cart)
	ImageButton mCommonBtnCart;//搜索按钮
	@BindView(R.id.common_btn_right)
	ImageButton mCommonBtnRight;//更多操作按钮
	@BindView(R.id.common_rl_cart)
	RelativeLayout mCommonRlCart;//搜索布局
	@BindView(R.id.tea_list_rl_head)
	RelativeLayout mTeaListRlHead;//顶部悬浮
	@BindView(R.id.tea_list_ll_brand)
	LinearLayout mTeaListLlBrand;//品牌布局
	@BindView(R.id.tea_list_lv_grade)
	ListView mTeaListLvGrade;//评分类别列表
	@BindView(R.id.tea_list_lv_year)
	ListView mTeaListLvyear;//年份类别列表
	@BindView(R.id.common_btn_back)
	ImageButton mCommonBtnBack;//返回
	@BindView(R.id.common_txt_title)
	TextView mCommonTxtTitle;//标题
	@BindView(R.id.tea_list_txt_type)
	TextView mTeaListTxtType;//茶类
	@BindView(R.id.tea_list_txt_grade)
	TextView mTeaListTxtGrade;//评分
	@BindView(R.id.tea_list_txt_year)
	TextView mTeaListTxtYear;//年份
	@BindView(R.id.tea_list_txt_stock)
	TextView mTeaListTxtStock;	//库存
	@BindView(R.id.tea_list_close)
	ImageButton mTeaListClose;//关闭悬浮框
	@BindView(R.id.tea_list_gv_brand)
	GridView mTeaListGvBrand;//品牌第一级目录
	@BindView(R.id.tea_list_gv_brand_children)
	GridView mTeaListGvBrandChildren;//品牌子目录
	@BindView(R.id.tea_list_teatype_lv_first)
	ListView mTeaListTeatypeLvFirst;
	@BindView(R.id.tea_list_teatype_lv_second)
	ListView mTeaListTeatypeLvSecond;
	@BindView(R.id.tea_list_ll_type)
	LinearLayout mTeaListLlType;
	@BindView(R.id.tea_list_ll_year)
	LinearLayout mTeaListLlYear;//年份布局

	private NavBarListPopupWindow mNavBarListPopupWindow;//更多操作
	private TeaPresenter mTeaPresenter;//实现业务逻辑
	private TeaListTypeEntity mTeaListTypeEntity;//实体
	/**
	 * First-level category rows from the latest onSuccess, filled only when the search type is
	 * category; the first-level click handler indexes it by row position.
	 */
	private List<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean> mCategoryListBeanList;//品类

	private List<TeaListTypeEntity.DataBean.FilterBean.BrandListBean> mBrandListBeanList;//品牌列表
	private List<TeaListTypeEntity.DataBean.FilterBean.PingfenBean> mPingfenBeanList;//评分
	private List<TeaListTypeEntity.DataBean.FilterBean.NianfenBean> mNianfenBeanList;//年份
	private List<TeaListTypeEntity.DataBean.FilterBean.BrandListBean.ListBean> mListBeanList;//品牌商子目录
	private List<TeaListTypeEntity.DataBean.FilterBean.CategoryListBean.ChildrenBean> mChildrenBeanList;//品类子目录
	private TeaListFirstCategoriesAdapter mTeaListFirstCategoriesAdapter;//品类第一级目录适配器

	private String typeName;//茶类名称
	private String mBigTypeName;//品类第一级目录
	private int mBid;//品类第一级目录ID

	private int mSid;//品类id
	/**
	 * -1 means no grade row chosen yet; onSuccess hands it to the grade adapter so the last pick
	 * stays marked after each reload.
	 */
	private int mPingfenPosition = -1;//评分所在位置
	private int mNianfenPosition = -1;//年份所在位置

	/**
	 * An empty string means no year filter; otherwise it holds the chosen year row id turned into
	 * text.
	 */
	private String mReviewYear = "";//年份
	/**
	 * An empty string means no grade ordering; the stock header clears it, because stock order and
	 * grade order are not combined.
	 */
	private String mOrder = "";//评分

	/**
	 * Stock ordering sent to the presenter: 0 default, 1 and 2 set by the stock header cycle.
	 */
	private int mOrderRemain = 0;//库存
	private String mSearchType = "";
	/**
	 * Current step of the stock header cycle (0, 1, 2); it picks the label and icon for the next
	 * tap and moves in step with mOrderRemain.
	 */
	private int mRemainTag = 0;
	/**
	 * 0 means no brand; set only from the second-level brand grid.
	 */
	private int mBrandid;

	/**
	 * Last highlighted first-level category row, so its background can be restored when another
	 * row is tapped.
	 */
	private View changeView = null;//标记View，用来判断背景的
	private TextView tvChange = null; // 标记TextView用来判断可编辑还是不可编辑

	//标记tag（作用用来区分点击的是茶类、评分，还是年份，茶类是1，评分是2,年份是3）
	private int flag;
	/**
	 * True while a filter panel covers the result list; with flag, a second tap on the same header
	 * closes that panel instead of reopening it.
	 */
	private boolean isSelected = false;

	@Override
	protected BaseJsonAdapter getBaseJsonAdapter() {
		// The adapter is also stored in the base class field, which the base list code uses.
		mBaseJsonAdapter = new TeaListAdapter(this);
		return mBaseJsonAdapter;
	}

	@Override
	protected void initList() {
		initTeaListData();
	}

	/**
	 * @desc 茶单列表信息
	 */

	private void initTeaListData() {
		// Every filter field goes along on each request, so a reload keeps all current choices;
		// mPageIndex and mPageSize come from the base class and "1.0" is passed unchanged.
		mTeaPresenter.getTeaListData(mSearchType, "1.0", mBid, mSid, mBrandid, mReviewYear, mOrder, mOrderRemain, mPageIndex, mPageSize, mIOAuthCallBack);
	}

	@Override
	protected void initOthers() {
		// One-pixel grey divider between result rows.
		mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_dd)));
		mListView.setDividerHeight(1);
		// Text shown in the empty view when a query returns no rows.
		mTxtNoDataStr.setText("\u62b1\u6b49\uff0c\u6682\u672a\u627e\u5230\u60a8\u8981\u67e5\u627e\u7684\u5185\u5bb9");
	}

	@Override
	protected void bindLayoutId() {
		StatusBarUtil.setStatusBar(this, R.color.white, false);
		// The presenter is created before the layout and view binding, so it exists before
		// initTeaListData can call it.
		mTeaPresenter = new TeaPresenter(this, this);
		setContentView(R.layout.tea_commentary_list);
	}


	@Override
	protected void bindViewId() {
		ButterKnife.bind(this);
		mCommonBtnRight.setImageResource(R.mipmap.icon_more);
		mCommonBtnRight.setVisibility(View.VISIBLE);
		mCommonRlCart.setVisibility(View.VISIBLE);
		mCommonBtnCart.setImageResource(R.mipmap.icon_market_search);
		// The caller must supply SearchType, and Bid and Sid as numeric strings: parseInt throws
		// on a missing or non-numeric extra, and equals below needs a non-null type.
		mSearchType = getIntent().getStringExtra("SearchType");
		typeName = getIntent().getStringExtra("TypeName");
		mBid = Integer.parseInt(getIntent().getStringExtra("Bid"));
		mSid = Integer.parseInt(getIntent().getStringExtra("Sid"));
		// Only the values category and brand set a title; any other search type keeps the layout's
		// default title.
		if (mSearchType.equals("category")) {
			mCommonTxtTitle.setText("\u6309\u8336\u7c7b\u68c0\u7d22");
		}
		if (mSearchType.equals("brand")) {
			mCommonTxtTitle.setText("\u6309\u54c1\u724c\u68c0\u7d22");
		}
		mTeaListTxtType.setText(typeName);
		// The popup is anchored to the right-hand button; onSuccess later gives it share data.
		mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
		//设置布局
		UIHelper.setLayoutParams(mTeaListTeatypeLvSecond, UIHelper.getScreenWidth(this) / 2, ViewGroup.LayoutParams.MATCH_PARENT);

	}

	@OnClick({R.id.common_btn_back,
			R.id.tea_list_txt_type,
			R.id.tea_list_txt_grade,
			R.id.tea_list_txt_year,
			R.id.tea_list_txt_stock})
	 public void onClick(View v) {
		// Each header case shows its own panel, hides the others and then recomputes isSelected
		// from whether the result list is still visible.
		switch (v.getId()) {
			case R.id.common_btn_back:
				finish();
				overridePendingTransition(0, R.anim.right_out);
				break;
			case R.id.tea_list_txt_type:
				// A second tap on an open type panel closes it. Example: first tap sets flag = 1
				// and hides the list, so isSelected becomes true; the next tap takes this branch
				// and shows the list again, so isSelected becomes false.
				if (isSelected && flag == 1) {
					setNotSelectedStatus(mTeaListTxtType);
					mTeaListLlType.setVisibility(View.GONE);
					mTeaListLlBrand.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				} else {
					// The type header opens the category lists or the brand grid, depending on the
					// search type, with the brand grid reset to its first level.
					if (mSearchType.equals("category")) {
						mTeaListLlType.setVisibility(View.VISIBLE);
						mTeaListTeatypeLvFirst.setVisibility(View.VISIBLE);
						mTeaListLlBrand.setVisibility(View.GONE);
					} else if (mSearchType.equals("brand")) {
						mTeaListLlType.setVisibility(View.GONE);
						mTeaListLlBrand.setVisibility(View.VISIBLE);
						mTeaListGvBrand.setVisibility(View.VISIBLE);
						mTeaListGvBrandChildren.setVisibility(View.GONE);
					}
					setSelectedStatus(mTeaListTxtType);
					mListView.setVisibility(View.GONE);
				}
				flag = 1;
				//把其他的设置为不可选中
				setNotSelectedStatus(mTeaListTxtYear);
				setNotSelectedStatus(mTeaListTxtGrade);
				mTeaListLlGrade.setVisibility(View.GONE);
				mTeaListLvGrade.setVisibility(View.GONE);
				mTeaListLlYear.setVisibility(View.GONE);
				mTeaListLvyear.setVisibility(View.GONE);
				// isSelected follows list visibility, so it is true exactly when this tap left a
				// panel covering the list.
				isSelected = mListView.getVisibility() != View.VISIBLE;
				break;
			case R.id.tea_list_txt_grade:
				if (isSelected && flag == 2) {
					setNotSelectedStatus(mTeaListTxtGrade);
					mTeaListLlGrade.setVisibility(View.GONE);
					mTeaListLvGrade.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				} else {
					setSelectedStatus(mTeaListTxtGrade);
					mTeaListLvGrade.setVisibility(View.VISIBLE);
					mTeaListLlGrade.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
				flag = 2;
				setNotSelectedStatus(mTeaListTxtType);
				setNotSelectedStatus(mTeaListTxtYear);
				// Opening the grade panel cancels stock ordering; the list reloads from the first
				// page only when a stock order was active, so an already-default list is not
				// fetched again.
				if (mOrderRemain != 0) {
					mOrderRemain = 0;
					mPageIndex = mBaseApplication.getFirstPageIndex();
					initList();
				}
				mOrderRemain = 0;
				mRemainTag = 0;
				// The stock header goes back to its default label and icon to match mRemainTag =
				// 0.
				changeSelectorStatus(mTeaListTxtStock, "\u8336\u6837\u5e93\u5b58", R.mipmap.moren);
				mTeaListLlType.setVisibility(View.GONE);
				mTeaListLlBrand.setVisibility(View.GONE);
				mTeaListTeatypeLvFirst.setVisibility(View.GONE);
				mTeaListLlYear.setVisibility(View.GONE);
				mTeaListLvyear.setVisibility(View.GONE);
				isSelected = mListView.getVisibility() != View.VISIBLE;
				break;
			case R.id.tea_list_txt_year:
				if (isSelected && flag == 3) {
					setNotSelectedStatus(mTeaListTxtYear);
					mTeaListLlYear.setVisibility(View.GONE);
					mTeaListLvyear.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				} else {
					setSelectedStatus(mTeaListTxtYear);
					mTeaListLlYear.setVisibility(View.VISIBLE);
					mTeaListLvyear.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
				flag = 3;
				setNotSelectedStatus(mTeaListTxtType);
				setNotSelectedStatus(mTeaListTxtGrade);
				mTeaListLlType.setVisibility(View.GONE);
				mTeaListTeatypeLvFirst.setVisibility(View.GONE);
				mTeaListLlBrand.setVisibility(View.GONE);
				mTeaListLlGrade.setVisibility(View.GONE);
				mTeaListLvGrade.setVisibility(View.GONE);
				isSelected = mListView.getVisibility() != View.VISIBLE;
				break;
			case R.id.tea_list_txt_stock:
				//将其他的隐藏掉
				mTeaListLlGrade.setVisibility(View.GONE);
				mTeaListLvGrade.setVisibility(View.GONE);
				mTeaListLlYear.setVisibility(View.GONE);
				mTeaListLvyear.setVisibility(View.GONE);
				mTeaListLlType.setVisibility(View.GONE);
				mTeaListLlBrand.setVisibility(View.GONE);
				// The grade label goes back to its default text and mOrder is cleared, since a
				// stock order replaces any grade ordering.
				mTeaListTxtGrade.setText("\u8bc4\u5206");
				mOrder = "";
				//清空其他的选择项
				setNotSelectedStatus(mTeaListTxtType);
				setNotSelectedStatus(mTeaListTxtGrade);
				setNotSelectedStatus(mTeaListTxtYear);
				//根据mRemainTag三种不同的状态显示不同UI
				switch (mRemainTag) {
					// Each tap moves one step through 0 → 1 → 2 → 0. Example: from 0 a tap shows
					// the first label with the jiang icon and sends 1; the next shows sheng and
					// sends 2; the third restores the default label and sends 0.
					case 0:
						changeSelectorStatus(mTeaListTxtStock, "\u7531\u591a\u5230\u5c11", R.mipmap.jiang);
						mRemainTag = 1;
						mOrderRemain = 1;
						break;
					case 1:
						changeSelectorStatus(mTeaListTxtStock, "\u7531\u5c11\u5230\u591a", R.mipmap.sheng);
						mRemainTag = 2;
						mOrderRemain = 2;
						break;
					case 2:
						changeSelectorStatus(mTeaListTxtStock, "\u8336\u6837\u5e93\u5b58", R.mipmap.moren);
						mRemainTag = 0;
						mOrderRemain = 0;
						break;
				}
				// A changed sort must start from the first page, otherwise new results would be
				// appended after old pages.
				mPageIndex = mBaseApplication.getFirstPageIndex();

				//每次改变状态后都刷新一下列表显示并设置列表可视
				initList();
				mListView.setVisibility(View.VISIBLE);

				// Scrolls back to the top so the re-sorted list is seen from its first row.
				mListView.setSelection(0);//listview返回顶部
				break;
		}
	}


	/**
	 * Sets a header's text and swaps its right-hand icon in one call.
	 */
	private void changeSelectorStatus(TextView view, String str, int rId) {
		view.setText(str);
		setDrawable(view, rId);
	}

	private void setDrawable(TextView view, int rId) {
		Drawable drawable = getResources().getDrawable(rId);
		// setCompoundDrawables draws only with bounds already set, so the icon's own minimum size
		// is used as its bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, null, drawable, null);
	}

	//设置被选中状态
	private void setSelectedStatus(TextView textView) {
		// Selected headers use the brown text color and the hover arrow; setNotSelectedStatus
		// below restores grey text and the plain arrow.
		textView.setTextColor(Color.parseColor("#893E20"));
		Drawable drawable = getResources().getDrawable(R.mipmap.sl_sj_hover);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	//设置不被选中状态
	private void setNotSelectedStatus(TextView textView) {
		textView.setTextColor(Color.parseColor("#666666"));
		Drawable drawable = getResources().getDrawable(R.mipmap.sl_sj);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	protected void bindListener() {
		// Opens SearchActivity with Type 2 and Tag 1 as extras.
		mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TeaListActivity.this, SearchActivity.class);
				intent.putExtra("Type", 2);
				intent.putExtra("Tag", 1);
				startActivity(intent);
			}
		});
		//关闭悬浮框
		mTeaListClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the floating header bar for the rest of this screen's life; nothing here
				// shows it again.
				mTeaListRlHead.setVisibility(View.GONE);
			}
		});

		//评分
		mTeaListLvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is kept so the next onSuccess can mark this row; mOrder takes the
				// row id as text and is sent on reload.
				mPingfenPosition = position;
				mTeaListLlGrade.setVisibility(View.GONE);
				mTeaListLvGrade.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mOrder = mPingfenBeanList.get(position).getId().toString();
				mTeaListTxtGrade.setText(mPingfenBeanList.get(position).getName());
				setNotSelectedStatus(mTeaListTxtGrade);
				isSelected = false;
				mPageIndex = mBaseApplication.getFirstPageIndex();

				mListView.setSelection(0);//listview返回顶部
				initList();

			}
		});

		//年份
		mTeaListLvyear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mNianfenPosition = position;
				mTeaListLlYear.setVisibility(View.GONE);
				mTeaListLvyear.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				// The year id is joined with "" to turn it into the text form the request takes.
				mReviewYear = mNianfenBeanList.get(position).getId() + "";
				mTeaListTxtYear.setText(mNianfenBeanList.get(position).getName());
				setNotSelectedStatus(mTeaListTxtYear);
				isSelected = false;
				mPageIndex = mBaseApplication.getFirstPageIndex();

				mListView.setSelection(0);//listview返回顶部

				initList();

			}
		});

		//品类大类
		mTeaListTeatypeLvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Refreshes the first-level rows before the children list and highlight change.
				mTeaListFirstCategoriesAdapter.notifyDataSetChanged();
				mChildrenBeanList = mCategoryListBeanList.get(position).getChildren();
				mBigTypeName = mCategoryListBeanList.get(position).getName();
				// A row whose name equals this fixed string means no category filter: bid, sid and
				// brand id go to 0 and the list reloads at once. Any other row only opens its
				// children list, and the list does not reload until a child is picked.
				if (mCategoryListBeanList.get(position).getName().equals("\u5168\u90e8")) {
					mTeaListTxtType.setText("\u5168\u90e8");
					mTeaListLlGrade.setVisibility(View.GONE);
					mTeaListLlType.setVisibility(View.GONE);
					mTeaListTeatypeLvSecond.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mSearchType = "category";
					mBid = 0;
					mSid = 0;
					mBrandid = 0;
					setNotSelectedStatus(mTeaListTxtType);
					isSelected = false;
					mPageIndex = mBaseApplication.getFirstPageIndex();

					mListView.setSelection(0);//listview返回顶部

					initList();
				} else {
					//大类列表宽度设为半屏
					UIHelper.setLayoutParams(mTeaListTeatypeLvFirst, UIHelper.getScreenWidth(TeaListActivity.this) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
					mTeaListTeatypeLvFirst.requestLayout();
					//大类背景
					if (changeView != null) {
						changeView.setBackgroundResource(R.drawable.click_bg_chaping_category);
						tvChange.setEnabled(false);
					}
					tvChange = view.findViewById(R.id.tea_list_first_categories_tv_title);
					tvChange.setEnabled(true);
					view.setBackgroundResource(R.drawable.bold_cha_ping_f9);
					changeView = view;
					mTeaListTeatypeLvSecond.setVisibility(View.VISIBLE);
					mTeaListTeatypeLvSecond.setAdapter(new TeaListChldrenCategoriesAdapter(TeaListActivity.this, mChildrenBeanList));
					// mBid changes here but no request is sent; the reload comes from the children
					// click, which also sets mSid.
					mBid = mCategoryListBeanList.get(position).getBid();
				}
				// mBid is saved under TeaBid in both branches, so the "all" row saves 0.
				SharedPreferencesUtils.setParameter(TeaListActivity.this, "TeaBid", mBid);
			}
		});

		//品类子目录
		mTeaListTeatypeLvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//大类列表恢复全宽
				UIHelper.setLayoutParams(mTeaListTeatypeLvFirst, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mTeaListTeatypeLvFirst.requestLayout();
				// Row 0 shows the parent category's name on the header, but its sid still comes
				// from children entry 0. Example: tapping row 0 under a parent sets the label to
				// mBigTypeName and mSid to mChildrenBeanList.get(0).getSid().
				if (position == 0) {
					mTeaListTxtType.setText(mBigTypeName);
				} else {
					mTeaListTxtType.setText(mChildrenBeanList.get(position).getName());
				}
				//设置小类"文字"颜色值
				mTeaListTxtType.setTextColor(getResources().getColor(R.color.main_color));
				mSid = mChildrenBeanList.get(position).getSid();
				mTeaListLlType.setVisibility(View.GONE);
				mTeaListLlGrade.setVisibility(View.GONE);
				// INVISIBLE keeps the children list's space in the layout, unlike GONE.
				mTeaListTeatypeLvSecond.setVisibility(View.INVISIBLE);
				mListView.setVisibility(View.VISIBLE);
				setNotSelectedStatus(mTeaListTxtType);
				isSelected = false;
				SharedPreferencesUtils.setParameter(TeaListActivity.this, "TeaSid", mSid);
				mPageIndex = mBaseApplication.getFirstPageIndex();

				mListView.setSelection(0);//listview返回顶部

				initList();
			}
		});


		//进入详情页
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Result rows are JSONObjects; id and remain are read with an empty-string
				// fallback and passed on as strings to the detail screen.
				JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
				if (jsonObject != null) {
					String id1 = JSONUtil.get(jsonObject, "id", "");
					String remain = JSONUtil.get(jsonObject, "remain", "");
					Intent intent = new Intent(TeaListActivity.this, TeaDetailActivityNew.class);
					intent.putExtra("Id", id1);
					intent.putExtra("Remain", remain);
					startActivity(intent);
				}
			}
		});


		//品牌第一级目录
		mTeaListGvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Grid cell 0 means all brands: every id goes to 0, the year filter is cleared and
				// the list reloads.
				if (i == 0) {
					mTeaListTxtType.setText("\u5168\u90e8");
					mTeaListLlBrand.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mSearchType = "brand";
					mBid = 0;
					mSid = 0;
					mBrandid = 0;
					mReviewYear = "";
					setNotSelectedStatus(mTeaListTxtType);
					isSelected = false;
					mPageIndex = mBaseApplication.getFirstPageIndex();
					initList();
				} else {
					mListBeanList = mBrandListBeanList.get(i).getList();
					String letter = mBrandListBeanList.get(i).getLetter();
					// The child grid only gets a new adapter when the brand has at least one
					// entry; a null or empty list keeps the first-level grid shown.
					if (mListBeanList != null && mListBeanList.size() > 0) {
						mTeaListGvBrand.setVisibility(View.GONE);
						mTeaListGvBrandChildren.setVisibility(View.VISIBLE);
						mTeaListGvBrandChildren.setAdapter(new TeaListBrandChildrenAdapter(TeaListActivity.this, mListBeanList, letter));
					}
				}
			}
		});


		//品牌第二级目录
		mTeaListGvBrandChildren.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Child cell 0 returns to the first-level grid, so brand rows are shifted by one.
				// Example: cell 3 reads mListBeanList.get(2).
				if (i == 0) {
					mTeaListGvBrandChildren.setVisibility(View.GONE);
					mTeaListGvBrand.setVisibility(View.VISIBLE);
				} else {
					mBrandid = mListBeanList.get(i - 1).getBrandid();
					String name = mListBeanList.get(i - 1).getName();
					mTeaListTxtType.setText(name);
					mTeaListLlBrand.setVisibility(View.GONE);
					mTeaListGvBrandChildren.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					setNotSelectedStatus(mTeaListTxtType);
					isSelected = false;
					mPageIndex = mBaseApplication.getFirstPageIndex();
					initList();
				}

			}
		});


	}

	@Override
	protected void onDestroy() {
		// The stored TeaBid and TeaSid go back to -1 only when a presenter exists, after it is
		// detached.
		if (mTeaPresenter != null) {
			mTeaPresenter.detachView();
			SharedPreferencesUtils.setParameter(TeaListActivity.this, "TeaBid", -1);
			SharedPreferencesUtils.setParameter(TeaListActivity.this, "TeaSid", -1);
		}
		super.onDestroy();
	}

	@Override
	public void onError(String error) {

	}

	@Override
	public void onSuccess(BaseEntity entity) {
		// Share data is optional; without it the popup keeps whatever it had before.
		mTeaListTypeEntity = (TeaListTypeEntity) entity;
		TeaListTypeEntity.DataBean.ShareBean share = mTeaListTypeEntity.getData().getShare();
		if (share != null) {
			mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
		}

		//设置一级品类型数据
		if (mSearchType.equals("category")) {
			mCategoryListBeanList = mTeaListTypeEntity.getData().getFilter().getCategoryList();
			mTeaListFirstCategoriesAdapter = new TeaListFirstCategoriesAdapter(TeaListActivity.this, mCategoryListBeanList);
			mTeaListTeatypeLvFirst.setAdapter(mTeaListFirstCategoriesAdapter);
			mTeaListFirstCategoriesAdapter.setTeaListTeatypeLvSecond(mTeaListTeatypeLvSecond, mChildrenBeanList);

		}

		//设置评分数据
		mPingfenBeanList = mTeaListTypeEntity.getData().getFilter().getPingfen();
		//设置年份数据
		mNianfenBeanList = mTeaListTypeEntity.getData().getFilter().getNianfen();
		//评分
		TeaListViewAdapter mTeaListViewAdapter = new TeaListViewAdapter(this);
		mTeaListViewAdapter.setPingfenBeanList(mPingfenBeanList, mPingfenPosition);
		mTeaListLvGrade.setAdapter(mTeaListViewAdapter);

		//年份
		TeaListViewAdapter mViewAdapter = new TeaListViewAdapter(this);
		mViewAdapter.setNianfenBeanList(mNianfenBeanList, mNianfenPosition);
		mTeaListLvyear.setAdapter(mViewAdapter);


		//品牌商的选项
		if (mSearchType.equals("brand")) {
			mBrandListBeanList = mTeaListTypeEntity.getData().getFilter().getBrandList();
			mTeaListGvBrand.setAdapter(new TeaListBrandAdapter(TeaListActivity.this, mBrandListBeanList));
		}

	}

	@Override
	protected String getAnalyticsTracker() {
		// The analytics name is the current title text, which bindViewId sets from the search
		// type.
		return mCommonTxtTitle.getText().toString();
	}
}
