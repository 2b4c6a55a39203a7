/*
 * Holds process-wide flags as static fields, which go back to these defaults whenever the process
 * restarts.
 */
package com.peltaza.driver;

import android.app.Application;

public class MyApplication extends Application {

    public static boolean islogin = false;//是否登录
    public static boolean can_pick = false;//是否已认证，可以接单
    public static boolean isfirst = true;
}
