/*
 * Parcelable snapshot of a download's progress, so it can be put into an Intent as an extra.
 * writeToParcel writes the fields in a fixed order (progress, current size, total size), and
 * CREATOR rebuilds the object through the private Parcel constructor.
 */
package com.android.chayu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载进度，由 DownloadService 以本地广播发出
 */
public class Download implements Parcelable {
    private int mProgress;            //百分比 0-100，-1 为下载失败
    private long mCurrentFileSize;    //已下载字节
    private long mTotalFileSize;      //总字节

    public Download(int progress, long currentFileSize, long totalFileSize) {
        mProgress = progress;
        mCurrentFileSize = currentFileSize;
        mTotalFileSize = totalFileSize;
    }

    /**
     * Reads an int and then two longs, in exactly the order writeToParcel writes them; changing
     * one side without the other would mix up the values.
     */
    private Download(Parcel in) {
        mProgress = in.readInt();
        mCurrentFileSize = in.readLong();
        mTotalFileSize = in.readLong();
    }

    public int getProgress() {
        return mProgress;
    }

    public long getCurrentFileSize() {
        return mCurrentFileSize;
    }

    public long getTotalFileSize() {
        return mTotalFileSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special contents flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProgress);
        dest.writeLong(mCurrentFileSize);
        dest.writeLong(mTotalFileSize);
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
