/*
 * Shows crowdfunding list rows built from JSON items. Each row has a banner sized from the screen
 * width and a title. Depending on the template id and the status, the row also shows either a
 * countdown to the start with the target amount and a like count, or a progress bar with a
 * floating percent label, the supporter count and the money figures. getViewById builds a holder
 * from a row view and populateData fills it from one item. Countdown text is computed only when a
 * row is bound, so the timer started by startCountDownTaskByRxAndroid keeps it current by
 * refreshing the whole list until stopCountDownTaskByRxAndroid ends it.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.utils.DateUtils;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 众筹列表适配器
 */

public class ZhongChouAdapter extends BaseJsonAdapter<ZhongChouAdapter.ZhongChouHolder> {

    /**
     * Screen width in pixels, read once in the constructor and used as the banner width.
     */
    private int mScreenWidth;
    /**
     * Banner height is 56% of the width, truncated to an int. For example, a width of 1080 gives
     * 604.8, which becomes 604.
     */
    private int mImageHeight;
    /**
     * Checked by each timer tick, so a tick that was already delivered after a stop does not
     * refresh the list.
     */
    private boolean mIsStopCountDownTaskByRxAndroid;
    /**
     * The running timer. It is null before the first start and after a stop.
     */
    private Subscription mCountDownSubscription;

    public ZhongChouAdapter(Context mContext) {
        super(mContext);
        // The context is cast to Activity, so the adapter must be created with an Activity, or
        // this line throws ClassCastException.
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
        mImageHeight = (int) (mScreenWidth * 0.56);
    }

    class ZhongChouHolder {
        ImageView mZhongchouItemImg;
        TextView mZhongchouItemTxtTitle;
        TextView mZhongchouItemTxtEnjoy;
        TextView mZhongchouItemTxtprice;
        TextView mZhongchouItemTxtCountDown;
        FrameLayout mZhongchouItemFlProgress;
        LinearLayout mZhongchouItemLlInfo;
        ProgressBar mZhongchouItemProgress;
        TextView mZhongchouItemTxtPercent;
        TextView mZhongchouItemSupportNum;
        TextView mZhongchouItemCurrentMoney;
        TextView mZhongchouItemTargetMoney;
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.zhongchou_item;
    }

    @Override
    protected ZhongChouHolder getViewById(View view, JSONObject item) {
        ZhongChouHolder holder = new ZhongChouHolder();
        holder.mZhongchouItemImg = (ImageView) view.findViewById(R.id.zhongchou_item_img);
        holder.mZhongchouItemTxtTitle = (TextView) view.findViewById(R.id.zhongchou_item_txt_title);
        holder.mZhongchouItemTxtEnjoy = (TextView) view.findViewById(R.id.zhongchou_item_txt_enjoy);
        holder.mZhongchouItemTxtprice = (TextView) view.findViewById(R.id.zhongchou_item_txt_price);
        holder.mZhongchouItemTxtCountDown = (TextView) view.findViewById(R.id.zhongchou_item_txt_count_down);
        holder.mZhongchouItemFlProgress = (FrameLayout) view.findViewById(R.id.zhongchou_item_fl_progress);
        holder.mZhongchouItemLlInfo = (LinearLayout) view.findViewById(R.id.zhongchou_item_ll_info);
        holder.mZhongchouItemProgress = (ProgressBar) view.findViewById(R.id.zhongchou_item_progress);
        holder.mZhongchouItemTxtPercent = (TextView) view.findViewById(R.id.zhongchou_item_txt_percent);
        holder.mZhongchouItemSupportNum = (TextView) view.findViewById(R.id.zhongchou_item_support_num);
        holder.mZhongchouItemCurrentMoney = (TextView) view.findViewById(R.id.zhongchou_item_current_money);
        holder.mZhongchouItemTargetMoney = (TextView) view.findViewById(R.id.zhongchou_item_target_money);

        // The banner size depends only on the screen, so it is set once when the holder is created
        // rather than on every bind.
        UIHelper.setLayoutParams(holder.mZhongchouItemImg, mScreenWidth, mImageHeight);

        return holder;
    }

    @Override
    protected void populateData(int idx, JSONObject item, final ZhongChouHolder zhongChouHolder) {
        // Missing keys fall back to the given default of "" or 0. The amounts are kept as strings
        // and shown exactly as received.
        final String mPrefix = JSONUtil.get(item, "prefix", "");
        final String mTitle = JSONUtil.get(item, "title", "");
        String mThumb = JSONUtil.get(item, "thumb", "");
        final JSONObject mSource = JSONUtil.getJsonObject(item, "source");
        JSONObject mZhiChi = JSONUtil.getJsonObject(mSource, "zhichi");
        String mTempId = JSONUtil.get(item, "template_id", "");
        final int mEnjoy = JSONUtil.get(mSource, "enjoy", 0);
        final String mStatus = JSONUtil.get(mSource, "status", "");
        final String mStartTime = JSONUtil.get(mSource, "start_time", "");
        final String mEndTime = JSONUtil.get(mSource, "end_time", "");
        String mAmount = JSONUtil.get(mZhiChi, "amount", "");
        String mGetAmount = JSONUtil.get(mZhiChi, "get_amount", "");
        int mPercentage = JSONUtil.get(mZhiChi, "percentage", 0);
        final int mNum = JSONUtil.get(mZhiChi, "num", 0);
        // mPercentage is copied into a final local so the anonymous pre-draw listener below can
        // capture it.
        final int percentage = mPercentage;

        // 模板2：隐藏进度、倒计时、目标金额与喜欢人数
        if (mTempId.equals("2")) {
            // These views are hidden for template 2 whatever the status is, so its rows never show
            // a countdown or progress.
            zhongChouHolder.mZhongchouItemFlProgress.setVisibility(View.GONE);
            zhongChouHolder.mZhongchouItemLlInfo.setVisibility(View.GONE);
            zhongChouHolder.mZhongchouItemTxtCountDown.setVisibility(View.GONE);
            zhongChouHolder.mZhongchouItemTxtprice.setVisibility(View.GONE);
            zhongChouHolder.mZhongchouItemTxtEnjoy.setVisibility(View.GONE);
        } else {
            // The countdown is made visible again because a reused row may have been hidden by an
            // earlier template-2 item.
            zhongChouHolder.mZhongchouItemTxtCountDown.setVisibility(View.VISIBLE);
            //source.status代表众筹状态的值：1未开始2进行中3成功4失败
            if (mStatus.equals("1")) {
                zhongChouHolder.mZhongchouItemFlProgress.setVisibility(View.GONE);
                zhongChouHolder.mZhongchouItemLlInfo.setVisibility(View.GONE);

                zhongChouHolder.mZhongchouItemTxtprice.setVisibility(View.VISIBLE);
                zhongChouHolder.mZhongchouItemTxtEnjoy.setVisibility(View.VISIBLE);

                zhongChouHolder.mZhongchouItemTxtEnjoy.setText(Html.fromHtml("<font color='#333333'>" + mEnjoy + "</font>" + "<font color='#999999'>人喜欢</font>"));
                zhongChouHolder.mZhongchouItemTxtprice.setText("目标金额：" + mAmount);

                // start_time is in seconds. It is scaled to milliseconds to subtract the current
                // time, then divided back to seconds for formatDuring. For example, a start 90 s
                // away gives 90000 ms, then 90.
                long time = Long.parseLong(mStartTime) * 1000 - System.currentTimeMillis();
                zhongChouHolder.mZhongchouItemTxtCountDown.setText("距离开始: " + DateUtils.formatDuring(time / 1000));
            } else {
                zhongChouHolder.mZhongchouItemTxtprice.setVisibility(View.GONE);
                zhongChouHolder.mZhongchouItemTxtEnjoy.setVisibility(View.GONE);
                zhongChouHolder.mZhongchouItemFlProgress.setVisibility(View.VISIBLE);
                zhongChouHolder.mZhongchouItemLlInfo.setVisibility(View.VISIBLE);

                if (mStatus.equals("3")) {
                    zhongChouHolder.mZhongchouItemTxtCountDown.setText("众筹成功");
                } else if (mStatus.equals("4")) {
                    zhongChouHolder.mZhongchouItemTxtCountDown.setText("众筹失败");
                } else if (mStatus.equals("2")) {
                    // Same arithmetic as the not-started case, but measured to end_time, so the
                    // text shows the time left before the campaign closes.
                    long time = Long.parseLong(mEndTime) * 1000 - System.currentTimeMillis();
                    zhongChouHolder.mZhongchouItemTxtCountDown.setText("距离结束: " + DateUtils.formatDuring(time / 1000));
                }
            }
        }

        // The prefix is used only when there is a title. A prefix "A" with title "B" shows "A |
        // B", and an empty title hides the view even if a prefix exists.
        if (!TextUtils.isEmpty(mTitle)) {
            zhongChouHolder.mZhongchouItemTxtTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mPrefix)) {
                zhongChouHolder.mZhongchouItemTxtTitle.setText(mPrefix + " | " + mTitle);
            } else {
                zhongChouHolder.mZhongchouItemTxtTitle.setText(mTitle);
            }
        } else {
            zhongChouHolder.mZhongchouItemTxtTitle.setVisibility(View.GONE);
        }

        // The default banner serves as both the placeholder and the fallback image.
        ImageLoaderUtil.loadNetWorkImage(mContext, mThumb, zhongChouHolder.mZhongchouItemImg, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
        zhongChouHolder.mZhongchouItemSupportNum.setText(mNum + "人");
        zhongChouHolder.mZhongchouItemCurrentMoney.setText(mGetAmount);
        zhongChouHolder.mZhongchouItemTargetMoney.setText(mAmount);
        zhongChouHolder.mZhongchouItemTxtPercent.setText(mPercentage + "%");

        // The bar is capped at full while the label keeps the real figure, so 150 shows a full bar
        // labelled "150%".
        if (mPercentage >= 100) {
            zhongChouHolder.mZhongchouItemProgress.setProgress(100);
        } else {
            zhongChouHolder.mZhongchouItemProgress.setProgress(mPercentage);
        }

        // Places the percent label over the end of the filled part of the bar. This waits until
        // just before drawing, when the measured widths are known.
        zhongChouHolder.mZhongchouItemTxtPercent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener makes the placement run once per bind rather than on every
                // frame.
                zhongChouHolder.mZhongchouItemProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int progressWidth = zhongChouHolder.mZhongchouItemProgress.getMeasuredWidth();
                int txtPercentWidth = zhongChouHolder.mZhongchouItemTxtPercent.getWidth();
                // With a bar 600 wide, a label 60 wide and 50%, the fill ends at 300, so the
                // margin is 270 and the label is centred there. At 5%, 30 ≤ 60 pins the label
                // left. At 95%, 570 ≥ 540 pins it right.
                int progressLength = percentage * progressWidth / 100;
                int currentLeftMargin = progressLength - txtPercentWidth / 2;
                if (progressLength <= txtPercentWidth) {
                    lp.gravity = Gravity.LEFT;
                } else if (progressLength >= progressWidth - txtPercentWidth) {
                    lp.gravity = Gravity.RIGHT;
                } else {
                    lp.setMargins(currentLeftMargin, 0, 0, 0);
                }
                zhongChouHolder.mZhongchouItemTxtPercent.setLayoutParams(lp);
                // Returning true lets this frame draw with the new layout params.
                return true;
            }
        });
    }


    /**
     * Any earlier timer is unsubscribed first so two timers never refresh the list at once. The
     * first tick comes after 1 s, then one every 2 s. observeOn delivers ticks on the main thread,
     * where notifyDataSetChanged must be called.
     */
    public void startCountDownTaskByRxAndroid() {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // This clears a previous stop so the new timer's ticks are acted on.
        mIsStopCountDownTaskByRxAndroid = false;
        mCountDownSubscription = Observable.interval(1, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A tick already queued when stopCountDownTaskByRxAndroid runs does not
                        // refresh.
                        if (!mIsStopCountDownTaskByRxAndroid) {
                            // Rebinding every visible row recomputes each countdown from the
                            // current time.
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * startCountDownTaskByRxAndroid sets the flag back to false.
     */
    public void stopCountDownTaskByRxAndroid() {
        // The flag is set before unsubscribing, so a tick already on its way to the main thread is
        // ignored.
        mIsStopCountDownTaskByRxAndroid = true;
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            // Cleared so the next start has no old subscription to cancel.
            mCountDownSubscription = null;
        }
    }

}
