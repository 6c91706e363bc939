/*
 * A paged list screen for one seller's products, keyed by the "Id" extra. It shows a header with
 * the seller's avatar, name, description and follow state above the rows. bindLayoutId reads the
 * id and builds the presenters, and bindViewId inflates the header and binds its fields. initList
 * asks MarketPresenter for a page, and onSuccess fills the header, the title and the share data
 * from the reply. Clicks on the header open the seller's detail screen or toggle following, and
 * clicks on a row open that product.
 */
package com.android.chayu.ui.market;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketProductListEntity;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.MarketProductAdapter;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import org.json.JSONObject;

public class MarketProductListActivity extends BaseListViewActivity implements BaseView {
    private ImageButton mCommonBtnBack;
    private ImageButton mCommonBtnRight;
    private TextView mcommonTxtTitle;
    private RelativeLayout mCommonRlCart;
    private ImageButton mCommonBtnCart;
    private TextView mCommonTxtCartCount;
    /**
     * Seller id from the launching intent; it is used for the product query, the detail screen and
     * the follow request.
     */
    private String mId;
    private MarketPresenter mMarketPresenter;
    private UserPresenter mUserPresenter;
    private NavBarListPopupWindow mNavBarListPopupWindow;

    /**
     * Inflated without a parent and attached to the list only in initOthers, so it must be created
     * in bindViewId first.
     */
    private View mVHeader;
    /**
     * These header fields are filled by ButterKnife.bind against mVHeader, not against the
     * activity's own layout.
     */
    @BindView(R.id.user_info_header_tv_contact)
    TextView mUserInfoHeaderTvContact;
    @BindView(R.id.user_info_header_tv_guanzhu)
    TextView mUserInfoHeaderTvGuanzhu;
    @BindView(R.id.user_info_header_iv_photo)
    ImageView mUserInfoHeaderIvPhoto;
    @BindView(R.id.user_info_header_iv_alp)
    ImageView mUserInfoHeaderIvAlp;
    @BindView(R.id.user_info_header_iv_bg)
    ImageView mUserInfoHeaderIvBg;
    @BindView(R.id.user_info_header_tv_username)
    TextView mUserInfoHeaderTvUsername;
    @BindView(R.id.user_info_header_tv_desc)
    TextView mUserInfoHeaderTvDesc;

    @Override
    protected void onResume() {
        super.onResume();
        int num = (int) SharedPreferencesUtils.getParameter(MarketProductListActivity.this, "ShoppingCartNumber", 0);
        if (num > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(num));
        } else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new MarketProductAdapter(this);
    }

    @Override
    protected void initList() {
        // Depends on mMarketPresenter and mId from bindLayoutId. The reply comes back to this
        // activity through onSuccess, because the presenter was given it as its view.
        mMarketPresenter.getMarketProductList(mPageIndex, mPageSize, mId, mIOAuthCallBack);
    }

    @Override
    protected void initOthers() {
        mListView.addHeaderView(mVHeader);
    }

    @Override
    protected void bindLayoutId() {
        // mId and both presenters are set here, before setContentView, so later setup and list
        // loading can use them.
        StatusBarUtil.setStatusBar(MarketProductListActivity.this, R.color.white, false);
        mId = getIntent().getStringExtra("Id");
        mMarketPresenter = new MarketPresenter(MarketProductListActivity.this, this);
        // Unlike MarketPresenter, this presenter is given null instead of this activity as its
        // view.
        mUserPresenter = new UserPresenter(MarketProductListActivity.this, null);
        setContentView(R.layout.common_listview_layout);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);
        mcommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonTxtCartCount = (TextView) findViewById(R.id.common_txt_cart_num);

        // With a null parent, the header's root layout params are not applied until the list adds
        // it as a header.
        mVHeader = LayoutInflater.from(MarketProductListActivity.this).inflate(R.layout.user_info_header, null);
        // Binds the @BindView fields from the header view, so they are non-null only after this
        // call; the three setAlpha calls below rely on that.
        ButterKnife.bind(MarketProductListActivity.this, mVHeader);
        // Drawable alpha runs from 0 to 255, so 100 leaves the backgrounds of both buttons about
        // 40% opaque and the overlay at 200 about 78%.
        mUserInfoHeaderTvContact.getBackground().setAlpha(100);
        mUserInfoHeaderTvGuanzhu.getBackground().setAlpha(100);
        mUserInfoHeaderIvAlp.getBackground().setAlpha(200);

        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        // The share data for this popup is set later, in onSuccess, once the server reply arrives.
        mNavBarListPopupWindow = new NavBarListPopupWindow(MarketProductListActivity.this, mCommonBtnRight, 3);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MarketProductListActivity.this, ShoppingCartActivity.class));
            }
        });
        // Tapping the contact label or the avatar does the same thing: it opens the seller's
        // detail screen with the same "Id".
        mUserInfoHeaderTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketProductListActivity.this, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", mId);
                startActivity(intent);
            }
        });
        mUserInfoHeaderIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketProductListActivity.this, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", mId);
                startActivity(intent);
            }
        });
        mUserInfoHeaderTvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TextView is handed to the presenter along with the seller id.
                mUserPresenter.getUserAttend(mId, (TextView) v);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions without a JSON item give null and open nothing. A row whose JSON lacks
                // "goods_id" still opens the detail screen, with an empty id.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (jsonObject != null) {
                    Intent intent = new Intent(MarketProductListActivity.this, ProductDetailActivity.class);
                    String goodId = JSONUtil.get(jsonObject, "goods_id", "");
                    intent.putExtra("Id", goodId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The header is filled only when the reply is present and its status is true; otherwise
        // the header keeps its previous content.
        MarketProductListEntity bean = (MarketProductListEntity) baseEntity;
        if (bean != null && bean.isStatus()) {
            String gid = bean.getData().getSeller().getGid();
            String realname = bean.getData().getSeller().getRealname();
            // The seller's gid picks the wording of the label and the title: "9" uses the master
            // label, "10" the famous-expert label. For any other gid, the label and the title keep
            // their previous text.
            if (gid.equals("9")) {
                mUserInfoHeaderTvContact.setText("大师介绍");
                mcommonTxtTitle.setText("大师·" + realname);
            } else if (gid.equals("10")) {
                mUserInfoHeaderTvContact.setText("名家介绍");
                mcommonTxtTitle.setText("名家·" + realname);
            }
            // The same avatar URL feeds both images: blurred as the background and cropped to a
            // circle as the photo, with local fallbacks.
            ImageLoaderUtil.loadNetWorkImageBlur(MarketProductListActivity.this, bean.getData().getSeller().getAvatar(), mUserInfoHeaderIvBg, R.mipmap.icon_user_bg, R.mipmap.icon_user_bg);//背景图片
            ImageLoaderUtil.loadNetWorkImageCircle(MarketProductListActivity.this, bean.getData().getSeller().getAvatar(), mUserInfoHeaderIvPhoto, R.mipmap.icon_defult_head, R.mipmap.icon_defult_head);//头像
            mUserInfoHeaderTvUsername.setText(bean.getData().getSeller().getRealname());
            mUserInfoHeaderTvDesc.setText(bean.getData().getSeller().getDesc());
            // An is_attend of 0 shows the follow prompt; any other value shows the followed state.
            if (bean.getData().getSeller().getIs_attend() == 0) {
                mUserInfoHeaderTvGuanzhu.setText("关注TA");
            } else {
                mUserInfoHeaderTvGuanzhu.setText("已关注");
            }
            MarketProductListEntity.DataBean.ShareBean share = bean.getData().getShare();
            mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // Resetting to the application's first page index makes the reload start from the top
        // instead of appending to the current page.
        mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
        initList();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before the base teardown; the null checks cover a screen
        // destroyed before bindLayoutId created them.
        if (mMarketPresenter != null) {
            mMarketPresenter.detachView();
        }
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }

}
