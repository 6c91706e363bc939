/*
 * Builds the market home page inside a scroll-view fragment. bindViewId inflates the content view,
 * binds its views and attaches the list adapter; bindListener wires the navigation entries and
 * registers a refresh-or-scroll-up callback on the MarketListener singleton. init asks the
 * presenter for the market index through the inherited callback, and populateData parses a JSON
 * string into MarketIndexEntityNew, then fills the banner, the recommended strip and one combined
 * list. Section titles are set on the entity's beans before it is re-serialized to JSON, so the
 * list rows built from that JSON carry them. onDestroy drops the singleton callback only while it
 * is still this fragment's.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketIndexEntityNew;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.ui.activity.GuideActivity;
import com.android.chayu.ui.adapter.holder.NetImageHolderView;
import com.android.chayu.ui.adapter.market.MarKetIndexChangeListAdapter;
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

public class MarketFragmentNewChange extends BaseScrollViewFragment {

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
    @BindView(R.id.market_fragment_new_ll_commend)
    LinearLayout mMarketFragmentNewLlCommend;
    @BindView(R.id.market_fragment_new_ll_commend_all)
    LinearLayout mMarketFragmentNewLlCommendAll;
    @BindView(R.id.market_fragment_new_clv_list)
    CustomListView mMarketFragmentNewClvList;
    //主view及数据源
    private MarketPresenter mMarketPresenter;
    /**
     * Inflated in bindViewId with no parent and returned from addViewToLayout, so the base class
     * places it.
     */
    private View mMarketFragmentLayout;
    /**
     * Latest parsed response; populateData replaces it and also hands it to the list adapter.
     */
    private MarketIndexEntityNew mMarketIndexEntityNew;
    private MarKetIndexChangeListAdapter mMarketIndexListAdapter;
    //热点推荐 宽度
    private int mCommendWidth;
    //大师作品宽度
    private int mMasterWidth;
    /**
     * Kept so onDestroy can tell whether the singleton still holds this fragment's listener.
     */
    private MarketListener.OnMarketScrollListener mOnMarketScrollListener;

    @Override
    protected void bindViewId() {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // added to a container.
        mMarketFragmentLayout = LayoutInflater.from(getActivity()).inflate(R.layout.market_fragment_new_change_layout, null);
        ButterKnife.bind(this, mMarketFragmentLayout);
        mMarketPresenter = new MarketPresenter(getActivity(), null);
        int screenWidth = UIHelper.getScreenWidth(getActivity());
        // Recommended icons are square at one fifth of the screen, e.g. a 1080 px screen gives 216
        // x 216 px.
        mCommendWidth = screenWidth / 5;
        mMasterWidth = (screenWidth - UIHelper.dip2px(getActivity(), 40)) / 2;
        // The adapter is created and attached once; populateData only swaps its list and entity.
        mMarketIndexListAdapter = new MarKetIndexChangeListAdapter(getActivity());
        mMarketFragmentNewClvList.setAdapter(mMarketIndexListAdapter);
    }

    @Override
    protected void bindListener() {
        //跳转大师作品列表
        mMarketFragmentNewRbDashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Master and famous works open the same activity and differ only in the Gid extra;
                // both pass Flag 1.
                gotoMasterOrFamousActivity("9", 1);
                MobclickAgent.onEvent(getActivity(), "shiji_master");
            }
        });
        //跳转名家作品列表
        mMarketFragmentNewRbMingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMasterOrFamousActivity("10", 1);
                MobclickAgent.onEvent(getActivity(), "shiji_famous");
            }
        });
        //明星
        mMarketFragmentNewRbMingxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shiji_mingxing");
                startActivity(new Intent(getActivity(), MingXingActivity.class));
                // Called right after startActivity so the new screen slides in from the right
                // while this one gets no exit animation.
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        //合集
        mMarketFragmentNewRbHeji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shiji_heji");
                startActivity(new Intent(getActivity(), MarketHeJiActivity.class));
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        //发现 首次进入先显示引导页
        mMarketFragmentNewRbFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shiji_find");
                // The default "1" means a missing preference counts as a first visit.
                String isFind = (String) SharedPreferencesUtils.getParameter(getActivity(), "IsFirstIntoMarketFind", "1");
                if (isFind != null && isFind.equals("1")) {
                    Intent intent = new Intent(getActivity(), GuideActivity.class);
                    intent.putExtra("Type", 3);
                    startActivity(intent);
                    // The flag is cleared as soon as the guide starts, so only the first tap shows
                    // the guide; that tap does not open MarketFindActivity.
                    SharedPreferencesUtils.setParameter(getActivity(), "IsFirstIntoMarketFind", "0");
                } else {
                    startActivity(new Intent(getActivity(), MarketFindActivity.class));
                    getActivity().overridePendingTransition(R.anim.right_in, 0);
                }
            }
        });
        // The singleton keeps only one listener, so this replaces any earlier one. It holds this
        // fragment until it is replaced or this fragment is destroyed.
        mOnMarketScrollListener = new MarketListener.OnMarketScrollListener() {
            @Override
            public void scroll() {
                // Posting runs the check on the UI thread after work already queued on the scroll
                // view, so the scroll position read is current.
                mPullableScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        //如果处于头部 进行刷新
                        if (mPullableScrollView.getScrollY() == 0) {
                            mPtrl.autoRefresh();
                        }
                        // 否则 跳至顶部
                        else if (!mPullableScrollView.isScrolledToTop()) {
                            mPullableScrollView.fullScroll(View.FOCUS_UP);
                        }
                    }
                });
            }
        };
        MarketListener.getInstance().mOnMarketScrollListener = mOnMarketScrollListener;
    }

    /**
     * 跳转大师或名家作品
     */
    private void gotoMasterOrFamousActivity(String gid, int flag) {
        // Unlike the other entries, no slide-in transition is applied here.
        Intent intent = new Intent(getActivity(), MarketMasterFamousActivity.class);
        intent.putExtra("Gid", gid);
        intent.putExtra("Flag", flag);
        startActivity(intent);
    }


    /**
     * 跳转详情
     */
    private void jumpToNextActivity(JSONObject js) {
        if (JSONUtil.get(js, "template_id", "").equals("80") || JSONUtil.get(js, "template_id", "").equals("81")) {

        } else {
            if (js != null) {
                JSONObject jsonObject = JSONUtil.getJsonObject(js, "jumpData");
                PageJumpUtil.jumpToNextPage(getActivity(), jsonObject.toString());
            }
        }
    }

    @Override
    protected void init() {
        // The response is handled through mIOAuthCallBack, which comes from the base class.
        mMarketPresenter.getMarketIndexNew(mIOAuthCallBack);
    }

    @Override
    protected void populateData(String data) {
        // Every later step reads from this entity, so a new response fully replaces what the page
        // shows.
        mMarketIndexEntityNew = new Gson().fromJson(data, MarketIndexEntityNew.class);
        //初始化数据
        final List<MarketIndexEntityNew.DataBean.TodayBean> today = mMarketIndexEntityNew.getData().getToday();
        // Only the first bean of each non-empty section gets the section heading; null or empty
        // sections are skipped.
        if (today != null && today.size() > 0) {
            today.get(0).setFirstTitle("今日主推");
        }
        List<MarketIndexEntityNew.DataBean.JingxuanBean> jingxuan = mMarketIndexEntityNew.getData().getJingxuan();
        if (jingxuan != null && jingxuan.size() > 0) {
            jingxuan.get(0).setFirstTitle("当日精选");
        }
        List<MarketIndexEntityNew.DataBean.MasterProBean> masterPro = mMarketIndexEntityNew.getData().getMasterPro();
        if (masterPro != null && masterPro.size() > 0) {
            masterPro.get(0).setFirstTitle("大师作品");
            // The last bean gets the footer title; with a single item the same bean carries both
            // heading and footer.
            masterPro.get(masterPro.size() - 1).setBotTitle("更多大师作品");
        }
        List<MarketIndexEntityNew.DataBean.FamousProBean> famousPro = mMarketIndexEntityNew.getData().getFamousPro();
        if (famousPro != null && famousPro.size() > 0) {
            famousPro.get(0).setFirstTitle("名家作品");
            famousPro.get(famousPro.size() - 1).setBotTitle("更多名家作品");
        }
        // Must come after the titles are set: the entity is serialized back to JSON so the list
        // rows, built from these objects, include the headings and footers.
        JSONObject json = JSONUtil.getJsonObject(JSONUtil.getStringToJson(new Gson().toJson(mMarketIndexEntityNew)), "data");

        //顶部banner
        if (mMarketIndexEntityNew.getData().getTopBanner() != null) {
            final List<MarketIndexEntityNew.DataBean.TopBannerBean> topBannerList = mMarketIndexEntityNew.getData().getTopBanner();
            List<String> mTopAdsResource = new ArrayList<>();
            if (topBannerList.size() > 0) {
                for (MarketIndexEntityNew.DataBean.TopBannerBean index_icon : topBannerList) {
                    mTopAdsResource.add(index_icon.getThumb());
                }
                // Click positions index topBannerList. The thumbs were added in the same order, so
                // page n opens the jump data of banner n.
                mMarketFragmentNewCb.setPages(
                        new CBViewHolderCreator<NetImageHolderView>() {
                            @Override
                            public NetImageHolderView createHolder() {
                                return new NetImageHolderView();
                            }
                        }, mTopAdsResource)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(3000)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                MarketIndexEntityNew.DataBean.TopBannerBean.JumpDataBean jumpDataBean = topBannerList.get(position).getJumpData();
                                PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpDataBean));
                            }
                        });
                // Only a multi-page banner gets dot indicators and looping; a single page stays
                // still without dots.
                if (mTopAdsResource.size() > 1) {
                    mMarketFragmentNewCb.setPageIndicator(new int[]{R.drawable.radiobutton_grey_dot_shape, R.drawable.radiobutton_white_dot_shape});
                    mMarketFragmentNewCb.setCanLoop(true);
                } else {
                    mMarketFragmentNewCb.setCanLoop(false);
                }
                mMarketFragmentNewCb.setVisibility(View.VISIBLE);
            } else {
                mMarketFragmentNewCb.setVisibility(View.GONE);
            }
        }
        //热点推荐
        List<MarketIndexEntityNew.DataBean.CommendBean> commend = mMarketIndexEntityNew.getData().getCommend();
        if (commend != null && commend.size() > 0) {
            // Cleared first so a repeated populateData does not append a second copy of the items.
            mMarketFragmentNewLlCommend.removeAllViews();
            for (int i = 0; i < commend.size(); i++) {
                final MarketIndexEntityNew.DataBean.CommendBean commendBean = commend.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.market_fragment_commend_item, null);
                ImageView iv = (ImageView) view.findViewById(R.id.market_fragment_commend_item_iv);
                // Each icon uses the square size worked out in bindViewId.
                UIHelper.setLayoutParams(iv, mCommendWidth, mCommendWidth);
                ImageLoaderUtil.loadNetWorkImage(getActivity(), commendBean.getThumb(), iv, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                //设置布局位置
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the last item gets a 10 dp right margin, leaving a gap at the end of the
                // row.
                if (i == commend.size() - 1) {
                    params.setMargins(0, 0, UIHelper.dip2px(getActivity(), 10), 0);
                }
                view.setLayoutParams(params);
                view.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Each item's jump data is turned back into JSON for PageJumpUtil,
                        // captured per item through the final commendBean.
                        final MarketIndexEntityNew.DataBean.CommendBean.JumpDataBeanX jumpData = commendBean.getJumpData();
                        PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(jumpData));
                    }
                });
                mMarketFragmentNewLlCommend.addView(view);
            }
            // The whole recommended section, heading included, shows only when there is at least
            // one item.
            mMarketFragmentNewLlCommendAll.setVisibility(View.VISIBLE);
        } else {
            mMarketFragmentNewLlCommendAll.setVisibility(View.GONE);
        }
        //今日主推listView
        mMarketIndexListAdapter.setMarketIndexEntityNew(mMarketIndexEntityNew);
        List<JSONObject> todayList = JSONUtil.getList(json, "today");
        List<JSONObject> jingxuanList = JSONUtil.getList(json, "jingxuan");
        List<JSONObject> masterProList = JSONUtil.getList(json, "masterPro");
        List<JSONObject> famousProList = JSONUtil.getList(json, "famousPro");
        // Rows are concatenated as today, jingxuan, masterPro, famousPro. With 2, 3, 4 and 4 items
        // that is 13 rows: headings at positions 0, 2, 5 and 9, footers at 8 and 12.
        todayList.addAll(jingxuanList);
        todayList.addAll(masterProList);
        todayList.addAll(famousProList);
        mMarketIndexListAdapter.setList(todayList);
        //更新数据源
        mMarketIndexListAdapter.notifyDataSetChanged();
    }

    @Override
    protected View addViewToLayout() {
        // Returns the view built in bindViewId, so that method must have run before this is
        // called.
        return mMarketFragmentLayout;
    }

    @Override
    protected int bindLayoutId() {
        // The fragment's outer scroll layout; the market content comes from addViewToLayout.
        return R.layout.common_scrollview;
    }

    @Override
    protected String dbModelName() {
        return "MarketNew";
    }

    @Override
    public void onDestroy() {
        // A newer fragment may have replaced the singleton's listener; clearing only this
        // fragment's own keeps the newer one in place.
        if (MarketListener.getInstance().mOnMarketScrollListener == mOnMarketScrollListener) {
            MarketListener.getInstance().mOnMarketScrollListener = null;
        }
        super.onDestroy();
    }
}
