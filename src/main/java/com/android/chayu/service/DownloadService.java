/*
 * Downloads the update package named in the ApkUrl extra into update.apk and then starts the
 * package installer. IntentService runs onHandleIntent on its worker thread, so the blocking
 * request and the file write both happen there. save streams the body to disk and broadcasts
 * progress locally. Any failure is caught in onHandleIntent, which broadcasts -1 and shows a toast
 * on the main thread.
 */
package com.android.chayu.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.chayu.bean.Download;
import com.android.chayu.mvp.RetrofitService;
import com.android.chayu.mvp.model.DownLoadModel;
import com.android.chayu.ui.main.MainActivity;
import com.android.common.helper.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.functions.Action1;

/**
 * 下载新版本安装包(Intent 参数 ApkUrl)，进度以本地广播 message_progress 发出
 * (附带 Download)，完成时进度为 100 并打开安装界面，失败时进度为 -1
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("ApkUrl");
        if (TextUtils.isEmpty(url)) {
            // A missing intent or empty URL ends the call with no broadcast at all.
            return;
        }
        File dir = getExternalFilesDir(null);
        // Prefers the app's external files directory and falls back to internal storage when that
        // is unavailable. A previous update.apk is overwritten.
        final File file = new File(dir != null ? dir : getFilesDir(), "update.apk");
        try {
            // 在 onNext 里读完：订阅结束时请求即被取消，之后不能再读响应流
            RetrofitService.getInstance(this).getRetrofit().create(DownLoadModel.class).download(url).toBlocking()
                    .forEach(new Action1<ResponseBody>() {
                        @Override
                        public void call(ResponseBody body) {
                            save(body, file);
                        }
                    });
            // Reached only after save has finished, so the installer opens the complete file.
            install(file);
        } catch (Exception e) {
            e.printStackTrace();
            // 失败：进度 -1 让界面收起进度条，并提示用户
            sendProgress(new Download(-1, 0, 0));
            // Toasts need the main thread, not this worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    UIHelper.showToast(DownloadService.this, "下载失败，请重试");
                }
            });
        }
    }

    private void save(ResponseBody body, File file) {
        long total = body.contentLength();
        long current = 0;
        int lastProgress = -1;
        try {
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    current += count;
                    // 100 只在写完后发出，界面据此收起进度条
                    int progress = total > 0 ? (int) Math.min(99, current * 100 / total) : 0;
                    // Broadcasts only when the percentage changes, so at most about a hundred
                    // messages go out however many buffers are read.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        sendProgress(new Download(progress, current, total));
                    }
                }
            } finally {
                out.close();
                body.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The final message reports the written byte count as both current and total, which stays
        // consistent even when the length was unknown.
        sendProgress(new Download(100, current, current));
    }

    private void sendProgress(Download download) {
        Intent intent = new Intent(MainActivity.MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
