/*
 * Hosts the app's main tabbed screen: five fragments sit under a bottom radio group, and a header
 * holds search, messages, user and cart buttons. Setup creates the presenters and registers a
 * local receiver that drives a download progress bar. It shows a launch advert cached on an
 * earlier start, with a countdown, and refreshes that cache for the next start. In bindListener,
 * the click and check listeners share mIsTrigger, so a tap that changes tab is told apart from a
 * tap on the tab already shown. That method also sets global listener singletons for tab jumps,
 * dialogs, cart count and push messages, and onDestroy clears them.
 */
package com.android.chayu.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.chayu.ObreToApplication;
import com.android.chayu.R;
import com.android.chayu.bean.Download;
import com.android.chayu.helper.SDFileHelper;
import com.android.chayu.helper.SdkConfigureHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.home.StartAddPageEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.search.SearchHotEntity;
import com.android.chayu.mvp.presenter.DialogPresenter;
import com.android.chayu.mvp.presenter.HomePresenter;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.receiver.AliReceiverListener;
import com.android.chayu.service.ScreenShortService;
import com.android.chayu.ui.listener.ArticleListener;
import com.android.chayu.ui.listener.HomeListener;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.MarketListener;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.TeaListener;
import com.android.chayu.ui.listener.TopicListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.ui.user.UserMessageActivity;
import com.android.chayu.ui.user.UserNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.StringUtils;
import com.android.common.base.BaseFragmentActivity;
import com.android.common.builder.CountDownBuilder;
import com.android.common.builder.FragmentBuilder;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.picker.dao.DBManager;
import com.android.common.utils.AppManager;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 主页面
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Zero means no back press has been recorded yet, so the first press always shows the prompt
     * in exitProgrames.
     */
    private long mFirstTime = 0;                      //首次按下返回键时间
    private FragmentBuilder mFragmentBuilder;         //fragment管理类
    /**
     * Used as a child position in mTabRg, so it must be from 0 to the child count minus one.
     */
    private int mIndex = 0;                           //底部按钮索引
    private View mMainView;                           //主页面

    private TextView mKeyWord;                        //搜索关键字
    private TextView mTvCartNum;                      //购物车数量
    private RadioGroup mTabRg;                        //底部按钮组
    private ImageView mIvRedPoint;                    //消息是否存在未读
    private ImageButton mBtnMessage;                  //头部消息按钮
    private ImageButton mBtnUser;                     //头部用户按钮
    private ImageButton mBtnCart;                     //头部购物车按钮
    private TextView mProgressDetail;                 //下载进度详情
    private LinearLayout mLlSearch;                   //搜索按钮
    private ProgressBar mProgressBar;                 //下载进度条
    private LinearLayout mProgressLayout;             //进度布局
    private LocalBroadcastManager mManager;           //本地广播管理者
    /**
     * Action that registerReceiver filters on; broadcastReceiver ignores any other action.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    private RelativeLayout mRlAdvertisement;          //广告布局
    private ImageView mIvAdvertisement;               //广告图
    private TextView mTvAdvertisement;                //广告跳过
    private TextView mTvAdvertisementDetail;          //广告详情展示

    //当前按钮索引
    public static int mTabTag;

    private HomePresenter mHomePresenter;             //首页Presenter
    /**
     * Snapshot of the advert cached in SharedPreferences, read in initData; the detail button
     * sends it as JSON, and the button does nothing while it is null.
     */
    private StartAddPageEntity mStartAddPage;         //启动页广告数据实例

    private SearchPresenter mSearchPresenter;         // 搜索Presenter
    private ShoppingCartPresenter mShoppingCartPresenter;
    /**
     * onCheckedChanged sets this after a tab switch, and the next tab click listener clears it, so
     * that click does not also trigger a scroll.
     */
    private boolean mIsTrigger;                       // 是否触发事件
    /**
     * Created only when the cached advert is actually shown.
     */
    private CountDownBuilder mCountDownBuilder;       //倒计时
    private DialogPresenter mDialogPresenter;         //弹层
    /**
     * Progress 100 (done) and -1 (failed) hide the download bar. Any other value shows the bar
     * with the current and total file sizes.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                mProgressBar.setProgress(download.getProgress());
                if (download.getProgress() == 100) {
                    mProgressDetail.setText("下载完成");
                    mProgressLayout.setVisibility(View.GONE);
                } else if (download.getProgress() < 0) {
                    mProgressLayout.setVisibility(View.GONE);
                } else {
                    mProgressLayout.setVisibility(View.VISIBLE);
                    // Example: progress 45 keeps the layout visible and shows the text
                    // StringUtils.getDataStr builds from the current and total sizes.
                    mProgressDetail.setText(StringUtils.getDataStr(download.getCurrentFileSize(), download.getTotalFileSize()));
                }
            }
        }
    };

    @Override
    protected void bindLayoutId() {
        // Falls back to 0, the first tab, when the caller sends no "Index" extra.
        mIndex = getIntent().getIntExtra("Index", 0);
        StatusBarUtil.setStatusBar(this, R.color.white, false);

        // Paired with the unregister in onDestroy, which uses the mManager set here.
        registerReceiver();
        mMainView = LayoutInflater.from(this).inflate(R.layout.main, null);
        setContentView(mMainView);

        mSearchPresenter = new SearchPresenter(this, null);
        mShoppingCartPresenter = new ShoppingCartPresenter(this, null);
        mHomePresenter = new HomePresenter(this, null);
        // Only the dialog presenter gets the root view; the other three get null and report back
        // through the BaseView callback passed with each request.
        mDialogPresenter = new DialogPresenter(this, mMainView);

        Intent serviceIntent = new Intent(this, ScreenShortService.class);
        // Started on every creation of this activity; starting a running service sends it another
        // start command rather than a second instance.
        startService(serviceIntent);
    }

    @Override
    protected void bindViewId() {
        mBtnMessage = findViewById(R.id.common_search_header_btn_message);
        mBtnUser = findViewById(R.id.common_search_header_btn_user);
        mBtnCart = findViewById(R.id.common_search_header_btn_cart);
        mLlSearch = findViewById(R.id.common_search_ll_search);
        mTabRg = findViewById(R.id.main_tab_rg_menu);
        mIvRedPoint = findViewById(R.id.common_search_header_iv_red_dian);
        mKeyWord = findViewById(R.id.common_search_header_tv_keyword);
        mTvCartNum = findViewById(R.id.common_search_header_txt_cart_num);
        mProgressDetail = findViewById(R.id.main_progress_txt_detail);
        mProgressBar = findViewById(R.id.main_progress_progressbar);
        mProgressLayout = findViewById(R.id.main_progress_ll);
        mRlAdvertisement = findViewById(R.id.main_rl_advertisement);
        mIvAdvertisement = findViewById(R.id.main_iv_advertisement_start);
        mTvAdvertisement = findViewById(R.id.main_tv_advertisement_jump);
        mTvAdvertisementDetail = findViewById(R.id.main_tv_advertisement_jump_detail);
    }

    @Override
    protected void initFragments() {
        // Fragments appear in main_tab_content; onCheckedChanged later passes the checked button's
        // numeric tag, not its position, to switchFragment.
        mFragmentBuilder = new FragmentBuilder(this, R.id.main_tab_content);
        //注册一个fragment
        mFragmentBuilder.registerFragement("首页", new HomeFragmentRevision());
        mFragmentBuilder.registerFragement("茶评", new TeaFragmentNew());
        mFragmentBuilder.registerFragement("市集", new MarketFragmentNew());
        mFragmentBuilder.registerFragement("文章", new ArticleFragment());
        mFragmentBuilder.registerFragement("圈子", new TopicFragment());

        //设置初始按钮
        RadioButton radioButton = (RadioButton) mTabRg.getChildAt(mIndex);
        // Needs mTabRg from bindViewId. Checking the button from code fires onCheckedChanged only
        // if that listener is already attached.
        radioButton.setChecked(true);
    }

    @Override
    protected void initData() {
        //初始化Sdk
        String isFirstIntoApp = (String) SharedPreferencesUtils.getParameter(getApplicationContext(), "IsFirstIntoApp", "0");
        // The stored flag is read as a String with default "0", so a missing key skips SDK setup
        // and only the exact value "1" runs it.
        if (isFirstIntoApp != null && !TextUtils.isEmpty(isFirstIntoApp) && isFirstIntoApp.equals("1")) {
            SdkConfigureHelper.initSdk(ObreToApplication.getInstance());
            //向阿里云推送注册Tag标签
            PushServiceFactory.getCloudPushService().bindTag(1, new String[]{"zhongchou"}, "", null);
        }

        DBManager dbManager = new DBManager(this);
        dbManager.openDatabase();

        // initDialog runs before initData here; the request() global listener later repeats only
        // initData.
        mDialogPresenter.initDialog();
        mDialogPresenter.initData();
        //获取启动页广告，缓存到下次启动时显示
        getStartAddPage();
        //获取首页搜索条数据
        mSearchPresenter.getSearchHotData("1", "1", new BaseView() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                SearchHotEntity searchHotEntity = (SearchHotEntity) baseEntity;
                // When status is false, the keyword text keeps whatever the layout set.
                if (searchHotEntity.isStatus()) {
                    //设置最终的搜索关键字
                    if (searchHotEntity.getData().getSearchKeyword() != null && !searchHotEntity.getData().getSearchKeyword().equals("")) {
                        // A null or empty keyword falls back to the default search label in the
                        // else branch.
                        mKeyWord.setText(searchHotEntity.getData().getSearchKeyword());
                    } else {
                        mKeyWord.setText("搜索");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });

        // 根据消息中心点击查询消息跳转页面
        CommonToNextActivityUtil.gotoNext(MainActivity.this, getIntent().getStringExtra("Msg"));

        //判断广告是否显示
        mStartAddPage = (StartAddPageEntity) SharedPreferencesUtils.getObject(MainActivity.this, "StartAddPageEntity", StartAddPageEntity.class);
        // The decision below uses the entity cached on an earlier start; getStartAddPage stores
        // its result only for the next start. Each branch that hides the advert returns, so the
        // countdown and any code added below this block run only while the advert is shown.
        if (mStartAddPage != null) {
            int expire = mStartAddPage.getData().getExpire(); // 有效时间
            // Both values are in seconds. Example: expire 5000 and now 5001 hide the advert; now
            // 5000 still shows it.
            int timeMillis = (int) (System.currentTimeMillis() / 1000);
            if (timeMillis > expire) {
                mRlAdvertisement.setVisibility(View.GONE);
                return;
            }
            // 获取本地广告图
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/obreto/startApp.png");
            // A cached entity whose image file is missing or cannot be decoded also hides the
            // advert.
            if (bitmap == null) {
                mRlAdvertisement.setVisibility(View.GONE);
                return;
            }
            mIvAdvertisement.setImageBitmap(bitmap);
            // mutate() gives this view its own drawable state, so alpha 120 (out of 255) does not
            // spread to other views that share the background resource.
            mTvAdvertisement.getBackground().mutate().setAlpha(120);
        } else {
            mRlAdvertisement.setVisibility(View.GONE);
            return;
        }

        // 倒计时
        mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
            @Override
            public void onRuning(long time) {
                mTvAdvertisement.setText("跳过" + time + "s");
            }

            @Override
            public void onFinished() {
                mRlAdvertisement.setVisibility(View.GONE);
            }
        });
        // onRuning writes the remaining count into the skip label, and onFinished hides the
        // advert; the skip button can hide it earlier.
        mCountDownBuilder.Run(3);
    }

    // 获取购物车商品数量
    private void getShoppingCartNum() {
        // Runs from onResume, so the count refreshes each time the screen returns; on a false
        // status or an error the old text stays.
        mShoppingCartPresenter.getShoppingCartCount(new BaseView() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                ShoppingCartCountEntity shoppingCartCountEntity = (ShoppingCartCountEntity) baseEntity;
                if (shoppingCartCountEntity.isStatus()) {
                    // Only the text is set here; onCheckedChanged and the cart-number listener
                    // decide whether the badge is visible.
                    mTvCartNum.setText(String.valueOf(shoppingCartCountEntity.getData().getCount()));
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void getStartAddPage() {
        mHomePresenter.getStartAddPage(new BaseView() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Final so the save callbacks can cache this entity after the image is written.
                final StartAddPageEntity startAddPage = (StartAddPageEntity) baseEntity;
                if (startAddPage.isStatus()) {
                    // The previously cached entity, compared below with the fresh one.
                    StartAddPageEntity startAddPageSave = (StartAddPageEntity) SharedPreferencesUtils.getObject(MainActivity.this, "StartAddPageEntity", StartAddPageEntity.class);
                    if (startAddPageSave != null) {
                        String thumb = startAddPageSave.getData().getThumb();
                        // 判断保存的本地图与现在从接口中获取的图是否一致
                        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/obreto/startApp.png");
                        // && binds tighter than ||. Download when the saved thumb is non-empty and
                        // differs from the new one, or whenever the local file cannot be decoded.
                        // Example: saved "a", new "b" gives a download; saved "a", new "a" with
                        // the file missing gives a download; saved "a", new "a" with the file
                        // present falls to the else-if and only re-caches the entity.
                        if (!TextUtils.isEmpty(thumb) &&
                                !thumb.equals(startAddPage.getData().getThumb()) ||
                                bitmap == null) {
                            // 保存广告图至本地
                            SDFileHelper sdFileHelper = new SDFileHelper(MainActivity.this);
                            // The entity is cached only in onSuccess, so if the save never
                            // succeeds the old entity and its expiry stay in place for the next
                            // start.
                            sdFileHelper.savePicture("startApp.png", startAddPage.getData().getThumb(), new SDFileHelper.OnSaveFileListener() {
                                @Override
                                public void onSuccess() {
                                    // 缓存当前实体类
                                    SharedPreferencesUtils.saveObject(MainActivity.this, "StartAddPageEntity", startAddPage);
                                }
                            });
                        } else if (TextUtils.equals(thumb, startAddPage.getData().getThumb())) {
                            // 缓存当前实体类
                            SharedPreferencesUtils.saveObject(MainActivity.this, "StartAddPageEntity", startAddPage);
                        }
                    } else {
                        // 保存广告图至本地
                        SDFileHelper sdFileHelper = new SDFileHelper(MainActivity.this);
                        // With nothing cached yet, the image is always downloaded, and the entity
                        // is stored once the save succeeds.
                        sdFileHelper.savePicture("startApp.png", startAddPage.getData().getThumb(), new SDFileHelper.OnSaveFileListener() {
                            @Override
                            public void onSuccess() {
                                // 缓存当前实体类
                                SharedPreferencesUtils.saveObject(MainActivity.this, "StartAddPageEntity", startAddPage);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    protected void bindListener() {
        //消息按钮
        mBtnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLoginAndGotoNext already applies right_in, so the next line requests the
                // same transition a second time.
                checkLoginAndGotoNext(UserMessageActivity.class);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mBtnUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加用户点击量
                MobclickAgent.onEvent(MainActivity.this, "homepage_Personal_center");
                checkLoginAndGotoNext(UserNewActivity.class);
            }
        });

        // 点击购物车
        mBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加用户点击量
                MobclickAgent.onEvent(MainActivity.this, "shiji_shopoing_car");

                Intent intent = new Intent(MainActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        //搜索按钮
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        //底部按钮点击事件
        for (int i = 0; i < mTabRg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mTabRg.getChildAt(i);
            // Every tab button's tag must be a numeric string, or parseInt throws; the tag, not
            // the child position, selects the case below.
            final int index = Integer.parseInt((String) rb.getTag());
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否是在主页中产生的点击。根据触发点击的索引逐个swith出需要更新的数据
                    if (mIsTrigger) {
                        // A CompoundButton toggles, firing onCheckedChanged and setting the flag,
                        // before it calls its click listener, so a tap that changes tab returns
                        // here. A tap on the tab already checked changes nothing, leaves the flag
                        // false, and reaches that tab's scroll listener.
                        mIsTrigger = false;
                        return;
                    }

                    // Each singleton listener is null-checked because its fragment may not have
                    // set one.
                    switch (index) {
                        case 0:
                            if (HomeListener.getInstance().mOnHomeScrollListener != null) {
                                HomeListener.getInstance().mOnHomeScrollListener.scroll();
                            }
                            break;
                        case 1:
                            if (TeaListener.getInstance().mOnTeaScrollListener != null) {
                                TeaListener.getInstance().mOnTeaScrollListener.scroll();
                            }
                            break;
                        case 2:
                            if (MarketListener.getInstance().mOnMarketScrollListener != null) {
                                MarketListener.getInstance().mOnMarketScrollListener.scroll();
                            }
                            break;
                        case 3:
                            if (ArticleListener.getInstance().mOnArticleScrollListener != null) {
                                ArticleListener.getInstance().mOnArticleScrollListener.scroll();
                            }
                            break;
                        case 4:
                            if (TopicListener.getInstance().mOnTopicScrollListener != null) {
                                TopicListener.getInstance().mOnTopicScrollListener.scroll();
                            }
                    }
                }
            });
        }

        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedId is the newly checked button; its tag gives the index that also goes to
                // switchFragment and is kept in the static mTabTag for the cart-number listener.
                mTabTag = Integer.parseInt((String) ((RadioButton) findViewById(checkedId)).getTag());
                switch (mTabTag) {
                    case 0:
                        //添加用户点击量
                        MobclickAgent.onEvent(MainActivity.this, "homepage");
                        break;
                    case 1:
                        MobclickAgent.onEvent(MainActivity.this, "homepage_chaping");
                        break;
                    case 2:
                        MobclickAgent.onEvent(MainActivity.this, "homepage_shiji");
                        break;
                    case 3:
                        MobclickAgent.onEvent(MainActivity.this, "homepage_article");
                        break;
                    case 4:
                        MobclickAgent.onEvent(MainActivity.this, "homepage_quanzi");
                        break;
                }
                // Only tab 2 swaps the user button for the cart button. The badge shows unless its
                // text is exactly "0", so it shows whatever getShoppingCartNum or the cart
                // listener last wrote.
                if (mTabTag == 2) {
                    if (!mTvCartNum.getText().toString().equals("0")) {
                        mTvCartNum.setVisibility(View.VISIBLE);
                    } else {
                        mTvCartNum.setVisibility(View.GONE);
                    }
                    mBtnCart.setVisibility(View.VISIBLE);
                    mBtnUser.setVisibility(View.GONE);
                } else {
                    mBtnCart.setVisibility(View.GONE);
                    mTvCartNum.setVisibility(View.GONE);
                    mBtnUser.setVisibility(View.VISIBLE);
                }
                mFragmentBuilder.switchFragment(mTabTag);
                // Set last, so the click listener that CompoundButton calls after this change sees
                // it and skips the scroll.
                mIsTrigger = true;
            }
        });

        //全局事件结果处理监听
        MainListener.getInstance().mOnMainListener = new MainListener.OnMainListener() {
            @Override
            public void jump(int index) {
                // Checking from code fires onCheckedChanged, which sets mIsTrigger, but no click
                // follows. Resetting it here keeps the next real tap from being swallowed.
                RadioButton radioButton = (RadioButton) mTabRg.getChildAt(index);
                radioButton.setChecked(true);
                mIsTrigger = false;
            }
        };

        MainListener.getInstance().mOnMainDialogListener = new MainListener.OnMainDialogListener() {
            @Override
            public void request() {
                mDialogPresenter.initData();
            }
        };

        MainListener.getInstance().mOnMainShoppingCartNumListener = new MainListener.OnMainShoppingCartNumListener() {
            @Override
            public void result() {
                // Acts only while tab 2 is showing, since the other tabs keep the badge hidden.
                // The count comes from the "ShoppingCartNumber" preference, not from the server.
                if (mTabTag == 2) {
                    // The cast to int works only if the preference was stored as an Integer.
                    int shoppingCartNumber = (int) SharedPreferencesUtils.getParameter(MainActivity.this, "ShoppingCartNumber", 0);
                    if (shoppingCartNumber > 0) {
                        mTvCartNum.setVisibility(View.VISIBLE);
                    } else {
                        mTvCartNum.setVisibility(View.GONE);
                    }
                    mTvCartNum.setText(String.valueOf(shoppingCartNumber));
                }
            }
        };

        //阿里推送监听
        AliReceiverListener.getInstance().mReceiverListener = new AliReceiverListener.OnAliReceiverListener() {
            @Override
            public void receiver(final int type, Object obj) {
                //根据类型进行处理
                if (type == 2) {
                    // For type 2, obj must be an Integer count; the red point shows for any value
                    // above 0.
                    final Integer countNum = (Integer) obj;
                    if (countNum > 0) {
                        mIvRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        mIvRedPoint.setVisibility(View.GONE);
                    }
                    // Stores 0 when there are unread messages and 1 when there are none.
                    SharedPreferencesUtils.setParameter(MainActivity.this, "RedPointVisibility", countNum > 0 ? 0 : 1);
                } else {
                    // Any other type treats obj's string form as JSON; popupParam fields fall back
                    // to 0 or "" when missing.
                    String content = String.valueOf(obj);
                    final JSONObject jsonObject = JSONUtil.getStringToJson(content);
                    JSONObject popupParam = JSONUtil.getJsonObject(jsonObject, "popupParam");
                    int is_popup = JSONUtil.get(popupParam, "is_popup", 0);
                    // The dialog opens only when is_popup is exactly 1; any other value ignores
                    // the message.
                    if (is_popup == 1) {
                        String title = JSONUtil.get(popupParam, "title", "");
                        String contents = JSONUtil.get(popupParam, "content", "");
                        String confirm_button = JSONUtil.get(popupParam, "confirm_button", "");
                        String cancel_button = JSONUtil.get(popupParam, "cancel_button", "");
                        DialogHelper.customAlert(MainActivity.this, title, contents, confirm_button, cancel_button, new DialogHelper.OnAlertConfirmClick() {
                            @Override
                            public void OnClick() {
                                //进行跳转
                                JSONObject jumpParam = JSONUtil.getJsonObject(jsonObject, "jumpParam");
                                // jumpParam is read from the same parsed object only when confirm
                                // is pressed; cancel gets a null listener and just closes.
                                CommonToNextActivityUtil.gotoNext(MainActivity.this, jumpParam);
                            }
                        }, null);
                    }
                }
            }
        };

        //广告倒计时点击监听
        mTvAdvertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the advert at once; the countdown keeps running, and its onFinished later
                // sets GONE again with no visible change.
                mRlAdvertisement.setVisibility(View.GONE);
            }
        });

        mIvAdvertisement.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });

        // 广告详情点击事件
        mTvAdvertisementDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStartAddPage != null) {
                    // Gson turns the whole cached entity into JSON and passes it to gotoNext as a
                    // string, the same entry point that handles the "Msg" extra.
                    CommonToNextActivityUtil.gotoNext(MainActivity.this, new Gson().toJson(mStartAddPage));
                }
            }
        });
    }


    /**
     * Counts as logged in only when a cached LoginEntity exists with a true status; otherwise the
     * login screen opens instead of mClass. Either way the slide-in transition is applied.
     */
    private void checkLoginAndGotoNext(Class mClass) {
        LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (loginEntity != null && loginEntity.isStatus()) {
            Intent intent = new Intent(this, mClass);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginNewActivity.class);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.right_in, 0);
    }

    /**
     * 重写事件分发器
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press is handled here; key-up events and repeats
        // from holding the key go to super. Returning true means the default back handling never
        // runs for that press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            exitProgrames();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void exitProgrames() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the prompt; a second press at 11500 ms (1500 apart)
        // exits; a second press at 12000 ms (2000 apart) shows the prompt again and becomes the
        // new first time.
        if (currentTime - mFirstTime > 1800) {
            UIHelper.showToast(this, "再按一次退出程序！");
            mFirstTime = currentTime;
        } else {
            // Finishes this activity, notifies analytics, then asks AppManager to exit the whole
            // app.
            finish();
            MobclickAgent.onKillProcess(this);
            AppManager.getAppManager().AppExit(this);
        }
    }

    private void registerReceiver() {
        mManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_PROGRESS);
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        mManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取购物车商品数量
        getShoppingCartNum();
    }

    @Override
    protected void onDestroy() {
        // Uses mManager from registerReceiver, which runs in bindLayoutId.
        mManager.unregisterReceiver(broadcastReceiver);
        // The singletons hold listeners that point at this activity's views; setting them to null
        // stops later events from reaching a destroyed screen.
        MainListener.getInstance().mOnMainListener = null;
        MainListener.getInstance().mOnMainDialogListener = null;
        MainListener.getInstance().mOnMainShoppingCartNumListener = null;
        AliReceiverListener.getInstance().mReceiverListener = null;
        // Null-checked before detaching; the other presenters are not detached here.
        if (mSearchPresenter != null) {
            mSearchPresenter.detachView();
        }
        super.onDestroy();
    }
}
