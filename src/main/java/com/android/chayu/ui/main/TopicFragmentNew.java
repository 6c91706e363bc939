/*
 * Builds the topic tab as a paged list with a header holding a banner, a grid of circles and a
 * short topic list; the sign-in button is hidden. Circles are shown through a TopicCoterieAdapter
 * in a GridView, and both header adapters are replaced on each onSuccess. Data arrives as in
 * TopicFragment: from a passed entity, from JSON given to populateHeadData, or from the "Topic"
 * cache when onError fires. The scroll callback always smooth-scrolls to the top, and onDestroy
 * clears it only while the singleton still holds this fragment's callback.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.topic.TopicListEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.topic.TopicAdapter;
import com.android.chayu.ui.adapter.topic.TopicCoterieAdapter;
import com.android.chayu.ui.adapter.topic.TopicItemAdapter;
import com.android.chayu.ui.listener.TopicListener;
import com.android.chayu.ui.topic.TopicCoterieListActivity;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.chayu.ui.topic.TopicTopicListActivity;
import com.android.chayu.utils.PageJumpUtil;
import com.android.common.base.BaseModelListViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.models.DBModel;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TopicFragmentNew extends BaseModelListViewFragment implements BaseView {

    /**
     * 头部布局
     */
    private View mHeadView;
    private ImageView mIvPicture;
    private TextView mTvCoterie, mTvTopic, mTvSign;
    private GridView mGvList;
    private ListView mLvList;

    private TopicPersenter mTopicPersenter;

    /**
     * A reference to the registered callback is kept so onDestroy can tell whether another screen
     * has replaced it in the singleton.
     */
    private TopicListener.OnTopicScrollListener mOnTopicScrollListener;

    @Override
    protected int bindLayoutId() {
        mTopicPersenter = new TopicPersenter(getActivity(), this);

        return R.layout.common_listview;
    }

    @Override
    protected void initList() {
        mTopicPersenter.getTopicList(mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected TopicAdapter getBaseJsonAdapter() {
        return new TopicAdapter(getActivity());
    }

    @Override
    protected String dbModelName() {
        return "Topic";
    }

    @Override
    protected void initOthers() {
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e6)));
        // The divider height is a raw 1 pixel, not a dp value.
        mListView.setDividerHeight(1);
        mTopicPersenter.getGroupCategory(null);
    }

    @Override
    protected void bindViewId() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_head, null);
        mIvPicture = mHeadView.findViewById(R.id.topic_head_iv_picture);
        mTvCoterie = mHeadView.findViewById(R.id.topic_head_rb_coterie);
        mTvTopic = mHeadView.findViewById(R.id.topic_head_rb_topic);
        mTvSign = mHeadView.findViewById(R.id.topic_head_rb_sign);
        // The sign-in view stays in the shared header layout but is hidden, and no listener is
        // attached to it.
        mTvSign.setVisibility(View.GONE);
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

        mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items come from the TopicCoterieAdapter set in onSuccess. The circle's jump
                // id is passed together with GroupType "1".
                TopicListEntity.DataBean.QuanziBean quanziBean = (TopicListEntity.DataBean.QuanziBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), TopicCoterieNewActivity.class);
                intent.putExtra("Id", quanziBean.getJumpData().getId());
                intent.putExtra("GroupType", "1");
                startActivity(intent);
            }
        });

        mLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the TopicItemAdapter; a row without jump data is ignored.
                TopicListEntity.DataBean.TopicBean topicBean = (TopicListEntity.DataBean.TopicBean) parent.getItemAtPosition(position);
                if (topicBean.getJumpData() == null) {
                    return;
                }
                String jumpJson = new Gson().toJson(topicBean.getJumpData());
                PageJumpUtil.jumpToNextPage(getActivity(), jumpJson);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // The "tid" field, or "" when it is absent, becomes the detail screen's Id extra.
                intent.putExtra("Id", JSONUtil.get(jsonObject, "tid", ""));
                startActivity(intent);
            }
        });

        // The chained assignment stores the same callback object both in the singleton and in the
        // field, which the identity check in onDestroy depends on.
        TopicListener.getInstance().mOnTopicScrollListener = mOnTopicScrollListener = new TopicListener.OnTopicScrollListener() {
            @Override
            public void scroll() {
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        // There is no 1800 ms throttle and no refresh at the top here: each
                        // request just scrolls to the first row.
                        mListView.smoothScrollToPositionFromTop(0, 0);
                    }
                });
            }
        };
    }

    @Override
    protected void populateHeadData(String json) {
        TopicListEntity topicListEntity = new Gson().fromJson(json, TopicListEntity.class);
        onSuccess(topicListEntity);
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        TopicListEntity topicListEntity = (TopicListEntity) baseEntity;
        String img = topicListEntity.getData().getBanner();
        // The banner height is 45% of the screen width, e.g. 486 px on a 1080 px screen.
        ImageLoaderUtil.loadNetWorkImage(getActivity(), img, mIvPicture, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
        int width = UIHelper.getScreenWidth(getActivity());
        int height = (int) (width * 0.45);
        UIHelper.setLayoutParams(mIvPicture, width, height);

        // New adapters are created on every load, so the grid and list show only the latest data.
        TopicCoterieAdapter topicCoterieAdapter = new TopicCoterieAdapter(getActivity());
        topicCoterieAdapter.setList(topicListEntity.getData().getQuanzi());
        mGvList.setAdapter(topicCoterieAdapter);

        TopicItemAdapter topicItemAdapter = new TopicItemAdapter(getActivity());
        topicItemAdapter.setList(topicListEntity.getData().getTopic());
        mLvList.setAdapter(topicItemAdapter);
        UIHelper.setListViewHeightBasedOnChildren(mLvList);
        // Removing the header before adding it keeps a single copy when onSuccess runs more than
        // once.
        mListView.removeHeaderView(mHeadView);
        mListView.addHeaderView(mHeadView);
    }

    @Override
    public void onError(String msg) {
        // Falls back to the cached JSON stored under dbModelName(); if nothing is cached, nothing
        // changes.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mTopicPersenter != null)
            mTopicPersenter.detachView();
        // If a later screen has registered its own callback, it is left in place; only this
        // fragment's callback is cleared.
        if (TopicListener.getInstance().mOnTopicScrollListener == mOnTopicScrollListener)
            TopicListener.getInstance().mOnTopicScrollListener = null;
        super.onDestroy();
    }
}
