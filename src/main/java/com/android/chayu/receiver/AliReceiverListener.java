/*
 * Holds two independent, lazily created instances, each a slot for a callback that AliReceiver
 * invokes with type 2 and a tip count. AliReceiver reads mReceiverListener from getInstance and
 * mOnAliUserReceiverListener from getUserInstance, skipping slots that are null.
 */
package com.android.chayu.receiver;

public class AliReceiverListener {

    private static AliReceiverListener mAliReceiverListener;
    private static AliReceiverListener mAliUserReceiverListener;

    /**
     * Public field, so any code may set or clear it; null means no callback.
     */
    public OnAliReceiverListener mReceiverListener;
    public OnAliUserReceiverListener mOnAliUserReceiverListener;

    public static AliReceiverListener getInstance(){
        if(mAliReceiverListener == null){
            mAliReceiverListener = new AliReceiverListener();
        }
        return mAliReceiverListener;
    }

    public static AliReceiverListener getUserInstance(){
        if(mAliUserReceiverListener == null){
            mAliUserReceiverListener = new AliReceiverListener();
        }
        return mAliUserReceiverListener;
    }

    public interface OnAliReceiverListener{
        void receiver(int type, Object object);
    }

    public interface OnAliUserReceiverListener{
        void receiver(int type, Object object);
    }
}
