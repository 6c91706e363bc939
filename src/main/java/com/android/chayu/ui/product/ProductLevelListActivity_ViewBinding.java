/*
 * Assigns each annotated view field of the list activity by looking up its id in a source view,
 * and sets those fields back to null in unbind. The one-argument constructor uses the window's
 * decor view as the source. Each lookup goes through ButterKnife's required-view helpers, which
 * throw when an id is missing or the view has the wrong type. The same fourteen fields are set in
 * the constructor and cleared in unbind.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.flowLayout.TagFlowLayout;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableHeaderGrideView;

public class ProductLevelListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are being filled; it becomes null after unbind, which marks the
     * binding as spent.
     */
    private ProductLevelListActivity target;

    public ProductLevelListActivity_ViewBinding(ProductLevelListActivity target) {
        // The decor view contains the whole content hierarchy, so every id set by setContentView
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public ProductLevelListActivity_ViewBinding(ProductLevelListActivity target, View source) {
        this.target = target;
        target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
        target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
        target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
        target.mProductLevelListIvGif = Utils.findRequiredViewAsType(source, R.id.product_level_list_iv_gif, "field 'mProductLevelListIvGif'", ImageView.class);
        target.mProductLevelListAllLayout = Utils.findRequiredViewAsType(source, R.id.product_level_list_all_layout, "field 'mProductLevelListAllLayout'", FrameLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", PullableHeaderGrideView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
        target.mProductLevelListLlLoadFail = Utils.findRequiredViewAsType(source, R.id.common_ll_load_fail, "field 'mProductLevelListLlLoadFail'", LinearLayout.class);
        target.mProductLevelListLlPullRefresh = Utils.findRequiredViewAsType(source, R.id.product_level_list_ll_pull_refresh, "field 'mProductLevelListLlPullRefresh'", LinearLayout.class);
        target.mProductLevelListTflCategory = Utils.findRequiredViewAsType(source, R.id.product_level_list_tfl_category, "field 'mProductLevelListTflCategory'", TagFlowLayout.class);
        // The divider is declared as a plain View, so it needs no type check and uses
        // findRequiredView.
        target.mProductLevelListTflDivider = Utils.findRequiredView(source, R.id.product_level_list_tfl_divider, "field 'mProductLevelListTflDivider'");
        target.mProductLevelListLlHead = Utils.findRequiredViewAsType(source, R.id.product_level_list_ll_head, "field 'mProductLevelListLlHead'", LinearLayout.class);
        target.mProductLevelListLlTranLayout = Utils.findRequiredViewAsType(source, R.id.product_level_list_ll_tran_layout, "field 'mProductLevelListLlTranLayout'", LinearLayout.class);
        target.mProductLevelListRgGroup = Utils.findRequiredViewAsType(source, R.id.product_level_list_rg_group, "field 'mProductLevelListRgGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ProductLevelListActivity target = this.target;
        // A second call fails with IllegalStateException, because the first call has already
        // cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any later use of them
        // will meet null.
        target.mCommonBtnBack = null;
        target.mCommonBtnRight = null;
        target.mCommonTxtTitle = null;
        target.mProductLevelListIvGif = null;
        target.mProductLevelListAllLayout = null;
        target.mContentView = null;
        target.mRefreshView = null;
        target.mProductLevelListLlLoadFail = null;
        target.mProductLevelListLlPullRefresh = null;
        target.mProductLevelListTflCategory = null;
        target.mProductLevelListTflDivider = null;
        target.mProductLevelListLlHead = null;
        target.mProductLevelListLlTranLayout = null;
        target.mProductLevelListRgGroup = null;
    }
}
