/*
 * Builds a tea-review home page from one JSON response and appends a paged grid of tasting items
 * below it. bindViewId inflates the main layout and the footer, and creates the presenter and the
 * load-more adapter. init asks the presenter for the page data; populateData parses the reply with
 * Gson, stores each section bean in a field, and calls one init method per section. Each section
 * method fills its title and subtitle, then either rebuilds a row of child views or sets an
 * adapter, and hides the whole section when its list is null or empty. Most clicks serialize a
 * jump-data bean back to JSON for PageJumpUtil, while the overrides at the end supply views,
 * adapter and paging settings to BaseScrollViewFragment.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.BangdanBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.BangdanBean.ListBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.BangdanBean.ListBean.JumpDataBeanX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.BannerBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.BannerBean.JumpDataBeanXXXXXXXXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.FeeShiyinBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.FeeShiyinBean.JumpDataBeanXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.FeeShiyinBean.ListBeanX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.FreeShiyinBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.FreeShiyinBean.ListBeanXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.FreeShiyinBean.ListBeanXX.JumpDataBeanXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.HotReviewBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.HotReviewBean.ListBeanXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.HotReviewBean.ListBeanXXX.JumpDataBeanXXXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.HotReviewBean.ListBeanXXX.SourceBeanXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.HotReviewBean.ListBeanXXX.SourceBeanXXX.ReviewBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.HotReviewBean.ListBeanXXX.SourceBeanXXX.UserBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.JiansuoBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.MangpinBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.MangpinBean.JumpDataBeanXXXXXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.MangpinBean.ListBeanXXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.MangpinBean.ListBeanXXXXXX.JumpDataBeanXXXXXXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.MangpinBean.ListBeanXXXXXX.SourceBeanXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.YearTopsBean;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.YearTopsBean.ListBeanXXXXXXX;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew.DataBean.YearTopsBean.ListBeanXXXXXXX.JumpDataBeanXXXXXXXXXXX;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.ui.adapter.tea.TeaDrinkLoadMoreAdapter;
import com.android.chayu.ui.adapter.tea.TeaFragmentNewTryDrinkAdapter;
import com.android.chayu.ui.adapter.tea.TeaFragmentSampleListAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.TeaListener;
import com.android.chayu.ui.tea.TeaHotCommentListActivity;
import com.android.chayu.ui.tea.TeaListActivity;
import com.android.chayu.ui.tea.TeaPriceListActivity;
import com.android.chayu.ui.tea.TeaSampleListActivity;
import com.android.chayu.ui.tea.TeaTopListActivity;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.PageJumpUtil;
import com.android.chayu.utils.ScrollListenerHorizontalScrollView;
import com.android.chayu.views.CustomListView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 茶评 页面
 */

public class TeaFragmentNew extends BaseScrollViewFragment {

	private View mTeaView;
	// 试饮加载更多
	private View mTryDrinkNomoreView;

	/** 顶部banner集合*/
	@BindView(R.id.tea_convenient_banner) ConvenientBannerFrame mTeaConvenientBanner;

	/** 找茶*/
	@BindView(R.id.tea_fragment_new_tea_type_title) TextView mTeaFragmentNewTeaTpeTitle;
	@BindView(R.id.tea_fragment_new_tea_type_desc) TextView mTeaFragmentNewTeaTpeDesc;

	@BindView(R.id.tea_fragment_new_tab_tv_tea_type) TextView mTeaFragmentNewTabTvTeaType;
	@BindView(R.id.tea_fragment_new_tab_tv_tea_brand) TextView mTeaFragmentNewTabTvTeaBrand;
	@BindView(R.id.tea_fragment_new_tab_tv_tea_price) TextView mTeaFragmentNewTabTvTeaPrice;
	@BindView(R.id.tea_fragment_new_tab_tv_tea_list) TextView mTeaFragmentNewTabTvTeaList;

	/** 品评 */
	@BindView(R.id.tea_fragment_hot_tv_title) TextView mTeaFragmentHotTvTitle;
	@BindView(R.id.tea_fragment_hot_tv_count) TextView mTeaFragmentHotTvCount;
	@BindView(R.id.tea_fragment_new_rl_hot_more) RelativeLayout mTeaFragmentNewRlHotMore;
	@BindView(R.id.tea_fragment_new_ll_hot) AutoLinearLayout mTeaFragmentNewLlHot;
	@BindView(R.id.tea_fragment_new_ll_hot_all) AutoLinearLayout mTeaFragmentNewLlHotAll;
	@BindView(R.id.tea_fragment_new_shs_hot) ScrollListenerHorizontalScrollView mTeaFragmentNewShsHot;

	/** 榜单 */
	@BindView(R.id.tea_fragment_new_tv_selection_title) TextView mTeaFragmentNewTvSelectionTitle;
	@BindView(R.id.tea_fragment_new_tv_selection_desc) TextView mTeaFragmentNewTvSelectionDesc;
	@BindView(R.id.tea_fragment_new_rl_selection_more) AutoRelativeLayout mTeaFragmentNewRlSelectionMore;
	@BindView(R.id.tea_fragment_new_ll_selection) AutoLinearLayout mTeaFragmentNewLlSelection;
	@BindView(R.id.tea_fragment_new_ll_selection_all) AutoLinearLayout mTeaFragmentNewLlSelectionAll;


	/** 免费试饮榜 */
	@BindView(R.id.tea_fragment_new_rl_tea_sample_more) AutoRelativeLayout mTeaFragmentNewRlTeaSampleMore;
	@BindView(R.id.tea_fragment_new_tv_tea_sample_title) TextView mTeaFragmentNewTvSampleTitle;
	@BindView(R.id.tea_fragment_new_tv_tea_sample_desc) TextView mTeaFragmentNewTvSampleDesc;
	@BindView(R.id.tea_fragment_new_clv_tea_sample) CustomListView mTeaFragmentNewClvTeaSample;
	@BindView(R.id.tea_fragment_new_ll_tea_sample_all) AutoLinearLayout mTeaFragmentNewLlTeaSampleAll;

	/** 茶评 TOP */
	@BindView(R.id.tea_fragment_new_tv_top_desc) TextView mTeaFragmentNewTvTopDesc;
	@BindView(R.id.tea_fragment_new_tv_top_title) TextView mTeaFragmentNewTvTopTitle;
	@BindView(R.id.tea_fragment_new_ll_year) AutoLinearLayout mTeaFragmentNewLlYear;
	@BindView(R.id.tea_fragment_new_ll_top_all) AutoLinearLayout mTeaFragmentNewLlTopAll;

	/**
	 *  试饮
	 * */
	@BindView(R.id.tea_fragment_new_tv_try_drink_title) TextView mTeaFragmentNewTvDrinkTitle;
	@BindView(R.id.tea_fragment_new_tv_try_drink_desc) TextView mTeaFragmentNewTvDrinkDesc;
	@BindView(R.id.tea_fragment_new_rl_try_drink_more) AutoRelativeLayout mTeaFragmentNewRlTryDrinkMore;
	@BindView(R.id.tea_fragment_new_gv_try_drink) CustomGridView mTeaFragmentNewGvTryDrink;
	@BindView(R.id.tea_fragment_new_ll_try_drink_all) AutoLinearLayout mTeaFragmentNewLlTryDrinkAll;

	/** 西式快评 */
	@BindView(R.id.tea_fragment_new_tv_tea_examine_title) TextView mTeaFragmentNewTvTeaExamineTitle;
	@BindView(R.id.tea_fragment_new_tv_tea_examine_desc) TextView mTeaFragmentNewTvTeaExamineDesc;
	@BindView(R.id.tea_fragment_new_rl_examine_more) AutoRelativeLayout mTeaFragmentNewRlExamineMore;
	@BindView(R.id.tea_fragment_new_ll_examine) AutoLinearLayout mTeaFragmentNewLlExamine;
	@BindView(R.id.tea_fragment_new_examine_all) AutoLinearLayout mTeaFragmentNewLlExamineAll;

	/** 试饮 加载更多 */
	@BindView(R.id.tea_fragment_new_gv_try_drink_load_more) CustomGridView mTeaFragmentNewGvTryDrinkLoadMore;

	/** 数据*/
	private TeaPresenter mTeaPresenter;
	/**
	 * Free-tasting list from the latest response, handed to the sample list adapter; replaced on
	 * each populateData call.
	 */
	private List<ListBeanXX> mTeaSampleList;
	private YearTopsBean mYearTopsBean;
	private JiansuoBean mJiansuoBean;
	private HotReviewBean mHotReviewBean;
	private BangdanBean mBangdanBean;
	private FreeShiyinBean mFreeShiyinBean;
	private FeeShiyinBean mFeeShiyinBean;
	private MangpinBean mMangpinBean;

	/**
	 * Shared by two click handlers, the tasting "more" header and the footer row. It stays null
	 * until a response carries a FeeShiyin section, and while null both clicks do nothing.
	 */
	private JumpDataBeanXX mShiyinMoreJumpData;
	/**
	 * Target for the examine "more" header; set in initMangPin whether or not that section's list
	 * has items.
	 */
	private JumpDataBeanXXXXXXXXX mMangpinMoreJumpData;
	/**
	 * Adapter behind the load-more grid, created in bindViewId and returned from
	 * getBaseListAdapter.
	 */
	private TeaDrinkLoadMoreAdapter mTeaDrinkLoadMoreAdapter;
	/**
	 * Clickable row inside the footer view; bindListener attaches its handler, so bindViewId must
	 * assign it first.
	 */
	private LinearLayout mTryDrinkLlNomore;
	private TextView mTryDrinkNomore;

	/**
	 * Order matters: ButterKnife.bind must follow the inflate, because every bound field is looked
	 * up in mTeaView. The presenter must also exist before init and bindListener use it.
	 */
	@Override protected void bindViewId() {
		mTeaPresenter = new TeaPresenter(getActivity(), null);
		// Inflated with a null parent, so the root's layout_ attributes are not applied from a
		// parent at this point.
		mTeaView = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_new, null);
		ButterKnife.bind(this, mTeaView);

		mTeaDrinkLoadMoreAdapter = new TeaDrinkLoadMoreAdapter(getActivity());
		mTryDrinkNomoreView = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_new_bot, null);
		mTryDrinkLlNomore = (LinearLayout) mTryDrinkNomoreView.findViewById(R.id.tea_fragment_new_ll_layout);
		mTryDrinkNomore = (TextView) mTryDrinkNomoreView.findViewById(R.id.tea_fragment_new_txt_bot_tip);
		// Html.fromHtml turns the font and u tags into spans, so the quoted name appears coloured
		// and underlined inside the plain sentence.
		mTryDrinkNomore.setText(Html.fromHtml("更多试饮信息请前往\"<font color='#893E20'><u>茶语试饮</u></font>\"浏览"));
	}

	@Override protected void init() {
		// The version argument is passed as the string "1.0"; the result comes back through the
		// inherited mIOAuthCallBack.
		mTeaPresenter.getTeaData("1.0", mIOAuthCallBack, null);
	}

	/**
	 * Every section field is overwritten on each call. If a later response lacks a section, that
	 * field becomes null and its init method returns without touching the views, so the old
	 * content stays on screen.
	 */
	@Override protected void populateData(String success) {
		TeaFragmentEntityNew newEntity = new Gson().fromJson(success, TeaFragmentEntityNew.class);
		/** 数据最上层 banner title等信息 */
		List<BannerBean> bannerList = newEntity.getData().getBanner();

		mJiansuoBean = newEntity.getData().getJiansuo();
		mHotReviewBean = newEntity.getData().getHotReview();
		mBangdanBean = newEntity.getData().getBangdan();
		mFreeShiyinBean = newEntity.getData().getFreeShiyin();
		mFeeShiyinBean = newEntity.getData().getFeeShiyin();
		mMangpinBean = newEntity.getData().getMangpin();
		mYearTopsBean = newEntity.getData().getYearTops();
		// Each init method reads only its own field, so their order does not affect the result.
		// initShiyin and initMangPin also set the "more" jump fields that bindListener's handlers
		// read at click time.
		initBanner(bannerList);
		initFindTea();
		initHotReview();
		initBangdan();
		initTeaSample();
		initShiyin();
		initMangPin();
		initYearTop();
	}

	/** 数据赋值 --茶评 */
	private void initYearTop() {
		if (mYearTopsBean != null) {
			if (!TextUtils.isEmpty(mYearTopsBean.getTitle())) {
				mTeaFragmentNewTvTopTitle.setText(mYearTopsBean.getTitle());
			}
			if (!TextUtils.isEmpty(mYearTopsBean.getSubtitle())) {
				mTeaFragmentNewTvTopDesc.setText(mYearTopsBean.getSubtitle());
			}
			List<ListBeanXXXXXXX> list = mYearTopsBean.getList();
			if (list != null && list.size() > 0) {
				mTeaFragmentNewLlTopAll.setVisibility(View.VISIBLE);
				mTeaFragmentNewLlYear.removeAllViews();
				for (int i = 0; i < list.size(); i++) {
					final ListBeanXXXXXXX yearTop = list.get(i);
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_new_year_item, null);
					ImageView imageView = (ImageView) view.findViewById(R.id.tea_fragment_new_year_top_iv);
					ImageLoaderUtil.loadNetWorkImage(getActivity(), yearTop.getThumb(), imageView,
							R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
					// Captured as final per item, so each listener keeps its own target. A null
					// target makes that tap a no-op.
					final JumpDataBeanXXXXXXXXXXX jumpData = yearTop.getJumpData();
					view.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							if (jumpData != null) {
								// The bean is turned back into a JSON string because PageJumpUtil
								// takes the jump description as text.
								PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpData));
							}
						}
					});
					LinearLayout.LayoutParams layoutParams =
							new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
					// The last-item test comes before the first-item test, so a one-item list gets
					// 8dp left and 10dp right. With three items the left margins are 10, 8 and
					// 8dp, and only the third gets the 10dp right margin.
					if (i == (list.size() - 1)) {
						layoutParams.setMargins(UIHelper.dip2px(getActivity(), 8), 0, UIHelper.dip2px(getActivity(), 10),
								0);
					} else if (i == 0) {
						layoutParams.setMargins(UIHelper.dip2px(getActivity(), 10), 0, 0, 0);
					} else {
						layoutParams.setMargins(UIHelper.dip2px(getActivity(), 8), 0, 0, 0);
					}
					view.setLayoutParams(layoutParams);
					mTeaFragmentNewLlYear.addView(view);
				}
			} else {
				mTeaFragmentNewLlTopAll.setVisibility(View.GONE);
			}
		}
	}

	/** 数据赋值 --西式快评 */
	private void initMangPin() {
		if (mMangpinBean != null) {
			mMangpinMoreJumpData = mMangpinBean.getJumpData();
			if (!TextUtils.isEmpty(mMangpinBean.getTitle())) {
				mTeaFragmentNewTvTeaExamineTitle.setText(mMangpinBean.getTitle());
			}
			if (!TextUtils.isEmpty(mMangpinBean.getSubtitle())) {
				mTeaFragmentNewTvTeaExamineDesc.setText(mMangpinBean.getSubtitle());
			}

			List<ListBeanXXXXXX> list = mMangpinBean.getList();
			if (list != null && list.size() > 0) {
				mTeaFragmentNewLlExamineAll.setVisibility(View.VISIBLE);
				mTeaFragmentNewLlExamine.removeAllViews();
				for (int i = 0 ;i < list.size() ;i ++) {
					final ListBeanXXXXXX mangpin = list.get(i);
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_new_examine_layout, null);
					ImageView iv = (ImageView) view.findViewById(R.id.tea_fragment_new_examine_iv);
					TextView tag = (TextView) view.findViewById(R.id.tea_fragment_new_examine_tv_tag);
					TextView title = (TextView) view.findViewById(R.id.tea_fragment_new_examine_tv_title);
					TextView desc = (TextView) view.findViewById(R.id.tea_fragment_new_examine_tv_desc);
					// Loads the network image with separate placeholder and error images; skipped
					// entirely when the thumbnail URL is null.
					if (mangpin.getThumb() != null) {
						ImageLoaderUtil.loadNetWorkImage(getActivity(), mangpin.getThumb(), iv,
								R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_detail);
					}
					if (mangpin.getTag() != null) {
						tag.setText(mangpin.getTag());
					}
					// Both parts are required. For example, prefix "A" and title "B" show "A | B",
					// and if either is null the title view keeps its layout text.
					if (mangpin.getTitle() != null && mangpin.getPrefix() != null) {
						title.setText(mangpin.getPrefix() + " | " + mangpin.getTitle());
					}
					// The subtitle comes from the nested source bean, not the item itself, so both
					// the source and its subtitle must be non-null.
					SourceBeanXXXX source = mangpin.getSource();
					if (source != null && source.getSubtitle() != null) {
						desc.setText(source.getSubtitle());
					}
					final JumpDataBeanXXXXXXXXXX jumpData = mangpin.getJumpData();
					view.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							if (jumpData != null) {
								PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpData));
							}
						}
					});
					mTeaFragmentNewLlExamine.addView(view);
				}
			} else {
				mTeaFragmentNewLlExamineAll.setVisibility(View.GONE);
			}
		}
	}

	/** 数据赋值 --试饮 */
	private void initShiyin() {
		if (mFeeShiyinBean != null) {
			mShiyinMoreJumpData = mFeeShiyinBean.getJumpData();
			if (!TextUtils.isEmpty(mFeeShiyinBean.getTitle())) {
				mTeaFragmentNewTvDrinkTitle.setText(mFeeShiyinBean.getTitle());
			}
			if (!TextUtils.isEmpty(mFeeShiyinBean.getSubtitle())) {
				mTeaFragmentNewTvDrinkDesc.setText(mFeeShiyinBean.getSubtitle());
			}
			List<ListBeanX> list = mFeeShiyinBean.getList();
			if (list != null && list.size() > 0) {
				mTeaFragmentNewLlTryDrinkAll.setVisibility(View.VISIBLE);
				// A new adapter is built from each response's list, replacing the previous one
				// rather than updating it.
				mTeaFragmentNewGvTryDrink.setAdapter(new TeaFragmentNewTryDrinkAdapter(getActivity(), list));
			} else {
				mTeaFragmentNewLlTryDrinkAll.setVisibility(View.GONE);
			}
		}
	}

	/** 数据赋值 --免费试饮榜 */
	private void initTeaSample() {
		if (mFreeShiyinBean != null) {
			if (!TextUtils.isEmpty(mFreeShiyinBean.getTitle())) {
				mTeaFragmentNewTvSampleTitle.setText(mFreeShiyinBean.getTitle());
			}
			if (!TextUtils.isEmpty(mFreeShiyinBean.getSubtitle())) {
				mTeaFragmentNewTvSampleDesc.setText(mFreeShiyinBean.getSubtitle());
			}
			mTeaSampleList = mFreeShiyinBean.getList();
			if (mTeaSampleList != null && mTeaSampleList.size() > 0) {
				mTeaFragmentNewLlTeaSampleAll.setVisibility(View.VISIBLE);
				// bindListener casts each tapped item in this list to ListBeanXX before reading
				// its jump data.
				mTeaFragmentNewClvTeaSample.setAdapter(new TeaFragmentSampleListAdapter(getActivity(), mTeaSampleList));
			} else {
				mTeaFragmentNewLlTeaSampleAll.setVisibility(View.GONE);
			}
		}
	}

	/** 数据赋值 --榜单 */
	private void initBangdan() {
		if (mBangdanBean != null) {
			String selectionTitle = mBangdanBean.getTitle();
			String selectionDesc = mBangdanBean.getSubtitle();
			mTeaFragmentNewTvSelectionTitle.setText(selectionTitle);
			mTeaFragmentNewTvSelectionDesc.setText(selectionDesc);

			List<ListBean> bangdanList = mBangdanBean.getList();
			if (bangdanList != null && bangdanList.size() > 0) {
				mTeaFragmentNewLlSelectionAll.setVisibility(View.VISIBLE);
				mTeaFragmentNewLlSelection.removeAllViews();
				for (int i = 0; i < bangdanList.size(); i++) {
					// A final copy of the loop index for the click handler. The analytics event is
					// 1-based, so the third item sends "tea_quality_comment_list_3".
					final int index = i;
					ListBean bean = bangdanList.get(i);
					View view =
							LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_selection_item, null);
					ImageView iv = (ImageView) view.findViewById(R.id.tea_fragment_selection_item_img);
					ImageLoaderUtil.loadNetWorkImage(getActivity(), bean.getThumb(), iv, R.mipmap.icon_defult_detail,
							R.mipmap.icon_defult_detail);

					LinearLayout.LayoutParams layoutParams =
							new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
					// Same left and right margin scheme as the yearly row, plus a 10dp bottom
					// margin on every item.
					if (i == (bangdanList.size() - 1)) {
						layoutParams.setMargins(UIHelper.dip2px(getActivity(), 8), 0, UIHelper.dip2px(getActivity(), 10),
								UIHelper.dip2px(getActivity(), 10));
					} else if (i == 0) {
						layoutParams.setMargins(UIHelper.dip2px(getActivity(), 10), 0, 0,
								UIHelper.dip2px(getActivity(), 10));
					} else {
						layoutParams.setMargins(UIHelper.dip2px(getActivity(), 8), 0, 0,
								UIHelper.dip2px(getActivity(), 10));
					}
					view.setLayoutParams(layoutParams);
					final JumpDataBeanX jumpData = bean.getJumpData();
					view.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							if (jumpData != null) {
								// The event fires only when a jump target exists, so taps on items
								// without a target are not counted.
								MobclickAgent.onEvent(getActivity(), "tea_quality_comment_list_" + (index + 1));
								PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpData));
							}
						}
					});
					mTeaFragmentNewLlSelection.addView(view);
				}
			} else {
				mTeaFragmentNewLlSelectionAll.setVisibility(View.GONE);
			}
		}
	}

	/** 数据赋值 --品评 */
	private void initHotReview() {
		if (mHotReviewBean != null) {
			String hotTitle = mHotReviewBean.getTitle();
			String hotSubtitle = mHotReviewBean.getSubtitle();
			mTeaFragmentHotTvTitle.setText(hotTitle);
			mTeaFragmentHotTvCount.setText(hotSubtitle);

			List<ListBeanXXX> hotList = mHotReviewBean.getList();
			if (hotList != null && hotList.size() > 0) {
				mTeaFragmentNewLlHotAll.setVisibility(View.VISIBLE);
				mTeaFragmentNewLlHot.removeAllViews();
				for (int i = 0; i < hotList.size(); i++) {
					final ListBeanXXX hotReview = hotList.get(i);
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_hot_item, null);
					LinearLayout ll = (LinearLayout) view.findViewById(R.id.tea_fragment_hot_item_ll);
					ImageView iv = (ImageView) view.findViewById(R.id.tea_fragment_hot_item_iv_photo);
					TextView name = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_name);
					TextView tag = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_tag);
					TextView desc = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_desc);
					TextView introduce = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_introduce);
					TextView judge = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_judge);
					TextView tvScore = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_score);
					TextView tvLook = (TextView) view.findViewById(R.id.tea_fragment_hot_item_tv_look);
					// A null item still adds an inflated card with layout defaults and no click
					// handler, because the measure and addView steps run outside this check.
					if (hotReview != null) {
						SourceBeanXXX sourceBeanXXX = hotReview.getSource();
						if (sourceBeanXXX != null) {
							UserBean userBean = sourceBeanXXX.getUser();
							ReviewBean reviewBean = sourceBeanXXX.getReview();
							if (userBean != null) {
							// Avatar loaded as a circular image with the circular placeholder for
							// both the loading and the failed state.
							if (userBean.getAvatar() != null) {
								ImageLoaderUtil.loadNetWorkImageCircle(getActivity(), userBean.getAvatar(), iv,
										R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
							}
							if (!TextUtils.isEmpty(userBean.getNickname())) {
								name.setText(userBean.getNickname());
							}
							// GONE rather than INVISIBLE, so an empty group takes no space in the
							// card.
							if (!TextUtils.isEmpty(userBean.getGroup())) {
								tag.setVisibility(View.VISIBLE);
								tag.setText(userBean.getGroup());
							} else {
								tag.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(userBean.getDesc())) {
								desc.setText(userBean.getDesc());
							}
							}
							if (reviewBean != null) {
								if (!TextUtils.isEmpty(reviewBean.getContent())) {
									introduce.setText(reviewBean.getContent());
								}
								if (!TextUtils.isEmpty(reviewBean.getTitle())) {
									judge.setText("品评茶叶：" + reviewBean.getTitle());
								}
								// The score is wrapped in a font tag and rendered through
								// Html.fromHtml. With no score the plain fallback text is shown
								// instead.
								if (!TextUtils.isEmpty(reviewBean.getScore())) {
									tvScore.setText(Html.fromHtml(
											"品评分数：<font color='#893E20'>" + reviewBean.getScore() + "</font>"));
								} else {
									tvScore.setText("品评分数：暂无");
								}
							}
						}
						final JumpDataBeanXXXXXXX jumpData = hotReview.getJumpData();
						final int index = i;
						// The handler goes on the inner LinearLayout, not the card root, so only
						// that area responds. index gives a 1-based event name such as
						// "tea_hot_list_1".
						ll.setOnClickListener(new OnMultiClickListener() {
							@Override public void onMultiClick(View v) {
								if (jumpData != null) {
									MobclickAgent.onEvent(getActivity(), "tea_hot_list_" + (index + 1));
									PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpData));
								}
							}
						});
					}
					// UNSPECIFIED specs with size 0 let the detached card report its natural width
					// before it is added. That width is passed to the custom scroll view for each
					// card.
					int width = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int height = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					view.measure(width, height);
					mTeaFragmentNewShsHot.setScrollStateChangedWith(view.getMeasuredWidth());
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Cards get no left margin; only the last card gets a 10dp right margin, at
					// the end of the scroll row.
					if (i == (hotList.size() - 1)) {
						layoutParams.setMargins(0, 0, UIHelper.dip2px(getActivity(), 10), 0);
					}
					view.setLayoutParams(layoutParams);
					mTeaFragmentNewLlHot.addView(view);
				}
			} else {
				mTeaFragmentNewLlHotAll.setVisibility(View.GONE);
			}
		}
	}

	/** 数据赋值 --找茶 */
	private void initFindTea() {
		if (mJiansuoBean != null) {
			String jiansTitle = mJiansuoBean.getTitle();
			String jiansDesc = mJiansuoBean.getSubtitle();
			mTeaFragmentNewTeaTpeTitle.setText(jiansTitle);
			mTeaFragmentNewTeaTpeDesc.setText(jiansDesc);

		}
	}

	/**
	 * banner 赋值
	 */
	private void initBanner(final List<TeaFragmentEntityNew.DataBean.BannerBean> list) {
		List<ImageBean> mImageBeans = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		List<String> tagList = new ArrayList<>();
		if (list != null && list.size() > 0) {
			mTeaConvenientBanner.setVisibility(View.VISIBLE);
			for (TeaFragmentEntityNew.DataBean.BannerBean bannerBean : list) {
				titleList.add(bannerBean.getTitle());
				tagList.add(bannerBean.getTags());
				mImageBeans.add(new ImageBean(bannerBean.getTitle(), bannerBean.getThumb()));
			}

			// NetworkImageHolderView renders each page from mImageBeans. setData adds the parallel
			// title and tag lists, and startTurning(3000) flips pages every 3000 ms.
			mTeaConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
				@Override public NetworkImageHolderView createHolder() {
					return new NetworkImageHolderView();
				}
			}, mImageBeans).setData(titleList, tagList).startTurning(3000).setOnItemClickListener(new OnItemClickListener() {
				@Override public void onItemClick(int position) {
					// The position comes from the banner, and it indexes the list captured as a
					// final parameter of this call.
					TeaFragmentEntityNew.DataBean.BannerBean bannerBean = list.get(position);
					JumpDataBeanXXXXXXXXXXXX jumpData = bannerBean.getJumpData();
					String jsonStr = new Gson().toJson(jumpData);
					PageJumpUtil.jumpToNextPage(getActivity(), jsonStr);
				}
			});
		} else {
			mTeaConvenientBanner.setVisibility(View.GONE);
		}
		// Registers the same jump handling again, outside the size check, so it is installed even
		// when the banner is hidden.
		mTeaConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
			@Override public void onItemClick(int position) {
				TeaFragmentEntityNew.DataBean.BannerBean bannerBean = list.get(position);
				JumpDataBeanXXXXXXXXXXXX jumpData = bannerBean.getJumpData();
				String jsonStr = new Gson().toJson(jumpData);
				PageJumpUtil.jumpToNextPage(getActivity(), jsonStr);
			}
		});
	}

	/**
	 * Returns the content view inflated in bindViewId.
	 */
	@Override protected View addViewToLayout() {
		return mTeaView;
	}

	@Override protected View addFooterViewToLayout() {
		// Returns the footer inflated in bindViewId, including the clickable row.
		return mTryDrinkNomoreView;
	}

	@Override protected AbsListView getListView() {
		// The grid that the base fragment pages through for load-more.
		return mTeaFragmentNewGvTryDrinkLoadMore;
	}

	@Override protected BaseJsonAdapter getBaseListAdapter() {
		return mTeaDrinkLoadMoreAdapter;
	}

	/**
	 * mPageSize is set after super.initLoadMore() and before the request, so each request asks for
	 * 10 items. The page index comes from the base class's mPageIndex.
	 */
	@Override protected void initLoadMore() {
		super.initLoadMore();
		mPageSize = 10;
		// Results go to the inherited mListCallBack, separate from the mIOAuthCallBack used for
		// the main page data.
		mTeaPresenter.getTeaDrinkLoadMoreData("1.0", String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
	}

	/**
	 * Each of these three hooks returns a constant, so load-more is always on and always shown,
	 * and never reports itself complete through this method.
	 */
	@Override protected boolean doLoadMore() {
		return true;
	}

	@Override protected boolean getIsShowLoadMore() {
		return true;
	}

	@Override protected boolean isLoadMoreComplete() {
		return false;
	}

	@Override protected int bindLayoutId() {
		// The outer frame for the base fragment; the tea content itself comes from
		// addViewToLayout.
		return R.layout.home_layout;
	}

	@Override public void onResume() {
		super.onResume();
		// Restarts banner auto-turning at the same 3000 ms interval used in initBanner; onPause
		// stops it.
		mTeaConvenientBanner.startTurning(3000);
	}

	@Override public void onPause() {
		super.onPause();
		mTeaConvenientBanner.stopTurning();
	}

	/**
	 * Unsubscribes presenter work and clears the singleton's scroll callback. That callback is an
	 * anonymous class holding this fragment, so leaving it set would keep the fragment reachable.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if (mTeaPresenter != null) {
			mTeaPresenter.onUnsubscribe();
		}
		TeaListener.getInstance().mOnTeaScrollListener = null;
	}

	@Override protected void bindListener() {
		// The category and brand tabs open the same list activity, told apart by the SearchType
		// and TypeName extras; Bid and Sid are both passed as "0".
		mTeaFragmentNewTabTvTeaType.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "chaping_category");
				Intent intent = new Intent(getActivity(), TeaListActivity.class);
				intent.putExtra("SearchType", "category");
				intent.putExtra("TypeName", "茶类");
				intent.putExtra("Bid", "0");
				intent.putExtra("Sid", "0");
				startActivity(intent);
			}
		});
		mTeaFragmentNewTabTvTeaBrand.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "chaping_brand");
				Intent intent = new Intent(getActivity(), TeaListActivity.class);
				intent.putExtra("SearchType", "brand");
				intent.putExtra("TypeName", "品牌");
				intent.putExtra("Bid", "0");
				intent.putExtra("Sid", "0");
				startActivity(intent);
			}
		});
		mTeaFragmentNewTabTvTeaPrice.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "chaping_price");
				startActivity(new Intent(getActivity(), TeaPriceListActivity.class));
			}
		});
		mTeaFragmentNewTabTvTeaList.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "chaping_list");
				startActivity(new Intent(getActivity(), TeaTopListActivity.class));
			}
		});

		// Each "more" header opens a fixed activity, except the tasting and examine headers, which
		// follow jump data from the response.
		mTeaFragmentNewRlHotMore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(new Intent(getActivity(), TeaHotCommentListActivity.class));
			}
		});

		mTeaFragmentNewRlSelectionMore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TeaTopListActivity.class);
				// The integer extra "Tag" with value 2 is passed to the same top-list activity the
				// list tab opens without it.
				intent.putExtra("Tag", 2);
				startActivity(intent);
			}
		});

		mTeaFragmentNewRlTeaSampleMore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "chaping_free_more");
				startActivity(new Intent(getActivity(), TeaSampleListActivity.class));
			}
		});

		mTeaFragmentNewClvTeaSample.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The 1-based position is joined with no separator, so the first row sends
				// "chaping_free_chayang1".
				MobclickAgent.onEvent(getActivity(), "chaping_free_chayang" + String.valueOf(position + 1));
				JumpDataBeanXXXXX jumpDataBeanXXXXX =
						((ListBeanXX) parent.getItemAtPosition(position)).getJumpData();
				if (jumpDataBeanXXXXX != null) {
					PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpDataBeanXXXXX));
				}
			}
		});

		mTeaFragmentNewRlTryDrinkMore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (mShiyinMoreJumpData != null) {
					PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(mShiyinMoreJumpData));
				}
			}
		});
		mTeaFragmentNewGvTryDrink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The item comes from the grid's adapter. Both it and its jump data are
				// null-checked before the event and the jump.
				ListBeanX listBeanX = (ListBeanX) parent.getItemAtPosition(position);
				if (listBeanX != null && listBeanX.getJumpData() != null) {
					MobclickAgent.onEvent(getActivity(), "tea_shiyin_list_" + (position + 1));
					PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(listBeanX.getJumpData()));
				}
			}
		});
		mTeaFragmentNewRlExamineMore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (mMangpinMoreJumpData != null) {
					PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(mMangpinMoreJumpData));
				}
			}
		});
		// The footer row reuses the paid-tasting "more" target, so it does nothing until
		// initShiyin has stored one.
		mTryDrinkLlNomore.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (mShiyinMoreJumpData != null) {
					PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(mShiyinMoreJumpData));
				}
			}
		});
		// Installed on a process-wide singleton, so only the most recent fragment to call
		// bindListener receives the callback, until onDestroy clears it.
		TeaListener.getInstance().mOnTeaScrollListener = new TeaListener.OnTeaScrollListener() {
			@Override public void scroll() {
				long current = System.currentTimeMillis();
				// Throttles on raw milliseconds: 30 * 60 is 1800 ms between handled calls.
				// mFirstTime starts at 0, so the first call always passes.
				if (current - mFirstTime > 30 * 60) {
					// Posted to the scroll view's queue, so it runs on the UI thread after pending
					// layout work.
					mPullableScrollView.post(new Runnable() {
						@Override public void run() {
							// At scroll offset 0 it triggers a pull-to-refresh; otherwise it jumps
							// to the top unless the view already reports itself at top.
							if (mPullableScrollView.getScrollY() == 0) {
								mPtrl.autoRefresh();
							} else if (!mPullableScrollView.isScrolledToTop()) {
								mPullableScrollView.fullScroll(ScrollView.FOCUS_UP);
							}
						}
					});
					// Updated only when a call passes the check, so calls made inside the 1800 ms
					// window neither act nor extend the window.
					mFirstTime = current;
				}
			}
		};
	}

	/**
	 * Timestamp of the last scroll callback that passed the throttle check, in milliseconds.
	 */
	private long mFirstTime = 0L;

	/**
	 * Returns the fixed name "Tea" to the base fragment.
	 */
	@Override protected String dbModelName() {
		return "Tea";
	}
}
