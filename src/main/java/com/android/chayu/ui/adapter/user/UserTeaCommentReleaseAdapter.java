/*
 * Lists the user's tea reviews from JSON items. Each item has a nested tea object (brand, id,
 * title) plus score, content, created, deduct_num and id. The tab title given to the constructor
 * decides whether each row's status label shows. Deleting a review first shows a warning with the
 * number of tea coins that will be taken back, then calls UserPresenter with type "tea". Only a
 * success code removes the item from the list. One presenter serves every row, and the last delete
 * response is kept in a field.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.DeleteArticleCommentEntity;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class UserTeaCommentReleaseAdapter extends BaseJsonAdapter<UserTeaCommentReleaseAdapter.UserTeaCommentHolder> {

    private String mTabTitle;
    private UserPresenter mUserPresenter = new UserPresenter(mContext, null);
    private DeleteArticleCommentEntity mDeleteArticleCommentEntity;

    public UserTeaCommentReleaseAdapter(Context context, String tabTitle) {
        super(context);
        mTabTitle = tabTitle;
    }

    @Override
    protected UserTeaCommentHolder getViewById(View convertView, JSONObject item) {
        UserTeaCommentHolder userTeaCommentHolder = new UserTeaCommentHolder();

        userTeaCommentHolder.mTitle = (TextView) convertView.findViewById(R.id.user_tea_comment_item_tv_title);
        userTeaCommentHolder.mScore = (TextView) convertView.findViewById(R.id.user_tea_comment_item_tv_score);
        userTeaCommentHolder.mContent = (TextView) convertView.findViewById(R.id.user_tea_comment_item_tv_content);
        userTeaCommentHolder.mTime = (TextView) convertView.findViewById(R.id.user_tea_comment_item_tv_time);
        userTeaCommentHolder.mDelete = (TextView) convertView.findViewById(R.id.user_tea_comment_item_tv_delete);
        userTeaCommentHolder.mStatus = (TextView) convertView.findViewById(R.id.user_tea_comment_item_tv_status);

        return userTeaCommentHolder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, UserTeaCommentHolder viewHolder) {
        // Only two tab titles change the label. "已发布" (published) hides it and "待审核" (pending
        // review) shows it. For any other title, the label keeps the visibility the row view
        // already had.
        if (mTabTitle.equals("已发布")) {
            viewHolder.mStatus.setVisibility(View.GONE);
        }

        if (mTabTitle.equals("待审核")) {
            viewHolder.mStatus.setVisibility(View.VISIBLE);
        }

        JSONObject tea = JSONUtil.getJsonObject(jsonObject, "tea");
        String brand = JSONUtil.get(tea, "brand", "");
        String teaId = JSONUtil.get(tea, "id", "");
        String score = JSONUtil.get(jsonObject, "score", "");
        String title = JSONUtil.get(tea, "title", "");
        String content = JSONUtil.get(jsonObject, "content", "");
        String created = JSONUtil.get(jsonObject, "created", "");

        // The title is built as the brand in brackets followed by the tea title. For example,
        // brand "A" and title "B" give "[A]B", and a missing brand gives "[]B".
        title = "[" + brand + "]" + title;

        viewHolder.mContent.setText(content);
        viewHolder.mTitle.setText(title);
        // The score is shown after the label "总分：" (total score). A missing score leaves only the
        // label.
        viewHolder.mScore.setText("总分：" + score);
        viewHolder.mTime.setText(created);

        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deduct_num is read when the button is tapped, so the warning shows the item's
                // current value. A missing key leaves the number blank in the message.
                String deduct_num = JSONUtil.get(jsonObject, "deduct_num", "");

                DialogHelper.customAlert(mContext, "删除评论后将扣除之前获得的" + deduct_num + "个茶币，是否确定删除该评论", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        String id = JSONUtil.get(jsonObject, "id", "");
                        // This is the same delete call the reply adapter uses with "articleReply".
                        // Here the type "tea" picks the kind of item to delete.
                        mUserPresenter.deleteArticleComment("tea", Integer.parseInt(id), new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity t) {
                                // Each delete response overwrites this field, so it always holds
                                // the most recent reply.
                                mDeleteArticleCommentEntity = (DeleteArticleCommentEntity) t;
                                if (mDeleteArticleCommentEntity.getCode() == 200) {
                                    // JSONObject uses identity equality, so this finds the exact
                                    // item that was tapped. The check skips the removal when the
                                    // item is already gone from the list.
                                    int index = mList.indexOf(jsonObject);
                                    if (index >= 0) {
                                        mList.remove(index);
                                        notifyDataSetChanged();
                                    }
                                }
                                UIHelper.showToast(mContext, mDeleteArticleCommentEntity.getMsg());
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }, null);


            }
        });

    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.user_tea_comment_item;
    }

    class UserTeaCommentHolder {
        TextView mTitle;
        TextView mScore;
        TextView mTime;
        TextView mContent;
        TextView mDelete;
        TextView mStatus;
    }
}
