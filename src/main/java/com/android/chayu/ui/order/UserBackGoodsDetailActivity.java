/*
 * Shows one refund request, found by the BackSn string from the launching intent, as a list of
 * entries plus a bar of action buttons that the server response defines. Each load fetches the
 * refund result through OrderPresenter, fills a fresh list adapter, and rebuilds the button bar
 * once layout has run, so button widths can be split from the bar's measured width. Button ids
 * pick an action: cancelling through the presenter, or opening the edit, ship-back, chat or dialer
 * screen, each carrying the same BackSn where one is needed.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.order.RefundResultDetail;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.UserBackGoodsListItemAdapter;
import com.android.chayu.ui.message.ChatActivity;
import com.android.common.base.BaseActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

/**
 * 退款详情
 */
public class UserBackGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_back_goods_detail_lv_list)
    ListView mUserBackGoodsDetailLvList;
    @BindView(R.id.user_back_goods_detail_ll_button)
    LinearLayout mUserBackGoodsDetailLlButton;
    /**
     * Created without a view; each request passes its own callback, and the presenter is detached
     * in onDestroy.
     */
    private OrderPresenter mOrderPresenter;
    private String mBackSn;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // Read before any load; if the extra is absent this stays null and is passed on as it is
        // to every request and opened screen.
        mBackSn = getIntent().getStringExtra("BackSn");
        mOrderPresenter = new OrderPresenter(this, null);
        setContentView(R.layout.user_back_goods_detail);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("退款详情");


    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
    }

    /**
     * Holds the last successful response; onError checks it for null to tell a first-load failure
     * from a later one, and the button handlers read the phone and service data from it.
     */
    private RefundResultDetail refundResultDetail;
    /**
     * Shared between the response handler and the delayed layout task, which reads it when it runs
     * rather than when it was posted.
     */
    private List<RefundResultDetail.DataBean.ButtonBean> buttonBeens;

    @Override
    protected void initData() {
        // This also runs on every resume, so the list and buttons are rebuilt each time the screen
        // returns. An error before any content has loaded is shown as a toast, and later errors
        // leave the earlier content in place.
        mOrderPresenter.getRefundResult(mBackSn, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                refundResultDetail = (RefundResultDetail) entity;
                // A response with a false status is ignored, leaving the screen as it was.
                if (refundResultDetail != null && refundResultDetail.isStatus()) {
                    List<RefundResultDetail.DataBean.ListBeanX> list = refundResultDetail.getData().getList();
                    // A new adapter is attached on every load, so no rows from an earlier load are
                    // kept.
                    UserBackGoodsListItemAdapter adapter = new UserBackGoodsListItemAdapter(UserBackGoodsDetailActivity.this);
                    mUserBackGoodsDetailLvList.setAdapter(adapter);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    buttonBeens = refundResultDetail.getData().getButton();
                    //底部按钮
                    if (null != buttonBeens && buttonBeens.size() > 0) {
                        // Old buttons are cleared before new ones are posted, so a reload replaces
                        // the bar instead of appending to it.
                        mUserBackGoodsDetailLlButton.removeAllViews();
                        mUserBackGoodsDetailLlButton.setVisibility(View.VISIBLE);
                        //布局完成后按测量宽度平分按钮
                        mUserBackGoodsDetailLlButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first callback so the buttons are built once per
                                // load, not again on every later layout pass, which would add
                                // duplicates.
                                mUserBackGoodsDetailLlButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // The build waits 300 ms after that layout pass and then reads the
                                // bar's measured width and height.
                                mUserBackGoodsDetailLlButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int width = mUserBackGoodsDetailLlButton.getMeasuredWidth();
                                        int height = mUserBackGoodsDetailLlButton.getMeasuredHeight();
                                        for (int i = 0; i < buttonBeens.size(); i++) {
                                            RefundResultDetail.DataBean.ButtonBean buttonBean = buttonBeens.get(i);
                                            final TextView textView = (TextView) LayoutInflater.from(UserBackGoodsDetailActivity.this).inflate(R.layout.button_back_item, null);
                                            textView.setText(buttonBean.getText());
                                            // The button id is stored as the view's tag, and the
                                            // click handler switches on it as a string.
                                            textView.setTag(buttonBean.getId());
                                            // Each button takes an equal integer share: a
                                            // 1080-pixel bar with 3 buttons gives 360 each, while
                                            // 1000 pixels with 3 gives 333 each and leaves 1 pixel
                                            // unused.
                                            textView.setLayoutParams(new ViewGroup.LayoutParams(width / buttonBeens.size(), height));

                                            // The first button is filled with the main color and
                                            // every later one uses the outlined white drawable.
                                            if (i == 0) {
                                                textView.setBackgroundResource(R.color.main_color);
                                            } else {
                                                textView.setBackgroundResource(R.drawable.white_kuang_left);
                                            }

                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String tag = (String) v.getTag();
                                                    // Ids 1 and 4 both cancel the refund, but only 1
                                                    // asks for confirmation first; 2 and 6 both open the
                                                    // edit form; any other id does nothing.
                                                    switch (tag) {
                                                        case "1":
                                                            //取消退款 传值
                                                            DialogHelper.customAlert(UserBackGoodsDetailActivity.this, "取消退款后将关闭退款申请，\n确认取消？", new DialogHelper.OnAlertConfirmClick() {
                                                                @Override
                                                                public void OnClick() {
                                                                    delete();
                                                                }
                                                            }, null);
                                                            break;
                                                        case "2":
                                                            //修改退款 传值
                                                            update();
                                                            break;
                                                        case "3":
                                                            //客服介入
                                                            call(refundResultDetail.getData().getTel(), refundResultDetail.getData().getKefu());
                                                            break;
                                                        case "4":
                                                            delete();
                                                            break;
                                                        case "5":
                                                            //寄回商品
                                                            resultProduct();
                                                            break;
                                                        case "6":
                                                            update();
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            });
                                            mUserBackGoodsDetailLlButton.addView(textView);
                                        }
                                    }
                                }, 300);
                            }
                        });
                    } else {
                        mUserBackGoodsDetailLlButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String result) {
                if (refundResultDetail == null) {
                    UIHelper.showToast(UserBackGoodsDetailActivity.this, result);
                }
            }
        });
    }


    /**
     * 寄回商品
     */
    private void resultProduct() {
        // Opens the ship-back screen for the same refund, passing BackSn under the same extra key
        // this screen reads.
        Intent intent = new Intent(this, UserResultProductActivity.class);
        intent.putExtra("BackSn", mBackSn);
        startActivity(intent);
    }

    @Override
    protected void resumeRefreshData() {
        // Reloads the refund on every return, so changes made in the edit or ship-back screens
        // show up here.
        super.resumeRefreshData();
        initData();
    }

    //客服介入 不用传值
    private void call(String number, RefundResultDetail.DataBean.KefuBean kefuBean) {
        // A seller entry means in-app chat opens with that seller's name, id and avatar; otherwise
        // the dialer opens prefilled with the phone number, without placing the call.
        if (kefuBean.getSeller() != null) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("Name", kefuBean.getSeller().getName());
            intent.putExtra("Toid", kefuBean.getSeller().getId());
            intent.putExtra("Avatar", kefuBean.getSeller().getAvatar());
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number)));
        }
    }

    //修改退款 传值
    private void update() {
        // Reopens the application form for the same BackSn; the reload on resume picks up any edit
        // when the user comes back.
        Intent intent = new Intent(this, UserBackGoodsApplyActivity.class);
        intent.putExtra("BackSn", mBackSn);
        startActivity(intent);
    }

    //取消退款 传值
    private void delete() {
        mOrderPresenter.deleteRefund(mBackSn, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // A true status closes this screen; the server message is toasted whenever an
                // entity came back, so the user sees it on success and failure alike.
                if (entity != null && entity.isStatus()) {
                    finish();
                }
                if (entity != null) {
                    UIHelper.showToast(UserBackGoodsDetailActivity.this, entity.getMsg());
                }
            }

            @Override
            public void onError(String result) {
                UIHelper.showToast(UserBackGoodsDetailActivity.this, result);
            }
        });
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reports the title text set in bindViewId, so it depends on that having run.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Detaching drops the presenter's hold on this activity before the base teardown; the null
        // check covers a destroy that comes before bindLayoutId created it.
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        super.onDestroy();
    }
}
