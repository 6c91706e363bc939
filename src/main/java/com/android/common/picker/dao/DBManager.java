/*
 * Copies the database file bundled in the app's assets to local storage on a background thread. It
 * writes to a folder on external storage when that storage is mounted, and to the app's internal
 * files directory otherwise. openDatabase returns before the copy ends, so the file may not exist
 * yet when it returns.
 */
package com.android.common.picker.dao;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 导入本地数据库文件
 */
public class DBManager {
    /**
     * Folder directly under the external storage root.
     */
    public static final String DB_PATH = Environment.getExternalStorageDirectory() + "/obreto";

    public static final String DB_NAME = "chayuarea.sqlite";
    public static final String PACKAGE_NAME = "obreto";
    private Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
    }

    /**
     * 拷贝数据库文件，SD卡可用时拷贝到SD卡，否则拷贝到手机内置卡
     */
    public void openDatabase() {
        File file = new File(DB_PATH + "/" + DB_NAME);
        // A directory sitting at the database path would block creating the file, so it is removed
        // first.
        if (file.exists() && file.isDirectory()) {
            file.delete();
        }
        // The target is picked once, from the storage state at call time.
        if (isExistSDCard()) {
            copyFileToSDCard();
        } else {
            copyFileToMobileCard();
        }
    }

    /**
     * 拷贝数据库到外置卡
     */
    private void copyFileToSDCard() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(DB_PATH);
                    if (!dir.exists()) {
                        // mkdir creates only the last path level, which is enough here because the
                        // parent is the storage root.
                        dir.mkdir();
                    }
                    File dbfile = new File(DB_PATH + "/" + DB_NAME);
                    // An existing file is kept as is, even one of zero length.
                    if (!dbfile.exists()) {
                        try (InputStream is = mContext.getAssets().open(DB_NAME);
                             FileOutputStream os = new FileOutputStream(dbfile)) {
                        byte[] buffer = new byte[10];
                        int length = 0;
                        // The whole asset is gathered in memory and then written in one call.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        while ((length = is.read(buffer)) != -1) {
                            bos.write(buffer, 0, length);
                        }
                        os.write(bos.toByteArray());
                        bos.close();
                        is.close();
                        os.flush();
                        os.close();
                        }
                    }
                } catch (Exception e) {
                    // Failures are printed and any partial copy is removed. The caller gets no signal.
                    e.printStackTrace();
                    // Removes whatever was written, so a later call starts a fresh copy instead of
                    // keeping a truncated file.
                    new File(DB_PATH + "/" + DB_NAME).delete();
                }
            }
        }).start();
    }


    /**
     * 如果没有SD卡，拷贝数据库到手机内置卡
     */
    private void copyFileToMobileCard() {
        new Thread() {
            public void run() {
                File file = new File(mContext.getFilesDir(), DB_NAME);
                // Only a non-empty file counts as present, so an empty leftover is copied again.
                if (file.exists() && file.length() > 0) {
                    //表示文件存在
                } else {
                    File file2 = new File(mContext.getFilesDir(), DB_NAME);
                    try (InputStream is = mContext.getAssets().open(DB_NAME);
                         FileOutputStream fos = new FileOutputStream(file2)) {
                        byte[] buffer = new byte[10];
                        int length;
                        while ((length = is.read(buffer)) != -1) {
                            // Written straight to the file as it is read, with no buffering of the
                            // whole asset in memory.
                            fos.write(buffer, 0, length);
                        }
                        fos.close();
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * SD卡可用
     *
     * @return true
     */
    private boolean isExistSDCard() {
        // A read-only mount reports a different state, so it counts as unavailable here.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }
}
