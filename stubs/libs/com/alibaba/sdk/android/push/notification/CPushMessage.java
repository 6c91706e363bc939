// Stand-in for the Aliyun push SDK (not served by any registry): a pass-through message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String mContent;

    public CPushMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
