/*
 * Wraps a ConvenientBanner pager in an inflated frame and keeps a caption, a tag text and a row of
 * radio-button dots in step with the current page. A setData overload fills the dot list and the
 * RadioGroup, then installs a page-change listener that checks the matching dot and, when titles
 * exist, shows the title and tag for the selected position. That listener indexes straight into
 * mRbList, mTitles and mTags, so their sizes must match the page count given to setPages. Setters
 * return the frame for chaining, and startTurning auto-scrolls only when more than one dot was
 * built.
 */
package com.android.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.common.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBannerFrame<T> extends FrameLayout {

    private ConvenientBanner mConvenientBanner;
    private LinearLayout mLlLayout;
    //图片描述和点
    private TextView mTxtContent;
    private TextView mTag;
    private RadioGroup mRgGroup;

    /**
     * One dot per page, indexed by page position; onPageSelected checks the entry at the selected
     * position, and startTurning uses its size to decide whether to auto-scroll.
     */
    private ArrayList<RadioButton> mRbList = new ArrayList<>();
    /**
     * Empty by default, so the page listener skips text updates unless the titles-and-tags setData
     * overload has filled this list.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mTags = new ArrayList<>();
    /**
     * True while the pager settles after a fling, false while it is dragged or idle; public so
     * callers can read the scroll phase.
     */
    public boolean misScrolled = false;

    /**
     * Every constructor defers to init so the child views exist however the frame is created.
     */
    public ConvenientBannerFrame(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBannerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConvenientBannerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConvenientBannerFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the layout's views become children of this frame, and the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.convenient_banner_layout, this, true);
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.convenient_banner_cb_banner);
        mLlLayout = (LinearLayout) view.findViewById(R.id.convenient_banner_ll_layout);
        mTxtContent = (TextView) view.findViewById(R.id.convenient_banner_txt_content);
        mTag = (TextView) view.findViewById(R.id.convenient_banner_txt_tag);
        mRgGroup = (RadioGroup) view.findViewById(R.id.convenient_banner_rg_group_point);
    }

    /**
     * The data count should match the dots built by setData, because page positions index mRbList.
     */
    public ConvenientBannerFrame setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mConvenientBanner.setPages(holderCreator, datas);
        return this;
    }

    public ConvenientBannerFrame setData(List<String> titles, List<String> tags) {
        List<String> titlesNum = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            titlesNum.add(String.valueOf(i + 1));
        }

        mTitles = titles;
        mTags = tags;
        mRbList.clear();
        mRgGroup.removeAllViews();
        // Dots are built only for more than one title; with a single title the group is hidden and
        // mRbList stays empty.
        if (mTitles.size() > 1) {
            mRgGroup.setVisibility(VISIBLE);
            for (int i = 0; i < mTitles.size(); i++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setPadding(5, 5, 5, 5);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setButtonDrawable(R.drawable.tab_selector_banner_dian);
                mRbList.add(radioButton);
                mRgGroup.addView(radioButton);
            }
            // The first dot starts checked to match page 0.
            mRbList.get(0).setChecked(true);
        } else {
            mRgGroup.setVisibility(GONE);
        }
        // Caption and tag start at index 0, so both lists must hold at least one entry here.
        mTxtContent.setText(mTitles.get(0));
        mTag.setText(mTags.get(0));
        // A single page turns off swiping; for example, titles of size 1 leave the banner fixed on
        // that page.
        if (titles.size() == 1) {
            setManualPageable(false);
        }
        // Installed after the lists are populated, so the listener reads the current titles, tags
        // and dots.
        setOnPageChangeListener();
        return this;
    }

    public void setManualPageable(boolean pageable) {
        mConvenientBanner.setManualPageable(pageable);
    }

    /**
     * 底部标题不出现
     */
    public ConvenientBannerFrame setData(List<T> mData) {
        // Clearing the background and hiding caption and tag leaves only the dots visible.
        mLlLayout.setBackgroundResource(0);
        mTxtContent.setVisibility(GONE);
        mTag.setVisibility(GONE);

        mRbList.clear();
        mRgGroup.removeAllViews();
        // With one item, swiping is disabled and no dots are created, leaving mRbList empty so
        // startTurning will not auto-scroll.
        if (mData.size() == 1) {
            setManualPageable(false);
        } else {
            for (int i = 0; i < mData.size(); i++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setPadding(5, 5, 5, 5);
                radioButton.setButtonDrawable(R.drawable.tab_selector_banner_dian);
                mRbList.add(radioButton);
                mRgGroup.addView(radioButton);
            }
            mRbList.get(0).setChecked(true);
        }
        setOnPageChangeListener();
        return this;
    }

    public ConvenientBannerFrame setData(List<T> mData, boolean isShowPoint) {
        mLlLayout.setBackgroundResource(0);
        mTxtContent.setVisibility(GONE);
        mTag.setVisibility(GONE);

        mRbList.clear();
        mRgGroup.removeAllViews();
        // Unlike the one-argument overload, this builds a dot for every item, even a single one,
        // with a 200-pixel bottom padding.
        for (int i = 0; i < mData.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setPadding(10, 5, 10, 200);
            radioButton.setButtonDrawable(R.drawable.tab_selector_banner_dian);
            mRbList.add(radioButton);
            mRgGroup.addView(radioButton);
        }

        // mData must hold at least one item, because the first dot is checked unconditionally.
        mRbList.get(0).setChecked(true);

        // A single item still disables swiping, and its one dot also keeps startTurning from
        // scrolling.
        if (mData.size() == 1) {
            setManualPageable(false);
        }

        setOnPageChangeListener();
        return this;
    }

    public ConvenientBannerFrame setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign align) {
        mConvenientBanner.setPageIndicatorAlign(align);
        return this;
    }

    public ConvenientBannerFrame setOnPageChangeListener() {
        mConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Text changes only when titles were supplied; mTags must be at least as long as
                // mTitles for the same position.
                if (mTitles != null && mTitles.size() > 0) {
                    mTxtContent.setText(mTitles.get(position));
                    mTag.setText(mTags.get(position));
                }
                // position indexes mRbList directly, so there must be one dot per page.
                mRbList.get(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // These are ViewPager's scroll states: 2 is settling, 1 is dragging and 0 is idle;
                // only settling sets misScrolled.
                switch (i) {
                    case 2:// 惯性滑动中
                        misScrolled = true;
                        break;
                    case 1:// 手势拖动中
                        misScrolled = false;
                        break;
                    case 0:// 滑动结束
                        misScrolled = false;
                        break;
                }
            }
        });
        return this;
    }
    public ConvenientBannerFrame setOnItemClickListener(OnItemClickListener listener) {
        mConvenientBanner.setOnItemClickListener(listener);
        return this;
    }

    public ConvenientBannerFrame startTurning(long autoTurningTime) {
        // Auto-scroll needs two or more dots; for example, after the one-argument setData with one
        // item, mRbList is empty and this call does nothing.
        if (mRbList != null && mRbList.size() > 1) {
            mConvenientBanner.startTurning(autoTurningTime);
        }
        return this;
    }

    public ConvenientBannerFrame stopTurning() {
        mConvenientBanner.stopTurning();
        return this;
    }

    public ConvenientBannerFrame setCanLoop(boolean canLoop) {
        mConvenientBanner.setCanLoop(canLoop);
        return this;
    }
}
