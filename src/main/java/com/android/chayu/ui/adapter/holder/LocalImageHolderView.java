/*
 * Renders one page of the local-image banner. createView inflates the page and caches its image
 * and text views, and UpdateUI fills them for a position, so createView must run first on the same
 * instance. The enter text shows only on the final page, and tapping it opens the guide activity
 * and closes the current one.
 */
package com.android.chayu.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.activity.GuideActivity;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;

public class LocalImageHolderView implements Holder<Integer> {

    private Context mContext;
    private ImageView imageView;
    private TextView mTextView;

    /**
     * Only its size is used, to find the final page.
     */
    private ArrayList<Integer> localImages = new ArrayList<>();

    public LocalImageHolderView(ArrayList<Integer> localImages) {
        this.localImages = localImages;
    }

    @Override
    public View createView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.convernientbanner_local_view, null);
        imageView = (ImageView) view.findViewById(R.id.local_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mTextView = (TextView) view.findViewById(R.id.local_txt_in);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);

        // 只在最后一页显示进入按钮
        if (position == localImages.size() - 1) {
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
        }

        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context saved in createView, which the casts below require to be an
                // Activity.
                Intent mIntent = new Intent(mContext, GuideActivity.class);
                mIntent.putExtra("Type", 1);
                ((Activity) mContext).startActivity(mIntent);
                ((Activity) mContext).finish();
            }
        });
    }
}
