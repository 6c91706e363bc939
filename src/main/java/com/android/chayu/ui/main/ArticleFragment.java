/*
 * Article tab: a paged list fed by ArticlePresenter.getArticleIndex, with a header that holds a
 * banner carousel, recommended articles and shortcut buttons. Header content comes through
 * onSuccess, which is called by the presenter (this fragment is its view), by populateHeadData
 * from a JSON string, or by onError from a stored DBModel copy. Each onSuccess call rebuilds the
 * banner, sets the video and private-school URLs and button visibility from the menu entries,
 * fills the recommend block and re-adds the header. A scroll hook on the shared ArticleListener,
 * limited to one call per 1.8 s, either scrolls the list to the top or, if it is already there,
 * refreshes from the first page.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.article.ArticleListEntity;
import com.android.chayu.mvp.presenter.ArticlePresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.article.ArticleListAdapter;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.article.ArticleHelper;
import com.android.chayu.ui.article.ArticleNewestHotActivity;
import com.android.chayu.ui.article.ArticleTopicActivity;
import com.android.chayu.ui.listener.ArticleListener;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.PageJumpUtil;
import com.android.common.base.BaseListViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.models.DBModel;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.utils.JSONUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleFragment extends BaseListViewFragment implements BaseView {
    /**
     * Created in bindLayoutId and used by initList and onResume. It is attached in onResume and
     * detached in onPause and onDestroy.
     */
    private ArticlePresenter mArticlePersenter;
    private LinearLayout mLlRecommend;
    private TextView mTvNew;
    private TextView mTvHot;
    private TextView mTvTopic;
    private TextView mTvVideo;
    private TextView mTvPrivateSchool;

    private View mHeadView;
    private ConvenientBannerFrame mConvenientBannerFrame;
    /**
     * Stays null until onSuccess sees a "freeVideo" menu entry with status true.
     */
    private String mVideoUrl;
    /**
     * Stays null until onSuccess sees a "feeVideo" menu entry with status true.
     */
    private String mPrivateSchool;

    @Override
    protected void initList() {
        // Requests the page at mPageIndex with mPageSize items; the response goes to
        // mIOAuthCallBack.
        mArticlePersenter.getArticleIndex(mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected ArticleListAdapter getBaseJsonAdapter() {
        return new ArticleListAdapter(getActivity());
    }

    @Override
    protected void initOthers() {
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_dd)));
        // A 1-pixel grey line is drawn between rows.
        mListView.setDividerHeight(1);
    }

    @Override
    protected int bindLayoutId() {
        // The presenter is built here, next to choosing the layout; initList and onResume
        // dereference it without a null check.
        mArticlePersenter = new ArticlePresenter(getActivity(), this);
        return R.layout.article;
    }

    @Override
    protected void bindViewId() {
        // Inflated with no parent and not yet attached; it is added to the list only in onSuccess.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.article_head, null);
        mConvenientBannerFrame = (ConvenientBannerFrame) mHeadView.findViewById(R.id.article_head_convenientBannerFrame);
        mLlRecommend = (LinearLayout) mHeadView.findViewById(R.id.article_head_list);
        mTvNew = (TextView) mHeadView.findViewById(R.id.article_head_rb_new);
        mTvHot = (TextView) mHeadView.findViewById(R.id.article_head_rb_hot);
        mTvTopic = (TextView) mHeadView.findViewById(R.id.article_head_rb_topic);
        mTvPrivateSchool = (TextView) mHeadView.findViewById(R.id.article_head_rb_private_school);
        mTvVideo = (TextView) mHeadView.findViewById(R.id.article_head_rb_video);
    }

    @Override
    protected void bindListener() {
        mTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "article_new");
                Intent intent = new Intent(getActivity(), ArticleNewestHotActivity.class);
                // Same target activity as the hot button; only the "Type" extra differs ("new"
                // here, "hot" there).
                intent.putExtra("Type", "new");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mTvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "article_hot");
                Intent intent = new Intent(getActivity(), ArticleNewestHotActivity.class);
                intent.putExtra("Type", "hot");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mTvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "article_zt");
                Intent intentZT = new Intent(getActivity(), ArticleTopicActivity.class);
                startActivity(intentZT);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        // Unlike the other header buttons, this one sends no MobclickAgent event.
        mTvPrivateSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                // Passes whatever URL the last onSuccess stored, or null if none has been set.
                webIntent.putExtra("Url", mPrivateSchool);
                startActivity(webIntent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mTvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "article_video");
                Intent videoIntent = new Intent(getActivity(), WebViewActivity.class);
                videoIntent.putExtra("Url", mVideoUrl);
                startActivity(videoIntent);
                getActivity().overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<? > parent, View view, int position, long id) {
                // Header rows added with addHeaderView(view) have null item data, so taps on the
                // header are skipped by the null check.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                if(jsonObject != null){
                    // Only positions 0 to 9 are tracked, as article_list_1 to article_list_10.
                    // Header rows are subtracted from the position first.
                    int articlePosition = position - mListView.getHeaderViewsCount();
                    // For example, with one header row, a tap at position 1 gives articlePosition
                    // 0 and logs "article_list_1"; position 11 gives 10 and logs nothing.
                    if(articlePosition >= 0 && articlePosition < 10){
                        MobclickAgent.onEvent(getActivity(), "article_list_" + (articlePosition+1));
                    }
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    // If the item has no "id" the extra is an empty string; "Type" is always "1"
                    // from this list.
                    intent.putExtra("Id", JSONUtil.get(jsonObject, "id", ""));
                    intent.putExtra("Type", "1");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, 0);
                }
            }
        });
        // The singleton keeps only one listener, so a later assignment replaces this one.
        // onDestroy sets it back to null so the singleton no longer refers to this fragment.
        ArticleListener.getInstance().mOnArticleScrollListener = new ArticleListener.OnArticleScrollListener() {
            @Override
            public void scroll() {
                // Calls within 1800 ms of the last accepted call are ignored. mFirstTime starts at
                // 0, so the first call always passes; calls at t, t+1000 and t+2000 run the first
                // and third.
                if (System.currentTimeMillis() - mFirstTime > 1800) {
                    // Posted to the list's queue so the top-edge check runs on the UI thread after
                    // the current work finishes.
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first accepted tap away from the top scrolls back; a later
                            // accepted tap at the top resets to the first page and triggers a
                            // pull-to-refresh.
                            if(isListViewReachTopEdge(mListView)) {
                                mPageIndex = mBaseApplication.getFirstPageIndex();
                                mPtrl.autoRefresh();
                            } else {
                                mListView.smoothScrollToPositionFromTop(0, 0);
                            }
                        }
                    });
                    // The timestamp is taken when the call is accepted, not when the posted
                    // runnable runs.
                    mFirstTime = System.currentTimeMillis();
                }
            }
        };
    }

    private long mFirstTime = 0;

    /**
     * True only when adapter position 0 is the first visible row and its top edge sits at 0. For
     * example, if the header is scrolled up 5 px, its top is -5 and the result is false; with no
     * children it is also false.
     */
    public boolean isListViewReachTopEdge(final ListView listView) {
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            final View topChildView = listView.getChildAt(0);
            result = topChildView != null && topChildView.getTop() == 0;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-advances every 4000 ms while the fragment is resumed; onPause stops it.
        mConvenientBannerFrame.startTurning(4000);
        // The view is re-attached on each resume because onPause detaches it.
        mArticlePersenter.attachView(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mConvenientBannerFrame.stopTurning();
        mArticlePersenter.detachView();
    }

    @Override
    protected void populateHeadData(String data) {
        Gson gson = new Gson();
        // Parses the raw JSON into the same entity the presenter returns and hands it to
        // onSuccess.
        ArticleListEntity entity = gson.fromJson(data, ArticleListEntity.class);
        onSuccess(entity);
    }

    @Override
    public void onSuccess(final BaseEntity baseEntity) {
        // The cast assumes the presenter delivers an ArticleListEntity; getData and getBanner must
        // be non-null, since the loop dereferences both.
        ArticleListEntity result = (ArticleListEntity) baseEntity;
        ArticleListEntity.DataBean data = result.getData();
        final List<ArticleListEntity.DataBean.BannerBean> bannerBeanList = data.getBanner();
        final List<ImageBean> imageBeanList = new ArrayList<>();
        final List<String> titleList = new ArrayList<>();
        final List<String> tagsList = new ArrayList<>();
        // The three lists are filled in the same order, so banner page i corresponds to
        // bannerBeanList.get(i) in the click handler below.
        for(ArticleListEntity.DataBean.BannerBean bannerBean : bannerBeanList) {
            titleList.add(bannerBean.getTitle());
            tagsList.add(bannerBean.getTags());
            ImageBean imageBean = new ImageBean(bannerBean.getTitle(), bannerBean.getThumb());
            imageBeanList.add(imageBean);
        }
        mConvenientBannerFrame
                .setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imageBeanList)
                .setData(titleList, tagsList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ArticleListEntity.DataBean.BannerBean bannerBean = bannerBeanList.get(position);
                        Gson gson = new Gson();
                        // The banner's jump data is serialised back to JSON, the form
                        // PageJumpUtil.jumpToNextPage takes.
                        PageJumpUtil.jumpToNextPage(getActivity(), gson.toJson(bannerBean.getJumpData()));
                    }
                });
        int screenWidth = UIHelper.getScreenWidth(getActivity());
        // Height is 45% of the screen width; for example, a 1080 px wide screen gives 486 px.
        UIHelper.setLayoutParams(mConvenientBannerFrame, screenWidth, (int)(screenWidth*0.45));

        List<ArticleListEntity.DataBean.MenuBean> menuList = data.getMenu();
        // An empty or null menu hides both buttons. In a non-empty menu only entries whose type is
        // "feeVideo" or "freeVideo" change visibility, so a type missing from the list leaves its
        // button as it was.
        if(menuList != null && menuList.size() > 0) {
            for(ArticleListEntity.DataBean.MenuBean menuBean : menuList) {
                if(menuBean.getType().equals("feeVideo")) {
                    if(menuBean.isStatus()) {
                        // The URL is kept for the private-school click handler; a status-false
                        // entry hides the button but keeps any earlier URL.
                        mPrivateSchool = menuBean.getUrl();
                        mTvPrivateSchool.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrivateSchool.setVisibility(View.GONE);
                    }
                }
                if(menuBean.getType().equals("freeVideo")) {
                    if(menuBean.isStatus()) {
                        mVideoUrl = menuBean.getUrl();
                        mTvVideo.setVisibility(View.VISIBLE);
                    } else {
                        mTvVideo.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mTvPrivateSchool.setVisibility(View.GONE);
            mTvVideo.setVisibility(View.GONE);
        }
        List<ArticleListEntity.DataBean.RecommendBean> recommendList = data.getRecommend();
        ArticleHelper articleHelper = new ArticleHelper(getActivity());
        // The recommended articles are laid out into the header's mLlRecommend container.
        articleHelper.doArticle(mLlRecommend, recommendList);

        // Removing before adding keeps a single header when onSuccess runs again, for example on
        // refresh or after the cache fallback.
        mListView.removeHeaderView(mHeadView);
        mListView.addHeaderView(mHeadView);
    }

    @Override
    public void onError(String error) {
        // On a request error, the copy stored under dbModelName ("Article") is parsed and shown.
        // Nothing changes if no copy exists or parsing returns null.
        DBModel dbModel = DBModel.get(dbModelName());
        if (dbModel != null) {
            Gson gson = new Gson();
            ArticleListEntity bannerEntity = gson.fromJson(dbModel.Description, ArticleListEntity.class);
            if (bannerEntity != null) onSuccess(bannerEntity);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches again in case onPause did not run, and clears the singleton's scroll listener.
        if (mArticlePersenter != null) mArticlePersenter.detachView();
        ArticleListener.getInstance().mOnArticleScrollListener = null;
        super.onDestroy();
    }

    @Override
    protected String dbModelName() {
        // Key of the stored DBModel that onError reads as the offline copy of this tab's data.
        return "Article";
    }
}
