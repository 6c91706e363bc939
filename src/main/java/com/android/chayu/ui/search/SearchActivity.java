/*
 * A search entry screen that reads a search type and tag from the launching intent, fetches the
 * list of search types through SearchPresenter, then loads hot words for the current type and
 * page, and shows recent keywords stored per type in shared preferences. Typing requests
 * suggestions, which replace the main scroll view with a list. Pressing enter, tapping a hot word,
 * a history entry or a suggestion opens a result activity chosen from mType and mTag, with the
 * keyword in the "KeyWord" extra. mType and mPageNo are shared state: picking a type in the grid
 * or going back resets the page to 1 and reloads both hot words and history. The header views are
 * looked up in initCommonHeaderView, and bindViewIds and bindListeners use them, so that lookup
 * has to run first.
 */
package com.android.chayu.ui.search;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.search.SearchHotEntity;
import com.android.chayu.mvp.entity.search.SearchTopAllEntity;
import com.android.chayu.mvp.entity.search.SearchTypeEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.search.SearchTypeAdapter;
import com.android.chayu.ui.adapter.tea.TeaListViewAdapter;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.MultipleTextViewGroup;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseDetailActivity {
    /**
     * Message view of the no-network layout, bound by ButterKnife from the content view.
     */
    @BindView(R.id.default_load_no_network_txt_str)
    TextView mDefaultLoadNoNetworkTxtStr;
    /**
     * Retry button of the no-network layout; its click runs initDatas again.
     */
    @BindView(R.id.default_load_no_network_txt_load)
    TextView mDefaultLoadNoNetworkTxtLoad;

    /**
     * Cancel and confirm buttons of the clear-history popup; both are found in initPop.
     */
    private TextView cancle;
    private TextView submit;
    /**
     * Confirmation popup shown before the history for the current type is cleared.
     */
    private PopupWindow mPopupWindow;
    /**
     * Type entries from populateData; a grid position indexes straight into this list, so it must
     * be filled before the grid can be clicked.
     */
    private List<SearchTypeEntity.DataBean.ListBean> mListBeanList;
    private boolean isChangedType = false;
    private SearchPresenter mSearchPresenter;
    /**
     * Current search type, 1 unless the intent says otherwise. It picks the result activity, the
     * header icon, the preference key for history and the type sent with the hot-word request.
     */
    private int mType = 1;
    /**
     * Default keyword from the hot-word response. It becomes the edit text hint and is searched
     * when enter is pressed on an empty box.
     */
    private String mSearchKeyword;
    /**
     * Hot words for the current type and page; a tap position in the word group indexes into this
     * list.
     */
    private List<String> mHotWordsList;
    /**
     * Page of hot words to request; the change button cycles it through 1 to 4.
     */
    private int mPageNo = 1;
    private InputMethodManager imm;
    /**
     * Keyword of the latest submitted search; saveHistoryWords stores this value, and the more
     * button forwards it.
     */
    private String mKeyWord;
    /**
     * Raw comma-joined history string for the current type, as last read by showHistory.
     */
    private String mHistoryKeyWords;
    /**
     * History split into entries, newest first.
     */
    private String[] mHistoryKeyWordsArr;

    @BindView(R.id.search_ll_type)
    LinearLayout mSearchLlType;
    @BindView(R.id.search_mgv_type)
    CustomGridView mSearchMgvType;
    @BindView(R.id.search_tv_change_hot)
    TextView mSearchTvChangeHot;
    @BindView(R.id.search_tv_delete_history)
    TextView mSearchTvDeleteHistory;
    @BindView(R.id.search_tv_history1)
    TextView mSearchTvHistory1;
    @BindView(R.id.search_tv_history2)
    TextView mSearchTvHistory2;
    @BindView(R.id.search_tv_history3)
    TextView mSearchTvHistory3;
    @BindView(R.id.search_ll_history_search)
    LinearLayout mSearchLlHistorySearch;
    @BindView(R.id.search_tv_more)
    TextView mSearchTvMore;
    @BindView(R.id.search_mtvg_hot_word)
    MultipleTextViewGroup mSearchMtvgHotWord;
    @BindView(R.id.search_have_datas)
    ScrollView mSearchHaveDatas;
    @BindView(R.id.search_rl_no_network)
    RelativeLayout mSearchRlNoNetWork;
    @BindView(R.id.search_lv_top_search)
    ListView mSearchLvTopSearch;
    /**
     * Tag from the launching intent, 0 by default. When it is 1, back finishes the activity, and
     * types 2 and 6 route with a "Tag" extra.
     */
    private int mTag = 0;

    /**
     * Opens results for the tapped history TextView's text, using the same type routing as the
     * enter key. It does not change mKeyWord or reorder the stored history.
     */
    private class MyTvHistoryOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            TextView view = (TextView) v;
            // Routing by mType. For example, mType 5 opens SearchTeaTypeActivity with Type 7, and
            // mType 1 opens SearchAllTypeActivity with no Type extra.
            switch (mType) {
                case 1:
                    intent = new Intent(SearchActivity.this, SearchAllTypeActivity.class);
                    break;
                case 2:
                    if (mTag == 1) {
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Tag", mTag);
                    } else {
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                    }
                    intent.putExtra("Type", 1);
                    break;
                // With mTag 1, type 6 goes to SearchTeaTypeActivity with Type 5; otherwise it goes
                // to SearchMarketTypeActivity.
                case 6:
                    if (mTag == 1) {
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Tag", mTag);
                        intent.putExtra("Type", 5);
                        break;
                    } else {
                        intent = new Intent(SearchActivity.this, SearchMarketTypeActivity.class);
                    }
                    break;
                case 8:
                    intent = new Intent(SearchActivity.this, SearchTopicTypeActivity.class);
                    break;
                case 5:
                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                    intent.putExtra("Type", 7);
                    break;
                case 14:
                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                    intent.putExtra("Type", 9);
                    break;
                case 11:
                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                    intent.putExtra("Type", 6);
                    break;
                case 12:
                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                    intent.putExtra("Type", 3);
                    break;
            }
            // The keyword is put as the view's CharSequence text, not as a String.
            intent.putExtra("KeyWord", view.getText());
            startActivity(intent);
        }
    }

    /**
     * Header views, assigned in initCommonHeaderView from the header layout rather than by
     * ButterKnife.
     */
    LinearLayout mSearchBack;
    EditText mSearchEtContent;
    ImageView mSearchImgClose;
    TextView mSearchTvCancle;
    ImageView mSearchImgIcon;

    private TextView pop_msg;

    /**
     * Finds the search box, icon, clear, cancel and back views inside the header. The later setup
     * steps dereference these fields.
     */
    @Override
    protected void initCommonHeaderView(View headerView) {
        super.initCommonHeaderView(headerView);
        mSearchImgIcon = (ImageView) headerView.findViewById(R.id.search_img_icon);
        mSearchImgClose = (ImageView) headerView.findViewById(R.id.search_img_close);
        mSearchEtContent = (EditText) headerView.findViewById(R.id.search_et_content);
        mSearchTvCancle = (TextView) headerView.findViewById(R.id.search_tv_cancle);
        mSearchBack = (LinearLayout) headerView.findViewById(R.id.search_back);
    }

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(SearchActivity.this, R.color.white, false);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
    }

    /**
     * Creates the presenter and reads Type and Tag from the intent, then sets the header state for
     * that type and prepares the keyboard and the popup.
     */
    @Override
    protected void bindViewIds() {
        mSearchBack.setVisibility(View.GONE);
        mSearchPresenter = new SearchPresenter(this, null);
        mType = getIntent().getIntExtra("Type", 1);
        mTag = getIntent().getIntExtra("Tag", 0);
        // Type 1 is the mode that shows the type grid with no back button; any other type hides
        // the grid and shows back.
        if (mType == 1) {
            mSearchBack.setVisibility(View.GONE);
            mSearchLlType.setVisibility(View.VISIBLE);
        } else {
            mSearchBack.setVisibility(View.VISIBLE);
            mSearchLlType.setVisibility(View.GONE);
        }
        // Sets the header icon for the starting type. Type 1 and unknown types keep the icon from
        // the layout.
        switch (mType) {
            case 2:
                mSearchImgIcon.setImageResource(R.mipmap.search_chaping_icon);
                break;
            case 6:
                mSearchImgIcon.setImageResource(R.mipmap.search_shiji_icon);
                break;
            case 5:
                mSearchImgIcon.setImageResource(R.mipmap.search_wenzhang_icon);
                break;
            case 14:
                mSearchImgIcon.setImageResource(R.mipmap.search_shipin_icon);
                break;
            case 11:
                mSearchImgIcon.setImageResource(R.mipmap.search_cangpin_icon);
                break;
            case 12:
                mSearchImgIcon.setImageResource(R.mipmap.search_hangqing_icon);
                break;
            case 8:
                mSearchImgIcon.setImageResource(R.mipmap.search_quanzi_icon);
                break;
            default:
                break;
        }
        // 设置键盘如何显示
        SearchActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // for: 获取键盘输入法管理类的实例。
        imm = (InputMethodManager) SearchActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        // The popup is built here so the delete-history button can show it later.
        initPop();
    }

    /**
     * Wires every interaction on the screen. Most handlers read mType, and several also read mTag,
     * to decide where a search goes.
     */
    @Override
    protected void bindListeners() {
        // Clearing the text also fires afterTextChanged with an empty string, which hides this
        // button. The suggestion list is swapped back for the main scroll view.
        mSearchImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.mSearchEtContent.setText("");
                SearchActivity.this.mSearchLvTopSearch.setVisibility(View.GONE);
                SearchActivity.this.mSearchHaveDatas.setVisibility(View.VISIBLE);
            }
        });
        mSearchEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each non-empty edit sends a suggestion request, but only while the network is
            // available. The clear button is visible only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (Constant.isNetworkAvailable(SearchActivity.this)) {
                        getKeywordList(s.toString());
                    }
                    mSearchImgClose.setVisibility(View.VISIBLE);
                } else {
                    mSearchImgClose.setVisibility(View.GONE);
                }
            }
        });
        mDefaultLoadNoNetworkTxtLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });
        // Closes the screen and hides the keyboard for the search box.
        mSearchTvCancle.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
                imm.hideSoftInputFromWindow(mSearchEtContent.getWindowToken(), 0);
            }
        });
        // With mTag 1 this simply finishes. Otherwise it returns to type 1: it restores the
        // all-types icon and the grid, resets the page to 1, and reloads hot words and history for
        // type 1.
        mSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTag == 1) {
                    SearchActivity.this.finish();
                } else {
                    mSearchImgIcon.setImageResource(R.mipmap.search_all_icon);
                    mSearchBack.setVisibility(View.GONE);
                    mSearchLlType.setVisibility(View.VISIBLE);
                    mType = 1;
                    mPageNo = 1;
                    getHotWords();
                    showHistory();
                }
            }
        });
        // Switches to the tapped type: it resets the page to 1, swaps the grid for the back
        // button, logs an analytics event and sets the icon, then reloads hot words and history
        // for the new type. Types 11 and 12 set an icon but log no event.
        mSearchMgvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mType = mListBeanList.get(position).getType();
                mPageNo = 1;
                isChangedType = true;
                SearchActivity.this.mSearchEtContent.setFocusable(true);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchBack.setVisibility(View.VISIBLE);
                mSearchLlType.setVisibility(View.GONE);
                switch (mType) {
                    case 2:
                        MobclickAgent.onEvent(SearchActivity.this, "shiji_search_chaping");
                        mSearchImgIcon.setImageResource(R.mipmap.search_chaping_icon);
                        break;
                    case 6:
                        MobclickAgent.onEvent(SearchActivity.this, "shiji_search_shiji");
                        mSearchImgIcon.setImageResource(R.mipmap.search_shiji_icon);

                        break;
                    case 8:
                        MobclickAgent.onEvent(SearchActivity.this, "shiji_search_quanzi");
                        mSearchImgIcon.setImageResource(R.mipmap.search_quanzi_icon);
                        break;
                    case 5:
                        MobclickAgent.onEvent(SearchActivity.this, "shiji_search_article");
                        mSearchImgIcon.setImageResource(R.mipmap.search_wenzhang_icon);
                        break;
                    case 14:
                        MobclickAgent.onEvent(SearchActivity.this, "shiji_search_video");
                        mSearchImgIcon.setImageResource(R.mipmap.search_shipin_icon);
                        break;
                    case 11:
                        mSearchImgIcon.setImageResource(R.mipmap.search_cangpin_icon);
                        break;
                    case 12:
                        mSearchImgIcon.setImageResource(R.mipmap.search_hangqing_icon);
                        break;
                    default:
                        break;
                }
                getHotWords();
                showHistory();
            }
        });
        // Handles only the enter key's ACTION_DOWN; every other key event returns false and is not
        // consumed.
        mSearchEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty box falls back to the hint keyword mSearchKeyword. Otherwise the
                    // text is trimmed: "  tea " becomes "tea".
                    if (mSearchEtContent.getText().toString().equals("")) {
                        mKeyWord = mSearchKeyword;
                    } else {
                        mKeyWord = mSearchEtContent.getText().toString().trim();
                    }
                    // Text of only spaces is not "", but it trims to an empty string and lands
                    // here. The handler shows a toast and returns false without searching.
                    if (TextUtils.isEmpty(mKeyWord)) {
                        UIHelper.showToast(SearchActivity.this, "请输入搜索内容");
                        return false;
                    }
                    imm.hideSoftInputFromWindow(mSearchEtContent.getWindowToken(), 0);
                    Intent intent = null;
                    // The intent is built only when isActive() returns true. When it returns
                    // false, the intent stays null and the branch below returns false.
                    if (imm.isActive()) {
                        switch (mType) {
                            case 1:
                                intent = new Intent(SearchActivity.this, SearchAllTypeActivity.class);
                                break;
                            case 2:
                                if (mTag == 1) {
                                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                    intent.putExtra("Tag", mTag);
                                } else {
                                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                }
                                intent.putExtra("Type", 1);
                                break;
                            case 8:
                                intent = new Intent(SearchActivity.this, SearchTopicTypeActivity.class);
                                break;
                            case 6:
                                if (mTag == 1) {
                                    intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                    intent.putExtra("Tag", mTag);
                                    intent.putExtra("Type", 5);
                                    break;
                                } else {
                                    intent = new Intent(SearchActivity.this, SearchMarketTypeActivity.class);
                                }
                                break;
                            case 5:
                                intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                intent.putExtra("Type", 7);
                                break;
                            case 14:
                                intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                intent.putExtra("Type", 9);
                                break;
                            case 11:
                                intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                intent.putExtra("Type", 6);
                                break;
                            case 12:
                                intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                                intent.putExtra("Type", 3);
                                break;
                            default:
                                break;
                        }
                    }
                    // Without an intent, nothing is saved to history and no activity starts. This
                    // covers an inactive input method and a type the switch does not list.
                    if (intent == null) {
                        return false;
                    }
                    // History is saved under the current type's key before the result screen
                    // opens.
                    saveHistoryWords();
                    intent.putExtra("KeyWord", mKeyWord);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // A tapped hot word becomes mKeyWord and is saved to history first. Writing it into the
        // box fires afterTextChanged, which sends a suggestion request.
        mSearchMtvgHotWord.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position) {
                Intent intent = null;
                mKeyWord = mHotWordsList.get(position);
                saveHistoryWords();
                SearchActivity.this.mSearchEtContent.setText(mKeyWord);
                imm.hideSoftInputFromWindow(mSearchEtContent.getWindowToken(), 0);
                // Same type routing as the enter key. The chosen word is passed as a String here.
                switch (mType) {
                    case 1:
                        intent = new Intent(SearchActivity.this, SearchAllTypeActivity.class);
                        break;
                    case 2:
                        if (mTag == 1) {
                            intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                            intent.putExtra("Tag", mTag);
                        } else {
                            intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        }
                        intent.putExtra("Type", 1);
                        break;
                    case 8:
                        intent = new Intent(SearchActivity.this, SearchTopicTypeActivity.class);
                        break;
                    case 6:
                        if (mTag == 1) {
                            intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                            intent.putExtra("Tag", mTag);
                            intent.putExtra("Type", 5);
                        } else {
                            intent = new Intent(SearchActivity.this, SearchMarketTypeActivity.class);
                        }
                        break;
                    case 5:
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 7);
                        break;
                    case 14:
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 9);
                        break;
                    case 11:
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 6);
                        break;
                    case 12:
                        intent = new Intent(SearchActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type", 3);
                        break;
                    default:
                        break;
                }
                intent.putExtra("KeyWord", mKeyWord);
                startActivity(intent);
            }
        });
        // Moves to the next hot-word page and reloads: pages run 1, 2, 3, 4, then back to 1. For
        // example, mPageNo 4 becomes 1.
        mSearchTvChangeHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchActivity.this, "shiji_search_change");
                if (mPageNo < 4) {
                    mPageNo++;
                } else {
                    mPageNo = 1;
                }
                getHotWords();
            }
        });
        // Clearing history only shows the confirmation popup; the submit button in initPop does
        // the deletion.
        mSearchTvDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAtLocation(mSearchEtContent, Gravity.CENTER, 0, 0);
            }
        });
        // Opens the full history screen with the raw history string, the current type and the last
        // submitted keyword.
        mSearchTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, SearchHistoryActivity.class);
                intent.putExtra("HistoryWords", mHistoryKeyWords);
                intent.putExtra("SearchType", mType);
                intent.putExtra("KeyWord", mKeyWord);
                startActivity(intent);
            }
        });
        // Each of the three history views gets its own listener instance; the listener reads the
        // text of whichever view was tapped.
        mSearchTvHistory1.setOnClickListener(new MyTvHistoryOnClickListener());
        mSearchTvHistory2.setOnClickListener(new MyTvHistoryOnClickListener());
        mSearchTvHistory3.setOnClickListener(new MyTvHistoryOnClickListener());

        // A suggestion always opens SearchAllTypeActivity, whatever mType is, and uses the item's
        // String from the list adapter.
        mSearchLvTopSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //使用intent传递数据到另一个要被打开的Activity
                imm.hideSoftInputFromWindow(mSearchEtContent.getWindowToken(), 0);
                // The switch back to the main scroll view runs 500 ms after the tap, so the
                // suggestion list is still on screen when startActivity is called.
                mSearchLvTopSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchActivity.this.mSearchHaveDatas.setVisibility(View.VISIBLE);
                        SearchActivity.this.mSearchRlNoNetWork.setVisibility(View.GONE);
                        SearchActivity.this.mSearchLvTopSearch.setVisibility(View.GONE);
                    }
                }, 500);

                Intent intent = new Intent(SearchActivity.this, SearchAllTypeActivity.class);
                // The field mKeyWord is left unchanged, so the suggestion is not saved to
                // history.
                String suggestion = (String) parent.getItemAtPosition(position);
                intent.putExtra("KeyWord", suggestion);
                startActivity(intent);
                // Uses right_in as the enter animation; 0 sets no exit animation.
                overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    /**
     * Builds the clear-history popup from the pop_loginout layout. It fills the screen and takes
     * focus, so it receives input while it is shown.
     */
    public void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_loginout, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        cancle = (TextView) view.findViewById(R.id.pop_loginout_cancle);
        submit = (TextView) view.findViewById(R.id.pop_loginout_submit);
        pop_msg = (TextView) view.findViewById(R.id.pop_msg);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Confirming dismisses the popup, clears the stored history for the current type and
        // refreshes the history section. The key mapping must match saveHistoryWords and
        // showHistory, or the wrong list would be cleared.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                switch (mType) {
                    case 1:
                        deleteHistoryKeyWords("historySearchAllType");
                        break;
                    case 2:
                        deleteHistoryKeyWords("historySearchTeaType");
                        break;
                    case 8:
                        deleteHistoryKeyWords("historySearchGroupType");
                        break;
                    case 6:
                        deleteHistoryKeyWords("historySearchMarketType");
                        break;
                    case 5:
                        deleteHistoryKeyWords("historySearchArticType");
                        break;
                    case 14:
                        deleteHistoryKeyWords("historySearchVideoType");
                        break;
                    case 11:
                        deleteHistoryKeyWords("historySearchCangpinType");
                        break;
                    case 12:
                        deleteHistoryKeyWords("historySearchPuerType");
                        break;
                    default:
                        break;
                }
                showHistory();
            }
        });
        /**
         * 如果想让PopupWindow点击外部消失的话要添加下面三个属性
         * 1、设置PopupWindow背景图：setBackgroundDrawable(new BitmapDrawable())
         * 2、设置PopupWindow获得焦点：setFocusable(true)
         * 3、设置PopupWindow触摸有效：setTouchable(true)
         */
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // The background drawable set just above, together with outside touch, lets a tap outside
        // the content dismiss the popup.
        mPopupWindow.setOutsideTouchable(true);
        // The dismiss listener does nothing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 保存历史搜索词条
     */
    private void saveHistoryWords() {
        switch (mType) {
            case 1:
                saveDifferentTypeHisWords("historySearchAllType");
                break;
            case 2:
                saveDifferentTypeHisWords("historySearchTeaType");
                break;
            case 8:
                saveDifferentTypeHisWords("historySearchGroupType");
                break;
            case 6:
                saveDifferentTypeHisWords("historySearchMarketType");
                break;
            case 5:
                saveDifferentTypeHisWords("historySearchArticType");
                break;
            case 14:
                saveDifferentTypeHisWords("historySearchVideoType");
                break;
            case 11:
                saveDifferentTypeHisWords("historySearchCangpinType");
                break;
            case 12:
                saveDifferentTypeHisWords("historySearchPuerType");
                break;
            default:
                break;
        }
    }

    /**
     * History is one comma-joined string with the newest word first. For example, saving "c" onto
     * "b,a" stores "c,b,a". The save is skipped when the keyword is already one of the stored
     * entries.
     */
    private void saveDifferentTypeHisWords(String key) {
        // When nothing is stored yet, the keyword is stored alone. The check against existing
        // entries is an exact match, so "Tea" and "tea" count as two entries. A duplicate is not
        // moved to the front. The string has no maximum length. A keyword that contains a comma,
        // such as "a,b", is read back as two entries.
        if (getHistoryKeyWords(key).toString() == null || getHistoryKeyWords(key).equals("")) {
            SharedPreferencesUtils.setParameter(this, key, mKeyWord);
        } else if (!Arrays.asList(getHistoryKeyWords(key).toString().split(",")).contains(mKeyWord)) {
            SharedPreferencesUtils.setParameter(this, key, mKeyWord + "," + getHistoryKeyWords(key).toString());
        }
    }

    /**
     * Reads the stored history with "" as the default. The result is typed Object, so callers call
     * toString() on it.
     */
    private Object getHistoryKeyWords(String key) {
        return SharedPreferencesUtils.getParameter(this, key, "");
    }


    /**
     * Clearing writes "" instead of removing the key. Both saveDifferentTypeHisWords and
     * showHistory treat "" as no history.
     */
    private void deleteHistoryKeyWords(String key) {
        SharedPreferencesUtils.setParameter(this, key, "");
    }

    @Override
    protected void initDatas() {
        if (Constant.isNetworkAvailable(SearchActivity.this)) {
            mSearchHaveDatas.setVisibility(View.VISIBLE);
            mSearchRlNoNetWork.setVisibility(View.GONE);
            mSearchLvTopSearch.setVisibility(View.GONE);
            mSearchPresenter.getSearchTypeData(mIOAuthCallBack);
        } else {
            mSearchHaveDatas.setVisibility(View.GONE);
            mSearchLvTopSearch.setVisibility(View.GONE);
            mSearchRlNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void populateData(String data) {
        SearchTypeEntity mSearchTypeEntity = new Gson().fromJson(data, SearchTypeEntity.class);
        mListBeanList = mSearchTypeEntity.getData().getList();
        SearchTypeAdapter mAdapter = new SearchTypeAdapter(SearchActivity.this, mListBeanList);
        mSearchMgvType.setAdapter(mAdapter);
        getHotWords();
    }

    /**
     * Sends the type and page as strings. On success it keeps the default keyword and the word
     * list, rebuilds the word group and sets the hint. Errors are ignored, so the previous words
     * stay on screen.
     */
    private void getHotWords() {
        mSearchPresenter.getSearchHotData(Integer.toString(mType), Integer.toString(mPageNo), new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                SearchHotEntity mEntity = (SearchHotEntity) entity;
                mSearchKeyword = mEntity.getData().getSearchKeyword();
                mHotWordsList = mEntity.getData().getList();
                // The change button appears only for 10 or more words. For example, 9 words hide
                // it, and 10 show it.
                if (mHotWordsList.size() < 10) {
                    mSearchTvChangeHot.setVisibility(View.GONE);
                } else {
                    mSearchTvChangeHot.setVisibility(View.VISIBLE);
                }
                // The old word views are removed before the new list is set, so the group holds
                // only the current page.
                mSearchMtvgHotWord.removeAllViews();
                mSearchMtvgHotWord.setTextViews(mHotWordsList);
                mSearchEtContent.setHint(mSearchKeyword);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Requests suggestions for the typed text. Only a non-empty result swaps the main scroll view
     * for the suggestion list. A null or empty result changes nothing, so a list shown earlier
     * stays visible.
     */
    private void getKeywordList(String keyword) {
        mSearchPresenter.getSearchKeyword(keyword, new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                SearchTopAllEntity mEntity = (SearchTopAllEntity) entity;
                List<String> list = mEntity.getData().getList();
                if (list != null && list.size() > 0) {
                    TeaListViewAdapter adapter = new TeaListViewAdapter(SearchActivity.this);
                    adapter.setList(list);
                    mSearchLvTopSearch.setAdapter(adapter);
                    mSearchHaveDatas.setVisibility(View.GONE);
                    mSearchRlNoNetWork.setVisibility(View.GONE);
                    mSearchLvTopSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Reads the history for the current type and fills up to three slots, newest first. The more
     * button appears only when more entries exist.
     */
    private void showHistory() {
        Object history = null;
        switch (mType) {
            case 1:
                history = getHistoryKeyWords("historySearchAllType");
                break;
            case 2:
                history = getHistoryKeyWords("historySearchTeaType");
                break;
            case 8:
                history = getHistoryKeyWords("historySearchGroupType");
                break;
            case 6:
                history = getHistoryKeyWords("historySearchMarketType");
                break;
            case 5:
                history = getHistoryKeyWords("historySearchArticType");
                break;
            case 14:
                history = getHistoryKeyWords("historySearchVideoType");
                break;
            case 11:
                history = getHistoryKeyWords("historySearchCangpinType");
                break;
            case 12:
                history = getHistoryKeyWords("historySearchPuerType");
                break;
            default:
                break;
        }
        mHistoryKeyWords = history.toString();
        // An empty stored string hides the whole history section.
        if (mHistoryKeyWords != null && !mHistoryKeyWords.equals("")) {
            mSearchLlHistorySearch.setVisibility(View.VISIBLE);
            // Entries are split on ",", the same separator saveDifferentTypeHisWords uses to join
            // them.
            mHistoryKeyWordsArr = mHistoryKeyWords.split(",");
            // The four branches cover lengths 1, 2, 3 and more than 3. For example, "c,b,a,z"
            // gives 4 entries, so c, b and a are shown along with the more button.
            if (mHistoryKeyWordsArr.length == 1) {
                mSearchTvHistory1.setText(mHistoryKeyWordsArr[0]);
                mSearchTvHistory1.setVisibility(View.VISIBLE);
                mSearchTvHistory2.setVisibility(View.GONE);
                mSearchTvHistory3.setVisibility(View.GONE);
                mSearchTvMore.setVisibility(View.GONE);
            }
            if (mHistoryKeyWordsArr.length == 2) {
                mSearchTvHistory1.setText(mHistoryKeyWordsArr[0]);
                mSearchTvHistory2.setText(mHistoryKeyWordsArr[1]);
                mSearchTvHistory1.setVisibility(View.VISIBLE);
                mSearchTvHistory2.setVisibility(View.VISIBLE);
                mSearchTvHistory3.setVisibility(View.GONE);
                mSearchTvMore.setVisibility(View.GONE);
            }
            if (mHistoryKeyWordsArr.length == 3) {
                mSearchTvHistory1.setText(mHistoryKeyWordsArr[0]);
                mSearchTvHistory2.setText(mHistoryKeyWordsArr[1]);
                mSearchTvHistory3.setText(mHistoryKeyWordsArr[2]);
                mSearchTvHistory1.setVisibility(View.VISIBLE);
                mSearchTvHistory2.setVisibility(View.VISIBLE);
                mSearchTvHistory3.setVisibility(View.VISIBLE);
                mSearchTvMore.setVisibility(View.GONE);
            }
            if (mHistoryKeyWordsArr.length > 3) {
                mSearchTvHistory1.setText(mHistoryKeyWordsArr[0]);
                mSearchTvHistory2.setText(mHistoryKeyWordsArr[1]);
                mSearchTvHistory3.setText(mHistoryKeyWordsArr[2]);
                mSearchTvHistory1.setVisibility(View.VISIBLE);
                mSearchTvHistory2.setVisibility(View.VISIBLE);
                mSearchTvHistory3.setVisibility(View.VISIBLE);
                mSearchTvMore.setVisibility(View.VISIBLE);
            }
        } else {
            mSearchLlHistorySearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is re-read on every resume, so the section picks up preference writes made while
        // another screen was in front.
        showHistory();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before bindViewIds has created the
        // presenter. The presenter is detached before the base class is torn down.
        if (mSearchPresenter != null) {
            mSearchPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        return "搜索页";
    }

    @Override
    protected int getCommonHeaderLayout() {
        return R.layout.search_home_title;
    }
}
