/*
 * Wraps a linear layout so it can switch between its own content and three prebuilt state views: a
 * loading view with an animated image, a load-failed view with a reload button, and a no-data view
 * that counts down from 5 and then finishes the host Activity. The public methods add or remove
 * these state views as full-size children. startOnLoadView hides every other child except those
 * whose tag text contains "header". showAllChildView removes all three state views and makes every
 * remaining child visible again. Taps on the reload button are passed to the listener given to
 * setOnReloadListener.
 */
package com.android.common.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.builder.CountDownBuilder;
import com.android.common.utils.ImageLoaderUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 加载中的布局
 */
public class CustomLinearLayout extends AutoLinearLayout {

    //开始加载后的view
    private View mOnLoadView;
    private ImageView mIvStart;
    //加载失败view
    private View mOnFailView;
    private TextView mTxtLoad;

    //没有数据时
    private View mVgLoadDataFailNoHas;
    private TextView mTxtNoHasStr;

    /**
     * Built once in init and started by showOnFailNoHasView; its callbacks update the no-data text
     * and close the Activity.
     */
    private CountDownBuilder mCountDownBuilder;

    public CustomLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * 开始加载view 并隐藏其他所有子view
     */
    public void startOnLoadView() {
        // The failed page is removed first, so a retry after a failure does not leave it in place.
        // The contains check avoids adding the loading view twice, because addView throws
        // IllegalStateException for a view that already has a parent.
        removeChildView(mOnFailView);
        hideAllChildView();
        if (!isContainsChildView(mOnLoadView)) {
            addChildView(mOnLoadView);
        }
    }

    /**
     * 隐藏所有的子view
     */
    private void hideAllChildView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // String.valueOf turns a null tag into "null", so untagged children are hidden. Only
            // children whose tag text contains "header", such as "list_header", stay visible.
            if (!String.valueOf(childAt.getTag()).contains("header")) {
                childAt.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示所有的子view
     */
    public void showAllChildView() {
        removeChildView(mOnLoadView);
        removeChildView(mOnFailView);
        removeChildView(mVgLoadDataFailNoHas);
        // The state views are removed before this loop, so it only makes the remaining content
        // children visible, header-tagged ones included.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    /**
     * 添加子view
     */
    private void addChildView(View childView) {
        // MATCH_PARENT in both directions makes the state view fill the layout; it is appended
        // after the existing children.
        addView(childView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 移除子view
     */
    private void removeChildView(View childView) {
        if (isContainsChildView(childView)) {
            this.removeView(childView);
        }
    }

    /**
     * 展示其他view
     */
    public void showOnFailView(View otherView) {
        removeChildView(mOnLoadView);
        // The given view is added full-size after the loading view is removed; no other child is
        // touched.
        addChildView(otherView);
    }

    /**
     * 显示加载失败页面
     */
    public void showOnFailView() {
        removeChildView(mOnLoadView);
        // Removing and then adding moves the failed page to the end of the children and lets
        // repeated calls avoid the already-has-parent exception.
        removeChildView(mOnFailView);
        addChildView(mOnFailView);
    }

    /**
     * 显示加载失败页面 -- 没有数据
     */
    public void showOnFailNoHasView() {
        // Each call restarts the count at 5, and its running callback rewrites the no-data text.
        mCountDownBuilder.Run(5);
        removeChildView(mOnLoadView);
        removeChildView(mVgLoadDataFailNoHas);
        addChildView(mVgLoadDataFailNoHas);
    }


    /**
     * 移除加载view
     */
    public void removeOnLoadView() {
        removeChildView(mOnLoadView);
    }

    /**
     * 判断是否包含子view
     */
    private boolean isContainsChildView(View view) {
        // Compares by identity (==) in a linear scan of the current children.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化view
     */
    private void init(final Context context) {
        // Inflating with a null root drops the XML root's layout params, so addChildView supplies
        // MATCH_PARENT params when the view is attached.
        mOnLoadView = LayoutInflater.from(context).inflate(R.layout.default_start, null);
        mIvStart = (ImageView) mOnLoadView.findViewById(R.id.default_start_image);
        ImageLoaderUtil.loadLocalGif(context, R.mipmap.icon_load_gif, mIvStart);
        mOnFailView = LayoutInflater.from(context).inflate(R.layout.default_load_fail, null);
        mOnFailView.setVisibility(VISIBLE);
        mTxtLoad = (TextView) mOnFailView.findViewById(R.id.default_load_txt_load);
        mTxtLoad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnReloadListener != null) mOnReloadListener.onReload();
            }
        });

        mVgLoadDataFailNoHas = LayoutInflater.from(context).inflate(R.layout.default_load_no_has, null);
        mVgLoadDataFailNoHas.setVisibility(VISIBLE);
        mTxtNoHasStr = (TextView) mVgLoadDataFailNoHas.findViewById(R.id.default_load_txt_no_has_str);
        mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
            @Override
            public void onRuning(long second) {
                // The remaining count is shown in a colored font inside the message through
                // Html.fromHtml.
                mTxtNoHasStr.setText(Html.fromHtml("页面在<font color='#893E20'>" + second + "</font>秒后自动跳转到上一页"));
            }

            // The cast requires the Context passed to the constructor to be an Activity.
            @Override
            public void onFinished() {
                ((Activity) context).finish();
            }
        });
    }

    private OnReloadListener mOnReloadListener;

    /**
     * 设置监听
     */
    public void setOnReloadListener(OnReloadListener onReloadListener) {
        mOnReloadListener = onReloadListener;
    }

    /**
     * 加载更新监听
     */
    public interface OnReloadListener {
        void onReload();
    }
}
