/*
 * Shows the reward list of one crowdfunding detail payload and plays an add-to-cart animation. The
 * payload comes in as a JSON string argument, and bindViewId parses it with Gson. initData then
 * puts either the list or an empty-state view into the container, so it depends on that parse
 * having run first. bindListener puts three callbacks on the ShoppingCartListener singleton. Two
 * of them supply the add button, the cart icon and the root layout. The third reacts to an add by
 * flying an image along a curve from the button to the cart. onDestroy removes those callbacks
 * only while they are still the ones this fragment put there.
 */
package com.android.chayu.ui.zhongchou;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.ui.adapter.zhongchou.ZhongChouReportListAdapter;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.ScrollToTopListener;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.chayu.views.LinearLayoutForListView;
import com.android.chayu.views.MyCustomPullToRefreshLayout;
import com.android.common.base.BaseRequestFragment;
import com.android.common.utils.ImageLoaderUtil;
import com.google.gson.Gson;

import java.util.List;

public class ZhongChouDetailProjectReportFragment extends BaseRequestFragment implements MyCustomPullToRefreshLayout.OnRefreshListener{
    @BindView(R.id.zhongchou_report_layout)
    LinearLayout mZhongchouReportLlLayout;
    private LinearLayoutForListView mReportClv;
    private ZhongChouReportListAdapter mAdapter;
    private View mListLayout;
    private View mNoDataView;
    private TextView mNoDataTxt;
    private TextView mAddShoppingCartView;
    private ShoppingCartListener.OnAddShoppingCartCountListener mCartCountListener;
    private ShoppingCartListener.OnAddShoppingCartViewListener mCartViewListener;
    private ShoppingCartListener.OnSetShoppingCartViewListener mSetCartViewListener;
    /**
     * Raw JSON taken from the "Datas" argument; it is the only source of mZhongChouDetailEnity.
     */
    private String mDatas;
    private ZhongChouDetailEnity mZhongChouDetailEnity;
    /**
     * Banner entries kept by initData; the first thumb is used as the flying image when an add
     * gives no picture.
     */
    private List<ZhongChouDetailEnity.DataBean.BannerBean> mBannerBeanList;
    @BindView(R.id.zhongchou_report_ll_all)
    LinearLayout mZhongchouReportLlAll;
    private ZhongChouDtailNewActivity mParentActivity;
    private RelativeLayout mZhongchouDetailActivityRlRoot;
    private ImageView mZhongchouDetailActivityIvCart;
    /**
     * Reused buffer that PathMeasure.getPosTan fills with the x and y of the current point on
     * every animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    @BindView(R.id.report_ctrl)
    MyCustomPullToRefreshLayout mReportCtrl;

    /**
     * Stores the JSON under the key "Datas", which bindViewId reads back with the same literal
     * key.
     */
    public static ZhongChouDetailProjectReportFragment newInstance(String datas) {

        ZhongChouDetailProjectReportFragment fragment = new ZhongChouDetailProjectReportFragment();
        Bundle args = new Bundle();
        args.putString("Datas", datas);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int bindLayoutId() {
        return R.layout.zhongchou_report_fragment;
    }

    @Override
    protected void bindViewId() {
        // Binding must happen before mReportCtrl is used below, because ButterKnife assigns it
        // here.
        ButterKnife.bind(this, mView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mDatas = arguments.getString("Datas");
        }
        mParentActivity = (ZhongChouDtailNewActivity) getParentFragment().getActivity();
        // The parsed entity is kept for initData, which reads the reward and banner lists from it.
        mZhongChouDetailEnity = new Gson().fromJson(mDatas, ZhongChouDetailEnity.class);
        mAdapter = new ZhongChouReportListAdapter(getActivity(),mZhongChouDetailEnity.getData().getStatus());
        // Inflated with no parent so it stays detached; initData adds it to mZhongchouReportLlAll
        // only when there are rewards.
        mListLayout = LayoutInflater.from(getActivity()).inflate(R.layout.report_fragment_list_layout, null);
        mReportClv = (LinearLayoutForListView) mListLayout.findViewById(R.id.report_fragment_clv);
        mReportClv.setAdapter(mAdapter);
        // The empty-state view is also kept detached and is swapped in by initData when the reward
        // list is null or empty.
        mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.consulting_fragment_no_data, null);
        mNoDataTxt = (TextView) mNoDataView.findViewById(R.id.consulting_no_data_txt_str);
        mNoDataTxt.setText("\u6682\u65e0\u56de\u62a5\u5185\u5bb9");
        //初始化刷新控件
        mReportCtrl.setOnRefreshListener(this);
        // Only pull-down refresh is used here; onLoadMore is left empty.
        mReportCtrl.setPullUp(false);

    }

    @Override
    protected void bindListener() {
        // Each callback is stored both on the singleton and in a field, so onDestroy can compare
        // by identity before it clears anything.
        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener = mCartCountListener = new ShoppingCartListener.OnAddShoppingCartCountListener() {
            @Override
            public void addCart(int number, float money, String pic) {
                // An add with a null or empty picture falls back to the first banner thumbnail.
                if (TextUtils.isEmpty(pic)) {
                    pic = mBannerBeanList.get(0).getThumb();
                }
                // Uses the button and cart views supplied earlier by the two view callbacks below;
                // they must be set before an add arrives.
                addCartAnimator(mZhongchouDetailActivityIvCart, mAddShoppingCartView, mZhongchouDetailActivityRlRoot, pic);
                // The main-screen cart count is refreshed only if that listener is registered.
                if (MainListener.getInstance().mOnMainShoppingCartNumListener != null) {
                    MainListener.getInstance().mOnMainShoppingCartNumListener.result();
                }
            }

            @Override
            public void addCart(int number, View view) {

            }

            @Override
            public void reduceCart(int number, float money, View view) {
                // A reduction only asks the parent activity to reload the cart; there is no
                // animation.
                mParentActivity.getShoppingCart();
            }

        };
        ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener = mCartViewListener = new ShoppingCartListener.OnAddShoppingCartViewListener() {
            @Override
            public void getView(View view) {
                mAddShoppingCartView = (TextView) view;
            }
        };
        ShoppingCartListener.getInstance().mOnSetShoppingCartViewListener = mSetCartViewListener = new ShoppingCartListener.OnSetShoppingCartViewListener() {
            @Override
            public void getView(ImageView mZhongchouDetailActivityIvCart, RelativeLayout mZhongchouDetailActivityRlRoot) {
                ZhongChouDetailProjectReportFragment.this.mZhongchouDetailActivityIvCart = mZhongchouDetailActivityIvCart;
                ZhongChouDetailProjectReportFragment.this.mZhongchouDetailActivityRlRoot = mZhongchouDetailActivityRlRoot;
            }
        };
    }
    @Override
    public void onDestroy() {
        ShoppingCartListener listener = ShoppingCartListener.getInstance();
        // A newer fragment may have replaced the callback since this one registered it; that newer
        // registration is left alone.
        if (listener.mOnAddShoppingCartCountListener == mCartCountListener) listener.mOnAddShoppingCartCountListener = null;
        if (listener.mOnAddShoppingCartViewListener == mCartViewListener) listener.mOnAddShoppingCartViewListener = null;
        if (listener.mOnSetShoppingCartViewListener == mSetCartViewListener) listener.mOnSetShoppingCartViewListener = null;
        super.onDestroy();
    }
    @Override
    protected void initData() {
        List<ZhongChouDetailEnity.DataBean.HuibaoBean> huibaoList = mZhongChouDetailEnity.getData().getHuibao();
        // Clearing first means a repeated initData swaps the content instead of stacking a second
        // list or empty view.
        mZhongchouReportLlAll.removeAllViews();
        if (huibaoList != null && huibaoList.size() > 0) {
            mZhongchouReportLlAll.addView(mListLayout);
            mAdapter.setList(huibaoList);
            mAdapter.notifyDataSetChanged();
        } else {
            mZhongchouReportLlAll.addView(mNoDataView);
        }
        mBannerBeanList = mZhongChouDetailEnity.getData().getBanner();
    }
    /**
     * Creates a temporary ImageView in parentView and moves it along a quadratic curve from the
     * centre of addButton to near the left of cartIcon. When the motion ends it reloads the cart
     * and removes the image.
     */
    private void addCartAnimator(View cartIcon, TextView addButton, final RelativeLayout parentView, String pic) {
        final ImageView mShoppingCartIvGoods = new ImageView(getActivity());
        if (pic != null) {
            ImageLoaderUtil.loadNetWorkImage(getActivity(), pic, mShoppingCartIvGoods);
        } else {
            mShoppingCartIvGoods.setImageResource(R.mipmap.logo_icon);
        }
        // The 80x80 pixel image has no layout rules, so it sits at the parent's top-left; the
        // translations set later then equal coordinates within parentView.
        parentView.addView(mShoppingCartIvGoods, new RelativeLayout.LayoutParams(80, 80));

        // Window coordinates of the parent are subtracted below, so start and end points are
        // expressed in parentView's own space.
        int[] parentLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        addButton.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        cartIcon.getLocationInWindow(endLoc);

        // Example: parent at (0,100) and button at (200,900) with size 100x40 give a start point
        // of (250, 820).
        float startX = startLoc[0] - parentLocation[0] + addButton.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + addButton.getHeight() / 2;

        // The end point is one fifth into the cart icon's width, at its top edge. A cart at
        // (40,1000) with width 50 and the parent at (0,100) gives (50, 900).
        float toX = endLoc[0] - parentLocation[0] + cartIcon.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point is at the horizontal midpoint and the start height, so the curve
        // leaves the button moving sideways and then bends toward the cart.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        /**
         * ValueAnimator.ofFloat()
         * 返回一个ValueAnimator对象并将接收一个可变长度的float数组中的值。这些值是动画要使用的数字。
         * 所以，例如，如果你要设置一个名为“fadeAnimator”的ValueAnimator在1秒有一个动画设置为0(透明)到1(不透明)的alpha值，
         * 你可以这样做:
         * ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
         * fadeAnimator.setDuration(1000);
         * 你接下来需要做的是添加一个或多个AnimatorListeners钩子进动画的每一帧更新。在监听器回调中，您可以读取返回到你提供动画师的早些时候的值的对象，
         * 而且无论你想让它产生什么影响，对着动画的价值来计算。例如，在上面的值范围内，在每一个动画帧时，调用getAnimatedValue（）可以得到一个值
         * 总是在0和1之间从这个动画师。在一个真实的应用程序中，你可以使用这个进度值来定义动画的进度是如何的，
         * 在这里看动画师提供了这些捕获我们的值，而无需担心它们是从哪里来的。
         * 这个简单的例子通常不值得使用动画师。实际价值是使用更复杂的动画
         */
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        /**
         * setDuration()设置动画持续的时间
         */
        mValueAnimator.setDuration(1000);
        /**
         * 设置插值时间，线性变化：LinearInterpolator
         * AccelerateInterpolator 加速，开始时慢中间加速
         * DecelerateInterpolator 减速，开始时快然后减速
         * AccelerateDecelerateInterpolator 先加速后减速，开始结束时慢，中间加速
         * AnticipateInterpolator 开始时向后然后向前甩
         * AnticipateOvershootInterpolator 开始时向后然后向前甩一定值后返回最后的值
         * BounceInterpolator动画结束时弹起
         * CycleInterpolator 动画循环播放特定的次数，速率改变沿着正弦曲线
         * LinearInterpolator 匀速
         * OvershootInterpolator 向前甩一定值后再回到原来位置
         */
        mValueAnimator.setInterpolator(new LinearInterpolator());
        /**
         * getAnimatedValue()的返回值为路径上已走过的长度，范围[0，路径总长度]
         */
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                /**
                 * 因为mValueAnimator在不断地设置floatValue的值，
                 * 所以我们就可以在回调函数中监听floatValue的实时值，
                 * 然后通过getPosTan（）方法获取对应的点坐标矩阵，
                 * 随之改变它的位置
                 */
                float floatValue = (float) animation.getAnimatedValue();
                // Converts the distance travelled into a point on the curve. Because the image
                // sits at the parent's origin, that point can be used directly as its translation.
                mPathMeasure.getPosTan(floatValue, mCurrentPosition, null);
                mShoppingCartIvGoods.setTranslationX(mCurrentPosition[0]);
                mShoppingCartIvGoods.setTranslationY(mCurrentPosition[1]);
            }
        });
        //ValueAnimator动画：
        ValueAnimator mValueAnimatorScale = ValueAnimator.ofInt(0, mShoppingCartIvGoods.getHeight());
        mValueAnimatorScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The Integer value is read through its string form and written as the image's
                // layout height on each frame.
                int currentValue = Integer.parseInt(animation.getAnimatedValue() + "");
                ViewGroup.LayoutParams mParams = mShoppingCartIvGoods.getLayoutParams();
                mParams.height = currentValue;
                mShoppingCartIvGoods.setLayoutParams(mParams);
            }
        });
        mValueAnimatorScale.setTarget(mShoppingCartIvGoods);
        mValueAnimatorScale.setDuration(1000);
        // The set contains only the path animator, so the one-second linear run decides when the
        // end callback fires.
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mValueAnimator);
        mAnimatorSet.start();
        /**
         * 在动画结束时重新获取购物车，
         * 并将mShoppingCartIvGoods从parentView中移除
         */
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mParentActivity.getShoppingCart();
                parentView.removeView(mShoppingCartIvGoods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
    /**
     * 刷新
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(MyCustomPullToRefreshLayout pullToRefreshLayout) {
        // Keeps a reference to the layout that was pulled.
        mReportCtrl=pullToRefreshLayout;
        // Ends the refresh at once; no data is reloaded, because the content all comes from the
        // JSON argument.
        pullToRefreshLayout.refreshFinish(0);
        /**
         * 通知回到顶部
         */
        ScrollToTopListener.getInstance().mOnScrollToTopListener.onScrollToTop();
    }
    @Override
    public void onLoadMore(MyCustomPullToRefreshLayout pullToRefreshLayout) {

    }
}
