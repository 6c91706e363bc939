// Stand-in for the ConvenientBanner library (not served by any registry): a looping, auto-turning ViewPager with dot indicators.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    // 循环时的页数 = 数据条数 * LOOP，从中间开始
    private static final int LOOP = 1000;

    private BannerPager mPager;
    private LinearLayout mDots;
    private ArrayList<ImageView> mDotViews = new ArrayList<>();
    private int[] mIndicatorRes;

    private CBViewHolderCreator mCreator;
    private List<T> mDatas = new ArrayList<>();
    private boolean mCanLoop = true;
    private boolean mTurning;
    private int mLastPosition;
    private long mTurnTime;
    private OnItemClickListener mItemListener;
    private ViewPager.OnPageChangeListener mPageListener;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
            if (!mTurning || count < 2) {
                return;
            }
            int next = mPager.getCurrentItem() + 1;
            if (next >= count) {
                mPager.setCurrentItem(startItem() % count, false);
            } else {
                mPager.setCurrentItem(next);
            }
            postDelayed(this, mTurnTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed only to RelativeLayout and no banner attribute is read, so a canLoop
     * value set in layout XML does nothing in this stub, unlike the library, which takes its loop
     * setting from that attribute; here looping changes only through setCanLoop.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new BannerPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER_VERTICAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mPageListener != null && !mDatas.isEmpty()) {
                    mPageListener.onPageScrolled(position % mDatas.size(), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int real = position % mDatas.size();
                if (real == mLastPosition) {
                    return;
                }
                mLastPosition = real;
                selectDot(real);
                if (mPageListener != null) {
                    mPageListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageListener != null) {
                    mPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        resetAdapter(0);
        if (mIndicatorRes != null) {
            setPageIndicator(mIndicatorRes);
        }
        return this;
    }

    // res[0] 未选中的点, res[1] 选中的点
    public ConvenientBanner setPageIndicator(int[] res) {
        mIndicatorRes = res;
        mDots.removeAllViews();
        mDotViews.clear();
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            mDotViews.add(dot);
            mDots.addView(dot);
        }
        selectDot(getCurrentPosition());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mDots.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        mDots.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            resetAdapter(getCurrentPosition());
        }
        return this;
    }

    // false: 手指不能翻页，只能自动翻页
    public ConvenientBanner setManualPageable(boolean manualPageable) {
        mPager.mManualPageable = manualPageable;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
        return this;
    }

    // 回调的位置都是数据列表的下标
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mTurning = true;
        mTurnTime = autoTurningTime;
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public ConvenientBanner stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
        return this;
    }

    // 手指按下时暂停自动翻页，抬起后继续
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mTurning && action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurnTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean looping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int startItem() {
        return looping() ? mDatas.size() * LOOP / 2 : 0;
    }

    private int getCurrentPosition() {
        return mDatas.isEmpty() ? 0 : mPager.getCurrentItem() % mDatas.size();
    }

    // 换数据或换循环方式时不回调 onPageSelected
    private void resetAdapter(int position) {
        mLastPosition = position;
        mPager.setAdapter(new BannerAdapter());
        mPager.setCurrentItem(startItem() + position, false);
        selectDot(position);
    }

    private void selectDot(int position) {
        if (mIndicatorRes == null || mIndicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < mDotViews.size(); i++) {
            mDotViews.get(i).setImageResource(mIndicatorRes[i == position ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? mDatas.size() * LOOP : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onItemClick(real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static class BannerPager extends ViewPager {

        boolean mManualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mManualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mManualPageable && super.onTouchEvent(ev);
        }
    }
}
