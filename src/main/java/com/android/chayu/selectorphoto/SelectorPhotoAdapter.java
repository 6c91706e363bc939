/*
 * Grid adapter for image paths that shows each thumbnail with a select toggle and opens a
 * full-screen preview on tap. The selection is kept in the public static mSelectedImage list,
 * which every instance shares and SelectorPhotoActivity assigns. Each toggle adds or removes the
 * key mDirPath + "/" + item, enforces mLimitPictureLength and then reports the whole list through
 * mOnSelectedImageListener.
 */
package com.android.chayu.selectorphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.android.chayu.R;
import com.android.common.helper.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectorPhotoAdapter extends CommonAdapter<String> {
    /**
     * Static, so it survives new adapters and activities until something clears or reassigns it.
     */
    public static ArrayList<String> mSelectedImage = new ArrayList<>();
    private String mDirPath;
    private int mLimitPictureLength;
    public OnSelectedImageListener mOnSelectedImageListener;

    public SelectorPhotoAdapter(Context context, List<String> mDatas,
                                int itemLayoutId, String dirPath, int limitPictureLength) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.mLimitPictureLength = limitPictureLength;
    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        // The placeholder and unselected icon are set first because the block at the end only ever
        // marks items as selected; without this reset an item would show whatever state these
        // views last had.
        helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);
        helper.setImageResource(R.id.id_item_select, R.mipmap.unselect);
        helper.setImageByUrl(R.id.id_item_image, item);
        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

        mImageView.setColorFilter(null);
        // 设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到图片预览界面
                Intent intent = new Intent(mContext, SelectorPhtoShowActivity.class);
                // Uses the same mDirPath + "/" + item string as the selection key.
                intent.putExtra("ImagePath", mDirPath + "/" + item);
                ((Activity) mContext).startActivity(intent);
            }
        });

        // 选择则将图片变暗，取消选择则恢复
        mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.mipmap.unselect);
                    mImageView.setColorFilter(null);
                } else {
                    // 未选择该图片
                    if (mSelectedImage.size() >= mLimitPictureLength) {
                        // At the limit a new pick is refused: with a limit of 9 and 9 already
                        // chosen, the tenth tap only shows a toast, while deselecting still works.
                        UIHelper.showToast(mContext, "最多只能选择" + mLimitPictureLength + "张图片");
                    } else {
                        mSelectedImage.add(mDirPath + "/" + item);
                        mSelect.setImageResource(R.mipmap.selected);
                        // #77000000 is semi-transparent black, which darkens a selected thumbnail.
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                }
                // The listener fires after every tap, including a refused one, so the caller's
                // counter always matches the list.
                if (mOnSelectedImageListener != null) {
                    mOnSelectedImageListener.OnSelectedImage(mSelectedImage);
                }
            }
        });
        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage != null && mSelectedImage.contains(mDirPath + "/" + item)) {
            mSelect.setImageResource(R.mipmap.selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    public interface OnSelectedImageListener {
        void OnSelectedImage(ArrayList<String> list);
    }

}
