/*
 * Builds the app's scrolling home page from two presenter requests. init first asks HomePresenter
 * for the header data, which the base fragment passes to populateData as a JSON string.
 * populateData fills the banner, icon grid, tea-category row, market, topic and article sections,
 * and hides each section that comes back empty. Only after that header request succeeds is the
 * first page of the recommend list requested; its rows go into HomeIndexListAdapter, and
 * onSuccess/onError show or hide that list. The fragment keeps one scroll-to-top listener in the
 * HomeListener singleton and clears it in onDestroy. Page index and page size are shared with the
 * base class across init and initLoadMore.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.home.HomeIndexNewEntity;
import com.android.chayu.mvp.presenter.HomePresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.CategoryAdapter;
import com.android.chayu.ui.adapter.home.HomeIndexListAdapter;
import com.android.chayu.ui.listener.HomeListener;
import com.android.chayu.ui.tea.TeaListActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.PageJumpUtil;
import com.android.chayu.views.CustomListView;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends the scroll-view fragment base. It is also the BaseView handed to HomePresenter in
 * bindLayoutId, so the presenter's list results come back to onSuccess/onError here.
 */
public class HomeFragmentNew extends BaseScrollViewFragment implements BaseView {
    @BindView(R.id.home_new_cbf_banner)
    ConvenientBannerFrame mHomeNewCbfBanner;
    @BindView(R.id.home_new_gv_list)
    CustomGridView mHomeNewGvList;
    @BindView(R.id.home_new_txt_market_more)
    TextView mHomeNewTxtMarketMore;
    @BindView(R.id.home_new_rl_market_more)
    AutoRelativeLayout mHomeNewRlMarketMore;
    @BindView(R.id.home_new_ll_market_list)
    AutoLinearLayout mHomeNewLlMarketList;
    @BindView(R.id.home_new_ll_market)
    AutoLinearLayout mHomeNewLlMarket;
    @BindView(R.id.home_new_txt_topic_more)
    TextView mHomeNewTxtTopicMore;
    @BindView(R.id.home_new_rl_topic_more)
    AutoRelativeLayout mHomeNewRlTopicMore;
    @BindView(R.id.home_new_ll_topic_list)
    AutoLinearLayout mHomeNewLlTopicList;
    @BindView(R.id.home_new_ll_topic)
    AutoLinearLayout mHomeNewLlTopic;
    @BindView(R.id.home_new_txt_article_more)
    TextView mHomeNewTxtArticleMore;
    @BindView(R.id.home_new_rl_artic_more)
    AutoRelativeLayout mHomeNewRlArticMore;
    @BindView(R.id.home_new_ll_article_list)
    AutoLinearLayout mHomeNewLlArticleList;
    @BindView(R.id.home_new_ll_article)
    AutoLinearLayout mHomeNewLlArticle;
    @BindView(R.id.home_new_ll_recommend)
    AutoLinearLayout mHomeNewLlRecommend;
    @BindView(R.id.home_new_lv_recommend)
    CustomListView mHomeNewLvRecommend;

    @BindView(R.id.home_new_ll_tea)
    AutoLinearLayout mHomeNewLlTea;
    @BindView(R.id.home_new_ll_tea_list)
    AutoLinearLayout mHomeNewLlTeaList;

    /**
     * Created in bindLayoutId and detached in onDestroy. Both the header request and the
     * recommend-list requests go through it.
     */
    private HomePresenter mHomePresenter;
    /**
     * Backs the icon grid. It must exist before bindViewId attaches it to mHomeNewGvList, which is
     * why it is created in bindLayoutId.
     */
    private CategoryAdapter mAdapter;
    /**
     * Assigned only in getBaseListAdapter. onSuccess reads its count without a null check, so it
     * must have been created before the first list result arrives.
     */
    private BaseJsonAdapter mHomeIndexListAdapter;
    /**
     * Footer view for the recommend list, inflated in bindViewId and handed to the base class
     * through addFooterViewToLayout.
     */
    TextView mHomeFragmentNewTxtNoMore;
    /**
     * Root of the header content. ButterKnife binds the section views from it, and addViewToLayout
     * returns it so the base class can place it in the page.
     */
    private View mHomeView;
    /**
     * Kept so onDestroy can tell whether the HomeListener singleton still holds this fragment's
     * listener before clearing it.
     */
    private HomeListener.OnHomeScrollListener mHomeScrollListener;


    @Override
    protected int bindLayoutId() {
        // Presenter and grid adapter are created here, before any view binding, because bindViewId
        // needs mAdapter to already exist.
        mHomePresenter = new HomePresenter(getActivity(), this);
        mAdapter = new CategoryAdapter(getActivity());
        return R.layout.home_layout;
    }

    @Override
    protected void bindViewId() {
        // Both views are inflated with a null parent. The base class attaches them later through
        // addFooterViewToLayout and addViewToLayout.
        mHomeFragmentNewTxtNoMore = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new_bot, null);
        mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new, null);
        // Binding against mHomeView also wires the @OnClick handler onViewClicked to the three
        // "more" rows inside that layout.
        ButterKnife.bind(this, mHomeView);
        mHomeNewGvList.setAdapter(mAdapter);
        // The recommend block starts hidden and is shown only when onSuccess finds rows in the
        // list adapter.
        mHomeNewLlRecommend.setVisibility(View.GONE);
    }

    @Override
    protected void bindListener() {
        // Grid items are the IconsBean objects given to mAdapter in populateData. Each icon's jump
        // data is turned back into JSON for PageJumpUtil to route.
        mHomeNewGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeIndexNewEntity.DataBean.IconsBean bean = (HomeIndexNewEntity.DataBean.IconsBean) parent.getItemAtPosition(position);
                String jumpDataJson = new Gson().toJson(bean.getJumpData());
                PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
            }
        });

        mHomeNewLvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject bean = (JSONObject) parent.getItemAtPosition(position);
                // Rows whose template_id is "73" or "74" do nothing on a row tap; every other row
                // navigates. A missing template_id reads as "" and therefore counts as navigable.
                // For example, a row with template_id "12" jumps to its jumpData.
                if (!JSONUtil.get(bean, "template_id", "").equals("74") && !JSONUtil.get(bean, "template_id", "").equals("73")) {
                    JSONObject jsonObject = JSONUtil.getJsonObject(bean, "jumpData");
                    String jumpDataJson = jsonObject.toString();
                    PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                }
            }
        });

        //点击状态栏滚动到顶部
        HomeListener.getInstance().mOnHomeScrollListener = mHomeScrollListener = new HomeListener.OnHomeScrollListener() {
            @Override
            public void scroll() {
                // Posting to the scroll view runs the check on the UI queue, after any pending
                // layout or scrolling has been applied.
                mPullableScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tap at the very top starts a pull-to-refresh, and a tap anywhere lower
                        // scrolls back up. Example: scrollY 0 calls autoRefresh; scrollY 800 calls
                        // fullScroll(FOCUS_UP). Neither branch runs when scrollY is non-zero but
                        // the view already reports being at the top.
                        if ( mPullableScrollView.getScrollY() == 0) {
                            mPtrl.autoRefresh();
                        }else if (!mPullableScrollView.isScrolledToTop()) {
                            mPullableScrollView.fullScroll(View.FOCUS_UP);
                        }
                    }
                });
            }
        };

    }

    /**
     * Chains the two loads. The recommend list is requested only from the header request's success
     * callback. The error callback is empty, so if the header fails no list page is requested
     * here.
     */
    @Override
    protected void init() {
        //加载首页广告等内容
        mHomePresenter.getHomeIndexNew(mIOAuthCallBack, "1.2", new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                //加载推荐内容
                mPageSize = 10;
                // Page index and size are sent as strings. mPageIndex comes from the base class
                // and is not changed here.
                mHomePresenter.getHomeIndexList(mListCallBack, "0.4", String.valueOf(mPageIndex), String.valueOf(mPageSize));
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Each list-backed section calls removeAllViews before rebuilding, so repeated calls (for
     * example on refresh) replace rows instead of adding duplicates. The banner and grid are
     * refreshed by setPages and setList instead.
     */
    @Override
    protected void populateData(String data) {
        //首页处理
        Gson gson = new Gson();
        // getData() is dereferenced directly by every section below, so the parsed entity must
        // contain a data object.
        HomeIndexNewEntity homeIndexNewEntity = gson.fromJson(data, HomeIndexNewEntity.class);

        //广告轮播图
        final List<HomeIndexNewEntity.DataBean.SlideBean> slide = homeIndexNewEntity.getData().getSlide();
        // Three parallel lists are filled in the same loop, so index i in each refers to slide i.
        // For example, the image, title and tag at index 2 all belong to the third slide.
        List<ImageBean> imageBeanList = new ArrayList<ImageBean>();
        List<String> remarkList = new ArrayList<String>();
        List<String> tagList = new ArrayList<String>();
        if (slide != null && slide.size() > 0) {
            mHomeNewCbfBanner.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.SlideBean bean : slide) {
                remarkList.add(bean.getTitle());
                ImageBean imageBean = new ImageBean(bean.getTitle(), bean.getThumb());
                imageBeanList.add(imageBean);
                tagList.add(bean.getTags());
            }
            // The holder creator makes a fresh NetworkImageHolderView for each page. The banner
            // auto-turns every 3000 ms, the same interval onResume restarts it with.
            mHomeNewCbfBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imageBeanList).setData(remarkList, tagList).
                    startTurning(3000).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The banner click position indexes straight into the captured slide list.
                    // This lines up only because the pages were built from slide in the same
                    // order.
                    HomeIndexNewEntity.DataBean.SlideBean.JumpDataBeanXXXXXX item = slide.get(position).getJumpData();
                    String jumpDataJson = new Gson().toJson(item);
                    PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                }
            });
        } else {
            mHomeNewCbfBanner.setVisibility(View.GONE);
        }

        //菜单图标
        List<HomeIndexNewEntity.DataBean.IconsBean> icons = homeIndexNewEntity.getData().getIcons();
        if (icons != null) {
            if (icons.size() > 0) {
                // The column count depends on the icon count. Up to 6 icons gives 3 columns, 7–8
                // gives 4, and 9–10 gives 5; for example, 7 icons give 4 columns across two rows.
                // More than 10 icons, or an empty list, leaves the previous column count
                // unchanged.
                if (icons.size() <= 6) {
                    mHomeNewGvList.setNumColumns(3);
                } else if (icons.size() <= 8) {
                    mHomeNewGvList.setNumColumns(4);
                } else if (icons.size() <= 10) {
                    mHomeNewGvList.setNumColumns(5);
                }
            }
            mAdapter.setList(icons);
            mAdapter.notifyDataSetChanged();
            // Called after the adapter has the new list, so any sizing it does is based on the
            // current items.
            UIHelper.setListViewHeightBasedOnChildren(mHomeNewGvList);
        }

        //茶类
        mHomeNewLlTeaList.removeAllViews();
        List<HomeIndexNewEntity.DataBean.TeaCateBean> teaCateBean = homeIndexNewEntity.getData().getTeaCate();
        if (teaCateBean != null && teaCateBean.size() > 0) {
            mHomeNewLlTea.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.TeaCateBean bean : teaCateBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_tea_item, null);
                ImageView pictureIv = view.findViewById(R.id.home_tea_item_iv_picture);
                TextView nameTxt = view.findViewById(R.id.home_tea_item_txt_name);

                ImageLoaderUtil.loadNetWorkImage(getActivity(), bean.getIco(), pictureIv,
                        R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                nameTxt.setText(bean.getName());

                // bid and name are copied into per-iteration finals, so each tea item's click
                // opens its own category rather than the last one in the loop.
                final String bid = Integer.toString(bean.getBid());
                final String name = bean.getName();

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TeaListActivity.class);
                        // Extras for TeaListActivity: a category search with the tea's name and
                        // bid, and Sid fixed at "0".
                        intent.putExtra("SearchType", "category");
                        intent.putExtra("TypeName", name);
                        intent.putExtra("Bid", bid);
                        intent.putExtra("Sid", "0");
                        startActivity(intent);
                        // Plays the right_in enter animation with no exit animation on the home
                        // page.
                        getActivity().overridePendingTransition(R.anim.right_in, 0);
                    }
                });

                mHomeNewLlTeaList.addView(view);
            }
        } else {
            mHomeNewLlTea.setVisibility(View.GONE);
        }

        //市集
        mHomeNewLlMarketList.removeAllViews();
        List<HomeIndexNewEntity.DataBean.ShijiBean> shijiBean = homeIndexNewEntity.getData().getShiji();
        if (shijiBean != null && shijiBean.size() > 0) {
            mHomeNewLlMarket.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.ShijiBean bean : shijiBean) {
                HomeIndexNewEntity.DataBean.ShijiBean.SourceBeanXXX sourceBeanXXX = bean.getSource();
                View view;
                // A market item uses the large recommend layout only when it has a source and its
                // template_id is "14". Any other item uses the plain card. For example, template
                // "14" without a source still gets the plain card.
                if (sourceBeanXXX == null || !bean.getTemplate_id().equals("14")) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new_market_item, null);
                    ImageView pictureIV = view.findViewById(R.id.home_fragment_new_market_iv_pic);
                    TextView tagTxt = view.findViewById(R.id.home_fragment_new_market_tag);
                    TextView titleTxt = view.findViewById(R.id.home_fragment_new_market_title);
                    ImageView photoIv = view.findViewById(R.id.home_fragment_new_market_photo);
                    RelativeLayout descriptionLayout = view.findViewById(R.id.home_fragment_new_market_rl_desc);
                    TextView describeTxt = view.findViewById(R.id.home_fragment_new_market_describe);

                    TextView nameTxt = view.findViewById(R.id.home_fragment_new_market_name);
                    TextView assistTxt = view.findViewById(R.id.home_fragment_new_market_assist);

                    // Every view lookup in this card is null-checked before use, so a layout
                    // without some of these ids still renders the rest.
                    if (pictureIV != null) {
                        ImageLoaderUtil.loadNetWorkImage(getActivity(), bean.getThumb(),
                                pictureIV, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                    }

                    if (tagTxt != null) {
                        if (!TextUtils.isEmpty(bean.getTag())) {
                            tagTxt.setVisibility(View.VISIBLE);
                            tagTxt.setText(bean.getTag());
                        } else {
                            tagTxt.setVisibility(View.GONE);
                        }
                    }

                    if (titleTxt != null) {
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            titleTxt.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bean.getPrefix())) {
                                // The prefix is drawn in a fixed colour, followed by " | ", and
                                // then the title in the default colour. For example, prefix "New"
                                // and title "Oolong" render as a coloured "New | " followed by
                                // "Oolong".
                                titleTxt.setText(Html.fromHtml("<font color='#893E20'>" + bean.getPrefix() + " | </font>"
                                        + bean.getTitle()));
                            } else {
                                titleTxt.setText(bean.getTitle());
                            }
                        } else {
                            titleTxt.setVisibility(View.GONE);
                        }
                    }

                    if (descriptionLayout != null) {
                        // The whole description block is hidden only when there is no description
                        // and also no author real name. If either one exists, the block shows and
                        // each part is then toggled on its own.
                        if (TextUtils.isEmpty(bean.getDesc()) && (sourceBeanXXX == null || TextUtils.isEmpty(sourceBeanXXX.getRealname()))) {
                            descriptionLayout.setVisibility(View.GONE);
                        } else {
                            descriptionLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bean.getDesc()) && describeTxt != null) {
                                describeTxt.setVisibility(View.VISIBLE);
                                describeTxt.setText(bean.getDesc());
                            } else {
                                describeTxt.setVisibility(View.GONE);
                            }

                            if (nameTxt != null) {
                                // The author name and circular avatar are shown or hidden
                                // together, both keyed on the source's real name.
                                if (sourceBeanXXX != null && !TextUtils.isEmpty(sourceBeanXXX.getRealname())) {
                                    nameTxt.setVisibility(View.VISIBLE);
                                    nameTxt.setText(sourceBeanXXX.getRealname());

                                    photoIv.setVisibility(View.VISIBLE);
                                    ImageLoaderUtil.loadNetWorkImageCircle(getActivity(), sourceBeanXXX.getAvatar(), photoIv,
                                            R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                                } else {
                                    nameTxt.setVisibility(View.GONE);
                                    photoIv.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // The source's subLeft text fills the assist line; the line is hidden when
                    // there is no source or subLeft is empty.
                    if (sourceBeanXXX != null && !TextUtils.isEmpty(sourceBeanXXX.getSubLeft())) {
                        assistTxt.setText(sourceBeanXXX.getSubLeft());
                        assistTxt.setVisibility(View.VISIBLE);
                    } else {
                        assistTxt.setVisibility(View.GONE);
                    }

                    //设置点击事件
                    String jumpDataJson = new Gson().toJson(bean.getJumpData());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                        }
                    });

                    // The avatar gets its own jump target from the source's jump data. Without
                    // that data the avatar has no listener of its own, and a tap on it is not
                    // routed separately from the card.
                    if (sourceBeanXXX != null && sourceBeanXXX.getJumpData() != null) {
                        String jumpDataJson2 = new Gson().toJson(sourceBeanXXX.getJumpData());
                        photoIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson2);
                            }
                        });
                    }
                } else {
                    //重点推荐项目
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new_recommend, null);
                    ImageView pictureIv = view.findViewById(R.id.home_fragment_new_recommend_iv_pic);
                    TextView tagTxt = view.findViewById(R.id.home_fragment_new_recommend_tag);
                    TextView titleTxt = view.findViewById(R.id.home_fragment_new_recommend_title);
                    TextView leftTxt = view.findViewById(R.id.home_fragment_new_recommend_txt_left);
                    TextView rightTxt = view.findViewById(R.id.home_fragment_new_recommend_txt_right);
                    TextView numTxt = view.findViewById(R.id.home_fragment_new_recommend_txt_right_num);

                    if (pictureIv != null) {
                        ImageLoaderUtil.loadNetWorkImage(getActivity(), bean.getThumb(),
                                pictureIv, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);
                    }

                    if (tagTxt != null) {
                        if (!TextUtils.isEmpty(bean.getTag())) {
                            tagTxt.setVisibility(View.VISIBLE);
                            tagTxt.setText(bean.getTag());
                        } else {
                            tagTxt.setVisibility(View.GONE);
                        }
                    }

                    if (titleTxt != null) {
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            titleTxt.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bean.getPrefix())) {
                                titleTxt.setText(Html.fromHtml("<font color='#893E20'>" + bean.getPrefix() + " | </font>"
                                        + bean.getTitle()));
                            } else {
                                titleTxt.setText(bean.getTitle());
                            }
                        } else {
                            titleTxt.setVisibility(View.GONE);
                        }
                    }

                    // This branch runs only when sourceBeanXXX is non-null, as the branch
                    // condition requires, so reading its details here cannot hit a null source.
                    HomeIndexNewEntity.DataBean.ShijiBean.SourceBeanXXX.CharactorDetail characterDetail = sourceBeanXXX.getCharactorDetail();
                    final HomeIndexNewEntity.DataBean.ShijiBean.SourceBeanXXX.GoodsDetail goodsDetail = sourceBeanXXX.getGoodsDetail();
                    // The left text links to the character detail and the right text to the goods
                    // detail. Each is serialised at click time and consumes its own taps, while
                    // the rest of the card uses the item's own jump data.
                    if (characterDetail != null) {
                        final HomeIndexNewEntity.DataBean.ShijiBean.SourceBeanXXX.CharactorDetail.JumpDataBean jumpDataBean = characterDetail.getJumpData();
                        if (leftTxt != null) {
                            leftTxt.setText(characterDetail.getTitle());
                            leftTxt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String jumpDataJson = new Gson().toJson(jumpDataBean);
                                    PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                                }
                            });
                        }
                    }

                    if (goodsDetail != null) {
                        final HomeIndexNewEntity.DataBean.ShijiBean.SourceBeanXXX.GoodsDetail.JumpDataBean jumpDataBean = goodsDetail.getJumpData();
                        if (rightTxt != null) {
                            rightTxt.setText(goodsDetail.getTitle());
                            rightTxt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String jumpDataJson = new Gson().toJson(jumpDataBean);
                                    PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                                }
                            });
                        }

                        if (numTxt != null) {
                            // A goods count of "0" or "" hides the number; any other value, such
                            // as "12", is shown as given.
                            if (goodsDetail.getGoodsNum().equals("0") || goodsDetail.getGoodsNum().equals("")) {
                                numTxt.setVisibility(View.GONE);
                            } else {
                                numTxt.setVisibility(View.VISIBLE);
                                numTxt.setText(goodsDetail.getGoodsNum());
                            }
                        }
                    }

                    //设置点击事件
                    String jumpDataJson = new Gson().toJson(bean.getJumpData());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                        }
                    });
                }

                mHomeNewLlMarketList.addView(view);
            }
        } else {
            mHomeNewLlMarket.setVisibility(View.GONE);
        }

        //专题
        mHomeNewLlTopicList.removeAllViews();
        // Topic cards always show image and title. Tag and description are hidden when empty, and
        // the source lines are toggled only when a source exists.
        List<HomeIndexNewEntity.DataBean.GroupBean> group = homeIndexNewEntity.getData().getGroup();
        if (group != null && group.size() > 0) {
            mHomeNewLlTopic.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.GroupBean bean : group) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new_item_havedesc, null);
                ImageView pictureIV = view.findViewById(R.id.home_fragment_new_market_item2_iv_pic);
                TextView tagTxt = view.findViewById(R.id.home_fragment_new_market_item2_tag);
                TextView titleTxt = view.findViewById(R.id.home_fragment_new_market_item2_title);
                TextView describeTxt = view.findViewById(R.id.home_fragment_new_market_item2_describe);
                TextView assistTxt = view.findViewById(R.id.home_fragment_new_market_item2_assist);
                TextView nameTxt = view.findViewById(R.id.home_fragment_new_market_item2_name);

                //图片、标题、tag、描述
                ImageLoaderUtil.loadNetWorkImage(getActivity(), bean.getThumb(),
                        pictureIV, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);

                if (!TextUtils.isEmpty(bean.getTag())) {
                    tagTxt.setVisibility(View.VISIBLE);
                    tagTxt.setText(bean.getTag());
                } else {
                    tagTxt.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getPrefix())) {
                    // The check tests the prefix, and the coloured part shows getPrefix().
                    titleTxt.setText(Html.fromHtml("<font color='#893E20'>" + bean.getPrefix() + " | </font>"
                            + bean.getTitle()));
                } else {
                    titleTxt.setText(bean.getTitle());
                }


                //描述
                if (!TextUtils.isEmpty(bean.getDesc())) {
                    describeTxt.setVisibility(View.VISIBLE);
                    describeTxt.setText(bean.getDesc());
                } else {
                    describeTxt.setVisibility(View.GONE);
                }

                //昵称、备注
                if (bean.getSource() != null) {
                    if (!TextUtils.isEmpty(bean.getSource().getSubLeft())) {
                        assistTxt.setVisibility(View.VISIBLE);
                        assistTxt.setText(bean.getSource().getSubLeft());
                    } else {
                        assistTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getSource().getSubRight())) {
                        nameTxt.setVisibility(View.VISIBLE);
                        nameTxt.setText(bean.getSource().getSubRight());
                    } else {
                        nameTxt.setVisibility(View.GONE);
                    }
                }

                //设置点击事件
                String jumpDataJson = new Gson().toJson(bean.getJumpData());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                    }
                });
                mHomeNewLlTopicList.addView(view);

            }

        } else {
            mHomeNewLlTopic.setVisibility(View.GONE);
        }

        //文章
        mHomeNewLlArticleList.removeAllViews();
        // Article cards follow the topic pattern but have no description line.
        List<HomeIndexNewEntity.DataBean.ArticleBean> article = homeIndexNewEntity.getData().getArticle();
        if (article != null && article.size() > 0) {
            mHomeNewLlArticle.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.ArticleBean bean : article) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new_item_no_desc, null);
                ImageView pictureIV = view.findViewById(R.id.home_fragment_new_article_iv_pic);
                TextView tagTxt = view.findViewById(R.id.home_fragment_new_article_tag);
                TextView titleTxt = view.findViewById(R.id.home_fragment_new_article_title);
                TextView assistTxt = view.findViewById(R.id.home_fragment_new_article_assist);
                TextView nameTxt = view.findViewById(R.id.home_fragment_new_article_name);

                //图片、标题、tag
                ImageLoaderUtil.loadNetWorkImage(getActivity(), bean.getThumb(),
                        pictureIV, R.mipmap.icon_defult_home_big, R.mipmap.icon_defult_home_big);

                if (!TextUtils.isEmpty(bean.getTag())) {
                    tagTxt.setVisibility(View.VISIBLE);
                    tagTxt.setText(bean.getTag());
                } else {
                    tagTxt.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getPrefix())) {
                    titleTxt.setText(Html.fromHtml("<font color='#893E20'>" + bean.getPrefix() + " | </font>"
                            + bean.getTitle()));
                } else {
                    titleTxt.setText(bean.getTitle());
                }


                //备注、昵称
                if (!TextUtils.isEmpty(bean.getSource().getSubLeft())) {
                    assistTxt.setText(bean.getSource().getSubLeft());
                }

                if (!TextUtils.isEmpty(bean.getSource().getSubRight())) {
                    nameTxt.setVisibility(View.VISIBLE);
                    nameTxt.setText(bean.getSource().getSubRight());
                } else {
                    nameTxt.setVisibility(View.GONE);
                }

                // As in the other sections, the row's jump data is serialised once and captured by
                // its click listener.
                String jumpDataJson = new Gson().toJson(bean.getJumpData());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpUtil.jumpToNextPage(getActivity(), jumpDataJson);
                    }
                });
                mHomeNewLlArticleList.addView(view);

            }

        } else {
            mHomeNewLlArticle.setVisibility(View.GONE);
        }

    }

    /**
     * Callback for recommend-list results. The section is shown once the adapter holds at least
     * one row and hidden when it is empty. The visibility check means an already-visible section
     * is not set again on each loaded page.
     */
    @Override
    public void onSuccess(BaseEntity entity) {
        if (mHomeIndexListAdapter.getCount() > 0) {
            if (mHomeNewLlRecommend.getVisibility() == View.GONE) {
                mHomeNewLlRecommend.setVisibility(View.VISIBLE);
                mHomeNewLvRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            mHomeNewLlRecommend.setVisibility(View.GONE);
            mHomeNewLvRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String result) {
        // Only a failure on the first page hides the recommend section. A failed later page keeps
        // the rows already shown; for example, an error on page 3 leaves pages 1–2 visible.
        if (mPageIndex == BaseApplication.getInstance().getFirstPageIndex()) {
            mHomeNewLlRecommend.setVisibility(View.GONE);
            mHomeNewLvRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public ListView getListView() {
        // Gives the base class the list that it fills from getBaseListAdapter and extends on
        // load-more.
        return mHomeNewLvRecommend;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // The new adapter is also kept in mHomeIndexListAdapter so onSuccess can read its row
        // count.
        mHomeIndexListAdapter = new HomeIndexListAdapter(getActivity());
        return mHomeIndexListAdapter;
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        // Requests the next list page with the same arguments as init, using the current
        // mPageIndex and the mPageSize set there.
        mHomePresenter.getHomeIndexList(mListCallBack, "0.4", String.valueOf(mPageIndex), String.valueOf(mPageSize));
    }

    @Override
    protected View addViewToLayout() {
        return mHomeView;
    }

    @Override
    protected View addFooterViewToLayout() {
        return mHomeFragmentNewTxtNoMore;
    }

    @Override
    protected String dbModelName() {
        // Fixed name handed to the base class for this screen's stored model.
        return "Home";
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Both flags are always true, so this page always offers load-more for the recommend list.
        return true;
    }


    @Override
    protected boolean doLoadMore() {
        return true;
    }

    /**
     * Each "more" row opens a target chosen by its numeric code, with empty Id and Url extras. Any
     * other view id reaching this handler does nothing.
     */
    @OnClick({R.id.home_new_rl_artic_more, R.id.home_new_rl_market_more, R.id.home_new_rl_topic_more})
    public void onViewClicked(View view) {
        String[][] extraData = new String[][]{
                {"Id", ""},
                {"Url", ""}
        };
        switch (view.getId()) {
            case R.id.home_new_rl_artic_more:
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1005", extraData);
                break;
            case R.id.home_new_rl_market_more:
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1003", extraData);
                break;
            case R.id.home_new_rl_topic_more:
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1004", extraData);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts at the same 3000 ms interval used when the banner was built, and
        // onPause stops it while the page is not visible.
        mHomeNewCbfBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHomeNewCbfBanner.stopTurning();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class is destroyed. The null check covers a
        // fragment destroyed before bindLayoutId ran.
        if (mHomePresenter != null) {
            mHomePresenter.detachView();
        }
        // The singleton is cleared only if it still holds this fragment's listener, so a listener
        // already registered by a newer instance is left in place.
        if (HomeListener.getInstance().mOnHomeScrollListener == mHomeScrollListener) {
            HomeListener.getInstance().mOnHomeScrollListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; nothing extra is released here.
        super.onDestroyView();
    }

}
