package com.android.chayu.ui.user;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.common.BaseApplication;
import com.android.common.helper.UIHelper;

import java.io.File;

/**
 * 拍照/相册选图/裁剪。结果走页面的 onActivityResult：100 拍照、200 相册、300 裁剪完成。
 */
public class PhotoHelper {
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 200;
    private static final int REQUEST_CROP = 300;

    private Activity mActivity;
    private boolean mIsAvatar;          //头像：按 1:1 裁成小图；否则自由裁剪
    private File mCameraFile;           //拍照输出
    private File mCropFile;             //裁剪输出
    private PopupWindow mPopupWindow;
    private boolean mIsChosen;          //弹窗关闭前是否已选了某一项
    private OnPhotoCancelClickListener mOnPhotoCancelClickListener;

    public PhotoHelper(Activity activity) {
        this(activity, true);
    }

    public PhotoHelper(Activity activity, boolean isAvatar) {
        mActivity = activity;
        mIsAvatar = isAvatar;
        File dir = new File(BaseApplication.getInstance().getAbsolutePath() + "/" + BaseApplication.getInstance().getFileFolder(), "image");
        dir.mkdirs();
        mCameraFile = new File(dir, "camera_image.jpg");
        mCropFile = new File(dir, "crop_image.jpg");
    }

    public void setOnPhotoCancelClickListener(OnPhotoCancelClickListener listener) {
        mOnPhotoCancelClickListener = listener;
    }

    /**
     * 底部弹出：拍照 / 从相册选择 / 取消。点取消或点外部关闭时回调 cancel
     */
    public void show(View parent) {
        if (mPopupWindow == null) {
            LinearLayout layout = new LinearLayout(mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            addItem(layout, "拍照");
            addItem(layout, "从相册选择");
            addItem(layout, "取消");
            mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!mIsChosen && mOnPhotoCancelClickListener != null) {
                        mOnPhotoCancelClickListener.cancel();
                    }
                }
            });
        }
        mIsChosen = false;
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void addItem(LinearLayout layout, final String text) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        int padding = UIHelper.dip2px(mActivity, 14);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChosen = !"取消".equals(text);
                mPopupWindow.dismiss();
                if ("拍照".equals(text)) {
                    doOpenCamera();
                } else if ("从相册选择".equals(text)) {
                    doOpenAlbum();
                }
            }
        });
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void dismissPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mIsChosen = true;
            mPopupWindow.dismiss();
        }
    }

    public void doOpenCamera() {
        // 删除旧照片，取消拍照时不会误用上一次的
        mCameraFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        start(intent, REQUEST_CAMERA);
    }

    public void doOpenAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    /**
     * 裁剪刚拍的照片
     */
    public void crop() {
        choose(Uri.fromFile(mCameraFile));
    }

    /**
     * 裁剪选中的图片
     */
    public void choose(Uri uri) {
        mCropFile.delete();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (mIsAvatar) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        start(intent, REQUEST_CROP);
    }

    /**
     * 裁剪结果图片
     */
    public Bitmap deal() {
        return BitmapFactory.decodeFile(mCropFile.getPath());
    }

    /**
     * 裁剪结果文件路径
     */
    public String dealPath() {
        return mCropFile.getPath();
    }

    /**
     * 网页选文件：把拍到的照片交给网页，没拍则交 null(网页的选择框才能再次打开)
     */
    public void openCameraWebViewResult(ValueCallback<Uri[]> callbacks, ValueCallback<Uri> callback) {
        Uri uri = mCameraFile.length() > 0 ? Uri.fromFile(mCameraFile) : null;
        deliver(callbacks, callback, uri);
    }

    public void openAlbumWebViewResult(ValueCallback<Uri[]> callbacks, ValueCallback<Uri> callback, Uri uri) {
        deliver(callbacks, callback, uri);
    }

    private void deliver(ValueCallback<Uri[]> callbacks, ValueCallback<Uri> callback, Uri uri) {
        if (callbacks != null) {
            callbacks.onReceiveValue(uri == null ? null : new Uri[]{uri});
        } else if (callback != null) {
            callback.onReceiveValue(uri);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            UIHelper.showToast(mActivity, "没有可用的应用");
        }
    }

    public interface OnPhotoCancelClickListener {
        void cancel();
    }
}
