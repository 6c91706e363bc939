/*
 * Shows a paged list of curated rankings with a banner header above it and a share menu on the
 * right title button. bindLayoutId creates the presenter and binds the layout, and bindViewId sets
 * up the title bar and inflates the header. initOthers attaches that header to the base class's
 * list. initList requests a page and passes an anonymous callback that fills the share menu and
 * the banner from the response.
 */
package com.android.chayu.ui.tea;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.BangdanListEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaTopListAdapterNew;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;

public class TeaSelectionTopListActivity extends BaseListViewActivity {

    private TeaPresenter mTeaPresenter;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    private View mHeaderView;
    private ImageView mHeaderImage;
    private TextView mHeaderText;
    private TextView mHeaderDesc;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // No view is given to the presenter here; the banner and share data reach this screen
        // through the anonymous BaseView passed with the request in initList.
        mTeaPresenter = new TeaPresenter(this, null);
        setContentView(R.layout.tea_hot_comment_activity);
        // ButterKnife.bind must follow setContentView, because it looks up the annotated views in
        // the content just set; earlier, the required-view lookups would fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonTxtTitle.setText("精选榜单");
        //分享的
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
        // Inflated without a parent so initOthers can add it to the list; initOthers relies on
        // this having run first, or it would add a null header.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.tea_top_list_header, null); //banner
        mHeaderImage = mHeaderView.findViewById(R.id.tea_top_list_header_pic);
        mHeaderText = mHeaderView.findViewById(R.id.tea_top_list_header_tv_no_pic);
        mHeaderDesc = mHeaderView.findViewById(R.id.tea_top_list_header_tv_desc);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
    }

    @Override
    protected void initList() {
        // Sends the literal "1.0" with the current page index and size as strings. onError is
        // empty, so a failed request leaves the header and menu as they were.
        mTeaPresenter.getBangdanListData("1.0", String.valueOf(mPageIndex),
                String.valueOf(mPageSize), mIOAuthCallBack, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        BangdanListEntity entity = (BangdanListEntity) baseEntity;
                        //分享使用
                        BangdanListEntity.DataBean.ShareBean share = entity.getData().getShare();
                        // A response without share data keeps whatever share parameters the menu
                        // already had.
                        if (share!=null){
                            mNavBarListPopupWindow.setShareParameter(share.getThumb(),
                                    share.getTitle(), share.getDesc(), share.getUrl());
                        }
                        BangdanListEntity.DataBean.BannerBean banner = entity.getData().getBanner();
                        if (banner!=null){
                            //图片
                            if (!TextUtils.isEmpty(banner.getThumb())){
                                mHeaderImage.setVisibility(View.VISIBLE);
                                mHeaderText.setVisibility(View.GONE);
                                ImageLoaderUtil.loadNetWorkImage(TeaSelectionTopListActivity.this ,banner.getThumb(),mHeaderImage,R.mipmap.icon_defult_home_big,R.mipmap.icon_defult_home_big);
                            }
                            else {
                                mHeaderImage.setVisibility(View.GONE);
                                mHeaderText.setVisibility(View.VISIBLE);
                            }

                            //描述
                            if (!TextUtils.isEmpty(banner.getDesc())){
                                mHeaderDesc.setVisibility(View.VISIBLE);
                                mHeaderDesc.setText(banner.getDesc());
                            }
                            else {
                                mHeaderDesc.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(String result) {

                    }
                });
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new TeaTopListAdapterNew(this);
    }

    @Override
    protected void initOthers() {
        mListView.addHeaderView(mHeaderView);
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reads back the title set in bindViewId, so the tracker name follows whatever the title
        // bar shows.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public  void onDestroy(){
        // The check covers a destroy before bindLayoutId has created the presenter.
        if(mTeaPresenter != null){
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }
}
