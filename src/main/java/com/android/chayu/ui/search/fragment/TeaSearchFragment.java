/*
 * One list fragment serves four kinds of search result, chosen by the position argument: 1 teas, 2
 * articles, 3 videos and 4 topics. That single value picks the footer text, the adapter, the
 * request in initList, where a tapped item opens and which SearchListener handler the footer
 * calls. Every switch must therefore stay in step when a kind is added or renumbered. Any other
 * position leaves the adapter null, sends no request and makes taps do nothing. initOthers adds a
 * banner header, and onSuccess, the BaseView callback, shows or hides it and records the banner's
 * jump type, id and url.
 */
package com.android.chayu.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.search.SearchArticleAdapter;
import com.android.chayu.ui.adapter.search.SearchTeaTypeAdapter;
import com.android.chayu.ui.adapter.search.SearchTopicListAdapter;
import com.android.chayu.ui.adapter.search.SearchVideoAdapter;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.listener.SearchListener;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TeaSearchFragment extends BaseListViewFragment implements BaseView {
    private SearchPresenter mSearchPresenter;

    /**
     * The result kind, 1 to 4, read once from the arguments in bindViewId and used by every switch
     * below.
     */
    private int mPosition;

    private View mHeaderView;
    private ImageView mSearchIvBanner;
    private View mLoadMoreView;
    private LinearLayout mLlLoadMore;
    private TextView mTvTopTip;
    private TextView mTvBotTip;
    /**
     * mJumpType, mJumpId and mJumpUrl are filled from the banner's jumpData in onSuccess; a type
     * missing from the response defaults to 0.
     */
    private int mJumpType;

    private String mJumpId;

    private String mJumpUrl;

    private String mKeyWord;

    /**
     * "Position" and "Keyword" must match the keys bindViewId reads.
     */
    public static TeaSearchFragment newInstance(int position, String keyWord) {
        TeaSearchFragment fragment = new TeaSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putString("Keyword", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.common_listview;
    }

    @Override
    protected void bindViewId() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("Position");
            mKeyWord = bundle.getString("Keyword");
        }

        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_banner, null);
        mSearchIvBanner = (ImageView) mHeaderView.findViewById(R.id.header_banner_img);

        // Created here, before initList issues the first request through it.
        mSearchPresenter = new SearchPresenter(getActivity(), this);

        mLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.tea_fragment_new_bot, null);
        mLlLoadMore = (LinearLayout) mLoadMoreView.findViewById(R.id.tea_fragment_new_ll_layout);

        mTvTopTip = (TextView) mLoadMoreView.findViewById(R.id.tea_fragment_new_txt_top_tip);
        mTvTopTip.setText("数据已加载完毕");
        mTvBotTip = (TextView) mLoadMoreView.findViewById(R.id.tea_fragment_new_txt_bot_tip);
        // Only positions 1 to 4 set a tip; any other value leaves the text from the layout.
        switch (mPosition) {
            case 1:
                mTvBotTip.setText(Html.fromHtml(
                        "更多茶评请前往\"<font color='#893E20'><u>茶评</u></font>\"浏览"));
                break;
            case 2:
                mTvBotTip.setText(Html.fromHtml(
                        "更多文章请前往\"<font color='#893E20'><u>文章</u></font>\"浏览"));
                break;
            case 3:
                mTvBotTip.setText(Html.fromHtml(
                        "更多视频请前往\"<font color='#893E20'><u>视频</u></font>\"浏览"));
                break;
            case 4:
                mTvBotTip.setText(Html.fromHtml(
                        "更多话题请前往\"<font color='#893E20'><u>圈子</u></font>\"浏览"));
                break;
        }

    }

    @Override
    protected void bindListener() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject object = (JSONObject) parent.getItemAtPosition(position);
                // With a header added, tapping the header yields null data from the ListView, so
                // the tap is ignored here instead of failing the cast use below.
                if (object == null) {
                    return;
                }

                Intent intent = new Intent();
                switch (mPosition) {
                    case 1:
                        // The id is read as an int, defaulting to 0, and sent as a string; id 25
                        // becomes "25".
                        int teaId = JSONUtil.get(object, "id", 0);
                        int remain = JSONUtil.get(object, "remain", 0);
                        intent.setClass(getActivity(), TeaDetailActivityNew.class);
                        intent.putExtra("Id", String.valueOf(teaId));
                        intent.putExtra("Remain", String.valueOf(remain));
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(getActivity(), ArticleDetailActivity.class);
                        intent.putExtra("Id", String.valueOf(JSONUtil.get(object, "id", 0)));
                        // Article results always open with Type "1".
                        intent.putExtra("Type", "1");
                        startActivity(intent);
                        break;
                    case 3:
                        // Video results open their url in a web view, titled with the item's
                        // title; missing values become "".
                        intent.setClass(getActivity(), WebViewActivity.class);
                        intent.putExtra("Title", JSONUtil.get(object, "title", ""));
                        intent.putExtra("Url", JSONUtil.get(object, "url", ""));
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(getActivity(), TopicDetailActivity.class);
                        // Topics are keyed by "tid", not "id"; a missing tid opens id "0".
                        intent.putExtra("Id", String.valueOf(JSONUtil.get(object, "tid", 0)));
                        startActivity(intent);
                        break;
                }
            }
        });

        mLlLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each kind routes the footer tap to its own SearchListener handler, which must be
                // assigned before the tap.
                switch (mPosition) {
                    case 1:
                        SearchListener.getInstance().mOnSearchTeaListener.jump();
                        break;
                    case 2:
                        SearchListener.getInstance().mOnSearchArticleListener.jump();
                        break;
                    case 3:
                        SearchListener.getInstance().mOnSearchVideoListener.jump();
                        break;
                    case 4:
                        SearchListener.getInstance().mOnSearchTopicListener.jump();
                        break;
                }
            }
        });


    }

    @Override
    protected void initList() {
        // The presenter methods differ in argument types. Teas take page index and size as
        // strings, articles and videos take ints, and topics take an int index with a string size.
        switch (mPosition) {
            case 1:
                mSearchPresenter.getSearchTeaTypeData(mKeyWord, String.valueOf(mPageIndex),
                        String.valueOf(mPageSize), mIOAuthCallBack);
                break;
            case 2:
                mSearchPresenter.getSearcharticData(mKeyWord, mPageIndex, mPageSize, mIOAuthCallBack);
                break;
            case 3:
                mSearchPresenter.getSearchVideoData(mKeyWord, mPageIndex, mPageSize, mIOAuthCallBack);
                break;
            case 4:
                mSearchPresenter.getSearchTopicListData(mKeyWord, mPageIndex, Integer.toString(mPageSize), mIOAuthCallBack);
                break;
        }
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // Stays null for any position outside 1 to 4.
        BaseJsonAdapter adapter = null;
        switch (mPosition) {
            case 1:
                adapter = new SearchTeaTypeAdapter(getActivity());
                break;
            case 2:
                adapter = new SearchArticleAdapter(getActivity());
                break;
            case 3:
                adapter = new SearchVideoAdapter(getActivity());
                break;
            case 4:
                adapter = new SearchTopicListAdapter(getActivity());
                break;
        }
        return adapter;
    }

    @Override
    protected void initOthers() {
        // The header takes list position 0, so item positions count from 1 and the header tap
        // arrives as null data.
        mListView.addHeaderView(mHeaderView);
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // Same round trip as the market search: Gson re-serialization, then JSONUtil lookups of
        // data, then banner.
        Gson gson = new Gson();
        String json = gson.toJson(entity);

        JSONObject object = JSONUtil.getStringToJson(json);

        object = JSONUtil.getJsonObject(object, "data");
        // object is reused, so from here on it refers to the banner.
        object = JSONUtil.getJsonObject(object, "banner");
        if (object != null) {
            String url = JSONUtil.get(object, "thumb", "");
            if (!TextUtils.isEmpty(url)) {
                // Here the header is always present and only its visibility changes; an empty
                // thumb hides it.
                mSearchIvBanner.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadRGB8888Image(getActivity(), url, mSearchIvBanner,
                        R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
            } else {
                mSearchIvBanner.setVisibility(View.GONE);
            }

            object = JSONUtil.getJsonObject(object, "jumpData");
            // Without jumpData, the three jump fields keep the values of an earlier response.
            if (object != null) {
                mJumpType = JSONUtil.get(object, "type", 0);
                mJumpId = JSONUtil.get(object, "id", "");
                mJumpUrl = JSONUtil.get(object, "url", "");
            }
        }

    }

    @Override
    protected boolean isNeedAddFooter() {
        return true;
    }

    /**
     * 添加FooterView
     */
    @Override
    protected View addFooterViewToLayout() {
        return mLoadMoreView;
    }
}
