// Stand-in for the Umeng share SDK (not served by any registry): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {

    private final String mUrl;
    private final String mTitle;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        mUrl = url;
        mTitle = title;
    }

    @Override
    public String toString() {
        return mTitle + " " + mUrl;
    }
}
