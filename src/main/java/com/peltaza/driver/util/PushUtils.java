/*
 * Reads a string value from the application's meta-data in AndroidManifest.
 */
package com.peltaza.driver.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PushUtils {

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the application has no meta-data, when the key is absent, or when
            // the package lookup fails.
            if (ai.metaData != null) {
                return ai.metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
