/*
 * Replaces the activity's content with a root CustomLinearLayout holding a title header and the
 * detail layout, and routes later setContentView calls into that root. The header is either the
 * built-in one, whose back button finishes the activity, or a subclass layout given by
 * getCommonHeaderLayout and set up in initCommonHeaderView. The BaseActivity hooks are forwarded
 * to abstract plural versions, and bindLayoutId builds the root before bindLayoutIds runs.
 * mIOAuthCallBack switches the root between loading, content and failure views as a request
 * progresses, and a reload from the root reruns initData.
 */
package com.android.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.models.BaseResultModel;
import com.android.common.ui.CustomLinearLayout;
import com.android.common.utils.IOAuthCallBack;

public abstract class BaseDetailActivity extends BaseActivity{
    protected CustomLinearLayout mParentLinearLayout;
    protected ImageButton mBtnCommonBack,mBtnCommonRight;
    protected TextView mTxtCommonTitle,mTxtCommonRight;
    protected View mVHeader;
    protected boolean mIsFirstIn = true;

    /**
     * Order matters: the old content is cleared, the root gets its header at index 0 and a reload
     * listener, the root becomes the sole content child at full size, and only then is the detail
     * layout inflated into it below the header.
     */
    private void initContentView(int layoutResId) {
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        contentParent.removeAllViews();
        // 使用新的view在Activity中，然后把它设置成Activity的Content view
        // 第一步, Activity实例化基准视图对象
        mParentLinearLayout = (CustomLinearLayout) LayoutInflater.from(this).inflate(R.layout.base_detail_rootview, null);

        // A result of 0 selects the built-in header; any other value is inflated as the header
        // layout.
        if (getCommonHeaderLayout() == 0) {
            // 导入标题布局
            mVHeader = getLayoutInflater().inflate(R.layout.common_head, null);
            mVHeader.setTag("header");
            mBtnCommonBack = (ImageButton) mVHeader.findViewById(R.id.common_btn_back);
            mTxtCommonTitle = (TextView) mVHeader.findViewById(R.id.common_txt_title);
            mTxtCommonRight = (TextView) mVHeader.findViewById(R.id.common_txt_right_text);
            mBtnCommonRight = (ImageButton) mVHeader.findViewById(R.id.common_btn_right);
            mBtnCommonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mParentLinearLayout.addView(mVHeader, 0);
        } else {
            // With a custom header nothing wires a back button here; initCommonHeaderView must do
            // any setup.
            View commonHeaderView = getLayoutInflater().inflate(getCommonHeaderLayout(), null);
            commonHeaderView.setTag("header");
            initCommonHeaderView(commonHeaderView);
            mParentLinearLayout.addView(commonHeaderView, 0);
        }
        // 为基准视图对象设置重新加载的事件处理器
        mParentLinearLayout.setOnReloadListener(new CustomLinearLayout.OnReloadListener() {

            @Override
            public void onReload() {
                initData();// 重新加载数据
            }
        });
        // 第二步，把这个基准View对象设置成Activity的Content View
        contentParent.addView(mParentLinearLayout, new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 第三步，把用户定义的用户选择的Contentview附加到这个基准view中
        LayoutInflater.from(this).inflate(layoutResId, mParentLinearLayout, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // These overrides append into the root rather than replacing content, so they rely on
        // mParentLinearLayout already being built by bindLayoutId.
        LayoutInflater.from(this).inflate(layoutResID, mParentLinearLayout, true);
    }

    @Override
    public void setContentView(View view) {
        mParentLinearLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mParentLinearLayout.addView(view, params);
    }

    @Override
    protected void bindLayoutId() {
        initContentView(R.layout.base_detail_activity);
        bindLayoutIds();
    }

    protected abstract void bindLayoutIds();

    @Override
    protected void bindViewId() {
        bindViewIds();
    }

    protected abstract void bindViewIds();

    @Override
    protected void bindListener() {
        bindListeners();
    }

    protected abstract void bindListeners();

    @Override
    protected void initData() {
        initDatas();
    }

    protected abstract void initDatas();

    protected abstract void populateData(String jsonString);

    protected int getCommonHeaderLayout() {
        return 0;
    }

    protected void initCommonHeaderView(View view) {
    }

    /**
     * mIsFirstIn stays true until the first successful result, so the loading view and the
     * onFailue failure view appear only for the first load. A result that is not successful still
     * shows a failure view at any time: code 400 picks showOnFailNoHasView, any other code
     * showOnFailView.
     */
    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
            if (mIsFirstIn) {
                mParentLinearLayout.startOnLoadView();
            }
        }

        @Override
        public void onSuccess(String str) {
            BaseResultModel resultModel = new BaseResultModel(str);
            if (resultModel.mIsSuccess) {
                mIsFirstIn = false;
                populateData(str);
                mParentLinearLayout.showAllChildView();
            } else {
                if (resultModel.mResultCode == 400) {
                    mParentLinearLayout.showOnFailNoHasView();
                } else {
                    mParentLinearLayout.showOnFailView();
                }
            }
        }

        @Override
        public void onFailue(String str) {
            if (mIsFirstIn) {
                mParentLinearLayout.showOnFailView();
            }
        }
    };
}
