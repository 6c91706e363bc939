/*
 * Builds the topic tab as a paged list whose header shows a banner, a row of circle entries, a
 * short topic list and a sign-in button. The presenter is created in bindLayoutId, and initList,
 * initOthers and the sign-in click all use it, so that method has to run before them. Entity data
 * reaches onSuccess from three places: a TopicListEntity passed in, JSON given to
 * populateHeadData, or, when onError fires, JSON cached under the "Topic" model name. Each call to
 * onSuccess rebuilds the header and reattaches it. A scroll callback is stored in the shared
 * TopicListener singleton and cleared again in onDestroy.
 */
package com.android.chayu.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.topic.TopicListEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.topic.TopicItemAdapter;
import com.android.chayu.ui.adapter.topic.TopicListAdapter;
import com.android.chayu.ui.listener.TopicListener;
import com.android.chayu.ui.topic.TopicCoterieListActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.chayu.ui.topic.TopicTopicListActivity;
import com.android.chayu.utils.PageJumpUtil;
import com.android.common.base.BaseListViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.models.DBModel;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

public class TopicFragment extends BaseListViewFragment implements BaseView {

    /**
     * 头部布局
     */
    private View mHeadView;
    private ImageView mIvPicture;
    private TextView mTvCoterie, mTvTopic, mTvSign;
    private LinearLayout mGvList;
    private ListView mLvList;
    /**
     * Starts at 0, so the first scroll request always passes the 1800 ms check.
     */
    private long mFirstTime = 0; // 上次响应回顶操作的时间

    private TopicPersenter mTopicPersenter;
    private LayoutInflater mInflater;

    @Override
    protected int bindLayoutId() {
        // The presenter is built with this fragment as its view, and the inflater kept here is
        // used to inflate each circle item in onSuccess.
        mTopicPersenter = new TopicPersenter(getActivity(), this);
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return R.layout.article;
    }

    @Override
    protected void initList() {
        // Requests the current page; the response goes to the base class callback mIOAuthCallBack
        // rather than straight to this fragment.
        mTopicPersenter.getTopicList(mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected TopicListAdapter getBaseJsonAdapter() {
        return new TopicListAdapter(getActivity());
    }

    @Override
    protected String dbModelName() {
        // onError reads cached JSON under this same name, so changing it breaks the offline
        // fallback.
        return "Topic";
    }

    @Override
    protected void initOthers() {
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_dd)));
        // Half a dp is converted to pixels for the current screen, so the divider stays thin at
        // any density.
        mListView.setDividerHeight(UIHelper.dip2px(getActivity(), 0.5f));
        mTopicPersenter.getGroupCategory(null);
    }

    @Override
    protected void bindViewId() {
        // The header is inflated without a parent and is only attached to the list in onSuccess,
        // so it stays hidden until data arrives.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_head, null);
        mIvPicture = mHeadView.findViewById(R.id.topic_head_iv_picture);
        mTvCoterie = mHeadView.findViewById(R.id.topic_head_rb_coterie);
        mTvTopic = mHeadView.findViewById(R.id.topic_head_rb_topic);
        mTvSign = mHeadView.findViewById(R.id.topic_head_rb_sign);
        mGvList = mHeadView.findViewById(R.id.topic_head_gv_list);
        mLvList = mHeadView.findViewById(R.id.topic_head_lv_list);
    }

    @Override
    protected void bindListener() {
        mTvCoterie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TopicCoterieListActivity.class));
            }
        });
        mTvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TopicTopicListActivity.class));
            }
        });
        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the sign-in state: once it shows the signed-in text,
                // further taps do nothing.
                if (mTvSign.getText().equals("已签到")) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "quanzi_sign");
                // A separate BaseView receives the sign-in result because the fragment's own
                // onSuccess casts its argument to TopicListEntity.
                mTopicPersenter.postSignature(new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // Only a true status switches the button to its signed-in look; the server
                        // message is shown as a toast either way.
                        if (baseEntity.isStatus()) {
                            mTvSign.setText("已签到");
                            mTvSign.setTextColor(getResources().getColor(R.color.grey_99));
                            mTvSign.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_yiqiandao, 0, 0);
                        }
                        UIHelper.showToast(TopicFragment.this.getActivity(), baseEntity.getMsg());
                    }

                    @Override
                    public void onError(String msg) {
                        UIHelper.showToast(getActivity(), msg);
                    }
                });
            }
        });
        mLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the TopicItemAdapter set in onSuccess. A row without jump data is
                // ignored.
                TopicListEntity.DataBean.TopicBean topicBean = (TopicListEntity.DataBean.TopicBean) parent.getItemAtPosition(position);
                if (topicBean.getJumpData() == null) {
                    return;
                }
                // The event id uses a 1-based position, so tapping the third row sends
                // "quanzi_list_3".
                MobclickAgent.onEvent(getActivity(), "quanzi_list_" + (position + 1));
                String jumpJson = new Gson().toJson(topicBean.getJumpData());
                PageJumpUtil.jumpToNextPage(getActivity(), jumpJson);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header give null here, because it was added with
                // addHeaderView(View), which attaches no data object.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if (jsonObject != null) {
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "tid", ""));
                    startActivity(intent);
                }
            }
        });

        // The singleton holds a single callback, so this assignment replaces whatever another
        // screen registered before.
        TopicListener.getInstance().mOnTopicScrollListener = new TopicListener.OnTopicScrollListener() {
            @Override
            public void scroll() {
                // 已在顶部则刷新，否则滚回顶部；1800 毫秒内只响应一次
                if (System.currentTimeMillis() - mFirstTime > 1800L) {
                    // Posting runs the check later on the list's message queue, not inside the
                    // caller's stack.
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isListViewReachTopEdge(mListView)) {
                                // Resetting to the first page before autoRefresh makes the refresh
                                // reload from the start instead of the page last loaded.
                                mPageIndex = mBaseApplication.getFirstPageIndex();
                                mPtrl.autoRefresh();
                            } else {
                                mListView.smoothScrollToPositionFromTop(0, 0);
                            }
                        }
                    });
                    // The time is recorded when a request is accepted. For example, if one is
                    // accepted at 5000 ms, a request at 6000 is ignored (a gap of 1000) and one at
                    // 7000 is handled (a gap of 2000).
                    mFirstTime = System.currentTimeMillis();
                }
            }
        };
    }

    /**
     * 获取listview是否滑到顶部
     */
    public boolean isListViewReachTopEdge(final ListView listView) {
        // The result is true only when adapter position 0 is visible and its view's top sits
        // exactly at 0. An empty list has no child, so it returns false.
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            final View topChildView = listView.getChildAt(0);
            if (topChildView != null) {
                result = topChildView.getTop() == 0;
            }
        }
        return result;
    }

    @Override
    protected void populateHeadData(String json) {
        // Parsed data goes through onSuccess, so cached and fresh responses render the same way.
        TopicListEntity topicListEntity = new Gson().fromJson(json, TopicListEntity.class);
        onSuccess(topicListEntity);
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The cast assumes only TopicListEntity objects arrive here; sign-in results are kept away
        // by their own callback.
        final TopicListEntity topicListEntity = (TopicListEntity) baseEntity;
        String img = topicListEntity.getData().getBanner();
        ImageLoaderUtil.loadNetWorkImage(getActivity(), img, mIvPicture, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
        int width = UIHelper.getScreenWidth(getActivity());
        // The banner height is 45% of the screen width: a 1080 px screen gives 486 px.
        int height = (int) (width * 0.45);
        UIHelper.setLayoutParams(mIvPicture, width, height);

        // The container is cleared first so repeated loads do not stack duplicate circle items.
        mGvList.removeAllViews();
        final List<TopicListEntity.DataBean.QuanziBean> quanziBeanList = topicListEntity.getData().getQuanzi();
        for (int i = 0; i < quanziBeanList.size(); i++) {
            final TopicListEntity.DataBean.QuanziBean quanziBean = quanziBeanList.get(i);
            View topicCoterieItem = mInflater.inflate(R.layout.topic_coterie_item, null);
            ImageView ivPicture = topicCoterieItem.findViewById(R.id.topic_coterie_iv_picture);
            TextView txtName = topicCoterieItem.findViewById(R.id.topic_coterie_txt_name);
            TextView txtAttention = topicCoterieItem.findViewById(R.id.topic_coterie_txt_attention);
            TextView txtTopic = topicCoterieItem.findViewById(R.id.topic_coterie_txt_topic);
            View vRight = topicCoterieItem.findViewById(R.id.topic_coterie_v_right);

            ImageLoaderUtil.loadNetWorkImageList(getActivity(),
                    quanziBean.getThumb(), ivPicture);
            txtName.setText(quanziBean.getTitle());
            // When an item has no source object, both counts show "0".
            txtAttention.setText("关注：" + (quanziBean.getSource() != null ? quanziBean.getSource().getAttends() : "0"));
            txtTopic.setText("话题：" + (quanziBean.getSource() != null ? quanziBean.getSource().getTopics() : "0"));
            // Three items fit across: 40 dp of spacing is taken off the screen width and the rest
            // is split by 3. For example, if 40 dp converts to 120 px on a 1080 px screen, each
            // square is 320 px.
            int item_width = (width - UIHelper.dip2px(getActivity(), 10 * 4)) / 3;
            UIHelper.setLayoutParams(ivPicture, item_width, item_width);
            // Every item except the last shows its right-hand separator.
            if (i != quanziBeanList.size() - 1) {
                vRight.setVisibility(View.VISIBLE);
            } else {
                vRight.setVisibility(View.GONE);
            }
            topicCoterieItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three known titles each log their own analytics event; any other title
                    // just goes on to the jump.
                    switch (quanziBean.getTitle()) {
                        case "晒茶":
                            MobclickAgent.onEvent(getActivity(), "quanzi_share");
                            break;
                        case "学茶":
                            MobclickAgent.onEvent(getActivity(), "quanzi_learn");
                            break;
                        case "茶问答":
                            MobclickAgent.onEvent(getActivity(), "quanzi_Q&A");
                            break;
                    }
                    String jumpJson = new Gson().toJson(quanziBean.getJumpData());
                    PageJumpUtil.jumpToNextPage(getActivity(), jumpJson);
                }
            });
            if (mGvList != null)
                mGvList.addView(topicCoterieItem);
        }

        TopicItemAdapter topicItemAdapter = new TopicItemAdapter(getActivity());
        topicItemAdapter.setList(topicListEntity.getData().getTopic());
        mLvList.setAdapter(topicItemAdapter);
        // This runs after setAdapter so the height helper sees the new rows.
        UIHelper.setListViewHeightBasedOnChildren(mLvList);
        // The server's sign flag sets the text, colour and icon together. The click handler relies
        // on this text to decide whether to sign in.
        if (topicListEntity.getData().isIsSign()) {
            mTvSign.setText("已签到");
            mTvSign.setTextColor(getResources().getColor(R.color.grey_99));
            mTvSign.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_yiqiandao, 0, 0);
        } else {
            mTvSign.setText("签到");
            mTvSign.setTextColor(getResources().getColor(R.color.color_333));
            mTvSign.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_sign, 0, 0);
        }
        // Removing the header before adding it keeps a single copy when onSuccess runs more than
        // once.
        mListView.removeHeaderView(mHeadView);
        mListView.addHeaderView(mHeadView);
    }

    @Override
    public void onError(String msg) {
        // Falls back to the JSON cached under dbModelName(). With no cache, or JSON that parses to
        // null, the screen is left as it was.
        DBModel dbModel = DBModel.get(dbModelName());

        if (dbModel == null) {
            return;
        }
        TopicListEntity entity = new Gson().fromJson(dbModel.Description, TopicListEntity.class);
        if (entity != null) {
            onSuccess(entity);
        }
    }

    @Override
    public void onDestroy() {
        if (mTopicPersenter != null)
            mTopicPersenter.detachView();
        // Clears the shared callback so the singleton no longer refers to this destroyed fragment.
        TopicListener.getInstance().mOnTopicScrollListener = null;
        super.onDestroy();
    }
}
