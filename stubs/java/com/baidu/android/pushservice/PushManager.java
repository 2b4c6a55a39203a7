// Stand-in for Baidu push's PushManager (com.baidu.android.pushservice), which needs Baidu's push service: startWork
// gives this install a channel id (made once, kept in prefs "baidu_push") and delivers onBind to the app's
// PushMessageReceiver by a broadcast to this package.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
        String channelId = prefs.getString("channel_id", null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("channel_id", channelId).commit();
        }
        Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("errorCode", 0);
        intent.putExtra("appid", apiKey);
        intent.putExtra("userId", channelId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("requestId", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }

    // No service runs, so there is nothing to stop.
    public static void stopWork(Context context) {
    }
}
