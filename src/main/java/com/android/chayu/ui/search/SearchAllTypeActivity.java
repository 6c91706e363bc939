/*
 * Shows a combined search result page for a keyword passed in the "KeyWord" extra.
 * initCommonHeaderView finds the header views, and bindLayoutIds sets the content and binds the
 * annotated fields. bindViewIds reads the keyword and creates the presenter and the input manager,
 * and initDatas starts the search request with the base class callback. populateData parses a JSON
 * string and turns each section with items into one map in mSearchDatas, which goes to
 * SearchAllTypeListAdapter with the keyword and the seller total. Header taps finish this page,
 * call AppManager's finishAllActivity, or go back to SearchActivity.
 */
package com.android.chayu.ui.search;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchAllTypeEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.ui.adapter.search.SearchAllTypeListAdapter;
import com.android.common.base.BaseDetailActivity;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The header views are plain fields filled in initCommonHeaderView, not by ButterKnife, so they
 * stay null until that hook has run.
 */
public class SearchAllTypeActivity extends BaseDetailActivity {

    /**
     * 搜索结果列表
     */
    @BindView(R.id.search_all_type_list)
    ListView mSearchAllTypeList;

    /**
     * 空界面
     */
    @BindView(R.id.search_all_type_ll)
    LinearLayout mSearchAllTypeLl;

    /**
     * 回退按钮
     */
    private ImageButton mSearchAllTypeBtnBack;

    /**
     * 图标
     */
    private ImageView mSearchAllTypeImgIcon;

    /**
     * 内容
     */
    private EditText mSearchAllTypeEtContent;

    /**
     * 取消
     */
    private TextView mSearchAllTypeTvCancle;

    /**
     * teaBean
     */
    private SearchAllTypeEntity.DataBean.TeaBean mTeaBean;

    /**
     * goodsBean
     */
    private SearchAllTypeEntity.DataBean.GoodsBean mGoodsBean;

    /**
     * shequBean
     */
    private SearchAllTypeEntity.DataBean.ShequBean mShequBean;

    /**
     * articleBean
     */
    private SearchAllTypeEntity.DataBean.ArticleBean mArticleBean;

    /**
     * videoBean
     */
    private SearchAllTypeEntity.DataBean.VideoBean mVideoBean;

    /**
     * puerHangqingBean
     */
    private SearchAllTypeEntity.DataBean.PuerHangqingBean mPuerHangqingBean;

    /**
     * sellerBean
     */
    private SearchAllTypeEntity.DataBean.SellerBean mSellerBean;

    /**
     * 关键词
     */
    private String mKeyWord;

    /**
     * SearchPresenter
     */
    private SearchPresenter mSearchPresenter;

    /**
     * InputMethodManager
     */
    private InputMethodManager imm;

    /**
     * 所有模块搜索结果列表集合
     */
    private List<Map<String,Object>> mSearchDatas = new ArrayList<>();

    @Override
    protected int getCommonHeaderLayout() {
        return R.layout.search_type_title;
    }

    @Override
    protected void initCommonHeaderView(View view) {
        // These lookups search the header view passed in, and bindViewIds and bindListeners then
        // use the fields they fill.
        super.initCommonHeaderView(view);
        mSearchAllTypeBtnBack = (ImageButton) view.findViewById(R.id.search_all_type_btn_back);
        mSearchAllTypeImgIcon = (ImageView) view.findViewById(R.id.search_all_type_img_icon);
        mSearchAllTypeEtContent = (EditText) view.findViewById(R.id.search_all_type_et_content);
        mSearchAllTypeTvCancle = (TextView) view.findViewById(R.id.search_all_type_tv_cancle);
    }

    /**
     * Gson gives a null model for empty input, and then no view changes. It uses imm from
     * bindViewIds and the header EditText, so both must exist before results arrive. Rows are
     * appended to mSearchDatas, which is never cleared here.
     */
    @Override
    protected void populateData(String data) {
        //隐藏软键盘
        imm.hideSoftInputFromWindow(mSearchAllTypeEtContent.getWindowToken(), 0);
        SearchAllTypeEntity model = new Gson().fromJson(data, SearchAllTypeEntity.class);
        if (model != null) {
            //所有模块信息
            mTeaBean = model.getData().getTea();
            mGoodsBean = model.getData().getGoods();
            mShequBean = model.getData().getShequ();
            mArticleBean = model.getData().getArticle();
            mVideoBean = model.getData().getVideo();
            mPuerHangqingBean = model.getData().getPuer_hangqing();
            mSellerBean = model.getData().getSeller();
            // The seller section never becomes a row; only its total reaches the adapter, with 0
            // standing for a missing seller bean.
            int numSeller = mSellerBean != null ? mSellerBean.getTotal() : 0;
            Map<String,Object> teaMap = new HashMap<>();
            Map<String,Object> goodsMap = new HashMap<>();
            Map<String,Object> shequMap = new HashMap<>();
            Map<String,Object> articleMap = new HashMap<>();
            Map<String,Object> videoMap = new HashMap<>();
            Map<String,Object> puerHangqingMap = new HashMap<>();

            // The list shows when at least one of the six non-seller beans has a nonzero total.
            // For example, tea total 0, goods null, article total 3 and the rest null shows the
            // list, while all six null or 0 shows the empty layout.
            if (!((mTeaBean == null || mTeaBean.getTotal() == 0) && (mGoodsBean == null || mGoodsBean.getTotal() == 0) && (mShequBean == null || mShequBean.getTotal() == 0) && (mArticleBean == null || mArticleBean.getTotal() == 0) && (mVideoBean == null || mVideoBean.getTotal() == 0) && (mPuerHangqingBean == null || mPuerHangqingBean.getTotal() == 0))) {
                mSearchAllTypeLl.setVisibility(View.GONE);
                mSearchAllTypeList.setVisibility(View.VISIBLE);
            } else {
                mSearchAllTypeLl.setVisibility(View.VISIBLE);
                mSearchAllTypeList.setVisibility(View.GONE);
            }
            // Rows follow the order of these blocks: tea, goods, shequ, article, video,
            // puerHangqing. A section is added only when its list is non-null and non-empty, so a
            // bean with a positive total and an empty list gets no row even though it made the
            // list visible above.
            if (this.mTeaBean != null) {
                int total = mTeaBean.getTotal();
                List<SearchAllTypeEntity.DataBean.TeaBean.ListBeanXXXX> list = mTeaBean.getList();
                if (list != null && list.size() > 0) {
                    // Each row map holds "type" naming the section, "total" as an Integer, and the
                    // items under a key of its own per section ("teaList" here, "articList" for
                    // articles).
                    teaMap.put("type", "tea");
                    teaMap.put("total", total);
                    teaMap.put("teaList", list);
                    mSearchDatas.add(teaMap);
                }
            }
            if (mGoodsBean != null) {
                int total = mGoodsBean.getTotal();
                List<SearchAllTypeEntity.DataBean.GoodsBean.ListBeanX> list = mGoodsBean.getList();
                if (list != null && list.size() > 0) {
                    goodsMap.put("type", "goods");
                    goodsMap.put("total", total);
                    goodsMap.put("goodsList", list);
                    mSearchDatas.add(goodsMap);
                }
            }
            if (mShequBean != null) {
                int total = mShequBean.getTotal();
                List<SearchAllTypeEntity.DataBean.ShequBean.ListBeanXXX> list = mShequBean.getList();
                if (list != null && list.size() > 0) {
                    shequMap.put("type", "shequ");
                    shequMap.put("total", total);
                    shequMap.put("shequList", list);
                    mSearchDatas.add(shequMap);
                }
            }
            if (mArticleBean != null) {
                int total = mArticleBean.getTotal();
                List<SearchAllTypeEntity.DataBean.ArticleBean.ListBean> list = mArticleBean.getList();
                if (list != null && list.size() > 0) {
                    articleMap.put("type", "article");
                    articleMap.put("total", total);
                    articleMap.put("articList", list);
                    mSearchDatas.add(articleMap);
                }
            }
            if (mVideoBean != null) {
                int total = mVideoBean.getTotal();
                List<SearchAllTypeEntity.DataBean.VideoBean.ListBeanXXXXX> list = mVideoBean.getList();
                if (list != null && list.size() > 0) {
                    videoMap.put("type", "video");
                    videoMap.put("total", total);
                    videoMap.put("videoList", list);
                    mSearchDatas.add(videoMap);
                }
            }
            if (mPuerHangqingBean !=null) {
                int total = mPuerHangqingBean.getTotal();
                List<SearchAllTypeEntity.DataBean.PuerHangqingBean.ListBeanXX> list = mPuerHangqingBean.getList();
                if (list != null && list.size() > 0) {
                    puerHangqingMap.put("type", "puerHangqing");
                    puerHangqingMap.put("total", total);
                    puerHangqingMap.put("puerHangqingList", list);
                    mSearchDatas.add(puerHangqingMap);
                }
            }
            // The adapter is created only when rows exist; otherwise the list keeps whatever
            // adapter it already had, or none.
            if (mSearchDatas != null && mSearchDatas.size()>0){
                SearchAllTypeListAdapter adapter = new SearchAllTypeListAdapter(this,mSearchDatas,mKeyWord,numSeller);
                mSearchAllTypeList.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void bindLayoutIds() {
        // ButterKnife.bind must follow setContentView so that the annotated ids exist when they
        // are looked up.
        setContentView(R.layout.search_all_type_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // The keyword is read once here and then used for the text box, the request in initDatas
        // and the adapter.
        mKeyWord = getIntent().getStringExtra("KeyWord");
        mSearchAllTypeEtContent.setText(mKeyWord);
        mSearchPresenter = new SearchPresenter(SearchAllTypeActivity.this, null);
        // 进入页面时不弹出软键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 输入法管理器
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void bindListeners() {
        // Cancel calls AppManager's finishAllActivity, while the back button below finishes only
        // this activity.
        mSearchAllTypeTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                AppManager.getAppManager().finishAllActivity();
            }
        });
        mSearchAllTypeBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchAllTypeActivity.this.finish();
            }
        });
        // A tap on the keyword box does not edit in place. It returns to SearchActivity, where
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing SearchActivity in the
        // task instead of stacking a new copy, and this page then ends through defultFinish.
        mSearchAllTypeEtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchAllTypeActivity.this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SearchAllTypeActivity.this.defultFinish();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Needs mKeyWord and mSearchPresenter from bindViewIds; the result is delivered to
        // mIOAuthCallBack from the base class.
        mSearchPresenter.getSearchAllTypeData(mKeyWord, mIOAuthCallBack);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before bindViewIds has created the presenter, and
        // detaching runs before the base class tears down.
        if (mSearchPresenter != null) {
            mSearchPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        return "所有综合搜索结果页";
    }
}
