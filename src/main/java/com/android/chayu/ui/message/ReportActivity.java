/*
 * Lets the user report a target whose id arrives in the "Uid" intent extra. The user picks a
 * reason from a fixed list on a second screen, types a description, may attach pictures, and
 * submits. On submit, commit checks the reason and the text, then commitData either sends the
 * report at once or compresses each picture on its own thread. The last thread to finish signals
 * mHandler, which uploads all parts on the main thread and passes the returned URLs to report. The
 * parts list and the mCount counter are shared by those threads, and report closes the screen once
 * the server accepts the report.
 */
package com.android.chayu.ui.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.UpLoadEntity;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.selectorphoto.ImageLoader;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.ui.adapter.ImageAdapter;
import com.android.chayu.ui.order.SelectListActivity;
import com.android.chayu.utils.PictureUtil;
import com.android.chayu.views.MaxLengthEditText;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.StatusBarUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.report_tv_title)
    TextView mReportTvReason;
    @BindView(R.id.report_et_content)
    MaxLengthEditText mReportEtContent;
    @BindView(R.id.report_gv_list)
    CustomGridView mReportGvList;
    @BindView(R.id.report_btn_commit)
    Button mReportBtnCommit;

    /**
     * Id read from the "Uid" extra in bindLayoutId and sent as the first argument of postReport.
     */
    private String mId;
    /**
     * mReason and mContent are captured by commit before any upload starts and are read later by
     * report, so they hold the values from the moment the user pressed submit.
     */
    private String mReason;
    private String mContent;

    private CurrencyPresenter mCurrencyPresenter;
    private ImageAdapter<String> mImageAdapter;
    /**
     * Reason options filled in initData and handed to SelectListActivity; the chosen entry comes
     * back as the "Entity" extra and is written into mReportTvReason.
     */
    private List<String> mStringList;

    /**
     * One multipart entry per attached picture, in adapter order; worker threads in commitData
     * replace entries by index, and mHandler uploads the whole list.
     */
    private List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
    /**
     * Created as a field initializer on the main thread, so it is bound to the main looper and
     * handleMessage and posted Runnables both run there. Any message starts the upload; commitData
     * sends one only after every picture has been compressed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCurrencyPresenter.postUpload("report", parts, new BaseView() {
                @Override
                public void onError(String result) {

                }

                @Override
                public void onSuccess(BaseEntity entity) {
                    UIHelper.hideOnUpLoadingDialog(false, null);
                    UpLoadEntity upLoadEntity = (UpLoadEntity) entity;
                    if (upLoadEntity.isStatus()) {
                        List<String> mUrl = upLoadEntity.getData().getUrl();
                        // Copies the returned URLs into an array so they can be joined with
                        // commas: for example [a.png, b.png] becomes "a.png,b.png", the images
                        // argument of report.
                        String[] mImage = new String[mUrl.size()];
                        for (int i = 0; i < mUrl.size(); i++) {
                            mImage[i] = mUrl.get(i);
                        }
                        report(TextUtils.join(",", mImage));
                    }
                }
            });
        }
    };

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white,false);
        mId = getIntent().getStringExtra("Uid");
        mCurrencyPresenter = new CurrencyPresenter(this, null);
        mStringList = new ArrayList<>();
        setContentView(R.layout.report);

        // The same 5 is sent as the "Number" extra when the picker opens. OnNewClick passes the
        // current picture paths so the picker starts from what is already chosen, and the result
        // returns with request code 1.
        mImageAdapter = new ImageAdapter<String>(this, 5) {
            @Override
            public void OnBindItem(ImageView imgPicture, String model) {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(model, imgPicture);
            }

            @Override
            public void OnNewClick() {
                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                Intent intent = new Intent(ReportActivity.this, SelectorPhotoActivity.class);
                intent.putExtra("Number", 5);
                intent.putStringArrayListExtra("list", list);
                startActivityForResult(intent, 1);
            }
        };
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("举报");
        // Needs mImageAdapter, which bindLayoutId creates.
        mReportGvList.setAdapter(mImageAdapter);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mReportBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mReportTvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportActivity.this, SelectListActivity.class);
                // The list can be passed as Serializable because it is an ArrayList; the choice
                // returns with request code 2.
                intent.putExtra("List", (Serializable) mStringList);
                intent.putExtra("Type", 5);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void initData() {
        mStringList.add("色情、暴力、赌博");
        mStringList.add("涉及国家敏感信息");
        mStringList.add("民族、宗教歧视");
        mStringList.add("恶意广告");
        mStringList.add("传播谣言");
        mStringList.add("人身攻击");
        mStringList.add("其他原因");
    }

    private void commit() {
        // The reason is read back from the text view, so it stays empty until a reason arrives
        // through the request code 2 result.
        mReason = mReportTvReason.getText().toString().trim();
        if (TextUtils.isEmpty(mReason)) {
            UIHelper.showToast(this, "请选择举报原因");
            return;
        }
        mContent = mReportEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            UIHelper.showToast(this, "内容不能为空");
            return;
        }
        // Once both checks pass, the pictures are uploaded and the report is sent; report()
        // shows the thank-you toast and closes the screen when the server takes it.
        commitData();
    }



    private void commitData() {
        // The adapter list holds local picture paths; mCount records which indices have finished
        // compressing and also serves as the lock for parts.
        final List<String> mList = (ArrayList<String>) mImageAdapter.getList();
        final List<String> mCount = new ArrayList<>();
        if (mList.size() > 0) {
            UIHelper.showOnLoadingDialog(this, "数据提交中，请稍候", false);
            parts.clear();
            // Fills parts with one entry per picture first, because the worker threads call
            // parts.set(index, ...), which needs each index to exist already; without this loop
            // set would throw IndexOutOfBoundsException.
            for (int i = 0; i < mList.size(); i++) {
                File file = new File("");
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", requestBody);
                parts.add(part);
            }
            for (int i = 0; i < mList.size(); i++) {
                final int index = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Compression runs off the main thread. A null file hides the dialog and
                        // shows a toast on the main thread, and because this index is never
                        // counted, the upload does not start for this submission.
                        File file = PictureUtil.getComperssFile(mList.get(index));
                        if (file == null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    UIHelper.hideOnLoadingDialog();
                                    UIHelper.showToast(ReportActivity.this, "图片处理失败，请重试");
                                }
                            });
                            return;
                        }
                        // 按照表单字段创建Body的一部分
                        RequestBody body_part = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", body_part);

                        // The set and the count check share one lock, so exactly one thread sees
                        // the count reach the list size; with 3 pictures, whichever thread adds
                        // the third index sends message 0.
                        synchronized (mCount) {
                            parts.set(index, part);
                            mCount.add(String.valueOf(index));
                            if (mCount.size() == mList.size()) {
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }).start();
            }
        } else {
          // With no pictures the report is sent directly with an empty images string and no
          // loading dialog.
          report("");
        }
    }

    private void report(String images) {
        // On success the thanks toast is shown and the activity finishes; on error only a toast
        // appears, and the entered data stays for another try.
        mCurrencyPresenter.postReport(mId, mReason, mContent, images, new BaseView() {
            @Override
            public void onError(String result) {
                UIHelper.showToast(ReportActivity.this, "举报提交失败，请重试");
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                UIHelper.showToast(ReportActivity.this, "感谢你提供举报信息，稍后我们会记录并处理");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results change nothing; request code 1 replaces the whole picture
        // list, and 2 sets the chosen reason.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                mImageAdapter.setList(data.getStringArrayListExtra("list"));
            }
            if (requestCode == 2) {
                mReportTvReason.setText(data.getStringExtra("Entity"));
            }
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // Returns the title text set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down; the null check skips this if it
        // was never created.
        if (mCurrencyPresenter != null) {
            mCurrencyPresenter.detachView();
        }
        super.onDestroy();
    }
}
