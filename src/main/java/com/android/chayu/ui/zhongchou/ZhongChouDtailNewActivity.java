/*
 * Shows the detail page of one crowdfunding item, identified by the "Id" intent extra. The detail
 * JSON is fetched, parsed with Gson and passed to a two-page vertical pager made of a top fragment
 * and a bottom fragment. The activity drives a shared bottom bar whose label, background and
 * visibility depend on the item's status string and on which page or inner page is showing.
 * Scroll, page-change and pull-to-refresh events arrive through singleton listener holders that
 * bindListeners fills, so those events reach the activity only after it runs. Besides the page,
 * the activity runs a reminder dialog with an SMS code countdown, a consulting dialog for
 * questions of up to 140 characters, and a cart summary. A pull-to-refresh, a return from another
 * screen or a reminder change fetches the same detail again; the first two also rebuild the
 * fragments.
 */
package com.android.chayu.ui.zhongchou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.presenter.ZhongChouPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.zhongchou.ZhongChouDetailNewPagerAdapter;
import com.android.chayu.ui.listener.ScrollToBottomListener;
import com.android.chayu.ui.listener.ScrollToTopListener;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.chayu.ui.listener.ZhongChouPageChangeListener;
import com.android.chayu.ui.listener.ZhongChouRefreshListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.AESCipher;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.MaxLengthEditText;
import com.android.chayu.views.MyPullToRefreshLayout;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.NoTouchVerticalViewPager;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The setup hooks depend on one another: initDatas and every listener use the presenters and mId
 * that bindViewIds sets, and the field views must already be bound by bindLayoutIds. Most click
 * and page handlers read mZhongChouDetailEnity and mStatus, so they assume populateData has
 * already run.
 */
public class ZhongChouDtailNewActivity extends BaseDetailActivity {


    /**
     * Tappable status area inside the bottom bar. Its click handler branches first on
     * mCurrentPager and then on the item status.
     */
    @BindView(R.id.zhongchou_detail_activity_rl_status)
    RelativeLayout mZhongchouDetailActivityRlStatus;
    /**
     * Label of the status area. Its text and left icon are rewritten by setBottomStatus and by the
     * page-change listener.
     */
    @BindView(R.id.zhongchou_detail_activity_txt_status)
    TextView mZhongchouDetailActivityTxtStatus;
    /**
     * Two pages: index 0 holds the top fragment and index 1 the bottom fragment. In this class it
     * moves only through setCurrentItem calls from the scroll listeners, load-more, the status
     * button and the 1001 result.
     */
    @BindView(R.id.zhongchou_vertical_pager)
    NoTouchVerticalViewPager mZhongchouVerticalPager;
    /**
     * Bottom bar container. Its background switches between the main-colour, grey and bold_top
     * drawables depending on status and page.
     */
    @BindView(R.id.zhongchou_detail_activity_rl_buttom)
     RelativeLayout mZhongchouDetailActivityRlButtom;

    /**
     * Created once in populateData. Every later refetch passes new fragments to setFragments on
     * this same adapter, and getCurrentFragment is cast to the bottom fragment after the pager has
     * moved to page 1.
     */
    private ZhongChouDetailNewPagerAdapter mPagerAdapter;
    /**
     * Parsed detail. It is set in populateData and replaced by every refetch. The reminder refetch
     * after settingRemind replaces it without changing mStatus.
     */
    private ZhongChouDetailEnity mZhongChouDetailEnity;
    /**
     * The page the bottom bar currently reflects. It is 0 for the top page or the bottom
     * fragment's inner page 0, and 1 or 2 for the bottom fragment's inner pages 1 and 2. The
     * status button's click handler branches on it.
     */
    private int mCurrentPager = 0;
    /**
     * Bottom fragment taken from the adapter whenever code needs its inner ViewPager
     * (zhongchou_detail_bottom_viewPager).
     */
    private ZhongChouDetaiBottomHalfFragment mBottomHalfFragment;

    /**
     * Root layout passed with the cart icon to the shared ShoppingCartListener after each cart
     * count update.
     */
    @BindView(R.id.zhongchou_detail_activity_rl_layout)
    RelativeLayout mZhongchouVerticalRlLayout;

    /**
     * Layout that triggered the latest refresh or load-more. It is kept so the asynchronous
     * callbacks can call refreshFinish or loadmoreFinish on it later.
     */
    private MyPullToRefreshLayout mPullToRefreshLayout;
    /**
     * Item id read from the "Id" extra and sent with every detail, reminder and consulting
     * request.
     */
    private String mId;
    /**
     * Status string of the item. setBottomStatus and the page-change listener compare it with "1"
     * to "4" to choose the bottom bar content; any other value leaves most of the bar unchanged.
     */
    private String mStatus;

    /**
     * Root of the reminder dialog. The back key hides it first before it would finish the
     * activity.
     */
    @BindView(R.id.remind_rl_all)
    RelativeLayout mRemindRlAll;
    @BindView(R.id.remind_txt_cancle)
    TextView mRemindTxtCancle;
    @BindView(R.id.remind_txt_ok)
    TextView mRemindTxtOk;
    /**
     * Panel with phone and code inputs, shown for the "add" type or after the user taps to change
     * the number.
     */
    @BindView(R.id.remind_ll_not_bind)
    LinearLayout mRemindLlNotbind;
    @BindView(R.id.remind_et_phone_num)
    EditText mRemindEtPhoneNum;
    @BindView(R.id.remind_et_phone_verify_num)
    EditText mRemindEtPhoneVerifyNum;
    @BindView(R.id.remind_txt_get_phone_verify_num)
    TextView mRemindTxtGetPhoneVerifyNum;

    /**
     * Countdown for the get-code button. Every valid request starts a new one. The cancel button
     * in mode 4, a successful settingRemind and onDestroy stop the latest one.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.remind_txt_type)
    TextView  mRemindTxtType;
    /**
     * Panel showing the stored mobile, used for the "bind" and "edit" types.
     */
    @BindView(R.id.remind_ll_binded)
    LinearLayout  mRemindLlBinded;
    @BindView(R.id.remind_txt_user_tel)
     TextView mRemindTxtUserTel;
    @BindView(R.id.remind_edit_tel)
    TextView mRemindEditTel;


    /**
     * Reminder dialog mode. initTiXing sets 3 for "bind", 2 for "add" and 1 for "edit"; tapping
     * mRemindEditTel sets 4. The cancel and OK handlers switch on it. The initial 0, or any other
     * value, matches no case, so cancel only hides the dialog and OK does nothing.
     */
    private int mTiXingStatus;
    /**
     * Mobile number from the reminder data. The dialog shows it, and it is sent back with the
     * "delete" action when an existing reminder is cancelled.
     */
    private String mTixingMobile;
    /**
     * Reminder type string from the server, one of "bind", "add" or "edit" in the cases handled.
     * It chooses the dialog panel, and in mode 4 it chooses between the "add" and "edit" actions.
     */
    private String mTixingType;

    /**
     * Root of the consulting dialog. It becomes visible when a logged-in user taps the status
     * button on inner page 1. SoftKeyBoardListener scrolls it and finally hides it.
     */
    @BindView(R.id.zhongchou_consulting_rootview)
     RelativeLayout mZhongchouConsultingRootView;
    /**
     * Question input. Its text watcher enables the submit button only while the input is
     * non-empty.
     */
    @BindView(R.id.zhongchou_consulting_et_content)
    MaxLengthEditText mZhongchouConsultingEtContent;
    @BindView(R.id.zhongchou_consulting_txt_cancle)
     TextView mZhongchouConsultingTxtCancle;
    @BindView(R.id.zhongchou_consulting_txt_submit)
     TextView mZhongchouConsultingTxtSubmit;
    @BindView(R.id.zhongchou_consulting_ll)
     LinearLayout mZhongchouConsultingLl;

    /**
     * 键盘对象
     */
    private InputMethodManager mImm;

    /**
     * 购物车presenter
     */
    private ShoppingCartPresenter mShoppingCartPresenter;

    /**
     * 购物车数量对象
     */
    private ShoppingCartCountEntity mCartCountEntity;
    /**
     * Cart area, shown only on inner page 2 or when the status button jumps there for status "2".
     * setBottomStatus always hides it.
     */
    @BindView(R.id.zhongchou_detail_activity_rl_cart)
    RelativeLayout mZhongchouDetailActivityRlCart;
    @BindView(R.id.zhongchou_detail_activity_iv_cart)
    ImageView mZhongchouDetailActivityIvCart;
    /**
     * Badge with the cart item count. It is hidden whenever the count is 0, the request fails or
     * the server reports failure.
     */
    @BindView(R.id.zhongchou_detail_txt_shopping_cart_num)
    TextView mZhongchouDetailActivityTvCartNum;
    @BindView(R.id.zhongchou_detail_activity_txt_cart)
    TextView mZhongchouDetailActivityTxtCart;
    /**
     * Checkout button. Its background turns grey when the cart is empty and main-colour when it
     * has items.
     */
    @BindView(R.id.zhongchou_detail_activity_txt_cart_account)
    TextView mZhongchouDetailActivityTxtCartAccount;

    /**
     * 导航栏popwindow
     */
    private NavBarListPopupWindow mNavBarListPopupWindow;

    /**
     * 构造软键盘监听器
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;

    /**
     * 眾籌 Presenter
     */
    private ZhongChouPresenter mZhongChouPresenter;


    /**
     * 短信验证码 Presenter
     */
    private CurrencyPresenter mCurrencyPresenter;


    @Override
    protected void bindLayoutIds() {
        // Sets up the white status bar before the layout is inflated.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.zhongchou_detail_layout);
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the hierarchy just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        // The three presenters are created here, before initDatas and bindListeners, which call
        // them.
        mZhongChouPresenter = new ZhongChouPresenter(this, null);
        mShoppingCartPresenter = new ShoppingCartPresenter(this, null);
        mCurrencyPresenter = new CurrencyPresenter(this, null);
        // Resets the stored bottom inner page to 0. onLoadMore and the 1001 result read this key,
        // so on a new screen they start from inner page 0 and not from a page saved by an earlier
        // visit.
        SharedPreferencesUtils.setParameter(this, "ZhongChouBottomPageNo", 0);
        // The id is passed on unchecked. If the extra is missing, requests are sent with null.
        mId = getIntent().getStringExtra("Id");
        mTxtCommonTitle.setText("众筹详情");
        mBtnCommonRight.setVisibility(View.VISIBLE);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
        // The popup is anchored to the right-hand "more" button. Its share parameters are filled
        // later, once detail data arrives.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 3);
        mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initDatas() {
        // The first load. The callback argument is mIOAuthCallBack and the BaseView argument is
        // null, unlike the refetches, which pass null for the callback and use their own BaseView.
        mZhongChouPresenter.getZhongChouDetailData("1.2", mId, mIOAuthCallBack, null);
    }

    /**
     * Fetches the cart count and total and shows them in the cart area. A successful response with
     * a non-zero count shows the badge, a "¥" plus money label and main-colour styling. For
     * example, count 3 and money 59 give badge "3" and label "¥59". A zero count, a false status
     * or an error shows the empty-cart text in grey and hides the badge.
     */
    public void getShoppingCart() {/**初始化数量*/
        mShoppingCartPresenter.getShoppingCartCount(new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The entity is cast without a type check, so it is assumed that the presenter
                // hands a ShoppingCartCountEntity to this view.
                mCartCountEntity = (ShoppingCartCountEntity) entity;
                if (mCartCountEntity.isStatus()) {
                    if (mCartCountEntity.getData().getCount() != 0) {
                        mZhongchouDetailActivityTvCartNum.setText(String.valueOf(mCartCountEntity.getData().getCount()));
                        mZhongchouDetailActivityTvCartNum.setVisibility(View.VISIBLE);
                        mZhongchouDetailActivityTxtCart.setText("¥" + mCartCountEntity.getData().getMoney());
                        mZhongchouDetailActivityTxtCart.setTextColor(getResources().getColor(R.color.main_color));
                        mZhongchouDetailActivityTxtCartAccount.setBackgroundResource(R.color.main_color);
                    } else {
                        mZhongchouDetailActivityTxtCart.setText("购物车还是空的哟");
                        mZhongchouDetailActivityTxtCart.setTextColor(getResources().getColor(R.color.grey_99));
                        mZhongchouDetailActivityTxtCartAccount.setBackgroundResource(R.color.grey_99);
                        mZhongchouDetailActivityTvCartNum.setText("0");
                        mZhongchouDetailActivityTvCartNum.setVisibility(View.GONE);
                    }
                } else {
                    mZhongchouDetailActivityTxtCart.setText("购物车还是空的哟");
                    mZhongchouDetailActivityTxtCart.setTextColor(getResources().getColor(R.color.grey_99));
                    mZhongchouDetailActivityTxtCartAccount.setBackgroundResource(R.color.grey_99);
                    mZhongchouDetailActivityTvCartNum.setText("0");
                    mZhongchouDetailActivityTvCartNum.setVisibility(View.GONE);
                }

                // Runs after every successful count response, whatever the count, and only if
                // another component has registered on the shared cart listener.
                if (ShoppingCartListener.getInstance().mOnSetShoppingCartViewListener != null) {
                    ShoppingCartListener.getInstance().mOnSetShoppingCartViewListener.getView(mZhongchouDetailActivityIvCart, mZhongchouVerticalRlLayout);
                }


            }

            @Override
            public void onError(String result) {
                // Unlike the success paths, the error path leaves the badge text as it was and
                // only hides it.
                mZhongchouDetailActivityTxtCart.setText("购物车还是空的哟");
                mZhongchouDetailActivityTxtCart.setTextColor(getResources().getColor(R.color.grey_99));
                mZhongchouDetailActivityTxtCartAccount.setBackgroundResource(R.color.grey_99);
                mZhongchouDetailActivityTvCartNum.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void populateData(final String successJson) {

        // Both fragments get the same raw JSON string. The top fragment also gets the item id.
        final ZhongChouDetailTopHalfFragment topHalfFragment = ZhongChouDetailTopHalfFragment.newInstance(successJson, mId);
        final ZhongChouDetaiBottomHalfFragment bottomHalfFragment = ZhongChouDetaiBottomHalfFragment.newInstance(successJson);
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(topHalfFragment);
        fragmentList.add(bottomHalfFragment);


        // The adapter and the fragment list exist only from this point on, so setFragments in
        // later refetches relies on populateData having run once.
        mPagerAdapter = new ZhongChouDetailNewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mZhongchouVerticalPager.setAdapter(mPagerAdapter);

        Gson gson = new Gson();
        // The same JSON is parsed again here for the activity's own use. mStatus, the reminder
        // mode and the bottom bar all come from this entity, so the lines after it need the parse
        // to finish first.
        mZhongChouDetailEnity = gson.fromJson(successJson, ZhongChouDetailEnity.class);
        mStatus = mZhongChouDetailEnity.getData().getStatus();
        initTiXing();
        setBottomStatus();

        // Share data is optional. Without it the popup keeps whatever share parameters it already
        // had.
        if (mZhongChouDetailEnity.getData().getShare() != null) {
            mNavBarListPopupWindow.setShareParameter(mZhongChouDetailEnity.getData().getShare().getThumb(),
                    mZhongChouDetailEnity.getData().getShare().getTitle(),
                    mZhongChouDetailEnity.getData().getShare().getDesc(),
                    mZhongChouDetailEnity.getData().getShare().getUrl());
        }

        // The cart count is loaded only after the detail arrives, so the cart area is filled after
        // the pager.
        getShoppingCart();

    }

    /**
     * Maps the server's reminder type to mTiXingStatus. For example, "edit" gives 1, so cancel
     * later sends a delete. A null type leaves mTixingType, mTixingMobile and the mode unchanged.
     * An unknown type updates mTixingType and the mobile but keeps the old mode. getTixing()
     * itself is dereferenced without a check.
     */
    private void initTiXing() {
        if (mZhongChouDetailEnity.getData().getTixing().getType() != null) {
            mTixingType = mZhongChouDetailEnity.getData().getTixing().getType();
            mTixingMobile = mZhongChouDetailEnity.getData().getTixing().getMobile();
            switch (mTixingType) {
                case "bind":
                    mTiXingStatus = 3;
                    //绑定
                    break;
                case "add":
                    //添加
                    mTiXingStatus = 2;
                    break;
                case "edit":
                    //编辑已存在
                    mTiXingStatus = 1;
                    break;
            }
        }
    }

    @Override
    protected void bindListeners() {
        // The back button uses the base class's shared listener.
        mBtnCommonBack.setOnClickListener(mBackClickListener);

        // One button with different actions. On the top page it opens the reminder dialog (status
        // "1"), jumps to the cart page (status "2") or opens the jump target (status "3" or "4").
        // On inner page 1 it opens the jump target or the consulting dialog. On inner page 2 it
        // only hides the consulting dialog.
        mZhongchouDetailActivityRlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read from shared preferences on every click, so a login
                // finished in LoginNewActivity counts as soon as the user returns.
                final LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(ZhongChouDtailNewActivity.this, "LoginEntity", LoginEntity.class);

                if (mCurrentPager == 0) {
                    mZhongchouConsultingRootView.setVisibility(View.GONE);
                    // This branch reads the status from the entity directly, not from mStatus.
                    // Both hold the same value after populateData and after a full refetch.
                    if (mZhongChouDetailEnity.getData().getStatus().equals("1")) {
                        if (loginEntity == null || !loginEntity.isStatus()) {
                            UIHelper.showToast(ZhongChouDtailNewActivity.this, "您还未登录");
                            // The login screen starts 600 ms after the toast, from a Handler
                            // created on the UI thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(ZhongChouDtailNewActivity.this, LoginNewActivity.class));
                                }
                            }, 600);

                        } else {
                            // The dialog opens only when the server marks reminders as available
                            // ("1"). Otherwise it is forced hidden.
                            if (mZhongChouDetailEnity.getData().getIs_tixing().equals("1")) {
                                mRemindRlAll.setVisibility(View.VISIBLE);
                                //按提醒类型设置弹窗内容
                                if (!TextUtils.isEmpty(mTixingType)) {
                                    switch (mTixingType) {
                                        case "bind":
                                            mRemindTxtType.setText("您可以设置活动提醒，活动开始前将会通知您");
                                            mRemindTxtCancle.setText("取消");
                                            mRemindLlBinded.setVisibility(View.VISIBLE);
                                            mRemindLlNotbind.setVisibility(View.GONE);
                                            // The stored mobile is shown only when present.
                                            // Otherwise the label keeps its previous text.
                                            if (!TextUtils.isEmpty(mTixingMobile)) {
                                                mRemindTxtUserTel.setText(mTixingMobile);
                                            }
                                            break;
                                        case "add":
                                            mRemindTxtType.setText("您可以设置活动提醒，活动开始前将会通知您");
                                            mRemindTxtCancle.setText("取消");
                                            mRemindLlBinded.setVisibility(View.GONE);
                                            mRemindLlNotbind.setVisibility(View.VISIBLE);
                                            break;
                                        case "edit":
                                            mRemindTxtType.setText("您已对该商品设置了活动提醒");
                                            mRemindTxtCancle.setText("取消提醒");
                                            mRemindLlBinded.setVisibility(View.VISIBLE);
                                            mRemindLlNotbind.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(mTixingMobile)) {
                                                mRemindTxtUserTel.setText(mTixingMobile);
                                            }
                                            break;
                                    }
                                }
                            } else {
                                mRemindRlAll.setVisibility(View.GONE);
                            }
                        }

                    } else if (mZhongChouDetailEnity.getData().getStatus().equals("2")) {
                        // For status "2" the button moves to the bottom page and its inner page 2,
                        // then switches the bar to cart mode. The cast and getView() assume the
                        // adapter reports the bottom fragment as current and that its view already
                        // exists.
                        mZhongchouVerticalPager.setCurrentItem(1);
                        mBottomHalfFragment = (ZhongChouDetaiBottomHalfFragment) mPagerAdapter.getCurrentFragment();
                        final ViewPager viewPager = (ViewPager) mBottomHalfFragment.getView().findViewById(R.id.zhongchou_detail_bottom_viewPager);
                        viewPager.setCurrentItem(2);

                        mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                        mZhongchouDetailActivityRlStatus.setVisibility(View.GONE);
                        mZhongchouDetailActivityRlCart.setVisibility(View.VISIBLE);
                        mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.bold_top);

                    } else {
                        // For status "3" or "4" the button navigates only if both levels of jump
                        // data exist. Type chooses the target screen, and the "Id" and "Url" pairs
                        // are passed to it. If either level is missing, the tap does nothing.
                        if ((mStatus.equals("3") || mStatus.equals("4"))) {
                            if (mZhongChouDetailEnity.getData().getJumpData() != null) {
                                if (mZhongChouDetailEnity.getData().getJumpData().getJumpData() != null) {

                                    final String url = mZhongChouDetailEnity.getData().getJumpData().getJumpData().getUrl();
                                    final String type = mZhongChouDetailEnity.getData().getJumpData().getJumpData().getType();
                                    String[][] param = {
                                            {"Id", mZhongChouDetailEnity.getData().getJumpData().getJumpData().getId()},
                                            {"Url", url}
                                    };
                                    CommonToNextActivityUtil.gotoNextActivity(ZhongChouDtailNewActivity.this, type, param);
                                }
                            }
                        }
                    }

                } else if (mCurrentPager == 1) {
                    // On inner page 1, status "3" or "4" opens the same jump target as on the top
                    // page. Every other status opens the consulting dialog for logged-in users.
                    if (mStatus.equals("3") || mStatus.equals("4")) {
                        if (mZhongChouDetailEnity.getData().getJumpData() != null) {
                            if (mZhongChouDetailEnity.getData().getJumpData().getJumpData() != null) {

                                final String url = mZhongChouDetailEnity.getData().getJumpData().getJumpData().getUrl();
                                final String type = mZhongChouDetailEnity.getData().getJumpData().getJumpData().getType();
                                String[][] param = {
                                        {"Id", mZhongChouDetailEnity.getData().getJumpData().getJumpData().getId()},
                                        {"Url", url}
                                };
                                CommonToNextActivityUtil.gotoNextActivity(ZhongChouDtailNewActivity.this, type, param);
                            }
                        }
                    } else {
                        if (loginEntity == null || !loginEntity.isStatus()) {
                            UIHelper.showToast(ZhongChouDtailNewActivity.this, "您还未登录");
                            Handler handler = new Handler();
                            // Here the delay before opening the login screen is 500 ms, shorter
                            // than the 600 ms used on the top page.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(ZhongChouDtailNewActivity.this, LoginNewActivity.class));
                                }
                            }, 500);

                        } else {

                            // Shows the dialog, focuses the input and toggles the keyboard. The
                            // keyboard listener added next then scrolls the dialog's content above
                            // the keyboard once the visible frame shrinks.
                            mZhongchouConsultingRootView.setVisibility(View.VISIBLE);
                            mZhongchouConsultingEtContent.setFocusable(true);
                            mZhongchouConsultingEtContent.requestFocus();
                            mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            addSoftKeyBoardListener(mZhongchouConsultingRootView, mZhongchouConsultingLl);
                        }
                    }

                } else {
                    // The page-change listener hides the status area on inner page 2, so this
                    // branch only runs if the area is still visible while mCurrentPager is 2.
                    mZhongchouConsultingRootView.setVisibility(View.GONE);

                }

            }
        });


        // Switches the dialog to mode 4 with empty entry fields, so the user can enter a different
        // number. Cancel in this mode calls initTiXing, which restores the original mode.
        mRemindEditTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTiXingStatus = 4;
                mRemindLlBinded.setVisibility(View.GONE);
                mRemindLlNotbind.setVisibility(View.VISIBLE);
                mRemindTxtCancle.setText("取消");
            }
        });
        mRemindTxtGetPhoneVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed and checked before any timer starts. An invalid number
                // only shows a toast.
                final String remindPhoneNum = mRemindEtPhoneNum.getText().toString().trim();
                if (StringHelper.checkMobileNumber(remindPhoneNum)) {
                    mRemindEtPhoneVerifyNum.requestFocus();

                    // A 60-second countdown with a tick every second. For example, 59000 ms left
                    // shows "59s". Each tick disables the button, and onFinish restores the
                    // "获取验证码" label, the colour and the enabled state.
                    mCountDownTimer = new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            mRemindTxtGetPhoneVerifyNum.setTextColor(getResources().getColor(R.color.grey_64));
                            mRemindTxtGetPhoneVerifyNum.setBackgroundResource(R.drawable.brown_null_btn_click_pre);
                            mRemindTxtGetPhoneVerifyNum.setText(millisUntilFinished / 1000 + "s");
                            mRemindTxtGetPhoneVerifyNum.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            mRemindTxtGetPhoneVerifyNum.setTextColor(getResources().getColor(R.color.main_color));
                            mRemindTxtGetPhoneVerifyNum.setBackgroundResource(R.drawable.brown_null_btn_click);
                            mRemindTxtGetPhoneVerifyNum.setText("获取验证码");
                            mRemindTxtGetPhoneVerifyNum.setEnabled(true);
                        }
                    }.start();


                    // The number is encrypted with AESCipher before it is sent, together with the
                    // "else" type. The server message or the error text is shown as a toast either
                    // way. The countdown keeps running even if the request fails.
                    mCurrencyPresenter.getSms(AESCipher.encode(remindPhoneNum), "else", new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            UIHelper.showToast(ZhongChouDtailNewActivity.this, entity.getMsg());
                        }

                        @Override
                        public void onError(String result) {
                            UIHelper.showToast(ZhongChouDtailNewActivity.this, result);
                        }
                    });
                } else {
                    UIHelper.showToast(ZhongChouDtailNewActivity.this, "请输入正确的手机号码");
                }
            }
        });

        // Mode 1 (existing reminder) sends a delete using the stored mobile. Mode 4 restores the
        // server mode through initTiXing, clears the inputs and stops the countdown. Modes 2 and 3
        // only close the dialog. Every mode ends by hiding the dialog, including mode 1, whose
        // delete request is still pending.
        mRemindTxtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (mTiXingStatus)
                {
                    case 3:
                        mRemindRlAll.setVisibility(View.GONE);
                        break;
                    case 1:
                        settingRemind(mTixingMobile,"","delete");

                        break;
                    case 4:
                        // Re-reads the mode from the entity, so reopening the dialog shows the
                        // panel for the server's type and not the edit form.
                        initTiXing();
                        mRemindTxtGetPhoneVerifyNum.setTextColor(getResources().getColor(R.color.main_color));
                        mRemindTxtGetPhoneVerifyNum.setBackgroundResource(R.drawable.brown_null_btn_click);
                        mRemindTxtGetPhoneVerifyNum.setText("获取验证码");
                        mRemindTxtGetPhoneVerifyNum.setEnabled(true);
                        mRemindEtPhoneNum.setText("");
                        mRemindEtPhoneVerifyNum.setText("");
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mRemindRlAll.setVisibility(View.GONE);
                        break;
                    case 2:
                        mRemindRlAll.setVisibility(View.GONE);
                        break;

                }
                mRemindRlAll.setVisibility(View.GONE);
            }
        });
        // Mode 3 binds the mobile the server already has, with an empty code. Mode 1 closes the
        // dialog, because the reminder already exists. Mode 4 sends the typed number and code as
        // "add" when the server type is "bind" and as "edit" otherwise. Mode 2 always sends "add".
        // The dialog stays open until settingRemind succeeds.
        mRemindTxtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mTiXingStatus)
                {
                    case 3:
                        settingRemind(mZhongChouDetailEnity.getData().getTixing().getMobile(),"","bind");

                        break;
                    case 1:
                        mRemindRlAll.setVisibility(View.GONE);
                        break;
                    case 4:
                        final String tel = mRemindEtPhoneNum.getText().toString().trim();
                        final String verifyNum = mRemindEtPhoneVerifyNum.getText().toString().trim();
                        // In mode 4 the type was read at least once, because mode 4 is reachable
                        // only from the panel shown for a "bind" or "edit" type.
                        if (mTixingType.equals("bind")) {
                            settingRemind(tel, verifyNum, "add");
                        } else {//edit
                            settingRemind(tel, verifyNum, "edit");
                        }
                        break;
                    case 2:
                        final String tel_bind = mRemindEtPhoneNum.getText().toString().trim();
                        final String verify_bind = mRemindEtPhoneVerifyNum.getText().toString().trim();
                        settingRemind(tel_bind, verify_bind, "add");
                        break;
                }

            }
        });



        mZhongchouConsultingEtContent.addTextChangedListener(new TextWatcher() {
            // Holds the text from onTextChanged, which runs before afterTextChanged for the same
            // change, so afterTextChanged can use it.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting the last character leaves length 0, so submit turns grey
                // and is disabled. Typing one character enables it again.
                if (temp.length() > 0) {
                    mZhongchouConsultingTxtSubmit.setTextColor(getResources().getColor(R.color.main_color));
                    mZhongchouConsultingTxtSubmit.setEnabled(true);
                } else {
                    mZhongchouConsultingTxtSubmit.setTextColor(getResources().getColor(R.color.grey_64));
                    mZhongchouConsultingTxtSubmit.setEnabled(false);
                }
            }
        });

        mZhongchouConsultingTxtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the checks, so input made only of spaces counts as
                // empty and spaces at either end do not count toward the limit.
                final String content = mZhongchouConsultingEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {

                    // The limit is 140 characters after trimming. A 141-character question is
                    // rejected with a toast, while 140 is sent.
                    if (content.length() > 140) {
                        UIHelper.showToast(ZhongChouDtailNewActivity.this, "字数请控制在140字以内");
                    } else {
                        mZhongChouPresenter.postConsulting(mId, content, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                // The text is cleared and the keyboard hidden only when the server
                                // reports success. The server message is shown as a toast in both
                                // cases.
                                if (entity.isStatus()) {
                                    mZhongchouConsultingEtContent.setText("");
                                    mZhongchouConsultingEtContent.setHint("请输入您要咨询的问题，不超过140字");
                                    mImm.hideSoftInputFromWindow(mZhongchouConsultingRootView.getApplicationWindowToken(), 0);
                                }
                                UIHelper.showToast(ZhongChouDtailNewActivity.this, entity.getMsg());
                            }

                            @Override
                            public void onError(String result) {
                                UIHelper.showToast(ZhongChouDtailNewActivity.this, result);
                            }
                        });
                    }

                } else {
                    UIHelper.showToast(ZhongChouDtailNewActivity.this, "请输入您要咨询的内容");
                }
            }
        });

        mZhongchouConsultingTxtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text and hiding the keyboard is enough to close the dialog: when
                // the keyboard goes away, SoftKeyBoardListener scrolls the root back and
                // removeSoftKeyBoardListener hides it.
                mZhongchouConsultingEtContent.setText("");
                mZhongchouConsultingEtContent.setHint("请输入您要咨询的问题，不超过140字");
                mImm.hideSoftInputFromWindow(mZhongchouConsultingRootView.getApplicationWindowToken(), 0);
            }
        });

        // Scrolling past the bottom of the top fragment animates to the bottom page. mCurrentPager
        // is left to the page-change listener.
        ScrollToBottomListener.getBottomInstance().mOnScrollToBottomListener = new ScrollToBottomListener.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                mZhongchouVerticalPager.setCurrentItem(1,true);
            }
        };

        // Scrolling to the top of the bottom fragment resets mCurrentPager to 0, moves to the top
        // page and rebuilds the bar for the status.
        ScrollToTopListener.getInstance().mOnScrollToTopListener = new ScrollToTopListener.OnScrollToTopListener() {
            @Override
            public void onScrollToTop() {
                mCurrentPager = 0;
                mZhongchouVerticalPager.setCurrentItem(0,true);
                setBottomStatus();
            }
        };

         ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener = new ZhongChouPageChangeListener.OnZhongChouPageChangeListener() {
            @Override
            public void onZhongChouPageChanged(int pageNO) {
                // The page number is an inner page of the bottom fragment. Inner page 0 restores
                // the status bar, page 1 shows the consulting or jump label, and page 2 shows the
                // cart.
                switch (pageNO) {
                    case 0:
                        mCurrentPager = 0;
                        setBottomStatus();
                        break;
                    case 1:
                        mCurrentPager = 1;
                        // Statuses "1" and "2" turn the status area into the consulting button
                        // with the edit icon.
                        if (mStatus.equals("1") || mStatus.equals("2")) {
                            mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                            mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.main_color_bg_nomor);
                            mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
                            mZhongchouDetailActivityRlCart.setVisibility(View.GONE);
                            mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_white_edit, 0, 0, 0);
                            mZhongchouDetailActivityTxtStatus.setText("我要咨询");
                        } else if (mStatus.equals("3") || mStatus.equals("4")) {
                            if (mZhongChouDetailEnity.getData().getJumpData() != null) {
                                if (mZhongChouDetailEnity.getData().getJumpData().getJumpData() != null) {
                                    mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.main_color_bg_nomor);
                                    mZhongchouDetailActivityTxtStatus.setText(mZhongChouDetailEnity.getData().getJumpData().getTitle());
                                } else {
                                    mZhongchouDetailActivityTxtStatus.setText("众筹结束");
                                    mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.grey_99_bg_nomor);
                                }
                            } else {
                                mZhongchouDetailActivityTxtStatus.setText("众筹结束");
                                mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.grey_99_bg_nomor);
                            }

                            mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                            mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
                            mZhongchouDetailActivityRlCart.setVisibility(View.GONE);
                            mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        break;
                    // Inner page 2 always shows the cart area instead of the status area, whatever
                    // the status.
                    case 2:
                        mCurrentPager = 2;
                        mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                        mZhongchouDetailActivityRlStatus.setVisibility(View.GONE);
                        mZhongchouDetailActivityRlCart.setVisibility(View.VISIBLE);
                        mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.bold_top);
                        break;
                }
            }
        };






        mZhongchouDetailActivityIvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhongChouDtailNewActivity.this, ShoppingCartActivity.class);
                // Request code 1. onActivityResult refreshes only when the cart screen returns
                // RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });


        mZhongchouDetailActivityTxtCartAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then fetches the count again rather than trusting the
                // badge. The cart opens only when the count is above 0, so a tap on an empty cart
                // does nothing. Errors are ignored.
                MobclickAgent.onEvent(ZhongChouDtailNewActivity.this, "shiji_zhongchou_settle");
                mShoppingCartPresenter.getShoppingCartCount(new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        mCartCountEntity = (ShoppingCartCountEntity) entity;
                        if (mCartCountEntity.getData().getCount() > 0)
                        {
                            Intent intent = new Intent(ZhongChouDtailNewActivity.this, ShoppingCartActivity.class);
                            startActivityForResult(intent, 1);
                        }

                    }

                    @Override
                    public void onError(String result) {

                    }
                });

            }
        });
        // Pull-to-refresh fetches the detail again. mCurrentPager is reset to 0 before the request
        // is sent. The result is turned back into JSON, because the fragment factories take a
        // string. On success the pager gets fresh fragments and the bar, reminder mode, share data
        // and cart are rebuilt.
        ZhongChouRefreshListener.getInstance().mOnZhongChouRefreshListener = new ZhongChouRefreshListener.OnZhongChouRefreshListener() {
            @Override
            public void onRefersh(final MyPullToRefreshLayout pullToRefreshLayout) {
                if (pullToRefreshLayout != null)
                {
                    mCurrentPager = 0;
                    mPullToRefreshLayout = pullToRefreshLayout;
                    mZhongChouPresenter.getZhongChouDetailData("1.2", mId, null, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            mZhongChouDetailEnity = (ZhongChouDetailEnity) entity;
                            final Gson gson = new Gson();
                            final String successJson = gson.toJson(mZhongChouDetailEnity);
                            // A response whose id is empty counts as a failed refresh:
                            // refreshFinish(1) is called and nothing is rebuilt, although
                            // mZhongChouDetailEnity has already been replaced.
                            if (!TextUtils.isEmpty(mZhongChouDetailEnity.getData().getId())) {
                                final ZhongChouDetailTopHalfFragment topHalfFragment = ZhongChouDetailTopHalfFragment.newInstance(successJson, mId);
                                final ZhongChouDetaiBottomHalfFragment bottomHalfFragment = ZhongChouDetaiBottomHalfFragment.newInstance(successJson);
                                final List<Fragment> fragmentList = new ArrayList<>();
                                fragmentList.clear();
                                fragmentList.add(topHalfFragment);
                                fragmentList.add(bottomHalfFragment);
                                mPagerAdapter.setFragments(fragmentList);

                                mStatus = mZhongChouDetailEnity.getData().getStatus();
                                initTiXing();
                                setBottomStatus();
                                if (mZhongChouDetailEnity.getData().getShare() != null) {
                                mNavBarListPopupWindow.setShareParameter(mZhongChouDetailEnity.getData().getShare().getThumb(),
                                        mZhongChouDetailEnity.getData().getShare().getTitle(),
                                        mZhongChouDetailEnity.getData().getShare().getDesc(),
                                        mZhongChouDetailEnity.getData().getShare().getUrl());
                                }

                                getShoppingCart();
                                // 0 is passed for a successful refresh and 1 for a failed one or
                                // an error, matching the two calls below.
                                mPullToRefreshLayout.refreshFinish(0);

                            } else {
                                mPullToRefreshLayout.refreshFinish(1);

                            }
                        }

                        @Override
                        public void onError(String result) {
                            mPullToRefreshLayout.refreshFinish(1);
                        }
                    });
                }

            }

            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
                if (pullToRefreshLayout!=null)
                {
                    mPullToRefreshLayout=pullToRefreshLayout;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshLayout.loadmoreFinish(0);
                        }
                    },500);
                    mZhongchouVerticalPager.setCurrentItem(1);

                    // The cast and getView() assume the adapter reports the bottom fragment as
                    // current right after setCurrentItem(1) and that its view already exists.
                    mBottomHalfFragment = (ZhongChouDetaiBottomHalfFragment) mPagerAdapter.getCurrentFragment();
                    ViewPager bottomVerticalPager = (ViewPager) mBottomHalfFragment.getView().findViewById(R.id.zhongchou_detail_bottom_viewPager);
                    int pageNo = (int) SharedPreferencesUtils.getParameter(ZhongChouDtailNewActivity.this, "ZhongChouBottomPageNo", 0);
                    switch (pageNo) {
                        case 1:
                            mCurrentPager = 1;
                            bottomVerticalPager.setCurrentItem(1);
                            // The page listener is called directly so the bottom bar matches the
                            // restored inner page, because setting the item here is not assumed to
                            // notify it.
                            ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(1);
                            break;
                        case 2:
                            mCurrentPager = 2;
                            bottomVerticalPager.setCurrentItem(2);
                            ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(2);
                            break;
                        case 0:
                        default:
                          bottomVerticalPager.setCurrentItem(0);
                            mCurrentPager = 0;
                            ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(0);
                            break;
                    }



                }
            }
        };

    }
    /**
     * Acts only once a keyboard listener has been created. It hides the root and removes the
     * listener stored in the field. Only the most recent listener is stored there.
     */
    public void removeSoftKeyBoardListener(View root) {
        if (mSoftKeyBoardListener != null) {
            root.setVisibility(View.GONE);
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
        }
    }

    /**
     * Each call creates a new listener with a fresh baseline and stores it in the field, replacing
     * the previous one.
     */
    public void addSoftKeyBoardListener(final View root, final View view) {
        mSoftKeyBoardListener = new SoftKeyBoardListener(root, view);
        root.getViewTreeObserver().addOnGlobalLayoutListener(mSoftKeyBoardListener);
    }

    /**
     * Rebuilds the bar for the top page from mStatus. The cart is hidden first in every case.
     * Status "1" shows "设置提醒" with a clock icon only when reminders are available, and hides the
     * bar otherwise. Status "2" shows "我要支持". Statuses "3" and "4" show the jump title, or "众筹结束"
     * on grey when either level of jump data is missing.
     */
    private void setBottomStatus() {

        mZhongchouDetailActivityRlCart.setVisibility(View.GONE);
        if (mStatus.equals("1")) {
            /*预热状态：开启提醒时显示设置提醒按钮，否则隐藏底部按钮*/
            if (mZhongChouDetailEnity.getData().getIs_tixing().equals("1")) {
                mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
                mZhongchouDetailActivityTxtStatus.setText("设置提醒");
                mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.main_color_bg_nomor);
                mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds( R.mipmap.icon_white_clock,0, 0, 0);
            } else {
                mZhongchouDetailActivityRlButtom.setVisibility(View.GONE);
                mZhongchouDetailActivityRlStatus.setVisibility(View.GONE);
            }

        } else if (mStatus.equals("2")) {
            mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
            mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
            mZhongchouDetailActivityTxtStatus.setText("我要支持");
            mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.main_color_bg_nomor);
            mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds( 0,0, 0, 0);
        } else if (mStatus.equals("3") || mStatus.equals("4")) {
            if (mZhongChouDetailEnity.getData().getJumpData() != null) {
                if (mZhongChouDetailEnity.getData().getJumpData().getJumpData() != null) {
                    mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                    mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
                    mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.main_color_bg_nomor);
                    mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds( 0,0, 0, 0);
                    mZhongchouDetailActivityTxtStatus.setText(mZhongChouDetailEnity.getData().getJumpData().getTitle());
                } else {
                    mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                    mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
                    mZhongchouDetailActivityTxtStatus.setText("众筹结束");
                    mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.grey_99_bg_nomor);
                    mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds( 0,0, 0, 0);
                }
            } else {
                mZhongchouDetailActivityRlButtom.setVisibility(View.VISIBLE);
                mZhongchouDetailActivityRlStatus.setVisibility(View.VISIBLE);
                mZhongchouDetailActivityTxtStatus.setText("众筹结束");
                mZhongchouDetailActivityRlButtom.setBackgroundResource(R.drawable.grey_99_bg_nomor);
                mZhongchouDetailActivityTxtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

    }

    /**
     * @param phoneNum 电话号码
     * @param verify   验证码
     * @param type     类型
     */
    private void settingRemind(final String phoneNum, final String verify, final String type) {                    /*remind*/
        // Only "add" and "edit" are validated, in this order: empty phone, phone format, empty
        // code. The first failure shows a toast and stops before any request. "bind" and "delete"
        // go straight to the server.
        if (type.equals("add") || type.equals("edit")) {
            if (!TextUtils.isEmpty(phoneNum)) {
                if (StringHelper.checkMobileNumber(phoneNum)) {
                    if (TextUtils.isEmpty(verify)) {
                        UIHelper.showToast(ZhongChouDtailNewActivity.this, "验证码不能为空");
                        return;
                    }
                } else {
                    UIHelper.showToast(ZhongChouDtailNewActivity.this, "手机号格式不正确");
                    return;
                }

            } else {
                UIHelper.showToast(ZhongChouDtailNewActivity.this, "手机号不能为空");
                return;
            }
        }
        // On success it resets the code button and the inputs, closes the dialog, stops the
        // countdown and fetches the detail again. That refetch updates only the entity and the
        // reminder mode, not the pager or the bar. A false status shows the server message and
        // keeps the dialog open.
        mZhongChouPresenter.postRemind(mId, phoneNum, verify, type, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.isStatus()) {
                    mRemindTxtGetPhoneVerifyNum.setTextColor(getResources().getColor(R.color.main_color));
                    mRemindTxtGetPhoneVerifyNum.setBackgroundResource(R.drawable.brown_null_btn_click);
                    mRemindEtPhoneNum.setText("");
                    mRemindEtPhoneVerifyNum.setText("");
                    mRemindTxtGetPhoneVerifyNum.setText("获取验证码");
                    mRemindTxtGetPhoneVerifyNum.setEnabled(true);
                    mRemindRlAll.setVisibility(View.GONE);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    UIHelper.showToast(ZhongChouDtailNewActivity.this, entity.getMsg());


                    mZhongChouPresenter.getZhongChouDetailData("1.2", mId, null, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            mZhongChouDetailEnity = (ZhongChouDetailEnity) entity;
                            initTiXing();
                        }

                        @Override
                        public void onError(String result) {
                            UIHelper.showToast(ZhongChouDtailNewActivity.this, result);
                        }
                    });



                } else {
                    UIHelper.showToast(ZhongChouDtailNewActivity.this, entity.getMsg());
                }
            }

            @Override
            public void onError(String result) {
                UIHelper.showToast(ZhongChouDtailNewActivity.this, result);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the reminder dialog if it is open and otherwise finishes the activity. The
        // method returns false for every key, back included.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (mRemindRlAll.getVisibility() == View.VISIBLE) {
                mRemindRlAll.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * 收到购物车等页面的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == 2) {
            refreshData();
        }else if (requestCode==1001){
            mZhongChouPresenter.getZhongChouDetailData("1.2", mId, null, new BaseView() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    mZhongChouDetailEnity = (ZhongChouDetailEnity) entity;
                    final Gson gson = new Gson();
                    final String successJson = gson.toJson(mZhongChouDetailEnity);
                    if (!TextUtils.isEmpty(mZhongChouDetailEnity.getData().getId())) {
                        final ZhongChouDetailTopHalfFragment topHalfFragment = ZhongChouDetailTopHalfFragment.newInstance(successJson, mId);
                        final ZhongChouDetaiBottomHalfFragment bottomHalfFragment = ZhongChouDetaiBottomHalfFragment.newInstance(successJson);
                        final List<Fragment> fragmentList = new ArrayList<>();
                        fragmentList.clear();
                        fragmentList.add(topHalfFragment);
                        fragmentList.add(bottomHalfFragment);
                        mPagerAdapter.setFragments(fragmentList);

                        mStatus = mZhongChouDetailEnity.getData().getStatus();
                        initTiXing();
                        setBottomStatus();
                        if (mZhongChouDetailEnity.getData().getShare() != null) {
                            mNavBarListPopupWindow.setShareParameter(mZhongChouDetailEnity.getData().getShare().getThumb(),
                                    mZhongChouDetailEnity.getData().getShare().getTitle(),
                                    mZhongChouDetailEnity.getData().getShare().getDesc(),
                                    mZhongChouDetailEnity.getData().getShare().getUrl());
                        }

                        getShoppingCart();

                        // The inner page is reapplied only when the pager is on the bottom page.
                        // The stored number is passed as it is to both setCurrentItem and the page
                        // listener.
                        if (mZhongchouVerticalPager.getCurrentItem()==1)
                        {
                            int pageNo = (int) SharedPreferencesUtils.getParameter(ZhongChouDtailNewActivity.this, "ZhongChouBottomPageNo", 0);
                            mBottomHalfFragment = (ZhongChouDetaiBottomHalfFragment) mPagerAdapter.getCurrentFragment();
                            ViewPager viewpager = (ViewPager) mBottomHalfFragment.getView().findViewById(R.id.zhongchou_detail_bottom_viewPager);
                            viewpager.setCurrentItem(pageNo);

                             ZhongChouPageChangeListener.getInstance().mOnZhongChouPageChangeListener.onZhongChouPageChanged(pageNo);


                        }


                    }
                }

                @Override
                public void onError(String result) {
                    UIHelper.showToast(ZhongChouDtailNewActivity.this, result);
                }
            });


        }
    }

    /**
     * 数据刷新
     */
    private void refreshData() {
        // Fetches the detail, updates mStatus, rebuilds the fragments, moves the bottom fragment
        // to inner page 2 and reloads the cart. It does not call setBottomStatus, initTiXing or
        // the page listener, so the bar keeps its last state. mStatus changes even when the
        // response id is empty.
        mZhongChouPresenter.getZhongChouDetailData("1.2", mId, null, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                mZhongChouDetailEnity = (ZhongChouDetailEnity) entity;
                mStatus = mZhongChouDetailEnity.getData().getStatus();
                final Gson gson = new Gson();
                final String successJson = gson.toJson(mZhongChouDetailEnity);
                if (!TextUtils.isEmpty(mZhongChouDetailEnity.getData().getId())) {
                    final ZhongChouDetailTopHalfFragment topHalfFragment = ZhongChouDetailTopHalfFragment.newInstance(successJson, mId);
                    final ZhongChouDetaiBottomHalfFragment bottomHalfFragment = ZhongChouDetaiBottomHalfFragment.newInstance(successJson);
                    final List<Fragment> fragmentList = new ArrayList<>();
                    fragmentList.add(topHalfFragment);
                    fragmentList.add(bottomHalfFragment);
                    mPagerAdapter.setFragments(fragmentList);
                    // getCurrentFragment is cast to the bottom fragment whichever page the pager
                    // is on, so this assumes the adapter reports the bottom fragment at this
                    // point.
                    mBottomHalfFragment = (ZhongChouDetaiBottomHalfFragment) mPagerAdapter.getCurrentFragment();
                    final ViewPager viewPager = (ViewPager) mBottomHalfFragment.getView().findViewById(R.id.zhongchou_detail_bottom_viewPager);
                    viewPager.setCurrentItem(2);
                    getShoppingCart();

                }
            }
            @Override
            public void onError(String result) {
                UIHelper.showToast(ZhongChouDtailNewActivity.this, result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener and the countdown are stopped before the base class tears down, so
        // neither keeps running for a destroyed activity.
        if (mZhongchouConsultingRootView != null) {
            removeSoftKeyBoardListener(mZhongchouConsultingRootView);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // The screen name for analytics is the title text set in bindViewIds.
        return mTxtCommonTitle.getText().toString();
    }

    /**
     * 软键盘监听器
     */
    private class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int lastHeight = 0;
        /**
         * -1 means no baseline yet. The first layout pass only records the visible bottom, and
         * later passes compare against it.
         */
        int lastBottom = -1;
        private View root;
        private View view;

        SoftKeyBoardListener(View r, View v) {
            // root is the dialog that gets scrolled and finally hidden. view is the content that
            // must stay above the keyboard.
            root = r;
            view = v;
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            if (lastBottom == -1) {
                lastBottom = rect.bottom;
                return;
            }
            final int visibleBottom = rect.bottom;
            if (visibleBottom < lastBottom) {
                final int[] location = new int[2];
                view.getLocationInWindow(location);
                // The scroll amount is how far the content's bottom edge lies below the visible
                // bottom. If the content already fits, the value is negative and the root scrolls
                // down.
                final int scrollHeight = (location[1] + view.getHeight()) - visibleBottom;
                root.scrollTo(0, scrollHeight);
                root.setVisibility(View.VISIBLE);
                lastHeight = scrollHeight;
            } else if (visibleBottom > lastBottom) {
                root.scrollTo(0, 0);
                removeSoftKeyBoardListener(root);
            }
            // The baseline follows each change, so the next comparison sees only the newest move
            // of the keyboard.
            if (visibleBottom != lastBottom) {
                lastBottom = visibleBottom;
            }
        }
    }

}
