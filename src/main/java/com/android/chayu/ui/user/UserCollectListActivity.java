/*
 * Shows the user's favorites of one type, taken from the "FavoriteType" and "Name" intent extras,
 * and lets the user open an entry or remove several entries at once. bindLayoutId must run before
 * bindViewId, because the adapter it builds is attached to the list there. initData asks the
 * presenter for the list, and the result comes back through onSuccess or onError, which fill the
 * adapter and switch between the list and the empty view. The right-hand title text toggles edit
 * mode, which shows a bottom bar with a select-all toggle and a delete button. Check changes
 * arrive through the refersh callback on the UserCollectListener singleton, which recounts
 * mCheckCount; that count drives the delete button's label and colour.
 */
package com.android.chayu.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.collect.UserCollectFavoriteEntity;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.user.UserCollectListAdapter;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.UserCollectListener;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.tea.TeaSampleDetailNewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 用户中心--我收藏的文章，我收藏的话题，我收藏的商品，我的收藏
 **/
public class UserCollectListActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_txt_right_text)
    TextView mCommonTxtRightText;
    @BindView(R.id.user_collect_list_rl_defult)
    RelativeLayout mUserCollectListRlDefult;
    @BindView(R.id.user_collect_list_tv_defult)
    TextView mUserCollectListTvDefault;
    @BindView(R.id.user_collect_list_lv_list)
    ListView mUserCollectListLvList;
    @BindView(R.id.user_collect_list_ll_bot)
    LinearLayout mUserCollectListLlBot;

    @BindView(R.id.user_collect_list_txt_checked)
    TextView mUserCollectListTxtChecked;
    @BindView(R.id.user_collect_list_txt_delete)
    TextView mUserCollectListTxtDelete;

    //点击收藏列表的类型
    private String mFavoriteType;
    /**
     * Inserted into the title, the empty-state text and, through the title, the analytics name.
     */
    private String mName;

    private UserCollectPresenter mUserCollectPresenter;//presenter对象
    private UserCollectListAdapter mUserCollectListAdapter;//适配器

    /**
     * True while edit mode is on; each toggle copies it into the adapter with setEditDeleted.
     */
    private boolean mIsEditDeleted;
    /**
     * Number of checked items as last counted by refersh; the delete button sends a request only
     * when this is above zero.
     */
    private int mCheckCount;
    /**
     * Kept so that onDestroy clears the singleton only if it still holds this activity's listener.
     */
    private UserCollectListener.OnUserCollectListener mCollectListener;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mFavoriteType = getIntent().getStringExtra("FavoriteType");
        mName = getIntent().getStringExtra("Name");
        mUserCollectPresenter = new UserCollectPresenter(this, this);
        // The adapter takes the type code, so the extras must be read before this line.
        mUserCollectListAdapter = new UserCollectListAdapter(this, mFavoriteType);
        setContentView(R.layout.user_collect_list);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("我收藏的" + mName);
        mCommonTxtRightText.setText("编辑");
        // Hidden until onSuccess receives a non-empty list, so edit mode cannot be entered on an
        // empty screen.
        mCommonTxtRightText.setVisibility(View.GONE);
        mUserCollectListTvDefault.setText("您还没有收藏任何" + mName + "哟");
        mUserCollectListLvList.setAdapter(mUserCollectListAdapter);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);

        // Select-all toggle: it flips its own selected state and applies that state to every
        // item's checked flag.
        mUserCollectListTxtChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mUserCollectListTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
                } else {
                    mUserCollectListTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
                }
                // Collects the same item objects into a new list and hands that list back to the
                // adapter before redrawing.
                List<UserCollectFavoriteEntity.DataBean.ListBean> newUserCfList = new ArrayList<>();
                for (UserCollectFavoriteEntity.DataBean.ListBean listBean : mUserCollectListAdapter.getList()) {
                    listBean.setChecked(view.isSelected());
                    newUserCfList.add(listBean);
                }
                mUserCollectListAdapter.setList(newUserCfList);
                mUserCollectListAdapter.notifyDataSetChanged();
            }
        });

        // Enters or leaves edit mode. On entry the delete label is rebuilt from mCheckCount, so
        // checks kept from an earlier session still show; for example, 3 checked gives "取消收藏(3)"
        // on the main colour. Leaving only hides the bar and keeps the checked flags.
        mCommonTxtRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsEditDeleted) {
                    mIsEditDeleted = true;
                    mCommonTxtRightText.setText("完成");
                    mUserCollectListLlBot.setVisibility(View.VISIBLE);
                    if (mCheckCount == 0) {
                        mUserCollectListTxtDelete.setText("取消收藏");
                        mUserCollectListTxtDelete.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                    } else {
                        mUserCollectListTxtDelete.setText("取消收藏(" + mCheckCount + ")");
                        mUserCollectListTxtDelete.setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                } else {
                    mIsEditDeleted = false;
                    mCommonTxtRightText.setText("编辑");
                    mUserCollectListLlBot.setVisibility(View.GONE);
                }
                mUserCollectListAdapter.setEditDeleted(mIsEditDeleted);
                mUserCollectListAdapter.notifyDataSetChanged();
            }
        });

        // The singleton holds one listener, so a later instance of this activity replaces this
        // one.
        UserCollectListener.getInstance().mOnUserCollectListener = mCollectListener = new UserCollectListener.OnUserCollectListener() {
            @Override
            public void refersh(List<UserCollectFavoriteEntity.DataBean.ListBean> uCfList) {
                // Recount from scratch on every call. For example, with 4 items: 4 checked marks
                // select-all as selected, while 2 checked clears it and sets the label to
                // "取消收藏(2)". An empty list gives 0 == 0, so select-all is marked selected.
                mCheckCount = 0;
                for (UserCollectFavoriteEntity.DataBean.ListBean listBean : uCfList) {
                    if (listBean.isChecked()) {
                        mCheckCount++;
                    }
                }
                if (mCheckCount == uCfList.size()) {
                    mUserCollectListTxtChecked.setSelected(true);
                    mUserCollectListTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
                } else {
                    mUserCollectListTxtChecked.setSelected(false);
                    mUserCollectListTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
                }
                if (mCheckCount == 0) {
                    mUserCollectListTxtDelete.setText("取消收藏");
                    mUserCollectListTxtDelete.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                } else {
                    mUserCollectListTxtDelete.setText("取消收藏(" + mCheckCount + ")");
                    mUserCollectListTxtDelete.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
        };


        // Opens the detail screen for the tapped entry according to the type code.
        mUserCollectListLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                UserCollectFavoriteEntity.DataBean.ListBean listBean =
                        (UserCollectFavoriteEntity.DataBean.ListBean) adapterView.getItemAtPosition(position);
                Intent intent = new Intent();
                switch (mFavoriteType) {
                    case "1":
                        intent.setClass(UserCollectListActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("Id", listBean.getId());
                        intent.putExtra("Type", "1");
                        break;
                    case "2":
                        intent.setClass(UserCollectListActivity.this, TeaDetailActivityNew.class);
                        intent.putExtra("Id", listBean.getId());
                        // Type "2" reads the item's sample, so each such item must carry one.
                        intent.putExtra("remain", listBean.getSample().getRemain());
                        break;
                    case "4":
                        intent.setClass(UserCollectListActivity.this, TopicDetailActivity.class);
                        intent.putExtra("Id", listBean.getId());
                        break;
                    case "5":
                        intent.setClass(UserCollectListActivity.this, ProductDetailActivity.class);
                        // Products are opened by goods id, not by item id; the delete request
                        // makes the same switch.
                        intent.putExtra("Id", listBean.getGoods_id());
                        break;
                    case "6":
                        intent.setClass(UserCollectListActivity.this, TeaSampleDetailNewActivity.class);
                        intent.putExtra("Id", listBean.getId());
                        break;
                    case "9":
                        intent.setClass(UserCollectListActivity.this, WebViewActivity.class);
                        // Types "9" and "10" have no native screen and open the item's detail URL
                        // in the web view.
                        intent.putExtra("Url", listBean.getDetail_url());
                        break;
                    case "10":
                        intent.setClass(UserCollectListActivity.this, WebViewActivity.class);
                        intent.putExtra("Url", listBean.getDetail_url());
                        break;
                }
                startActivity(intent);
            }
        });

        mUserCollectListTxtDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mCheckCount > 0) {
                    // Builds a comma-joined id string with a trailing comma; for example, checked
                    // ids 12 and 30 give "12,30,".
                    String ids = "";
                    for (int i = 0; i < mUserCollectListAdapter.getList().size(); i++) {
                        if (mUserCollectListAdapter.getList().get(i).isChecked()) {
                            if (mFavoriteType.equals("5")) {//商品
                                ids += mUserCollectListAdapter.getList().get(i).getGoods_id() + ",";
                            } else {
                                ids += mUserCollectListAdapter.getList().get(i).getId() + ",";
                            }
                        }
                    }
                    // A separate BaseView receives the delete result, so it never reaches this
                    // activity's onSuccess, which casts its argument to the list entity.
                    mUserCollectPresenter.deleteUserCollectFavorite(ids, mFavoriteType, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity result) {
                            if (result == null) {
                                return;
                            } else if (result.isStatus()) {
                                // Walks backward so that removing index i does not shift the items
                                // still to be visited.
                                for (int i = mUserCollectListAdapter.getList().size() - 1; i >= 0; i--) {
                                    if (mUserCollectListAdapter.getList().get(i).isChecked()) {
                                        mUserCollectListAdapter.getList().remove(i);
                                        mUserCollectListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Once every item is gone, edit mode, the delete button and
                                // select-all are reset, and the empty view is shown in place of
                                // the list.
                                if (mUserCollectListAdapter.getList().size() == 0) {
                                    mIsEditDeleted = false;
                                    mCommonTxtRightText.setText("编辑");
                                    mUserCollectListTxtDelete.setText("取消收藏");
                                    mUserCollectListTxtDelete.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                                    mUserCollectListTxtChecked.setSelected(false);
                                    mUserCollectListTxtChecked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
                                    mCommonTxtRightText.setVisibility(View.GONE);
                                    mUserCollectListLlBot.setVisibility(View.GONE);
                                    mUserCollectListRlDefult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Reached for any non-null result, so the server message is shown both
                            // when the status succeeds and when it fails.
                            UIHelper.showToast(UserCollectListActivity.this, result.getMsg());
                        }

                        @Override
                        public void onError(String msg) {
                            UIHelper.showToast(UserCollectListActivity.this, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only starts the request; the list is delivered to onSuccess or onError.
        mUserCollectPresenter.getUserCollectFavorite(mFavoriteType);
    }

    @Override
    public void onSuccess(BaseEntity result) {
        // The cast relies on the presenter passing a UserCollectFavoriteEntity to this view.
        UserCollectFavoriteEntity userCollectFavoriteEntity = (UserCollectFavoriteEntity) result;
        if (userCollectFavoriteEntity != null && userCollectFavoriteEntity.isStatus()) {
            List<UserCollectFavoriteEntity.DataBean.ListBean> list = userCollectFavoriteEntity.getData().getList();
            // A null or empty list is shown the same way as a failure: the list and the edit
            // button are hidden and the empty view appears.
            if (list == null || list.size() <= 0) {
                mCommonTxtRightText.setVisibility(View.GONE);
                mUserCollectListLvList.setVisibility(View.GONE);
                mUserCollectListRlDefult.setVisibility(View.VISIBLE);
            } else {
                mUserCollectListAdapter.setList(list);
                mUserCollectListAdapter.notifyDataSetChanged();
                mCommonTxtRightText.setVisibility(View.VISIBLE);
                mUserCollectListLvList.setVisibility(View.VISIBLE);
                mUserCollectListRlDefult.setVisibility(View.GONE);
            }
        } else {
            mCommonTxtRightText.setVisibility(View.GONE);
            mUserCollectListLvList.setVisibility(View.GONE);
            mUserCollectListRlDefult.setVisibility(View.VISIBLE);
            // A null result shows the empty view without a toast.
            if (userCollectFavoriteEntity != null) {
                UIHelper.showToast(this, userCollectFavoriteEntity.getMsg());
            }
        }
    }


    @Override
    public void onError(String msg) {
        mCommonTxtRightText.setVisibility(View.GONE);
        mUserCollectListLvList.setVisibility(View.GONE);
        mUserCollectListRlDefult.setVisibility(View.VISIBLE);
        UIHelper.showToast(this, msg);
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the title text, which is "我收藏的" followed by the Name extra.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter so that late responses do not reach this destroyed view.
        if (mUserCollectPresenter != null) {
            mUserCollectPresenter.detachView();
        }
        // Clears the singleton only if it still holds this instance's listener, so a listener
        // registered by a newer instance survives.
        if (UserCollectListener.getInstance().mOnUserCollectListener == mCollectListener) {
            UserCollectListener.getInstance().mOnUserCollectListener = null;
        }
        super.onDestroy();
    }

}
