/*
 * Lists the user's topic circles for one role, chosen by the "position" intent extra. bindViewId
 * reads the position, sets the matching title and creates the presenter, and initList requests the
 * current page for that role through the base class's callback. The mapping is 0 to "attend", 1 to
 * "create" and 2 to "manager". initList reads both fields set in bindViewId, so bindViewId has to
 * run first.
 */
package com.android.chayu.ui.user.topic;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.adapter.user.UserAttentionTopicAdapter;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.StatusBarUtil;

public class UserAttentionTopicActivity extends BaseListViewActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    private UserPresenter mUserPresenter;
    /**
     * Selects both the title and the role; it comes from the "position" extra and defaults to 0.
     */
    private int position;

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        mBaseJsonAdapter = new UserAttentionTopicAdapter(this);
        return mBaseJsonAdapter;
    }

    @Override
    protected void initList() {
        // A position outside 0 to 2 sends no request.
        switch (position) {
            case 0:
                getTopicCircleListInfo("attend");
                break;
            case 1:
                getTopicCircleListInfo("create");
                break;
            case 2:
                getTopicCircleListInfo("manager");
                break;
        }
    }

    private void getTopicCircleListInfo(String role) {
        // The role string goes with the page index, page size and callback kept by the base list
        // activity.
        mUserPresenter.getUserAttentionTopicInfo(role, mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        // Gives the list a 1-pixel divider in the grey_e6 colour.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        mListView.setDividerHeight(1);

    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_attention_topic_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // No view is passed, so results reach the screen only through mIOAuthCallBack.
        mUserPresenter = new UserPresenter(this, null);
        // When the extra is missing, position 0 shows the circles the user follows.
        position = getIntent().getIntExtra("position", 0);
        switch (position) {
            case 0:
                // Each title matches the role that initList requests for the same position.
                mCommonTxtTitle.setText("我关注的圈子");
                break;
            case 1:
                mCommonTxtTitle.setText("我创建的圈子");
                break;
            case 2:
                mCommonTxtTitle.setText("我管理的圈子");
                break;

        }
    }

    @Override
    protected void bindListener() {
        // The back button simply finishes this activity.
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class's teardown.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // For a position outside 0 to 2, this returns whatever title text the layout already
        // holds.
        return mCommonTxtTitle.getText().toString();
    }
}
