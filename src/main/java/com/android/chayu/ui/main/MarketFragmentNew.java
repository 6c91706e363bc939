/*
 * Builds the market home screen from one index response and routes taps on it to other screens.
 * bindViewId inflates a separate content layout, binds the annotated views into it and derives
 * item widths from the screen width. init asks MarketPresenter for the index data. populateData
 * parses the same response twice, into the typed MarketIndexEntityNew and into the raw "data"
 * JSONObject, then fills each section. The typed beans drive the banner, commend, master and
 * famous rows, while raw JSON lists feed adapters for the today, jingxuan, masterPro and famousPro
 * lists. A scroll callback is registered on the MarketListener singleton in bindListener and
 * removed in onDestroy.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketIndexEntityNew;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.activity.GuideActivity;
import com.android.chayu.ui.adapter.holder.NetImageHolderView;
import com.android.chayu.ui.adapter.market.MarKetIndexListAdapter;
import com.android.chayu.ui.listener.MarketListener;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.ui.market.MarketHeJiActivity;
import com.android.chayu.ui.market.MarketMasterFamousActivity;
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.chayu.utils.PageJumpUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.CustomListView;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MarketFragmentNew extends BaseScrollViewFragment implements BaseView {
    /**
     * Time in milliseconds of the last scroll callback that passed the threshold. Starting at 0,
     * the first call always passes, because the current time minus 0 is far above 1800.
     */
    private long mFirstTime = 0L;
    /**
     * Root of the content layout, inflated in bindViewId. It is the view ButterKnife binds against
     * and the one addViewToLayout hands to the base class.
     */
    private View mMarketFragmentLayout;
    private MarketPresenter mMarketPresenter;

    /**
     * Side length in pixels of each square commend image, set in bindViewId.
     */
    private int mCommendWidth;
    /**
     * Width in pixels of each master or famous card, set in bindViewId.
     */
    private int mMasterWidth;
    private int mScreenWidth;
    /**
     * The "data" object of the last response as raw JSON. The list sections read their JSONObject
     * items from it.
     */
    private JSONObject mDataObject;
    /**
     * Typed parse of the same response. It is the source for the banner, commend, master and
     * famous sections.
     */
    private MarketIndexEntityNew mMarketIndexEntityNew;
    /**
     * These fields are bound by ButterKnife.bind against mMarketFragmentLayout, not the fragment's
     * own view. They stay null until bindViewId has run.
     */
    @BindView(R.id.market_fragment_new_cb)
    ConvenientBanner mMarketFragmentNewCb;
    @BindView(R.id.market_fragment_new_rb_dashi)
    TextView mMarketFragmentNewRbDashi;
    @BindView(R.id.market_fragment_new_rb_mingjia)
    TextView mMarketFragmentNewRbMingjia;
    @BindView(R.id.market_fragment_new_rb_mingxing)
    TextView mMarketFragmentNewRbMingxing;
    @BindView(R.id.market_fragment_new_rb_heji)
    TextView mMarketFragmentNewRbHeji;
    @BindView(R.id.market_fragment_new_rb_find)
    TextView mMarketFragmentNewRbFind;
    /**
     * The plain container holds the rebuilt item views, while the matching "All" layout wraps the
     * whole section and is the one shown or hidden. The same pairing holds for master and famous
     * below.
     */
    @BindView(R.id.market_fragment_new_ll_commend)
    LinearLayout mMarketFragmentNewLlCommend;
    @BindView(R.id.market_fragment_new_ll_commend_all)
    LinearLayout mMarketFragmentNewLlCommendAll;
    @BindView(R.id.market_fragment_new_clv_today)
    CustomListView mMarketFragmentNewClvToday;
    @BindView(R.id.market_fragment_new_ll_today_all)
    LinearLayout mMarketFragmentNewLlTodayAll;
    @BindView(R.id.market_fragment_new_clv_jingxuan)
    CustomListView mMarketFragmentNewClvJingxuan;
    @BindView(R.id.market_fragment_new_ll_jingxuan_all)
    LinearLayout mMarketFragmentNewLlJingxuanAll;
    @BindView(R.id.market_fragment_new_ll_master)
    LinearLayout mMarketFragmentNewLlMaster;
    @BindView(R.id.market_fragment_new_rl_master_more)
    RelativeLayout mMarketFragmentNewRlMasterMore;
    @BindView(R.id.market_fragment_new_ll_master_all)
    LinearLayout mMarketFragmentNewLlMasterAll;
    @BindView(R.id.market_fragment_new_clv_master_pro)
    CustomListView mMarketFragmentNewClvMasterPro;
    @BindView(R.id.market_fragment_new_rl_master_pro_more)
    RelativeLayout mMarketFragmentNewRlMasterProMore;
    @BindView(R.id.market_fragment_new_ll_master_pro_all)
    LinearLayout mMarketFragmentNewLlMasterProAll;
    @BindView(R.id.market_fragment_new_ll_famous)
    LinearLayout mMarketFragmentNewLlFamous;
    @BindView(R.id.market_fragment_new_rl_famous_more)
    RelativeLayout mMarketFragmentNewRlFamousMore;
    @BindView(R.id.market_fragment_new_ll_famous_all)
    LinearLayout mMarketFragmentNewLlFamousAll;
    @BindView(R.id.market_fragment_new_clv_famous_pro)
    CustomListView mMarketFragmentNewClvFamousPro;
    @BindView(R.id.market_fragment_new_rl_famous_pro_more)
    RelativeLayout mMarketFragmentNewRlFamousProMore;
    @BindView(R.id.market_fragment_new_ll_famous_pro_all)
    LinearLayout mMarketFragmentNewLlFamousProAll;

    @Override
    protected int bindLayoutId() {
        return R.layout.market_fragment_new;
    }

    @Override
    protected void bindViewId() {

        // Inflated with a null parent, so the root's own layout_ attributes are not applied here.
        // Placing the view is left to the base class via addViewToLayout.
        mMarketFragmentLayout = LayoutInflater.from(getActivity()).inflate(R.layout.market_fragment_new_layout, null);
        // Must happen before bindListener or any populate step touches the bound fields, otherwise
        // they are still null.
        ButterKnife.bind(this, mMarketFragmentLayout);
        // The fragment passes itself as the BaseView.
        mMarketPresenter = new MarketPresenter(getActivity(), this);

        mScreenWidth = UIHelper.getScreenWidth(getActivity());
        // Five commend images fit across the screen. For example, a 1080 px wide screen gives 216
        // px squares.
        mCommendWidth = mScreenWidth / 5;

        // Subtracts 40dp for spacing and halves the rest, so about two cards fit across. At
        // density 3, 40dp is 120 px, and (1080 - 120) / 2 = 480 px.
        mMasterWidth = (mScreenWidth - UIHelper.dip2px(getActivity(), 40)) / 2;
    }

    @Override
    protected void bindListener() {

        /**
         * 市集大师
         */
        mMarketFragmentNewRbDashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics event through MobclickAgent before navigating. Each tab
                // below does the same with its own event id.
                MobclickAgent.onEvent(getActivity(), "shiji_master");
                // Opens the same screen as the master "more" row, with flag 1.
                gotoMasterOrFamousActivity("9", 1);
            }
        });

        /**
         * 名人名家
         */
        mMarketFragmentNewRbMingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "shiji_famous");
                gotoMasterOrFamousActivity("10", 1);
            }
        });

        /**
         * 明星
         */
        mMarketFragmentNewRbMingxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "shiji_mingxing");
                Intent intent = new Intent(getActivity(), MingXingActivity.class);
                startActivity(intent);
                // Slides the new screen in with right_in and gives the leaving screen no exit
                // animation.
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });

        /**
         * 合集
         */
        mMarketFragmentNewRbHeji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "shiji_heji");
                Intent intent = new Intent(getActivity(), MarketHeJiActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });

        /**
         * 发现
         */
        mMarketFragmentNewRbFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "shiji_find");
                //判断第一次进入  1是又 0是没有
                String isFirst = (String) SharedPreferencesUtils.getParameter(getActivity(), "IsFirstIntoMarketFind", "1");
                // On the first visit a GuideActivity with Type 3 opens instead of the find screen.
                // Storing "0" afterwards sends every later tap straight to MarketFindActivity.
                // Only that later path plays the right_in animation.
                if (isFirst != null && isFirst.equals("1")) {
                    Intent intent = new Intent(getActivity(), GuideActivity.class);
                    intent.putExtra("Type", 3);
                    startActivity(intent);
                    SharedPreferencesUtils.setParameter(getActivity(), "IsFirstIntoMarketFind", "0");
                } else {
                    Intent intent = new Intent(getActivity(), MarketFindActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, 0);
                }
            }
        });

        /**
         * 大师更多
         */
        mMarketFragmentNewRlMasterMore.setOnClickListener(new OnMultiClickListener() {
            // The "more" rows use OnMultiClickListener, while the tab buttons above use a plain
            // View.OnClickListener.
            @Override
            public void onMultiClick(View view) {
                gotoMasterOrFamousActivity("9", 1);
            }
        });

        /**
         * 大师播客更多
         */
        mMarketFragmentNewRlMasterProMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Same Gid as the master row, but flag 2 selects the podcast view described in
                // gotoMasterOrFamousActivity.
                gotoMasterOrFamousActivity("9", 2);
            }
        });
        /**
         * 名人更多
         */
        mMarketFragmentNewRlFamousMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoMasterOrFamousActivity("10", 1);
            }
        });
        /**
         * 名人播客更多
         */
        mMarketFragmentNewRlFamousProMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                gotoMasterOrFamousActivity("10", 2);
            }
        });

        /**
         * 今日推荐
         */
        mMarketFragmentNewClvToday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast needs the adapter to return a JSONObject per position. These lists are
                // filled from JSONObject lists in initToday, initSelection, initMasterPro and
                // initFamousPro.
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
                jumpToNextActivity(jsonObject);
            }
        });

        /**
         * 每期精选
         */
        mMarketFragmentNewClvJingxuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
                jumpToNextActivity(jsonObject);
            }
        });

        /**
         * 大师播客
         */
        mMarketFragmentNewClvMasterPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
                jumpToNextActivity(jsonObject);
            }
        });
        /**
         * 名人播客
         */
        mMarketFragmentNewClvFamousPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
                jumpToNextActivity(jsonObject);
            }
        });

        /**
         * 已在顶部时自动刷新，否则滚动到顶部
         */
        MarketListener.getInstance().mOnMarketScrollListener = new MarketListener.OnMarketScrollListener() {
            @Override
            public void scroll() {
                // 30 * 60 is 1800, compared with a difference of System.currentTimeMillis()
                // values, so the threshold is 1800 milliseconds. mFirstTime holds the time of the
                // last call that passed.
                if ((System.currentTimeMillis() - mFirstTime) > 30 * 60) {
                    mFirstTime = System.currentTimeMillis();
                    // Posting runs the check on the view's message queue, after pending work such
                    // as layout, so getScrollY reads the current position.
                    mPullableScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // At scroll position 0 a pull refresh is started. Otherwise the view
                            // jumps to the top if it does not already report being there. If the
                            // scroll is nonzero but isScrolledToTop returns true, nothing happens.
                            if (mPullableScrollView.getScrollY() == 0) {
                                mPtrl.autoRefresh();
                            } else if (!mPullableScrollView.isScrolledToTop()) {
                                mPullableScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Left empty; the index data is requested with mIOAuthCallBack in init and handled in
     * populateData.
     */
    @Override
    public void onSuccess(BaseEntity entity) {
    }

    @Override
    public void onError(String msg) {
    }

    /**
     * 大师和名人跳转
     */
    private void gotoMasterOrFamousActivity(String Gid, int flag) {
        Intent intent = new Intent(getActivity(), MarketMasterFamousActivity.class);
        intent.putExtra("Gid", Gid);
        intent.putExtra("Flag", flag);//flag为2是大师和名人的播客，1是大师和名人
        startActivity(intent);
    }

    /**
     * 跳转页面，模板80和81不跳转
     */
    private void jumpToNextActivity(JSONObject jsonObject) {
        if ((JSONUtil.get(jsonObject, "template_id", "").equals("80")) || (JSONUtil.get(jsonObject, "template_id", "").equals("81"))) {

        } else if (jsonObject != null) {
            // The item's "jumpData" object is turned back into a string, the same form the card
            // clicks build with Gson, and PageJumpUtil decides the target.
            String data = JSONUtil.getJsonObject(jsonObject, "jumpData").toString();
            PageJumpUtil.jumpToNextPage(getActivity(), data);
        }
    }

    @Override
    protected void init() {
        // Hands the base class's mIOAuthCallBack to the presenter for the index request.
        mMarketPresenter.getMarketIndexNew(mIOAuthCallBack);
    }

    @Override
    protected void populateData(String response) {
        // The typed entity backs the bean-based sections. The same string is parsed again below
        // for the raw JSON lists.
        mMarketIndexEntityNew = new Gson().fromJson(response, MarketIndexEntityNew.class);

        mDataObject = JSONUtil.getJsonObject(JSONUtil.getStringToJson(response), "data");

        // Both fields are assigned before any section is built, because every init step reads one
        // of them. Each section shows or hides itself on its own, so one empty list does not
        // affect the others.
        initBanner();
        //推荐加载
        initCommend();

        //今日推荐加载
        initToday();

        //每期精选外层加载
        initSelection();

        //大师外层加载
        initMaster();

        //大师播客列表外层加载
        initMasterPro();

        //名人外层加载
        initFamous();

        //名人播客外层加载
        initFamousPro();

    }

    /**
     * 名人播客列表外层加载
     */
    private void initFamousPro() {
        // Reads the "famousPro" list from the raw data. A new adapter is created on each call,
        // replacing the list's previous one.
        List<JSONObject> proList = JSONUtil.getList(mDataObject, "famousPro");
        if (proList != null && proList.size() > 0) {
            MarKetIndexListAdapter adapter = new MarKetIndexListAdapter(getActivity());
            mMarketFragmentNewLlFamousProAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewClvFamousPro.setAdapter(adapter);
            adapter.setList(proList);
        } else {
            mMarketFragmentNewLlFamousProAll.setVisibility(View.GONE);
        }
    }

    /**
     * 名人外层加载
     */
    private void initFamous() {
        // The row is rebuilt from scratch on each call: removeAllViews drops earlier cards, so
        // repeated responses do not stack duplicates.
        List<MarketIndexEntityNew.DataBean.FamousBean> famous = mMarketIndexEntityNew.getData().getFamous();
        if (famous != null && famous.size() > 0) {
            mMarketFragmentNewLlFamousAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewLlFamous.removeAllViews();
            for (int i = 0; i < famous.size(); i++) {
                final MarketIndexEntityNew.DataBean.FamousBean beanFamous = famous.get(i);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.market_index_master_item, null);
                LinearLayout commendItemLl = (LinearLayout) inflate.findViewById(R.id.market_index_master_item_ll);
                final ImageView photo = (ImageView) inflate.findViewById(R.id.market_index_master_item_photo);
                TextView name = (TextView) inflate.findViewById(R.id.market_index_master_item_name);
                TextView dsc = (TextView) inflate.findViewById(R.id.market_index_master_item_desc);

                // Loads the thumbnail as a circle, using the same default image while loading and
                // on error.
                ImageLoaderUtil.loadNetWorkImageCircle(getActivity(), beanFamous.getThumb(), photo, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                name.setText(beanFamous.getTitle());
                dsc.setText(beanFamous.getDesc());


                // The fixed card width goes on the inner layout, while the inflated root keeps
                // wrap_content params set just below.
                UIHelper.setLayoutParams(commendItemLl, mMasterWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the last card gets a 10dp right margin. With three cards, only the card at
                // index 2 gets it, leaving space at the end of the row.
                if (i == (famous.size() - 1)) {
                    ll.setMargins(0, 0, UIHelper.dip2px(getActivity(), 10), 0);
                }
                inflate.setLayoutParams(ll);
                inflate.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // Each listener reads the final bean captured in its own iteration, so
                        // every card opens its own target. Gson turns the bean back into the JSON
                        // string PageJumpUtil takes.
                        MarketIndexEntityNew.DataBean.FamousBean.JumpDataBeanXXXXXXXXX data = beanFamous.getJumpData();
                        String json = new Gson().toJson(data);
                        PageJumpUtil.jumpToNextPage(getActivity(), json);
                    }
                });
                // Cards are added in list order, so the row shows the server's order.
                mMarketFragmentNewLlFamous.addView(inflate);
            }

        } else {
            mMarketFragmentNewLlFamousAll.setVisibility(View.GONE);
        }
    }

    /**
     * 大师播客列表外层加载
     */
    private void initMasterPro() {
        // Reads the "masterPro" list. It hides the section when the list is missing or empty, the
        // same as initFamousPro.
        List<JSONObject> proList = JSONUtil.getList(mDataObject, "masterPro");
        if (proList != null && proList.size() > 0) {
            MarKetIndexListAdapter adapter = new MarKetIndexListAdapter(getActivity());
            mMarketFragmentNewLlMasterProAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewClvMasterPro.setAdapter(adapter);
            adapter.setList(proList);
        } else {
            mMarketFragmentNewLlMasterProAll.setVisibility(View.GONE);
        }
    }

    /**
     * 大师外层加载
     */
    private void initMaster() {
        // Mirrors initFamous with master beans: same item layout, width, last-item margin and
        // click handling.
        List<MarketIndexEntityNew.DataBean.MasterBean> master = mMarketIndexEntityNew.getData().getMaster();
        if (master != null && master.size() > 0) {
            mMarketFragmentNewLlMasterAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewLlMaster.removeAllViews();
            for (int i = 0; i < master.size(); i++) {
                final MarketIndexEntityNew.DataBean.MasterBean beanMaster = master.get(i);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.market_index_master_item, null);
                LinearLayout commendItemLl = (LinearLayout) inflate.findViewById(R.id.market_index_master_item_ll);
                final ImageView photo = (ImageView) inflate.findViewById(R.id.market_index_master_item_photo);
                TextView name = (TextView) inflate.findViewById(R.id.market_index_master_item_name);
                TextView dsc = (TextView) inflate.findViewById(R.id.market_index_master_item_desc);

                ImageLoaderUtil.loadNetWorkImageCircle(getActivity(), beanMaster.getThumb(), photo, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                name.setText(beanMaster.getTitle());
                dsc.setText(beanMaster.getDesc());


                UIHelper.setLayoutParams(commendItemLl, mMasterWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == (master.size() - 1)) {
                    ll.setMargins(0, 0, UIHelper.dip2px(getActivity(), 10), 0);
                }
                inflate.setLayoutParams(ll);
                inflate.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // The master bean's jump data is serialized with Gson just like the famous
                        // cards.
                        MarketIndexEntityNew.DataBean.MasterBean.JumpDataBeanXXXXXX data = beanMaster.getJumpData();
                        String json = new Gson().toJson(data);
                        PageJumpUtil.jumpToNextPage(getActivity(), json);
                    }
                });
                mMarketFragmentNewLlMaster.addView(inflate);
            }

        } else {
            mMarketFragmentNewLlMasterAll.setVisibility(View.GONE);
        }

    }

    /**
     * 每期精选外层加载
     */
    private void initSelection() {
        // Reads the "jingxuan" list from the raw data. Item taps go through jumpToNextActivity via
        // the listener set in bindListener.
        List<JSONObject> jingxuanList = JSONUtil.getList(mDataObject, "jingxuan");
        if (jingxuanList != null && jingxuanList.size() > 0) {
            MarKetIndexListAdapter adapter = new MarKetIndexListAdapter(getActivity());
            mMarketFragmentNewLlJingxuanAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewClvJingxuan.setAdapter(adapter);
            adapter.setList(jingxuanList);
        } else {
            mMarketFragmentNewLlJingxuanAll.setVisibility(View.GONE);
        }
    }

    /**
     * 今日推荐加载
     */
    private void initToday() {
        // Reads the "today" list from the raw data, with the same show or hide rule as the other
        // list sections.
        List<JSONObject> todayList = JSONUtil.getList(mDataObject, "today");
        if (todayList != null && todayList.size() > 0) {
            MarKetIndexListAdapter adapter = new MarKetIndexListAdapter(getActivity());
            mMarketFragmentNewLlTodayAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewClvToday.setAdapter(adapter);
            adapter.setList(todayList);
        } else {
            mMarketFragmentNewLlTodayAll.setVisibility(View.GONE);
        }

    }

    /**
     * 推荐加载
     */
    private void initCommend() {
        // Like the master and famous rows, the commend row is cleared and rebuilt on each call.
        List<MarketIndexEntityNew.DataBean.CommendBean> commend = mMarketIndexEntityNew.getData().getCommend();
        if (commend != null && commend.size() > 0) {
            mMarketFragmentNewLlCommendAll.setVisibility(View.VISIBLE);
            mMarketFragmentNewLlCommend.removeAllViews();
            for (int i = 0; i < commend.size(); i++) {
                final MarketIndexEntityNew.DataBean.CommendBean commendBean = commend.get(i);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.market_fragment_commend_item, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.market_fragment_commend_item_iv);

                // Makes each image a square of mCommendWidth on both sides.
                UIHelper.setLayoutParams(imageView, mCommendWidth, mCommendWidth);

                String thumb = commendBean.getThumb();
                // A plain load, not the circular one used for the master and famous cards.
                ImageLoaderUtil.loadNetWorkImage(getActivity(), thumb, imageView, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the last item gets the 10dp end margin.
                if (i == (commend.size() - 1)) {
                    ll.setMargins(0, 0, UIHelper.dip2px(getActivity(), 10), 0);
                }
                inflate.setLayoutParams(ll);
                inflate.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // The commend bean's jump data is serialized with Gson and passed to
                        // PageJumpUtil.
                        MarketIndexEntityNew.DataBean.CommendBean.JumpDataBeanX data = commendBean.getJumpData();
                        String json = new Gson().toJson(data);
                        PageJumpUtil.jumpToNextPage(getActivity(), json);
                    }
                });
                mMarketFragmentNewLlCommend.addView(inflate);
            }

        } else {
            mMarketFragmentNewLlCommendAll.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部图片加载
     */
    private void initBanner() {
        // When topBanner is null the banner is left untouched, keeping whatever visibility and
        // pages it already had.
        if (mMarketIndexEntityNew.getData().getTopBanner() != null) {
            final List<MarketIndexEntityNew.DataBean.TopBannerBean> topBanner = mMarketIndexEntityNew.getData().getTopBanner();
            List<String> beanList = new ArrayList<>();

            // An empty list hides the banner. A non-empty one collects the thumbnail URLs in list
            // order.
            if (topBanner.size() > 0) {
                mMarketFragmentNewCb.setVisibility(View.VISIBLE);
                for (MarketIndexEntityNew.DataBean.TopBannerBean banner : topBanner) {
                    beanList.add(banner.getThumb());
                }

                // The pages auto-advance every 3000 ms. A page click looks up topBanner by
                // position, which matches because beanList was built from topBanner in the same
                // order.
                mMarketFragmentNewCb.setPages(new CBViewHolderCreator<NetImageHolderView>() {
                    @Override
                    public NetImageHolderView createHolder() {
                        return new NetImageHolderView();
                    }
                }, beanList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        MarketIndexEntityNew.DataBean.TopBannerBean.JumpDataBean data = topBanner.get(position).getJumpData();
                        String json = new Gson().toJson(data);
                        PageJumpUtil.jumpToNextPage(getActivity(), json);
                    }
                });
                // Dot indicators and looping are set only when there is more than one page. A
                // single page gets looping turned off and no indicator images.
                if (beanList.size() > 1) {
                    mMarketFragmentNewCb.setPageIndicator(new int[]{R.drawable.radiobutton_grey_dot_shape, R.drawable.radiobutton_white_dot_shape});
                    mMarketFragmentNewCb.setCanLoop(true);
                } else {
                    mMarketFragmentNewCb.setCanLoop(false);
                }
            } else {
                mMarketFragmentNewCb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected View addViewToLayout() {
        // Returns the content view inflated in bindViewId.
        return mMarketFragmentLayout;
    }

    @Override
    protected String dbModelName() {
        // Name string handed to the base class through dbModelName.
        return "MarketNew";
    }

    @Override
    public void onDestroy() {
        // Clears the singleton's reference before the base class tears down, so scroll calls stop
        // reaching this fragment and the singleton no longer holds it.
        MarketListener.getInstance().mOnMarketScrollListener = null;
        super.onDestroy();
    }
}
