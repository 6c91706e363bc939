/*
 * Shows the signed-in user's profile screen: avatar, nickname, a daily sign-in button, tea-coin
 * and contribution counts, a mingxin banner, a module grid and a list. On load, initData checks
 * the stored login. It then either renders the cached user JSON (on the first visit, after opening
 * a guide) or asks mUserPresenter to fetch fresh data, and onSuccess fills the views and stores
 * the jump types and urls that the click handlers read later. Sign-in and avatar upload use other
 * presenters with one-off callbacks, and each writes changed fields back into the cached user JSON
 * through UserHelper. A push listener on the shared AliReceiverListener toggles the red dot and is
 * cleared in onDestroy.
 */
package com.android.chayu.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SignatureEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.user.UserInfoEntity;
import com.android.chayu.mvp.presenter.CurrencyPresenter;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.receiver.AliReceiverListener;
import com.android.chayu.ui.activity.GuideActivity;
import com.android.chayu.ui.adapter.user.UserModuleAdapter;
import com.android.chayu.ui.adapter.user.UserNewListAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.BaseApplication;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the BaseView for mUserPresenter, so user-data results arrive in this class's own
 * onSuccess and onError.
 */
public class UserNewActivity extends BaseActivity implements BaseView{
    private View mRootView;
    private ImageButton mUserHeaderBack;

    private PullableScrollView mPullableScrollView;
    @BindView(R.id.user_info_fl_head)
    FrameLayout mUserInfoFlHeader;

    /**
     * Drives the avatar flow: show opens the picker, and onActivityResult later calls crop, choose
     * and deal on it.
     */
    private PhotoHelper mPhotoHelper;
    @BindView(R.id.user_info_iv_header)
    ImageView mUserInfoIvHeader;
    @BindView(R.id.user_info_tv_name)
    TextView mUserInfoTvName;
    @BindView(R.id.user_info_tv_sign)
    TextView mUserInfoTvSign;
    @BindView(R.id.user_info_tv_chabi)
    TextView mUserInfoTvChabi;
    @BindView(R.id.user_info_tv_gongxian)
    TextView mUserInfoTvGongxian;
    @BindView(R.id.user_info_tv_apply)
    TextView mUserInfoTvApply;
    @BindView(R.id.user_info_tv_commit)
    TextView mUserInfoTvCommit;
    @BindView(R.id.user_info_rl_mingxin)
    RelativeLayout mUserInfoRlMingxin;
    /**
     * 头部消息按钮
     */
    private ImageButton mUserHeaderMessage;
    /**
     * 头部文件的分割线
     */
    private View mUserHeaderLine;
    /**
     * 头部设置的按钮
     */
    private ImageButton mUserHeaderSetting;
    /**
     * 小红点
     */
    private ImageView mIvRedDian;
    /**
     * 我的模块的ListView
     */
    private ListView mUserList;
    /**
     * 我的Activity中ListView顶部填充的view
     */
    private View mHeaderView;
    @BindView(R.id.user_info_ll_info)
    LinearLayout mUserInfoLlInfo;
    /**
     * Set to 15dp in pixels in bindLayoutId.
     */
    private int mViewHeight;
    /**
     * 我的模块的适配器
     */
    private UserNewListAdapter mUserNewListAdapter;
    @BindView(R.id.user_info_gv_module)
    GridView mUserInfoGvModule;
    private LoginEntity mLoginEntity;
    /**
     * 茶币跳转的类型
     */
    private String mTeaMoneyJumpType;
    /**
     * This url and the type, url and message fields below are filled by onSuccess from the score,
     * contribution and mingxin jump data. Each click handler does nothing while its matching url
     * is still empty or null.
     */
    private String mTeaMoneyJumpUrl;
    private String mContributionJumpType;
    private String mContributionJumpUrl;
    /**
     * Keeps this initial value until onSuccess receives mingxin jump data.
     */
    private String mMingXingType = "10000";
    private String mMingXingMsg;
    private String mMingxingUrl;
    private TopicPersenter mTopicPersenter;
    private UserPresenter mUserPresenter;
    private CurrencyPresenter mCurrencyPresenter;
    /**
     * Held in a field so onDestroy can check that the shared receiver still points at this
     * instance's listener before clearing it.
     */
    private AliReceiverListener.OnAliUserReceiverListener mAliUserReceiverListener;
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this,R.color.user_header,true);
        // Only mUserPresenter gets this activity as its view. The other two get null and are
        // handed a separate BaseView on each call instead (see the sign-in and upload callbacks).
        mTopicPersenter = new TopicPersenter(this,null);
        mUserPresenter = new UserPresenter(this,this);
        mCurrencyPresenter = new CurrencyPresenter(this,null);
        mUserNewListAdapter = new UserNewListAdapter(this);
        mPhotoHelper = new PhotoHelper(this);
        // Inflated with no parent and kept in a field, because the avatar click passes it to
        // mPhotoHelper.show.
        mRootView = LayoutInflater.from(this).inflate(R.layout.user_info,null);
        mViewHeight = UIHelper.dip2px(this,15);
        setContentView(mRootView);
    }

    @Override
    protected void bindViewId() {
        mPullableScrollView = (PullableScrollView)findViewById(R.id.user_info_psv);
        mUserHeaderBack = (ImageButton)findViewById(R.id.user_info_ib_back);
        mUserHeaderMessage = (ImageButton)findViewById(R.id.user_info_ib_message);
        mUserHeaderSetting = (ImageButton)findViewById(R.id.user_info_ib_setting);
        mIvRedDian = (ImageView) findViewById(R.id.user_info_iv_red_dian);
        mUserHeaderLine = findViewById(R.id.user_info_v_line);
        mUserList = (ListView)findViewById(R.id.user_info_lv);
        // The @BindView fields live in this list header, not in the content layout, so ButterKnife
        // binds against mHeaderView. This must happen before bindListener, which sets listeners on
        // those fields.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.user_info_header_layout,null);
        ButterKnife.bind(this,mHeaderView);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        mUserList.addHeaderView(mHeaderView);
        //设置适配器
        mUserList.setAdapter(mUserNewListAdapter);
    }

    @Override
    protected void bindListener() {
        mUserHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mUserHeaderMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到消息界面--有消息盒子
                Intent intent = new Intent(UserNewActivity.this,UserMessageActivity.class);
                startActivity(intent);
            }
        });
        mUserHeaderSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到设置界面
                Intent intent = new Intent(UserNewActivity.this,SettingActivity.class);
                startActivity(intent);
            }
        });
        //茶币
        mUserInfoTvChabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays inert until onSuccess has supplied a url from the score jump data.
                if (!TextUtils.isEmpty(mTeaMoneyJumpUrl)){
                    CommonToNextActivityUtil.gotoNextActivity(UserNewActivity.this, mTeaMoneyJumpType, new String[][]{
                            new String[]{"Url", mTeaMoneyJumpUrl}
                    });
                }
            }
        });
        //贡献值
        mUserInfoTvGongxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mContributionJumpUrl)){
                    CommonToNextActivityUtil.gotoNextActivity(UserNewActivity.this,mContributionJumpType, new String[][]{
                            new String[]{"Url", mContributionJumpUrl}
                    });
                }
            }
        });
        //申请茗星
        mUserInfoRlMingxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends both the url and the server message. The type is the default value unless
                // onSuccess replaced it.
                if (!TextUtils.isEmpty(mMingxingUrl)){
                    CommonToNextActivityUtil.gotoNextActivity(UserNewActivity.this, mMingXingType, new String[][]{
                            new String[]{"Url", mMingxingUrl},
                            new String[]{"Msg", mMingXingMsg}
                    });
                }
            }
        });
        //修改头像的点击事件
        mUserInfoIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoHelper.show(mRootView);
            }
        });

        mUserInfoTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 点击完成我的签到
                 */
                if (mUserInfoTvSign.getText().equals("已签到")){
                    return ;
                }

                if (mUserInfoTvSign.getText().equals("签到中")){
                    return ;
                }
                //设置状态改变
                mUserInfoTvSign.setText("签到中");
                mTopicPersenter.postSignature(new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // The label is reset to plain "sign in" first, so it only ends up as
                        // "signed in" when both status checks below pass.
                        mUserInfoTvSign.setText("签到");
                        SignatureEntity signatureEntity = (SignatureEntity) entity;
                        if (signatureEntity.isStatus()){
                            // Reloads the cached user JSON rather than using the displayed views,
                            // then marks it signed and stores the new score, so a later cached
                            // render (the first-visit path in initData) shows the updated state.
                            UserInfoEntity userInfoEntity = new Gson().fromJson(UserHelper.getUserNewData(UserNewActivity.this), UserInfoEntity.class);
                            if (userInfoEntity != null){
                                if (userInfoEntity.isStatus()){
                                    userInfoEntity.getData().getUserInfo().setIsSign(true);
                                    userInfoEntity.getData().getUserInfo().getScore().setCount(signatureEntity.getData().getScore());
                                    UserHelper.saveUserNewData(new Gson().toJson(userInfoEntity));
                                    mUserInfoTvSign.setText("已签到");
                                    mUserInfoTvSign.setBackgroundResource(R.drawable.grey_kuang_full_ec6941);
                                    mUserInfoTvChabi.setText("茶币 "+signatureEntity.getData().getScore());
                                }
                            }
                        }
                        // Shows the server message whether or not sign-in succeeded.
                        UIHelper.showToast(UserNewActivity.this,entity.getMsg());
                    }

                    @Override
                    public void onError(String result) {
                        mUserInfoTvSign.setText("签到");
                        UIHelper.showToast(UserNewActivity.this,result);
                    }
                });

            }
        });
        //消息推送监听
        AliReceiverListener.getUserInstance().mOnAliUserReceiverListener = mAliUserReceiverListener = new AliReceiverListener.OnAliUserReceiverListener() {
            @Override
            public void receiver(int type, Object obj) {
                // For type 2, obj is unboxed as an int count. A count above 0 shows the red dot,
                // and 0 or less hides it.
                if (type == 2){
                    if ((int) obj > 0){
                        mIvRedDian.setVisibility(View.VISIBLE);
                    }else {
                        mIvRedDian.setVisibility(View.GONE);
                    }
                }
            }
        };

        //给GridView设置点击事件
        mUserInfoGvModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each grid cell's item is a module bean. Its jump type chooses the destination,
                // and its url, status and title are passed along as named extras.
                UserInfoEntity.DataBean.UserInfoBean.ModuleBean moduleBean = (UserInfoEntity.DataBean.UserInfoBean.ModuleBean) adapterView.getItemAtPosition(i);
                String type = moduleBean.getJumpData().getType();
                String status = moduleBean.getJumpData().getStatus();
                String title = moduleBean.getJumpData().getTitle();
                String url = moduleBean.getJumpData().getUrl();
                CommonToNextActivityUtil.gotoNextActivity(UserNewActivity.this, type,
                        new String[][]{
                                new String[]{"Url",url},
                                new String[]{"Status", status},
                                new String[]{"Title",title}
                        });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each step of the photo flow comes back here with its own request code. 100 moves on to
        // crop, 200 hands the chosen image's URI to choose, and 300 saves the processed bitmap and
        // starts the upload. Results that are not RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mPhotoHelper.crop();
                    break;
                case 200:
                    if (data != null) {
                        mPhotoHelper.choose(data.getData());
                    }
                    break;
                case 300:
                    saveBitmapFile(mPhotoHelper.deal());
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Upload parts, sent as one batch by mHandler.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();//将照片封装到一个list,然后我再下面追加上去
    /**
     * Writes the bitmap to a fixed temp path under the app folder, deleting any earlier file
     * first. It wraps the file as a multipart "file[]" part, appends it to parts and posts message
     * 0 so mHandler starts the upload. An IOException is printed, and then neither the part nor
     * the message is produced.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        String filePath = BaseApplication.getInstance().getAbsolutePath() + "/" + BaseApplication.getInstance().getFileFolder() + "/image/temp_image.jpg";
        if(TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()){
            file.delete();
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            // The stream must be flushed and closed before the part is built, because the request
            // body reads the file's contents from disk.
            bos.close();
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "image.png", RequestBody.create(MediaType.parse("image/*"), file));
            parts.add(part);
            if (parts != null && parts.size() > 0){
                mHandler.sendEmptyMessage(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any message starts an upload of every part in parts. On success, the returned avatar url is
     * written into the cached user JSON and loaded into the round header image.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCurrencyPresenter.postUploadHeader("", parts, new BaseView() {
                @Override
                public void onSuccess(BaseEntity entity) {
                    LoginEntity loginEntity = (LoginEntity) entity;
                    if (loginEntity.isStatus()){
                        UserInfoEntity userInfoEntity = new Gson().fromJson(UserHelper.getUserNewData(UserNewActivity.this), UserInfoEntity.class);
                        userInfoEntity.getData().getUserInfo().setAvatar(loginEntity.getData().getUserInfo().getAvatar());
                        UserHelper.saveUserNewData(new Gson().toJson(userInfoEntity));
                        ImageLoaderUtil.loadNetWorkImageCircle(UserNewActivity.this, loginEntity.getData().getUserInfo().getAvatar(), mUserInfoIvHeader,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
                    }
                }

                @Override
                public void onError(String result) {

                }
            });
        }

    };
    @Override
    protected void initData() {
        // The saved login entity decides the path: missing or status false opens the login screen
        // and leaves the views unfilled.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity == null || !mLoginEntity.isStatus()) {
            startActivity(new Intent(this,LoginNewActivity.class));
        }else{
            // The flag defaults to "1", so the first visit opens the guide with Type 4 and stores
            // "0". That visit renders the cached user JSON directly instead of fetching, and later
            // visits go through mUserPresenter.
            String isFirstIntoUser = (String) SharedPreferencesUtils.getParameter(this, "IsFirstIntoUser", "1");
            if (isFirstIntoUser != null && isFirstIntoUser.equals("1")){
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("Type", 4);
                startActivity(intent);
                SharedPreferencesUtils.setParameter(UserNewActivity.this,"IsFirstIntoUser","0");
                onSuccess(new Gson().fromJson(UserHelper.getUserNewData(this),UserInfoEntity.class));
            }else{
                mUserPresenter.getUserNewData();
            }
            // The stored value defaults to 1. Only a stored 0 shows the red dot.
            int redPointVisibility = (int) SharedPreferencesUtils.getParameter(this, "RedPointVisibility", 1);
            if (redPointVisibility == 0){
                mIvRedDian.setVisibility(View.VISIBLE);
            }else{
                mIvRedDian.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onSuccess(BaseEntity entity) {
        // The entity is cast to UserInfoEntity. A response with no user info closes the screen
        // instead of rendering.
        UserInfoEntity userInfoEntity= (UserInfoEntity) entity;
        UserInfoEntity.DataBean.UserInfoBean userInfoBean = userInfoEntity.getData().getUserInfo();
        if (userInfoBean == null){
            finish();
        }else {
            ImageLoaderUtil.loadNetWorkImageCircle(this,userInfoBean.getAvatar(),mUserInfoIvHeader,R.mipmap.logo_icon,R.mipmap.logo_icon);
            mUserInfoTvName.setText(userInfoBean.getNickname());
            if (userInfoBean.isIsSign()){
                mUserInfoTvSign.setText("已签到");
                mUserInfoTvSign.setBackgroundResource(R.drawable.grey_kuang_full_ec6941);
            }else {
                mUserInfoTvSign.setText("签到");
                mUserInfoTvSign.setBackgroundResource(R.drawable.org_kuang_full_ec6941);
            }
            //显示茗星
            UserInfoEntity.DataBean.UserInfoBean.MingxinBean mingxin = userInfoBean.getMingxin();
            if (mingxin != null) {
                // Mingxin status "0" hides the banner, and any other status shows it. Empty name
                // or button text falls back to the default application labels.
                if (mingxin.getStatus().equals("0")) {
                    mUserInfoRlMingxin.setVisibility(View.GONE);

                } else {
                    mUserInfoRlMingxin.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(mingxin.getName())) {
                    mUserInfoTvApply.setText(mingxin.getName());
                } else {
                    mUserInfoTvApply.setText("申请成为茗星");
                }
                if (!TextUtils.isEmpty(mingxin.getBtnText())) {
                    mUserInfoTvCommit.setText(mingxin.getBtnText());
                } else {
                    mUserInfoTvCommit.setText("点击提交资料");
                }
                //详情的跳转
                if (mingxin.getJumpData() != null) {
                    mMingXingMsg = mingxin.getJumpData().getMsg();
                    mMingXingType = mingxin.getJumpData().getType();
                    mMingxingUrl = mingxin.getJumpData().getUrl();
                }
            }

            UserInfoEntity.DataBean.UserInfoBean.ScoreBean score = userInfoBean.getScore();
            // Each block is skipped when its bean is absent, leaving the old label and jump fields
            // untouched.
            if (score != null){
                mTeaMoneyJumpType = score.getJumpData().getType();
                mTeaMoneyJumpUrl = score.getJumpData().getUrl();
                mUserInfoTvChabi.setText("茶币 "+score.getCount());
            }
            UserInfoEntity.DataBean.UserInfoBean.ContributionBean contribution = userInfoBean.getContribution();
            if (contribution != null){
                mContributionJumpType = contribution.getJumpData().getType();
                mContributionJumpUrl = contribution.getJumpData().getUrl();
                mUserInfoTvGongxian.setText("贡献值 "+contribution.getCount());
            }

            List<UserInfoEntity.DataBean.UserInfoBean.ModuleBean> module = userInfoBean.getModule();
            // A new grid adapter is built on every call rather than refreshing an existing one.
            UserModuleAdapter userModuleAdapter = new UserModuleAdapter(this);
            userModuleAdapter.setList(module);
            //判断长度决定显示的列数
            if (module != null) {
                // Fewer than 5 modules use 4 columns, otherwise 5. For example, 3 modules leave
                // one empty cell in a 4-wide row, and 7 modules fill one 5-wide row plus two cells
                // of a second. A null module list keeps the grid's current column count.
                if (module.size() < 5) {
                    mUserInfoGvModule.setNumColumns(4);
                } else {
                    mUserInfoGvModule.setNumColumns(5);
                }
            }
            mUserInfoGvModule.setAdapter(userModuleAdapter);
            mUserNewListAdapter.setList(userInfoEntity.getData().getList());
            mUserNewListAdapter.notifyDataSetChanged();
            //头部文件改变大小
            mUserInfoFlHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mUserInfoFlHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int measuredHeight = mUserInfoLlInfo.getMeasuredHeight();
                    int screenWidth = UIHelper.getScreenWidth(UserNewActivity.this);
                    // Sets the header to screen width, with a height of the info block plus 20dp.
                    // For example, a 300px info block at density 3 gives 300 + 60 = 360px.
                    UIHelper.setLayoutParams(mUserInfoFlHeader, screenWidth, measuredHeight + UIHelper.dip2px(UserNewActivity.this, 20));
                }
            });
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity == null || !mLoginEntity.isStatus()) {
            finish();
            overridePendingTransition(0,0);
        }else{
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // The shared receiver is cleared only if it still holds this instance's listener, so a
        // listener registered by a newer instance is left in place.
        if (AliReceiverListener.getUserInstance().mOnAliUserReceiverListener == mAliUserReceiverListener){
            AliReceiverListener.getUserInstance().mOnAliUserReceiverListener = null;
        }
        if (mUserPresenter != null){
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        return "我的茶语";
    }
}
