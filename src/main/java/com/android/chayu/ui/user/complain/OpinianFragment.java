/*
 * Collects a feedback message, a contact email and mobile, a module picked on another screen, and
 * an optional set of picture paths, then submits them through UserPresenter.OpinionCommit. Without
 * pictures the submit tap commits at once. With pictures, each one is compressed on its own thread
 * into a multipart part, and the last worker hands the tap's part list to mHandler, which uploads
 * it through CurrencyPresenter and then commits with the comma-joined URLs the server returned.
 * The picture picker (request 1) and the module picker (request 2) report back through
 * onActivityResult. A successful commit shows the server message and finishes the hosting
 * activity.
 */
package com.android.chayu.ui.user.complain;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.android.common.base.BaseRequestFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OpinianFragment extends BaseRequestFragment implements BaseView {

    @BindView(R.id.user_complaint_ll_module)
    LinearLayout mUserComplaintLlModule;
    @BindView(R.id.user_complaint_et_msg)
    EditText mUserComplaintEtMsg;
    @BindView(R.id.user_complaint_et_msg_count)
    TextView mUserComplaintEtMsgCount;
    @BindView(R.id.user_complaint_et_email)
    EditText mUserComplaintEtEmail;
    @BindView(R.id.user_complaint_et_mobile)
    EditText mUserComplaintEtMobile;
    @BindView(R.id.user_complaint_cgv_pic)
    CustomGridView mUserComplaintCgvPic;
    @BindView(R.id.user_complaint_tv_commit)
    Button mUserComplaintTvCommit;
    @BindView(R.id.sv_opinion)
    ScrollView mSvOpinion;
    @BindView(R.id.user_complaint_tv_module)
    TextView mUserComplaintTvModule;

    private UserPresenter mUserPresenter;

    private CurrencyPresenter mCurrencyPresenter;

    private ImageAdapter<String> mImageAdapter;

    /**
     * Module type from the module picker; 0 until a module is chosen, and sent with every commit.
     */
    private int mType;

    /**
     * Replaced on each submit tap, and workers write through a captured reference, so threads from
     * an earlier tap never touch a later tap's list.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();

    @Override
    protected int bindLayoutId() {
        return R.layout.opinion_fragment;
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this, mView);
        mCurrencyPresenter = new CurrencyPresenter(getActivity(), null);
        mUserPresenter = new UserPresenter(getActivity(), this);
    }

    @Override
    protected void bindListener() {

        // The adapter holds picture paths; OnNewClick passes the current list to the picker, whose
        // result replaces the whole list in onActivityResult.
        mImageAdapter = new ImageAdapter<String>(getActivity(), 9) {
            @Override
            public void OnBindItem(ImageView imgPicture, String model) {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(model, imgPicture);
            }

            @Override
            public void OnNewClick() {
                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                Intent intent = new Intent(getActivity(), SelectorPhotoActivity.class);
                intent.putStringArrayListExtra("list", list);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        };

        mUserComplaintCgvPic.setAdapter(mImageAdapter);

        mUserComplaintEtMsg.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest full text so afterTextChanged can count it.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mUserComplaintEtMsg.getSelectionStart();
                editEnd = mUserComplaintEtMsg.getSelectionEnd();
                // Example: 201 characters shows "201" in red, while 200 or fewer shows grey. The
                // count only warns; the text is not cut and submitting is not blocked here.
                mUserComplaintEtMsgCount.setText("" + temp.length());
                if (temp.length() > 200) {
                    mUserComplaintEtMsgCount.setTextColor(getResources().getColor(R.color.red));
                } else {
                    mUserComplaintEtMsgCount.setTextColor(getResources().getColor(R.color.grey_44));
                }
            }
        });

    }

    /**
     * Position of the chosen module; -1 before any choice, sent to the module picker and updated
     * from its result.
     */
    private int index = -1;

    @OnClick({R.id.user_complaint_ll_module, R.id.user_complaint_tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_complaint_ll_module:
                Intent intent = new Intent(getActivity(), OpinionModuleActivity.class);
                intent.putExtra("index", index);
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
                break;
            case R.id.user_complaint_tv_commit:

                String msg = mUserComplaintEtMsg.getText().toString().trim();
                String email = mUserComplaintEtEmail.getText().toString().trim();
                String mobile = mUserComplaintEtMobile.getText().toString().trim();

                // Joins the local paths with commas, e.g. [a, b, c] gives "a,b,c". The result is
                // only sent in the no-picture branch, where the list is empty and the string is
                // "".
                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (i != list.size() - 1) {
                        sb.append(list.get(i) + ",");
                    } else {
                        sb.append(list.get(i));
                    }
                }
                String url = sb.toString();

                final ArrayList<String> mImageList = (ArrayList<String>) mImageAdapter.getList();
                final List<String> mCount = new ArrayList<>();
                if (mImageList != null && mImageList.size() > 0) {
                    // Each tap fills a new list, and every position first gets a placeholder part,
                    // so tapParts.set(index) in the workers always finds a slot and parts.size()
                    // equals the image count.
                    parts = new ArrayList<>();
                    final List<MultipartBody.Part> tapParts = parts;
                    for (int i = 0; i < list.size(); i++) {
                        MultipartBody.Part empty = MultipartBody.Part.createFormData("file[]",
                                "image.png",
                                RequestBody.create(MediaType.parse("image/*"), new File("")));
                        parts.add(empty);
                    }
                    for (int j = 0; j < list.size(); j++) {
                        final int index = j;
                        // One worker thread per image compresses it off the UI thread. If
                        // compression returns null, that worker returns without counting, so
                        // nothing is uploaded; the user is told and can try again.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final File file = PictureUtil.getComperssFile(mImageList.get(index));
                                if(file==null){
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIHelper.showToast(getActivity(), "图片处理失败，请重试");
                                        }
                                    });
                                    return;
                                }
                                MultipartBody.Part filepart = MultipartBody.Part.createFormData("file[]",
                                        "image.png",
                                        RequestBody.create(MediaType.parse("image/*"), file));
                                synchronized (tapParts) {
                                    // Each worker writes only its own slot, so the part order
                                    // matches the picture order no matter which thread finishes
                                    // first.
                                    tapParts.set(index,filepart);
                                    // Counted under the same lock as the write, so exactly one
                                    // worker sees the count reach the image count; with 3 images
                                    // the third to finish sends the message.
                                    mCount.add(String.valueOf(index));

                                    // The last worker to finish hands this tap's list to mHandler.
                                    // The upload then runs on the looper of the thread that created
                                    // the fragment, not on a worker.
                                    if (mCount.size() == mImageList.size()) {
                                        mHandler.obtainMessage(0, tapParts).sendToTarget();
                                    }
                                }
                            }
                        }).start();
                    }
                } else {
                    // No pictures: commit at once with the empty URL string.
                    mUserPresenter.OpinionCommit(msg, email, mobile, mType, url);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Skips prefilling when the fragment is no longer attached to an activity.
        if (getActivity() == null) return;
        LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(getActivity(), "LoginEntity", LoginEntity.class);
        if (loginEntity != null) {
            // Prefills the mobile field from the login entity cached under "LoginEntity".
            mUserComplaintEtMobile.setText(loginEntity.getData().getUserInfo().getMobile());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("list");
                // The picker returns the full selection, which replaces the adapter's contents
                // rather than adding to them.
                mImageAdapter.setList(list);
            }
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Shows the chosen module's name and switches the label to R.color.color_333.
                mUserComplaintTvModule.setText(data.getExtras().getString("name"));
                mUserComplaintTvModule.setTextColor(getResources().getColor(R.color.color_333));
                // index goes back to the picker on its next launch, and mType is sent with the
                // commit.
                index = data.getExtras().getInt("index");
                mType = data.getExtras().getInt("type");
            }
        }
    }

    /**
     * Created on the thread that constructs the fragment, so handleMessage and the posted failure
     * toasts run there. msg.obj is the part list of the tap whose last worker sent it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final List<MultipartBody.Part> tapParts = (List<MultipartBody.Part>) msg.obj;
            mCurrencyPresenter.postUpload("about", tapParts, new BaseView() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    // Hides the upload dialog before the status is checked, so it closes whether
                    // or not the upload succeeded.
                    UIHelper.hideOnUpLoadingDialog(false, null);
                    UpLoadEntity loadEntity = (UpLoadEntity) entity;
                    if (loadEntity.isStatus()) {
                        //上传成功
                        List<String> list = loadEntity.getData().getUrl();
                        String url = "";
                        // Joins the returned URLs with commas, e.g. ["u1", "u2"] gives "u1,u2".
                        for (int i = 0; i < list.size(); i++) {
                            if (i == list.size() - 1) {
                                url += list.get(i);
                            } else {
                                url += list.get(i) + ",";
                            }
                        }
                        // The fields are read again when the upload completes, so edits made
                        // during the upload are what gets committed.
                        String msg = mUserComplaintEtMsg.getText().toString().trim();
                        String email = mUserComplaintEtEmail.getText().toString().trim();
                        String mobile = mUserComplaintEtMobile.getText().toString().trim();
                        // Commits only when the server returned one URL per uploaded part; e.g. 3
                        // parts and 2 URLs sends no commit.
                        if(tapParts.size()==list.size()){
                            mUserPresenter.OpinionCommit(msg, email, mobile, mType, url);
                        }
                    }
                }

                @Override
                public void onError(String result) {

                }
            });
        }
    };

    @Override
    public void onSuccess(BaseEntity entity) {
        // Receives the commit result, since mUserPresenter was created with this fragment as its
        // view. On success the server message is shown and the activity closes; otherwise the
        // message is shown and the form stays open.
        UserLogOut commitEntity = (UserLogOut) entity;
        if (commitEntity == null) return;
        if (commitEntity.isStatus()) {
            UIHelper.showToast(getActivity(), commitEntity.getMsg());
            getActivity().finish();
        } else {
            UIHelper.showToast(getActivity(), commitEntity.getMsg());
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroy() {
        // Both presenters are detached, each behind a null check for a fragment destroyed before
        // bindViewId ran.
        if(mUserPresenter!=null){
            mUserPresenter.detachView();
        }
        if(mCurrencyPresenter!=null){
            mCurrencyPresenter.detachView();
        }
        super.onDestroy();
    }
}
