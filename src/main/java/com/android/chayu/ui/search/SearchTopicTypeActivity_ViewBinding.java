/*
 * Connects SearchTopicTypeActivity's @BindView fields to the views in a given root, and clears
 * them again on unbind. ButterKnife.bind(this) finds this class by the target class name plus the
 * _ViewBinding suffix, and it binds against the activity's window decor view. Each required lookup
 * fails fast when an id is missing, and unbind nulls every field and may be called only once.
 */
package com.android.chayu.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;

public class SearchTopicTypeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; setting it to null marks the binding as cleared.
   */
  private SearchTopicTypeActivity target;

  public SearchTopicTypeActivity_ViewBinding(SearchTopicTypeActivity target) {
    // Binds against the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTopicTypeActivity_ViewBinding(SearchTopicTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is of another type.
    target.mSearchTopicTvCircleCount = Utils.findRequiredViewAsType(source, R.id.search_topic_tv_circle_count, "field 'mSearchTopicTvCircleCount'", TextView.class);
    target.mSearchTopicClvCircle = Utils.findRequiredViewAsType(source, R.id.search_topic_clv_circle, "field 'mSearchTopicClvCircle'", CustomListView.class);
    target.mSearchTopicTvCircleMore = Utils.findRequiredViewAsType(source, R.id.search_topic_tv_circle_more, "field 'mSearchTopicTvCircleMore'", TextView.class);
    target.mSearchTopicLlAllCircle = Utils.findRequiredViewAsType(source, R.id.search_topic_ll_all_circle, "field 'mSearchTopicLlAllCircle'", LinearLayout.class);
    // The divider is bound as a plain View, so only its presence is checked and no cast is made.
    target.mSearchTopicDiver = Utils.findRequiredView(source, R.id.search_topic_diver, "field 'mSearchTopicDiver'");
    target.mSearchTopicTvTopicCount = Utils.findRequiredViewAsType(source, R.id.search_topic_tv_topic_count, "field 'mSearchTopicTvTopicCount'", TextView.class);
    target.mSearchTopicClvTopic = Utils.findRequiredViewAsType(source, R.id.search_topic_clv_topic, "field 'mSearchTopicClvTopic'", CustomListView.class);
    target.mSearchTopicTvTopicMore = Utils.findRequiredViewAsType(source, R.id.search_topic_tv_topic_more, "field 'mSearchTopicTvTopicMore'", TextView.class);
    target.mSearchTopicLlAllTopic = Utils.findRequiredViewAsType(source, R.id.search_topic_ll_all_topic, "field 'mSearchTopicLlAllTopic'", LinearLayout.class);
    target.mSearchTopicSv = Utils.findRequiredViewAsType(source, R.id.search_topic_sv, "field 'mSearchTopicSv'", ScrollView.class);
    target.mSearchTopicLlZanwu = Utils.findRequiredViewAsType(source, R.id.search_topic_ll_zanwu, "field 'mSearchTopicLlZanwu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchTopicTypeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views that belong to the old layout.
    target.mSearchTopicTvCircleCount = null;
    target.mSearchTopicClvCircle = null;
    target.mSearchTopicTvCircleMore = null;
    target.mSearchTopicLlAllCircle = null;
    target.mSearchTopicDiver = null;
    target.mSearchTopicTvTopicCount = null;
    target.mSearchTopicClvTopic = null;
    target.mSearchTopicTvTopicMore = null;
    target.mSearchTopicLlAllTopic = null;
    target.mSearchTopicSv = null;
    target.mSearchTopicLlZanwu = null;
  }
}
