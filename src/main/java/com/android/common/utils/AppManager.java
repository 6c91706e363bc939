/*
 * A lazily created process-wide singleton that keeps Activities in a Stack in the order they were
 * added. finishActivity and finishAllActivity loop over a copy of the stack because entries are
 * removed while the loop runs, and AppExit finishes everything before it kills the process.
 */
package com.android.common.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {
    private static AppManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    public Stack<Activity> getActivityStack() {
        return mActivityStack;
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(mActivityStack)) {
            // An exact class match: an instance of a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                mActivityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(mActivityStack)) {
            activity.finish();
        }
        // The stack is emptied at once, before the finished activities are actually destroyed.
        mActivityStack.clear();
    }

    /**
     * 退出应用：结束所有 Activity 并结束进程
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // Killing the process ends it immediately, so the destroy callbacks of the finished
        // activities may not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
