/*
 * Tracks open activities in one process-wide stack. Pages register with addActivity and leave with
 * removeActivity, and isOpenActivity answers whether any instance of a class is still registered.
 */
package com.cyvimex.common.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的页面栈
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 指定的页面是否还在栈中
     */
    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Only an exact class match counts; an instance of a subclass does not.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
