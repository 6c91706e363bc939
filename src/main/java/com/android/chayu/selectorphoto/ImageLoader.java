/*
 * Loads local image files as downsampled bitmaps into ImageViews. loadImage first tries the memory
 * cache; on a miss it queues a decode task and submits one pool job that takes a task from the
 * shared queue, newest first for LIFO and oldest first for FIFO. Decoded bitmaps are cached, then
 * set on the main thread only if the ImageView is still tagged with the same path.
 */
package com.android.chayu.selectorphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片缩略图加载：内存缓存 + 固定线程池，任务按 FIFO 或 LIFO 顺序取出
 * (LIFO 时列表快速滑动后先加载当前可见的图片)
 */
public class ImageLoader {
    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader sInstance;
    private final LinkedList<Runnable> mTasks = new LinkedList<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private LruCache<String, Bitmap> mCache;
    private ExecutorService mPool;
    private Type mType;

    private ImageLoader(int threadCount, Type type) {
        mType = type;
        mPool = Executors.newFixedThreadPool(threadCount);
        // The cache limit is an eighth of the maximum heap in bytes, and sizeOf also returns
        // bytes, so both use the same unit. With a 256 MB heap the cache holds 32 MB, about 33
        // ARGB_8888 bitmaps of 500 by 500 at 1,000,000 bytes each.
        mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * 单例，只有第一次调用的参数生效
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        // Later calls return the same instance whatever thread count or order they pass.
        if (sInstance == null) {
            sInstance = new ImageLoader(threadCount, type);
        }
        return sInstance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // 复用的 ImageView 只显示最后一次请求的图片
        imageView.setTag(path);
        // A null path returns below with the view keeping its current bitmap. Its null tag still
        // stops any pending load for that view from being shown.
        Bitmap cached = path == null ? null : mCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (path == null) {
            return;
        }
        final DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
        // An unmeasured view (width or height 0) falls back to a third of the screen, for example
        // 360 by 640 on a 1080 by 1920 display.
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : metrics.widthPixels / 3;
        final int height = imageView.getHeight() > 0 ? imageView.getHeight() : metrics.heightPixels / 3;
        synchronized (mTasks) {
            mTasks.add(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path, width, height);
                    if (bitmap == null) {
                        return;
                    }
                    mCache.put(path, bitmap);
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Recycled views may have been retagged while decoding, so the bitmap
                            // is set only if the tag still matches.
                            if (path.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
        // Each call submits exactly one pool job, so jobs and queued tasks stay equal in number.
        // The job takes whichever task is at the chosen end of the queue when it runs, not
        // necessarily the one just added.
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable task;
                synchronized (mTasks) {
                    task = mType == Type.LIFO ? mTasks.pollLast() : mTasks.pollFirst();
                }
                if (task != null) {
                    task.run();
                }
            }
        });
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while both halved dimensions still reach the requested size. A
        // 4000 by 3000 file requested at 360 by 640 stops at 4 and decodes to 1000 by 750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Returns null when the file cannot be decoded; the task then ends without caching or
        // setting anything.
        return BitmapFactory.decodeFile(path, options);
    }
}
