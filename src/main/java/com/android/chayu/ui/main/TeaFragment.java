/*
 * Shows a tea section with three tabs (tea types, brands and a top list) inside the scroll
 * container that the base fragment supplies. The field flag holds the current tab: the radio group
 * listener sets it, swaps which section is visible and calls init. init then requests that tab's
 * data through TeaPresenter, and replies are forwarded to the base class's callback. populateData
 * parses the JSON by the same flag, and dbModelName picks its model name from it too. For the
 * types tab, the banner images, titles and tags are kept in three parallel lists indexed by banner
 * page.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.TeaTypeEntity;
import com.android.chayu.mvp.entity.tea.TeaBrandEntity;
import com.android.chayu.mvp.entity.tea.TeaTopEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.ui.adapter.HotBrandAdapter;
import com.android.chayu.ui.adapter.holder.NetImageHolderView;
import com.android.chayu.ui.adapter.tea.BrandInitialAdapter;
import com.android.chayu.ui.adapter.tea.BrandInitialChildrenAdapter;
import com.android.chayu.ui.adapter.tea.TeaTopAdapter;
import com.android.chayu.ui.adapter.tea.TeaTypeGridViewAdapter;
import com.android.chayu.ui.listener.TeaListener;
import com.android.chayu.ui.tea.TeaListActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.MyGridView;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.ImageLoaderUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 茶叶的fragment
 */
public class TeaFragment extends BaseScrollViewFragment {
    private TeaPresenter mTeaPresenter;
    private RadioButton mRbTeaType;
    private RadioButton mRbTeaBrand;
    private RadioButton mRbTeaList;
    private RadioGroup mTeaTypeGroup;
    private ListView mTeaFragmentLv;
    private LinearLayout mTeaTypeLinearLayout;
    private View mTeaFragmentLvLayout;
    private ConvenientBanner mTeaConvenientBanner;
    private TextView mTvContent;
    private RadioGroup mPoint;
    private TextView mTag;
    private LinearLayout mBrandLinearLayout;

    /**
     * One dot per banner image, in page order, so a page position indexes straight into this list.
     */
    private List<RadioButton> rbtns = new ArrayList<>();
    private MyGridView mGvHotBrand;
    private MyGridView mGvBrand;
    private MyGridView mGvBrandInitial;

    private List<String> mImages; // 广告图片

    private List<String> mTitles; // 广告的标题

    private List<TeaTypeEntity.DataBean.BannerBean> mBannerBeanList; // 茶叶类型广告banner

    private List<String> mTags; // 标签

    private List<TeaTypeEntity.DataBean.CategoryListBean> mCategoryListBeanList; // 茶品类型

    /**
     * Children of the letter group most recently opened in the brand grid; the children grid reads
     * it with positions shifted down by one.
     */
    private List<TeaBrandEntity.DataBean.BrandListBean.ListBean> mListBeanList; // 三级品牌

    /**
     * 1 = tea types, 2 = brands, 3 = top list; starting at 1 makes the first load the types tab.
     */
    private int flag = 1;

    /**
     * Kept so onDestroy can unregister it only while the singleton still points at this instance.
     */
    private TeaListener.OnTeaScrollListener mTeaScrollListener;

    @Override
    protected String dbModelName() {
        // Any flag other than 1, 2 or 3 yields an empty name.
        String dbModelName = "";
        if (flag == 3) {
            dbModelName = "Top";
        } else if (flag == 2) {
            dbModelName = "Brand";
        } else if (flag == 1) {
            dbModelName = "TeaType";
        }
        return dbModelName;
    }

    @Override
    protected View addViewToLayout() {
        // Returns the tree inflated in bindViewId, so that method must have run before this one.
        return mTeaFragmentLvLayout;
    }

    @Override
    protected int bindLayoutId() {
        // The presenter is created here; its subscriptions are released in onDestroy.
        mTeaPresenter = new TeaPresenter(getActivity(), null);
        return R.layout.fragment1_tea;
    }

    @Override
    protected void bindViewId() {
        // Inflated with no parent and handed to the base class through addViewToLayout; every
        // lookup below searches this tree, not the fragment's own root.
        mTeaFragmentLvLayout = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_list, null);
        mTeaTypeLinearLayout = (LinearLayout) mTeaFragmentLvLayout.findViewById(R.id.tea_fragment_ll_teatype);
        mBrandLinearLayout = (LinearLayout) mTeaFragmentLvLayout.findViewById(R.id.tea_fragment_ll_brand);
        mTeaConvenientBanner = (ConvenientBanner) mTeaFragmentLvLayout.findViewById(R.id.tea_convenient_banner);
        mTvContent = (TextView) mTeaFragmentLvLayout.findViewById(R.id.tv_content);
        mPoint = (RadioGroup) mTeaFragmentLvLayout.findViewById(R.id.rg_group_point);
        mTag = (TextView) mTeaFragmentLvLayout.findViewById(R.id.tv_tag);
        mTeaTypeGroup = (RadioGroup) mTeaFragmentLvLayout.findViewById(R.id.rg_tea_type_group);
        mRbTeaType = (RadioButton) mTeaFragmentLvLayout.findViewById(R.id.rb_tea_type);
        mRbTeaBrand = (RadioButton) mTeaFragmentLvLayout.findViewById(R.id.rb_tea_brand);
        mRbTeaList = (RadioButton) mTeaFragmentLvLayout.findViewById(R.id.rb_tea_list);

        mTeaFragmentLv = (ListView) mTeaFragmentLvLayout.findViewById(R.id.tea_fragment_lv);
        mGvHotBrand = (MyGridView) mTeaFragmentLvLayout.findViewById(R.id.gv_hot_brand);
        mGvBrand = (MyGridView) mTeaFragmentLvLayout.findViewById(R.id.gv_brand);
        mGvBrandInitial = (MyGridView) mTeaFragmentLvLayout.findViewById(R.id.gv_brand_initial);

    }

    @Override
    protected void bindListener() {
        mTeaTypeGroup.setOnCheckedChangeListener(new MyCheckChangeListener());

        // The singleton listener lets other code ask this fragment to return to the top of its
        // scroll view.
        mTeaScrollListener = new TeaListener.OnTeaScrollListener() {
            @Override
            public void scroll() {
                // 滚动事件，未在顶部时滚回顶部
                mPullableScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // post defers the check until the view has been laid out; fullScroll only
                        // runs when the view is not already at the top.
                        if (!mPullableScrollView.isScrolledToTop()) {
                            // 控制滚动指定ScrollView
                            mPullableScrollView.fullScroll(View.FOCUS_UP);
                        }

                    }
                });
            }
        };
        TeaListener.getInstance().mOnTeaScrollListener = mTeaScrollListener;
    }

    private void initBanner() {
        List<String> networkImages = new ArrayList<>();

        for (int i = 0; i < mTitles.size(); i++) {
            networkImages.add(String.valueOf(i + 1));
        }

        // 设置广告资源
        mTeaConvenientBanner.setPages(new CBViewHolderCreator<NetImageHolderView>() {
            @Override
            public NetImageHolderView createHolder() {
                return new NetImageHolderView();
            }
        }, mImages);

        // 添加点
        rbtns.clear();
        // Clearing both the list and the group stops a reload from appending a second set of dots.
        mPoint.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setPadding(6, 0, 6, 0);
            radioButton.setButtonDrawable(R.drawable.tab_selector_banner_dian);
            rbtns.add(radioButton);
            mPoint.addView(radioButton);
        }
        // 添加点结束

        if (!rbtns.isEmpty()) {
            rbtns.get(0).setChecked(true);
            mTvContent.setText(mTitles.get(0));
            mTag.setText(mTags.get(0));
        }

        // 点击事件
        mTeaConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mBannerBeanList, which holds the images in the same order. For
                // example, tapping the third page (position 2) reads bean 2's jump data; its int
                // type becomes a string and its Id and Url are passed as name/value pairs.
                TeaTypeEntity.DataBean.BannerBean.JumpDataBean jumpData = mBannerBeanList.get(position).getJumpData();
                String Url = jumpData.getUrl();
                String Id = jumpData.getId();
                String Type = Integer.toString(jumpData.getType());
                String[][] params = {{"Id", Id}, {"Url", Url}};
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), Type, params);

            }
        });
        // 页面切换事件
        mTeaConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking one RadioButton inside a RadioGroup unchecks the others, so only the
                // current page's dot stays lit.
                mTag.setText(mTags.get(position));
                mTvContent.setText(mTitles.get(position));
                rbtns.get(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void init() {
        // An answer for a tab that is no longer shown is dropped, so it is never parsed as the
        // current tab's data.
        final int requestFlag = flag;
        IOAuthCallBack callBack = new IOAuthCallBack() {
            @Override
            public void onSuccess(String result) {
                if (requestFlag == flag) {
                    mIOAuthCallBack.onSuccess(result);
                }
            }

            @Override
            public void onFailue(String error) {
                if (requestFlag == flag) {
                    mIOAuthCallBack.onFailue(error);
                }
            }

            @Override
            public void onStart() {
                // Start notifications are forwarded without the tab check.
                mIOAuthCallBack.onStart();
            }
        };

        // A flag outside 1 to 3 issues no request.
        switch (flag) {
            case 3:
                mTeaPresenter.getTeaTopData(callBack);
                break;
            case 2:
                mTeaPresenter.getTeaBrandData(callBack);
                break;
            case 1:
                mTeaPresenter.getTeaTypeData(callBack);
                break;

        }
    }

    @Override
    protected void populateData(String result) {
        // Because init drops stale replies, result here belongs to the tab that flag names now.
        switch (flag) {
            case 3:
                initTop(result);
                break;
            case 2:
                initBrand(result);
                break;
            case 1:
                initTeaType(result);
                break;
        }
    }

    private void initTop(String result) {
        // Both lists are passed to TeaTopAdapter in one map under the keys topCateBeanList and
        // topListBeanList.
        TeaTopEntity entity = new Gson().fromJson(result, TeaTopEntity.class);

        List<TeaTopEntity.DataBean.TopCateBean> topCateBeanList = entity.getData().getTopCate();
        List<TeaTopEntity.DataBean.TopListBean> topListBeanList = entity.getData().getTopList();
        // 列表方法
        Map<String, Object> map = new HashMap<>();
        map.put("topCateBeanList", topCateBeanList);
        map.put("topListBeanList", topListBeanList);

        TeaTopAdapter adapter = new TeaTopAdapter(getActivity(), map);

        if (map.size() > 0) {
            mTeaFragmentLv.setAdapter(adapter);
        }
        // A new adapter is built on every reload and then refreshed.
        adapter.notifyDataSetChanged();
    }

    private void initBrand(String result) {
        // The two lists are final because the click listeners below capture them.
        TeaBrandEntity entity = new Gson().fromJson(result, TeaBrandEntity.class);

        final List<TeaBrandEntity.DataBean.BrandListBean> brandListBeanList = entity.getData().getBrandList();
        final List<TeaBrandEntity.DataBean.BrandHotBean> brandHotBeanList = entity.getData().getBrandHot();

        // Adapters are replaced only for non-empty lists; an empty or missing list leaves the
        // previous adapter on screen.
        if (brandHotBeanList != null && brandHotBeanList.size() > 0) {
            mGvHotBrand.setAdapter(new HotBrandAdapter(getActivity(), brandHotBeanList));
        }
        if (brandListBeanList != null && brandListBeanList.size() > 0) {
            mGvBrand.setAdapter(new BrandInitialAdapter(getActivity(), brandListBeanList));
        }

        // A hot-brand tap opens the tea list filtered by that brand's id and name.
        mGvHotBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String brandid = brandHotBeanList.get(i).getBrandid();
                Intent intent = new Intent(getActivity(), TeaListActivity.class);
                intent.putExtra("brandid", brandid);
                intent.putExtra("searchType", "brand");
                intent.putExtra("brandName", brandHotBeanList.get(i).getName());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });

        mGvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 of the letter grid opens the brand list with brandid "0", titled with
                // the first group's letter.
                if (i == 0) {
                    String brandid = "0";
                    Intent intent = new Intent(getActivity(), TeaListActivity.class);
                    intent.putExtra("brandid", brandid);
                    intent.putExtra("searchType", "brand");
                    intent.putExtra("brandName", brandListBeanList.get(i).getLetter());
                    startActivity(intent);

                } else {
                    List<TeaBrandEntity.DataBean.BrandListBean.ListBean> listBeanList = brandListBeanList.get(i).getList();
                    // With no children, mListBeanList and the children adapter keep their previous
                    // values, but the grids are still swapped below.
                    if (listBeanList != null && listBeanList.size() > 0) {
                        mListBeanList = listBeanList;
                        BrandInitialChildrenAdapter adapter = new BrandInitialChildrenAdapter(getActivity(), mListBeanList, brandListBeanList.get(i).getLetter());
                        mGvBrandInitial.setAdapter(adapter);
                    }
                    // The letter grid and the children grid take turns in the same space; only one
                    // is visible at a time.
                    mGvBrand.setVisibility(View.GONE);
                    mGvBrandInitial.setVisibility(View.VISIBLE);
                }
            }
        });

        mGvBrandInitial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In the children grid, position 0 switches back to the letter grid. Other
                // positions map to mListBeanList one lower, so position 3 opens brand
                // mListBeanList.get(2).
                if (i == 0) {
                    mGvBrand.setVisibility(View.VISIBLE);
                    mGvBrandInitial.setVisibility(View.GONE);
                } else {
                    String brandid = String.valueOf(mListBeanList.get(i - 1).getBrandid());
                    Intent intent = new Intent(getActivity(), TeaListActivity.class);
                    intent.putExtra("brandid", brandid);
                    intent.putExtra("searchType", "brand");
                    intent.putExtra("brandName", mListBeanList.get(i - 1).getName());
                    startActivity(intent);

                }
            }
        });

    }

    private void initTeaType(String result) {
        // Titles, images and tags are added in the same loop, so index n in each list describes
        // banner n; initBanner depends on this.
        TeaTypeEntity entity = new Gson().fromJson(result, TeaTypeEntity.class);

        mBannerBeanList = entity.getData().getBanner();
        mImages = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTags = new ArrayList<>();
        for (TeaTypeEntity.DataBean.BannerBean bean :
                mBannerBeanList) {
            mTitles.add(bean.getTitle());
            mImages.add(bean.getThumb());
            mTags.add(bean.getTags());
        }
        mCategoryListBeanList = entity.getData().getCategoryList();
        // 轮播图
        initBanner();

        // Rows are removed before rebuilding, so a refresh replaces the category rows instead of
        // appending to them.
        mTeaTypeLinearLayout.removeAllViews();
        for (int m = 0; m < mCategoryListBeanList.size(); m++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tea_type, null);
            ImageView ivType = (ImageView) view.findViewById(R.id.iv_type_img);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_type_title);

            ImageView ivUpDown = (ImageView) view.findViewById(R.id.iv_up_down);
            final MyGridView gvType = (MyGridView) view.findViewById(R.id.gv_chaping_type);
            RelativeLayout rlType = (RelativeLayout) view.findViewById(R.id.rl_tea_type);
            final String bigTypeName = mCategoryListBeanList.get(m).getName();
            final String bid = Integer.toString(mCategoryListBeanList.get(m).getBid());
            // The "全部" row has no arrow; tapping it opens the full list instead of expanding.
            if (bigTypeName.equals("全部")) {
                ivUpDown.setVisibility(View.GONE);
            }

            // 茶品图片
            ImageLoaderUtil.loadNetWorkImageCircle(getActivity(), mCategoryListBeanList.get(m).getIco(), ivType, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

            // 茶品标题
            tvTitle.setText(mCategoryListBeanList.get(m).getName());
            final List<TeaTypeEntity.DataBean.CategoryListBean.ChildrenBean> childrenBeanList = mCategoryListBeanList.get(m).getChildren();
            if (childrenBeanList != null && childrenBeanList.size() > 0) {

                // The children grid gets an adapter only when the category has children.
                TeaTypeGridViewAdapter adapter = new TeaTypeGridViewAdapter(getActivity(), childrenBeanList);
                gvType.setAdapter(adapter);
                UIHelper.setGrideViewHeightBasedOnChildren(gvType);
                adapter.notifyDataSetChanged();
            }
            // A final copy of m, because the click listener runs after the loop has moved on.
            final int tempIndex = m;
            rlType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's name is read again from mCategoryListBeanList at click time, so a
                    // later reload that replaces the list changes what this index refers to.
                    if (mCategoryListBeanList.get(tempIndex).getName().equals("全部")) {

                        Intent intent = new Intent(getActivity(), TeaListActivity.class);
                        intent.putExtra("sid", "0");
                        intent.putExtra("typeName", "全部");
                        intent.putExtra("searchType", "category");
                        intent.putExtra("bid", "0");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, 0);
                    } else {
                        // Works as an accordion. The tapped row toggles and every other row is
                        // collapsed, with a down arrow and color_333 text. For example, if row 2
                        // is open, tapping row 2 closes it, and tapping row 4 opens row 4 and
                        // closes row 2.
                        for (int i = 0; i < mTeaTypeLinearLayout.getChildCount(); i++) {
                            View linearLayoutChildAt = mTeaTypeLinearLayout.getChildAt(i);
                            TextView tvTypeTitle = (TextView) linearLayoutChildAt.findViewById(R.id.tv_type_title);
                            ImageView ivArrow = (ImageView) linearLayoutChildAt.findViewById(R.id.iv_up_down);

                            MyGridView gvType = (MyGridView) linearLayoutChildAt.findViewById(R.id.gv_chaping_type);
                            if (i == tempIndex) {
                                if (gvType.getVisibility() == View.GONE) {
                                    gvType.setVisibility(View.VISIBLE);
                                    ivArrow.setImageResource(R.mipmap.up_icon);
                                    tvTypeTitle.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                                } else {
                                    gvType.setVisibility(View.GONE);
                                    ivArrow.setImageResource(R.mipmap.down_icon);
                                    tvTypeTitle.setTextColor(getActivity().getResources().getColor(R.color.color_333));
                                }
                            } else {
                                ivArrow.setImageResource(R.mipmap.down_icon);
                                gvType.setVisibility(View.GONE);
                                tvTypeTitle.setTextColor(getActivity().getResources().getColor(R.color.color_333));
                            }
                        }
                    }
                }
            });

            gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Clicks at positions past the end of the children list return early.
                    if (i > childrenBeanList.size() - 1) {
                        return;
                    }
                    TeaTypeEntity.DataBean.CategoryListBean.ChildrenBean itemAtPosition = (TeaTypeEntity.DataBean.CategoryListBean.ChildrenBean) adapterView.getItemAtPosition(i);
                    final String sid = childrenBeanList.get(i).getSid();
                    Intent intent = new Intent(getActivity(), TeaListActivity.class);
                    // Position 0 sends sid "0" with the parent category's name; other positions
                    // send the child's sid and the name of the adapter's item. Every position
                    // sends the parent's bid.
                    if (i == 0) {
                        intent.putExtra("sid", "0");
                        intent.putExtra("typeName", bigTypeName);
                    } else {
                        intent.putExtra("sid", sid);
                        intent.putExtra("typeName", itemAtPosition.getName());

                    }
                    intent.putExtra("bid", bid);
                    intent.putExtra("searchType", "category");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, 0);
                }
            });

            mTeaTypeLinearLayout.addView(view);
        }
    }

    class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
            // mIsFirstIn is a base-class field, cleared on every tab switch before the reload.
            mIsFirstIn = false;
            // Each tab shows exactly one of the three sections: type rows, list view or brand
            // layout.
            switch (checkID) {
                case R.id.rb_tea_type:
                    flag = 1;
                    mTeaTypeLinearLayout.setVisibility(View.VISIBLE);
                    mTeaFragmentLv.setVisibility(View.GONE);
                    mBrandLinearLayout.setVisibility(View.GONE);
                    break;
                case R.id.rb_tea_brand:
                    flag = 2;
                    mTeaTypeLinearLayout.setVisibility(View.GONE);
                    mTeaFragmentLv.setVisibility(View.GONE);
                    mBrandLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_tea_list:
                    flag = 3;
                    mTeaTypeLinearLayout.setVisibility(View.GONE);
                    mTeaFragmentLv.setVisibility(View.VISIBLE);
                    mBrandLinearLayout.setVisibility(View.GONE);

                    break;
            }
            // init runs after flag is set, so both the request and its stale-reply check use the
            // new tab.
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开启轮播
        mTeaConvenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTeaConvenientBanner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTeaPresenter != null) {
            // The presenter may still be null if the layout was never bound.
            mTeaPresenter.onUnsubscribe();
        }
        // The singleton is cleared only while it still holds this fragment's listener, so a
        // listener registered by another instance is left alone.
        if (TeaListener.getInstance().mOnTeaScrollListener == mTeaScrollListener) {
            TeaListener.getInstance().mOnTeaScrollListener = null;
        }
    }
}
