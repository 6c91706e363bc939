/*
 * Shows the customer-service contact list, which is fetched and changed over a websocket through
 * MessageHelper. initDatas reads the saved login, sends a login message asking for contacts, and
 * loads the pinned contacts stored as JSON in DBModel. The helper's onContact callback then builds
 * the list with pinned contacts at the front. A long-press opens a menu to pin, unpin, mark read
 * or unread, or delete. Pinning is changed and saved locally at once, while delete and read
 * changes are sent to the server and applied only when onDialogdel or onHasread comes back.
 */
package com.android.chayu.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.message.KefuMessageListEntity;
import com.android.chayu.ui.adapter.KefuMessageListAdapter;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.models.DBModel;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息列表
 */

public class KefuMessageListActivity extends BaseDetailActivity {

    @BindView(R.id.kefu_message_lv_list)
    ListView mKefuMessageLvList;
    @BindView(R.id.kefu_message_list_rl_null)
    RelativeLayout mKefuMessageListRlNull;

    /**
     * Title passed in the "Title" extra; when it is null, bindViewIds shows the default title
     * "客服消息".
     */
    private String mTitle;
    /**
     * Filled in initDatas from SharedPreferences and used for the uid and session id of every
     * login message, so it must be loaded before any onReceive callback runs.
     */
    private LoginEntity mLoginEntity;

    /**
     * These header views are looked up by hand in initCommonHeaderView, not by ButterKnife, so
     * bindViewIds and bindListeners need that method to have run first.
     */
    TextView mCommonTxtTitle;
    ImageButton mCommonBtnBack;
    private MessageHelper mMessageHelper;
    /**
     * Position of the last long-pressed row. The menu actions, onDialogdel and onHasread all read
     * it, so they act on whichever row was long-pressed most recently.
     */
    private int mIndexPosition;
    private KefuMessageListAdapter mListAdapter;
    /**
     * Pinned contacts, stored as one JSON array through DBModel. Pin and unpin keep this list and
     * the adapter list in step, and the merge in onContact reads it.
     */
    private List<KefuMessageListEntity.ContactsBean> mTopMessageList;

    @Override
    protected void initCommonHeaderView(View view) {
        super.initCommonHeaderView(view);
        mCommonTxtTitle = (TextView) view.findViewById(R.id.common_txt_title);
        mCommonBtnBack = (ImageButton) view.findViewById(R.id.common_btn_back);
    }

    @Override
    protected int getCommonHeaderLayout() {
        return R.layout.common_header;
    }

    @Override
    protected void bindLayoutIds() {
        // The adapter and helper are created here because bindViewIds attaches the adapter and
        // bindListeners registers the helper's listener.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mTitle = this.getIntent().getStringExtra("Title");
        mListAdapter = new KefuMessageListAdapter(this);
        mMessageHelper = new MessageHelper(this);
        setContentView(R.layout.kefu_message_list);
    }

    @Override
    protected void bindViewIds() {
        ButterKnife.bind(this);
        mCommonTxtTitle.setText(mTitle == null ? "客服消息" : mTitle);
        mKefuMessageLvList.setAdapter(mListAdapter);
    }

    @Override
    protected void bindListeners() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mKefuMessageLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the nickname, avatar and toid go to ChatActivity, under the extras "Name",
                // "Avatar" and "Toid".
                KefuMessageListEntity.ContactsBean bean = (KefuMessageListEntity.ContactsBean) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(KefuMessageListActivity.this, ChatActivity.class);
                intent.putExtra("Name", bean.getNickname());
                intent.putExtra("Avatar", bean.getAvatar());
                intent.putExtra("Toid", bean.getToid());
                KefuMessageListActivity.this.startActivity(intent);
            }
        });

        mKefuMessageLvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                mIndexPosition = i;
                KefuMessageListEntity.ContactsBean bean = (KefuMessageListEntity.ContactsBean) adapterView.getItemAtPosition(i);
                // The menu items depend on the row's state: the first is "置顶" when the row is
                // unpinned and "取消置顶" when pinned, and the second is "已读" when num > 0 and "未读"
                // otherwise. For example, a pinned row with num 3 shows 取消置顶, 已读, 删除.
                DialogHelper.customAlert(KefuMessageListActivity.this, new DialogHelper.OnAlertConfirmItemClick() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String item = (String) adapterView.getItemAtPosition(i);
                        switch (item) {
                            case "置顶":
                                bean.setTop(true);
                                // Inserting at 0 first moves the old entry down by one, so it is
                                // removed at mIndexPosition + 1. For example, pinning row 2 adds
                                // the bean at 0 and then removes the copy that is now at 3.
                                mListAdapter.getList().add(0, bean);
                                mListAdapter.getList().remove(mIndexPosition + 1);
                                mListAdapter.notifyDataSetChanged();
                                mTopMessageList.add(bean);
                                // The whole pinned list is saved again each time, as JSON under
                                // the bean's cuid.
                                DBModel.saveOrUpdate(bean.getCuid(), new Gson().toJson(mTopMessageList));
                                break;
                            case "取消置顶":
                                bean.setTop(false);
                                // The bean leaves the pinned list before it is placed again, so
                                // the size now counts only the remaining pins and the bean lands
                                // right after them. For example, with 3 pins, unpinning one puts
                                // it back at index 2.
                                mTopMessageList.remove(bean);
                                mListAdapter.getList().remove(mIndexPosition);
                                mListAdapter.getList().add(mTopMessageList.size(), bean);
                                mListAdapter.notifyDataSetChanged();
                                DBModel.saveOrUpdate(bean.getCuid(), new Gson().toJson(mTopMessageList));
                                break;
                            case "删除":
                                // Deleting asks for confirmation and then only sends a "dialogdel"
                                // request. The row is removed later, in onDialogdel, once the
                                // server reports success.
                                DialogHelper.customAlert(KefuMessageListActivity.this, "确定要删除吗？", "删除", "取消", new DialogHelper.OnAlertConfirmClick() {
                                    @Override
                                    public void OnClick() {
                                        String sendTxt = "{\"type\":\"dialogdel\",\"cuid\":\"" + bean.getToid() + "\"}";
                                        mMessageHelper.sendWebSocketWorker(sendTxt);
                                    }
                                });
                                break;
                            case "未读":
                                // "未读" sends hasread with unread 1 and "已读" sends it without that
                                // field. onHasread then flips num locally.
                                String sendTxt = "{\"type\":\"hasread\",\"cuid\":\"" + bean.getToid() + "\",\"unread\":1}";
                                mMessageHelper.sendWebSocketWorker(sendTxt);
                                break;
                            case "已读":
                                String readTxt = "{\"type\":\"hasread\",\"cuid\":\"" + bean.getToid() + "\"}";
                                mMessageHelper.sendWebSocketWorker(readTxt);
                                break;
                        }
                    }
                }, (!bean.isTop() ? "置顶" : "取消置顶"), (bean.getNum() > 0 ? "已读" : "未读"), "删除");
                return true;
            }
        });

        mMessageHelper.setOnMessageListener(new MessageHelper.OnMessageListener() {
            @Override
            public void onSend(JSONObject json) {

            }

            @Override
            public void onReceive(JSONObject json) {
                // Each successful "receive" message resends the same login message that initDatas
                // sends, asking the server again for the contact list.
                String sendTxt = "{\"type\":\"login\",\"uid\":" + mLoginEntity.getData().getUserInfo().getUid() + ",\"contacts\":\"\",\"sessionid\":\"" + mLoginEntity.getData().getSessionid() + "\"}";
                mMessageHelper.sendWebSocketWorker(sendTxt);
            }

            @Override
            public void onRecords(JSONObject json) {
            }

            @Override
            public void onContact(KefuMessageListEntity listEntity) {
                // A null entity or an empty contact list ends loading and shows the empty view
                // instead of the list.
                if (listEntity == null || listEntity.getContacts() == null || listEntity.getContacts().size() <= 0) {
                    mParentLinearLayout.removeOnLoadView();
                    mKefuMessageLvList.setVisibility(View.GONE);
                    mKefuMessageListRlNull.setVisibility(View.VISIBLE);
                    return;
                }
                // Merges server contacts with the pins. A contact whose cuid equals the user's uid
                // and whose id matches a pin is replaced at the front by the stored pin bean. Any
                // other contact is appended once, and contains() stops it being added again for
                // each pin it is checked against. For example, contacts [A, B] with pins [B] give
                // [B(stored), A].
                List<KefuMessageListEntity.ContactsBean> beanList = new ArrayList<>();
                for (int i = 0; i < listEntity.getContacts().size(); i++) {
                    KefuMessageListEntity.ContactsBean bean = listEntity.getContacts().get(i);
                    if (mTopMessageList != null && mTopMessageList.size() > 0) {
                        for (KefuMessageListEntity.ContactsBean topMessageBean : mTopMessageList) {
                            if (bean.getCuid().equals(String.valueOf(mLoginEntity.getData().getUserInfo().getUid())) && bean.getId().equals(topMessageBean.getId())) {
                                for (KefuMessageListEntity.ContactsBean mBean : beanList) {
                                    if (mBean.getId().equals(bean.getId())) {
                                        beanList.remove(bean);
                                        break;
                                    }
                                }
                                // The stored pin is shown rather than the fresh server bean, so
                                // its fields come from the saved JSON. Each match goes in at 0, so
                                // pins found later appear above earlier ones.
                                beanList.add(0, topMessageBean);
                                break;
                            } else {
                                if (!beanList.contains(bean)) {
                                    beanList.add(bean);
                                }
                            }
                        }
                    } else {
                        beanList.add(bean);
                    }
                }
                mListAdapter.setList(beanList);
                mListAdapter.notifyDataSetChanged();
                mKefuMessageLvList.setVisibility(View.VISIBLE);
                mKefuMessageListRlNull.setVisibility(View.GONE);
                mParentLinearLayout.showAllChildView();
            }

            @Override
            public void onError() {
                mKefuMessageLvList.setVisibility(View.GONE);
                mKefuMessageListRlNull.setVisibility(View.VISIBLE);
                mParentLinearLayout.showOnFailView();
            }

            @Override
            public void onDialogdel() {
                // Removes the row chosen at the last long-press, and switches to the empty view
                // when no rows remain.
                mListAdapter.getList().remove(mIndexPosition);
                mListAdapter.notifyDataSetChanged();
                if (mListAdapter.getList().size() == 0) {
                    mKefuMessageLvList.setVisibility(View.GONE);
                    mKefuMessageListRlNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHasread() {
                // Toggles the unread count to match the menu choice: a row with num 5 was marked
                // read and becomes 0, and a row with num 0 was marked unread and becomes 1.
                KefuMessageListEntity.ContactsBean bean = mListAdapter.getList().get(mIndexPosition);
                if (bean.getNum() > 0) {
                    bean.setNum(0);
                } else {
                    bean.setNum(1);
                }
                mListAdapter.getList().set(mIndexPosition, bean);
                mListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUpload(JSONObject json) {
            }
        });
    }

    @Override
    protected void initDatas() {
        // Runs on every resume through resumeRefreshData, so the login message is resent and the
        // pins are reloaded from DBModel each time.
        mParentLinearLayout.startOnLoadView();
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity",
                LoginEntity.class);
        // 获取联系人列表
        String sendTxt = "{\"type\":\"login\",\"uid\":" + mLoginEntity.getData().getUserInfo().getUid() + ",\"contacts\":\"\",\"sessionid\":\"" + mLoginEntity.getData().getSessionid() + "\"}";
        mMessageHelper.sendWebSocketWorker(sendTxt);
        // The pins are read back under the user's uid as a string, and a user with no saved record
        // starts with an empty list.
        DBModel dbModel = DBModel.get(String.valueOf(mLoginEntity.getData().getUserInfo().getUid()));
        if (dbModel != null) {
            mTopMessageList = new Gson().fromJson(dbModel.Description, new TypeToken<List<KefuMessageListEntity.ContactsBean>>() {
            }.getType());
        } else {
            mTopMessageList = new ArrayList<>();
        }
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper's websocket before the activity is torn down, so no more replies are
        // handled for it.
        mMessageHelper.closeWebSocket();
        super.onDestroy();
    }

    @Override
    protected void populateData(String json) {

    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics name is whatever title the header shows, the default or the passed
        // "Title".
        return mCommonTxtTitle.getText().toString();
    }
}
