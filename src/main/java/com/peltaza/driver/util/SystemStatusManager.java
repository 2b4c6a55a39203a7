/*
 * Paints a colored strip behind a translucent status bar by adding a View of status-bar height to
 * the top of the window's decor view. The strip exists only if FLAG_TRANSLUCENT_STATUS is already
 * set on the window when the constructor runs. It starts hidden until
 * setStatusBarTintEnabled(true) is called, and setStatusBarTintResource gives it a background.
 */
package com.peltaza.driver.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏：在半透明状态栏下面放一个状态栏高度的View，用资源着色
 */
public class SystemStatusManager {

    private View mStatusBarTintView;

    public SystemStatusManager(Activity activity) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            // Without the flag no view is created, and both setters then do nothing.
            return;
        }
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        Resources res = activity.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's status_bar_height dimension; if that resource is
        // not found, the strip is 0 px tall.
        int height = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param res 资源id，0 为无背景
     */
    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundResource(res);
        }
    }
}
