package com.android.chayu.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OnNegativeButtonClickListener;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.ui.user.address.SelectAddresListActivity;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;

/**
 * Profile editing screen. It prefills from the LoginEntity cached in SharedPreferences and sends
 * every field back through UserPresenter on submit.
 */
public class UserEditInfoActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.edit_username)
    EditText mEditUsername;
    @BindView(R.id.edit_username_delete)
    ImageView mEditUsernameDelete;
    @BindView(R.id.edit_edit_sex)
    TextView mEditEditSex;
    @BindView(R.id.edit_sex_view)
    RelativeLayout mEditSexView;
    @BindView(R.id.edit_edit_addr)
    TextView mEditEditAddr;
    @BindView(R.id.edit_addr_view)
    RelativeLayout mEditAddrView;
    @BindView(R.id.edit_edit_date)
    TextView mEditEditDate;
    @BindView(R.id.edit_birthday_view)
    RelativeLayout mEditBirthdayView;
    @BindView(R.id.now_bangding)
    TextView mNowBangding;
    @BindView(R.id.edit_edit_no_bangding)
    TextView mEditEditNoBangding;
    @BindView(R.id.edit_bind_phone)
    RelativeLayout mEditBindPhone;
    @BindView(R.id.user_edit_info_btn_submit)
    Button mUserEditInfoBtnSubmit;

    private UserPresenter mUserPresenter;
    private LoginEntity mLoginEntity;
    private PickerHelper mRegionHelper;

    private TextView cancle, nan, nv;
    private PopupWindow sexPop;
    /**
     * 1 means male and 2 means female. Any other value leaves the sex field showing its hint.
     */
    private int mSex;
    private String mNickname;
    private String mAvatar;
    private String mBirthday;
    /**
     * Region ids are held as strings so the string extras from SelectAddresListActivity can be
     * stored as they are. "0" is sent when no region was loaded or picked.
     */
    private String mProvinceId = "0";
    private String mCityId = "0";
    private String mCountyId = "0";
    private int mMprovince;
    private int mCity;
    private int mArea;
    private PermissionsChecker mPermissionsChecker;
    private PermissionUtil mPermissionUtil;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mUserPresenter = new UserPresenter(this, this);
        setContentView(R.layout.user_edit_info_activity);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("编辑个人信息");
        mPermissionsChecker = new PermissionsChecker(this);
        mPermissionUtil = new PermissionUtil(this);
        mRegionHelper = new PickerHelper(this);
        // On M and above, the pickers are set up only through checkAndApplyPermission. Below M
        // they are set up here directly. mEditEditDate is the time picker's target, and submit
        // reads its text as the birthday.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndApplyPermission();
        } else {
            mRegionHelper.initOptionsPickerView();
            mRegionHelper.initTimePickerView(mEditEditDate, "yyyy-MM-dd");
        }
        // sexPop must exist before the sex row can be clicked, because that listener calls
        // isShowing on it with no null check.
        initSexPop();
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The exit animation right_out pairs with the right_in used when child screens
                // open.
                overridePendingTransition(0, R.anim.right_out);
            }
        });

        mEditUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button shows only while the field is focused and non-empty. It is
                // re-evaluated on focus change, not while typing.
                if (hasFocus && mEditUsername.getText().length() > 0) {
                    mEditUsernameDelete.setVisibility(View.VISIBLE);
                } else {
                    mEditUsernameDelete.setVisibility(View.GONE);
                }
            }
        });

        mEditUsernameDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditUsername.setText("");
            }
        });

        mEditSexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sexPop.isShowing()) {
                    sexPop.dismiss();
                } else {
                    sexPop.showAtLocation(mCommonTxtTitle, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mEditBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserEditInfoActivity.this, UserBindPhoneNoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        mEditAddrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserEditInfoActivity.this, SelectAddresListActivity.class);
                // Request code 100 is matched in onActivityResult to read the chosen region.
                startActivityForResult(intent, 100);
            }
        });

        mEditBirthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRegionHelper.showTimePickerView();
            }
        });

        mUserEditInfoBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nickname and birthday are read from the views at submit time. Sex, avatar and
                // region come from fields set by the popup, initData and onActivityResult.
                mNickname = mEditUsername.getText().toString().trim();
                mBirthday = mEditEditDate.getText().toString().trim();
                // parseInt throws NumberFormatException unless each region id holds a decimal
                // integer, so a null or non-numeric extra fails here.
                mUserPresenter.changeUserInfo(mSex, mNickname, mAvatar, mBirthday,
                        Integer.parseInt(mProvinceId), Integer.parseInt(mCityId),
                        Integer.parseInt(mCountyId));
            }
        });
    }

    @Override
    protected void initData() {
        // If nothing is cached, the views keep their layout defaults, mSex stays 0, mAvatar stays
        // null and the region ids stay "0".
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity != null) {
            String nickname = mLoginEntity.getData().getUserInfo().getNickname();
            if (nickname != null && !nickname.equals("")) {
                mEditUsername.setText(nickname);
            } else {
                mEditUsername.setText("");
                mEditUsername.setHint("请输入昵称");
            }

            int sex = mLoginEntity.getData().getUserInfo().getSex();
            mSex = sex;
            if (sex == 1) {
                mEditEditSex.setText("男");
            } else if (sex == 2) {
                mEditEditSex.setText("女");
            } else {
                mEditEditSex.setText("");
                mEditEditSex.setHint("请选择性别");
            }

            // The parts are joined with single spaces, e.g. "A", "B" and "C" give "A B C".
            String addrStr = mLoginEntity.getData().getUserInfo().getProvince_str() + " " +
                    mLoginEntity.getData().getUserInfo().getCity_str() + " " +
                    mLoginEntity.getData().getUserInfo().getArea_str();
            if (mLoginEntity.getData().getUserInfo().getProvince_str() != null && !addrStr.trim().equals("")) {
                mProvinceId = String.valueOf(mLoginEntity.getData().getUserInfo().getProvince());
                mCityId = String.valueOf(mLoginEntity.getData().getUserInfo().getCity());
                mCountyId = String.valueOf(mLoginEntity.getData().getUserInfo().getArea());
                mEditEditAddr.setText(addrStr);
            } else {
                mEditEditAddr.setText("");
                mEditEditAddr.setHint("请选择所在地");
            }
            // The avatar is not edited on this screen, but it is resent unchanged with the update.
            mAvatar = mLoginEntity.getData().getUserInfo().getAvatar();
            mMprovince = mLoginEntity.getData().getUserInfo().getProvince();
            mCity = mLoginEntity.getData().getUserInfo().getCity();
            mArea = mLoginEntity.getData().getUserInfo().getArea();

            String bir = mLoginEntity.getData().getUserInfo().getBirthday();
            if (bir != null && !bir.equals("")) {
                mEditEditDate.setText(bir);
            } else {
                mEditEditDate.setText("");
                mEditEditDate.setHint("请选择出生日期");
            }

            String mobile = mLoginEntity.getData().getUserInfo().getMobile();
            if (mobile != null && !mobile.equals("")) {
                mEditEditNoBangding.setText(mobile);
                mNowBangding.setText("修改");
            } else {
                mEditEditNoBangding.setText("");
                mNowBangding.setText("立即绑定");
            }
        }
    }

    public void initSexPop() {
        View popview = LayoutInflater.from(UserEditInfoActivity.this).inflate(R.layout.pop_sex, null);
        // Focusable full-screen popup. The visible sex options are laid out inside pop_sex.
        sexPop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        cancle = (TextView) popview.findViewById(R.id.cancle);
        nan = (TextView) popview.findViewById(R.id.nan);
        nv = (TextView) popview.findViewById(R.id.nv);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPop.dismiss();
            }
        });
        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPop.dismiss();
                mEditEditSex.setText("男");
                mSex = 1;
            }
        });
        nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPop.dismiss();
                mEditEditSex.setText("女");
                mSex = 2;
            }
        });
        //设置外部可点击
        sexPop.setBackgroundDrawable(new BitmapDrawable());
        sexPop.setFocusable(true);
        sexPop.setTouchable(true);
        // Outside touches dismiss the popup only because a background drawable was set above.
        sexPop.setOutsideTouchable(true);

        sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The cast assumes the presenter delivers a LoginEntity for changeUserInfo. Any other
        // entity type throws ClassCastException.
        LoginEntity loginEntity = (LoginEntity) baseEntity;
        // On success the cache and the session id are replaced, so later reads of "LoginEntity"
        // see the new profile. The toast shows the server message whether or not status is true.
        if (loginEntity.isStatus()) {
            SharedPreferencesUtils.saveObject(this, "LoginEntity", loginEntity);
            SharedPreferencesUtils.setParameter(this, "Sessionid", loginEntity.getData().getSessionid());
            finish();
        }
        UIHelper.showToast(this, loginEntity.getMsg());
    }

    @Override
    public void onError(String result) {
    }

    @Override
    protected String getAnalyticsTracker() {
        // The title text doubles as the analytics screen name.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onDestroy() {
        if (mUserPresenter != null)
            mUserPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001)
            //再次检测权限
            checkAndApplyPermission();
        // Without result data, the previous region ids and address text stay. The extra keys must
        // match those set by SelectAddresListActivity.
        if (requestCode == 100 && data != null) {
            mProvinceId = data.getStringExtra("ProvinceId");
            mCityId = data.getStringExtra("CityId");
            mCountyId = data.getStringExtra("CountyId");
            mEditEditAddr.setText(data.getStringExtra("AreaAddress"));
        }
    }

    /**
     * In one branch the pickers are set up at once. In the other they are set up only when
     * PermissionUtil reports a grant, and the negative button finishes the activity.
     */
    private void checkAndApplyPermission() {
        if (mPermissionsChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mRegionHelper.initOptionsPickerView();
            mRegionHelper.initTimePickerView(mEditEditDate, "yyyy-MM-dd");
        } else {
            mPermissionUtil.getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    mRegionHelper.initOptionsPickerView();
                    mRegionHelper.initTimePickerView(mEditEditDate, "yyyy-MM-dd");
                }
            });
            mPermissionUtil.setOnNegativeButtonClickListener(new OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClick() {
                    //不给权限关闭activity
                    finish();
                }
            });
        }
    }
}
