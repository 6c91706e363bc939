/*
 * Collects an order complaint: the user picks an order, fills in contact fields and text, and
 * attaches photos before submitting. The order and the photos come back through onActivityResult
 * and are kept in mOrderNum and the image adapter. Without photos, submit sends the complaint
 * straight to UserPresenter. With photos, one thread per image compresses it into a multipart
 * part, and the last thread to finish signals mHandler. mHandler then uploads all parts through
 * CurrencyPresenter and commits the complaint with the returned URLs. onSuccess handles the commit
 * response for both paths.
 */
package com.android.chayu.ui.user.complain;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.UpLoadEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.user.UserLogOut;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.selectorphoto.ImageLoader;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.ui.adapter.ImageAdapter;
import com.android.chayu.utils.PictureUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserComplaintApplyForListActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_complaint_ll_choose_order)
    LinearLayout mUserComplaintLlChooseOrder;
    @BindView(R.id.user_complaint_tv_choose_order)
    TextView mUserComplaintTvChooseOrder;
    @BindView(R.id.user_complaint_et_phone_num)
    EditText mUserComplaintEtPhoneNum;
    @BindView(R.id.user_complaint_et_wechat)
    EditText mUserComplaintEtWechat;
    @BindView(R.id.user_complaint_et_content)
    EditText mUserComplaintEtContent;
    @BindView(R.id.user_complaint_et_content_count)
    TextView mUserComplaintEtContentCount;
    @BindView(R.id.user_complaint_cgv_pic)
    CustomGridView mUserComplaintCgvPic;
    @BindView(R.id.user_complaint_tv_apply_for)
    Button mUserComplaintTvApplyFor;
    private UserPresenter mUserPresenter;
    private CurrencyPresenter mCurrencyPresenter;
    private String mOrderNum;

    private ImageAdapter<String> mImageAdapter;
    /**
     * Holds one multipart part per selected image, in the same order as the adapter's list. It is
     * filled on submit and read by mHandler for the upload.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Last order position returned by the order list, which is sent back to it under Index. It
     * stays -1 until an order is picked.
     */
    private int mIndex = -1;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_complaint_apply_for_list_activity);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("申请维权");
        mUserPresenter = new UserPresenter(this, this);
        // Created with a null view because upload results go to the BaseView that mHandler passes
        // with each call.
        mCurrencyPresenter = new CurrencyPresenter(this, null);
    }

    @Override
    protected void bindListener() {
        //最多输入多少字
        mUserComplaintEtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the full current text so that afterTextChanged can read its length.
                temp = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mUserComplaintEtContent.getSelectionStart();
                editEnd = mUserComplaintEtContent.getSelectionEnd();
                mUserComplaintEtContentCount.setText(temp.length()+"");
                // Above 300 characters the counter turns red, so 301 characters shows 301 in red
                // while 300 stays grey. The text itself is not cut.
                if (temp.length() > 300) {
                    mUserComplaintEtContentCount.setTextColor(getResources().getColor(R.color.red));
                } else {
                    mUserComplaintEtContentCount.setTextColor(getResources().getColor(R.color.grey_44));
                }
            }
        });

        // The 5 given to the adapter matches the Number extra that is sent to the photo selector.
        mImageAdapter = new ImageAdapter<String>(this, 5) {
            @Override
            public void OnBindItem(ImageView imgPicture, String model) {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(model,
                        imgPicture);
            }

            @Override
            public void OnNewClick() {
                // The current selection goes to the selector under list, and the result comes back
                // as request code 0.
                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                Intent intent = new Intent(UserComplaintApplyForListActivity.this, SelectorPhotoActivity.class);
                intent.putStringArrayListExtra("list", list);
                intent.putExtra("Number", 5);
                startActivityForResult(intent, 0);
            }


        };
        mUserComplaintCgvPic.setAdapter(mImageAdapter);
    }

    @Override
    protected void initData() {
        LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (loginEntity != null) {
            // Prefills the phone field from the login data saved under LoginEntity. Nothing is
            // filled when no login is stored.
            mUserComplaintEtPhoneNum.setText(loginEntity.getData().getUserInfo().getMobile());
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @OnClick({R.id.common_btn_back, R.id.user_complaint_ll_choose_order, R.id.user_complaint_tv_apply_for})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_btn_back:
                finish();
                break;
            case R.id.user_complaint_ll_choose_order:
                Intent intent = new Intent(this, UserComplaintOrderListActivity.class);
                // Request code 1 routes the chosen order back into onActivityResult.
                intent.putExtra("Index", mIndex);
                startActivityForResult(intent, 1);
                //进入动画
                this.overridePendingTransition(R.anim.right_in, 0);
                break;
            case R.id.user_complaint_tv_apply_for:
                String mobile = mUserComplaintEtPhoneNum.getText().toString().trim();
                String content = mUserComplaintEtContent.getText().toString().trim();
                String wechat = mUserComplaintEtWechat.getText().toString().trim();

                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                StringBuffer sb = new StringBuffer();
                // Joins the image paths with commas, so three paths a, b and c give a,b,c. The
                // joined string is sent only on the branch where no images are selected.
                for (int i = 0; i < list.size(); i++) {
                    if (i != list.size() - 1) {
                        sb.append(list.get(i)).append(",");
                    } else {
                        sb.append(list.get(i));
                    }
                }
                String url = sb.toString();
                ArrayList mImageList = (ArrayList<String>) mImageAdapter.getList();
                final List<String> mCount = new ArrayList<>();
                if (mImageList == null || mImageList.size() <= 0) {
                    mUserPresenter.ComplaintCommit(mOrderNum, mobile, content, wechat, url);
                } else {
                    // Cleared and refilled with one entry per image so that each worker thread has
                    // a slot to replace with parts.set. Without these slots, set would throw
                    // IndexOutOfBoundsException.
                    parts.clear();
                    for (int i = 0; i < list.size(); i++) {
                        parts.add(MultipartBody.Part.createFormData("file[]", "image.png", RequestBody.create(MediaType.parse("image/*"), new File(""))));
                    }
                    // Each image gets its own thread, and k fixes the index that thread fills, so
                    // parts keeps the list order however the threads finish.
                    for (int j = 0; j < list.size(); j++) {
                        final int k = j;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final File photoFile = PictureUtil.getComperssFile((String) mImageList.get(k));
                                // When compression fails, the thread reports it on the main thread
                                // through mHandler.post and returns without recording its index.
                                // The count then never reaches the image total, so nothing is
                                // uploaded.
                                if (photoFile == null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIHelper.showToast(UserComplaintApplyForListActivity.this, "图片处理失败，请重试");
                                        }
                                    });
                                    return;
                                }
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", RequestBody.create(MediaType.parse("image/*"), photoFile));
                                // The upload starts only once every image's thread has recorded
                                // its index; counting and checking under one lock lets exactly
                                // one thread see the full count.
                                synchronized (mCount) {
                                    parts.set(k, part);
                                    mCount.add(String.valueOf(k));
                                    if (mCount.size() == mImageList.size()) {
                                        mHandler.sendEmptyMessage(0);
                                    }
                                }
                            }
                        }).start();
                    }
                }
                break;
        }
    }

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and may
     * touch views. The message code is ignored, and any message starts the upload of parts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCurrencyPresenter.postUpload("about", parts, new BaseView() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    UpLoadEntity upLoadEntity = (UpLoadEntity) entity;
                    // Only a successful upload leads to the commit; a failed status or an onError
                    // call leaves the screen as it is.
                    if (upLoadEntity.isStatus()) {
                        List<String> listUrl = upLoadEntity.getData().getUrl();
                        String url = "";
                        // Joins the returned URLs with commas, so u1 and u2 give u1,u2. The form
                        // fields are read again at this point, so edits made during the upload are
                        // included.
                        for (int i = 0; i < listUrl.size(); i++) {
                            if (i != listUrl.size() - 1) {
                                url += listUrl.get(i) + ",";
                            } else {
                                url += listUrl.get(i);
                            }
                        }
                        String mobile = mUserComplaintEtPhoneNum.getText().toString().trim();
                        String content = mUserComplaintEtContent.getText().toString().trim();
                        String wechat = mUserComplaintEtWechat.getText().toString().trim();
                        mUserPresenter.ComplaintCommit(mOrderNum, mobile, content, wechat, url);
                    }
                }

                @Override
                public void onError(String result) {

                }
            });
        }
    };

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the photo selector, and its returned list replaces the whole selection.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> list = data
                        .getStringArrayListExtra("list");
                mImageAdapter.setList(list);
            }
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                mOrderNum = data.getStringExtra("OrderNum");
                // Index is read from the extras bundle, and a result without it gives 0.
                mIndex = data.getExtras().getInt("Index");

                mUserComplaintTvChooseOrder.setText(mOrderNum);
                mUserComplaintTvChooseOrder.setTextColor(getResources().getColor(R.color.color_333));
            }
        }
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // Both submit paths end in ComplaintCommit on mUserPresenter, so this handles the commit
        // response. On success it returns RESULT_OK to the caller and closes the screen.
        UserLogOut userLogOut = (UserLogOut) entity;
        if (userLogOut.isStatus()) {
            UIHelper.showToast(this, entity.getMsg());
            setResult(RESULT_OK);
            finish();
        } else {
            UIHelper.showToast(this, userLogOut.getMsg());
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroy() {
        // Detaches both presenters that were created in bindViewId.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        if (mCurrencyPresenter != null) {
            mCurrencyPresenter.detachView();
        }
        super.onDestroy();
    }
}
