/*
 * Shows a full-screen guide image picked by the intent's "Type" extra, which defaults to 1. Each
 * page is an ImageView in a ViewPager. A tap on the last page navigates according to mType and
 * then calls defultFinish. If mType is not 1 when bindListener runs, the guide closes itself after
 * 3000 ms. Only type 1 takes over the back key, using the same 1800 ms double-press exit as the
 * other start-up screens.
 */
package com.android.chayu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.ViewPagerAdapter;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPagerAdapter vpAdapter;
    private List<Integer> mList;
    private ArrayList<View> views;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    private long mFirstTime = 0;
    /**
     * bindListener reads this field, so the auto-close timer is posted only if initData has
     * already stored the intent's Type when bindListener runs.
     */
    private int mType = 1;
    @Override
    protected void bindLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSwipeBackEnable(false);
        setContentView(R.layout.guide);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void bindListener() {
        if(mType!=1){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    defultFinish();
                }
            }, 3000L);
        }
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // A missing extra gives 1; a Type outside 1 to 4 leaves mList empty, so no page or adapter
        // is created.
        mType = getIntent().getIntExtra("Type",1);
        switch (mType){
            case 1:
                mList.add(R.mipmap.guide_3);
                break;
            case 2:
                mList.add(R.mipmap.icon_market_yindao_home);
                break;

            case 3:
                mList.add(R.mipmap.icon_market_yindao_find);
                break;

            case 4:
                mList.add(R.mipmap.icon_yindao_user);
                break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        views = new ArrayList<View>();
        for (int i = 0; i < mList.size(); i++) {
            // Each page is a full-size ImageView stretched with FIT_XY to fill the screen.
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(params);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageResource(mList.get(i));
            views.add(mImageView);
            // A final copy of the index is needed so the anonymous listener can capture it.
            final int tempIndex = i;
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every case adds exactly one image, so index 0 equals size minus 1 and any
                    // tap takes this branch.
                    if(tempIndex==mList.size()-1){
                        switch (mType){
                            case 1:
                                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                                break;
                            // Types 2 and 4 start nothing and only close the guide.
                            case 2:
                                break;

                            case 3:
                                startActivity(new Intent(GuideActivity.this, MarketFindActivity.class));
                                break;

                            case 4:
                                break;
                        }
                        defultFinish();
                    }else if(tempIndex<=mList.size()-2){
                        vp_pager.setCurrentItem(tempIndex+1,true);
                    }
                }
            });

            // The adapter is rebuilt on every pass, so the one set last holds all the views.
            vpAdapter = new ViewPagerAdapter(views);
            vp_pager.setAdapter(vpAdapter);
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            // Other types fall through to the normal back handling.
            if(mType==1){
                exitProgrames();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void exitProgrames() {
        // Same window as DisplayActivity: a second press more than 1800 ms after the first shows
        // the toast again and resets mFirstTime.
        if (System.currentTimeMillis() - mFirstTime > 1800) {
            UIHelper.showToast(this,"再按一次退出程序！");
            mFirstTime = System.currentTimeMillis();
        } else {
            finish();
            // Umeng is notified before the process is killed.
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
