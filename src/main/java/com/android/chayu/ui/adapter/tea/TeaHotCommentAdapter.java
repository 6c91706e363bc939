/*
 * Binds each JSON comment object to one row of a hot-comment list, filling the author block, the
 * rated tea and score, an optional report marker, collapsible body text, like and reply counts, a
 * score sub-grid and a strip of attached images. It overrides the BaseJsonAdapter hooks
 * getLayoutId, getViewById and populateData, and TeaHotViewHolder carries the looked-up views from
 * the second hook to the third. Taps open the tea detail or photo viewer screens, forward replies
 * to the listener given through setOnClickReplyListener, or post a like through one shared
 * SuportPresenter. A successful like writes the new count and state back into the row's
 * JSONObject, so the JSON is the state that later binds read.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeaHotCommentAdapter extends BaseJsonAdapter<TeaHotCommentAdapter.TeaHotViewHolder> {
    /**
     * Field initializers run after super(context) returns, so the presenter gets the mContext the
     * base constructor left; this single instance serves the like button of every row.
     */
    private SuportPresenter mSuportPresenter = new SuportPresenter(mContext, null);
    public TeaHotCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected TeaHotViewHolder getViewById(View view,final JSONObject jsonObject) {
        TeaHotViewHolder viewHolder = new TeaHotViewHolder();
        viewHolder.mTeaHotCommentItemIvPicture = (ImageView) view.findViewById(R.id.tea_hot_comment_item_iv_picture);
        viewHolder.mTeaHotCommentItemGotodetail = (LinearLayout) view.findViewById(R.id.tea_hot_comment_item_gotodetail);
        viewHolder.mTeaHotCommentItemTxtName = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_name);
        viewHolder.mTeaHotCommentItemTxtTag = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_tag);
        viewHolder.mTeaHotCommentItemTxtZan = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_zan);
        viewHolder.mTeaHotCommentItemTxtShenhe = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_shenhe);
        viewHolder.mTeaHotCommentItemTxtAbstract = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_abstract);
        viewHolder.mTeaHotCommentItemTxtTea = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_tea);
        viewHolder.mTeaHotCommentItemLlScore = (LinearLayout) view.findViewById(R.id.tea_hot_comment_item_ll_score);
        viewHolder.mTeaHotCommentItemTxtScore = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_score);
        viewHolder.mTeaHotCommentItemTxtReport = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_report);
        viewHolder.mTeaHotCommentItemTxtContent = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_context);
        viewHolder.mTeaHotCommentItemTextTime = (TextView) view.findViewById(R.id.tea_hot_comment_item_text_time);
        viewHolder.mTeaHotCommentItemTxtCount = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_count);
        viewHolder.teaHotCommentHsvPic = (HorizontalScrollView) view.findViewById(R.id.tea_hot_comment_hsv_pic);
        viewHolder.mTeaHotCommentItemLlPicList = (LinearLayout) view.findViewById(R.id.tea_hot_comment_item_ll_pic_list);
        viewHolder.mTeaHotCommentItemTxtExtend = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_extend);
        viewHolder.mTeaHotCommentItemGvScore = (CustomGridView) view.findViewById(R.id.tea_hot_comment_item_gv_score);
        return viewHolder;
    }

    @Override
    protected void populateData(final int position, final JSONObject jsonObject, final TeaHotViewHolder viewHolder) {

        JSONObject userObject = JSONUtil.getJsonObject(jsonObject, "user");
        JSONArray scoreJarray = JSONUtil.getArray(jsonObject, "score_data");
        List<String> scoreList = JSONUtil.getStrings(scoreJarray);
        // A null list and an empty score_data array both hide the grid; otherwise a new
        // TeaDetailMyCommentDataAdapter is attached on each bind with that row's strings.
        if(scoreList!=null&&scoreList.size()>0) {
            viewHolder.mTeaHotCommentItemGvScore.setVisibility(View.VISIBLE);
            TeaDetailMyCommentDataAdapter teaDetailMyCommentDataAdapter = new TeaDetailMyCommentDataAdapter(mContext,scoreList);
            viewHolder.mTeaHotCommentItemGvScore.setAdapter(teaDetailMyCommentDataAdapter);
        }else{
            viewHolder.mTeaHotCommentItemGvScore.setVisibility(View.GONE);
        }
        // A missing avatar passes an empty URL, and the same default round icon serves as both
        // placeholder and error image.
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, JSONUtil.get(userObject, "avatar", ""), viewHolder.mTeaHotCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        viewHolder.mTeaHotCommentItemTxtName.setText(JSONUtil.get(userObject, "nickname", ""));
        // The intro line shows only when the user's intro is non-empty; a missing user object or
        // intro field gives "" and hides it.
        if (!TextUtils.isEmpty(JSONUtil.get(userObject, "intro", ""))) {
            viewHolder.mTeaHotCommentItemTxtAbstract.setVisibility(View.VISIBLE);
            viewHolder.mTeaHotCommentItemTxtAbstract.setText(JSONUtil.get(userObject, "intro", ""));
        } else {
            viewHolder.mTeaHotCommentItemTxtAbstract.setVisibility(View.GONE);
        }
        // These values are final so the click listeners below can capture them.
        final String gid = JSONUtil.get(userObject, "gid", "");
        final String uid = JSONUtil.get(userObject, "uid", "");
        final String commentId = JSONUtil.get(jsonObject, "id", "");
        // Only gid "2" and "3" show a role tag ("专家" and "达人"); any other value, including a
        // missing one read as "", hides it.
        if (gid.equals("2")) {
            viewHolder.mTeaHotCommentItemTxtTag.setVisibility(View.VISIBLE);
            viewHolder.mTeaHotCommentItemTxtTag.setText("专家");
        } else if (gid.equals("3")) {
            viewHolder.mTeaHotCommentItemTxtTag.setVisibility(View.VISIBLE);
            viewHolder.mTeaHotCommentItemTxtTag.setText("达人");
        } else {
            viewHolder.mTeaHotCommentItemTxtTag.setVisibility(View.GONE);
        }
        JSONObject teaInfo = JSONUtil.getJsonObject(jsonObject, "teaInfo");
        String brand = JSONUtil.get(teaInfo, "brand", "");
        String title = JSONUtil.get(teaInfo, "title", "");
        final String teaid = JSONUtil.get(teaInfo, "teaid", "");
        // The tea line appears only when the title is non-empty, and the brand is prefixed in
        // brackets when present, e.g. brand "A" and title "B" render 品评茶叶：[A]B in #576b95.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTeaHotCommentItemTxtTea.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(brand)) {
                viewHolder.mTeaHotCommentItemTxtTea.setText(Html.fromHtml("品评茶叶：" + "<font color='#576b95'>" + "[" + brand + "]" + title + "</font>"));

            } else {
                viewHolder.mTeaHotCommentItemTxtTea.setText(Html.fromHtml("品评茶叶：" + "<font color='#576b95'>" + title + "</font>"));
            }
        } else {
            viewHolder.mTeaHotCommentItemTxtTea.setVisibility(View.GONE);
        }
        // Casting mContext to Activity requires the adapter to have been built with an Activity
        // context, or the tap throws ClassCastException; exit animation 0 means none.
        viewHolder.mTeaHotCommentItemTxtTea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id", teaid);
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        // The score block opens the same tea detail screen as the tea line, with the same teaid,
        // which is "" when teaInfo has none.
        viewHolder.mTeaHotCommentItemLlScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id", teaid);
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        // The score is inserted as returned; a missing score leaves only the label.
        viewHolder.mTeaHotCommentItemTxtScore.setText(Html.fromHtml("品评分数：" + "<font color='#893E20'>" + JSONUtil.get(jsonObject, "score", "") + "</font>"));

        // is_report defaults to false, so the marker is hidden unless the field is present and
        // true.
        Boolean isReport = JSONUtil.get(jsonObject, "is_report", false);
        if (isReport) {
            viewHolder.mTeaHotCommentItemTxtReport.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTeaHotCommentItemTxtReport.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "content", ""))) {
            viewHolder.mTeaHotCommentItemTxtContent.setVisibility(View.VISIBLE);
            viewHolder.mTeaHotCommentItemTxtContent.setText(JSONUtil.get(jsonObject, "content", ""));
        } else {
            viewHolder.mTeaHotCommentItemTxtContent.setVisibility(View.GONE);
        }

        // The clamp is lifted before layout so getLineCount below measures the full text rather
        // than a leftover limit of 3.
        viewHolder.mTeaHotCommentItemTxtContent.setMaxLines(Integer.MAX_VALUE);
        viewHolder.mTeaHotCommentItemTxtExtend.setTag(false);
        viewHolder.mTeaHotCommentItemTxtExtend.setText("展开");
        // The line count is only known after layout, so the collapse decision waits for the next
        // global layout pass.
        viewHolder.mTeaHotCommentItemTxtContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it run once per bind; setMaxLines(3)
                        // below triggers another layout, which would otherwise call it again.
                        viewHolder.mTeaHotCommentItemTxtContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int count = viewHolder.mTeaHotCommentItemTxtContent.getLineCount();
                        // 判断行数，显示折叠、箭头
                        if (count <= 3) {
                            viewHolder.mTeaHotCommentItemTxtExtend.setVisibility(View.GONE);
                        } else {
                            viewHolder.mTeaHotCommentItemTxtExtend.setVisibility(View.VISIBLE);
                            viewHolder.mTeaHotCommentItemTxtContent.setMaxLines(3);
                        }
                    }
                });
        viewHolder.mTeaHotCommentItemTxtExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMaxLines(Integer.MAX_VALUE) lifts the clamp. The label and the row's state
                // are reset on every bind.
                if (v == viewHolder.mTeaHotCommentItemTxtExtend) {
                    // The tag holds the expanded flag; a true tag collapses to 3 lines and
                    // relabels 展开, and a false or null tag expands and relabels 收起.
                    boolean isExtend = Boolean.TRUE.equals(v.getTag());
                    if (isExtend) {
                        viewHolder.mTeaHotCommentItemTxtContent.setMaxLines(3);
                        viewHolder.mTeaHotCommentItemTxtExtend.setText("展开");
                    } else {
                        viewHolder.mTeaHotCommentItemTxtExtend.setText("收起");
                        viewHolder.mTeaHotCommentItemTxtContent.setMaxLines(Integer.MAX_VALUE);
                    }
                    //注意取反
                    isExtend = !isExtend;
                    v.setTag(isExtend);
                }
            }
        });

        // An empty or "0" like count shows the word 赞 in place of a number; e.g. "12" is shown as
        // 12.
        if (TextUtils.isEmpty(JSONUtil.get(jsonObject, "suports", "")) || JSONUtil.get(jsonObject, "suports", "").equals("0")) {
            viewHolder.mTeaHotCommentItemTxtZan.setText("赞");
        } else {
            viewHolder.mTeaHotCommentItemTxtZan.setText(JSONUtil.get(jsonObject, "suports", ""));
        }
        viewHolder.mTeaHotCommentItemTextTime.setText(JSONUtil.get(jsonObject, "created", ""));
        // E.g. replycount "5" shows 5回复, while an empty or "0" count shows just 回复.
        if (TextUtils.isEmpty(JSONUtil.get(jsonObject, "replycount", "")) || JSONUtil.get(jsonObject, "replycount", "").equals("0")) {
            viewHolder.mTeaHotCommentItemTxtCount.setText("回复");
        } else {
            viewHolder.mTeaHotCommentItemTxtCount.setText(JSONUtil.get(jsonObject, "replycount", "") + "回复");
        }
        // The whole comment JSON goes to the listener; with no listener set the tap does nothing.
        viewHolder.mTeaHotCommentItemTxtCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickReplyListener != null) {
                    mOnClickReplyListener.onCliclReply(jsonObject);
                }
            }
        });
        // is_suport defaults to false, so a comment without that field shows the grey, not-liked
        // style.
        Boolean isSuport = JSONUtil.get(jsonObject, "is_suport", false);
        if (isSuport) {
            setSupportStatus(viewHolder);
        } else {
            setNotSupportStatus(viewHolder);
        }

        viewHolder.mTeaHotCommentItemTxtZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this comment's id, the tapped TextView and the same two icons
                        // that setNotSupportStatus and setSupportStatus use.
                        mSuportPresenter.postSuport("2", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity result) {
                                SuportEntity suportEntity = (SuportEntity) result;
                                // The new count is stored first, then the server message picks the
                                // state: either cancel message sets is_suport false and any other
                                // success message sets it true.
                                JSONUtil.updateObject(jsonObject, "suports", suportEntity.getData().getSuports());
                                if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                                    JSONUtil.updateObject(jsonObject, "is_suport", false);
                                } else {
                                    JSONUtil.updateObject(jsonObject, "is_suport", true);
                                }
                                // Redrawing rebinds every row from mList.
                                notifyDataSetChanged();
                            }

                            // Failures leave the stored JSON and the row as they were.
                            @Override
                            public void onError(String msg) {

                            }
                        });
                    }
                }
        );

        final JSONArray attachArray = JSONUtil.getArray(jsonObject, "attach");
        // The cast to ArrayList in the click handler requires JSONUtil.getStrings to return an
        // ArrayList, or the image tap throws ClassCastException.
        final List<String> picList = JSONUtil.getStrings(attachArray);
        if (attachArray != null && attachArray.length() > 0) {
            viewHolder.teaHotCommentHsvPic.setVisibility(View.VISIBLE);
            // Clearing first stops thumbnails from an earlier bind of this row view from piling up
            // ahead of the new ones.
            viewHolder.mTeaHotCommentItemLlPicList.removeAllViews();
            for (int i = 0; i < attachArray.length(); i++) {
                // The loop index is copied to a final so each thumbnail opens the viewer at its
                // own image, e.g. the third thumbnail passes Position 2.
                final int currentIndex = i;
                View childView = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                final String url = attachArray.optString(i);
                ImageView imageView = (ImageView) childView.findViewById(R.id.image_item_iv_picture);
                // Each attach entry is read as a string URL, and the detail default icon covers
                // both loading and failure.
                ImageLoaderUtil.loadNetWorkImage(mContext, url, imageView, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) picList);
                        intent.putExtra("Position", currentIndex);
                        Activity activity = (Activity) mContext;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                viewHolder.mTeaHotCommentItemLlPicList.addView(childView);
            }
        } else {
            viewHolder.teaHotCommentHsvPic.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Every row uses the same layout whatever its JSON holds.
        return R.layout.tea_hot_list_item;
    }

    private void setNotSupportStatus(TeaHotViewHolder viewHolder) {
        // The not-liked style pairs the outline like icon with grey text.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        viewHolder.mTeaHotCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mTeaHotCommentItemTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }

    private void setSupportStatus(TeaHotViewHolder viewHolder) {
        // The liked style pairs the filled icon with #893E20, the same color as the score value.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        viewHolder.mTeaHotCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mTeaHotCommentItemTxtZan.setTextColor(Color.parseColor("#893E20"));
    }

    class TeaHotViewHolder {
        ImageView mTeaHotCommentItemIvPicture;
        LinearLayout mTeaHotCommentItemGotodetail;
        TextView mTeaHotCommentItemTxtName;
        TextView mTeaHotCommentItemTxtTag;
        TextView mTeaHotCommentItemTxtZan;
        TextView mTeaHotCommentItemTxtShenhe;
        TextView mTeaHotCommentItemTxtAbstract;
        TextView mTeaHotCommentItemTxtTea;
        LinearLayout mTeaHotCommentItemLlScore;
        TextView mTeaHotCommentItemTxtScore;
        TextView mTeaHotCommentItemTxtReport;
        TextView mTeaHotCommentItemTxtContent;
        TextView mTeaHotCommentItemTextTime;
        TextView mTeaHotCommentItemTxtCount;
        TextView mTeaHotCommentItemTxtExtend;
        HorizontalScrollView teaHotCommentHsvPic;
        LinearLayout mTeaHotCommentItemLlPicList;
        CustomGridView mTeaHotCommentItemGvScore;
    }

    /**
     * Stays null until setOnClickReplyListener is called, which the reply tap handler checks.
     */
    public OnClickReplyListener mOnClickReplyListener;

    public void setOnClickReplyListener(OnClickReplyListener onClickReplyListener) {
        mOnClickReplyListener = onClickReplyListener;
    }

    public interface OnClickReplyListener {
        /**
         * Receives the full JSON object of the tapped comment.
         */
        void onCliclReply(JSONObject jsonObject);
    }

}
