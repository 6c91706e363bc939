/*
 * Shows a paged grid of products for the level id passed in the intent, filtered by a row of
 * category tags and a three-way sort radio group. bindViewId reads the level, shows a loading gif
 * and adds a "no more" footer. initList sends level, category id, sort and page to the presenter.
 * onSuccess fills the title, share data, tags and footer, measures the header and reveals the
 * content. A category or sort change resets to the first page and requests again through
 * resumeRequestData, while touch and scroll listeners slide the header and list together, with
 * mShow holding which state is current.
 */
package com.android.chayu.ui.product;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.product.ProductLevelListEntity;
import com.android.chayu.mvp.presenter.ProductPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.find.MarketFindListNewAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.flowLayout.FlowLayout;
import com.android.chayu.views.flowLayout.TagAdapter;
import com.android.chayu.views.flowLayout.TagFlowLayout;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseHeaderGrideViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableHeaderGrideView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ProductLevelListActivity extends BaseHeaderGrideViewActivity implements BaseView {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.content_view)
    PullableHeaderGrideView mContentView;
    @BindView(R.id.common_ll_load_fail)
    LinearLayout mProductLevelListLlLoadFail;

    @BindView(R.id.product_level_list_ll_head)
    LinearLayout mProductLevelListLlHead;

    @BindView(R.id.product_level_list_tfl_divider)
    View mProductLevelListTflDivider;
    @BindView(R.id.product_level_list_tfl_category)
    TagFlowLayout mProductLevelListTflCategory;
    @BindView(R.id.product_level_list_rg_group)
    RadioGroup mProductLevelListRgGroup;

    @BindView(R.id.product_level_list_iv_gif)
    ImageView mProductLevelListIvGif;

    @BindView(R.id.product_level_list_all_layout)
    FrameLayout mProductLevelListAllLayout;
    @BindView(R.id.product_level_list_ll_tran_layout)
    LinearLayout mProductLevelListLlTranLayout;
    private ProductPresenter mProductPresenter;
    private int mLevel;
    /**
     * Index of the selected tag in the category list; it is reapplied each time the tags are
     * rebuilt, so the choice survives a reload.
     */
    private int mCatgoryPos = 0;
    private ProductLevelListEntity mLevelListEntity;
    /**
     * Category id sent with every request; 0 until a tag is picked.
     */
    private int mCatgroyId;
    /**
     * Sort code sent with every request: 0 recommend, 1 newest, 2 sales volume, as set by the
     * radio group listener.
     */
    private int mSort;
    private View mView;
    private LinearLayout mNoMoreLayout;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @BindView(R.id.product_level_list_ll_pull_refresh)
    LinearLayout mProductLevelListLlPullRefresh;
    private ObjectAnimator mHeaderAnimator;
    private ObjectAnimator mListAnimator;

    /**
     * Set once the list has first been pushed down by the header height, so that offset is applied
     * only after the first measured layout.
     */
    private boolean mIsTrans;
    /**
     * Whether the request last issued by initList was for the first page; onSuccess reads it to
     * decide whether to scroll back to the top.
     */
    private boolean mIsFirstPage;
    /**
     * Measured height of the whole header; the list is translated down by this much while the
     * header is shown.
     */
    private int mProductLevelListLlHeadHeight;
    /**
     * Measured height of the part of the header that slides away; the header moves up by this much
     * when hidden.
     */
    private int mProductLevelListLlTranLayoutHeight;

    private int mTouchSlop;
    /**
     * True while the header is shown; it stops the show and hide animations from being restarted
     * when the state has not changed.
     */
    private boolean mShow = true;
    private float mCurrentY;
    private float mFirstY;


    @Override
    protected void bindLayoutId() {
        setContentView(R.layout.product_level_list_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void bindViewId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mProductPresenter = new ProductPresenter(this, this);
        Intent intent = getIntent();
        // The "Id" extra must be a decimal string; parseInt throws NumberFormatException for null
        // or non-numeric text.
        mLevel = Integer.parseInt(intent.getStringExtra("Id"));
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
        // The first request uses category 0 and sort 0, which matches the recommend button's code.
        mCatgroyId = 0;
        mSort = 0;

        // Until the first successful response only the gif is visible; onSuccess swaps it for the
        // content after a delay.
        mProductLevelListIvGif.setVisibility(View.VISIBLE);
        mProductLevelListAllLayout.setVisibility(View.INVISIBLE);
        ImageLoaderUtil.loadLocalGif(this, R.mipmap.icon_load_gif, mProductLevelListIvGif);


        // Smallest finger travel that counts as a drag; the ACTION_UP check compares against it.
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        // The footer is inflated once and added to the grid, and onSuccess only toggles its inner
        // layout's visibility.
        mView = LayoutInflater.from(this).inflate(R.layout.no_more_footer, null);
        mNoMoreLayout = (LinearLayout) mView.findViewById(R.id.no_more_footer_ll);
        mContentView.addFooterView(mView);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        // Tapping an item opens the product detail screen with the item's goods_id, or an empty
        // string when the key is absent.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                if (jsonObject != null) {
                    String productId = JSONUtil.get(jsonObject, "goods_id", "");
                    Intent intent = new Intent(ProductLevelListActivity.this, ProductDetailActivity.class);
                    intent.putExtra("Id", productId);
                    startActivity(intent);
                }
            }
        });
        mProductLevelListRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than the three buttons leaves mSort as it was, but the
                // request below is still reissued.
                switch (checkedId) {
                    case R.id.product_level_list_rb_recommend:
                        mSort = 0;
                        break;
                    case R.id.product_level_list_rb_new:
                        mSort = 1;
                        break;
                    case R.id.product_level_list_rb_sales_volume:
                        mSort = 2;
                        break;
                    default:
                        break;
                }
                resumeRequestData();
            }
        });


        // This listener replaces the one set earlier in this method and does the same thing.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                if (jsonObject != null) {
                    String productId = JSONUtil.get(jsonObject, "goods_id", "");
                    Intent intent = new Intent(ProductLevelListActivity.this, ProductDetailActivity.class);
                    intent.putExtra("Id", productId);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new MarketFindListNewAdapter(this);
    }

    @Override
    protected void initList() {
        // Compared before the request goes out, because the page index changes once a response
        // arrives.
        mIsFirstPage = mPageIndex == mBaseApplication.getFirstPageIndex();
        mProductPresenter.getProductLevelListData(mLevel, mCatgroyId, mSort, mPageIndex, mPageSize, mIOAuthCallBack);
    }

    /**
     * 商品列表类目加载
     */
    private void initCategory() {
        // Called on every successful response, so the tags, their listeners and the grid listeners
        // below are rebuilt for each page loaded.
        final List<ProductLevelListEntity.DataBean.CategoryListBean> categoryList = mLevelListEntity.getData().getCategoryList();
        if (categoryList != null && categoryList.size() > 0) {
            mProductLevelListTflCategory.setVisibility(View.VISIBLE);
            mProductLevelListTflDivider.setVisibility(View.VISIBLE);

            List<String> mList = new ArrayList<>();
            mList.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                mList.add(categoryList.get(i).getName());
            }

            final TagAdapter<String> adapter = new TagAdapter<String>(mList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(ProductLevelListActivity.this).inflate(R.layout.flow_layout_text, mProductLevelListTflCategory, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mProductLevelListTflCategory.setAdapter(adapter);
            // Marks the stored position, so after a reload the same category stays highlighted.
            adapter.setSelectedList(mCatgoryPos);
            // The tag click handler does no work; the reload is driven by the selection listener
            // below.
            mProductLevelListTflCategory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });

            mProductLevelListTflCategory.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    List<Integer> selectList = new ArrayList<>();
                    Iterator<Integer> iter = selectPosSet.iterator();
                    while (iter.hasNext()) {
                        int index = iter.next();
                        selectList.add(index);
                    }
                    // Only the first position the set yields is used, and a negative value falls
                    // back to 0. For example, a set of {2} selects the third category, and its
                    // catid becomes the filter.
                    mCatgoryPos = selectList.get(0) < 0 ? 0 : selectList.get(0);
                    mCatgroyId = Integer.valueOf(categoryList.get(mCatgoryPos).getCatid());

                    // Marks only the chosen tag before reloading from the first page.
                    adapter.setSelectedList(mCatgoryPos);
                    resumeRequestData();
                }
            });
        } else {
            mProductLevelListTflCategory.setVisibility(View.GONE);
            mProductLevelListTflDivider.setVisibility(View.GONE);
        }

        // On ACTION_DOWN the start Y is stored. On ACTION_UP a downward drag longer than the touch
        // slop shows the header, and any other release hides it. With a slop of 24, a drag from
        // 500 to 540 (+40) shows it, while 500 to 510 (+10) hides it. Returning false leaves
        // scrolling and item clicks to the grid.
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mCurrentY = event.getY();
                        if (mCurrentY - mFirstY > mTouchSlop) {
                            if (!mShow) {
                                startAnim(0);
                                startPrlAnim(0);
                                mShow = true;
                            }
                        } else if (mShow) {
                            startAnim(1);
                            startPrlAnim(1);
                            mShow = false;
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // When the first item is shown with its top edge at 0, the list is at its very top and the
        // header is brought back.
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View childAt = mGridView.getChildAt(0);
                    if (childAt != null) {
                        if (childAt.getTop() == 0) {
                            if (!mShow) {
                                startAnim(0);
                                startPrlAnim(0);
                                mShow = true;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Type 0 slides the header back to its resting place, and any other type slides it up by the
     * measured height of the sliding part. Each animation starts from the current translation, so
     * cancelling a running one first lets the new one continue from where it stopped over 200 ms.
     */
    private void startAnim(int type) {
        if (mHeaderAnimator != null && mHeaderAnimator.isRunning()) {
            mHeaderAnimator.cancel();
        }
        if (type == 0) {
            mHeaderAnimator = ObjectAnimator.ofFloat(mProductLevelListLlHead, "translationY", mProductLevelListLlHead.getTranslationY(), 0);
        } else {
            mHeaderAnimator = ObjectAnimator.ofFloat(mProductLevelListLlHead, "translationY", mProductLevelListLlHead.getTranslationY(), -mProductLevelListLlTranLayoutHeight);
        }
        mHeaderAnimator.setDuration(200);
        mHeaderAnimator.start();
    }

    /**
     * Type 0 moves the list down by the full header height so it sits below the header, and any
     * other type returns it to 0. It uses the same cancel-and-continue pattern and the same 200 ms
     * duration as the header animation.
     */
    private void startPrlAnim(int type) {
        if (mListAnimator != null && mListAnimator.isRunning()) {
            mListAnimator.cancel();
        }
        if (type == 0) {
            mListAnimator = ObjectAnimator.ofFloat(mProductLevelListLlPullRefresh, "translationY", mProductLevelListLlPullRefresh.getTranslationY(), mProductLevelListLlHeadHeight);
        } else {
            mListAnimator = ObjectAnimator.ofFloat(mProductLevelListLlPullRefresh, "translationY", mProductLevelListLlPullRefresh.getTranslationY(), 0);
        }
        mListAnimator.setDuration(200);
        mListAnimator.start();
    }


    /**
     * Shows a blocking loading dialog, rewinds to the first page and requests again with the
     * current level, category and sort.
     */
    private void resumeRequestData() {
        UIHelper.showOnLoadingDialog(this, "数据加载中", false);
        mPageIndex = mBaseApplication.getFirstPageIndex();
        initList();
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        UIHelper.hideOnLoadingDialog();
        mLevelListEntity = (ProductLevelListEntity) entity;
        mCommonTxtTitle.setText(mLevelListEntity.getData().getTitle());
        ProductLevelListEntity.DataBean.ShareBean share = mLevelListEntity.getData().getShare();
        // The share block from the response is passed to the menu popup opened by the right-hand
        // button.
        mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());


        initCategory();

        //判断是否需要"没有更多数据"的UI提示
        if (mLevelListEntity.getData().getList().size() < mPageSize) {
            // A page shorter than the page size is treated as the last page. With a page size of
            // 20 and 12 items returned, pull-up loading is turned off and the footer is shown.
            mPtrl.setPullUp(false);
            mNoMoreLayout.setVisibility(View.VISIBLE);
        } else {
            mPtrl.setPullUp(true);
            mNoMoreLayout.setVisibility(View.GONE);
        }

        // The heights are only known after layout, so they are read in a one-shot global layout
        // listener that removes itself on its first call. A new listener is added on every
        // response, so the heights are refreshed each time.
        mProductLevelListLlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mProductLevelListLlHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mProductLevelListLlHeadHeight = mProductLevelListLlHead.getMeasuredHeight();
                mProductLevelListLlTranLayoutHeight = mProductLevelListLlTranLayout.getMeasuredHeight();
                if (!mIsTrans) {
                    startPrlAnim(0);
                    mIsTrans = true;
                }
            }
        });

        // After 400 ms on the main thread, a first page scrolls the list to the top and the content
        // replaces the loading gif. mPageIndex has already moved on here, so the page requested is
        // read from initList.
        final boolean isFirstPage = mIsFirstPage;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstPage) {
                    mContentView.setSelection(0);
                }
                mProductLevelListIvGif.setVisibility(View.GONE);
                mProductLevelListAllLayout.setVisibility(View.VISIBLE);
            }
        }, 400);

    }

    @Override
    public void onError(String msg) {
        // Only the dialog is hidden and the message shown, so a failed first load leaves the
        // loading gif in place and the content hidden.
        UIHelper.hideOnLoadingDialog();
        UIHelper.showToast(this, msg);
    }
}
