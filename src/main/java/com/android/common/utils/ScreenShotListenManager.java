/*
 * Detects screenshots by watching the media store's internal and external image tables and
 * checking the newest image after each change. startListen records the start time and registers
 * one observer per table on a main-thread Handler, so onChange and the listener callback run on
 * the main thread. stopListen unregisters every observer registered so far. handleChange reports a
 * path only when it names a screenshot, is newer than the start and at most ten seconds old, and
 * differs from the last path reported.
 */
package com.android.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 截屏监听：观察媒体库图片的新增，新图片的路径含截屏关键字且拍摄时间在监听开始之后时回调
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lowercased path, so a path ending in
     * Screenshots/Screenshot_1.png matches "screenshot".
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "截屏"};

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private long mStartListenTime;
    /**
     * The last path reported; without it, both tables and repeated change notifications for one
     * image would report the same image more than once.
     */
    private String mLastPath;
    private final List<ContentObserver> mObservers = new ArrayList<>();

    private ScreenShotListenManager(Context context) {
        mContext = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * 开始监听内部与外部存储的图片
     */
    public void startListen() {
        // Calling startListen twice registers a second pair of observers and moves the start time;
        // stopListen removes all of them.
        mStartListenTime = System.currentTimeMillis();
        observe(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        for (ContentObserver observer : mObservers) {
            mContext.getContentResolver().unregisterContentObserver(observer);
        }
        mObservers.clear();
    }

    private void observe(final Uri uri) {
        ContentObserver observer = new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange) {
                handleChange(uri);
            }
        };
        mObservers.add(observer);
        // With notifyForDescendants set to true, changes to single image rows under the table URI
        // are delivered too.
        mContext.getContentResolver().registerContentObserver(uri, true, observer);
    }

    /**
     * 取最新一张图片并判断是否为截屏
     */
    private void handleChange(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateTaken = cursor.getLong(1);
            // DATE_TAKEN is in milliseconds, like currentTimeMillis; an image taken before
            // startListen or more than 10000 ms ago is ignored, so one taken 12 seconds ago is
            // skipped.
            if (path == null || path.equals(mLastPath) || dateTaken < mStartListenTime
                    || System.currentTimeMillis() - dateTaken > 10000 || !isScreenShot(path)) {
                return;
            }
            mLastPath = path;
            if (mListener != null) {
                mListener.onShot(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenShot(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
