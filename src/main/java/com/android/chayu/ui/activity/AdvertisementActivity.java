/*
 * Shows a start-up advertisement image read from external storage, with a countdown label over it.
 * A tap on the image opens the target described by a saved StartAddPageEntity. A tap on the label
 * opens MainActivity at once. If neither happens, the end of the countdown opens MainActivity. The
 * shared flag mIsFinished lets a tap win over the countdown, and onDestroy cancels the countdown
 * so that it cannot navigate after the page is gone.
 */
package com.android.chayu.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.home.StartAddPageEntity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseActivity;
import com.android.common.builder.CountDownBuilder;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

/**
 * 推荐页面
 */
public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.advertisement_iv_start)
    ImageView mAdvertisementIvStart;
    @BindView(R.id.advertisement_tv_jump)
    TextView mAdvertisementTvJump;
    private CountDownBuilder mCountDownBuilder;
    /**
     * Set by either tap handler before finishing, so that onFinished does not start MainActivity a
     * second time.
     */
    private boolean mIsFinished;
    /**
     * Restored from SharedPreferences in initData; while it is null, taps on the image do nothing.
     */
    private StartAddPageEntity mStartAddPage;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this,R.color.white,false);
        setContentView(R.layout.advertisement);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        // mutate() keeps the alpha change (120 of 255) on this view's drawable instead of the
        // drawable state shared with other users of the same resource.
        mAdvertisementTvJump.getBackground().mutate().setAlpha(120);
    }

    @Override
    protected void bindListener() {
        mAdvertisementIvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStartAddPage != null) {
                    // The entity is serialized back to JSON because gotoNext takes the target as a
                    // JSON string.
                    CommonToNextActivityUtil.gotoNext(AdvertisementActivity.this, new Gson().toJson(mStartAddPage));
                    mIsFinished = true;
                    finish();
                }
            }
        });
        mAdvertisementTvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsFinished = true;
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mStartAddPage = (StartAddPageEntity) SharedPreferencesUtils.getObject(this,"StartAddPageEntity", StartAddPageEntity.class);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which leaves the image view empty.
        mAdvertisementIvStart.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/obreto/startApp.png"));
        mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
            @Override
            public void onRuning(long M) {
                // The label shows M minus one, so a tick reporting 4 reads 3s.
                mAdvertisementTvJump.setText("跳转" + (M-1) + "s");
            }
            @Override
            public void onFinished() {
                // Falls back to MainActivity only when no tap has already navigated away.
                if(!mIsFinished){
                    startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        // Starts the countdown with a count of 4; its ticks drive the label and its end drives the
        // fallback navigation.
        mCountDownBuilder.Run(4);
    }

    /**
     * Relies on mCountDownBuilder having been created in initData.
     */
    @Override
    protected void onDestroy() {
        // 离开页面(如按返回键)后倒计时不再打开首页
        mCountDownBuilder.cancel();
        super.onDestroy();
    }

}
