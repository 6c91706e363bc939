/*
 * Binds consulting items to reusable row holders in the same way as the inflating consulting
 * adapter. It shows the asker's avatar, name, time and question, plus a reply block that appears
 * only when the reply has content. getViewById looks up the row's views once into a
 * ConsultingHolder, and populateData refills them for whichever item the row now shows. Because
 * holders are reused, the expand state, line limit and toggle label are reset on each bind before
 * the layout listener measures the reply again. The expand flag lives on the holder, so it follows
 * the row view, not the data item.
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
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class ZhongChouDetailConsultingAdapter extends BaseJsonAdapter<ZhongChouDetailConsultingAdapter.ConsultingHolder> {

    public ZhongChouDetailConsultingAdapter(Context c) {
        super(c);
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.zhongchou_detail_consulting_item;
    }

    @Override
    protected ConsultingHolder getViewById(View view, JSONObject item) {

        // The holder caches the view lookups for one row view, so later binds skip findViewById.
        ConsultingHolder cons = new ConsultingHolder();
        cons.mZhongchouDetailConsultingIvPhoto = (ImageView) view.findViewById(R.id.zhongchou_detail_consulting_iv_photo);
        cons.mZhongchouDetailConsultingTxtName = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_Txt_name);
        cons.mZhongchouDetailConsultingTxtTime = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_Txt_time);
        cons.mZhongchouDetailConsultingTxtContent = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_Txt_content);

        cons.mZhongchouDetailConsultingReplyTxtName = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_reply_txt_name);
        cons.mZhongchouDetailConsultingReplyTxtTime = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_reply_txt_time);
        cons.mZhongchouDetailConsultingReplyTxtContent = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_reply_txt_content);
        cons.mZhongchouDetailConsultingReplyTxtExtend = (TextView) view.findViewById(R.id.zhongchou_detail_consulting_reply_txt_extend);
        cons.mZhongchouDetailConsultingLlReply = (LinearLayout) view.findViewById(R.id.zhongchou_detail_consulting_ll_reply);

        return cons;
    }

    @Override
    protected void populateData(int idx, JSONObject item, final ConsultingHolder consultingHolder) {
        String mContent = JSONUtil.get(item, "content", "");
        String mNickname = JSONUtil.get(item, "nickname", "");
        String mAvatar = JSONUtil.get(item, "avatar", "");
        String mCreated = JSONUtil.get(item, "created", "");
        // mContext comes from the base adapter. The default circular icon serves as both the
        // placeholder and the fallback.
        ImageLoaderUtil.loadNetWorkImageCircle(mContext, mAvatar, consultingHolder.mZhongchouDetailConsultingIvPhoto, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        consultingHolder.mZhongchouDetailConsultingTxtName.setText(mNickname);
        consultingHolder.mZhongchouDetailConsultingTxtTime.setText(mCreated);
        consultingHolder.mZhongchouDetailConsultingTxtContent.setText(mContent);

        JSONObject reply = JSONUtil.getJsonObject(item, "reply");
        String mReplyContent = JSONUtil.get(reply, "content", "");
        // When the reply block is hidden, its text views are not cleared, but they are not visible
        // either.
        if (TextUtils.isEmpty(mReplyContent)) {
            consultingHolder.mZhongchouDetailConsultingLlReply.setVisibility(View.GONE);
        } else {
            consultingHolder.mZhongchouDetailConsultingLlReply.setVisibility(View.VISIBLE);
            String mReplyCreated = JSONUtil.get(reply, "created", "");
            consultingHolder.mZhongchouDetailConsultingReplyTxtTime.setText(mReplyCreated);
            consultingHolder.mZhongchouDetailConsultingReplyTxtContent.setText(mReplyContent);
        }

        // The holder may still carry state from the last item it showed. Resetting to collapsed,
        // with no line limit, lets the line count below measure the full new reply, not a previous
        // three-line cut.
        consultingHolder.isExtend = false;
        consultingHolder.mZhongchouDetailConsultingReplyTxtContent.setMaxLines(Integer.MAX_VALUE);
        // The label is reset to "展开" to match the isExtend value of false set above.
        consultingHolder.mZhongchouDetailConsultingReplyTxtExtend.setText("展开");
        ViewTreeObserver observer = consultingHolder.mZhongchouDetailConsultingReplyTxtContent.getViewTreeObserver();
        // This decides after layout whether the reply needs the toggle. More than three lines
        // shows it and cuts the text to 3. Three lines or fewer hides it.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so it runs only once per bind. Otherwise the layout
                // after an expand would cut the text back to three lines.
                consultingHolder.mZhongchouDetailConsultingReplyTxtContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = consultingHolder.mZhongchouDetailConsultingReplyTxtContent.getLineCount();
                if (lineCount <= 3) {
                    consultingHolder.mZhongchouDetailConsultingReplyTxtExtend.setVisibility(View.GONE);
                } else {
                    consultingHolder.mZhongchouDetailConsultingReplyTxtExtend.setVisibility(View.VISIBLE);
                    consultingHolder.mZhongchouDetailConsultingReplyTxtContent.setMaxLines(3);
                }
            }
        });

        // A new listener replaces the old one on each bind. It reads and writes isExtend on the
        // holder, so it always acts on the item currently bound.
        consultingHolder.mZhongchouDetailConsultingReplyTxtExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == consultingHolder.mZhongchouDetailConsultingReplyTxtExtend) {
                    if (consultingHolder.isExtend) {
                        // 收起
                        consultingHolder.mZhongchouDetailConsultingReplyTxtContent.setMaxLines(3);
                        consultingHolder.mZhongchouDetailConsultingReplyTxtExtend.setText("展开");
                    } else {
                        // 展开
                        consultingHolder.mZhongchouDetailConsultingReplyTxtExtend.setText("收起");
                        consultingHolder.mZhongchouDetailConsultingReplyTxtContent.setMaxLines(Integer.MAX_VALUE);
                    }
                    // The flag is flipped after the text and label change, so the next click
                    // reverses them.
                    consultingHolder.isExtend = !consultingHolder.isExtend;
                }
            }
        });

    }

    /**
     * Holds the looked-up views for one row. It also holds isExtend, the expanded state of the
     * reply currently shown.
     */
    class ConsultingHolder {
        private ImageView mZhongchouDetailConsultingIvPhoto;
        private TextView mZhongchouDetailConsultingTxtName;
        private TextView mZhongchouDetailConsultingTxtTime;
        private TextView mZhongchouDetailConsultingTxtContent;

        private TextView mZhongchouDetailConsultingReplyTxtName;
        private TextView mZhongchouDetailConsultingReplyTxtTime;
        private TextView mZhongchouDetailConsultingReplyTxtContent;
        private TextView mZhongchouDetailConsultingReplyTxtExtend;
        private LinearLayout mZhongchouDetailConsultingLlReply;
        private boolean isExtend;
    }
}
