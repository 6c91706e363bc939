/*
 * Shows search results for circles and topics that match a keyword passed in the "KeyWord" extra,
 * with each group in its own section. The base class's hook methods carry the flow.
 * initCommonHeaderView picks up the header views, bindLayoutIds sets the content and binds fields,
 * and bindViewIds reads the keyword and creates the SearchPresenter. initDatas then asks the
 * presenter for results, and populateData parses the JSON with Gson and shows or hides each
 * section from the totals and lists. bindViewIds must run before initDatas, because the request
 * reads mKeyWord and mSearchPresenter. Taps on list items and on the "more" links open detail
 * screens or full result screens and pass along the same keyword.
 */
package com.android.chayu.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchTopicTypeEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.ui.adapter.search.SearchGroupTypeAdapter;
import com.android.chayu.ui.adapter.search.SearchTopicTypeAdapter;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.chayu.views.CustomListView;
import com.android.common.base.BaseDetailActivity;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 圈子类型的搜索界面
 */
public class SearchTopicTypeActivity extends BaseDetailActivity {

	@BindView(R.id.search_topic_tv_circle_count)
	TextView mSearchTopicTvCircleCount;
	@BindView(R.id.search_topic_clv_circle)
	CustomListView mSearchTopicClvCircle;
	@BindView(R.id.search_topic_tv_circle_more)
	TextView mSearchTopicTvCircleMore;
	@BindView(R.id.search_topic_ll_all_circle)
	LinearLayout mSearchTopicLlAllCircle;
	/**
	 * Divider between the circle and topic sections; populateData hides it whenever either result
	 * list is null or empty.
	 */
	@BindView(R.id.search_topic_diver)
	View mSearchTopicDiver;
	@BindView(R.id.search_topic_tv_topic_count)
	TextView mSearchTopicTvTopicCount;
	@BindView(R.id.search_topic_clv_topic)
	CustomListView mSearchTopicClvTopic;
	@BindView(R.id.search_topic_tv_topic_more)
	TextView mSearchTopicTvTopicMore;
	@BindView(R.id.search_topic_ll_all_topic)
	LinearLayout mSearchTopicLlAllTopic;
	@BindView(R.id.search_topic_sv)
	ScrollView mSearchTopicSv;
	/**
	 * Empty-state panel that replaces the scroll view when both the circle and topic totals are
	 * zero.
	 */
	@BindView(R.id.search_topic_ll_zanwu)
	LinearLayout mSearchTopicLlZanwu;
	/**
	 * These header views are looked up by hand in initCommonHeaderView from the header view passed
	 * in, not bound by ButterKnife.
	 */
	private EditText mSearchAllTypeEtContent;
	private TextView mSearchAllTypeTvCancle;
	private ImageButton mSearchAllTypeBtnBack;
	private InputMethodManager imm;
	/**
	 * Keyword shown in the edit text, sent with the search request and forwarded unchanged to the
	 * "more" screens.
	 */
	private String mKeyWord;
	private SearchPresenter mSearchPresenter;
	/**
	 * Lists and totals from the last parsed response; totals drive the count labels and
	 * visibility, lists feed the adapters.
	 */
	private List<SearchTopicTypeEntity.DataBean.GroupBean.ListBean> mGroupBeanList;
	private int mGroupTotal;
	private List<SearchTopicTypeEntity.DataBean.TopicBean.ListBeanX> mTopicBeanList;
	private ImageView mSearchAllTypeImgIcon;
	private int mTopicTotal;

	@Override
	protected void initCommonHeaderView(View view) {
		super.initCommonHeaderView(view);
		// The ids come from the search_type_title layout that getCommonHeaderLayout returns.
		mSearchAllTypeBtnBack = (ImageButton) view.findViewById(R.id.search_all_type_btn_back);
		mSearchAllTypeImgIcon = (ImageView) view.findViewById(R.id.search_all_type_img_icon);
		mSearchAllTypeEtContent = (EditText) view.findViewById(R.id.search_all_type_et_content);
		mSearchAllTypeTvCancle = (TextView) view.findViewById(R.id.search_all_type_tv_cancle);
	}

	@Override
	protected void bindLayoutIds() {
		StatusBarUtil.setStatusBar(this, R.color.white, false);
		setContentView(R.layout.search_topic_type_activity);
		// Must follow setContentView, since the binding searches the window's decor view for the
		// ids and throws if one is missing.
		ButterKnife.bind(this);
	}

	@Override
	protected void bindViewIds() {
		// Keeps the keyboard hidden on entry; here the edit text acts as a tap target that reopens
		// SearchActivity rather than a place to type.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_quanzi_icon);
		// A missing extra gives null here, and setText(null) then shows an empty field.
		mKeyWord = getIntent().getStringExtra("KeyWord");
		mSearchAllTypeEtContent.setText(mKeyWord);
		// The presenter lives as long as this activity and is detached in onDestroy.
		mSearchPresenter = new SearchPresenter(this, null);

	}


	@Override
	protected void bindListeners() {
		mSearchAllTypeTvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes every activity that AppManager tracks, not just this screen.
				AppManager.getAppManager().finishAllActivity();
			}
		});
		mSearchAllTypeBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Passing 0, 0 turns off the exit animation for the back button.
				overridePendingTransition(0, 0);
			}
		});
		mSearchAllTypeEtContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SearchTopicTypeActivity.this, SearchActivity.class);
				// With CLEAR_TOP, an existing SearchActivity in the task is brought forward and
				// the activities above it are removed; this screen then finishes itself as well.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				defultFinish();
			}
		});
		mSearchTopicClvCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 圈子详情页
				String gid = ((SearchTopicTypeEntity.DataBean.GroupBean.ListBean) parent.getItemAtPosition(position)).getGid();
				Intent intent = new Intent(SearchTopicTypeActivity.this, TopicCoterieNewActivity.class);
				intent.putExtra("Id", gid);
				startActivity(intent);
			}
		});
		mSearchTopicClvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same pattern for topics: the item must be a ListBeanX, and its tid goes to
				// TopicDetailActivity as "Id".
				String tid = ((SearchTopicTypeEntity.DataBean.TopicBean.ListBeanX) parent.getItemAtPosition(position)).getTid();
				Intent intent = new Intent(SearchTopicTypeActivity.this, TopicDetailActivity.class);
				intent.putExtra("Id", tid);
				startActivity(intent);
			}
		});

		mSearchTopicTvCircleMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 圈子上面的查看更多，查看所有圈子的搜索结果
				Intent intent = new Intent(SearchTopicTypeActivity.this, SearchTeaTypeActivity.class);
				// The full-results screen gets the same keyword with Type 4; the topic "more" link
				// sends Type 8 instead.
				intent.putExtra("KeyWord", mKeyWord);
				intent.putExtra("Type", 4);
				startActivity(intent);
			}
		});
		mSearchTopicTvTopicMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 话题上面的查看更多，查看所有话题的搜索结果
				Intent intent = new Intent(SearchTopicTypeActivity.this, SearchTeaTypeActivity.class);
				intent.putExtra("KeyWord", mKeyWord);
				intent.putExtra("Type", 8);
				startActivity(intent);
			}
		});
	}


	@Override
	protected void initDatas() {
		// Sends the keyword with argument 4; the result comes back through the base class's
		// mIOAuthCallBack.
		mSearchPresenter.getSearchtopicData(mKeyWord, 4, mIOAuthCallBack);
	}

	@Override
	protected void populateData(String successJson) {
		// Hides the keyboard once results arrive, in case it was shown.
		imm.hideSoftInputFromWindow(mSearchAllTypeEtContent.getWindowToken(), 0);
		SearchTopicTypeEntity mSearchTopicTypeEntity = new Gson().fromJson(successJson, SearchTopicTypeEntity.class);
		// Gson returns null for empty input, so the fields keep their earlier values; on a first
		// load that means null lists and zero totals, which shows the empty state.
		if (mSearchTopicTypeEntity != null) {
			mGroupBeanList = mSearchTopicTypeEntity.getData().getGroup().getList();
			mGroupTotal = mSearchTopicTypeEntity.getData().getGroup().getTotal();
			mTopicBeanList = mSearchTopicTypeEntity.getData().getTopic().getList();
			mTopicTotal = mSearchTopicTypeEntity.getData().getTopic().getTotal();
		}
		// Example: a circle total of 0 and a topic total of 5 shows the scroll view and hides the
		// empty panel.
		if (mGroupTotal == 0 && mTopicTotal == 0) {
			mSearchTopicSv.setVisibility(View.GONE);
			mSearchTopicLlZanwu.setVisibility(View.VISIBLE);
		} else {
			mSearchTopicSv.setVisibility(View.VISIBLE);
			mSearchTopicLlZanwu.setVisibility(View.GONE);
		}
		// The "more" link appears only when the total exceeds 3: a total of 3 hides it, and 4
		// shows it.
		if (mTopicTotal <= 3) {
			mSearchTopicTvTopicMore.setVisibility(View.GONE);
		} else {
			mSearchTopicTvTopicMore.setVisibility(View.VISIBLE);
		}
		if (mGroupTotal <= 3) {
			mSearchTopicTvCircleMore.setVisibility(View.GONE);
		} else {
			mSearchTopicTvCircleMore.setVisibility(View.VISIBLE);
		}

		// 设置各类结果的数量
		mSearchTopicTvCircleCount.setText(mGroupTotal + "");
		mSearchTopicTvTopicCount.setText(mTopicTotal + "");
		// 如果数据为空，就都不显示
		if (mGroupBeanList != null && mGroupBeanList.size() > 0) {
			mSearchTopicLlAllCircle.setVisibility(View.VISIBLE);
			mSearchTopicClvCircle.setAdapter(new SearchGroupTypeAdapter(this, mGroupBeanList));
		} else {
			mSearchTopicLlAllCircle.setVisibility(View.GONE);
			mSearchTopicDiver.setVisibility(View.GONE);
		}
		if (mTopicBeanList != null && mTopicBeanList.size() > 0) {
			mSearchTopicLlAllTopic.setVisibility(View.VISIBLE);
			mSearchTopicClvTopic.setAdapter(new SearchTopicTypeAdapter(this, mTopicBeanList));
		} else {
			mSearchTopicLlAllTopic.setVisibility(View.GONE);
			mSearchTopicDiver.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onDestroy() {
		if (mSearchPresenter != null) {
			// Detaches before super.onDestroy so the presenter stops referring to this activity.
			mSearchPresenter.detachView();
		}
		super.onDestroy();
	}

	@Override
	protected String getAnalyticsTracker() {
		// Page name reported to the base class's analytics.
		return "圈子综合搜索结果页";
	}

	@Override
	protected int getCommonHeaderLayout() {
		return R.layout.search_type_title;
	}

}
