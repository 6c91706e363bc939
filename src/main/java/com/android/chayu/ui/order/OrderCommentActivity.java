/*
 * Collects a star rating, text and photos for each goods entry of one order and posts them as a
 * single review. The order arrives as JSON in the intent, and doData builds one row view per goods
 * entry. Every edit is written straight back into that entry, so the rows can be rebuilt at any
 * time without losing input. Photos picked for a row come back through onActivityResult; they are
 * compressed and uploaded at once, the returned addresses are stored on the entry, and mHandler
 * draws the row's progress. Submit is refused while any row's upload is pending; commit then
 * serializes all entries, and the reply lands in onSuccess or onError.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.UpLoadEntity;
import com.android.chayu.mvp.entity.user.UserOrderEntity;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.selectorphoto.ImageLoader;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.ui.adapter.ImageAdapter;
import com.android.chayu.ui.listener.DefaultProgressListener;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.ReducePicListener;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.PictureUtil;
import com.android.chayu.utils.UploadFileRequestBody;
import com.android.chayu.views.CustomRatingBar;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.MultipartBody;

public class OrderCommentActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    /**
     * Holds one child per goods entry in list order, so child index i is row i; showUploadDone and
     * mHandler rely on that.
     */
    @BindView(R.id.order_comment_ll)
    LinearLayout mOrderCommentList;
    @BindView(R.id.order_comment_bt_submit)
    Button mOrderCommentBtSubmit;

    private OrderPresenter mOrderPresenter;
    private String mOrderSn;
    private LinearLayout mSelectPicLl;
    /**
     * Parsed order whose goods entries hold each row's score, content, picked local paths and
     * uploaded addresses; this is the only row state that survives doData rebuilding the views.
     */
    private UserOrderEntity.DataBean.ListBean mListBean;
    /**
     * Scratch references that mHandler overwrites on each progress message; they point into
     * whichever row was updated last.
     */
    private View mSelectPicView;
    private ProgressBar mPrecentProgress;
    private TextView mPrecentTxt;
    /**
     * Starts true so a review with no pictures can be submitted. It goes false when pictures are
     * picked and back to true only when the uploads of every pending row report success.
     */
    private boolean mIsUpLoadSuccess = true;
    /**
     * Row indexes whose upload has started and not yet answered; after each answer
     * mIsUpLoadSuccess is recomputed as this set being empty.
     */
    private final Set<Integer> mPendingRows = new HashSet<>();
    /**
     * Kept so onDestroy can clear the shared ReducePicListener slot only while it still holds this
     * activity's listener.
     */
    private ReducePicListener.OnReducePicListener mReducePicListener;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.order_comment_activity);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // The activity is the presenter's view, so commitComment replies arrive in onSuccess and
        // onError below; uploads pass a callback of their own.
        mOrderPresenter = new OrderPresenter(this, this);
        mCommonTxtTitle.setText("发表评价");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mOrderCommentBtSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A review with no new pictures goes straight through; while any upload is pending
                // only a toast is shown.
                if (mIsUpLoadSuccess) {
                    commit();
                } else {
                    UIHelper.showToast(OrderCommentActivity.this, "图片正在上传，请稍后...");
                }
            }
        });
        // Installs the callback on a shared singleton, replacing any earlier one. It removes
        // uploaded address j of row i, and does nothing if the row has no uploaded list or j is
        // past its end, for example j = 3 when two addresses are stored.
        ReducePicListener.getInstance().mOnReducePicListener = mReducePicListener = new ReducePicListener.OnReducePicListener() {
            @Override
            public void onReducePic(int i, int j) {
                if (mListBean.getGoodsList().get(i) != null && mListBean.getGoodsList().get(i).getLoadImages() != null
                        && j < mListBean.getGoodsList().get(i).getLoadImages().size()) {
                    mListBean.getGoodsList().get(i).getLoadImages().remove(j);
                }
            }
        };
    }

    /**
     * Builds one map per goods entry, keyed by its row index as a string, and sends the whole map
     * as JSON with the order serial. For two rows the result looks like {"0":{...},"1":{...}}. The
     * albums field carries the addresses stored by a successful upload, not local paths.
     */
    private void commit() {
        Map<String, Object> maps = new HashMap<>();
        for (int i = 0; i < mListBean.getGoodsList().size(); i++) {
            // The int cast runs before the doubling, so stars become a score out of ten: 4 stars
            // gives 8, and 3.5 would give 6.
            String mreal_score = String.valueOf(((int) mListBean.getGoodsList().get(i).getScore()) * 2);//星级换算成分数
            String content = mListBean.getGoodsList().get(i).getContent();
            List<String> uploadPics = mListBean.getGoodsList().get(i).getLoadImages();//上传成功后返回的图片地址

            Map<String, Object> maps_child = new HashMap<>();
            maps_child.put("goods_id", mListBean.getGoodsList().get(i).getGoods_id());
            maps_child.put("spec_data_id", mListBean.getGoodsList().get(i).getSpec_data_id());
            maps_child.put("content", content);
            maps_child.put("score", mreal_score);
            maps_child.put("albums", uploadPics);
            maps.put(String.valueOf(i), maps_child);
        }
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        mOrderPresenter.commitComment(mOrderSn, json);
    }

    @Override
    protected void initData() {
        // The OrderDetail extra must hold the order as JSON, since mListBean is read right after
        // parsing.
        String dataStr = getIntent().getStringExtra("OrderDetail");
        Gson gson = new Gson();
        mListBean = gson.fromJson(dataStr, UserOrderEntity.DataBean.ListBean.class);
        mOrderSn = mListBean.getOrder_sn();
        doData();

    }

    /**
     * Rebuilds every row from mListBean and discards the previous views. It runs once at start and
     * again after each photo pick, so the listeners bound here read and write the goods entry
     * instead of keeping state of their own.
     */
    private void doData() {
        mOrderCommentList.removeAllViews();
        for (int i = 0; i < mListBean.getGoodsList().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.order_comment_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.user_order_list_sub_item_img);//商品缩略图
            TextView titleView = (TextView) view.findViewById(R.id.user_order_list_sub_item_tv_title);//商品名字
            TextView specView = (TextView) view.findViewById(R.id.user_order_list_sub_item_info);//规格信息
            TextView priceView = (TextView) view.findViewById(R.id.user_order_list_sub_item_price);//每一项的价格
            TextView countView = (TextView) view.findViewById(R.id.user_order_list_sub_item_count);//购买数量
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.user_order_list_sub_item_ll);
            CustomRatingBar customRatingBar = (CustomRatingBar) view.findViewById(R.id.order_comment_customrating);//评价星
            TextView mOrderCommentItemScore = (TextView) view.findViewById(R.id.order_comment_item_score);//评价数字
            TextView mOrderCommentItemManYi = (TextView) view.findViewById(R.id.order_comment_item_manyi);//评价文字
            EditText mOrderCommentItemContent = (EditText) view.findViewById(R.id.order_comment_et_content);//评价内容
            TextView mOrderCommentItemCountText = (TextView) view.findViewById(R.id.order_comment_tv_textsize_count);//评价统计数
            CustomGridView mOrderCommentItemPic = (CustomGridView) view.findViewById(R.id.order_comment_cgv_selectpic);//评价添加图片
            countView.setVisibility(View.GONE);//隐藏数量
            UserOrderEntity.DataBean.ListBean.GoodsListBean goodsListBean = mListBean.getGoodsList().get(i);
            ImageLoaderUtil.loadNetWorkImage(OrderCommentActivity.this,
                    goodsListBean.getThumb(), imageView, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);//图片
            // Shows the name prefix in bold black followed by the name in grey, in one styled
            // line.
            titleView.setText(Html.fromHtml("<font color='#000'><b>" + goodsListBean.getName_prefix() + "" + "</b></font>" + "<font color='#5F5F5F'>" + goodsListBean.getName() + "</font>"));
            specView.setText(goodsListBean.getSpec());//规格
            priceView.setText(goodsListBean.getPrice());//单价
            // Copied into a final local so the click listener sees this row's index rather than
            // the loop variable.
            final int tempIndex = i;
            ll.setOnClickListener(new View.OnClickListener() {//跳转
                @Override
                public void onClick(View v) {
                    // Reads the entry's jump data at click time and hands its type, id and url to
                    // the shared navigation helper.
                    UserOrderEntity.DataBean.ListBean.JumpDataBean jumpDataBean = mListBean.getGoodsList().get(tempIndex).getJumpData();
                    String url = jumpDataBean.getUrl();
                    String id = jumpDataBean.getId();
                    String type = jumpDataBean.getType();
                    String[][] jsonArray = {{"Id", id}, {"Url", url}};
                    CommonToNextActivityUtil.gotoNextActivity(OrderCommentActivity.this, type, jsonArray);
                }
            });
            customRatingBar.setClickable(true);
            // Restores the stored score so a rebuilt row keeps its stars; full steps keep ratings
            // to whole stars.
            customRatingBar.setStar(goodsListBean.getScore());//设置一下评价的分数
            customRatingBar.setStepSize(CustomRatingBar.StepSize.Full);
            customRatingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // Uses the same doubling as commit. Each even score from 2 to 10 picks one of
                    // five labels, from least to most satisfied, and any other value leaves the
                    // label as it was.
                    int real_score = (int) ratingCount * 2;
                    String mreal_score = String.valueOf(real_score);
                    if (real_score == 2) {
                        mOrderCommentItemManYi.setText("很不满意");
                    } else if (real_score == 4) {
                        mOrderCommentItemManYi.setText("不满意");
                    } else if (real_score == 6) {
                        mOrderCommentItemManYi.setText("一般");
                    } else if (real_score == 8) {
                        mOrderCommentItemManYi.setText("满意");
                    } else if (real_score == 10) {
                        mOrderCommentItemManYi.setText("很满意");
                    }
                    mOrderCommentItemScore.setText(mreal_score + "分");
                    // The raw star count saved here is what commit and the next rebuild read.
                    goodsListBean.setScore(ratingCount);
                }
            });
            mOrderCommentItemContent.addTextChangedListener(new TextWatcher() {
                private CharSequence temp;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Keeps the whole new text so afterTextChanged can count it.
                    temp = charSequence;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mOrderCommentItemCountText.setText("" + temp.length());
                    // Past 200 characters the counter only turns red; the text is kept and still
                    // saved in full.
                    if (temp.length() > 200) {//大于200的时候字体变红色
                        mOrderCommentItemCountText.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mOrderCommentItemCountText.setTextColor(getResources().getColor(R.color.grey_bb));
                    }
                    goodsListBean.setContent(editable.toString());
                }
            });
            // Setting the saved text fires the watcher added above, which refreshes the counter
            // and writes the same text back to the entry.
            mOrderCommentItemContent.setText(goodsListBean.getContent());
            // The row index plus one becomes the picker's request code, and onActivityResult
            // subtracts one to find the row, so the two must change together.
            final int requestCode = i + 1;
            ImageAdapter<String> itemAdapter = new ImageAdapter<String>(this, 5) {
                @Override
                public void OnBindItem(ImageView imgPicture, String pictureUrl) {
                    ImageLoader imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
                    imageLoader.loadImage(pictureUrl, imgPicture);
                }

                @Override
                public void OnNewClick() {
                    // Passes the row's current local paths and Number 5 to the picker; its result
                    // replaces the row's whole selection.
                    ArrayList<String> images = goodsListBean.getImages();
                    Intent mImageIntent = new Intent(OrderCommentActivity.this, SelectorPhotoActivity.class);
                    mImageIntent.putExtra("Number", 5);
                    mImageIntent.putStringArrayListExtra("list", images);
                    startActivityForResult(mImageIntent, requestCode);
                }
            };
            mOrderCommentItemPic.setAdapter(itemAdapter);
            // The grid shows local paths, not the uploaded addresses.
            itemAdapter.setList(goodsListBean.getImages(), i);//data里面放的是原本的地址
            itemAdapter.notifyDataSetChanged();
            // Rows are appended in goods order, which keeps child index equal to goods index.
            mOrderCommentList.addView(view);
        }
    }

    /**
     * Handles a photo pick for one row: it stores the new local paths, compresses each one,
     * uploads them all in one multipart request and rebuilds the rows. A cancelled pick or missing
     * data changes nothing beyond the reset below.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, whether or not a pick came back.
        Constant.LASTSIZE = 0;
        if (resultCode == RESULT_OK && null != data) {
            List<UserOrderEntity.DataBean.ListBean.GoodsListBean> listBeans = mListBean.getGoodsList();
            UserOrderEntity.DataBean.ListBean.GoodsListBean goodsListBean = listBeans.get(requestCode - 1);
            // Replaces the row's previous selection wholesale; its uploaded addresses are replaced
            // only when this upload succeeds.
            ArrayList<String> CurrentSelectPic = data.getStringArrayListExtra("list");//压缩前的本地图片地址集合
            goodsListBean.setImages(CurrentSelectPic);
            mListBean.getGoodsList().set(requestCode - 1, goodsListBean);
            List<MultipartBody.Part> filesList = new ArrayList<MultipartBody.Part>();
            for (int i = 0; i < mListBean.getGoodsList().get(requestCode - 1).getImages().size(); i++) {
                String mImagePath = mListBean.getGoodsList().get(requestCode - 1).getImages().get(i);//压缩前的本地图片地址
                File mCompressFilePath = PictureUtil.getComperssFile(mImagePath);
                // If any image cannot be compressed, the rows are rebuilt to show the new
                // selection and nothing is uploaded; the pending set and the submit flag stay as
                // they were.
                if (mCompressFilePath == null) {
                    doData();
                    return;
                }
                // Every part uses the field name file[] and the file name image.png; its progress
                // listener gets the handler, this row's index and the row's image count.
                MultipartBody.Part filePartsOne = MultipartBody.Part.createFormData("file[]", "image.png",
                        new UploadFileRequestBody(mCompressFilePath, new DefaultProgressListener(mHandler, requestCode - 1,
                                mListBean.getGoodsList().get(requestCode - 1).getImages().size())));
                filesList.add(filePartsOne);
            }
            // The row is marked pending before the request starts, so submit is blocked at once.
            mPendingRows.add(requestCode - 1);
            mIsUpLoadSuccess = false;
            mOrderPresenter.postUpload("shiji/goods_comment", filesList, new BaseView() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    UpLoadEntity upLoadEntity = (UpLoadEntity) entity;
                    if (upLoadEntity.isStatus()) {
                        List<String> uploadPics = upLoadEntity.getData().getUrl();
                        // Only a true status stores the server addresses that commit sends as
                        // albums.
                        mListBean.getGoodsList().get(requestCode - 1).setLoadImages(uploadPics);
                        showUploadDone(requestCode - 1);

                    } else {
                        UIHelper.showToast(OrderCommentActivity.this, upLoadEntity.getMsg());
                    }
                    // The row's upload is over, failed or not, so it no longer holds up submit.
                    mPendingRows.remove(requestCode - 1);
                    // Submit reopens only when no other row is waiting. With rows 0 and 2 pending,
                    // row 0 finishing leaves {2}, so the flag stays false.
                    mIsUpLoadSuccess = mPendingRows.isEmpty();
                }

                @Override
                public void onError(String errorInfo) {
                    UIHelper.showToast(OrderCommentActivity.this, errorInfo);
                    // A network error also releases the row, so a failed upload does not keep
                    // submit blocked.
                    mPendingRows.remove(requestCode - 1);
                    mIsUpLoadSuccess = mPendingRows.isEmpty();
                }
            });
            // Runs before the upload answers; this is why showUploadDone and the handler look the
            // row up again by index.
            doData();
        }
    }

    /**
     * Finds the row by child index. Inside its order_comment_item container, it sets every
     * ProgressBar to 100 and the next view to the done text, so that next child must be a
     * TextView.
     */
    private void showUploadDone(int row) {
        LinearLayout rowLl = (LinearLayout) mOrderCommentList.getChildAt(row).findViewById(R.id.order_comment_item);
        for (int j = 0; j < rowLl.getChildCount(); j++) {
            if (rowLl.getChildAt(j) instanceof ProgressBar) {
                ((ProgressBar) rowLl.getChildAt(j)).setProgress(100);
                ((TextView) rowLl.getChildAt(j + 1)).setText("上传成功");
            }
        }
    }

    /**
     * Takes upload progress with the row index in arg1 and a percent in what, and ignores an arg1
     * outside the goods list. It shows the row's bar and text at a value 10 to 19 below the
     * reported one, floored at 0: what = 50 with offset 13 shows 37, and what = 5 shows 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (int i = 0; i < mListBean.getGoodsList().size(); i++) {
                if (msg.arg1 == i) {
                    mSelectPicView = mOrderCommentList.getChildAt(i);
                    mSelectPicLl = (LinearLayout) mSelectPicView.findViewById(R.id.order_comment_item);
                    for (int j = 0; j < mSelectPicLl.getChildCount(); j++) {
                        if (mSelectPicLl.getChildAt(j) instanceof ProgressBar) {
                            mPrecentProgress = (ProgressBar) mSelectPicLl.getChildAt(j);
                            mPrecentTxt = (TextView) mSelectPicLl.getChildAt(j + 1);
                            mPrecentProgress.setVisibility(View.VISIBLE);
                            mPrecentTxt.setVisibility(View.VISIBLE);
                            Random random = new Random();
                            int offset = random.nextInt(10) + 10;
                            int progress = ((msg.what - offset < 0) ? 0 : msg.what - offset);
                            mPrecentProgress.setProgress(progress);
                            mPrecentTxt.setText("上传中..." + progress + "%");
                        }
                    }
                    break;
                }
            }
        }
    };


    /**
     * Reply to commitComment. A true status reports success, returns RESULT_OK to the caller and
     * closes the screen; otherwise the server message is shown and the screen stays open. The
     * loading dialog is hidden either way.
     */
    @Override
    public void onSuccess(BaseEntity entity) {
        if (entity.isStatus()) {
            UIHelper.showToast(OrderCommentActivity.this, "发表评论成功");
            setResult(RESULT_OK);
            finish();
        } else {
            UIHelper.showToast(OrderCommentActivity.this, entity.getMsg());
        }
        UIHelper.hideOnLoadingDialog();
    }

    @Override
    public void onError(String errorInfo) {
        UIHelper.showToast(OrderCommentActivity.this, errorInfo);
        UIHelper.hideOnLoadingDialog();
    }

    /**
     * Uses the screen title as the analytics name.
     */
    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        // Clears the shared slot only if it still holds this activity's listener, so a listener
        // installed by a newer instance stays in place.
        if (ReducePicListener.getInstance().mOnReducePicListener == mReducePicListener) {
            ReducePicListener.getInstance().mOnReducePicListener = null;
        }
        super.onDestroy();
    }
}
