/*
 * Lists the user's complaints and lets the user open one or file a new one. initData requests the
 * complaints through UserPresenter with an inline callback that either fills the list with a fresh
 * adapter or shows the no-data layout. The apply button and the no-data text both open the apply
 * screen with request code 1, and a RESULT_OK from it reruns initData so a newly filed complaint
 * appears. Tapping a row opens the detail screen with that complaint's id.
 */
package com.android.chayu.ui.user.complain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserComplaintEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserComplaintAdapter;
import com.android.common.base.BaseRequestFragment;

import java.util.List;

public class ComplaintFragment extends BaseRequestFragment {

    @BindView(R.id.user_complaint_lv_complaint)
    ListView mUserComplaintLvComplaint;
    @BindView(R.id.user_complaint_tv_zanwu)
    TextView mUserComplaintTvZanwu;
    //无数据时
    @BindView(R.id.user_complaint_ll_zanwu)
    LinearLayout mUserComplaintLlZanwu;

    @BindView(R.id.ll_complaint)
    LinearLayout mLlComplaint;
    @BindView(R.id.user_complaint_tv_apply_for)
    Button mUserComplaintTvApplyFor;
    /**
     * Shown when the list has items; it and the no-data layout are always toggled opposite each
     * other.
     */
    @BindView(R.id.user_complaint_ll_data)
    LinearLayout mUserComplaintLlData;

    private UserPresenter mUserPresenter;


    @Override
    protected int bindLayoutId() {
        return R.layout.complaint_fragment;
    }


    @Override
    protected void bindViewId() {
        // bindListener dereferences the bound views, so binding has to happen before it; mView is
        // the layout inflated by the base class.
        ButterKnife.bind(this, mView);
        // No view is passed; the complaint results arrive through the callback handed to
        // getUserComplaintInfo instead.
        mUserPresenter = new UserPresenter(getActivity(), null);
    }

    @Override
    protected void bindListener() {
        mUserComplaintLvComplaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the ListBean items given to UserComplaintAdapter in initData, which is
                // what makes this cast hold.
                UserComplaintEntity.DataBean.ListBean itemAtPosition = (UserComplaintEntity.DataBean.ListBean) parent.getItemAtPosition(position);
                String complaintId = itemAtPosition.getId();
                Intent intent = new Intent(getActivity(), UserComplaintDetailActivity.class);
                intent.putExtra("ComplaintId", complaintId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });


        mUserComplaintTvApplyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserComplaintApplyForListActivity.class);
                // Request code 1 is what onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mUserComplaintTvZanwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserComplaintApplyForListActivity.class);
                // Uses the same request code, so either entry point triggers the reload; this one
                // opens without the slide-in animation.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void initData() {
        mUserPresenter.getUserComplaintInfo("1", "20", new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                UserComplaintEntity complaintEntity = (UserComplaintEntity) entity;
                List<UserComplaintEntity.DataBean.ListBean> list = complaintEntity.getData().getList();
                // A new adapter is built on every load rather than updating the old one, so a
                // reload replaces the whole list.
                if (list != null && list.size() > 0) {
                    mUserComplaintLlData.setVisibility(View.VISIBLE);
                    mUserComplaintLlZanwu.setVisibility(View.GONE);
                    //加载数据
                    UserComplaintAdapter adapter = new UserComplaintAdapter(getActivity(), list);
                    mUserComplaintLvComplaint.setAdapter(adapter);
                } else {
                    //显示暂无投诉提示
                    mUserComplaintLlZanwu.setVisibility(View.VISIBLE);
                    mUserComplaintLlData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the apply screen reloads; a cancelled apply leaves the list as it
        // was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before bindViewId created the presenter.
        if(mUserPresenter!=null){
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
