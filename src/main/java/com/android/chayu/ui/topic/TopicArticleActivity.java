/*
 * Lets a user write a new topic or a reply to one, with optional images, and submits it. Intent
 * extras choose the mode: with IsPush true a title is required and the post goes through the topic
 * presenter; otherwise the text goes out as a comment on the item Id. Picked images come back from
 * the photo selector into the image adapter. On commit each image is compressed on its own thread
 * into a slot of parts, and the last thread to finish signals mHandler, which uploads them and
 * then posts the returned URLs with the text. Without images the text is posted at once.
 */
package com.android.chayu.ui.topic;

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
import com.android.chayu.mvp.presenter.CommentPresenter;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.selectorphoto.ImageLoader;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.ui.adapter.ImageAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.utils.PictureUtil;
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

/**
 * 发表话题 / 回复话题
 */
public class TopicArticleActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.topic_article_et_title)
    EditText mTopicArticleEtTitle;
    @BindView(R.id.topic_article_et_content)
    EditText mTopicArticleEtContent;
    @BindView(R.id.topic_article_gv_list)
    CustomGridView mTopicArticleGvList;
    @BindView(R.id.topic_article_btn_commit)
    Button mTopicArticleBtnCommit;
    @BindView(R.id.topic_article_ll_title)
    LinearLayout mTopicArticleLlTitle;
    @BindView(R.id.topic_article_v_line)
    View mTopicArticleVLine;

    /**
     * Multipart image bodies, one slot per picked image in adapter order. commit refills it and
     * compression threads replace slots by index, so upload order matches pick order.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    private TopicPersenter mTopicPersenter;
    private CommentPresenter mCommentPresenter;
    private CurrencyPresenter mCurrencyPresenter;
    private ImageAdapter<String> mImageAdapter;
    /**
     * Trimmed inputs captured in commit and read again by mHandler when it posts after the upload.
     */
    private String mTitle, mContent;
    private String mId;
    /**
     * True for a new topic, false for a reply; set once from the IsPush extra, which defaults to
     * false.
     */
    private boolean mIsPush;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mId = getIntent().getStringExtra("Id");
        mIsPush = getIntent().getBooleanExtra("IsPush", false);

        // Presenters get a null view because each call here passes its own BaseView callback.
        mTopicPersenter = new TopicPersenter(this, null);
        mCommentPresenter = new CommentPresenter(this, null);
        mCurrencyPresenter = new CurrencyPresenter(this, null);

        setContentView(R.layout.topic_article);
        // Image picker grid adapter; tapping its add cell opens SelectorPhotoActivity with the
        // current list, and the chosen list returns through onActivityResult under request code 1.
        mImageAdapter = new ImageAdapter<String>(this, 9) {
            @Override
            public void OnBindItem(ImageView imgPicture, String s) {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(s, imgPicture);
            }

            @Override
            public void OnNewClick() {
                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                Intent intent = new Intent(TopicArticleActivity.this, SelectorPhotoActivity.class);
                intent.putStringArrayListExtra("list", list);
                startActivityForResult(intent, 1);
            }
        };
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        // Replies carry no title, so the title row and its divider line are hidden and commit
        // skips the title check.
        if (mIsPush) {
            mCommonTxtTitle.setText("发表话题");
            mTopicArticleLlTitle.setVisibility(View.VISIBLE);
            mTopicArticleVLine.setVisibility(View.VISIBLE);
        } else {
            mCommonTxtTitle.setText("回复话题");
            mTopicArticleLlTitle.setVisibility(View.GONE);
            mTopicArticleVLine.setVisibility(View.GONE);
        }
        mTopicArticleGvList.setAdapter(mImageAdapter);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mTopicArticleBtnCommit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Validates input, then either posts at once when no image is picked, or compresses every
     * image in the background and leaves the upload and post to mHandler.
     */
    private void commit() {
        mTitle = mTopicArticleEtTitle.getText().toString().trim();
        if (mIsPush && TextUtils.isEmpty(mTitle)) {
            UIHelper.showToast(this, "标题不能为空");
            return;
        }
        mContent = mTopicArticleEtContent.getText().toString().trim();
        // Content is checked after trimming: "  abc  " becomes "abc", 3 characters, so the
        // under-10 toast shows and nothing is sent.
        if (TextUtils.isEmpty(mContent)) {
            UIHelper.showToast(this, "内容不能为空");
            return;
        } else if (mContent.length() < 10) {
            UIHelper.showToast(this, "内容不能少于10个字");
            return;
        }
        final ArrayList<String> mList = (ArrayList<String>) mImageAdapter.getList();
        // Collects one entry per finished compression thread, and it doubles as the lock, so
        // exactly one thread sees the size reach mList.size().
        final List<String> mCount = new ArrayList<>();
        if (mList.size() > 0) {
            UIHelper.showOnLoadingDialog(this, "数据提交中，请稍候", false);
            // Each commit rebuilds parts, and the loop below fills it to mList.size() entries so
            // every thread's parts.set(index, ...) has an existing slot; set on an index past the
            // end would throw IndexOutOfBoundsException.
            parts.clear();
            for (int i = 0; i < mList.size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), new File(""));
                MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", requestBody);
                parts.add(part);
            }
            for (int i = 0; i < mList.size(); i++) {
                final int index = i;
                // One thread per image, so compressions run in parallel; index is copied to a
                // final local for use inside the anonymous Runnable.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File comperssFiles = PictureUtil.getComperssFiles(TopicArticleActivity.this, mList.get(index));
                        // On a null result the original picked file is used instead, so this thread
                        // still counts and mCount can reach mList.size().
                        if (comperssFiles == null) comperssFiles = new File(mList.get(index));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), comperssFiles);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", requestBody);
                        // Writes by index rather than add, so the order in which threads finish
                        // does not change the order of parts.
                        parts.set(index, part);
                        //全部图片压缩完成后，上传并发布
                        synchronized (mCount) {
                            mCount.add(String.valueOf(index));
                            // With 3 images, threads may finish as 2, 0, 1; mCount then holds 1, 2
                            // and 3 entries, and only the third add matches mList.size() and sends
                            // the message.
                            if (mCount.size() == mList.size()) {
                                // The upload is started through mHandler rather than from this
                                // worker thread, so the presenter call and later UI work run on
                                // the main thread, where the activity and this handler were
                                // created.
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }).start();
            }
        } else {
            // No images: the text is posted directly, with null in place of the image array.
            if (mIsPush) {
                mTopicPersenter.getTopicPush(mId, mTitle, mContent, null, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // A status-true response shows the server message with the gold icon and
                        // closes the screen; otherwise only the message is shown and the form
                        // stays open.
                        if (entity.isStatus()) {
                            UIHelper.showToast(TopicArticleActivity.this, entity.getMsg(), R.mipmap.icon_tea_gold);
                            finish();
                        } else UIHelper.showToast(TopicArticleActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            } else {
                mCommentPresenter.postComment(mId, "0", mContent, null, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity.isStatus()) {
                            UIHelper.showToast(TopicArticleActivity.this, entity.getMsg(), R.mipmap.icon_tea_gold);
                            finish();
                        } else UIHelper.showToast(TopicArticleActivity.this, entity.getMsg());
                    }

                    @Override
                    public void onError(String result) {
                    }
                });
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs once per commit with images, after all parts are filled. It uploads them under
            // the "topic" type, then posts the text with the returned URLs.
            super.handleMessage(msg);
            //上传图片
            mCurrencyPresenter.postUpload("topic", parts, new BaseView() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    UpLoadEntity mEntity = (UpLoadEntity) entity;
                    if (mEntity.isStatus()) {
                        // The returned URL list is copied into an array in the same order, the
                        // form the push and comment calls take.
                        List<String> url = mEntity.getData().getUrl();
                        String[] images = new String[url.size()];
                        for (int i = 0; i < url.size(); i++) images[i] = url.get(i);
                        //帖子接口
                        if (mIsPush) {
                            // Same post as the no-image path, but with the uploaded image URLs
                            // attached.
                            mTopicPersenter.getTopicPush(mId, mTitle, mContent, images, new BaseView() {
                                @Override
                                public void onSuccess(BaseEntity entity) {
                                    if (entity.isStatus()) {
                                        finish();
                                        UIHelper.showToast(TopicArticleActivity.this, entity.getMsg(), R.mipmap.icon_tea_gold);
                                    } else UIHelper.showToast(TopicArticleActivity.this, entity.getMsg());
                                }

                                @Override
                                public void onError(String result) {

                                }
                            });
                        } else { //回帖接口
                            mCommentPresenter.postComment(mId, "0", mContent, images, new BaseView() {
                                @Override
                                public void onSuccess(BaseEntity entity) {
                                    if (entity.isStatus()) {
                                        finish();
                                        UIHelper.showToast(TopicArticleActivity.this, entity.getMsg(), R.mipmap.icon_tea_gold);
                                    } else UIHelper.showToast(TopicArticleActivity.this, entity.getMsg());
                                }

                                @Override
                                public void onError(String result) {
                                }
                            });
                        }
                    } else UIHelper.showToast(TopicArticleActivity.this, mEntity.getMsg());
                }

                @Override
                public void onError(String result) {
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the photo selector (request code 1) with OK and data replace the
        // adapter's list; a cancel keeps the previous selection.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("list");
            mImageAdapter.setList(stringArrayListExtra);
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // Reports the screen title set in bindViewId, so posts and replies are told apart.
        return mCommonTxtTitle.getText().toString();
    }

    /**
     * Each presenter is detached if it was created, before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (mTopicPersenter != null) {
            mTopicPersenter.detachView();
        }
        if (mCommentPresenter != null) {
            mCommentPresenter.detachView();
        }
        if (mCurrencyPresenter != null) {
            mCurrencyPresenter.detachView();
        }
        super.onDestroy();
    }
}
