/*
 * Lets the user pick up to a requested number of photos from the device and returns their paths to
 * the caller. After the storage and read-permission checks, initPhotoPicture queries MediaStore
 * for JPEG and PNG rows on a worker thread. It collects every path into mImgs and builds one
 * ImageFloder per parent folder. The Handler then builds the grid adapter and the folder popup on
 * the main thread. Picking a folder rebuilds the grid from mImgs filtered to that folder, and the
 * selection lives in the adapter's static list, which OnSelectedImageListener reports back; the
 * top-right button returns it in the "list" extra with RESULT_OK.
 */
package com.android.chayu.selectorphoto;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.listener.OnNegativeButtonClickListener;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.ui.topic.TopicArticleActivity;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.common.base.BaseActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.StatusBarUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SelectorPhotoActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    private TextView mChooseDir;
    private TextView mImageCount;
    private RelativeLayout mBottomLy;
    private ProgressDialog mProgressDialog;

    /**
     * Every scanned image path in cursor order, newest first; the scan thread fills it, and
     * selected() later filters it per folder.
     */
    private List<String> mImgs;
    private GridView mGridView;
    private SelectorPhotoAdapter mAdapter;
    // 利用一个HashSet防止多次扫描同一个文件夹
    private HashSet<String> mDirPaths = new HashSet<String>();

    // 扫描拿到所有的图片文件夹
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    private int mPicsSize;
    private File mImgDir;
    /**
     * Sum of the per-folder file counts taken from disk listings, not the number of cursor rows,
     * so it can differ from mImgs.size().
     */
    int totalCount = 0;
    private ImageButton mBtnBack;
    private TextView mTxtRight;
    /**
     * Maximum number of selectable images; bindLayoutId overwrites it from the "Number" extra,
     * with 9 as the default.
     */
    private int mLimitPictureLength = 9;
    private PermissionUtil mPermissionUtil;
    private PermissionsChecker mPermissionsChecker;
    //已选中的图片列表
    protected ArrayList<String> mAllSelectedImages;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    /**
     * Screen height in pixels, used to size the folder popup.
     */
    private int mScreenHeight;

    @Override
    protected void bindViewId() {
        mBtnBack = findViewById(R.id.select_photo_btn_back);
        mTxtRight = findViewById(R.id.select_photo_txt_right);
        mGridView = (GridView) findViewById(R.id.selector_photo_gridView);
        mChooseDir = (TextView) findViewById(R.id.selector_photo_choose_dir);
        mImageCount = (TextView) findViewById(R.id.selector_photo_total_count);
        mBottomLy = (RelativeLayout) findViewById(R.id.selector_photo_rl_bottom);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mLimitPictureLength = getIntent().getIntExtra("Number", 9);
        setContentView(R.layout.selector_photo_layout);
    }

    @Override
    protected void initData() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        mPermissionUtil = new PermissionUtil(this);
        mPermissionsChecker = new PermissionsChecker(this);
        getImages();
    }


    @Override
    protected void bindListener() {
        mBtnBack.setOnClickListener(mBackClickListener);
        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected paths go back in the "list" extra; mAllSelectedImages is the same
                // list object the adapter mutates, set in data2View and replaced by each
                // OnSelectedImage callback.
                Intent resultIntent = new Intent(SelectorPhotoActivity.this, TopicArticleActivity.class);
                resultIntent.putStringArrayListExtra("list", mAllSelectedImages);
                setResult(RESULT_OK, resultIntent);
                finish();
                // mSelectedImage is static on SelectorPhotoAdapter, so clearing it empties the
                // selection shared by every adapter instance, not just this screen's.
                mAdapter.mSelectedImage.clear();
            }
        });
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup only exists after the scan finishes and the Handler has run
                // initListDirPopupWindw, so taps before then do nothing.
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.popwin_anim_style);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views; the scan thread
     * posts to it once and the message code is not checked. data2View must run before
     * initListDirPopupWindw so that mAdapter exists before a folder can be selected.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            data2View();
            initListDirPopupWindw();
        }
    };

    // 为View绑定数据
    private void data2View() {
        // An empty dirPath makes the adapter key each item as "/" plus its full path, e.g.
        // "/sdcard/DCIM/a.jpg" becomes "//sdcard/DCIM/a.jpg"; that string is what it stores in and
        // looks up from the selection.
        mAdapter = new SelectorPhotoAdapter(this, mImgs,
                R.layout.grid_item, "", mLimitPictureLength);
        // Paths already chosen by the caller become the initial selection; with no "list" extra an
        // empty list is used, so the counter starts at 0, e.g. "完成0/9".
        ArrayList preselectedImages = getIntent().getStringArrayListExtra("list");
        if (preselectedImages == null) {
            preselectedImages = new ArrayList();
        }
        // Both fields point to the same list, so the adapter's adds and removes also show up in
        // mAllSelectedImages.
        mAdapter.mSelectedImage = preselectedImages;
        mAllSelectedImages = preselectedImages;
        mTxtRight.setText("完成" + mAdapter.mSelectedImage.size() + "/" + mLimitPictureLength);
        mGridView.setAdapter(mAdapter);
        mImageCount.setText("图片总数：" + totalCount + "张");
        initSelectorImageListener();
    }

    /**
     * 初始化展示文件夹的PopupWindw
     */
    private void initListDirPopupWindw() {
        // Full width and 70% of the screen height, e.g. 1344 px on a 1920 px screen.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
                mImageFloders, LayoutInflater.from(this).inflate(
                R.layout.list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Resets the window to fully opaque when the popup closes.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * 检查外部存储和读取权限后扫描手机中的图片
     */
    private void getImages() {
        // Without mounted external storage there is nothing to scan, so the screen stays empty and
        // only a toast is shown.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            UIHelper.showToast(this, "暂无外部存储");
            return;
        }

        // When the permission is missing, scanning waits for the grant callback; declining through
        // the negative button closes the activity.
        if (!mPermissionsChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            mPermissionUtil.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    initPhotoPicture();
                }
            });
            mPermissionUtil.setOnNegativeButtonClickListener(new OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClick() {
                    finish();
                }
            });
        } else {
            initPhotoPicture();
        }

    }

    private void initPhotoPicture() {
        // 显示进度条
        mImgs = new ArrayList<String>();
        // mImgs is recreated and the dialog shown on the main thread before the worker starts; the
        // Handler dismisses the dialog when the scan ends.
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        // 在子线程中扫描图片
        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri mImageUri = Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();

                // 只查询jpeg和png的图片
                Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                                Images.Media.DATA, Images.Media.DISPLAY_NAME, Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns._ID},
                        Images.Media.MIME_TYPE + "=? or "
                                + Images.Media.MIME_TYPE + "=? or "
                                + Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/jpg", "image/png"},
                        Images.Media.DATE_ADDED + " DESC ");

                String firstImage = null;
                // Rows come sorted by DATE_ADDED descending, so the first path seen for a folder
                // is its newest image and becomes that folder's cover.
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(Images.Media.DATA));

                    if (firstImage == null) {
                        firstImage = path;
                    }
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent folder is skipped and never added to mImgs.
                    if (parentFile == null) {
                        continue;
                    }
                    mImgs.add(path);

                    // 获得文件夹路径
                    String dirPath = parentFile.getAbsolutePath();

                    // 优化(不重复遍历此文件夹)
                    if (mDirPaths.contains(dirPath)) {
                        // Only the first image of each folder creates an ImageFloder; later images
                        // of that folder still go into mImgs but skip the disk listing below.
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                    }

                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);

                    // The folder count comes from files on disk whose names end in .jpg, .png or
                    // .jpeg, matched case-sensitively, so it may include files MediaStore did not
                    // return; a null listing counts as 0.
                    String[] list = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            if (name.endsWith(".jpg") || name.endsWith(".png")
                                    || name.endsWith(".jpeg")) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });

                    int picSize = 0;
                    if (list != null) {
                        picSize = list.length;
                    }
                    totalCount += picSize;
                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);
                }

                mCursor.close();
                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;
                // Hands control back to the main thread; mDirPaths is null from here on, so this
                // scan runs only once per activity instance.
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    /**
     * 选中其他文件夹时的操作
     */
    @Override
    public void selected(ImageFloder floder) {
        mImgDir = new File(floder.getDir());
        // Names pass the same extension filter as the scan and are then joined to the folder path
        // to find matching entries in mImgs.
        String[] names = mImgDir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg") || filename.endsWith(".png")
                        || filename.endsWith(".jpeg")) {
                    return true;
                } else {
                    return false;
                }
            }

        });
        // A null listing, e.g. from an unreadable folder, yields an empty grid.
        List<String> list = names == null ? new ArrayList<String>() : Arrays.asList(names);
        List<String> pictureList = new ArrayList<>();
        // Looping over mImgs on the outside keeps the newest-first order; a path is kept only if
        // MediaStore returned it and its file name passes the filter, e.g.
        // "/sdcard/DCIM/Camera/a.jpg" is kept when Camera lists "a.jpg".
        for (int i = 0; i < mImgs.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                String imageName = mImgDir.getAbsolutePath() + "/" + list.get(j);
                if (mImgs.get(i).equals(imageName)) {
                    pictureList.add(mImgs.get(i));
                }
            }
        }
        // A fresh adapter has no listener, so initSelectorImageListener is called again at the
        // end; the static selection carries over between folders.
        mAdapter = new SelectorPhotoAdapter(this, pictureList,
                R.layout.grid_item, "", mLimitPictureLength);
        mGridView.setAdapter(mAdapter);
        // Shows the disk-based count stored at scan time, which may differ from
        // pictureList.size().
        mImageCount.setText(floder.getCount() + "张");
        // Known folder names, compared case-sensitively and with a leading slash, get a fixed
        // Chinese label; any other name is shown as getName() returns it.
        if (floder.getName().equals("/Screenshots")) {
            mChooseDir.setText("屏幕截屏");
        } else if (floder.getName().equals("/Camera")) {
            mChooseDir.setText("相机");
        } else if (floder.getName().equals("/MagazineUnlock")) {
            mChooseDir.setText("杂志锁屏");
        } else if (floder.getName().equals("/image")) {
            mChooseDir.setText("图像");
        } else if (floder.getName().equals("/QQ_image") || floder.getName().equals("/qq_image")) {
            mChooseDir.setText("QQ相册");
        } else if (floder.getName().equals("/WeiXin") || floder.getName().equals("/weixin")) {
            mChooseDir.setText("微信相册");
        } else {
            mChooseDir.setText(floder.getName());
        }
        mListImageDirPopupWindow.dismiss();
        initSelectorImageListener();
    }

    //获取选择图片的集合
    private void initSelectorImageListener() {
        // Must be reattached to each new adapter; the callback receives the adapter's static
        // selection list, keeps it as the result and updates the counter, e.g. 3 picks with a
        // limit of 9 shows "完成3/9".
        mAdapter.mOnSelectedImageListener = new SelectorPhotoAdapter.OnSelectedImageListener() {

            @Override
            public void OnSelectedImage(ArrayList<String> list) {
                mAllSelectedImages = list;
                mTxtRight.setText("完成" + list.size() + "/" + mLimitPictureLength);
            }
        };
    }


}
