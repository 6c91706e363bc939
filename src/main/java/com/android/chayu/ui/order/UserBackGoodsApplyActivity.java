/*
 * Lets the user apply for a refund ("退款") or a return ("退货") on one order item, or edit an
 * existing application when a "BackSn" extra is passed. On start it requests the refund data and
 * the return data through OrderPresenter, and each callback stores its entity and its list of
 * causes. The type picker (request 2) switches which entity and cause list are active in
 * mRefundEntity and mCausesListBeans, and the cause picker (request 3) sets mCausesListBean.
 * Submitting asks for confirmation, then compresses the chosen images on worker threads, uploads
 * them through CurrencyPresenter from mHandler, and sends the joined URLs with kuanCommit or
 * huoCommit; mPostRefund closes the screen on success.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.UpLoadEntity;
import com.android.chayu.mvp.entity.order.RefundEntity;
import com.android.chayu.mvp.entity.order.RefundResultEntity;
import com.android.chayu.mvp.entity.user.UserBackGoodsTypeEntity;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.selectorphoto.ImageLoader;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.ui.adapter.ImageAdapter;
import com.android.chayu.utils.PictureUtil;
import com.android.common.base.BaseActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.StatusBarUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @ClassName UserBackGoodsApplyActivity
 * @Description 申请退款界面
 */

public class UserBackGoodsApplyActivity extends BaseActivity {

    /**
     * These view fields stay null until ButterKnife.bind runs in bindViewId, so no code may touch
     * them before that step.
     */
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_back_goods_apply_tv_type)
    TextView mUserBackGoodsApplyTvType;
    /**
     * The amount field; its inner EditText is reached through getEtText, and in the refund-only
     * case it holds a prefilled label ending in "元", which kuanCommit trims off.
     */
    @BindView(R.id.user_back_goods_apply_rl_price)
    CustomEditText mUserBackGoodsApplyRlPrice;
    /**
     * The quantity field is shown only when the type is "退货", and only huoCommit reads it.
     */
    @BindView(R.id.user_back_goods_apply_rl_number)
    CustomEditText mUserBackGoodsApplyRlNumber;
    /**
     * The label switches between "退款原因" and "退货原因", and the submit check reuses it in its "请选择…"
     * toast.
     */
    @BindView(R.id.user_back_goods_apply_tv_reason_str)
    TextView mUserBackGoodsApplyTvReasonStr;
    @BindView(R.id.user_back_goods_apply_tv_reason)
    TextView mUserBackGoodsApplyTvReason;
    @BindView(R.id.user_back_goods_apply_tv_detail_reason)
    TextView mUserBackGoodsApplyTvDetailReason;
    @BindView(R.id.user_back_goods_apply_et_reason)
    EditText mUserBackGoodsApplyEtReason;
    @BindView(R.id.user_back_goods_apply_btn_submit)
    Button mUserBackGoodsApplyBtnSubmit;

    /**
     * 图片控件
     */
    @BindView(R.id.user_back_goods_apply_gv_list)
    CustomGridView mUserBackGoodsApplyGvList;
    /**
     * 图片控件外部布局
     */
    @BindView(R.id.user_back_goods_apply_ll_image)
    LinearLayout mUserBackGoodsApplyLlImage;

    /**
     * 调用图片选择器返回最终图片数据
     */
    private ImageAdapter<String> mImageAdapter;
    /**
     * 订单编号
     */
    private String mOrderSn;
    /**
     * 退款/退货商品id
     */
    private String mSpecDataId;
    /**
     * true 为编辑 false 为首次添加
     */
    private boolean mIsBack;
    /**
     * 获取原因集合
     */
    private List<RefundEntity.DataBean.CausesListBean> mCausesListBeans;
    /**
     * 选择原因对象
     */
    private RefundEntity.DataBean.CausesListBean mCausesListBean;
    /**
     * 当前退款/退货类型的数据实体
     */
    private RefundEntity mRefundEntity;
    /**
     * 退货原因集合
     */
    private List<RefundEntity.DataBean.CausesListBean> mHuoCausesListBeans;
    /**
     * 退款原因集合
     */
    private List<RefundEntity.DataBean.CausesListBean> mKuanCausesListBeans;
    /**
     * 获取退货数据实体
     */
    private RefundEntity mRefundHouEntity;
    /**
     * 获取退款数据实体
     */
    private RefundEntity mRefundKuanEntity;
    /**
     * 退款退货类型
     */
    private List<UserBackGoodsTypeEntity> mUserBackGoodsTypeEntitys;
    /**
     * 退款编号
     */
    private String mBackSn;
    /**
     * 待上传图片的集合
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * 图片压缩完成后上传图片
     */
    private Handler mHandler = new Handler() {
        // Runs on the thread that created mHandler, the main thread, after the last compression
        // thread sends message 0. By then every index of parts holds a real image part, so all
        // images go up in a single "applyrefund" upload.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCurrencyPresenter.postUpload("applyrefund", parts, new BaseView() {
                @Override
                public void onSuccess(BaseEntity data) {

                    UIHelper.hideOnUpLoadingDialog(false, null);
                    UpLoadEntity upLoadEntity = (UpLoadEntity) data;
                    // The application is submitted only when the upload status is true; the
                    // loading dialog is hidden either way, and on failure the form stays open.
                    if (upLoadEntity.isStatus()) {
                        List<String> url = upLoadEntity.getData().getUrl();
                        // Joins the returned URLs with commas and no trailing comma, e.g.
                        // ["a","b","c"] gives "a,b,c", one URL gives "a", and an empty list gives
                        // "".
                        String allUrl = "";
                        for (int i = 0; i < url.size(); i++) {
                            if (i != url.size() - 1) {
                                allUrl += url.get(i) + ",";
                            } else {

                                allUrl += url.get(i);
                            }

                        }

                        // The displayed type text chooses the request; initData sets it to "退款"
                        // and the type picker result updates it, and any other text submits
                        // nothing.
                        switch (mUserBackGoodsApplyTvType.getText().toString()) {
                            case "退款":
                                kuanCommit(allUrl);
                                break;
                            case "退货":
                                huoCommit(allUrl);
                                break;
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    };

    /**
     * Sends a refund request built from the chosen cause id, the amount text and the written
     * reason. The caller must have checked that mCausesListBean is set, which the submit button
     * does. A new application is keyed by order number and item id, an edit only by mBackSn.
     */
    private void kuanCommit(String allUrl) {
        int causes = mCausesListBean.getId();
        String refundPrice = mUserBackGoodsApplyRlPrice.getEtText().getText().toString().trim();
        // In the refund-only case the field holds a label such as "30.00元(免运费)"; cutting at the
        // first "元" sends "30.00". Text without "元" is sent as typed.
        if (refundPrice.contains("元")) {

            refundPrice = refundPrice.substring(0, refundPrice.indexOf("元"));
        }
        String backGoodsReason = mUserBackGoodsApplyEtReason.getText().toString().trim();
        if (!mIsBack) {

            //第一次申请退款
            mOrderPresenter.postRefundKuan(mOrderSn, mSpecDataId, causes, refundPrice, backGoodsReason, allUrl, mPostRefund);
        } else {

            //编辑状态退款
            mOrderPresenter.postRefundKuanEdit(mBackSn, causes, refundPrice, backGoodsReason, allUrl, mPostRefund);
        }
    }

    /**
     * Sends a return request. It has the same inputs as kuanCommit plus the typed quantity, and
     * the amount text goes out without any trimming.
     */
    private void huoCommit(String allUrl) {
        int causes = mCausesListBean.getId();
        String refundPrice = mUserBackGoodsApplyRlPrice.getEtText().getText().toString().trim();
        // goodsNum carries the return quantity, which only the return request sends.
        String goodsNum = mUserBackGoodsApplyRlNumber.getEtText().getText().toString().trim();
        String backGoodsReason = mUserBackGoodsApplyEtReason.getText().toString().trim();
        if (!mIsBack) {

            //第一次退货
            mOrderPresenter.postRefundHou(mOrderSn, mSpecDataId, causes, refundPrice, goodsNum, backGoodsReason, allUrl, mPostRefund);
        } else {

            //编辑退货
            mOrderPresenter.postRefundHouEdit(mBackSn, causes, refundPrice, goodsNum, backGoodsReason, allUrl, mPostRefund);
        }


    }

    /**
     * 获取退款数据
     */
    private BaseView mRefundKuanBaseView = new BaseView() {
        // Because "退款" is the default type, a good refund response becomes the active entity and
        // its causes become the active cause list. The rest of the form then depends on
        // freight_status.
        @Override
        public void onSuccess(BaseEntity data) {


            mRefundKuanEntity = (RefundEntity) data;

            // On a missing or failed response mRefundEntity stays null, so the submit button does
            // nothing while the type is still refund.
            if (mRefundKuanEntity == null || !mRefundKuanEntity.isStatus()) {

                return;
            }

            if (mRefundKuanEntity.isStatus()) {

                mRefundEntity = mRefundKuanEntity;
                mKuanCausesListBeans = mRefundKuanEntity.getData().getCausesList();

                mCausesListBeans = mKuanCausesListBeans;


                //是否免运费
               if ( mRefundKuanEntity.getData().getFreight_status().equals("1")){

                   mUserBackGoodsApplyRlNumber.setVisibility(View.GONE);
                   mUserBackGoodsApplyTvReasonStr.setText("退款原因");
                   // The type picker list gets only "退款" in this branch.
                   mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退款"));


                                      //封装包含运费或不包含运费内容
                   if (mRefundKuanEntity.getData().getFreight_fare()!=null){
                       //有运费
                       if (mRefundKuanEntity.getData().getFreight_fare().equals("0.00")){

                           //运费为0元
                           mUserBackGoodsApplyRlPrice.getEtText().setText(mRefundKuanEntity.getData().getRefund_price() + "元(免运费)");
                       }else {

                           mUserBackGoodsApplyRlPrice.getEtText().setText(mRefundKuanEntity.getData().getRefund_price() + "元(包含运费：" + mRefundKuanEntity.getData().getFreight_fare() + "元)");
                       }
                   }else {

                       //无运费
                       mUserBackGoodsApplyRlPrice.getEtText().setText(mRefundKuanEntity.getData().getRefund_price()+"元");
                   }

                   mUserBackGoodsApplyRlPrice.setFocusable(false);
                   mUserBackGoodsApplyLlImage.setVisibility(View.GONE);
                   mUserBackGoodsApplyGvList.setVisibility(View.GONE);
                   // Removes the type view's drawable and its click listener, so the type picker
                   // can no longer be opened.
                   mUserBackGoodsApplyTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                   mUserBackGoodsApplyTvType.setOnClickListener(null);
                   mCommonTxtTitle.setText("申请退款");


               }else {

                   //内容为不免运费
                   mUserBackGoodsApplyRlNumber.setVisibility(View.GONE);
                   // In this branch both types are offered and the amount is typed by the user,
                   // with the refundable maximum shown through setLayout.
                   mUserBackGoodsApplyTvReasonStr.setText("退款原因");


                   //封装包含运费或不包含运费内容
                   if (mRefundKuanEntity.getData().getFreight_fare()!=null){
                       //有运费
                       if (mRefundKuanEntity.getData().getFreight_fare().equals("0.00")){

                           //运费为0元
                           //给退款金额赋值
                           mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundKuanEntity.getData().getRefund_price() + "元(免运费)", true);
                       }else {

                           //给退款金额赋值
                           mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundKuanEntity.getData().getRefund_price() + "元", true);
                       }
                   }else {

                       //无运费
                       //给退款金额赋值
                       mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundKuanEntity.getData().getRefund_price() + "元", true);
                   }





                   // Both choices go to the type picker, so the user can switch to a return.
                   mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退款"));
                   mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退货"));

                   // Unlike the refund-only branch, the amount stays editable and images can be
                   // attached.
                   mUserBackGoodsApplyRlPrice.setFocusable(true);
                   mUserBackGoodsApplyLlImage.setVisibility(View.VISIBLE);
                   mUserBackGoodsApplyGvList.setVisibility(View.VISIBLE);
                   mCommonTxtTitle.setText("申请退款/退货");

               }

            }
        }

        @Override
        public void onError(String msg) {

        }
    };
    /**
     * 获取可退货的集合
     */
    private BaseView mRefundHouBaseView = new BaseView() {
        @Override
        public void onSuccess(BaseEntity data) {
            // The return data is only stored here, because refund is the starting type; it becomes
            // active only when the user picks "退货" in the type picker.
            mRefundHouEntity = (RefundEntity) data;
            if (mRefundHouEntity.isStatus()) {
                mHuoCausesListBeans = mRefundHouEntity.getData().getCausesList();
            }
        }

        @Override
        public void onError(String msg) {

        }
    };
    /**
     * presenter层
     */
    private OrderPresenter mOrderPresenter;
    /**
     * 提交退款
     */
    private BaseView mPostRefund = new BaseView() {
        @Override
        public void onSuccess(BaseEntity data) {
            // A good status closes the screen; the server message is shown as a toast in both
            // cases.
            RefundResultEntity refundResultEntity = (RefundResultEntity) data;
            if (refundResultEntity.isStatus()) {

                finish();
            }
            UIHelper.showToast(UserBackGoodsApplyActivity.this, refundResultEntity.getMsg());
        }

        @Override
        public void onError(String msg) {

            // On a failed request the screen stays open and only the error text is shown.
            UIHelper.showToast(UserBackGoodsApplyActivity.this, msg);
        }
    };
    /**
     * 图片上传
     */
    private CurrencyPresenter mCurrencyPresenter;

    /**
     * Reads the extras and builds the presenters and the image adapter before the layout is set.
     * Edit mode depends only on "BackSn".
     */
    @Override
    protected void bindLayoutId() {
        //状态栏
        StatusBarUtil.setStatusBar(this, R.color.white, false);

        //获取传入的退款编号和订单编号
        Intent intent = getIntent();
        mBackSn = intent.getStringExtra("BackSn");
        mOrderSn = intent.getStringExtra("OrderId");

        mSpecDataId = getIntent().getStringExtra("SpecDataId");
        mIsBack = false;

        // TextUtils.isEmpty treats both null and "" as empty, so edit mode starts only for a
        // non-empty application number.
        if (!TextUtils.isEmpty(mBackSn)) {

            mIsBack = true;

        }
        //创建P层
        mOrderPresenter = new OrderPresenter(this, null);
        mCurrencyPresenter = new CurrencyPresenter(this, null);

        //绑定布局
        setContentView(R.layout.user_back_goods_apply);

        // The adapter is capped at 5 images, the same count passed as "Number" to the photo
        // picker.
        mImageAdapter = new ImageAdapter<String>(UserBackGoodsApplyActivity.this, 5) {
            @Override
            public void OnBindItem(ImageView imgPicture, String item) {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(item, imgPicture);
            }

            @Override
            public void OnNewClick() {
                // Hands the current selection to the picker; the picker's result comes back as
                // request 1 and replaces the adapter list.
                ArrayList<String> stringList = (ArrayList<String>) mImageAdapter.getList();
                Intent i = new Intent(UserBackGoodsApplyActivity.this, SelectorPhotoActivity.class);
                i.putStringArrayListExtra("list", stringList);
                i.putExtra("Number", 5);
                startActivityForResult(i, 1);
            }
        };
    }

    /**
     * Binds the views, then sets default labels that the refund data callback later replaces.
     */
    @Override
    protected void bindViewId() {

        //绑定黄油刀
        ButterKnife.bind(this);

        //设置头部
        mCommonTxtTitle.setText("申请退款");

        mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "请输入退款金额", true);
        mUserBackGoodsApplyRlNumber.setLayout(0, "退货数量", "请输入退货数量", true);

        //加载图片选择器
        mUserBackGoodsApplyGvList.setAdapter(mImageAdapter);
    }

    @Override
    protected void bindListener() {

        /**
         * 返回键点击事件
         */
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        /**
         * 退款类型
         */
        mUserBackGoodsApplyTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list picker in mode 2 with the types offered so far; the choice is
                // handled as request 2.
                Intent intent = new Intent(UserBackGoodsApplyActivity.this, SelectListActivity.class);
                intent.putExtra("Type", 2);
                intent.putExtra("List", (Serializable) mUserBackGoodsTypeEntitys);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        /**
         * 退货原因
         */
        mUserBackGoodsApplyTvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list picker in mode 3 with whichever cause list is active for the
                // current type; the choice comes back as request 3.
                Intent intent = new Intent(UserBackGoodsApplyActivity.this, SelectListActivity.class);
                intent.putExtra("Type", 3);
                intent.putExtra("List", (Serializable) mCausesListBeans);
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        /**
         * 提交申请事件
         */
        mUserBackGoodsApplyBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting does nothing until the active type's data has loaded with a good
                // status.
                if (mRefundEntity == null || !mRefundEntity.isStatus()) {

                    return;
                }

                // A cause is required; the toast reads e.g. "请选择退货原因" from the label.
                if (mCausesListBean == null) {
                    UIHelper.showToast(UserBackGoodsApplyActivity.this, "请选择" + mUserBackGoodsApplyTvReasonStr.getText().toString());
                    return;
                }

                DialogHelper.customAlert(UserBackGoodsApplyActivity.this, "是否确认提交退款申请？", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // With images the submit goes through compression and upload first;
                        // without them it submits at once with "" as the image URLs.
                        final ArrayList<String> mList = (ArrayList<String>) mImageAdapter.getList();
                        if (mList != null && mList.size() > 0) {
                            UIHelper.showOnLoadingDialog(UserBackGoodsApplyActivity.this, "正在处理，请稍后", false);
                            final List<String> mCount = new ArrayList<>();
                            // Clearing drops the parts from an earlier attempt before new ones are
                            // added.
                            parts.clear();
                            for (int i = 0; i < mList.size(); i++) {
                                // Fills parts to the size of the image list so that each thread
                                // can replace its own index with set; set on a shorter list would
                                // throw.
                                parts.add(MultipartBody.Part.createFormData("file[]", "image.png", RequestBody.create(MediaType.parse("image/*"), new File(""))));
                            }
                            // One thread per image, each writing only to its own index, so the
                            // upload order matches the selection order whichever thread finishes
                            // first.
                            for (int i = 0; i < mList.size(); i++) {
                                final int finalI = i;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Compression runs off the main thread. A null file falls
                                        // back to the original image, and the upload starts
                                        // only once every index has been counted.
                                        File mFlie = PictureUtil.getComperssFile(mList.get(finalI));
                                        if (mFlie == null) {
                                            mFlie = new File(mList.get(finalI));
                                        }
                                        MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", RequestBody.create(MediaType.parse("image/*"), mFlie));
                                        // parts.set replaces only this thread's entry; the list's
                                        // size stays equal to the image count.
                                        parts.set(finalI, part);
                                        // 多个压缩线程同时计数，需同步
                                        synchronized (mCount) {
                                            mCount.add(String.valueOf(finalI));
                                            if (mCount.size() == mList.size()) {
                                                mHandler.sendEmptyMessage(0);
                                            }
                                        }
                                    }
                                }).start();
                            }
                        } else {
                            // With no images the request is sent directly, and no loading dialog
                            // is shown.
                            switch (mUserBackGoodsApplyTvType.getText().toString()) {
                                case "退款":
                                    kuanCommit("");
                                    break;
                                case "退货":
                                    huoCommit("");
                                    break;
                            }
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * Sets the default type, creates the type list, and requests both data sets. The refund and
     * return callbacks may arrive in either order because each fills its own fields.
     */
    @Override
    protected void initData() {
        mUserBackGoodsApplyTvType.setText("退款");
        // The list must exist before the refund callback adds types to it.
        mUserBackGoodsTypeEntitys = new ArrayList<>();

        // A new application asks by order number and item id; edit mode asks by mBackSn for both
        // types.
        if (!mIsBack) {

            //发起退款需要参数
            mOrderPresenter.getRefundKuan(mOrderSn, mSpecDataId, mRefundKuanBaseView);

            //发起退货需要参数
            mOrderPresenter.getRefundHou(mOrderSn, mSpecDataId, mRefundHouBaseView);

        } else {

            //编辑退款退货需要参数
            mOrderPresenter.getRefundKuanEdit(mBackSn, mRefundKuanBaseView);

            //编辑退货需要参数
            mOrderPresenter.getRefundHouEdit(mBackSn, mRefundHouBaseView);
        }

    }

    /**
     * Picker results are ignored when cancelled or empty. Request 1 returns images, 2 a type and 3
     * a cause.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    //从传参中获取数组
                    ArrayList<String> list = data.getStringArrayListExtra("list");
                    mImageAdapter.setList(list);
                    break;
                case 2:
                    // Switching type clears the offered types, the amount and the chosen cause,
                    // because each type has its own cause list and a cause from the other list
                    // would be sent with the wrong request.
                    mUserBackGoodsTypeEntitys.clear();
                    mUserBackGoodsApplyRlPrice.getEtText().setText("");
                    mCausesListBean = null;
                    UserBackGoodsTypeEntity userBackGoodsTypeEntity = (UserBackGoodsTypeEntity) data.getSerializableExtra("Entity");
                    switch (userBackGoodsTypeEntity.toString()) {
                        case "退款":
                            mRefundEntity = mRefundKuanEntity;
                            mCausesListBeans = mKuanCausesListBeans;

                            //是否免运费
                            if (mRefundKuanEntity.getData().getFreight_status().equals("1")){

                                mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退款"));
                                mUserBackGoodsApplyRlPrice.getEtText().setText(mRefundKuanEntity.getData().getRefund_price());
                                mUserBackGoodsApplyRlPrice.getEtText().setFocusable(false);
                                mUserBackGoodsApplyRlPrice.getEtText().setFocusableInTouchMode(false);
                                mUserBackGoodsApplyLlImage.setVisibility(View.GONE);
                                mUserBackGoodsApplyGvList.setVisibility(View.GONE);
                            }else {

                                //给退款金额赋值
                                if (mRefundKuanEntity.getData().getFreight_fare()!=null){

                                    if (mRefundKuanEntity.getData().getFreight_fare().equals("0.00")){

                                        mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundKuanEntity.getData().getRefund_price() + "元(免运费)", true);
                                    }else {

                                        // Example: refund_price "30.00" and fare "5.00" give
                                        // "最多可退30.00元(含5.00元运费)".
                                        mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundKuanEntity.getData().getRefund_price() + "元(含"+mRefundKuanEntity.getData().getFreight_fare()+"元运费)", true);
                                    }
                                }else {

                                    //无运费
                                    mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundKuanEntity.getData().getRefund_price() + "元", true);
                                }






                                mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退款"));
                                mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退货"));
                                mUserBackGoodsApplyRlPrice.getEtText().setFocusable(true);
                                mUserBackGoodsApplyRlPrice.getEtText().setFocusableInTouchMode(true);
                                mUserBackGoodsApplyLlImage.setVisibility(View.VISIBLE);
                                mUserBackGoodsApplyGvList.setVisibility(View.VISIBLE);
                            }





                            // These steps apply to both refund branches: the quantity is hidden
                            // and the labels and hint switch to refund wording.
                            mUserBackGoodsApplyRlNumber.setVisibility(View.GONE);
                            mUserBackGoodsApplyTvReasonStr.setText("退款原因");
                            mUserBackGoodsApplyTvDetailReason.setText("退款说明");
                            mUserBackGoodsApplyEtReason.setHint("请详细说明退款原因");
                            mUserBackGoodsApplyTvReason.setText("请选择退款原因(必填)");
                            break;
                        case "退货":
                            // If the return data never arrived with a good status, mRefundEntity
                            // is null here and submit does nothing.
                            mRefundEntity = mRefundHouEntity;
                            mCausesListBeans = mHuoCausesListBeans;


                            //给退货退款金额赋值
                            mUserBackGoodsApplyRlNumber.setVisibility(View.VISIBLE);
                            mUserBackGoodsApplyTvReasonStr.setText("退货原因");
                            // The maximum amount and quantity hints are set only when the return
                            // data loaded successfully.
                            if (mRefundHouEntity != null && mRefundHouEntity.isStatus()) {
                                mUserBackGoodsApplyRlPrice.setLayout(0, "退款金额", "最多可退" + mRefundHouEntity.getData().getRefund_price() + "元", true);
                                mUserBackGoodsApplyRlNumber.setLayout(0, "退货数量", "最多可退" + mRefundHouEntity.getData().getRefund_num() + "件", true);
                            }

                            mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退款"));
                            mUserBackGoodsTypeEntitys.add(new UserBackGoodsTypeEntity("退货"));
                            mUserBackGoodsApplyLlImage.setVisibility(View.VISIBLE);
                            mUserBackGoodsApplyGvList.setVisibility(View.VISIBLE);
                            mUserBackGoodsApplyTvDetailReason.setText("退货说明");
                            mUserBackGoodsApplyEtReason.setHint("请详细说明退货原因");
                            mUserBackGoodsApplyTvReason.setText("请选择退货原因(必填)");
                            break;
                    }
                    // The shown type text is what the submit code switches on, so it must be
                    // updated after the switch above.
                    mUserBackGoodsApplyTvType.setText(userBackGoodsTypeEntity.toString());

                    break;
                case 3:

                    // Stores the chosen cause, whose id kuanCommit and huoCommit send, and shows
                    // its text.
                    mCausesListBean = (RefundEntity.DataBean.CausesListBean) data.getSerializableExtra("Entity");
                    mUserBackGoodsApplyTvReason.setText(mCausesListBean.toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Detaches both presenters before the activity is torn down.
     */
    @Override
    protected void onDestroy() {

        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }

        if (mCurrencyPresenter != null) {
            mCurrencyPresenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // The name this screen reports to analytics.
        return "申请退款/退货";
    }
}
