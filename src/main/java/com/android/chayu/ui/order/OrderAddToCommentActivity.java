/*
 * Shows the items of one order together with each item's existing review data and lets the user
 * type a follow-up comment for every item, then submits all comments in one request. bindViewIds
 * must run before initDatas, because it creates mOrderPresenter and reads mOrderSn, and initDatas
 * uses both to request the item list. populateData parses that response into mListBeanList and
 * inflates one row per entry into mOrderAddToCommentLl, in list order. The submit handler later
 * walks those rows by child index and pairs each with the list entry at the same index. onSuccess
 * closes the screen with RESULT_OK when the server reports success.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.order.OrderAddToCommentEntity;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.CustomRatingBar;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户评论列表
 */

public class OrderAddToCommentActivity extends BaseDetailActivity implements BaseView {

    /**
     * Container of the inflated item rows; child i always belongs to mListBeanList entry i, an
     * alignment the submit handler depends on.
     */
    @BindView(R.id.order_add_to_comment_ll)
    LinearLayout mOrderAddToCommentLl;
    @BindView(R.id.order_add_to_comment_bt_submit)
    Button mOrderAddToCommentBtSubmit;
    private OrderPresenter mOrderPresenter;
    /**
     * Stays null until populateData receives a response whose status is true; it is read by row
     * index both when a row is clicked and on submit.
     */
    private List<OrderAddToCommentEntity.DataBean.ListBean> mListBeanList;
    /**
     * Order number taken from the "OrderId" intent extra; getStringExtra returns null when the
     * extra is absent.
     */
    private String mOrderSn;

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.order_add_to_comment_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        mOrderPresenter = new OrderPresenter(this, this);
        mTxtCommonTitle.setText("发表评论");
        mBtnCommonBack.setOnClickListener(mBackClickListener);
        mOrderSn = getIntent().getStringExtra("OrderId");

    }

    @Override
    protected void bindListeners() {
        mOrderAddToCommentBtSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Keys are row indices as strings and values hold {id, content}. For example, if
                // rows 0 and 2 have getFir, the result is {"0":{"id":..,"content":..},"2":{..}}.
                // HashMap does not guarantee key order in the JSON.
                Map<String, Map<String, String>> map = new HashMap<>();
                // With no rows inflated, for instance when the list never loaded, the loop does
                // not run and "{}" is sent.
                for (int i = 0; i < mOrderAddToCommentLl.getChildCount(); i++) {

                    View childAt = mOrderAddToCommentLl.getChildAt(i);
                    EditText mOrderAddToCommentEtContent = childAt.findViewById(R.id.order_add_to_comment_et_content);

                    // The text is trimmed, and empty text is still sent for any row that has
                    // getFir.
                    String contentStr = mOrderAddToCommentEtContent.getText().toString().trim();
                    // Rows without getFir are skipped, so the index keys can have gaps.
                    if (mListBeanList.get(i).getFir() == null) {
                        continue;
                    }
                    String id = mListBeanList.get(i).getFir().getId();
                    Map<String, String> dateMap = new HashMap<>();
                    dateMap.put("id", id);
                    dateMap.put("content", contentStr);
                    map.put(String.valueOf(i), dateMap);
                }
                Gson mGson = new Gson();
                String data = mGson.toJson(map);
                mOrderPresenter.commitAddToComment(data);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Requests the item list for the order read in bindViewIds.
        mOrderPresenter.addToComment(mOrderSn, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String successJson) {
        Gson gson = new Gson();
        OrderAddToCommentEntity mGoodsCommentEntity = gson.fromJson(successJson, OrderAddToCommentEntity.class);
        // If parsing yields null or status is false, mListBeanList keeps its earlier value, so no
        // rows are built on the first load.
        if (mGoodsCommentEntity != null && mGoodsCommentEntity.isStatus()) {
            mListBeanList = mGoodsCommentEntity.getData().getList();

        }

        if (mListBeanList != null && mListBeanList.size() > 0) {
            for (int i = 0; i < mListBeanList.size(); i++) {
                // With a null parent, the layout_* attributes on the row's root element are not
                // applied.
                View inflate = LayoutInflater.from(this).inflate(R.layout.order_add_to_comment_item, null);
                LinearLayout mUserOrderListItemLlSubItemOne = inflate.findViewById(R.id.user_order_list_sub_item_ll);
                ImageView mUserOrderListItemImgSubOne = inflate.findViewById(R.id.user_order_list_sub_item_img);
                TextView mUserOrderListItemTvTitleOne = inflate.findViewById(R.id.user_order_list_sub_item_tv_title);
                TextView mUserOrderListItemInfoOne = inflate.findViewById(R.id.user_order_list_sub_item_info);
                TextView mUserOrderListItemPriceOne = inflate.findViewById(R.id.user_order_list_sub_item_price);
                TextView mUserOrderListItemCountOne = inflate.findViewById(R.id.user_order_list_sub_item_count);
                CustomRatingBar mOrderAddToCommentCustomrating = inflate.findViewById(R.id.order_add_to_comment_customrating);
                TextView mOrderAddToCommentItemScore = inflate.findViewById(R.id.order_add_to_comment_item_score);
                TextView mOrderAddToCommentItemManyi = inflate.findViewById(R.id.order_add_to_comment_item_manyi);
                TextView mOrderAddToCommentFirContent = inflate.findViewById(R.id.order_add_to_comment_fir_content);
                LinearLayout mOrderAddToCommentLlPic = inflate.findViewById(R.id.order_add_to_comment_ll_pic);
                HorizontalScrollView mOrderAddToCommentHslPic = inflate.findViewById(R.id.order_add_to_comment_hsl_pic);
                TextView mOrderAddToCommentTvFirCreated = inflate.findViewById(R.id.order_add_to_comment_tv_fir_created);
                LinearLayout mOrderAddToCommentLlSellerReply = inflate.findViewById(R.id.order_add_to_comment_Ll_seller_reply);
                TextView mOrderAddToCommentTvSellerReply = inflate.findViewById(R.id.order_add_to_comment_tv_seller_reply);
                EditText mOrderAddToCommentEtContent = inflate.findViewById(R.id.order_add_to_comment_et_content);
                TextView mOrderAddToCommentTvTextsizeCount = inflate.findViewById(R.id.order_add_to_comment_tv_textsize_count);
                RelativeLayout mOrderAddToCommentRlContent = inflate.findViewById(R.id.order_add_to_comment_rl_content);

                mUserOrderListItemCountOne.setVisibility(View.GONE);
                // A final copy of i, so each click listener reads its own row's entry.
                final int position = i;
                mUserOrderListItemLlSubItemOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump data is read at click time. Its type chooses the destination
                        // through CommonToNextActivityUtil, and Id and Url are passed along as
                        // name/value pairs.
                        OrderAddToCommentEntity.DataBean.ListBean.JumpDataBean jumpData = mListBeanList.get(position).getJumpData();
                        String url = jumpData.getUrl();
                        String id = jumpData.getId();
                        String type = jumpData.getType();
                        //noinspection RedundantArrayCreation
                        String[][] parms = new String[][]{{"Id", id}, {"Url", url}};
                        CommonToNextActivityUtil.gotoNextActivity(OrderAddToCommentActivity.this, type, parms);

                    }
                });
                mOrderAddToCommentEtContent.addTextChangedListener(new TextWatcher() {
                    // Holds the latest text from onTextChanged so that afterTextChanged can show
                    // its length.
                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        temp = s;

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter turns red above 200 characters (201 is red, 200 is grey). It
                        // only colours the count; it neither blocks typing nor blocks submit.
                        mOrderAddToCommentTvTextsizeCount.setText(temp.length() + "");
                        if (temp.length() > 200) {
                            mOrderAddToCommentTvTextsizeCount.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            mOrderAddToCommentTvTextsizeCount.setTextColor(getResources().getColor(R.color.grey_bb));
                        }
                    }
                });

                ImageLoaderUtil.loadNetWorkImage(this, mListBeanList.get(i).getThumb(), mUserOrderListItemImgSubOne,
                        R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                mUserOrderListItemInfoOne.setText(mListBeanList.get(i).getSpec());
                // Renders name_prefix in bold black followed by the name in grey, both through
                // Html.fromHtml.
                mUserOrderListItemTvTitleOne.setText(Html.fromHtml(
                        "<font color='#000'><b>" + mListBeanList.get(i).getName_prefix() + "</b></font>" + "<font color='#5F5F5F" + "'>" + mListBeanList.get(i).getName() + "</font>"));
                mUserOrderListItemPriceOne.setText(mListBeanList.get(i).getPrice());
                // The rating bar is for display only; its value comes from the score below.
                mOrderAddToCommentCustomrating.setClickable(false);


                if (mListBeanList.get(i).getFir() != null) {
                    if (mListBeanList.get(i).getFir().getContent() != null) {
                        mOrderAddToCommentFirContent.setText(mListBeanList.get(i).getFir().getContent());
                    }
                    if (mListBeanList.get(i).getFir().getCreated() != null) {
                        mOrderAddToCommentTvFirCreated.setText(mListBeanList.get(i).getFir().getCreated());
                    }
                    if (mListBeanList.get(i).getFir().getScore() != null) {
                        // The score string is parsed as a double and halved to give stars, so "9"
                        // shows 4.5 stars and the label reads "9分". The string must be numeric for
                        // parseDouble.
                        mOrderAddToCommentCustomrating.setStar((float) (Double.parseDouble(mListBeanList.get(i).getFir().getScore()) / 2));
                        mOrderAddToCommentItemScore.setText(mListBeanList.get(i).getFir().getScore() + "分");
                        mOrderAddToCommentItemManyi.setText(mListBeanList.get(i).getFir().getScore_text());
                    }
                    // Every attached photo becomes a thumbnail in the horizontal strip, and the
                    // strip is hidden when there are none.
                    final List<String> attachList = mListBeanList.get(i).getFir().getAttach();
                    if (attachList != null && attachList.size() > 0) {
                        mOrderAddToCommentHslPic.setVisibility(View.VISIBLE);
                        // Clears the container before the thumbnails are added, so it holds
                        // exactly one view per photo.
                        mOrderAddToCommentLlPic.removeAllViews();

                        for (int j = 0; j < attachList.size(); j++) {
                            View commentItem = LayoutInflater.from(this).inflate(R.layout.tea_comment_item_image, null);
                            ImageView mIvTeaCommentPic = commentItem.findViewById(R.id.image_item_iv_picture);
                            ImageLoaderUtil.loadNetWorkImage(this, attachList.get(j), mIvTeaCommentPic,
                                    R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                            mOrderAddToCommentLlPic.addView(commentItem);
                            //跳转大图
                            final int tempInt = j;
                            commentItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(OrderAddToCommentActivity.this, ProductPhotoViewActivity.class);
                                    // Gson builds List fields as ArrayList, which is what this
                                    // cast relies on. Position tells the viewer which photo to
                                    // open first.
                                    intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) attachList);
                                    intent.putExtra("Position", tempInt);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.right_in, 0);
                                }
                            });
                        }

                    } else {
                        mOrderAddToCommentHslPic.setVisibility(View.GONE);
                    }

                }
                // The seller reply row is shown only when the reply content is non-null. When
                // firReply itself is null, the row keeps its layout default visibility.
                OrderAddToCommentEntity.DataBean.ListBean.FirReplyBean firReply = mListBeanList.get(i).getFirReply();
                if (firReply != null) {
                    String content = firReply.getContent();
                    if (content != null) {
                        mOrderAddToCommentLlSellerReply.setVisibility(View.VISIBLE);
                        mOrderAddToCommentTvSellerReply.setText(content);
                    } else {
                        mOrderAddToCommentLlSellerReply.setVisibility(View.GONE);
                    }
                }

                // Rows are appended in list order, which keeps child index equal to list index.
                mOrderAddToCommentLl.addView(inflate);

            }
        }

    }


    @Override
    public void onSuccess(BaseEntity entity) {
        // On success, the caller receives RESULT_OK and this screen closes. The server message is
        // shown as a toast in either case.
        if (entity.isStatus()) {
            setResult(RESULT_OK);
            finish();
        }
        UIHelper.showToast(this, entity.getMsg());

    }

    /**
     * Errors are ignored here, and the screen stays open.
     */
    @Override
    public void onError(String result) {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is the title text set in bindViewIds.
        return mTxtCommonTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        super.onDestroy();
    }
}
