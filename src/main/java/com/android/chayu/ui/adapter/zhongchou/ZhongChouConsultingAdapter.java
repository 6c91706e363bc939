/*
 * Builds one consulting row per position: the asker's circular avatar, name, time and question,
 * then the reply block. The reply block is shown only when the reply has content. Each call
 * inflates a fresh view and wires its own layout and click listeners. A reply longer than three
 * lines is cut to three, and a toggle switches between the cut and the full text.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class ZhongChouConsultingAdapter extends LinearLayoutBaseAdapter {

    /**
     * Kept for the image loader, which needs a context to load the avatar.
     */
    private Context mContext;

    public ZhongChouConsultingAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position) {

        // A new view is inflated on every call, with no parent and no reuse, so the listeners set
        // below belong to this view alone.
        View convertView = getLayoutInflater().inflate(R.layout.zhongchou_detail_consulting_item, null);
        final ImageView mZhongchouDetailConsultingIvPhoto = (ImageView) convertView.findViewById(R.id.zhongchou_detail_consulting_iv_photo);
        TextView mZhongchouDetailConsultingTxtName = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_Txt_name);
        TextView mZhongchouDetailConsultingTxtTime = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_Txt_time);
        TextView mZhongchouDetailConsultingTxtContent = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_Txt_content);

        TextView mZhongchouDetailConsultingReplyTxtName = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_reply_txt_name);
        TextView mZhongchouDetailConsultingReplyTxtTime = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_reply_txt_time);
        final TextView mZhongchouDetailConsultingReplyTxtContent = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_reply_txt_content);
        final TextView mZhongchouDetailConsultingReplyTxtExtend = (TextView) convertView.findViewById(R.id.zhongchou_detail_consulting_reply_txt_extend);
        final LinearLayout mZhongchouDetailConsultingLlReply = (LinearLayout) convertView.findViewById(R.id.zhongchou_detail_consulting_ll_reply);

        // Each field falls back to "" when it is missing, so the view shows empty text rather than
        // failing.
        String mContent = JSONUtil.get(list.get(position), "content", "");
        String mNickname = JSONUtil.get(list.get(position), "nickname", "");
        String mAvatar = JSONUtil.get(list.get(position), "avatar", "");
        // The time shown under the question comes from the item's own created field, not from
        // its reply.
        JSONObject item = list.get(position);
        String mCreated = JSONUtil.get(item, "created", "");
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, mAvatar, mZhongchouDetailConsultingIvPhoto, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        mZhongchouDetailConsultingTxtName.setText(mNickname);
        mZhongchouDetailConsultingTxtTime.setText(mCreated);
        mZhongchouDetailConsultingTxtContent.setText(mContent);


        // An empty or missing reply content hides the whole reply block. The reply time and
        // content are filled only when it is shown.
        JSONObject reply = JSONUtil.getJsonObject(list.get(position), "reply");
        String mReplyContent = JSONUtil.get(reply, "content", "");
        if (TextUtils.isEmpty(mReplyContent)) {
            mZhongchouDetailConsultingLlReply.setVisibility(View.GONE);
        } else {
            mZhongchouDetailConsultingLlReply.setVisibility(View.VISIBLE);
            String mReplyCreated = JSONUtil.get(reply, "created", "");
            mZhongchouDetailConsultingReplyTxtTime.setText(mReplyCreated);
            mZhongchouDetailConsultingReplyTxtContent.setText(mReplyContent);
        }

        // The line count is known only after layout, so the check waits for the first global
        // layout. A reply of 5 lines shows the toggle and is cut to 3. A reply of 3 lines or fewer
        // hides the toggle.
        ViewTreeObserver observer = mZhongchouDetailConsultingReplyTxtContent.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so it runs only once. Otherwise the layout that
                // follows an expand would cut the text back to three lines.
                mZhongchouDetailConsultingReplyTxtContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = mZhongchouDetailConsultingReplyTxtContent.getLineCount();
                if (lineCount <= 3) {
                    mZhongchouDetailConsultingReplyTxtExtend.setVisibility(View.GONE);
                } else {
                    mZhongchouDetailConsultingReplyTxtExtend.setVisibility(View.VISIBLE);
                    mZhongchouDetailConsultingReplyTxtContent.setMaxLines(3);
                }
            }
        });

        // The expanded state lives in a field of each row's click listener, so every row's
        // toggle keeps its own flag.
        mZhongchouDetailConsultingReplyTxtExtend.setOnClickListener(new View.OnClickListener() {
            // This starts as false, matching the three-line state set when layout finds more than
            // three lines.
            private boolean isExtend;

            @Override
            public void onClick(View v) {
                // The listener is attached only to the toggle, so this check always passes in this
                // code.
                if (v == mZhongchouDetailConsultingReplyTxtExtend) {
                    if (isExtend) {
                        // 收起
                        mZhongchouDetailConsultingReplyTxtContent.setMaxLines(3);
                        mZhongchouDetailConsultingReplyTxtExtend.setText("展开");
                    } else {
                        // 展开
                        mZhongchouDetailConsultingReplyTxtExtend.setText("收起");
                        mZhongchouDetailConsultingReplyTxtContent.setMaxLines(Integer.MAX_VALUE);
                    }
                    // The flag is flipped after the views are updated, so the next click does the
                    // opposite.
                    isExtend = !isExtend;
                }
            }
        });

        return convertView;
    }
}
