/*
 * Keeps a static stack of registered activities so they can all be finished at once. It also
 * offers small helpers for service lookup and screen size.
 */
package com.peltaza.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理及若干工具方法
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public static void addActivity(Activity activity) {
        // Only activities passed here are finished by appExit.
        activityStack.add(activity);
    }

    /**
     * 结束栈中所有Activity（不结束进程）
     */
    public static void appExit(Context context) {
        // Activities that are already finishing are skipped. The stack is then emptied, while the
        // process keeps running.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 服务是否在运行
     */
    public static boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : list) {
            // className must be the fully qualified name, because it is compared exactly with the
            // running component's class name.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getwith(Context context) {
        // The width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        return CommonUnit.dip2px(context, dp);
    }
}
