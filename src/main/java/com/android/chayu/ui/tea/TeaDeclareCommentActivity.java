/*
 * Lets a logged-in user score a tea on five sub-scores and one overall score, write text, attach
 * photos, and post all of it as a comment. Each CustomRatingBar listener writes its score into a
 * float field, and the commit button reads those fields. With no pictures, the comment is posted
 * at once. With pictures, each one is compressed on its own thread into the shared parts list;
 * when the last finishes, a Handler message uploads them, and the returned URLs go into the
 * comment post. A successful post sets RESULT_OK and closes the screen, while a tap from a
 * logged-out user opens the login screen instead.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.selectorphoto.ImageLoader;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.ui.adapter.ImageAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.PictureUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.CustomRatingBar;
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

public class TeaDeclareCommentActivity extends BaseActivity {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.tea_comment_ratingbar_total_score)
    CustomRatingBar mTeaCommentRatingbarTotalScore;
    @BindView(R.id.tea_comment_tv_total_score)
    TextView mTeaCommentTvTotalScore;
    @BindView(R.id.tea_comment_ratingbar_gancha_score)
    CustomRatingBar mTeaCommentRatingbarGanchaScore;
    @BindView(R.id.tea_comment_tv_gancha_score)
    TextView mTeaCommentTvGanchaScore;
    @BindView(R.id.tea_comment_ratingbar_tangse_score)
    CustomRatingBar mTeaCommentRatingbarTangseScore;
    @BindView(R.id.tea_comment_tv_tangse_score)
    TextView mTeaCommentTvTangseScore;
    @BindView(R.id.tea_comment_ratingbar_smile_score)
    CustomRatingBar mTeaCommentRatingbarSmileScore;
    @BindView(R.id.tea_comment_tv_xiangqi_score)
    TextView mTeaCommentTvXiangqiScore;
    @BindView(R.id.tea_comment_ratingbar_ziwei_score)
    CustomRatingBar mTeaCommentRatingbarZiweiScore;
    @BindView(R.id.tea_comment_tv_ziwei_score)
    TextView mTeaCommentTvZiweiScore;
    @BindView(R.id.tea_comment_ratingbar_yedi_score)
    CustomRatingBar mTeaCommentRatingbarYediScore;
    @BindView(R.id.tea_comment_tv_yedi_score)
    TextView mTeaCommentTvYediScore;
    @BindView(R.id.tea_comment_tv_expand)
    TextView mTeaCommentTvExpand;
    @BindView(R.id.tea_comment_ll_allstar)
    LinearLayout mLlStar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tea_comment_gv_pic)
    CustomGridView mTeaCommentGvPic;
    @BindView(R.id.tea_comment_tv_commit)
    Button mTeaCommentTvCommit;

    /**
     * Sub-scores are stored as twice the star count, so 3.5 stars is kept as 7.0. Both post paths
     * send them as strings.
     */
    private float mGanchaScore = 0.0f;
    private float mTangseScore = 0.0f;
    private float mXiangQiScore = 0.0f;
    private float mZiWeiScore = 0.0f;
    private float mYeDiScore = 0.0f;
    /**
     * Holds either twice the overall bar's stars or the average of the five sub-scores, depending
     * on which kind of bar changed last.
     */
    private float mTotalScore = 0.0f;
    /**
     * True only while a sub-score listener is running. If setStar on the overall bar calls the
     * overall listener back, that listener then skips the step that wipes the sub-scores.
     */
    private boolean mIsSubRatingBarChange = false;
    /**
     * Comes from the launching Intent's "Id" extra and is the first argument of every
     * postTeaComment call.
     */
    private String teaId;
    private LoginEntity mLoginEntity;
    private ImageAdapter<String> mImageAdapter;
    private TeaPresenter mTeaPresenter;
    private CurrencyPresenter mCurrencyPresenter;
    /**
     * Captured when commit is tapped, so the post made later from the Handler sends the text as it
     * was at that moment.
     */
    private String mContent;
    /**
     * Holds one slot per picture. Worker threads fill the slots by index, and the Handler reads
     * them after every slot is counted. The list is cleared at the start of each submit that has
     * pictures.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity, the
     * main thread. The worker thread that finishes last signals it, so the network calls and
     * toasts start from the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty list sends nothing, so a message with no prepared parts has no effect.
            if (parts != null && parts.size() > 0) {
                mCurrencyPresenter.postUpload("tea", parts, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        UpLoadEntity mUploadEntity = (UpLoadEntity) entity;
                        List<String> mList = mUploadEntity.getData().getUrl();
                        if (mList != null) {
                            // Copies the server's URL list into an array because postTeaComment
                            // takes String[]; the order follows the server's list.
                            String[] urls = new String[mList.size()];
                            for (int i = 0; i < mList.size(); i++) {
                                urls[i] = mList.get(i);
                            }
                            // Uses the same arguments as the no-picture post except that the
                            // uploaded URLs replace the empty array.
                            mTeaPresenter.postTeaComment(teaId, "tea", String.valueOf(mTotalScore), mContent,
                                    String.valueOf(mGanchaScore), String.valueOf(mTangseScore),
                                    String.valueOf(mXiangQiScore), String.valueOf(mZiWeiScore),
                                    String.valueOf(mYeDiScore), urls, new BaseView() {
                                        @Override
                                        public void onSuccess(BaseEntity entity) {
                                            if (entity.isStatus()) {
                                                // setResult comes before finish so the launching
                                                // screen receives RESULT_OK in its onActivityResult.
                                                setResult(RESULT_OK);
                                                finish();
                                                UIHelper.showToast(TeaDeclareCommentActivity.this, entity.getMsg(), R.mipmap.icon_tea_gold);
                                            } else {
                                                UIHelper.showToast(TeaDeclareCommentActivity.this, entity.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(String result) {

                                        }
                                    });
                        } else {
                            // With no URL list in the response, the server message is shown and
                            // the screen stays open, so the user can submit again.
                            UIHelper.showToast(TeaDeclareCommentActivity.this, mUploadEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        }
    };

    @Override
    protected void bindLayoutId() {

        StatusBarUtil.setStatusBar(this,R.color.white,false);
        // Both presenters are made with a null view, and the callbacks are passed to each call
        // instead.
        mTeaPresenter = new TeaPresenter(this, null);
        mCurrencyPresenter = new CurrencyPresenter(this, null);
        // This read is only a first value; the commit handler reads it again on each tap.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        teaId = getIntent().getStringExtra("Id");

        // The layout must be set here for the view binding in bindViewId to find its views.
        setContentView(R.layout.tea_comment_activity);
    }

    @Override
    protected void bindViewId() {
        // ButterKnife.bind needs the content view already set; until it runs, every @BindView
        // field is null.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("发表茶评");
        initRatingbar();
    }

    private void initRatingbar() {
        mTeaCommentRatingbarTotalScore.setClickable(true);
        mTeaCommentRatingbarGanchaScore.setClickable(true);
        mTeaCommentRatingbarTangseScore.setClickable(true);
        mTeaCommentRatingbarSmileScore.setClickable(true);
        mTeaCommentRatingbarZiweiScore.setClickable(true);
        mTeaCommentRatingbarYediScore.setClickable(true);

        // Overall bar: 4 stars gives 8.0. Unless a sub-score listener is running, this also zeroes
        // all five sub bars, their texts and their fields, so the overall score stands alone.
        mTeaCommentRatingbarTotalScore.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                float tScore = ratingCount * 2.0f;

                if (!mIsSubRatingBarChange) {
                    mTeaCommentRatingbarGanchaScore.setStar(0.0f);
                    mTeaCommentRatingbarTangseScore.setStar(0.0f);
                    mTeaCommentRatingbarSmileScore.setStar(0.0f);
                    mTeaCommentRatingbarZiweiScore.setStar(0.0f);
                    mTeaCommentRatingbarYediScore.setStar(0.0f);
                    mTeaCommentTvGanchaScore.setText("0.0");
                    mTeaCommentTvTangseScore.setText("0.0");
                    mTeaCommentTvXiangqiScore.setText("0.0");
                    mTeaCommentTvZiweiScore.setText("0.0");
                    mTeaCommentTvYediScore.setText("0.0");

                    mGanchaScore = 0.0f;
                    mTangseScore = 0.0f;
                    mXiangQiScore = 0.0f;
                    mZiWeiScore = 0.0f;
                    mYeDiScore = 0.0f;
                    mTotalScore = tScore;
                    // The total text is only updated inside the guard, so an echo from a sub-score
                    // change leaves the average text written by that listener.
                    mTeaCommentTvTotalScore.setText(String.valueOf(mTotalScore));
                }

            }
        });

        // Dry-leaf bar example: 3.5 stars gives 7.0. With the other four still at 0, the total is
        // (7+0+0+0+0)/5 = 1.4, and the overall bar is set to 0.7 stars.
        mTeaCommentRatingbarGanchaScore.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mIsSubRatingBarChange = true;

                mGanchaScore = ratingCount * 2.0f;
                mTeaCommentTvGanchaScore.setText(String.valueOf(mGanchaScore));

                // Always divides by 5, so sub-scores not yet rated count as 0 and pull the average
                // down.
                mTotalScore = (mGanchaScore + mTangseScore + mXiangQiScore + mZiWeiScore + mYeDiScore) / 5.0f;
                mTeaCommentTvTotalScore.setText(String.valueOf(mTotalScore));
                // When the average is 0 the overall bar is not touched and keeps its previous
                // stars; only the text shows 0.0.
                if (mTotalScore > 0.0f)
                    mTeaCommentRatingbarTotalScore.setStar(mTotalScore / 2.0f);
                // Cleared at the end so that a later tap on the overall bar can reset the
                // sub-scores again.
                mIsSubRatingBarChange = false;
            }
        });

        // Same averaging steps as the bar above, applied to mTangseScore and its text.
        mTeaCommentRatingbarTangseScore.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mIsSubRatingBarChange = true;

                mTangseScore = ratingCount * 2.0f;
                mTeaCommentTvTangseScore.setText(String.valueOf(mTangseScore));

                mTotalScore = (mGanchaScore + mTangseScore + mXiangQiScore + mZiWeiScore + mYeDiScore) / 5.0f;
                mTeaCommentTvTotalScore.setText(String.valueOf(mTotalScore));
                if (mTotalScore > 0.0f)
                    mTeaCommentRatingbarTotalScore.setStar(mTotalScore / 2.0f);
                mIsSubRatingBarChange = false;
            }
        });

        // The bar bound as "smile" feeds mXiangQiScore and the xiangqi text, then averages like
        // the others.
        mTeaCommentRatingbarSmileScore.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mIsSubRatingBarChange = true;

                mXiangQiScore = ratingCount * 2.0f;
                mTeaCommentTvXiangqiScore.setText(String.valueOf(mXiangQiScore));

                mTotalScore = (mGanchaScore + mTangseScore + mXiangQiScore + mZiWeiScore + mYeDiScore) / 5.0f;
                mTeaCommentTvTotalScore.setText(String.valueOf(mTotalScore));
                if (mTotalScore > 0.0f)
                    mTeaCommentRatingbarTotalScore.setStar(mTotalScore / 2.0f);
                mIsSubRatingBarChange = false;
            }
        });

        // Same averaging steps, applied to mZiWeiScore and its text.
        mTeaCommentRatingbarZiweiScore.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mIsSubRatingBarChange = true;

                mZiWeiScore = ratingCount * 2.0f;
                mTeaCommentTvZiweiScore.setText(String.valueOf(mZiWeiScore));

                mTotalScore = (mGanchaScore + mTangseScore + mXiangQiScore + mZiWeiScore + mYeDiScore) / 5.0f;
                mTeaCommentTvTotalScore.setText(String.valueOf(mTotalScore));
                if (mTotalScore > 0.0f)
                    mTeaCommentRatingbarTotalScore.setStar(mTotalScore / 2.0f);
                mIsSubRatingBarChange = false;
            }
        });

        // Same averaging steps, applied to mYeDiScore and its text.
        mTeaCommentRatingbarYediScore.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mIsSubRatingBarChange = true;

                mYeDiScore = ratingCount * 2.0f;
                mTeaCommentTvYediScore.setText(String.valueOf(mYeDiScore));

                mTotalScore = (mGanchaScore + mTangseScore + mXiangQiScore + mZiWeiScore + mYeDiScore) / 5.0f;
                mTeaCommentTvTotalScore.setText(String.valueOf(mTotalScore));
                if (mTotalScore > 0.0f)
                    mTeaCommentRatingbarTotalScore.setStar(mTotalScore / 2.0f);
                mIsSubRatingBarChange = false;
            }
        });
    }


    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first, and then overridePendingTransition(0, R.anim.right_out)
                // shows no enter animation and slides this screen out.
                finish();
                overridePendingTransition(0, R.anim.right_out);
            }
        });

        mTeaCommentTvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the panel of five sub-score bars and switches the button label between
                // its two texts.
                if (mLlStar.getVisibility() == View.VISIBLE) {
                    mLlStar.setVisibility(View.GONE);
                    mTeaCommentTvExpand.setText("展开");
                } else {
                    mLlStar.setVisibility(View.VISIBLE);
                    mTeaCommentTvExpand.setText("收起");
                }
            }
        });

        mTeaCommentTvCommit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Read again on each tap, so a login from the opened login screen counts here.
                mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(TeaDeclareCommentActivity.this, "LoginEntity", LoginEntity.class);
                if (mLoginEntity != null && mLoginEntity.isStatus()) {
                    // Read at tap time and stored in the field, so the asynchronous path can still
                    // reach it after this method returns.
                    mContent = mEtContent.getText().toString();

                    final ArrayList<String> mList = (ArrayList) mImageAdapter.getList();
                    final List<String> mCount = new ArrayList<>();
                    // A null or empty picture list takes the direct path below, with no
                    // compression or upload.
                    if (mList != null && mList.size() > 0) {
                        parts.clear();
                        //先占位，压缩完成后按位置替换
                        for (int i = 0; i < mList.size(); i++) {
                            parts.add(MultipartBody.Part.createFormData(
                                    "file[]",
                                    "image.png",
                                    RequestBody.create(MediaType.parse("image/*"), new File(""))));
                        }
                        // Starts one thread per picture. The final copy of ji lets each Runnable
                        // keep its own index even though the loop variable changes.
                        for (int ji = 0; ji < mList.size(); ji++) {
                            final int index = ji;
                            final Runnable saveFileRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    File file = PictureUtil.getComperssFile(mList.get(index));

                                    // A failed compression returns before counting, so this
                                    // submit sends nothing; the user is told and can try again.
                                    if (file == null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(TeaDeclareCommentActivity.this, "图片处理失败，请重试");
                                            }
                                        });
                                        return;
                                    }

                                    MultipartBody.Part part = MultipartBody.Part.createFormData(
                                            "file[]",
                                            "image.png",
                                            RequestBody.create(MediaType.parse("image/*"), file));
                                    // Writing by index keeps the parts in the same order as the
                                    // adapter's list, whatever order the threads finish in.
                                    parts.set(index, part);
                                    // Several threads add at once, so access is locked on mCount.
                                    // Exactly one thread sees the size reach the picture count and
                                    // sends the message. With 3 pictures, whichever thread
                                    // finishes third moves the size to 3.
                                    synchronized (mCount) {
                                        mCount.add(String.valueOf(index));
                                        if (mCount.size() == mList.size()) {
                                            mHandler.sendEmptyMessage(0);
                                        }
                                    }
                                }
                            };
                            new Thread(saveFileRunnable).start();
                        }
                    } else {
                        // Without pictures the comment is posted right away with an empty URL
                        // array.
                        mTeaPresenter.postTeaComment(teaId, "tea", String.valueOf(mTotalScore), mContent,
                                String.valueOf(mGanchaScore), String.valueOf(mTangseScore),
                                String.valueOf(mXiangQiScore), String.valueOf(mZiWeiScore),
                                String.valueOf(mYeDiScore), new String[]{}, new BaseView() {
                                    @Override
                                    public void onSuccess(BaseEntity entity) {
                                        if (entity.isStatus()) {
                                            setResult(RESULT_OK);
                                            finish();
                                            UIHelper.showToast(TeaDeclareCommentActivity.this, entity.getMsg(), R.mipmap.icon_tea_gold);
                                        } else {
                                            UIHelper.showToast(TeaDeclareCommentActivity.this, entity.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(String result) {

                                    }
                                });
                    }

                } else {
                    // Only opens the login screen. The tap is not retried afterwards; the next tap
                    // re-reads the login state.
                    startActivity(new Intent(TeaDeclareCommentActivity.this, LoginNewActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        //选择图片
        mImageAdapter = new ImageAdapter<String>(this, 9) {

            @Override
            public void OnBindItem(ImageView imgPicture, String model) {
                //显示图像
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(model, imgPicture);
            }

            @Override
            public void OnNewClick() {
                // Passes the current selection to the selector under "list", so the selector
                // starts from the pictures already chosen.
                ArrayList<String> list = (ArrayList<String>) mImageAdapter.getList();
                Intent intent = new Intent(TeaDeclareCommentActivity.this, SelectorPhotoActivity.class);
                intent.putStringArrayListExtra("list", list);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
            }

        };
        mTeaCommentGvPic.setAdapter(mImageAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector started in OnNewClick uses request code 1.
        if (requestCode == 1)//图片选择
        {
            // A cancel, or a result with no data, leaves the current selection unchanged.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("list");
                // The returned "list" is handed to the adapter as the whole selection.
                mImageAdapter.setList(stringArrayListExtra);

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the tea presenter before the base class tears down the activity.
        if (mTeaPresenter != null) mTeaPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Returns a fixed page label for the base activity's tracking.
        return "发表茶评页";
    }
}
