/*
 * Downloads an image with OkHttp on OkHttp's background thread and stores it in an obreto folder
 * on external storage, then posts onSuccess to the main thread. The callback is reached only when
 * the response is successful, the folder exists or can be created, and the final rename works.
 * Every other outcome returns without telling the caller.
 */
package com.android.chayu.helper;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把网络图片保存到 SD 卡的 obreto 目录（启动页广告图）
 */
public class SDFileHelper {
    private Context mContext;

    public SDFileHelper(Context context) {
        // Keeps the application context, so a callback that arrives after an activity has closed
        // does not hold on to that activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 下载成功并写完文件后在主线程回调 onSuccess；失败只打印日志
     */
    public void savePicture(final String fileName, String url, final OnSaveFileListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // bytes() reads the whole body into memory before anything is written, so a
                    // failure during the download leaves no file behind.
                    byte[] bytes = response.body().bytes();
                    File dir = new File(Environment.getExternalStorageDirectory(), "obreto");
                    if (!dir.exists() && !dir.mkdirs()) {
                        return;
                    }
                    // 先写临时文件再改名，读取方不会读到半张图
                    File temp = new File(dir, fileName + ".tmp");
                    FileOutputStream out = new FileOutputStream(temp);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    // If the rename fails, the .tmp file stays in the folder and the listener is
                    // not called.
                    if (!temp.renameTo(new File(dir, fileName))) {
                        return;
                    }
                } finally {
                    // Closing in finally releases the connection on the early returns above as
                    // well.
                    response.close();
                }
                if (listener != null) {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                }
            }
        });
    }

    public interface OnSaveFileListener {
        void onSuccess();
    }
}
