/*
 * Plain holder for a name, an image address and a local resource id; the constructor sets only the
 * first two, so getResId returns 0.
 */
package com.android.chayu.bean;

/**
 * 轮播图/弹窗条目：名称、网络图地址、本地图标资源
 */
public class ImageBean {
    private String mName;
    private String mUrl;
    private int mResId;

    public ImageBean(String name, String url) {
        mName = name;
        mUrl = url;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getResId() {
        return mResId;
    }
}
