/*
 * Shows the user's system messages on the shared paged list base. initList asks the presenter for
 * one page using the base's mPageIndex and mPageSize, and hands mIOAuthCallBack as the callback,
 * while this activity also gets the typed entity through its own onSuccess. A long press opens a
 * dialog to pin, unpin or delete a message, and a tap reads the item's jumpParam object and
 * forwards its fields to CommonToNextActivityUtil. After a pin, unpin or delete, initDeleteAndTop
 * goes back to the first page and reloads. The presenter is built in bindViewId, so that step must
 * run before the first initList, and it is detached in onDestroy.
 */
package com.android.chayu.ui.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserLogOut;
import com.android.chayu.mvp.entity.user.UserServiceMsgInfoEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.user.UserServiceAdapter;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

import org.json.JSONObject;

public class UserServiceMessageActivity extends BaseListViewActivity implements BaseView  {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;

    /**
     * Replaced by onSuccess with the data list of the last message entity received.
     */
    private List<UserServiceMsgInfoEntity.DataBean.ListBean> mListBeanList;
    private UserPresenter mUserPresenter;
    /**
     * Kept as a field so the pin and delete handlers can call notifyDataSetChanged on the same
     * instance the base list uses.
     */
    private UserServiceAdapter mUserServiceAdapter;
    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
       // Assigns the field and returns the same adapter, so the base class and this activity share
       // one instance.
       return mUserServiceAdapter=new UserServiceAdapter(this);
    }

    @Override
    protected void initList() {
        // Page index and size go out as strings; mPageIndex is set by the base class or reset by
        // initDeleteAndTop before this call.
        mUserPresenter.getUserServiceMsgInfo(String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_service_msg_activity);
        // Binding must follow setContentView, or the back button and title lookups would not find
        // the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        // This activity fills both constructor arguments; its onSuccess and onError satisfy
        // BaseView.
        mUserPresenter = new UserPresenter(this, this);
        mCommonTxtTitle.setText("系统消息");
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are JSONObjects from the JSON adapter; a null item skips the dialog, but
                // the long press is still consumed.
                final JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);


                if (null != jsonObject) {
                    // A "toped" value above 0 means the message is pinned. For example, toped = 1
                    // offers "取消置顶", which sends 0, and toped = 0 offers "置顶", which sends 1.
                    int topValue = JSONUtil.get(jsonObject, "toped", 0);
                    DialogHelper.customAlert(UserServiceMessageActivity.this, new DialogHelper.OnAlertConfirmItemClick() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            String itemName = (String) parent.getItemAtPosition(position);
                            // Switches on the visible label text, so these case strings must match
                            // the labels passed to customAlert exactly.
                            switch (itemName) {
                                case "取消置顶"://取消置顶
                                    topAndNoTop(jsonObject, 0);
                                    break;
                                case "置顶"://置顶
                                    topAndNoTop(jsonObject, 1);
                                    break;
                                case "删除":
                                    //删除
                                    String messageId = JSONUtil.get(jsonObject, "id", "");
                                    // A separate BaseView receives the delete result, so it only
                                    // shows the returned message as a toast and errors are
                                    // ignored; the activity's own onSuccess is not called.
                                    mUserPresenter.deleteServiceMsg(messageId, new BaseView() {
                                        @Override
                                        public void onSuccess(BaseEntity entity) {
                                            UserLogOut userLogOut = (UserLogOut) entity;
                                            UIHelper.showToast(UserServiceMessageActivity.this, userLogOut.getMsg());

                                        }

                                        @Override
                                        public void onError(String msg) {

                                        }
                                    });
                                    // The reload starts as soon as the delete request has been
                                    // sent, not from its callback.
                                    initDeleteAndTop();
                                    mUserServiceAdapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }, topValue > 0 ? "取消置顶" : "置顶", "删除");

                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(position);
                if (null != jsonObject) {
                    // Each field falls back to "" (and type to 0) when it is missing, so
                    // gotoNextActivity always gets the five key/value pairs below.
                    JSONObject jumpParam = JSONUtil.getJsonObject(jsonObject, "jumpParam");
                    String orderAutoIncrement = JSONUtil.get(jumpParam, "freight_parentid", "");
                    String jumpId = JSONUtil.get(jumpParam, "id", "");
                    String orderSn = JSONUtil.get(jumpParam, "orderSn", "");
                    String telePhone = JSONUtil.get(jumpParam, "tel", "");
                    String title = JSONUtil.get(jumpParam, "title", "");
                    // Type is read as an int and passed as text; a missing type becomes "0".
                    String type = String.valueOf(JSONUtil.get(jumpParam, "type", 0));
                    String url = JSONUtil.get(jumpParam, "url", "");
                    String params[][] = {{"OrderAutoIncrement", orderAutoIncrement}, {"Id", jumpId}, {"OrderId", orderSn}, {"TelePhone", telePhone}, {"Url", url}};
                    CommonToNextActivityUtil.gotoNextActivity(UserServiceMessageActivity.this, type, params);
                }

            }
        });


    }

    /**
     * 置顶或取消置顶指定ID的消息
     *
     * @param type 1 置顶，0 取消置顶
     */
    private void topAndNoTop(JSONObject jsonObject, int type) {
        // The id must be digit text because it goes through Integer.parseInt; an empty or
        // non-numeric id throws NumberFormatException there.
        String id = JSONUtil.get(jsonObject, "id", "");
        //置顶接口
        mUserPresenter.getServiceMsgTop("top", Integer.parseInt(id), type, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                UserLogOut userLogOut = (UserLogOut) entity;
                UIHelper.showToast(UserServiceMessageActivity.this, userLogOut.getMsg());
            }

            @Override
            public void onError(String msg) {

            }
        });
        // Rewinds and reloads right after the request is sent; notifyDataSetChanged redraws with
        // whatever data the adapter holds now.
        initDeleteAndTop();
        mUserServiceAdapter.notifyDataSetChanged();


    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when bindViewId never ran, so detaching is skipped.
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        UserServiceMsgInfoEntity userServiceMsgInfoEntity = (UserServiceMsgInfoEntity) entity;
        // Only stores the page's items in mListBeanList and does not touch the views.
        mListBeanList = userServiceMsgInfoEntity.getData().getList();
    }


    @Override
    public void onError(String msg) {

    }

    /**
     * 删除操作执行完成之后 置顶操作执行完成之后
     */
    public void initDeleteAndTop() {
        // Resets to the application's first page index so the reload asks for the first page
        // again.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        initList();
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics tag is the title text set in bindViewId, so it needs the bound title view.
        return mCommonTxtTitle.getText().toString();
    }

}
