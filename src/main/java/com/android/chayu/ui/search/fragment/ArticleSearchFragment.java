/*
 * A list fragment whose hooks supply nothing: no adapter, a layout id of zero, and empty view
 * binding, listener, list loading and extra setup steps.
 */
package com.android.chayu.ui.search.fragment;

import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;

public class ArticleSearchFragment extends BaseListViewFragment{
    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return null;
    }

    @Override
    protected int bindLayoutId() {
        return 0;
    }

    @Override
    protected void bindViewId() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initList() {

    }

    @Override
    protected void initOthers() {

    }
}
