/*
 * Lists crowdfunding projects under a banner header and a tab header that switches between the
 * current list and the past list. bindViewId inflates both headers and keeps them hidden until the
 * first response arrives. initOthers attaches them to the list. Switching a tab, scrolling to the
 * bottom and the shared refresh listener each reset or advance the paging state and then call
 * initList. onSuccess fills the banner and share data, shows the headers and starts the adapter's
 * countdown. The countdown stops on back and on destroy, the banner pauses with the activity, and
 * the cart badge is refreshed on every resume.
 */
package com.android.chayu.ui.zhongchou;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouListEntity;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.presenter.ZhongChouPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.holder.NetImageHolderView;
import com.android.chayu.ui.adapter.zhongchou.ZhongChouAdapter;
import com.android.chayu.ui.listener.ZhouchouListener;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.AutoRadioGroup;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 众筹列表
 */
public class ZhongChouActivity extends BaseListViewActivity implements BaseView {
  private int mScreenWidth;
  private View mHeaderView;
  private ZhongChouPresenter mZhongChouPresenter;
  private ConvenientBanner mConvenientBanner;
  private ShoppingCartPresenter mShoppingCartPresenter;
  private RadioButton mCurrentZhongchou;
  private RadioButton mRetrospectZhongchou;
  private View mHeaderView2;
  /**
   * Tab group inside the second list header; mZhongchouStickyArg is its copy pinned above the list
   * and shown once the banner scrolls away.
   */
  private AutoRadioGroup mZhongchouHeadArg;
  @BindView(R.id.zhongchou_sticky_arg) AutoRadioGroup mZhongchouStickyArg;
  @BindView(R.id.common_btn_back) ImageButton mCommonBtnBack;
  @BindView(R.id.common_txt_title) TextView mCommonTxtTitle;
  @BindView(R.id.common_btn_right) ImageButton mCommonBtnRight;
  private NavBarListPopupWindow mNavBarListPopupWindow;
  private ZhongChouAdapter mZhongChouAdapter;
  @BindView(R.id.common_btn_cart) ImageButton mCommonBtnCart;
  @BindView(R.id.common_txt_cart_num) TextView mCommonTxtCartNum;
  @BindView(R.id.zhongchou_sticky_rb_current) RadioButton mCurrentStickyZhongchou;
  @BindView(R.id.common_rl_cart) RelativeLayout mCommonRlCart;
  /**
   * Set while the header tabs are pushing their choice to the sticky tabs, so that the sticky
   * listener does not push it back.
   */
  private boolean mIsZhongchouHeadArg;
  @BindView(R.id.zhongchou_sticky_rb_retrospect) RadioButton mRetrospectStickyZhongchou;
  /**
   * Sent as the list type on every request: "" for running projects and "3" for past ones.
   */
  private String mType = "";//类型，3往期，其他现在
  @BindView(R.id.zhongchou_sticky_ll) LinearLayout mZhongchouStickyLl;
  /**
   * Passed with each list request; it stays true until the user first switches tabs.
   */
  private boolean mIsFirstIn=true;//是否首次进入

  @Override protected void bindLayoutId() {
    // The status bar is styled before the content view is set.
    StatusBarUtil.setStatusBar(this, R.color.white,false);
    setContentView(R.layout.zhongchou_activity);
  }

  @Override protected void bindViewId() {
    // Must run before any @BindView field is touched; mCommonBtnRight and the cart views are used
    // a few lines below.
    ButterKnife.bind(this);
    mScreenWidth = UIHelper.getScreenWidth(this);
    //头部
    mHeaderView = LayoutInflater.from(this).inflate(R.layout.zhongchou_header, null);
    mConvenientBanner = (ConvenientBanner) mHeaderView.findViewById(R.id.zhongchou_convenient_banner);
    mHeaderView2 = LayoutInflater.from(this).inflate(R.layout.zhongchou_header2, null);
    mZhongchouHeadArg = (AutoRadioGroup) mHeaderView2.findViewById(R.id.zhongchou_head_arg);
    mCurrentZhongchou = (RadioButton) mHeaderView2.findViewById(R.id.zhongchou_head_rb_current);
    mRetrospectZhongchou = (RadioButton) mHeaderView2.findViewById(R.id.zhongchou_head_rb_retrospect);
    // The banner height is 0.454 of the screen width, so a 1080 px wide screen gives (int) 490.32
    // = 490 px.
    UIHelper.setLayoutParams(mConvenientBanner, mScreenWidth, (int) (mScreenWidth * 0.454));
    mZhongChouPresenter = new ZhongChouPresenter(this, this);
    // No view is passed here; the cart count result is delivered to the BaseView given in
    // getShoppingCartNum instead.
    mShoppingCartPresenter = new ShoppingCartPresenter(this, null);
    mCommonBtnRight.setVisibility(View.VISIBLE);
    mCommonBtnRight.setImageResource(R.mipmap.icon_more);
    mCommonRlCart.setVisibility(View.VISIBLE);
    mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
    mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
    mCommonTxtTitle.setText("示例众筹");
    // Both headers stay hidden until onSuccess has data, so empty banner and tab rows never show.
    mHeaderView.setVisibility(View.GONE);
    mHeaderView2.setVisibility(View.GONE);
  }

  @Override protected void bindListener() {
    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当屏幕停止滚动时为0；当屏幕滚动时为1；
        // 当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时为2
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
          //判断是否正在加载
          if (!mIsLoadMoreComplete) {
            // The flag marks a load as in flight, so repeated idle events at the bottom do not
            // queue more requests; the next page loads after mDelayMillis.
            mIsLoadMoreComplete = true;
            mIvRefreshing.startAnimation(mRefreshingAnimation);
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                initList();
              }
            }, mDelayMillis);
          }
        }
      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Position 0 is the banner header, so the sticky tab row appears once the banner has
        // scrolled out of view and hides again when it returns.
        if (firstVisibleItem >= 1) {
          mZhongchouStickyLl.setVisibility(View.VISIBLE);
        } else {
          mZhongchouStickyLl.setVisibility(View.GONE);
        }
      }
    });
    mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Stops the adapter's countdown before finishing; onDestroy stops it again.
        mZhongChouAdapter.stopCountDownTaskByRxAndroid();
        finish();
      }
    });
    mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(ZhongChouActivity.this, ShoppingCartActivity.class));
      }
    });
    mZhongchouHeadArg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A header tab only records the type and checks the matching sticky button, which fires
        // the sticky listener below; that listener alone resets paging and reloads.
        mIsZhongchouHeadArg = true;
        switch (checkedId) {
          case R.id.zhongchou_head_rb_current://进行中
            mType = "";
            ((RadioButton) mZhongchouStickyArg.getChildAt(0)).setChecked(true);
            break;
          case R.id.zhongchou_head_rb_retrospect://往期回顾
            mType = "3";
            ((RadioButton) mZhongchouStickyArg.getChildAt(1)).setChecked(true);
            break;
        }
      }
    });
    mZhongchouStickyArg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.zhongchou_sticky_rb_current://进行中
            mType = "";
            // When the change came from the header tabs the flag is set, so the header group is
            // not checked back and the two listeners cannot call each other in a loop.
            if (!mIsZhongchouHeadArg) {
              ((RadioButton) mZhongchouHeadArg.getChildAt(0)).setChecked(true);
            }
            break;
          case R.id.zhongchou_sticky_rb_retrospect://往期回顾
            mType = "3";
            if (!mIsZhongchouHeadArg) {
              ((RadioButton) mZhongchouHeadArg.getChildAt(1)).setChecked(true);
            }
            break;
        }
        // The flag is cleared after each sticky change, so the next header tap is handled as new.
        mIsZhongchouHeadArg = false;
        mIsFirstIn = false;
        // Scrolls to the top and restarts at the first page, so the new type's results replace the
        // old list instead of being appended.
        mListView.setSelection(0);
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        initList();
      }
    });

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows were added without data, so tapping a header yields null and is ignored.
        JSONObject jsonInfo = (JSONObject) parent.getItemAtPosition(position);
        if (jsonInfo != null) {
          JSONObject jsonJumpData = JSONUtil.getJsonObject(jsonInfo, "jumpData");
          String url = JSONUtil.get(jsonJumpData, "url", "");
          String type = JSONUtil.get(jsonJumpData, "type", "");
          // The jump target is passed as key/value pairs; missing fields in jumpData become empty
          // strings.
          String[][] strings = new String[][] {
              {"Id",  JSONUtil.get(jsonJumpData, "id", "")},
              {"Url", url}
          };
          CommonToNextActivityUtil.gotoNextActivity(ZhongChouActivity.this,type,strings);
        }
      }
    });
    // Registered on a shared singleton, so other screens can ask this list to refresh; onDestroy
    // clears it.
    ZhouchouListener.getInstance().mOnZhouchouListener = new ZhouchouListener.OnZhouchouListener() {
      @Override public void onRefershList() {
        // Reloads everything already shown in one request from the first page; for example, page
        // index 3 with page size 10 requests 30 items.
        mPageSize = mPageIndex * mPageSize;
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        initList();
      }
      @Override public void onRefershDetail(String zhouchouId) {
      }
    };
  }

  @Override protected void initList() {
    // Each request sends the current page, page size, the fixed "1.2" argument, the tab type and
    // the first-entry flag.
    mZhongChouPresenter.getZhongChouListData(mPageIndex, mPageSize, "1.2", mType,mIsFirstIn, mIOAuthCallBack);
  }

  @Override protected BaseJsonAdapter getBaseJsonAdapter() {
    // The adapter is kept so its countdown task can be started and stopped from this activity.
    mZhongChouAdapter = new ZhongChouAdapter(this);
    return mZhongChouAdapter;
  }

  @Override protected void initOthers() {
    mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
    mListView.setDividerHeight(0);  //分隔线高度
    // Headers are added in this order, which puts the banner at position 0 that onScroll checks.
    mListView.addHeaderView(mHeaderView);
    mListView.addHeaderView(mHeaderView2);
  }

  @Override public void onSuccess(BaseEntity baseEntity) {
    ZhongChouListEntity zhongChouEntity = (ZhongChouListEntity) baseEntity;
    List<ZhongChouListEntity.DataBean.SlideBean> listSlide =
        zhongChouEntity.getData().getSlide();
    // The banner is rebuilt only when slides are present; otherwise the previous banner stays as
    // it was.
    if (listSlide != null && listSlide.size() > 0) {
      initBanner(listSlide);
    }
    // The share menu gets its data only when the response includes a share block.
    if (zhongChouEntity.getData().getShare()!=null){
      mNavBarListPopupWindow.setShareParameter(zhongChouEntity.getData().getShare().getThumb(),
          zhongChouEntity.getData().getShare().getTitle(),zhongChouEntity.getData().getShare().getDesc(),
          zhongChouEntity.getData().getShare().getUrl());
    }
    //获取到数据重新显示
    mHeaderView.setVisibility(View.VISIBLE);
    mHeaderView2.setVisibility(View.VISIBLE);
    // The countdown starts after each successful response, including page loads and refreshes.
    mZhongChouAdapter.startCountDownTaskByRxAndroid();
  }

  private void initBanner(final List<ZhongChouListEntity.DataBean.SlideBean> listSlide) {
    List<String> netPicLists = new ArrayList<>();
    if (listSlide.size() > 0) {
      mConvenientBanner.setVisibility(View.VISIBLE);
      for (ZhongChouListEntity.DataBean.SlideBean slideBean : listSlide) {
        // The pictures keep the slide order, so a banner position indexes straight back into
        // listSlide.
        netPicLists.add(slideBean.getThumb());
      }
      // Pages turn automatically every 3000 ms, and onResume and onPause restart and stop the
      // turning.
      mConvenientBanner.setPages(new CBViewHolderCreator<NetImageHolderView>() {
        @Override public NetImageHolderView createHolder() {
          return new NetImageHolderView();
        }
      }, netPicLists)
          .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
          .startTurning(3000)
          .setOnItemClickListener(new OnItemClickListener() {
            // The banner position is used as the index into the same slide list to find the jump
            // target.
            @Override public void onItemClick(int position) {
              ZhongChouListEntity.DataBean.SlideBean.JumpDataBean jumpData =
                  listSlide.get(position).getJumpData();
              String url = jumpData.getUrl();
              String type = jumpData.getType();
              String[][] strings = new String[][] {
                  {"Id",  jumpData.getId()},
                  {"Url", url}
              };
              CommonToNextActivityUtil.gotoNextActivity(ZhongChouActivity.this,type,strings);
            }
          });

      // Dot indicators and looping are used only when there is more than one picture; a single
      // slide does not loop.
      if (netPicLists.size() > 1) {
        mConvenientBanner.setPageIndicator(new int[] {
            R.drawable.radiobutton_grey_dot_shape, R.drawable.radiobutton_white_dot_shape
        });
        //设置是否允许循环切换＊
        mConvenientBanner.setCanLoop(true);
      } else {
        //设置是否允许循环切换＊
        mConvenientBanner.setCanLoop(false);
      }
    } else {
      mConvenientBanner.setVisibility(View.GONE);
    }
  }

  /**
   * Parses a raw JSON string with Gson into the list entity and handles it like a normal response,
   * which fills the banner, the share data and the headers.
   */
  @Override protected void populateHeadData(String result) {
    Gson gson=new Gson();
    ZhongChouListEntity zhongChouEntity=gson.fromJson(result,ZhongChouListEntity.class);
    onSuccess(zhongChouEntity);
  }

  private void getShoppingCartNum() {
    // An anonymous BaseView receives the count, because this presenter was built without a view.
    mShoppingCartPresenter.getShoppingCartCount(new BaseView() {
      @Override public void onSuccess(BaseEntity baseEntity) {
        ShoppingCartCountEntity shoppingCartCountEntity =
            (ShoppingCartCountEntity) baseEntity;
        // When the status is false the badge is left unchanged; a count of zero or less hides it.
        if (shoppingCartCountEntity.isStatus()) {
          if (shoppingCartCountEntity.getData().getCount() > 0) {
            mCommonTxtCartNum.setVisibility(View.VISIBLE);
            mCommonTxtCartNum.setText(String.valueOf(shoppingCartCountEntity.getData().getCount()));
          } else {
            mCommonTxtCartNum.setVisibility(View.GONE);
          }
        }
      }

      @Override public void onError(String errorMsg) {

      }
    });
  }

  @Override protected void onDestroy() {
    //重置监听
    ZhouchouListener.getInstance().mOnZhouchouListener = null;
    // The singleton listener is cleared first, so it no longer holds this activity; then the
    // countdown is stopped before the base teardown.
    mZhongChouAdapter.stopCountDownTaskByRxAndroid();
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    // Turning resumes whenever the screen returns, for example after coming back from the cart.
    mConvenientBanner.startTurning(3000);
    // The cart badge is requested again on each resume, so changes made on other screens show up.
    getShoppingCartNum();
  }

  @Override protected void onPause() {
    super.onPause();
    // 停止翻页
    mConvenientBanner.stopTurning();
  }

  @Override protected String getAnalyticsTracker() {
    // The analytics label is whatever the title view shows, which bindViewId sets.
    return mCommonTxtTitle.getText().toString();
  }

  @Override protected String dbModelName() {
    return "Crowdfunding";
  }

  @Override public void onError(String errorMsg) {

  }
}
