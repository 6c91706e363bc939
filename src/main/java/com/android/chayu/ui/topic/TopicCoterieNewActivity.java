/*
 * Shows one topic group: a header with its logo, name, counts, owner and owner-application status,
 * followed by a paged list of its topics, filtered as newest or featured. bindLayoutId reads the
 * group id and list type from the Intent and creates the presenter. bindViewId inflates the header
 * and binds its views. init and resumeRefreshData request the group detail through
 * mIOAuthCallBack. populateData fills the header and passes the same raw JSON to mListCallBack for
 * the list. The presenter's onSuccess sets share data for the popup menu and switches between the
 * list and a full-height empty view.
 */
package com.android.chayu.ui.topic;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.topic.TopicCoterieDetailEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.topic.TopicListAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 圈子，话题
 */
public class TopicCoterieNewActivity extends BaseScrollViewActivity implements BaseView {

    /**
     * These four title-bar views live in the activity layout rather than the inflated header, so
     * bindViewId looks them up with findViewById instead of binding them by annotation.
     */
    RelativeLayout mCommonRlHeader;
    TextView mCommonTvTitle;
    ImageButton mCommonBtnBack;
    ImageButton mBtnCommonRight;
    /**
     * Every annotated view below is bound against mHeadView, not the activity window, so it exists
     * only after bindViewId has inflated the header.
     */
    @BindView(R.id.topic_coterie_head_rb_new)
    RadioButton mTopicCoterieHeadRbNew;
    @BindView(R.id.topic_coterie_head_rb_essence)
    RadioButton mTopicCoterieHeadRbEssence;
    @BindView(R.id.topic_coterie_head_rg_group)
    RadioGroup mTopicCoterieHeadRgGroup;
    @BindView(R.id.topic_coterie_head_lv_list)
    ListView mTopicCoterieHeadLvList;
    @BindView(R.id.topic_coterie_head_ll_group)
    LinearLayout mTopicCoterieHeadLlGroup;
    @BindView(R.id.topic_coterie_head_rl_layout)
    RelativeLayout mTopicCoterieHeadRlLayout;
    @BindView(R.id.topic_coterie_head_ll_zanwu)
    LinearLayout mTopicCoterieHeadLlZanwu;
    @BindView(R.id.topic_coterie_head_iv_picture)
    ImageView mTopicCoterieHeadIvPicture;
    @BindView(R.id.topic_coterie_head_txt_type)
    TextView mTopicCoterieHeadTxtType;
    @BindView(R.id.topic_coterie_head_txt_name)
    TextView mTopicCoterieHeadTxtName;
    @BindView(R.id.topic_coterie_head_txt_attention)
    TextView mTopicCoterieHeadTxtAttention;
    @BindView(R.id.topic_coterie_head_txt_topic)
    TextView mTopicCoterieHeadTxtTopic;
    @BindView(R.id.topic_coterie_head_txt_coterie)
    TextView mTopicCoterieHeadTxtCoterie;
    @BindView(R.id.topic_coterie_head_txt_article)
    TextView mTopicCoterieHeadTxtArticle;
    @BindView(R.id.topic_coterie_head_tv_manager)
    TextView mTopicCoterieHeadTxtManager;

    /**
     * Header inflated in bindViewId and handed to the base class through addViewToLayout.
     */
    private View mHeadView;
    /**
     * Stays null until the first populateData call, which is why the manager click checks it
     * before reading the group.
     */
    private TopicCoterieDetailEntity detailEntity;
    private TopicPersenter mTopicPersenter;
    /**
     * Group id from the launching Intent, sent with every detail request.
     */
    private String mId;
    /**
     * Group id as reported by the server, set in populateData and passed to the owner-application
     * screen.
     */
    private String mGid;
    /**
     * List filter sent with each request; it starts as the Intent's "GroupType" extra and becomes
     * "1" or "2" when a radio button is checked.
     */
    private String mType;
    private NavBarListPopupWindow mNavBarListPopupWindow;

    /**
     * Needs mTopicPersenter, mId and mType from bindLayoutId; the first-page result comes back
     * through mIOAuthCallBack.
     */
    @Override
    protected void init() {
        mTopicPersenter.getTopicGroupDetail(mPageIndex, mPageSize, mId, mType, mIOAuthCallBack);
    }

    /**
     * Parses the whole response with Gson, fills the header from its group block, and only then
     * forwards the raw string to mListCallBack, so one request serves both header and list.
     */
    @Override
    public void populateData(String result) {
        detailEntity = new Gson().fromJson(result, TopicCoterieDetailEntity.class);
        TopicCoterieDetailEntity.DataBean.GroupBean groupBean = detailEntity.getData().getGroup();
        // Without a group block the method returns before the title, mGid and list callback are
        // touched, so that response adds no rows to the list.
        if (groupBean == null) {
            return;
        }
        mGid = groupBean.getGid();
        mCommonTvTitle.setText(groupBean.getName());
        ImageLoaderUtil.loadNetWorkImageList(this, groupBean.getLogo(), mTopicCoterieHeadIvPicture);
        // The type label is shown only when show_type is exactly 1.
        if (groupBean.getShow_type() == 1) {
            mTopicCoterieHeadTxtType.setVisibility(View.VISIBLE);
        } else {
            mTopicCoterieHeadTxtType.setVisibility(View.GONE);
        }
        // Only created_source "0" puts the badge drawable to the right of the name; any other
        // value clears the compound drawables.
        if (groupBean.getCreated_source().equals("0")) {
            mTopicCoterieHeadTxtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.guangfang, 0);
        } else {
            mTopicCoterieHeadTxtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mTopicCoterieHeadTxtName.setText(groupBean.getName());
        mTopicCoterieHeadTxtAttention.setText("关注：" + groupBean.getAttentionnum());
        mTopicCoterieHeadTxtTopic.setText("话题：" + groupBean.getTopics());
        mTopicCoterieHeadTxtCoterie.setText("圈主：" + groupBean.getCreated_nickname());
        // Any status other than these five leaves the manager text unchanged.
        switch (groupBean.getGroup_apply_status()) {
            case "0":
                mTopicCoterieHeadTxtManager.setText("申请中");
                break;
            case "1":
                mTopicCoterieHeadTxtManager.setText("批准");
                break;
            case "2":
                mTopicCoterieHeadTxtManager.setText("未批准");
                break;
            case "3":
                mTopicCoterieHeadTxtManager.setText("撤销");
                break;
            case "-1":
                mTopicCoterieHeadTxtManager.setText("申请圈主");
                break;
        }
        // The right-hand "more" button is revealed only after a group has loaded.
        mBtnCommonRight.setVisibility(View.VISIBLE);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
        mListCallBack.onSuccess(result);
    }

    /**
     * Runs before the view and data steps: findViewById in bindViewId needs this content view, and
     * init needs the presenter and Intent extras set here.
     */
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mId = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("GroupType");
        mTopicPersenter = new TopicPersenter(this, this);
        setContentView(R.layout.topic_coterie_layout);
    }

    @Override
    protected void bindViewId() {
        mCommonRlHeader = (RelativeLayout) findViewById(R.id.common_rl_header);
        mCommonTvTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mBtnCommonRight = (ImageButton) findViewById(R.id.common_btn_right);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.topic_coterie_head, null);
        // Binds the annotated fields against the header view, so lookups search the inflated
        // header rather than the activity layout.
        ButterKnife.bind(this, mHeadView);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 3);
    }

    /**
     * Wires the back button, the list-type radio group, the post-article and manager links, and
     * topic row clicks.
     */
    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mTopicCoterieHeadRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.topic_coterie_head_rb_new:
                        mType = "1";
                        break;
                    case R.id.topic_coterie_head_rb_essence:
                        mType = "2";
                        break;
                }
                // Switching the filter restarts at the application's first page index before
                // reloading, so rows from the other filter are not paged onto.
                mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                initLoadMore();
            }
        });
        mTopicCoterieHeadTxtArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored LoginEntity whose status is true counts as logged in; otherwise the
                // login screen opens and the article screen is skipped.
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TopicCoterieNewActivity.this, "LoginEntity", LoginEntity.class);
                if (loginEntity == null || !loginEntity.isStatus()) {
                    startActivity(new Intent(TopicCoterieNewActivity.this, LoginNewActivity.class));
                    return;
                }
                Intent intent = new Intent(TopicCoterieNewActivity.this, TopicArticleActivity.class);
                intent.putExtra("Id", mId);
                intent.putExtra("IsPush", true);
                startActivity(intent);
            }
        });

        mTopicCoterieHeadLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's items are JSON objects; a row without "tid" sends an empty id to
                // the detail screen.
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(TopicCoterieNewActivity.this, TopicDetailActivity.class);
                intent.putExtra("Id", JSONUtil.get(jsonObject, "tid", ""));
                startActivity(intent);
            }
        });
        mTopicCoterieHeadTxtManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TopicCoterieNewActivity.this, "LoginEntity", LoginEntity.class);
                if (loginEntity == null || !loginEntity.isStatus()) {
                    startActivity(new Intent(TopicCoterieNewActivity.this, LoginNewActivity.class));
                    return;
                }
                // Clicking before any detail has been parsed does nothing.
                if (detailEntity == null) {
                    return;
                }
                TopicCoterieDetailEntity.DataBean.GroupBean groupBean = detailEntity.getData().getGroup();
                // Only status "-1", shown as the apply prompt, opens the application screen;
                // pending, approved, rejected and revoked states ignore the click.
                if (groupBean != null && groupBean.getGroup_apply_status().equals("-1")) {
                    Intent intent = new Intent(TopicCoterieNewActivity.this, TopicCoterieManagerActivity.class);
                    intent.putExtra("Id", mGid);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected View addViewToLayout() {
        return mHeadView;
    }

    @Override
    protected ListView getListView() {
        return mTopicCoterieHeadLvList;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        return new TopicListAdapter(this);
    }

    /**
     * Lets the base class prepare paging first, then requests the page in mPageIndex with the
     * current mType; results go straight to mListCallBack without refilling the header.
     */
    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        mTopicPersenter.getTopicGroupDetail(mPageIndex, mPageSize, mId, mType, mListCallBack);
    }

    /**
     * Resets to the first page and goes through mIOAuthCallBack like init, so the header is
     * refreshed along with the list.
     */
    @Override
    protected void resumeRefreshData() {
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        mTopicPersenter.getTopicGroupDetail(mPageIndex, mPageSize, mId, mType, mIOAuthCallBack);
    }

    @Override
    public void onError(String result) {

    }

    /**
     * Presenter callback; the entity is cast to the group-detail type, and its share block feeds
     * the popup menu before the empty-state check.
     */
    @Override
    public void onSuccess(BaseEntity baseEntity) {
        TopicCoterieDetailEntity entity = (TopicCoterieDetailEntity) baseEntity;
        TopicCoterieDetailEntity.DataBean.ShareBean shareBean = entity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());
        List<TopicCoterieDetailEntity.DataBean.ListBean> listBeans = entity.getData().getList();
        // A null or empty topic list hides the list and shows the empty view in its place.
        if (listBeans != null && listBeans.size() != 0) {
            mTopicCoterieHeadLlZanwu.setVisibility(View.GONE);
            mTopicCoterieHeadLvList.setVisibility(View.VISIBLE);
        } else {
            mTopicCoterieHeadLlZanwu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the sizing below runs once
                    // per empty response.
                    mTopicCoterieHeadLlZanwu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Waits 200 ms after the first layout pass before reading measured heights,
                    // which are only filled in after layout.
                    mTopicCoterieHeadLlZanwu.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int statusBarHeight = UIHelper.getStatusBarHeight(TopicCoterieNewActivity.this);
                            // Space above the empty view: group bar, header block, title bar, 8 dp
                            // and the status bar. For example, with heights 300 + 400 + 144 + 24
                            // (8 dp at density 3) + 60 = 928, a 1920 px screen gives the empty
                            // view 992 px.
                            int height = mTopicCoterieHeadLlGroup.getMeasuredHeight() + mTopicCoterieHeadRlLayout.getMeasuredHeight() + mCommonRlHeader.getMeasuredHeight() + UIHelper.dip2px(TopicCoterieNewActivity.this, 8) + statusBarHeight;
                            int screenHeight = UIHelper.getScreenHeight(TopicCoterieNewActivity.this);
                            mTopicCoterieHeadLlZanwu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - height));
                            mTopicCoterieHeadLlZanwu.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            });
            mTopicCoterieHeadLvList.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps load-more paging switched on for this list.
     */
    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    /**
     * Detaches the presenter before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mTopicPersenter != null) {
            mTopicPersenter.detachView();
        }
        super.onDestroy();
    }
}
