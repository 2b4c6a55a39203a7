// Stand-in for Umeng's UmengUpdateAgent (com.umeng.update), a discontinued service: no update is ever found.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setDefault() {
    }

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void update(Context context) {
    }
}
