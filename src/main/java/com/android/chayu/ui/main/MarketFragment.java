/*
 * Builds the market home screen: a list whose header holds a top picture, a rotating slide banner
 * and five shortcut buttons, with rows supplied by MarketAdapter. The presenter fetches the index
 * through mIOAuthCallBack, and the JSON result handed to populateHeadData is parsed into a
 * MarketIndexEntity and passed to onSuccess, which fills and re-attaches the header. A scroll
 * callback stored on the shared MarketListener singleton lets other code scroll this list back to
 * the top. Banner turning runs between onResume and onPause, and onDestroy detaches the presenter
 * and clears the singleton callback if it is still this fragment's.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketIndexEntity;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.activity.GuideActivity;
import com.android.chayu.ui.adapter.market.MarketAdapter;
import com.android.chayu.ui.listener.MarketListener;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.ui.market.MarketHeJiActivity;
import com.android.chayu.ui.market.MarketMasterFamousActivity;
import com.android.chayu.ui.mingxing.MingXingActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.base.BaseModelListViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.utils.ImageLoaderUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseModelListViewFragment implements BaseView {
    /**
     * Header view, inflated in bindViewId and attached to the list only in onSuccess.
     */
    private View mVMarket;
    @BindView(R.id.market_index_banner)
    ConvenientBannerFrame mMarketIndexBanner;
    @BindView(R.id.market_index_iv_picture)
    ImageView mMarketIndexIvPicture;

    private MarketPresenter mMarketPresenter;
    /**
     * Screen width in pixels, used to size the top picture and banner to fixed aspect ratios.
     */
    private int mScreenWidth;
    /**
     * Kept so onDestroy can check whether the singleton still points at this fragment's callback.
     */
    private MarketListener.OnMarketScrollListener mScrollListener;

    @Override
    protected int bindLayoutId() {
        // The presenter reports back to this fragment through the BaseView callbacks onSuccess and
        // onError.
        mMarketPresenter = new MarketPresenter(getActivity(), this);
        mScreenWidth = UIHelper.getScreenWidth(getActivity());
        mIsHideLoadMore = true;
        return R.layout.common_listview;
    }

    @Override
    protected void bindViewId() {
        // Inflated with no parent, so it stays detached until addHeaderView. ButterKnife binds the
        // banner, picture and buttons from this header view rather than from the fragment's
        // layout.
        mVMarket = getActivity().getLayoutInflater().inflate(R.layout.market_index, null);
        ButterKnife.bind(this, mVMarket);
    }

    @Override
    protected void bindListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header added with addHeaderView(view) has null item data, so a tap on the
                // header yields null here and the check below ignores it.
                MarketIndexEntity.DataBean.MasterBean masterBean = (MarketIndexEntity.DataBean.MasterBean) parent.getItemAtPosition(position);
                if (masterBean != null && masterBean.getJumpData() != null) {
                    String url = masterBean.getJumpData().getUrl();
                    String marketId = masterBean.getJumpData().getId();
                    String type = masterBean.getJumpData().getType();
                    // Passed with the jump type so the utility can pick the target screen; keys
                    // here are listed Url first, then Id.
                    String[][] data = {{"Url", url}, {"Id", marketId}};
                    CommonToNextActivityUtil.gotoNextActivity(getActivity(), type, data);
                }
            }
        });
        // The same callback goes into the singleton and into the field, so the identity check in
        // onDestroy can match it.
        MarketListener.getInstance().mOnMarketScrollListener = mScrollListener = new MarketListener.OnMarketScrollListener() {
            @Override
            public void scroll() {
                // post queues the scroll on the list's UI thread instead of running it inside the
                // caller.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.smoothScrollToPositionFromTop(0, 0);
                    }
                });

            }
        };
    }

    @Override
    protected BaseModelAdapter getBaseJsonAdapter() {
        return new MarketAdapter(getActivity());
    }

    @Override
    protected void initList() {
        mMarketPresenter.getMarketIndex(mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e5)));                     //添加分割线
        // 8 dp converted to pixels for the current screen density.
        mListView.setDividerHeight(UIHelper.dip2px(getActivity(), 8));
    }

    @Override
    protected String dbModelName() {
        return "Market";
    }


    @Override
    protected void populateHeadData(String result) {
        // Gson returns null for a null string, which onSuccess then ignores; malformed JSON throws
        // instead.
        MarketIndexEntity entity = new Gson().fromJson(result, MarketIndexEntity.class);
        onSuccess(entity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes automatic paging every 4000 ms; onPause stops it so the banner does not keep
        // turning off screen.
        mMarketIndexBanner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMarketIndexBanner.stopTurning();
    }

    /**
     * The five shortcut buttons live in the header view bound in bindViewId.
     */
    @OnClick({R.id.market_index_rb_1, R.id.market_index_rb_2, R.id.market_index_rb_3, R.id.market_index_rb_4, R.id.market_index_rb_5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_index_rb_1:                    //大师

                Intent intent = new Intent(getActivity(), MarketMasterFamousActivity.class);
                // Both the first and second button open the same activity and differ only in the
                // Gid extra ("9" or "10").
                intent.putExtra("Gid", "9");
                startActivity(intent);
                break;
            case R.id.market_index_rb_2:                    //大佬

                Intent intent2 = new Intent(getActivity(), MarketMasterFamousActivity.class);
                intent2.putExtra("Gid", "10");
                startActivity(intent2);
                break;
            case R.id.market_index_rb_3:                   //明星
                Intent intent3 = new Intent(getActivity(), MingXingActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
                break;
            case R.id.market_index_rb_4:                    //合集

                Intent intent4 = new Intent(getActivity(), MarketHeJiActivity.class);
                startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
                break;
            case R.id.market_index_rb_5:                     //找茶友
                // The key defaults to "1" when unset, so the first tap shows the guide (Type 3)
                // and stores "0", and that tap does not open the find screen; every later tap goes
                // straight to MarketFindActivity.
                String isFrist = (String) SharedPreferencesUtils.getParameter(getActivity(), "IsFirstIntoMarketFind", "1");

                if (isFrist != null && isFrist.equals("1")) {
                    Intent introduce = new Intent(getActivity(), GuideActivity.class);
                    introduce.putExtra("Type", 3);
                    startActivity(introduce);
                    SharedPreferencesUtils.setParameter(getActivity(), "IsFirstIntoMarketFind", "0");
                } else {
                    Intent intent5 = new Intent(getActivity(), MarketFindActivity.class);
                    startActivity(intent5);
                    getActivity().overridePendingTransition(R.anim.right_in, 0);
                }

                break;
        }
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        final MarketIndexEntity marketIndexEntity = (MarketIndexEntity) entity;
        if (marketIndexEntity != null && marketIndexEntity.isStatus()) {             //热门关注
            // The default banner icon serves as both placeholder and error image.
            ImageLoaderUtil.loadRGB8888Image(getActivity(), marketIndexEntity.getData().getTopBanner().getThumb(),
                    mMarketIndexIvPicture, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
            // Height keeps a 250:114 ratio; for a width of 1080 px, 1080 × 114 / 250 = 492.48,
            // cast down to 492.
            UIHelper.setLayoutParams(mMarketIndexIvPicture, mScreenWidth, (int) (mScreenWidth * (114.0 / 250)));

            // Kept final because the banner click handler below reads it by position.
            final List<MarketIndexEntity.DataBean.SlideBean> slides = marketIndexEntity.getData().getSlide();

            // With no slides the banner is hidden rather than shown empty.
            if (slides != null && slides.size() > 0) {
                mMarketIndexBanner.setVisibility(View.VISIBLE);
                List<ImageBean> images = new ArrayList<>();
                for (MarketIndexEntity.DataBean.SlideBean slideBean : slides) {
                    images.add(new ImageBean(slideBean.getTitle(), slideBean.getThumb()));
                }

                // Holders are created per page; the chain sets the image list, restarts turning at
                // 4000 ms and installs the click handler.
                mMarketIndexBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, images).setData(images).startTurning(4000).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Pages were built from slides in the same order, so a banner position
                        // indexes the matching slide.
                        MarketIndexEntity.DataBean.SlideBean slideBean = slides.get(position);
                        if (slideBean.getJumpData() == null) {
                            return;
                        }
                        String url = slideBean.getJumpData().getUrl();
                        String type = slideBean.getJumpData().getType();
                        // Unlike the row click, keys are listed Id first, then Url.
                        String[][] data = {{"Id", slideBean.getJumpData().getId()}, {"Url", url}};
                        CommonToNextActivityUtil.gotoNextActivity(getActivity(), type, data);
                    }
                });

                // Banner height keeps a 200:78 ratio; a 1080 px width gives 1080 × 78 / 200 =
                // 421.2, cast to 421.
                UIHelper.setLayoutParams(mMarketIndexBanner, mScreenWidth, (int) (mScreenWidth * (78.0 / 200)));    //适应高度
            } else {
                mMarketIndexBanner.setVisibility(View.GONE);
            }
            // Removing first keeps a repeated onSuccess from attaching the header twice; removal
            // of a header not yet attached just returns false.
            mListView.removeHeaderView(mVMarket);
            mListView.addHeaderView(mVMarket);
        }
    }

    /**
     * Failures are not shown; the header keeps whatever it last displayed.
     */
    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroy() {
        if (mMarketPresenter != null) {
            mMarketPresenter.detachView();
        }
        // Clears the callback only if it is still this instance's, so a newer fragment that
        // replaced it is not cut off.
        if (MarketListener.getInstance().mOnMarketScrollListener == mScrollListener) {
            MarketListener.getInstance().mOnMarketScrollListener = null;
        }
        super.onDestroy();
    }
}
