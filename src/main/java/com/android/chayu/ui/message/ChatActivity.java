/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the "Toid" extra, talking to the
 * server through MessageHelper with hand-built JSON strings whose "type" is login, records,
 * messagenum, send, upload or hasread. Server replies come back through the OnMessageListener
 * callbacks, which turn history records, echoes of the user's own sends and incoming messages into
 * ChatEntity rows held by ChatAdapter. A login request goes out from initOthers and again on
 * resume. A successful contact reply then asks for the newest 10 records, and each pull for more
 * asks for the page before the history_time cursor of the previous reply. The user can add text,
 * emoji tokens, album or camera images, and an optional product card.
 */
package com.android.chayu.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.message.KefuMessageListEntity;
import com.android.chayu.mvp.entity.user.UserSellerEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.user.PhotoHelper;
import com.android.chayu.utils.ExpressionUtil;
import com.android.chayu.utils.KeyBoardUtils;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseModelListViewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.BitmapUtils;
import com.android.common.utils.DateUtils;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseModelListViewActivity {
    /**
     * Logged-in user read from SharedPreferences under "LoginEntity"; its avatar marks rows the
     * local user sent, so it must be loaded before records or goods echoes arrive.
     */
    private LoginEntity mLoginEntity;
    private ChatEmojiHelper mChatEmojiHelper;
    private EmojiAdapter mEmojiAdapter;
    private String mName;
    private String mAvatar;
    private PhotoHelper mPhotoHelper;
    private MessageHelper mMessageHelper;
    /**
     * Peer user id; it filters incoming messages, addresses each send and upload, and names the
     * conversation in records, hasread and messagenum requests.
     */
    private String mToid;
    /**
     * Throttle state for sendQuick: mSecondTime holds the previous attempt's time and mSpaceTime
     * the gap in milliseconds.
     */
    private long mFirstTime;
    private long mSecondTime;
    private long mSpaceTime;
    private ChatAdapter mChatAdapter;
    /**
     * Product extras; when GoodsId is non-null, initProduct appends a product card after the first
     * page of history.
     */
    private String mGoodsId;
    private String mTitle;
    private String mPrice;
    private String mImage;
    /**
     * Peer phone number from the getUserPhone reply, used by the dial confirmation.
     */
    private String mMobile;
    /**
     * Paging cursor: the history_time of the last records reply, sent back by initList to fetch
     * the page before it.
     */
    private String mHistoryTime;
    private UserPresenter mUserPresenter;
    /**
     * Number of older-page requests since the last first-page request; onContact resets it to 0.
     */
    private int mCount=0;

    @Override
    protected ChatAdapter getBaseJsonAdapter() {
        // Reads mToid, mGoodsId and mMessageHelper, which bindLayoutId sets, so it must not run
        // before that method.
        mChatAdapter = new ChatAdapter(this, mToid, mGoodsId, mMessageHelper);
        return mChatAdapter;
    }

    @Override
    protected void initList() {
        // With no rows shown there is no page to go back from, so the pull does nothing.
        if (mChatAdapter.getList().size()<1){
            return;
        }
        // A non-zero count makes onRecords prepend the reply instead of replacing the list.
        mCount++;
        // Asks for 10 records older than mHistoryTime; since each reply updates the cursor, every
        // pull walks back one more page.
        String sendTxt = " {\"type\":\"records\",\"num\":\"" + "10" + "\",\"cuid\":\"" + mToid + "\",\"history_time\":\"" + mHistoryTime + "\"}";
        mMessageHelper.sendWebSocketWorker(sendTxt);
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics screen name is the peer's display name.
        return mName;
    }

    @Override
    protected void initOthers() {
        // Login goes first; the records request is only sent from onContact once the server
        // answers.
        loginWebSocket();
        // mIsFirtst is a base-class flag; it is set true here and cleared by onContact.
        mIsFirtst = true;
        // Starts the emoji grid on the full set, the same data the chat_rb_1 tab shows.
        mEmojiAdapter.setDatas(mChatEmojiHelper.getEmoji());
        mEmojiAdapter.notifyDataSetChanged();

        //初始化页面判断有无手机号码
        mUserPresenter = new UserPresenter(this, null);
        // The phone button is shown only when the reply has status true and a seller record; in
        // that case the mobile number is kept for the dial dialog. Errors and empty replies hide
        // the button.
        mUserPresenter.getUserPhone(mToid, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                UserSellerEntity sellerEntity = (UserSellerEntity) entity;
                if (sellerEntity == null || !sellerEntity.isStatus() || sellerEntity.getData() == null || sellerEntity.getData().getSeller() == null) {
                    mChatIbPhone.setVisibility(View.GONE);
                } else {
                    mMobile = sellerEntity.getData().getSeller().getMobile();
                    mChatIbPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String result) {
                mChatIbPhone.setVisibility(View.GONE);
            }
        });

    }

    private void initProduct() {
        // Runs only when the screen was opened with a GoodsId extra; the card is stamped with the
        // current time, and its ProductBean gets 1 here, while cards parsed from the server get 2.
        if (mGoodsId != null) {
            ChatEntity entity = new ChatEntity();
            entity.setMsg("goods");
            entity.setProductBean(new ChatEntity.ProductBean(mGoodsId, mTitle, mPrice, mImage, 1));
            // Row type 3 is a product card; types 1 and 2 mark rows from the local user and from
            // the peer.
            entity.setType(3);
            entity.setStime(DateUtils.getLongformatString(System.currentTimeMillis()));
            mChatAdapter.add(entity);
        }
    }


    @Override
    protected boolean getIsHideLoadMore() {
        // Hides the base-class load-more footer; older history comes through pull-to-refresh via
        // initList instead.
        return true;
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // Extras and helpers are set up here, before the content view, because getBaseJsonAdapter
        // reads mToid, mGoodsId and mMessageHelper.
        mName = getIntent().getStringExtra("Name");
        mAvatar = getIntent().getStringExtra("Avatar");
        mToid = getIntent().getStringExtra("Toid");
        mGoodsId = getIntent().getStringExtra("GoodsId");
        mTitle = getIntent().getStringExtra("Title");
        mPrice = getIntent().getStringExtra("Price");
        mImage = getIntent().getStringExtra("Image");
        mEmojiAdapter = new EmojiAdapter(this);
        mChatEmojiHelper = new ChatEmojiHelper(this);
        mMessageHelper = new MessageHelper(this);
        mPhotoHelper = new PhotoHelper(this, false);
        setContentView(R.layout.chat);
    }

    @Override
    protected void bindViewId() {
        // Fills the @BindView fields declared at the end of the class, so no view may be touched
        // before this call.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText(mName);
        mCommonTxtRightText.setText("最近联系");
        mChatGvEmoji.setAdapter(mEmojiAdapter);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        //发送
        mChatTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toolbar action first hides the emoji panel.
                mChatRlSmile.setVisibility(View.GONE);
                // send() applies the 2-second throttle and ignores blank input.
                send();
            }
        });
        //相册
        mChatIbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatRlSmile.setVisibility(View.GONE);
                mPhotoHelper.doOpenAlbum();
            }
        });
        //相机
        mChatIbPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatRlSmile.setVisibility(View.GONE);
                mPhotoHelper.doOpenCamera();
            }
        });
        //打电话
        mChatIbPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatRlSmile.setVisibility(View.GONE);
                // Without a number from getUserPhone a tap does nothing.
                if (TextUtils.isEmpty(mMobile)) {
                    return;
                }
                DialogHelper.customAlert(ChatActivity.this, "确定要拨打 " + mMobile + " 吗？", "拨打", "取消", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMobile)));
                    }
                });
            }
        });
        //表情
        mChatIbSmile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is closed, the keyboard is hidden first and the panel is shown
                // 300 ms later; a second tap hides the panel at once.
                if (mChatRlSmile.getVisibility() == View.GONE) {
                    KeyBoardUtils.closeKeybord(mChatEtContent, ChatActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mChatRlSmile.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                } else {
                    mChatRlSmile.setVisibility(View.GONE);
                }
            }
        });
        //最近联系
        mCommonTxtRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recent contacts list, titled with the same text as this button.
                Intent intent = new Intent(ChatActivity.this, KefuMessageListActivity.class);
                intent.putExtra("Title", "最近联系");
                startActivity(intent);
            }
        });
        //举报
        mChatIbReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatRlSmile.setVisibility(View.GONE);
                // Reporting starts only after confirmation; ReportActivity gets the peer id as
                // "Uid".
                DialogHelper.customAlert(ChatActivity.this, "确定要举报此用户吗？", "确定", "取消", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        Intent intent = new Intent(ChatActivity.this, ReportActivity.class);
                        intent.putExtra("Uid", mToid);
                        startActivity(intent);
                    }
                });
            }
        });
        //输入框
        mChatEtContent.addTextChangedListener(new TextWatcher() {

            private String mEditable = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, even only spaces, turns the send label to the main colour, and empty
                // text turns it grey; send() still trims and rejects blank text.
                if (s.toString().length() > 0) {
                    mChatTvSend.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    mChatTvSend.setTextColor(getResources().getColor(R.color.grey_64));
                }

            }
        });
        mChatEtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input brings up the keyboard and closes the emoji panel, the reverse
                // of the smile button.
                KeyBoardUtils.openKeybord(mChatEtContent, ChatActivity.this);
                mChatRlSmile.setVisibility(View.GONE);
            }
        });
        //表情标签选择
        mChatRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab 0 shows recently used emoji, tab 1 the full set, and tab 2 sends the current
                // text.
                switch (checkedId) {
                    case R.id.chat_rb_0:
                        mEmojiAdapter.setDatas(mChatEmojiHelper.getNearEmoji());
                        mEmojiAdapter.notifyDataSetChanged();
                        break;
                    case R.id.chat_rb_1:
                        mEmojiAdapter.setDatas(mChatEmojiHelper.getEmoji());
                        mEmojiAdapter.notifyDataSetChanged();
                        break;
                    case R.id.chat_rb_2:
                        send();
                        break;
                }

            }
        });
        //表情选择
        mChatGvEmoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are JSONObjects whose "val" becomes an [s:val] token, e.g. "hi" plus
                // val "smile" gives "hi[s:smile]".
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                // Records the pick so it appears under the recent tab.
                mChatEmojiHelper.saveNearEmoji(jsonObject);
                String text = mChatEtContent.getText().toString() + "[s:" + JSONUtil.get(jsonObject, "val", "") + "]";
                // The whole text is re-rendered, so every token matching the pattern, old and new,
                // is shown as its emoji image; setText then replaces the box's content.
                SpannableString spannableString = ExpressionUtil.
                        getExpressionString(ChatActivity.this, text, "\\[[s:]*[a-zA-Z0-9\\u4e00-\\u9fa5\\_\\-]+\\]", mChatEmojiHelper.getEmoji());
                mChatEtContent.setText(spannableString);
            }
        });
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any message row dismisses both the keyboard and the emoji panel.
                KeyBoardUtils.closeKeybord(mChatEtContent, ChatActivity.this);
                mChatRlSmile.setVisibility(View.GONE);
            }
        });
        //设置回调接口
        mMessageHelper.setOnMessageListener(new MessageHelper.OnMessageListener() {
            @Override
            public void onContact(KefuMessageListEntity entity) {
                // On a good status this starts a fresh history load: mCount 0 makes the next
                // records reply replace the list, the request carries no history_time so it gets
                // the newest 10, and a messagenum request for this peer follows.
                if (entity.isStatus()) {
                    mIsFirtst = false;
                    mCount = 0;
                    String sendTxt = "{\"type\":\"records\",\"num\":\"10\",\"cuid\":\"" + mToid + "\"}";
                    mMessageHelper.sendWebSocketWorker(sendTxt);
                    sendTxt = "{\"type\":\"messagenum\",\"cuid\":\"" + mToid + "\"}";
                    mMessageHelper.sendWebSocketWorker(sendTxt);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onDialogdel() {

            }

            @Override
            public void onRecords(JSONObject json) {
                // On a failed status the list is left alone and the refresh is ended with code 2
                // instead of 0.
                if (JSONUtil.get(json, "status", false)) {
                    List<ChatEntity> list = new ArrayList<>();
                    JSONArray jsonArray = JSONUtil.getArray(json, "records");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // TYPE picks the row kind (1 text, 2 image, 3 goods), and T gives the
                            // sender: "local" rows get type 1 and the logged-in user's avatar,
                            // others get type 2 and the peer avatar from the extras.
                            String type = JSONUtil.get(jsonObject, "TYPE", "");
                            String T = JSONUtil.get(jsonObject, "T", "");

                            ChatEntity entity = new ChatEntity();
                            if (type.equals("1")) {
                                entity.setMsg("msg");
                                if (T.equals("local")) {
                                    entity.setType(1);
                                    entity.setAvatar(mLoginEntity.getData().getUserInfo().getAvatar());
                                } else {
                                    entity.setType(2);
                                    entity.setAvatar(mAvatar);
                                }
                                // DATE arrives as "yyyy-MM-dd HH:mm:ss"; it is parsed to
                                // milliseconds and reformatted by DateUtils as the row's display
                                // time.
                                entity.setStime(DateUtils.getLongformatString(DateUtils.getDateTimeLong(JSONUtil.get(jsonObject, "DATE", ""), "yyyy-MM-dd HH:mm:ss")));
                                entity.setContent(JSONUtil.get(jsonObject, "M", ""));
                                list.add(entity);
                            } else if (type.equals("2")) {
                                entity.setMsg("image");
                                if (T.equals("local")) {
                                    entity.setType(1);
                                    entity.setAvatar(mLoginEntity.getData().getUserInfo().getAvatar());
                                } else {
                                    entity.setType(2);
                                    entity.setAvatar(mAvatar);
                                }
                                JSONObject img = JSONUtil.getJsonObject(jsonObject, "img");
                                // Width and height arrive as strings and are parsed to int for the
                                // ImgBean, e.g. "640" and "480".
                                int width = Integer.parseInt(JSONUtil.get(img, "width", ""));
                                int height = Integer.parseInt(JSONUtil.get(img, "height", ""));
                                String src = JSONUtil.get(img, "src", "");
                                entity.setImgBean(new ChatEntity.ImgBean(width, height, src));
                                entity.setStime(DateUtils.getLongformatString(DateUtils.getDateTimeLong(JSONUtil.get(jsonObject, "DATE", ""), "yyyy-MM-dd HH:mm:ss")));
                                list.add(entity);
                            } else if (type.equals("3")) {
                                // A goods record without a goods object adds no row, and records
                                // with any other TYPE are skipped as well.
                                JSONObject goods = JSONUtil.getJsonObject(jsonObject, "goods");
                                if (goods != null) {
                                    if (T.equals("local")) {
                                        entity.setAvatar(mLoginEntity.getData().getUserInfo().getAvatar());
                                    } else {
                                        entity.setAvatar(mAvatar);
                                    }
                                    entity.setMsg("goods");
                                    entity.setProductBean(new ChatEntity.ProductBean(JSONUtil.get(goods, "goodsid", ""), JSONUtil.get(goods, "title", ""), JSONUtil.get(goods, "price", ""), JSONUtil.get(goods, "thumb", ""), 2));
                                    entity.setType(3);
                                    entity.setStime(DateUtils.getLongformatString(DateUtils.getDateTimeLong(JSONUtil.get(jsonObject, "DATE", ""), "yyyy-MM-dd HH:mm:ss")));
                                    list.add(entity);
                                }
                            }
                        }
                    }
                    // Stored on every successful reply, even an empty one, so the next initList
                    // continues from here.
                    mHistoryTime = JSONUtil.get(json, "history_time", "");
                    // mCount is 0 only for a first-page records reply, which replaces the list
                    // and scrolls to the bottom. After initList has run, replies are older pages
                    // and are inserted at index 0 so they appear above what is already shown.
                    if (mCount==0) {
                        mChatAdapter.setList(list);
                        mListView.setSelection(mListView.getBottom());
                    } else {
                        mChatAdapter.getList().addAll(0, list);
                    }

                    if (mCount==0) {
                        // The product card is added only after the first page, so it sits below
                        // the newest history and is not repeated on older pages.
                        initProduct();
                    }
                    mChatAdapter.notifyDataSetChanged();
                    // The pull-to-refresh callback may be null when no pull is running; 0 ends the
                    // pull as a success.
                    if (mPullToRefreshFinish != null) {
                        mPullToRefreshFinish.refreshFinish(0);
                    }

                } else {
                    if (mPullToRefreshFinish != null) {
                        mPullToRefreshFinish.refreshFinish(2);
                    }
                }
            }

            @Override
            public void onUpload(JSONObject json) {
                // The upload reply gives the image size and url, which are re-sent as a send
                // message whose content is "[img=W*H]url[/img]"; e.g. width 640 and height 480
                // give "[img=640*480]url[/img]". The row appears only when onSend gets the echo.
                String width = JSONUtil.get(json, "width", "");
                String height = JSONUtil.get(json, "height", "");
                String imgurl = JSONUtil.get(json, "imgurl", "");
                String sendTxt = "{\"type\":\"send\",\"ruid\":\"" + mToid + "\",\"content\":\"[img=" + width + "*" + height + "]" + imgurl + "[/img]\"}";
                mMessageHelper.sendWebSocketWorker(sendTxt);
            }

            @Override
            public void onSend(JSONObject json) {
                // Echo of the local user's own send; the row is added only now, and then the input
                // box is cleared and the list scrolled down.
                JSONObject jsonObject = JSONUtil.getJsonObject(json, "data");
                ChatEntity entity = new ChatEntity();
                entity.setContent(JSONUtil.get(jsonObject, "content", ""));
                entity.setAvatar(JSONUtil.get(jsonObject, "avatar", ""));
                entity.setCuid(JSONUtil.get(jsonObject, "ruid", ""));
                String type = JSONUtil.get(jsonObject, "type", "");
                if (type.equals("1")) {
                    entity.setMsg("msg");
                    entity.setType(1);
                    // time may carry a fraction; it is parsed as a double and truncated, so
                    // "153.9" is stored as "153".
                    entity.setTime(String.valueOf((int) Double.parseDouble(JSONUtil.get(jsonObject, "time", ""))));
                    entity.setStime(JSONUtil.get(jsonObject, "stime", ""));
                } else if (type.equals("2")) {
                    entity.setMsg("image");
                    JSONObject img = JSONUtil.getJsonObject(jsonObject, "img");
                    int width = Integer.parseInt(JSONUtil.get(img, "width", ""));
                    int height = Integer.parseInt(JSONUtil.get(img, "height", ""));
                    String src = JSONUtil.get(img, "src", "");
                    entity.setImgBean(new ChatEntity.ImgBean(width, height, src));
                    entity.setType(1);
                    entity.setTime(String.valueOf((int) Double.parseDouble(JSONUtil.get(jsonObject, "time", ""))));
                    entity.setStime(JSONUtil.get(jsonObject, "stime", ""));
                } else if (type.equals("3")) {
                    JSONObject goods = JSONUtil.getJsonObject(jsonObject, "goods");
                    if (goods != null) {
                        // Goods echoes use the logged-in user's avatar instead of the avatar in
                        // the reply.
                        entity.setAvatar(mLoginEntity.getData().getUserInfo().getAvatar());
                        entity.setMsg("goods");
                        entity.setProductBean(new ChatEntity.ProductBean(JSONUtil.get(goods, "goodsid", ""), JSONUtil.get(goods, "title", ""), JSONUtil.get(goods, "price", ""), JSONUtil.get(goods, "thumb", ""), 2));
                        entity.setType(3);
                        entity.setStime(JSONUtil.get(jsonObject, "stime", ""));
                    }
                }
                mChatAdapter.add(entity);
                mChatAdapter.notifyDataSetChanged();
                mChatEtContent.setText("");
                mListView.setSelection(mListView.getBottom());


            }

            @Override
            public void onReceive(JSONObject json) {
                JSONObject jsonObject = JSONUtil.getJsonObject(json, "data");
                ChatEntity entity = new ChatEntity();
                String suid = JSONUtil.get(jsonObject, "suid", "");
                String ruid = JSONUtil.get(jsonObject, "ruid", "");

                // A message is kept only when the peer is its sender or receiver; messages between
                // other users are dropped.
                if (!mToid.equals(ruid) && !mToid.equals(suid)) {
                    return;
                }
                String type = JSONUtil.get(jsonObject, "type", "");
                if (type.equals("1")) {
                    entity.setMsg("msg");
                    // Incoming rows are type 2, placed on the peer's side.
                    entity.setType(2);
                    entity.setContent(JSONUtil.get(jsonObject, "content", ""));
                    entity.setAvatar(JSONUtil.get(jsonObject, "avatar", ""));
                    entity.setCuid(JSONUtil.get(jsonObject, "ruid", ""));
                    entity.setTime(String.valueOf((int) Double.parseDouble(JSONUtil.get(jsonObject, "time", ""))));
                    entity.setStime(JSONUtil.get(jsonObject, "stime", ""));
                } else if (type.equals("2")) {
                    entity.setMsg("image");
                    JSONObject img = JSONUtil.getJsonObject(jsonObject, "img");
                    int width = Integer.parseInt(JSONUtil.get(img, "width", ""));
                    int height = Integer.parseInt(JSONUtil.get(img, "height", ""));
                    String src = JSONUtil.get(img, "src", "");
                    entity.setImgBean(new ChatEntity.ImgBean(width, height, src));
                    entity.setType(2);
                    entity.setContent(JSONUtil.get(jsonObject, "content", ""));
                    entity.setAvatar(JSONUtil.get(jsonObject, "avatar", ""));
                    entity.setCuid(JSONUtil.get(jsonObject, "ruid", ""));
                    entity.setTime(String.valueOf((int) Double.parseDouble(JSONUtil.get(jsonObject, "time", ""))));
                    entity.setStime(JSONUtil.get(jsonObject, "stime", ""));
                } else if (type.equals("3")) {
                    JSONObject goods = JSONUtil.getJsonObject(jsonObject, "goods");
                    if (goods != null) {
                        entity.setAvatar(JSONUtil.get(jsonObject, "avatar", ""));
                        entity.setMsg("goods");
                        entity.setProductBean(new ChatEntity.ProductBean(JSONUtil.get(goods, "goodsid", ""), JSONUtil.get(goods, "title", ""), JSONUtil.get(goods, "price", ""), JSONUtil.get(goods, "thumb", ""), 2));
                        entity.setType(3);
                        entity.setStime(JSONUtil.get(jsonObject, "stime", ""));
                    }
                }
                mChatAdapter.add(entity);
                mChatAdapter.notifyDataSetChanged();
                // Each received message is followed by a hasread request for this peer while the
                // conversation is on screen.
                String sendTxt = "{\"type\":\"hasread\",\"cuid\":\"" + mToid + "\"}";
                mMessageHelper.sendWebSocketWorker(sendTxt);
                mListView.setSelection(mListView.getBottom());
            }

            @Override
            public void onHasread() {

            }
        });
    }

    @Override
    protected void resumeRefreshData() {
        // Reloads the login from storage and logs the socket in again; without a valid login the
        // screen is closed, whereas loginWebSocket opens the login page instead.
        super.resumeRefreshData();
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity != null && mLoginEntity.isStatus()) {
            // uid is written unquoted, as a JSON number, and contacts is sent as an empty string.
            String sendTxt = "{\"type\":\"login\",\"uid\":" + mLoginEntity.getData().getUserInfo().getUid() + ",\"contacts\":\"\"," + "\"sessionid\":\"" + mLoginEntity.getData().getSessionid() + "\"}";
            mMessageHelper.sendWebSocketWorker(sendTxt);
        } else {
            defultFinish();
        }
    }

    private void loginWebSocket() {
        // Sends the same login message as resumeRefreshData; only the fallback differs, opening
        // LoginNewActivity and leaving this screen open.
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        if (mLoginEntity != null && mLoginEntity.isStatus()) {
            String sendTxt = "{\"type\":\"login\",\"uid\":" + mLoginEntity.getData().getUserInfo().getUid() + ",\"contacts\":\"\"," + "\"sessionid\":\"" + mLoginEntity.getData().getSessionid() + "\"}";
            mMessageHelper.sendWebSocketWorker(sendTxt);
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }


    private void upload(String file) {
        // Decodes the image file and sends it inline as a base64 JPEG data URI; the server's
        // answer reaches onUpload, which sends the image message itself.
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        String sendTxt = "{\"type\":\"upload\",\"ruid\":\"" + mToid + "\",\"base64\":\"data:image/jpeg;base64," + BitmapUtils.getBitmap2StrByBase64(bitmap) + "\"}";
        mMessageHelper.sendWebSocketWorker(sendTxt);
    }

    private void send() {
        // The throttle runs before the blank check, so even a tap with an empty box restarts the
        // 2-second window.
        if (!sendQuick()) return;
        String content = mChatEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // content is user text, so it is escaped as a JSON string literal
        String sendTxt = "{\"type\":\"send\",\"ruid\":\"" + mToid + "\",\"content\":" + JSONObject.quote(content) + "}";
        // The input is not cleared here; onSend clears it when the server echoes the message.
        mMessageHelper.sendWebSocketWorker(sendTxt);
        KeyBoardUtils.closeKeybord(mChatEtContent, this);
    }

    private boolean sendQuick() {
        // On the first call mSecondTime is 0, so the gap is the whole clock value and passes. Each
        // call stores its time even when refused: taps at 10000 and 11500 ms give a gap of 1500,
        // so the second tap is refused, and a third must come 2000 ms after 11500, not after
        // 10000.
        mFirstTime = System.currentTimeMillis();
        mSpaceTime = mFirstTime - mSecondTime;
        mSecondTime = mFirstTime;
        if (mSpaceTime < 2000) {
            UIHelper.showToast(this, "信息发送过快");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Gallery picks go to choose and camera shots to crop, and
        // the path that dealPath returns for the cropped result is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // 100: photo taken, 200: picked from gallery, 300: cropped
            switch (requestCode) {
                case 200:
                    if (data != null) {
                        mPhotoHelper.choose(data.getData());
                    }
                    break;
                case 100:
                    mPhotoHelper.crop();
                    break;
                case 300:
                    upload(mPhotoHelper.dealPath());
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the socket and detaches the presenter before the base class tears down.
        mMessageHelper.closeWebSocket();
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * These views are filled by ButterKnife.bind in bindViewId and are null before it.
     */
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_txt_right_text)
    TextView mCommonTxtRightText;
    @BindView(R.id.chat_et_content)
    EditText mChatEtContent;
    @BindView(R.id.chat_tv_send)
    TextView mChatTvSend;
    @BindView(R.id.chat_rl_smile)
    LinearLayout mChatRlSmile;
    @BindView(R.id.chat_rg_menu)
    RadioGroup mChatRgMenu;
    @BindView(R.id.chat_rb_0)
    RadioButton mChatRb0;
    @BindView(R.id.chat_rb_1)
    RadioButton mChatRb1;
    @BindView(R.id.chat_rb_2)
    RadioButton mChatRb2;
    @BindView(R.id.chat_gv_emoji)
    GridView mChatGvEmoji;
    @BindView(R.id.chat_ib_image)
    ImageButton mChatIbImage;
    @BindView(R.id.chat_ib_photo)
    ImageButton mChatIbPhoto;
    /**
     * Its visibility is set by the getUserPhone reply in initOthers.
     */
    @BindView(R.id.chat_ib_phone)
    ImageButton mChatIbPhone;
    @BindView(R.id.chat_ib_smile)
    ImageButton mChatIbSmile;
    @BindView(R.id.chat_ib_report)
    ImageButton mChatIbReport;
}
