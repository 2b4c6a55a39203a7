/*
 * Stores the push channel id once binding with the push service succeeds.
 */
package com.peltaza.driver.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.peltaza.driver.activity.LoginActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;

/**
 * 百度推送: 绑定成功后保存channel_id, 登录时上报
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // A non-zero errorCode stores nothing. On success the id goes to a static field for this
        // process and also to preferences, which survive a restart.
        if (errorCode == 0) {
            LoginActivity.channel_id = channelId;
            SharedPreferenceUtil.setSharedPreferences(context, "user", "channel_id", channelId);
        }
    }
}
