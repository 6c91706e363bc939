/*
 * Hosts the lower half of a project detail screen: a tab strip over a ViewPager of three child
 * fragments, each handed the same JSON string this fragment received. The JSON arrives through
 * newInstance as the "Data" argument and is read in bindViewId. initData then parses it to build
 * the tab titles and the pager adapter. Each page selection is saved to shared preferences and
 * forwarded to the ZhongChouPageChangeListener singleton, so other parts of the screen can follow
 * the selected tab.
 */
package com.android.chayu.ui.zhongchou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.ui.adapter.zhongchou.ZhongChouDetailPagerAdapter;
import com.android.chayu.ui.listener.ZhongChouPageChangeListener;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseRequestFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ZhongChouDetaiBottomHalfFragment extends BaseRequestFragment {
    @BindView(R.id.zhongchou_detail_bottom_slidingTab)
    PagerSlidingTab mZhongchouDetailBottomSlidingTab;
    @BindView(R.id.zhongchou_detail_bottom_viewPager)
    ViewPager mZhongchouDetailBottomViewPager;
    /**
     * Parsed form of mDatas; set in initData and used there only to read the consulting count.
     */
    private ZhongChouDetailEnity mZhongChouDetailEnity;
    /**
     * Raw JSON string passed to newInstance; it is also forwarded unparsed to each child fragment.
     */
    private String mDatas;
    /**
     * Tab titles, one per child page; its length also sets the off-screen page limit.
     */
    private String[] mTabArrs;

    public ZhongChouDetaiBottomHalfFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stores the JSON under the "Data" key, the same key bindViewId reads back; changing one
     * without the other leaves mDatas null.
     */
    public static ZhongChouDetaiBottomHalfFragment newInstance(String datas) {
        ZhongChouDetaiBottomHalfFragment zhongChouDetaiBottomHalfFragment = new ZhongChouDetaiBottomHalfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Data", datas);
        zhongChouDetaiBottomHalfFragment.setArguments(bundle);
        return zhongChouDetaiBottomHalfFragment;
    }


    @Override
    protected void bindViewId() {
        ButterKnife.bind(this, mView);
        // Arguments are absent only when the fragment was built without newInstance; mDatas then
        // stays null and initData has nothing to parse.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDatas = arguments.getString("Data");
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.zhongchou_detail_bottom_half_fragment;
    }

    @Override
    protected void bindListener() {
        // Only onPageSelected acts; the scroll callbacks are left empty.
        mZhongchouDetailBottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the three known pages are handled; each stores the selected index under
                // "ZhongChouBottomPageNo" before notifying the singleton's listener, which must
                // already be set.
                switch (position) {
                    case 0:
                        SharedPreferencesUtils.setParameter(getActivity(), "ZhongChouBottomPageNo", 0);
                        ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(0);
                        break;
                    case 1:
                        SharedPreferencesUtils.setParameter(getActivity(), "ZhongChouBottomPageNo", 1);
                        ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(1);
                        break;
                    case 2:
                        SharedPreferencesUtils.setParameter(getActivity(), "ZhongChouBottomPageNo", 2);
                        ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Relies on bindViewId having filled mDatas; the parsed data must carry a non-null
        // consulting count.
        mZhongChouDetailEnity = new Gson().fromJson(mDatas, ZhongChouDetailEnity.class);
        String zixun_count = mZhongChouDetailEnity.getData().getZixun_count();
        // The middle title shows the count in parentheses unless it is "0": a count of "5" gives
        // 项目咨询(5), while "0" gives plain 项目咨询.
        mTabArrs = new String[]{"项目详情", zixun_count.equals("0") ? "项目咨询" : "项目咨询(" + zixun_count + ")", "项目回报"};

        ZhongChouDetailProjectDetailsFragment zhongChouDetailProjectDetailsFragment = ZhongChouDetailProjectDetailsFragment.newInstance(mDatas);
        ZhongChouDetailProjectConsultingFragment zhongChouDetailProjectConsultingFragment = ZhongChouDetailProjectConsultingFragment.newInstance(mDatas);
        ZhongChouDetailProjectReportFragment zhongChouDetailProjectReportFragment = ZhongChouDetailProjectReportFragment.newInstance(mDatas);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(zhongChouDetailProjectDetailsFragment);
        fragments.add(zhongChouDetailProjectConsultingFragment);
        fragments.add(zhongChouDetailProjectReportFragment);
        // All three children get the same JSON and are held by the child fragment manager, so they
        // follow this fragment's lifecycle.
        ZhongChouDetailPagerAdapter adapter = new ZhongChouDetailPagerAdapter(getChildFragmentManager(), fragments, mTabArrs);
        adapter.setFragments(fragments);
        mZhongchouDetailBottomViewPager.setAdapter(adapter);
        mZhongchouDetailBottomSlidingTab.setViewPager(mZhongchouDetailBottomViewPager);
        // A limit equal to the page count (3) keeps every page alive while swiping, so the web
        // view and the loaded consulting list are not rebuilt when the user returns to them.
        mZhongchouDetailBottomViewPager.setOffscreenPageLimit(mTabArrs.length);
    }

}
