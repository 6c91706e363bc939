/*
 * Binds each review row, held as a JSON object, into a list item. The item shows the reviewer, the
 * reviewed tea, the score, the review text and pictures, like and reply counts, and a
 * moderation-status label. populateData reads the row's fields and sets the visibility of every
 * optional view, because holders are reused across rows. Clicks open the tea detail or photo
 * viewer, delete the review through TeaPresenter after a confirm dialog, or toggle a like through
 * SuportPresenter. Both server actions write their result back into mList or the row's JSON object
 * and then call notifyDataSetChanged, so the next bind redraws from the updated data.
 */
package com.android.chayu.ui.adapter.user;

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
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaDetailMyCommentDataAdapter;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every row uses the same layout, so getLayoutId ignores its argument. getViewById collects the
 * row's views into a holder, and populateData then fills that holder.
 */
public class MyTeaAdapter extends BaseJsonAdapter<MyTeaAdapter.MyTeaViewHolder> {


    /**
     * Both presenters are built with a null view. Each request instead passes its own BaseView
     * callback, so results come back to the click that started them.
     */
    private SuportPresenter mSuportPresenter;
    private TeaPresenter mTeaPresenter;
    /**
     * Told about each successful delete before the row is removed from mList. When it is null, the
     * delete still proceeds and no one is told.
     */
    public OndeleteSuccessListener mOndeleteSuccessListener;

    /**
     * mContext is set by the base constructor, so the presenters can only be created after
     * super(context).
     */
    public MyTeaAdapter(Context context) {
        super(context);
        mSuportPresenter = new SuportPresenter(mContext, null);
        mTeaPresenter = new TeaPresenter(mContext, null);
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.tea_hot_list_item;
    }

    @Override
    protected MyTeaViewHolder getViewById(View view, JSONObject jsonObject) {
        MyTeaViewHolder holder = new MyTeaViewHolder();
        holder.mTeaHotCommentItemIvPicture = (ImageView) view.findViewById(R.id.tea_hot_comment_item_iv_picture);
        holder.mTeaHotCommentItemTxtName = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_name);
        holder.mTeaHotCommentItemTxtTag = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_tag);
        holder.mTeaHotCommentItemTxtZan = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_zan);
        holder.mTeaHotCommentItemTxtShenhe = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_shenhe);
        holder.mTeaHotCommentItemTxtAbstract = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_abstract);
        holder.mTeaHotCommentItemTxtTea = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_tea);
        holder.mTeaHotCommentItemTxtReport = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_report);
        holder.mTeaCommentItemLlScore = (LinearLayout) view.findViewById(R.id.tea_hot_comment_item_ll_score);
        holder.mTeaHotCommentItemTxtScore = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_score);
        holder.mTeaHotCommentItemTxtContent = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_context);
        holder.mTeaHotCommentItemTextTime = (TextView) view.findViewById(R.id.tea_hot_comment_item_text_time);
        holder.mTeaHotCommentItemTxtCount = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_count);
        holder.mTeaHotCommentItemTxtPoint = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_point);
        holder.teaHotCommentHsvPic = (HorizontalScrollView) view.findViewById(R.id.tea_hot_comment_hsv_pic);
        holder.mTeaHotCommentItemLlPicList = (LinearLayout) view.findViewById(R.id.tea_hot_comment_item_ll_pic_list);
        holder.mTeaHotCommentItemTxtExtend = (TextView) view.findViewById(R.id.tea_hot_comment_item_txt_extend);
        holder.mTeaHotCommentItemGvScore = (CustomGridView) view.findViewById(R.id.tea_hot_comment_item_gv_score);
        holder.delete = (TextView) view.findViewById(R.id.my_tea_comment_delete);
        return holder;
    }

    @Override
    protected void populateData(final int position, final JSONObject jsonObject, final MyTeaViewHolder holder) {
        JSONObject userJson = JSONUtil.getJsonObject(jsonObject, "user");
        JSONArray score = JSONUtil.getArray(jsonObject, "score_data");
        List<String> scoreDatas = JSONUtil.getStrings(score);
        // The score grid appears only when "score_data" yields at least one string. Otherwise it
        // is hidden so a recycled view does not keep another row's grid.
        if (scoreDatas != null && scoreDatas.size() > 0) {
            holder.mTeaHotCommentItemGvScore.setVisibility(View.VISIBLE);
            TeaDetailMyCommentDataAdapter adapter = new TeaDetailMyCommentDataAdapter(mContext, scoreDatas);
            holder.mTeaHotCommentItemGvScore.setAdapter(adapter);
        } else {
            holder.mTeaHotCommentItemGvScore.setVisibility(View.GONE);
        }
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, JSONUtil.get(userJson, "avatar", ""), holder.mTeaHotCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        holder.mTeaHotCommentItemTxtName.setText(JSONUtil.get(userJson, "nickname", ""));
        // The intro line collapses when empty, so no blank gap is left under the name.
        if (!TextUtils.isEmpty(JSONUtil.get(userJson, "intro", ""))) {
            holder.mTeaHotCommentItemTxtAbstract.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtAbstract.setText(JSONUtil.get(userJson, "intro", ""));
        } else {
            holder.mTeaHotCommentItemTxtAbstract.setVisibility(View.GONE);
        }
        String gid = JSONUtil.get(userJson, "gid", "");
        String uid = JSONUtil.get(userJson, "uid", "");
        final String commentId = JSONUtil.get(jsonObject, "id", "");
        // Only gid "2" and "3" get a badge, each with its own label. Any other value, including an
        // empty one, hides the badge.
        if (gid.equals("2")) {
            holder.mTeaHotCommentItemTxtTag.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtTag.setText("专家");
        } else if (gid.equals("3")) {
            holder.mTeaHotCommentItemTxtTag.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtTag.setText("达人");
        } else {
            holder.mTeaHotCommentItemTxtTag.setVisibility(View.GONE);
        }
        JSONObject teainfo = JSONUtil.getJsonObject(jsonObject, "teaInfo");
        String brand = JSONUtil.get(teainfo, "brand", "");
        String title = JSONUtil.get(teainfo, "title", "");
        final String teaid = JSONUtil.get(teainfo, "teaid", "");
        // The tea line is shown only when a title exists, with the brand prefixed in brackets when
        // present. For example, brand "X" and title "Y" render as "[X]Y" in the link color.
        if (!TextUtils.isEmpty(title)) {
            holder.mTeaHotCommentItemTxtTea.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(brand)) {
                holder.mTeaHotCommentItemTxtTea.setText(Html.fromHtml("品评茶叶：<font color='#576b95'>[" + brand + "]" + title + "</font>"));
            } else {
                holder.mTeaHotCommentItemTxtTea.setText(Html.fromHtml("品评茶叶：<font color='#576b95'>" + title + "</font>"));
            }
        } else {
            holder.mTeaHotCommentItemTxtTea.setVisibility(View.GONE);
        }
        // The tea line, the score block and the score text all open the same tea detail screen,
        // with teaid passed as "Id". mContext must be an Activity, or the cast throws
        // ClassCastException.
        holder.mTeaHotCommentItemTxtTea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id", teaid);
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        holder.mTeaCommentItemLlScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id", teaid);
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        // The score is inserted as-is from the JSON, so a missing score leaves just the label.
        holder.mTeaHotCommentItemTxtScore.setText(Html.fromHtml("品评分数：<font color='#893E20'>" + JSONUtil.get(jsonObject, "score", "") + "</font>"));
        holder.mTeaHotCommentItemTxtScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeaDetailActivityNew.class);
                intent.putExtra("Id", teaid);
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "content", ""))) {
            holder.mTeaHotCommentItemTxtContent.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtContent.setText(JSONUtil.get(jsonObject, "content", ""));
        } else {
            holder.mTeaHotCommentItemTxtContent.setVisibility(View.GONE);
        }
        // "is_report" defaults to false, so rows without the field hide the report mark.
        if (JSONUtil.get(jsonObject, "is_report", false)) {//是否被举报
            holder.mTeaHotCommentItemTxtReport.setVisibility(View.VISIBLE);
        } else {
            holder.mTeaHotCommentItemTxtReport.setVisibility(View.GONE);
        }
        // Max lines and the toggle label are reset before layout. This lets a recycled row measure
        // its full text instead of the three-line clamp left by the previous row.
        holder.mTeaHotCommentItemTxtContent.setMaxLines(Integer.MAX_VALUE);
        holder.mTeaHotCommentItemTxtExtend.setText("展开");
        // This one-shot listener removes itself on its first call, after layout, and then reads
        // the real line count. For example, 5 lines show the toggle and clamp the text to 3, while
        // 2 lines hide the toggle.
        holder.mTeaHotCommentItemTxtContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.mTeaHotCommentItemTxtContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = holder.mTeaHotCommentItemTxtContent.getLineCount();
                if (lineCount <= 3) {
                    holder.mTeaHotCommentItemTxtExtend.setVisibility(View.GONE);
                } else {
                    holder.mTeaHotCommentItemTxtExtend.setVisibility(View.VISIBLE);
                    holder.mTeaHotCommentItemTxtContent.setMaxLines(3);
                }
            }
        });

        holder.mTeaHotCommentItemTxtExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == holder.mTeaHotCommentItemTxtExtend) {
                    // The row's own label tells whether it is expanded, so each row toggles on
                    // its own.
                    if ("收起".equals(holder.mTeaHotCommentItemTxtExtend.getText().toString())) {
                        holder.mTeaHotCommentItemTxtContent.setMaxLines(3);
                        holder.mTeaHotCommentItemTxtExtend.setText("展开");
                    } else {
                        holder.mTeaHotCommentItemTxtExtend.setText("收起");
                        holder.mTeaHotCommentItemTxtContent.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            }
        });
        // An empty or "0" like count shows the plain label. Any other value, for example "12",
        // replaces the label with the number.
        if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "suports", ""))) {
            if (JSONUtil.get(jsonObject, "suports", "").equals("0")) {
                holder.mTeaHotCommentItemTxtZan.setText("赞");
            } else {
                holder.mTeaHotCommentItemTxtZan.setText(JSONUtil.get(jsonObject, "suports", ""));
            }
        } else {
            holder.mTeaHotCommentItemTxtZan.setText("赞");
        }
        holder.mTeaHotCommentItemTextTime.setText(JSONUtil.get(jsonObject, "created", ""));
        // Replies follow the same rule, except that a nonzero count is prefixed to the label, so
        // "3" becomes "3回复".
        if (!TextUtils.isEmpty(JSONUtil.get(jsonObject, "replycount", ""))) {
            if (JSONUtil.get(jsonObject, "replycount", "").equals("0")) {
                holder.mTeaHotCommentItemTxtCount.setText("回复");
            } else {
                holder.mTeaHotCommentItemTxtCount.setText(JSONUtil.get(jsonObject, "replycount", "") + "" + "回复");
            }
        } else {
            holder.mTeaHotCommentItemTxtCount.setText("回复");
        }
        // Status "1" shows the delete button and the like and reply controls. Any other status
        // hides those controls and shows the status label instead. Status "2" keeps the delete
        // button, while "3" and "0" hide it.
        if (JSONUtil.get(jsonObject, "status", "").equals("1")) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtPoint.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtCount.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtZan.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemTxtShenhe.setVisibility(View.GONE);
        } else {
            holder.mTeaHotCommentItemTxtPoint.setVisibility(View.GONE);
            holder.mTeaHotCommentItemTxtCount.setVisibility(View.GONE);
            holder.mTeaHotCommentItemTxtZan.setVisibility(View.GONE);
            holder.mTeaHotCommentItemTxtShenhe.setVisibility(View.VISIBLE);
            if (JSONUtil.get(jsonObject, "status", "").equals("2")) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.mTeaHotCommentItemTxtShenhe.setText("审核未通过");
            } else if (JSONUtil.get(jsonObject, "status", "").equals("3")) {
                holder.mTeaHotCommentItemTxtShenhe.setText("已删除");
                holder.delete.setVisibility(View.GONE);
            } else if (JSONUtil.get(jsonObject, "status", "").equals("0")) {
                holder.mTeaHotCommentItemTxtShenhe.setText("审核中...");
                holder.delete.setVisibility(View.GONE);
            }
        }
        // For a status "1" review, the confirm text includes the "deduct_num" amount; other
        // statuses get a plain question. The delete request is sent only from the confirm
        // callback.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deduct_num = JSONUtil.get(jsonObject, "deduct_num", "");
                DialogHelper.customAlert(mContext, JSONUtil.get(jsonObject, "status", "").equals("1") ? "删除评论后将扣除之前获得的" + deduct_num + "个茶币，是否确定删除该评论" : "是否确定删除该评论", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        mTeaPresenter.deleteMyReview(JSONUtil.get(jsonObject, "id", ""), 0, "1.0", new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                // A response whose status is false changes nothing on screen. Only
                                // on success is the listener notified, the server message shown
                                // and the row dropped.
                                if (baseEntity.isStatus()) {
                                    if (mOndeleteSuccessListener != null) {
                                        mOndeleteSuccessListener.onSuccess();
                                    }
                                    UIHelper.showToast(mContext, baseEntity.getMsg());
                                    // The row is found by object, not by the position captured
                                    // at bind time, since other deletes may have shifted it.
                                    int current = mList.indexOf(jsonObject);
                                    if (current >= 0) {
                                        mList.remove(current);
                                    }
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(String result) {
                                UIHelper.showToast(mContext, result);
                            }
                        });
                    }
                }, null);
            }
        });

        // The like icon and color follow "is_suport" and are set on every bind, because the view
        // may have shown a liked row before.
        if (JSONUtil.get(jsonObject, "is_suport", false)) {
            setSupportStatus(holder);
        } else {
            setNotSupportStatus(holder);
        }
        holder.mTeaHotCommentItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentId is captured at this bind, so the request targets the review this row
                // currently shows.
                mSuportPresenter.postSuport("2", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        SuportEntity suportEntity = (SuportEntity) baseEntity;
                        // The new count and liked flag are written into the row's own JSON object,
                        // so notifyDataSetChanged redraws the row with the updated text and icon.
                        // The flag becomes false only when the message matches one of the two
                        // cancel texts. Any other success message marks the review as liked.
                        JSONUtil.updateObject(jsonObject, "suports", suportEntity.getData().getSuports());
                        if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                            JSONUtil.updateObject(jsonObject, "is_suport", false);
                        } else {
                            JSONUtil.updateObject(jsonObject, "is_suport", true);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        });

        // Thumbnails are rebuilt on every bind, and removeAllViews first drops those left by the
        // row this view showed before.
        JSONArray attach = JSONUtil.getArray(jsonObject, "attach");
        final List<String> picList = JSONUtil.getStrings(attach);
        if (attach != null && attach.length() > 0) {
            holder.teaHotCommentHsvPic.setVisibility(View.VISIBLE);
            holder.mTeaHotCommentItemLlPicList.removeAllViews();
            for (int i = 0; i < attach.length(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                String pic = attach.optString(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.image_item_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(mContext, pic, imageView, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                // index is copied to a final local so each thumbnail opens the viewer at its own
                // picture, with the whole list passed along for paging.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) picList);
                        intent.putExtra("Position", index);
                        Activity activity = (Activity) mContext;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                holder.mTeaHotCommentItemLlPicList.addView(view);
            }
        } else {
            holder.teaHotCommentHsvPic.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the unliked look: the plain icon on the left and grey text. setSupportStatus is the
     * liked counterpart, with the highlighted icon and the accent color.
     */
    private void setNotSupportStatus(MyTeaViewHolder viewHolder) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        viewHolder.mTeaHotCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mTeaHotCommentItemTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }

    private void setSupportStatus(MyTeaViewHolder viewHolder) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        viewHolder.mTeaHotCommentItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mTeaHotCommentItemTxtZan.setTextColor(Color.parseColor("#893E20"));
    }

    public void setOndeleteSuccessListener(OndeleteSuccessListener ondeleteSuccessListener) {
        mOndeleteSuccessListener = ondeleteSuccessListener;
    }

    /**
     * Holds the views of one row. getViewById fills these fields, and populateData reads them on
     * each bind.
     */
    class MyTeaViewHolder {
        private ImageView mTeaHotCommentItemIvPicture;//头像
        private TextView mTeaHotCommentItemTxtName;//用户名
        private TextView mTeaHotCommentItemTxtTag;//专家标签
        private TextView mTeaHotCommentItemTxtZan;//点赞
        private TextView mTeaHotCommentItemTxtShenhe;//审核
        private TextView mTeaHotCommentItemTxtAbstract;//个人简介
        private TextView mTeaHotCommentItemTxtTea;//茶叶
        private TextView mTeaHotCommentItemTxtReport;//举报
        private LinearLayout mTeaCommentItemLlScore;//评分
        private TextView mTeaHotCommentItemTxtScore;//评分
        private TextView mTeaHotCommentItemTxtContent;//评论
        private TextView mTeaHotCommentItemTextTime;//时间
        private TextView mTeaHotCommentItemTxtCount;//回复
        private TextView mTeaHotCommentItemTxtPoint;//圆点
        private HorizontalScrollView teaHotCommentHsvPic;//图片
        private LinearLayout mTeaHotCommentItemLlPicList;//图片列表
        private TextView mTeaHotCommentItemTxtExtend;
        private CustomGridView mTeaHotCommentItemGvScore;
        private TextView delete;
    }

    /**
     * Called once per successful delete, before the row leaves the list.
     */
    public interface OndeleteSuccessListener {
        void onSuccess();
    }
}
