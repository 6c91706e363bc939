/*
 * Shows the upper half of a crowdfunding detail screen, built from a JSON string handed in through
 * the fragment arguments rather than fetched here. newInstance stores that JSON and the item id in
 * a Bundle. bindViewId inflates the inner layout into the pull-to-refresh container, binds the
 * views and reads the arguments, so it must run before bindListener and initData, which use those
 * views and fields. initData parses the JSON once and fills the seller header, the image/video
 * banner and the status, title, like and funding-progress rows. Pull gestures go to a shared
 * refresh listener, the banner pages automatically only while resumed, and the one countdown timer
 * is cancelled on destroy.
 */
package com.android.chayu.ui.zhongchou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.user.UserEnjoyEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.mvp.presenter.ZhongChouPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.holder.NetImageHolderView;
import com.android.chayu.ui.listener.ZhongChouRefreshListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.DateUtils;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.MyPullToRefreshLayout;
import com.android.common.base.BaseRequestFragment;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.ImageLoaderUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ZhongChouDetailTopHalfFragment extends BaseRequestFragment implements MyPullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.zhongchou_detail_iv_banner)
    ConvenientBanner mZhongchouDetailIvBanner;
    @BindView(R.id.zhongchou_detail_ll_header)
    LinearLayout mZhongchouDetailLlHeader;
    @BindView(R.id.zhongchou_detail_schedule)
    LinearLayout mZhongchouDetailSchedule;
    @BindView(R.id.zhongchou_detail_header_iv_photo)
    ImageView mZhongchouDetailHeaderIvPhoto;
    @BindView(R.id.zhongchou_detail_header_txt_name)
    TextView mZhongchouDetailHeaderTxtName;
    @BindView(R.id.zhongchou_detail_header_txt_introduce)
    TextView mZhongchouDetailHeaderTxtIntroduce;
    @BindView(R.id.zhongchou_detail_txt_header_attention)
    TextView mZhongchouDetailTxtHeaderAttention;

    @BindView(R.id.zhongchou_detail_txt_status)
    TextView mZhongchouDetailTxtStatus;
    @BindView(R.id.zhongchou_detail_txt_title)
    TextView mZhongchouDetailTxtTitle;
    @BindView(R.id.zhongchou_detail_txt_share)
    TextView mZhongchouDetailTxtShare;
    @BindView(R.id.zhongchou_detail_txt_like)
    TextView mZhongchouDetailTxtLike;

    @BindView(R.id.zhongchou_detail_Ll_protuct_introduce)
    LinearLayout mZhongchouDetailLlProtuctIntroduce;
    @BindView(R.id.zhongchou_detail_protuct_introduce)
    TextView mZhongchouDetailProtuctIntroduce;

    @BindView(R.id.zhongchou_detail_support_num)
    TextView mZhongchouDetailSupportNum;
    @BindView(R.id.zhongchou_detail_current_money)
    TextView mZhongchouDetailCurrentMoney;
    @BindView(R.id.zhongchou_detail_target_money)
    TextView mZhongchouDetailTargetMoney;
    @BindView(R.id.zhongchou_detail_item_progress)
    ProgressBar mZhongchouDetailItemProgress;
    @BindView(R.id.zhongchou_detail_txt_percent)
    TextView mZhongchouDetailTxtPercent;


    /**
     * Item id read from the arguments; it is sent with like requests.
     */
    private String mId;
    /**
     * Seller uid copied from the parsed seller block; the header click and the follow request both
     * use it, and it stays null if the seller has no uid.
     */
    private String mSellerUid;
    /**
     * Raw JSON detail payload from the arguments; initData parses it into mZhongChouDetailEnity.
     */
    private String mDatas;
    private View mRefreshLayout;
    private LinearLayout mRefreshLlAll;
    private MyPullToRefreshLayout mPullToRefreshLayout;
    private PullableScrollView mPullableScrollView;
    private ZhongChouDetailEnity mZhongChouDetailEnity;
    /**
     * Funding figures (target, raised, percentage, backer count) that initAbstractInfo shows.
     */
    private ZhongChouDetailEnity.DataBean.ZhichiBean mZhichiBean;
    /**
     * Share block that the share button passes to SharePresenter on each click.
     */
    private ZhongChouDetailEnity.DataBean.ShareBean mShareBean;
    private ZhongChouPresenter mZhongChouPresenter;
    private SharePresenter mSharePersenter;
    /**
     * Holds the single status countdown, if one was started, so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The "Data" and "Id" keys must match the ones bindViewId reads back; datas is expected to be
     * the JSON form of ZhongChouDetailEnity.
     */
    public static ZhongChouDetailTopHalfFragment newInstance(String datas,String id) {
        ZhongChouDetailTopHalfFragment mFragment = new ZhongChouDetailTopHalfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Data", datas);
        bundle.putString("Id", id);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void bindViewId() {
        mPullToRefreshLayout = (MyPullToRefreshLayout) mView.findViewById(R.id.zhongchou_detail_top_refresh_view);
        mPullableScrollView = (PullableScrollView) mView.findViewById(R.id.zhongchou_detail_top_scrollview);
        mRefreshLlAll = (LinearLayout) mView.findViewById(R.id.zhongchou_detail_top_refresh_layout);

        // The content layout is inflated separately and added to the refresh container, so
        // ButterKnife binds against this inflated view rather than mView.
        mRefreshLayout = LayoutInflater.from(getActivity()).inflate(R.layout.zhongchou_detail_top_layout,null);
        ButterKnife.bind(this,mRefreshLayout);
        mRefreshLlAll.addView(mRefreshLayout);

        mPullToRefreshLayout.setOnRefreshListener(this);

        // With no arguments, mDatas and mId stay null and initData has nothing to parse.
        Bundle bundle = getArguments();
        if (null != bundle){
           mDatas = bundle.getString("Data");
           mId = bundle.getString("Id");
        }
        mZhongChouPresenter = new ZhongChouPresenter(getActivity(),null);
        mSharePersenter = new SharePresenter(getActivity());
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.zhongchou_detail_top_half_fragment;
    }

    @Override
    protected void bindListener() {
        mZhongchouDetailLlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", mSellerUid);
                startActivity(intent);
            }
        });

        mZhongchouDetailTxtHeaderAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Login state comes from the LoginEntity cached in SharedPreferences; both a
               // missing entry and a false status count as logged out.
               LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(getActivity(), "LoginEntity", LoginEntity.class);
               if (loginEntity != null && loginEntity.isStatus()) {
                    // The presenter receives the tapped TextView so it can update the follow label
                    // itself.
                    mZhongChouPresenter.getUserAttend(mSellerUid, (TextView) view);
               } else {
                   UIHelper.showToast(getActivity(), "您还未登录");
                   // The login screen opens 500 ms later, after the "not logged in" toast has been
                   // shown.
                   Handler handler = new Handler();
                   handler.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           startActivity(new Intent(getActivity(), LoginNewActivity.class));
                       }
                   },500);
               }
            }
        });

        mZhongchouDetailTxtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like on the server; the "8" is passed as is, and the reply drives
                // the button's style and count.
                mZhongChouPresenter.postEnjoy(mId, "8", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        UserEnjoyEntity mUserEnjoyEntity = (UserEnjoyEntity) entity;
                        if (mUserEnjoyEntity.isStatus()) {
                            // is_enjoy 1 gives the highlighted style; any other value gives the
                            // grey style. These are the same two styles initAbstractInfo applies
                            // at first load.
                            if (mUserEnjoyEntity.getData().getIs_enjoy() == 1) {
                                mZhongchouDetailTxtLike.setTextColor(Color.parseColor("#893e20"));
                                mZhongchouDetailTxtLike.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_grey_xihuan_pre, 0, 0);
                                mZhongchouDetailTxtLike.setBackgroundResource(R.drawable.bold_main_color);

                            } else {
                                mZhongchouDetailTxtLike.setTextColor(Color.parseColor("#666666"));
                                mZhongchouDetailTxtLike.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_grey_xihuan, 0, 0);
                                mZhongchouDetailTxtLike.setBackgroundResource(R.drawable.bg_radiu_666);
                            }
                            // A count of "0" or an empty count falls back to the "喜欢" label, just
                            // as a zero enjoy value does at first load.
                            if (!TextUtils.isEmpty(mUserEnjoyEntity.getData().getEnjoy_count()) && !mUserEnjoyEntity.getData().getEnjoy_count().equals("0")) {
                                mZhongchouDetailTxtLike.setText(mUserEnjoyEntity.getData().getEnjoy_count());
                            } else {
                                mZhongchouDetailTxtLike.setText("喜欢");
                            }
                        }
                        // The server message is toasted whether or not the status was true.
                        UIHelper.showToast(getActivity(), entity.getMsg());
                    }
                    @Override
                    public void onError(String result) {
                    }
                });
            }
        });

        mZhongchouDetailTxtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share parameters are read from the parsed share block at click time, so initData
                // must have run before the button is tapped.
                mSharePersenter.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());
                mSharePersenter.showSharePopupWindow(v);
            }
        });

        mZhongchouDetailSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress page opens in the in-app WebView only when the payload has a
                // non-empty process_h5 address; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(mZhongChouDetailEnity.getData().getProcess_h5())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("Url", mZhongChouDetailEnity.getData().getProcess_h5());
                    startActivity(intent);
                }
            }
        });
    }

    private void playVideo(String videoUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri uri = Uri.parse(videoUrl);
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Parsing happens once here; every later init method and several click handlers read from
        // this entity and the two beans taken from it.
        mZhongChouDetailEnity = new Gson().fromJson(mDatas, ZhongChouDetailEnity.class);
        mZhichiBean = mZhongChouDetailEnity.getData().getZhichi();
        mShareBean = mZhongChouDetailEnity.getData().getShare();

        // Seller header, then banner, then status and progress; each step reads from the entity
        // parsed above.
        initSeller();

        initBanner();

        initAbstractInfo();
    }

    private void initSeller() {
        ZhongChouDetailEnity.DataBean.SellerBean mSellerBean = mZhongChouDetailEnity.getData().getSeller();
        if (mSellerBean!=null) {
            // The whole header is hidden only when avatar, real name and description are all
            // empty; if any one is present it is shown.
            if (TextUtils.isEmpty(mSellerBean.getAvatar()) && TextUtils.isEmpty(mSellerBean.getRealname()) &&
                    TextUtils.isEmpty(mSellerBean.getDesc())) {
                mZhongchouDetailLlHeader.setVisibility(View.GONE);
            } else {
                mZhongchouDetailLlHeader.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadNetWorkImageCircle(getActivity(), mSellerBean.getAvatar(), mZhongchouDetailHeaderIvPhoto,
                        R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                // Name and description are set only when non-empty, so an empty value leaves
                // whatever text the layout already holds.
                if (!TextUtils.isEmpty(mSellerBean.getRealname())) {
                    mZhongchouDetailHeaderTxtName.setText(mSellerBean.getRealname());
                }
                if (!TextUtils.isEmpty(mSellerBean.getDesc())) {
                    mZhongchouDetailHeaderTxtIntroduce.setText(mSellerBean.getDesc());
                }
            }

            // An empty uid leaves mSellerUid unchanged.
            if (!TextUtils.isEmpty(mSellerBean.getUid())) mSellerUid = mSellerBean.getUid();

            // The follow label is set from is_attend even when the header itself is hidden.
            if (mSellerBean.is_attend()) {
                mZhongchouDetailTxtHeaderAttention.setText("已关注");
            } else {
                mZhongchouDetailTxtHeaderAttention.setText("+ 关注");
            }
        }
    }

    private void initAbstractInfo() {
        String status = mZhongChouDetailEnity.getData().getStatus();
        String start_time = mZhongChouDetailEnity.getData().getStart_time();
        String end_time = mZhongChouDetailEnity.getData().getEnd_time();
        // start_time and end_time are epoch seconds, so they are multiplied by 1000 before
        // subtracting the current time in milliseconds. Both are parsed for every status, so each
        // must be a numeric string.
        long millisUntilStart = Long.parseLong(start_time) * 1000 - System.currentTimeMillis();
        long millisUntilEnd = Long.parseLong(end_time) * 1000 - System.currentTimeMillis();
        // Status "1" counts down to the start and "2" counts down to the end; "3" and "4" show
        // fixed labels with icons, and any other value leaves the status label as it was.
        if (status.equals("1")) {
            mZhongchouDetailTxtStatus.setBackgroundColor(getResources().getColor(R.color.FDF1E2));
            mZhongchouDetailTxtStatus.setTextColor(getResources().getColor(R.color.org_f9));
            // CountDownTimer ticks every 1000 ms, and each tick passes the remaining whole seconds
            // to DateUtils.formatDuring. For example, a start 120 s away first shows 120 s and
            // then fewer. If the start has already passed, the timer finishes at once without a
            // tick and the label keeps its earlier text.
            mCountDownTimer = new CountDownTimer(millisUntilStart, 1000) {
                public void onTick(long millisUntilFinished) {
                    mZhongchouDetailTxtStatus.setText("距离开始: " + DateUtils.formatDuring(millisUntilFinished / 1000));
                }
                public void onFinish() {

                }
            }.start();
        } else if (status.equals("2")) {
            mZhongchouDetailTxtStatus.setBackgroundColor(getResources().getColor(R.color.FDF1E2));
            mZhongchouDetailTxtStatus.setTextColor(getResources().getColor(R.color.org_f9));
            // Same countdown as the status "1" branch, measured to end_time instead; it is stored
            // in the same field, since only one branch can run.
            mCountDownTimer = new CountDownTimer(millisUntilEnd, 1000) {
                public void onTick(long millisUntilFinished) {
                    mZhongchouDetailTxtStatus.setText("距离结束: " + DateUtils.formatDuring(millisUntilFinished / 1000));
                }
                public void onFinish() {

                }
            }.start();
        } else if (status.equals("3")) { //筹资成功
            mZhongchouDetailTxtStatus.setBackgroundColor(getResources().getColor(R.color.F2FDF2));
            mZhongchouDetailTxtStatus.setTextColor(getResources().getColor(R.color.grenn_1aad19));
            mZhongchouDetailTxtStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zc_cg, 0, 0, 0);
            mZhongchouDetailTxtStatus.setText("众筹成功");
        } else if (status.equals("4")) { //筹资失败
            mZhongchouDetailTxtStatus.setBackgroundColor(getResources().getColor(R.color.FFF6F6));
            mZhongchouDetailTxtStatus.setTextColor(getResources().getColor(R.color.E4493F));
            mZhongchouDetailTxtStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zc_sb, 0, 0, 0);
            mZhongchouDetailTxtStatus.setText("众筹失败");
        }

        String prefix = mZhongChouDetailEnity.getData().getName_prefix();
        String title = mZhongChouDetailEnity.getData().getTitle();
        // The title is set only when non-empty. A non-empty prefix is rendered bold and followed
        // by a space, and both parts are black.
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(prefix)) {
                mZhongchouDetailTxtTitle.setText(Html.fromHtml("<font color=" + "'#000'>" + "<b>" + prefix + " " + "</b>"
                        + "</font>" + "<font color=" + "'#000'>" + title + "</font>"));
            } else {
                mZhongchouDetailTxtTitle.setText(title);
            }
        }

        // A positive enjoy count replaces the "喜欢" label; zero or a negative count keeps the
        // label.
        int like = mZhongChouDetailEnity.getData().getEnjoy();
        if (like > 0) {
            mZhongchouDetailTxtLike.setText(String.valueOf(like));
        } else {
            mZhongchouDetailTxtLike.setText("喜欢");
        }
        boolean isLiked = mZhongChouDetailEnity.getData().is_enjoy();
        if (isLiked) {
            mZhongchouDetailTxtLike.setTextColor(Color.parseColor("#893e20"));
            mZhongchouDetailTxtLike.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_grey_xihuan_pre, 0, 0);
            mZhongchouDetailTxtLike.setBackgroundResource(R.drawable.bold_main_color);
        } else {
            mZhongchouDetailTxtLike.setTextColor(Color.parseColor("#666666"));
            mZhongchouDetailTxtLike.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_grey_xihuan, 0, 0);
            mZhongchouDetailTxtLike.setBackgroundResource(R.drawable.bg_radiu_666);
        }

        // The product introduction row is hidden entirely when the payload has no introduction
        // text.
        String proInstro = mZhongChouDetailEnity.getData().getIntroduction();
        if (!TextUtils.isEmpty(proInstro)) {
            mZhongchouDetailLlProtuctIntroduce.setVisibility(View.VISIBLE);
            mZhongchouDetailProtuctIntroduce.setText(proInstro);
        } else {
            mZhongchouDetailLlProtuctIntroduce.setVisibility(View.GONE);
        }

        String targetMoney = mZhichiBean.getAmount();
        String currentMoney = mZhichiBean.getGet_amount();
        // percent is final because the pre-draw listener below reads it after this method returns.
        final int percent = mZhichiBean.getPercentage();
        int num = mZhichiBean.getNum();

        mZhongchouDetailSupportNum.setText(num + "人");
        mZhongchouDetailCurrentMoney.setText(currentMoney);
        mZhongchouDetailTargetMoney.setText(targetMoney);
        mZhongchouDetailTxtPercent.setText(percent + "%");

        // The bar is capped at 100, but the percent text keeps the real value, so 150 shows "150%"
        // over a full bar.
        if (percent >= 100) {
            mZhongchouDetailItemProgress.setProgress(100);
        } else {
            mZhongchouDetailItemProgress.setProgress(percent);
        }
        // Widths are only known after layout, so the percent label is placed in a one-time
        // pre-draw callback rather than here.
        ViewTreeObserver vto = mZhongchouDetailItemProgress.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the placement runs only on the first draw;
                // returning true lets that draw go ahead.
                mZhongchouDetailItemProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mZhongchouDetailTxtPercent.getLayoutParams();
                int progressBarWidth = mZhongchouDetailItemProgress.getMeasuredWidth();
                int textViewWidth = mZhongchouDetailTxtPercent.getWidth();
                // margin is the pixel x where the filled part ends. With a 600 px bar, an 80 px
                // label and 50 percent, margin is 300 and offSet is 260, which centres the label
                // on the fill edge.
                int margin = progressBarWidth * percent / 100;
                int offSet=margin-textViewWidth/2;
                // Near the start the label is pinned left: 10 percent gives margin 60, which is at
                // most 80. Near the end it is pinned right: 95 percent gives 570, which is at
                // least 520. Values over 100 also land on the right.
                if (margin <= textViewWidth) { //显示在左边
                    params.gravity = Gravity.LEFT;
                } else if (margin >= progressBarWidth - textViewWidth) { //显示在右边
                    params.gravity = Gravity.RIGHT;
                } else {
                    params.setMargins(offSet, 0, 0, 0);
                }
                mZhongchouDetailTxtPercent.setLayoutParams(params);
                return true;
            }
        });
    }

    private void initBanner() {
        // Three parallel lists filled in banner order, so the same click position indexes the
        // thumbnail, the media type and the video address.
        final List<String> netList = new ArrayList<>();
        final List<String> mTypeList = new ArrayList<>();
        final List<String> videoList = new ArrayList<>();

        if (mZhongChouDetailEnity != null) {
            List<ZhongChouDetailEnity.DataBean.BannerBean> bannerBeen = mZhongChouDetailEnity.getData().getBanner();
            if (bannerBeen != null && bannerBeen.size()>0) {
                for (int i = 0; i < bannerBeen.size(); i++) {
                    netList.add(bannerBeen.get(i).getThumb());
                    mTypeList.add(bannerBeen.get(i).getType());
                    videoList.add(bannerBeen.get(i).getVideo_url());
                }
            }
            // Pages show only the thumbnails; an empty banner list still sets up an empty banner.
            mZhongchouDetailIvBanner.setPages(new CBViewHolderCreator<NetImageHolderView>() {
                @Override
                public NetImageHolderView createHolder() {
                    return new NetImageHolderView();
                }
            }, netList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            final String videoUrl = videoList.get(position);
                            String fileType = mTypeList.get(position);
                            // Type "2" takes the video path, where a tap on an entry with an empty
                            // video address does nothing. Every other type opens the photo viewer.
                            if (fileType.equals("2")) {
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    // With no network only a toast is shown. On a network other
                                    // than WiFi, playback waits for the user to confirm the
                                    // data-usage dialog, and cancelling does nothing.
                                    if (Constant.isNetworkAvailable(getActivity())) {
                                        if (!Constant.isWifi(getActivity())) {
                                            DialogHelper.customAlert(getActivity(),
                                                    "您当前在非WIFI环境下观看视频，继续使用可能产生大量流量。请问是否继续?", new DialogHelper.OnAlertConfirmClick() {
                                                        @Override
                                                        public void OnClick() {
                                                            playVideo(videoUrl);
                                                        }

                                                    }, null);
                                        } else {
                                            playVideo(videoUrl);
                                        }
                                    } else {
                                        UIHelper.showToast(getActivity(), "当前网络不可用，请检查网络状态");
                                    }
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), ProductPhotoViewActivity.class);
                                // The viewer receives every banner thumbnail, including those of
                                // video entries, and starts at the tapped position.
                                intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) netList);
                                intent.putExtra("Position", position);
                                Activity activity = getActivity();
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in,0);
                            }
                        }
                    });
            // The indicator dots and looping are turned on only when there is more than one page;
            // a single image neither loops nor shows dots.
            if (netList.size() > 1) {
                mZhongchouDetailIvBanner.setPageIndicator(new int[]{R.drawable.radiobutton_grey_dot_shape,
                        R.drawable.radiobutton_white_dot_shape});
                mZhongchouDetailIvBanner.setCanLoop(true);
            } else {
                mZhongchouDetailIvBanner.setCanLoop(false);
            }
        }
    }

    @Override
    public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
        // Pull and load-more gestures are forwarded to the listener held by the
        // ZhongChouRefreshListener singleton, which must have been assigned before the user pulls.
        ZhongChouRefreshListener.getInstance().mOnZhongChouRefreshListener.onRefersh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
        ZhongChouRefreshListener.getInstance().mOnZhongChouRefreshListener.onLoadMore(pullToRefreshLayout);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-paging restarts on each resume with a 3000 ms interval; onPause stops it.
        mZhongchouDetailIvBanner.startTurning(3000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        mZhongchouDetailIvBanner.stopTurning();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so that ticks stop writing to the status label after the fragment
        // is destroyed; the field is cleared so a second destroy skips it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
