// Stand-in for Baidu push's PushMessageReceiver (com.baidu.android.pushservice): a BroadcastReceiver that turns
// the stand-in PushManager's broadcast into onBind.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onBind(context, intent.getIntExtra("errorCode", 0), intent.getStringExtra("appid"),
                intent.getStringExtra("userId"), intent.getStringExtra("channelId"), intent.getStringExtra("requestId"));
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);
}
