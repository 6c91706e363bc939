/*
 * Holds one image folder's path, first image, display name and image count.
 */
package com.android.chayu.selectorphoto;

/**
 * 图片文件夹：路径、第一张图片、名称（带前导 "/"，如 "/Camera"）和图片数
 */
public class ImageFloder {

    private String mDir;
    private String mFirstImagePath;
    private String mName;
    private int mCount;

    public String getDir() {
        return mDir;
    }

    public void setDir(String dir) {
        mDir = dir;
        // The name keeps the last slash: a dir ending in /DCIM/Camera gives /Camera. The dir must
        // contain a slash, because lastIndexOf returns -1 otherwise and substring(-1) throws.
        mName = dir.substring(dir.lastIndexOf("/"));
    }

    public String getFirstImagePath() {
        return mFirstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        mFirstImagePath = firstImagePath;
    }

    public String getName() {
        return mName;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }
}
