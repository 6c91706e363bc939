/*
 * Shows five bundled images in a full-screen banner that does not loop. The resource ids in pics
 * are copied into localImages, which serves both as the holder's data and as the page list. The
 * back key is taken over so that a second press within 1800 ms finishes the activity and kills the
 * process, and a slower press only shows a toast.
 */
package com.android.chayu.ui.activity;

import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.holder.LocalImageHolderView;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DisplayActivity extends BaseActivity {
    @BindView(R.id.display_banner)
    ConvenientBannerFrame mDisplayBanner;

    /**
     * Filled from pics in initData; each call appends, so a repeated initData would duplicate
     * pages.
     */
    private ArrayList<Integer> localImages = new ArrayList<>();

    /**
     * 数据源
     */
    private int[] pics = {R.mipmap.icon_app2, R.mipmap.icon_app3, R.mipmap.icon_app4, R.mipmap.icon_app5, R.mipmap.icon_app6};

    @Override
    protected void bindLayoutId() {
        // Swipe-back is turned off so that only the back-key logic can leave this screen.
        setSwipeBackEnable(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.display_activity);
        // Binding happens here, right after setContentView, which is why bindViewId is empty.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        for (int i = 0; i < pics.length; i++)
            localImages.add(pics[i]);
        mDisplayBanner.setPages(new CBViewHolderCreator<com.android.chayu.ui.adapter.holder.LocalImageHolderView>() {
            @Override
            public com.android.chayu.ui.adapter.holder.LocalImageHolderView createHolder() {
                return new com.android.chayu.ui.adapter.holder.LocalImageHolderView(localImages);
            }
        }, localImages).setCanLoop(false).setData(localImages, true);
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long mFirstTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a press counts, and returning true keeps the default back
        // handling from running.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            exitProgrames();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void exitProgrames() {
        // For example, presses at 10000 and 11000 ms are 1000 ms apart, which is within 1800, so
        // the app exits; a 2000 ms gap shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mFirstTime > 1800) {
            UIHelper.showToast(this, "再按一次退出程序！");
            mFirstTime = System.currentTimeMillis();
        } else {
            finish();
            // Umeng is told about the shutdown before the process is killed.
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
