/*
 * Connects the activity's annotated header fields to views found by id and later disconnects them.
 * The two-argument constructor looks up each of the fifteen views in the given source view and
 * throws if one is missing or has the wrong type. The activity passes its inflated header as the
 * source. The one-argument form searches the window's decor view instead. unbind clears the target
 * link first, then nulls every field it set.
 */
package com.android.chayu.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TopicCoterieNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards, which marks the bindings as released.
   */
  private TopicCoterieNewActivity target;

  public TopicCoterieNewActivity_ViewBinding(TopicCoterieNewActivity target) {
    // Uses the whole window as the lookup root, which finds header views only if the header is
    // already attached there.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout lacking any of these ids fails at bind time rather than
   * leaving a null field to crash later.
   */
  public TopicCoterieNewActivity_ViewBinding(TopicCoterieNewActivity target, View source) {
    this.target = target;

    target.mTopicCoterieHeadIvPicture = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_iv_picture, "field 'mTopicCoterieHeadIvPicture'", ImageView.class);
    target.mTopicCoterieHeadTxtType = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_txt_type, "field 'mTopicCoterieHeadTxtType'", TextView.class);
    target.mTopicCoterieHeadTxtName = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_txt_name, "field 'mTopicCoterieHeadTxtName'", TextView.class);
    target.mTopicCoterieHeadTxtAttention = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_txt_attention, "field 'mTopicCoterieHeadTxtAttention'", TextView.class);
    target.mTopicCoterieHeadTxtTopic = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_txt_topic, "field 'mTopicCoterieHeadTxtTopic'", TextView.class);
    target.mTopicCoterieHeadTxtCoterie = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_txt_coterie, "field 'mTopicCoterieHeadTxtCoterie'", TextView.class);
    target.mTopicCoterieHeadTxtArticle = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_txt_article, "field 'mTopicCoterieHeadTxtArticle'", TextView.class);
    target.mTopicCoterieHeadTxtManager = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_tv_manager, "field 'mTopicCoterieHeadTxtManager'", TextView.class);
    target.mTopicCoterieHeadRbNew = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_rb_new, "field 'mTopicCoterieHeadRbNew'", RadioButton.class);
    target.mTopicCoterieHeadRbEssence = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_rb_essence, "field 'mTopicCoterieHeadRbEssence'", RadioButton.class);
    target.mTopicCoterieHeadRgGroup = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_rg_group, "field 'mTopicCoterieHeadRgGroup'", RadioGroup.class);
    target.mTopicCoterieHeadLvList = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_lv_list, "field 'mTopicCoterieHeadLvList'", ListView.class);
    target.mTopicCoterieHeadLlGroup = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_ll_group, "field 'mTopicCoterieHeadLlGroup'", LinearLayout.class);
    target.mTopicCoterieHeadRlLayout = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_rl_layout, "field 'mTopicCoterieHeadRlLayout'", RelativeLayout.class);
    target.mTopicCoterieHeadLlZanwu = Utils.findRequiredViewAsType(source, R.id.topic_coterie_head_ll_zanwu, "field 'mTopicCoterieHeadLlZanwu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicCoterieNewActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Nulls exactly the fifteen fields set in the constructor; the title-bar views found with
    // findViewById are left alone.
    target.mTopicCoterieHeadIvPicture = null;
    target.mTopicCoterieHeadTxtType = null;
    target.mTopicCoterieHeadTxtName = null;
    target.mTopicCoterieHeadTxtAttention = null;
    target.mTopicCoterieHeadTxtTopic = null;
    target.mTopicCoterieHeadTxtCoterie = null;
    target.mTopicCoterieHeadTxtArticle = null;
    target.mTopicCoterieHeadTxtManager = null;
    target.mTopicCoterieHeadRbNew = null;
    target.mTopicCoterieHeadRbEssence = null;
    target.mTopicCoterieHeadRgGroup = null;
    target.mTopicCoterieHeadLvList = null;
    target.mTopicCoterieHeadLlGroup = null;
    target.mTopicCoterieHeadRlLayout = null;
    target.mTopicCoterieHeadLlZanwu = null;
  }
}
