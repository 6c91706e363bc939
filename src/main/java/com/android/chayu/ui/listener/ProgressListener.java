/*
 * Receives a progress value, a total and a done flag in each callback.
 */
package com.android.chayu.ui.listener;

/**
 * 进度监听
 */

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
