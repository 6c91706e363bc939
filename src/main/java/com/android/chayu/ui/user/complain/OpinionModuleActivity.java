/*
 * Shows a list of modules fetched through UserPresenter and returns the tapped one to the screen
 * that started it for a result. bindViewId reads the caller's index extra and creates the
 * presenter with this activity as its view. initData requests the modules, and onSuccess fills the
 * list. A tap packs the name, position and id into a result intent and then finishes.
 */
package com.android.chayu.ui.user.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.AdviceModuleEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.OpinionModuleAdapter;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

public class OpinionModuleActivity extends BaseActivity implements BaseView {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.opinion_module_lv)
    ListView mOpinionModuleLv;
    private UserPresenter mUserPresenter;
    private OpinionModuleAdapter mOpinionModuleAdapter;
    private List<AdviceModuleEntity.DataBean.ListBean> mTypeBeanList;
    /**
     * Position passed in by the caller under the index extra. getExtras must be non-null, and
     * getInt gives 0 when the extra is absent.
     */
    private int index = -1;
    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.opiniion_module_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("所属板块");
        mUserPresenter = new UserPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        index = bundle.getInt("index");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mOpinionModuleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This intent only carries result data back through setResult; its target class is
                // not launched from here.
                Intent intent = new Intent(OpinionModuleActivity.this, OpinionAndComplaintNewActivity.class);
                // mTypeBeanList is non-null here because rows only become clickable once onSuccess
                // has found the list non-empty and set the adapter.
                intent.putExtra("name", mTypeBeanList.get(position).getName());
                intent.putExtra("index", position);
                intent.putExtra("type", mTypeBeanList.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mUserPresenter.adviceModule();
    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        mTypeBeanList =((AdviceModuleEntity)entity).getData().getList();
        // The caller's index is handed to the adapter along with the fetched list.
        mOpinionModuleAdapter = new OpinionModuleAdapter(this,mTypeBeanList,index);
        // With a null or empty list no adapter is set, so the list stays blank and no row can be
        // tapped.
        if(mTypeBeanList !=null && mTypeBeanList.size() > 0) {
            mOpinionModuleLv.setAdapter(mOpinionModuleAdapter);
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroy() {
        // Detaches this activity from the presenter that was created in bindViewId.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
