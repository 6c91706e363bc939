/*
 * Shows a sales ranking of products that can be switched between a weekly and a yearly board and
 * filtered by category tag. A request built from mTagId and mType goes through ProductPresenter,
 * with this activity as its view. onSuccess fills the share parameters, the board description and
 * the tag row, then reveals the content after a short delay; onError only hides the loading
 * indicators and reveals the content. Changing the radio button or the selected tag updates mType
 * or mTagId and calls resumeRequestData, which shows a loading dialog, resets the page index and
 * requests again. Tapping a row opens ProductDetailActivity for that row's goods id.
 */
package com.android.chayu.ui.product;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.product.ProductTopListEntity;
import com.android.chayu.mvp.presenter.ProductPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.product.ProductTopListAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.flowLayout.FlowLayout;
import com.android.chayu.views.flowLayout.TagAdapter;
import com.android.chayu.views.flowLayout.TagFlowLayout;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 产品-销售排行榜
 */
public class ProductTopListActivity extends BaseListViewActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.product_top_list_tfl_category)
    TagFlowLayout mProductTopListTflCategory;
    @BindView(R.id.product_top_list_ll_head)
    LinearLayout mProductTopListLlHead;
    @BindView(R.id.product_top_list_rb_week)
    RadioButton mProductTopListRbWeek;
    @BindView(R.id.product_top_list_rb_year)
    RadioButton mProductTopListRbYear;
    @BindView(R.id.product_top_list_rg)
    RadioGroup mProductTopListRg;
    @BindView(R.id.product_top_list_txt_desc)
    TextView mProductTopListTxtDesc;
    @BindView(R.id.product_top_list_iv_gif)
    ImageView mProductTopListIvGif;
    @BindView(R.id.product_top_list_all_layout)
    LinearLayout mProductTopListAllLayout;
    @BindView(R.id.product_top_list_tfl_divider)
    View mProductTopListTflDivider;

    //标签id
    private int mTagId;
    //请求刷新类型    周排行-0，年度排行-1
    private String mType;
    //分类点击选中位置
    private int mCatgoryPos = 0;

    /**
     * Created in bindViewId with this activity passed as both context and BaseView.
     */
    private ProductPresenter mProductPresenter;
    /**
     * Share popup anchored to the right title-bar button; its share data is replaced on every
     * successful load.
     */
    private NavBarListPopupWindow mNavBarListPopupWindow;
    //产品周度、年度排名返回实体类
    private ProductTopListEntity mProductTopListEntity;

    @Override
    protected boolean getIsShowLoadMore() {
        // Load-more is off, so each tag and type combination is shown from the first page only.
        return false;
    }

    @Override
    protected void bindLayoutId() {
        setContentView(R.layout.product_top_list_activity);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; bindViewId and bindListener both use these fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        StatusBarUtil.setStatusBar(ProductTopListActivity.this, R.color.white, false);
        // The content layout stays hidden until onSuccess or onError reveals it, and tag 0 with
        // the weekly type are the parameters of the first request.
        mProductPresenter = new ProductPresenter(this, this);
        mCommonTxtTitle.setText("销售排行榜");
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        //初始化右上角弹窗
        mNavBarListPopupWindow = new NavBarListPopupWindow(ProductTopListActivity.this, mCommonBtnRight, 3);
        //初始化请求标签id
        mTagId = 0;
        //设置请求刷新类型为周排行
        mType = "0";
        //设置加载动画显示
        mProductTopListIvGif.setVisibility(View.VISIBLE);
        //总布局隐藏
        mProductTopListAllLayout.setVisibility(View.INVISIBLE);
        //加载加载动画
        ImageLoaderUtil.loadLocalGif(ProductTopListActivity.this, R.mipmap.icon_load_gif, mProductTopListIvGif);
    }

    @Override
    protected void bindListener() {
        //返回事件
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        //周、年度排行切换事件
        mProductTopListRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves mType unchanged, yet the data is still requested again.
                switch (checkedId) {
                    case R.id.product_top_list_rb_week:
                        mType = "0";
                        break;
                    case R.id.product_top_list_rb_year:
                        mType = "1";
                        break;
                    default:
                        break;
                }
                resumeRequestData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are JSONObjects from the adapter; a row without goods_id sends an empty
                // string as the "Id" extra.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (jsonObject != null) {
                    String productId = JSONUtil.get(jsonObject, "goods_id", "");
                    Intent intent = new Intent(ProductTopListActivity.this, ProductDetailActivity.class);
                    intent.putExtra("Id", productId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initList() {
        // Also reached through resumeRequestData after any filter change; the current mTagId and
        // mType pick the board, and mIOAuthCallBack receives the list rows.
        mProductPresenter.getProductTopListData(mTagId, mType, mIOAuthCallBack);
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return new ProductTopListAdapter(ProductTopListActivity.this);
    }

    /**
     * 分类、排行数据请求成功回调
     *
     * @param baseEntity 基类
     */
    @Override
    public void onSuccess(BaseEntity baseEntity) {
        //隐藏加载框
        UIHelper.hideOnLoadingDialog();
        // The cast assumes a ProductTopListEntity arrives here; share, sortList and tagList are
        // all read from its data.
        mProductTopListEntity = (ProductTopListEntity) baseEntity;
        //设置右上角弹窗分享参数
        ProductTopListEntity.DataBean.ShareBean shareBean = mProductTopListEntity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());
        //设置榜单简介
        List<ProductTopListEntity.DataBean.SortListBean> mSortListBean = mProductTopListEntity.getData().getSortList();
        // sortList is read by position: index 0 holds the weekly description and index 1 the
        // yearly one, so the list needs both entries when the year board is shown.
        if (mType.equals("0")) {
            mProductTopListTxtDesc.setText(mSortListBean.get(0).getDesc());
        } else {
            mProductTopListTxtDesc.setText(mSortListBean.get(1).getDesc());
        }
        //初始化分类
        initCategory();
        // The reveal runs 400 ms later on a Handler bound to the calling thread's looper; it first
        // jumps the list back to row 0, then swaps the loading image for the content.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(0);
                //隐藏加载动画
                mProductTopListIvGif.setVisibility(View.GONE);
                //显示总布局
                mProductTopListAllLayout.setVisibility(View.VISIBLE);
            }
        }, 400);
    }

    /**
     * 分类、排行数据请求失败回调
     *
     * @param result 错误信息
     */
    @Override
    public void onError(String result) {
        //隐藏加载框
        UIHelper.hideOnLoadingDialog();
        //隐藏加载动画
        mProductTopListIvGif.setVisibility(View.GONE);
        //显示总布局
        mProductTopListAllLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {

    }

    /**
     * 初始化分类标签
     */
    private void initCategory() {
        // Rebuilt from the latest response on every success. An empty or null tag list hides the
        // tag row and its divider and returns, leaving any earlier adapter in place.
        final List<ProductTopListEntity.DataBean.TagListBean> tagListBeen = mProductTopListEntity.getData().getTagList();
        if (tagListBeen != null && tagListBeen.size() > 0) {
            //设置显示
            mProductTopListTflCategory.setVisibility(View.VISIBLE);
            //设置分割线可见
            mProductTopListTflDivider.setVisibility(View.VISIBLE);
        } else {
            //设置消失
            mProductTopListTflCategory.setVisibility(View.GONE);
            //设置分割线消失
            mProductTopListTflDivider.setVisibility(View.GONE);
            return;
        }
        //填充tag数据
        List<String> tags = new ArrayList<>();
        tags.clear();
        for (int i = 0; i < tagListBeen.size(); i++) {
            tags.add(tagListBeen.get(i).getName());
        }
        // Inflating with attachToRoot false takes layout parameters from the tag layout but leaves
        // adding each TextView to the layout itself.
        final TagAdapter adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String info) {
                TextView tv = (TextView) LayoutInflater.from(ProductTopListActivity.this).inflate(R.layout.flow_layout_text,
                        mProductTopListTflCategory, false);
                //设置tag文本
                tv.setText(info);
                return tv;
            }
        };
        //设置适配器
        mProductTopListTflCategory.setAdapter(adapter);
        //选中位置
        adapter.setSelectedList(mCatgoryPos);
        mProductTopListTflCategory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true reports the click as handled; category changes are acted on in
                // the select listener below.
                return true;
            }
        });
        //设置选中事件
        mProductTopListTflCategory.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first position of the selected set is used, so the row works as a
                // single choice. For example, picking the third tag gives mCatgoryPos 2 and takes
                // mTagId from the id of tagList entry 2, which must parse as an integer.
                List<Integer> newList = new ArrayList<>();
                for (Integer pos : selectPosSet) {
                    newList.add(pos);
                }
                mCatgoryPos = newList.get(0);
                //设置请求分类tagId
                mTagId = Integer.valueOf(tagListBeen.get(mCatgoryPos).getId());
                //设置选中标签
                adapter.setSelectedList(mCatgoryPos);
                //重新请求数据
                resumeRequestData();
            }
        });
    }

    /**
     * 重新请求数据
     */
    private void resumeRequestData() {
        //显示加载框
        UIHelper.showOnLoadingDialog(this, "数据加载中", false);
        //恢复首页页码
        mPageIndex = mBaseApplication.getFirstPageIndex();
        // The page index is reset first so the request for the new tag or type starts at the first
        // page; the loading dialog shown here is hidden in onSuccess or onError.
        initList();
    }

    @Override
    protected View addFooterViewToLayout() {
        return null;
    }
}
