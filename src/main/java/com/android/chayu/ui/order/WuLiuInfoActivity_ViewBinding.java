/*
 * Ties the six view fields of WuLiuInfoActivity to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. unbind may be called only once and empties each field it filled.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class WuLiuInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is the marker that rejects a second call.
     */
    private WuLiuInfoActivity target;

    public WuLiuInfoActivity_ViewBinding(WuLiuInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WuLiuInfoActivity_ViewBinding(WuLiuInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the id is absent or the view has a different
        // type.
        target.mWuliuCompanyPic = Utils.findRequiredViewAsType(source, R.id.wuliu_company_pic, "field 'mWuliuCompanyPic'", ImageView.class);
        target.mWuliuTvCompany = Utils.findRequiredViewAsType(source, R.id.wuliu_tv_company, "field 'mWuliuTvCompany'", TextView.class);
        target.mWuliuTvOrdernum = Utils.findRequiredViewAsType(source, R.id.wuliu_tv_ordernum, "field 'mWuliuTvOrdernum'", TextView.class);
        target.mWuliuTvStatus = Utils.findRequiredViewAsType(source, R.id.wuliu_tv_status, "field 'mWuliuTvStatus'", TextView.class);
        target.mWuliuLvProgress = Utils.findRequiredViewAsType(source, R.id.wuliu_lv_progress, "field 'mWuliuLvProgress'", ListView.class);
        target.mWuliuNoInfo = Utils.findRequiredViewAsType(source, R.id.wuliu_no_info, "field 'mWuliuNoInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WuLiuInfoActivity target = this.target;
        // Calling unbind twice fails here rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to these views.
        target.mWuliuCompanyPic = null;
        target.mWuliuTvCompany = null;
        target.mWuliuTvOrdernum = null;
        target.mWuliuTvStatus = null;
        target.mWuliuLvProgress = null;
        target.mWuliuNoInfo = null;
    }
}
