/*
 * Lists past search words passed in as one comma-separated "HistoryWords" extra and opens a result
 * page for a tapped word. The "SearchType" extra picks which result activity opens and, for
 * SearchTeaTypeActivity, which "Type" value it gets. The tapped word is passed on as "KeyWord".
 * The base class hooks set up the layout and bound views, the header, the listeners and the data,
 * and the click handler reads the mType that initData sets.
 */
package com.android.chayu.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.search.SearchHisAdapter;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

public class SearchHistoryActivity extends BaseActivity {
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.search_his_lv)
    ListView mSearchHisLv;

    private String mHistoryWords;
    private int mType = 0;

    @Override
    protected void bindLayoutId() {
        // The status bar is styled before setContentView, and ButterKnife.bind must come after it
        // so the annotated ids can be found.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.search_history_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("搜索历史");
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);

        mSearchHisLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter's items being the split history strings.
                String name = (String) parent.getItemAtPosition(position);
                Intent intent = null;
                // 按搜索类型跳转到对应的结果页
                switch (mType){
                    case 1:
                        //所有综合
                        intent = new Intent(SearchHistoryActivity.this, SearchAllTypeActivity.class);
                        break;
                    case 2:
                        intent = new Intent(SearchHistoryActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type",1);
                        break;
                    case 5:
                        intent = new Intent(SearchHistoryActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type",7);
                        break;
                    case 8:
                        intent = new Intent(SearchHistoryActivity.this, SearchTopicTypeActivity.class);
                        break;
                    case 14:
                        intent = new Intent(SearchHistoryActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type",9);
                        break;
                    case 12:
                        intent = new Intent(SearchHistoryActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type",3);
                        break;
                    case 11:
                        intent = new Intent(SearchHistoryActivity.this, SearchTeaTypeActivity.class);
                        intent.putExtra("Type",6);
                        break;
                    case 6:
                        intent = new Intent(SearchHistoryActivity.this, SearchMarketTypeActivity.class);
                        break;
                }
                if (intent == null) {
                    return;
                }
                intent.putExtra("KeyWord",name);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mHistoryWords = getIntent().getStringExtra("HistoryWords");
        mType = getIntent().getIntExtra("SearchType", 0);
        // String.split drops trailing empty strings, so "puer,oolong," gives two rows, while
        // "puer,,oolong" keeps an empty row in the middle.
        String[] strs = mHistoryWords.split(",");
        SearchHisAdapter adapter = new SearchHisAdapter(this, strs);
        mSearchHisLv.setAdapter(adapter);
    }

    @Override
    protected String getAnalyticsTracker() {
        return "搜索历史页";
    }
}
